// Stand-in: what the Facebook Audience Network stand-ins share; loads fill only when com.standin.AdNetwork.fill is on.
package com.facebook.ads;

import com.standin.AdNetwork;

abstract class LoadableAd<L extends AdListener> implements Ad
{
	L listener;
	boolean loaded;

	public void setAdListener(L listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		AdNetwork.load(() -> {
			loaded = true;
			listener.onAdLoaded(this);
		}, () -> listener.onError(this, new AdError("No fill")));
	}

	public boolean isAdLoaded()
	{
		return loaded;
	}
}
