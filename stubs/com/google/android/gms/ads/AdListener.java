// Stand-in for Google Mobile Ads' AdListener (not served here).
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdLoaded() {}

	public void onAdOpened() {}

	public void onAdImpression() {}

	public void onAdClicked() {}
}
