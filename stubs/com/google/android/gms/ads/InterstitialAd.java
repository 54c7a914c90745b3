// Stand-in for Google Mobile Ads' InterstitialAd (not served here): fills only when com.standin.AdNetwork.fill is on.
package com.google.android.gms.ads;

import android.content.Context;

import com.standin.AdNetwork;

public class InterstitialAd
{
	private AdListener listener;
	private boolean loaded;
	private boolean loading;

	public InterstitialAd(Context context)
	{
	}

	/**
	 * Ignored in this stub; Google Mobile Ads requests ads for the unit with this ID.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		loading = true;
		AdNetwork.load(() -> {
			loading = false;
			loaded = true;
			listener.onAdLoaded();
		}, () -> {
			loading = false;
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public boolean isLoading()
	{
		return loading;
	}

	public void show()
	{
		loaded = false;
		AdNetwork.answer(() -> {
			listener.onAdOpened();
			listener.onAdClosed();
		});
	}
}
