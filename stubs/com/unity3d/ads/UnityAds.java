// Stand-in for Unity Ads (not served here): a video is ready only when com.standin.AdNetwork.fill is on.
package com.unity3d.ads;

import android.app.Activity;

import com.standin.AdNetwork;

public class UnityAds
{
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED }

	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener)
	{
		listener = unityAdsListener;
	}

	public static boolean isReady(String placementId)
	{
		return AdNetwork.fill && listener != null;
	}

	public static void show(Activity activity, final String placementId)
	{
		AdNetwork.answer(() -> {
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		});
	}
}
