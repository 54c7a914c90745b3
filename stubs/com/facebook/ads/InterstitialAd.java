// Stand-in for Facebook Audience Network's InterstitialAd (not served here): fills only when com.standin.AdNetwork.fill is on.
package com.facebook.ads;

import android.content.Context;

import com.standin.AdNetwork;

public class InterstitialAd extends LoadableAd<AbstractAdListener>
{
	public InterstitialAd(Context context, String placementId)
	{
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
