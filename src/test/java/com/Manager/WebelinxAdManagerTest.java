package com.Manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Valtarel.Template.Home;
import com.Valtarel.Template.R;
import com.facebook.ads.NativeAd;
import com.standin.AdNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;

// The ad networks' stand-ins with fill on; the no-fill paths run in HomeTest and EditorTest
@RunWith(RobolectricTestRunner.class)
public class WebelinxAdManagerTest
{
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void fill()
	{
		WebelinxAdManager.instance = null;
		AdNetwork.fill = true;
	}

	@After
	public void noFill()
	{
		AdNetwork.fill = false;
	}

	static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static boolean logged(String tag, String message)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(message))
				return true;
		return false;
	}

	@Test
	public void startAdShowsWhenTheLoadingCountdownEnds()
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		idle(5000);
		assertFalse(logged("INTERSTITIAL_START_FB", "Displayed"));
		idle(1100);
		assertTrue(logged("INTERSTITIAL_START_FB", "Displayed"));
		idle(1100);
		assertEquals(View.GONE, home.findViewById(R.id.loadingContainerR).getVisibility());
	}

	@Test
	public void interstitialFiresOnTheFireRateThRequestFromThePreferredNetwork()
	{
		Robolectric.buildActivity(Home.class).setup();
		WebelinxAdManager ads = WebelinxAdManager.getInstance();
		String back = app.getString(R.string.Back);
		assertFalse(ads.showAd(back));
		assertTrue(ads.showAd(back));
		idle(0);
		assertTrue(logged("INTERSTITIAL_FB", "Displayed"));
		assertFalse(logged("INTERSTITIAL_AM", "Opened"));
	}

	@Test
	public void interstitialFallsBackToTheOtherNetworkWhenThePreferredHasNone()
	{
		AdNetwork.fill = false;
		WebelinxAdManager ads = new WebelinxAdManager(app);
		AdNetwork.fill = true;
		idle(0);
		String back = app.getString(R.string.Back);
		assertFalse(ads.showAd(back));
		assertTrue(ads.showAd(back));
		idle(0);
		assertTrue(logged("INTERSTITIAL_AM", "Opened"));
	}

	@Test
	public void homeFinishesWhenTheExitVideoCloses()
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.onBackPressed();
		assertFalse(home.isFinishing());
		idle(0);
		assertTrue(home.isFinishing());
	}

	@Test
	public void nativeAdShowsOnHome()
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		View holder = home.findViewById(R.id.native_holder);
		assertEquals(View.VISIBLE, holder.getVisibility());
		assertEquals("Ad", ((TextView) holder.findViewById(R.id.native_ad_text)).getText().toString());
	}

	@Test
	public void theNativeAdHandedOnIsTheOneThatLoaded()
	{
		WebelinxAdManager ads = new WebelinxAdManager(app, true);
		NativeAd[] handed = new NativeAd[1];
		ads.setAdManagerListener((WebelinxAdManager.AdManagerListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebelinxAdManager.AdManagerListener.class }, (proxy, method, args) -> {
			if (method.getName().equals("onNativeLoaded"))
				handed[0] = (NativeAd) args[0];
			return null;
		}));
		NativeAd first = ads.getNativeAd();
		idle(0);
		assertSame(first, handed[0]);
	}
}
