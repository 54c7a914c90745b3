// Stand-in for Facebook Audience Network's NativeAd (not served here): fills only when com.standin.AdNetwork.fill is on.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.standin.AdNetwork;

import java.util.List;

public class NativeAd implements Ad
{
	public static class Image
	{
		public String getUrl()
		{
			return null;
		}
	}

	private AdListener listener;
	private boolean loaded;

	public NativeAd(Context context, String placementId)
	{
	}

	public void setAdListener(AdListener listener)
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
