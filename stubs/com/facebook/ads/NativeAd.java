// Stand-in for Facebook Audience Network's NativeAd (not served here): fills only when com.standin.AdNetwork.fill is on.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends LoadableAd<AdListener>
{
	public static class Image
	{
		public String getUrl()
		{
			return null;
		}
	}

	public NativeAd(Context context, String placementId)
	{
	}

	public Image getAdIcon()
	{
		return new Image();
	}

	public String getAdTitle()
	{
		return "Ad";
	}

	public String getAdCallToAction()
	{
		return "Open";
	}

	public void registerViewForInteraction(View view, List<View> clickableViews)
	{
		for (View v : clickableViews)
			v.setOnClickListener(clicked -> listener.onAdClicked(this));
	}
}
