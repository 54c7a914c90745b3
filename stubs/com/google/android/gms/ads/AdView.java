// Stand-in for Google Mobile Ads' AdView (not served here): an empty banner view that fills only when com.standin.AdNetwork.fill is on.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.standin.AdNetwork;

public class AdView extends View
{
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		AdNetwork.load(() -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	public void destroy()
	{
	}
}
