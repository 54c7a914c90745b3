// Stand-in for Facebook Audience Network's InterstitialAd (not served here): fills only when com.standin.AdNetwork.fill is on.
package com.facebook.ads;

import android.content.Context;

import com.standin.AdNetwork;

public class InterstitialAd implements Ad
{
	private AbstractAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId)
	{
	}

	public void setAdListener(AbstractAdListener listener)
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

	public void show()
	{
		loaded = false;
		AdNetwork.answer(() -> {
			listener.onInterstitialDisplayed(this);
			listener.onInterstitialDismissed(this);
		});
	}
}
