/*
 * Manages interstitial, banner, native and Unity video ads through a single static instance. It
 * pairs Facebook Audience Network and AdMob units so each can back up the other. Construction
 * reads placement IDs, per-placement fire rates and the network order from string resources. It
 * then either loads a start interstitial first or goes straight to initAllAds, which builds one
 * Facebook and one AdMob interstitial per placement index. Ad callbacks chain the loads: a failure
 * on the preferred network triggers a load on the other, and a close reloads for the next show.
 * Shared flags coordinate showAd with these asynchronous callbacks, and events reach the app
 * through AdManagerListener.
 */
package com.Manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.Valtarel.Template.R;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class WebelinxAdManager {


    /**
     * Set by the first constructor call and cleared only by exitApp. A constructor call made while
     * it is non-null leaves the new object unconfigured, so the object returned by getInstance is
     * the configured manager.
     */
    public static WebelinxAdManager instance;
    private AdManagerListener adManagerListener;
    private NativeAd nativeAd;
    private AdView adView;

    private InterstitialAd amStartInterstitialAd;
    private com.facebook.ads.InterstitialAd fbStartInterstitialAd;

    private List<com.facebook.ads.InterstitialAd> fbInterstitialAds;
    private List<InterstitialAd> amInterstitialAds;

    /**
     * When true, the first native ad to finish loading is passed to onNativeLoaded and the flag is
     * then cleared, so later native loads are not forwarded.
     */
    boolean homeScreenHasNative = false;
    /**
     * Lets a showAd request that finds nothing loaded start at most one reload. It is cleared when
     * the backup network's load fails and set again when a close triggers a Facebook reload.
     */
    boolean startedLoading = false;
    /**
     * True from a successful show call until the matching dismiss or close callback; while it is
     * set, showAd returns false without counting the request.
     */
    boolean interstitialIsShow = false;

    Context mContext;
    ArrayList<NativeAd> arrayNativeAd;
    /**
     * Facebook and AdMob unit IDs for the same placement share an index. placementsAM and
     * fireRates need at least as many entries as placementsFB, since initAllAds and showAd index
     * them up to that length.
     */
    String[] placementsFB;
    String[] placementsAM;
    /**
     * Decimal strings, parsed on every showAd call; entry i is how many requests at placement i
     * make one show attempt.
     */
    String[] fireRates;
    int[] fireRateCounter;  // show requests per placement since the ad last fired
    /**
     * fbFirst picks the network tried first for the start interstitial and fbFirstInter the one
     * for placement interstitials; each is true only when its resource reads FB, ignoring case.
     */
    boolean fbFirst;
    boolean fbFirstInter;
    /**
     * Set once initAllAds has built the per-placement ads; until then showAd only triggers
     * initialization.
     */
    boolean isAllAdsInit = false;
    /**
     * Shared request reused for placement loads and banners; loadAMStartInterstitial builds its
     * own local request instead.
     */
    AdRequest adRequest;
    private AdView amBanner;
    private UnityAdsListener unityAdsListener;
    private Activity activityUnityAd;


    /**
     * Full setup with a start interstitial. The network chosen by StartOrder is loaded first, and
     * its callbacks move on to initAllAds once a start ad loads or both networks have failed.
     */
    public WebelinxAdManager(Context applicationContext, boolean homeScreenHasNative) {

        if (instance == null) {

            adRequest = new AdRequest.Builder()
                    .build();

            instance = this;
            mContext = applicationContext;
            // AdMob initialization is skipped when the app ID resource still equals that literal,
            // in any case, or is empty.
            if (!"app_id_za_adMob".equalsIgnoreCase(mContext.getString(R.string.AdMobAppID)) && mContext.getString(R.string.AdMobAppID).length() > 0) {
                MobileAds.initialize(mContext, mContext.getString(R.string.AdMobAppID));
            }

            this.homeScreenHasNative = homeScreenHasNative;

            arrayNativeAd = new ArrayList<>();

            placementsFB = applicationContext.getResources().getStringArray(R.array.interstitialArrayFB);
            placementsAM = applicationContext.getResources().getStringArray(R.array.interstitialArrayAM);

            fireRates = applicationContext.getResources().getStringArray(R.array.fireRate);

            String sOrder = applicationContext.getResources().getString(R.string.StartOrder);
            String interOrder = applicationContext.getResources().getString(R.string.InterstitialOrder);

            if (sOrder.equalsIgnoreCase("FB")) {
                fbFirst = true;
            } else {
                fbFirst = false;
            }

            if (interOrder.equalsIgnoreCase("FB")) {
                fbFirstInter = true;
            } else {
                fbFirstInter = false;
            }

            unityAdsListener =  new UnityAdsListener();

            // Placement interstitials are not created here; they wait for the start ad chain to
            // reach initAllAds. A showAd call in the meantime triggers initAllAds itself and
            // returns false.
            if (fbFirst) {
                loadFBStartAd();
            } else {
                loadAMStartInterstitial();
            }
        }
    }

    /**
     * Lighter setup with no start interstitial, no native forwarding and no MobileAds.initialize
     * call; placement interstitials are built and loaded immediately.
     */
    public WebelinxAdManager(Context applicationContext) {

        if (instance == null) {

            adRequest = new AdRequest.Builder()
                    .build();

            instance = this;

            mContext = applicationContext;
            homeScreenHasNative = false;
            arrayNativeAd = new ArrayList<>();

            placementsFB = mContext.getResources().getStringArray(R.array.interstitialArrayFB);
            placementsAM = mContext.getResources().getStringArray(R.array.interstitialArrayAM);
            fireRates = mContext.getResources().getStringArray(R.array.fireRate);

            String sOrder = applicationContext.getResources().getString(R.string.StartOrder);
            String interOrder = applicationContext.getResources().getString(R.string.InterstitialOrder);

            if (sOrder.equalsIgnoreCase("FB")) {
                fbFirst = true;
            } else {
                fbFirst = false;
            }

            if (interOrder.equalsIgnoreCase("FB")) {
                fbFirstInter = true;
            } else {
                fbFirstInter = false;
            }

            unityAdsListener =  new UnityAdsListener();

            initAllAds();
        }
    }

    public void setAdManagerListener(AdManagerListener l) {
        this.adManagerListener = l;
    }

    /**
     * Returns null before the first construction and after exitApp.
     */
    public static WebelinxAdManager getInstance() {
        return instance;
    }

    /**
     * Each call creates a new Facebook start ad, replacing the field. With StartOrder FB the chain
     * runs this load, then the AdMob start ad on error, then initAllAds. With AdMob first, an
     * error here ends the chain in initAllAds.
     */
    private void loadFBStartAd() {
        fbStartInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mContext.getString(R.string.startFB));
        fbStartInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.v("INTERSTITIAL_START_FB", "Loaded");
                initAllAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // fbFirst tells whether this was the first attempt, so AdMob is tried next, or
                // already the fallback, so the chain moves on to the placements.
                if (fbFirst) {
                    loadAMStartInterstitial();
                } else {
                    initAllAds();
                }
                Log.v("INTERSTITIAL_START_FB", adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (adManagerListener != null) {
                    Log.v("INTERSTITIAL_START_FB", "Dismissed");
                    // The start ad is reported under the StartAd resource string rather than a
                    // numeric index, which keeps it apart from placement events.
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                } else {
                    Log.v("INTERSTITIAL_START_FB", "Dismissed = null");
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                Log.v("INTERSTITIAL_START_FB", "Displayed");
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.StartAd));
                }
            }
        });

        if (!fbStartInterstitialAd.isAdLoaded()) {
            fbStartInterstitialAd.loadAd();
        }
    }

    /**
     * The ad object and its listener are created only on the first call. Later calls reuse them
     * and request a new load with a fresh local request.
     */
    private void loadAMStartInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        if (amStartInterstitialAd == null) {
            amStartInterstitialAd = new InterstitialAd(mContext);
            amStartInterstitialAd.setAdUnitId(mContext.getString(R.string.startAM));

            amStartInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.v("INTERSTITIAL_START_AM", "Closed");
                    if (adManagerListener != null) {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.v("INTERSTITIAL_START_AM", "Error: " + String.valueOf(i));
                    // Mirror of the Facebook error path. With Facebook first, this AdMob attempt
                    // was the fallback, so the placements are initialized; otherwise Facebook is
                    // tried next.
                    if (fbFirst) {
                        initAllAds();
                    } else {
                        loadFBStartAd();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.v("INTERSTITIAL_START_AM", "Loaded");
                    initAllAds();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (adManagerListener != null) {
                        Log.v("INTERSTITIAL_START_AM", "Opened");
                        adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.StartAd));
                    } else {
                        Log.v("INTERSTITIAL_START_AM", "Opened = null");
                    }

                }
            });
        }

        if (!amStartInterstitialAd.isLoaded() || !amStartInterstitialAd.isLoading()) {
            amStartInterstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Runs only once. It builds a Facebook and an AdMob interstitial for every placement index,
     * zeroes the fire rate counters, then loads only the preferred network's ads. The other
     * network loads later through the failure callbacks.
     */
    void initAllAds() {

        if (!isAllAdsInit) {

            isAllAdsInit = true;

            fbInterstitialAds = new ArrayList<>();
            amInterstitialAds = new ArrayList<>();

            // The counter array and both ad lists are sized by placementsFB, so that array's
            // length defines the valid place indexes.
            fireRateCounter = new int[placementsFB.length];
            for (int i = 0; i < placementsFB.length; i++) {
                fbInterstitialAds.add(initFBInterstitial(placementsFB[i], i));
                amInterstitialAds.add(initAMInterstitial(placementsAM[i], i));
                fireRateCounter[i] = 0;
            }

            loadAds();
        }
    }

    /**
     * Loads only the network named by InterstitialOrder; the other network is loaded on demand
     * from the preferred ad's failure callback.
     */
    void loadAds() {

        if (fbFirstInter == true) {

            for (int i = 0; i < placementsFB.length; i++) {
                if (!fbInterstitialAds.get(i).isAdLoaded()) {
                    fbInterstitialAds.get(i).loadAd();
                }
            }
        } else {

            for (int i = 0; i < placementsAM.length; i++) {
                if (!amInterstitialAds.get(i).isLoaded() || !amInterstitialAds.get(i).isLoading()) {
                    amInterstitialAds.get(i).loadAd(adRequest);
                }
            }
        }
    }

    /**
     * Tries the StartOrder network first, then the other one, and returns true only when a start
     * ad is shown. The fallback is checked only when the preferred start ad object exists. After
     * the lighter constructor both objects are null, so the result is false.
     */
    public boolean showStartAd() {

        if (fbFirst == true) {
            if (fbStartInterstitialAd != null) {
                if (fbStartInterstitialAd.isAdLoaded()) {
                    fbStartInterstitialAd.show();
                    return true;
                } else if (amStartInterstitialAd != null) {
                    if (amStartInterstitialAd.isLoaded()) {
                        amStartInterstitialAd.show();
                        return true;
                    }
                }
            }
        } else {
            if (amStartInterstitialAd != null) {
                if (amStartInterstitialAd.isLoaded()) {
                    amStartInterstitialAd.show();
                    return true;
                } else if (fbStartInterstitialAd != null) {
                    if (fbStartInterstitialAd.isAdLoaded()) {
                        fbStartInterstitialAd.show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * place is the placement index as a decimal string. A non-numeric value throws
     * NumberFormatException, and one outside the placement range throws from the array or list
     * access. Returns true only when an ad's show call is made.
     */
    public boolean showAd(String place) {

        if (isAllAdsInit == true) {

            if (interstitialIsShow == false) {

                int place_int = Integer.parseInt(place);

                // The request is counted before the rate is checked. With a fire rate of "3",
                // calls one and two return false, and the third reaches a show attempt and resets
                // the counter to 0, so calls six, nine and so on try again. A rate of "1" tries on
                // every call.
                fireRateCounter[place_int]++;
                if (Integer.parseInt(fireRates[place_int]) == fireRateCounter[place_int]) {

                    if (fbFirstInter == true) {

                        // The reset happens before the loaded checks. A request that finds no ad
                        // still uses up its turn, and the next attempt is another full fire-rate
                        // cycle away.
                        fireRateCounter[place_int] = 0;
                        if (fbInterstitialAds.get(place_int).isAdLoaded()) {
                            interstitialIsShow = true;
                            // Facebook's show can throw IllegalStateException; the request then
                            // reports false.
                            try {
                                fbInterstitialAds.get(place_int).show();
                                return true;
                            } catch (IllegalStateException e) {
                                Log.e("EXCEPTION", "IllegalStateException :  " + e.getMessage());
                                return false;
                            }

                        } else if (amInterstitialAds.get(place_int).isLoaded()) {
                            interstitialIsShow = true;
                            amInterstitialAds.get(place_int).show();
                            return true;
                        } else {
                            // Only the first request that finds no ad starts a reload of the
                            // preferred network. Later ones wait until a load failure or a close
                            // callback changes startedLoading.
                            if (!startedLoading) {
                                startedLoading = true;
                                fbInterstitialAds.get(place_int).loadAd();
                            }
                            return false;
                        }
                    } else {

                        fireRateCounter[place_int] = 0;
                        if (amInterstitialAds.get(place_int).isLoaded()) {
                            interstitialIsShow = true;
                            amInterstitialAds.get(place_int).show();
                            return true;

                        } else if (fbInterstitialAds.get(place_int).isAdLoaded()) {
                            interstitialIsShow = true;
                            try {
                                fbInterstitialAds.get(place_int).show();
                                return true;
                            } catch (IllegalStateException e) {
                                Log.e("EXCEPTION", "IllegalStateException :  " + e.getMessage());
                                return false;
                            }

                        } else {
                            if (!startedLoading) {
                                startedLoading = true;
                                amInterstitialAds.get(place_int).loadAd(adRequest);
                            }
                            return false;
                        }
                    }
                }
            }
        } else {
            // Before initialization, the call only triggers initAllAds and is not counted toward
            // the fire rate.
            initAllAds();
        }
        return false;
    }

    /**
     * index ties the ad to its placement. The callbacks report it to the listener as a string and
     * use it to reach the AdMob ad of the same placement.
     */
    private com.facebook.ads.InterstitialAd initFBInterstitial(String place, final int index) {
        com.facebook.ads.InterstitialAd  fbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, place);
        fbInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.v("INTERSTITIAL_FB", "Loaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                Log.v("INTERSTITIAL_FB", adError.getErrorMessage());
                // With Facebook preferred, a failure here falls back to the AdMob ad of the same
                // placement. With AdMob preferred, this was already the fallback, so
                // startedLoading is cleared to let the next showAd request a fresh AdMob load.
                if (fbFirstInter == true) {
                    if (!amInterstitialAds.get(index).isLoading() || !amInterstitialAds.get(index).isLoaded()) {
                        amInterstitialAds.get(index).loadAd(adRequest);
                    }
                } else {
                    startedLoading = false;
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                if (adManagerListener != null) {
                    Log.v("INTERSTITIAL_FB", "Displayed");
                    adManagerListener.onInterstitialShow(String.valueOf(index));
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                Log.v("INTERSTITIAL_FB", "Dismissed");
                // Clearing this lets showAd run again. The preferred network's ad for this
                // placement is then reloaded so it is ready next time.
                interstitialIsShow = false;
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialClose(String.valueOf(index));
                }
                if (fbFirstInter == true) {
                    if (!fbInterstitialAds.get(index).isAdLoaded()) {
                        fbInterstitialAds.get(index).loadAd();
                        // Marks a reload as running so an early showAd does not start a second
                        // one.
                        startedLoading = true;
                    }
                } else {
                    if (!amInterstitialAds.get(index).isLoading() || !amInterstitialAds.get(index).isLoaded()) {
                        amInterstitialAds.get(index).loadAd(adRequest);
                    }
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
                Log.v("INTERSTITIAL_FB", "Impression");
            }
        });
        return fbInterstitialAd;
    }

    /**
     * AdMob counterpart of initFBInterstitial with the fallback roles reversed. When AdMob is
     * preferred, a load failure moves on to the Facebook ad of the same index; when Facebook is
     * preferred, it clears startedLoading.
     */
    private InterstitialAd initAMInterstitial(String place, final int index) {
        InterstitialAd amInterstitialAd = new InterstitialAd(mContext);
        amInterstitialAd.setAdUnitId(place);
        amInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.v("INTERSTITIAL_AM", "Opened");
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialShow(String.valueOf(index));
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("INTERSTITIAL_AM", "Loaded");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.v("INTERSTITIAL_AM", "Failed");
                if (fbFirstInter == false) {
                    if (!fbInterstitialAds.get(index).isAdLoaded()) {
                        fbInterstitialAds.get(index).loadAd();
                    }
                } else {
                    startedLoading = false;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.v("INTERSTITIAL_AM", "Closed");
                // Same post-close handling as the Facebook dismiss callback, so a close on either
                // network frees showAd and reloads the preferred ad.
                interstitialIsShow = false;
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialClose(String.valueOf(index));
                }
                if (fbFirstInter == true) {
                    if (!fbInterstitialAds.get(index).isAdLoaded()) {
                        fbInterstitialAds.get(index).loadAd();
                        startedLoading = true;
                    }
                } else {
                    if (!amInterstitialAds.get(index).isLoading() || !amInterstitialAds.get(index).isLoaded()) {
                        amInterstitialAds.get(index).loadAd(adRequest);
                    }
                }
            }
        });
        return amInterstitialAd;
    }

    /**
     * Builds a new smart banner on each call, replacing the adView field. It starts loading the
     * banner with the shared request, creating that request if none exists.
     */
    public AdView getBanner(Activity c) {

        adView = new AdView(c);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(c.getResources().getString(R.string.bannerAM));

        // Opening the banner is forwarded as onBannerClicked with no null check, so a listener is
        // expected to be set before a banner is opened.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdClicked();
                Log.v("BANNER_AM", "Opened");
                adManagerListener.onBannerClicked();
            }
        });

        if (adRequest != null) {
            adView.loadAd(adRequest);
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }

        Log.v("BANNER", "Return Banner");
        return adView;
    }

    /**
     * Keeps one native ad loading ahead of demand. The first call creates two, returns the first
     * and keeps one queued. Each later call adds a new one and returns the oldest, so the returned
     * ad has been loading since the previous call and the queue stays at one.
     */
    public NativeAd getNativeAd() {

        if (arrayNativeAd.isEmpty()) {
            Log.v("NATIVE_FB", "Empty Array");
            arrayNativeAd.add(createNativeAd());
            arrayNativeAd.add(createNativeAd());

        } else {
            Log.v("NATIVE_FB", "Get one Native Ad");
            arrayNativeAd.add(createNativeAd());
        }

        return arrayNativeAd.remove(0);

    }

    /**
     * Each call starts a new Facebook native ad load and stores it in nativeAd, which therefore
     * holds the most recently created ad.
     */
    private NativeAd createNativeAd() {
        nativeAd = new NativeAd(mContext, mContext.getString(R.string.nativeFB));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.v("NATIVE_FB", "Error = " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Only the first native ad that loads while homeScreenHasNative is set reaches
                // onNativeLoaded. This callback and the click callback below call the listener
                // with no null check.
                if (homeScreenHasNative) {
                    Log.v("NATIVE_FB", "Loaded");
                    // Ad loaded callback
                    adManagerListener.onNativeLoaded((NativeAd) ad);
                    homeScreenHasNative = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.v("NATIVE_FB", "Clicked");
                adManagerListener.onNativeClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        nativeAd.loadAd();

        return nativeAd;
    }

    /**
     * Stores the activity that both Unity show methods pass to UnityAds.show, and initializes
     * Unity Ads with the game ID from the exitUnity resource.
     */
    public void loadUnityExitAd(Activity c){
        activityUnityAd = c;

        if(unityAdsListener == null){
            unityAdsListener = new UnityAdsListener();
        }

        UnityAds.initialize(activityUnityAd, c.getResources().getString(R.string.exitUnity), unityAdsListener);
    }

    /**
     * Shows the DefaultVideo placement only if Unity reports it ready and returns whether show was
     * called; the listener later reports it under the ExitAd name.
     */
    public boolean showUnityAd(){
        boolean result = false;

        if(UnityAds.isReady(mContext.getString(R.string.DefaultVideo))){
            UnityAds.show(activityUnityAd, mContext.getString(R.string.DefaultVideo));
            result = true;
        }
        return result;
    }

    /**
     * Same as showUnityAd but for the RewardVideo placement, which is reported to the listener
     * under the RewardVideo string itself.
     */
    public boolean showUnityAdReward() {
        boolean result = false;

        if(UnityAds.isReady(mContext.getString(R.string.RewardVideo))){
            UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));
            result = true;
        }
        return result;
    }

    /**
     * Only clears the static reference, so the next constructor call sets up a fresh manager; this
     * object's ads and fields are left as they are.
     */
    public void exitApp(){
        instance = null;
    }

    /**
     * Maps Unity placement IDs back to listener events. DefaultVideo start and finish become show
     * and close for ExitAd, RewardVideo events are reported under RewardVideo, and other
     * placements are ignored. finishState is not passed on, so a close does not tell a skipped
     * video from a completed one.
     */
    private class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String s) {
            Log.v("UNITY_ADS", "Ready");
        }

        @Override
        public void onUnityAdsStart(String s) {
            if(adManagerListener != null){
                if(s.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.ExitAd));
                }else if (s.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo))){
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.RewardVideo));
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if(adManagerListener != null){
                if(s.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {
                    Log.v("UNITY_ADS", "Finish DefaultVideo");
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.ExitAd));
                }else if (s.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo))){
                    Log.v("UNITY_ADS", "Finish RewardedVideo");
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.RewardVideo));
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    /**
     * place is the StartAd resource string for start interstitials, the placement index as a
     * decimal string for showAd interstitials, and the ExitAd or RewardVideo string for Unity
     * videos.
     */
    public interface AdManagerListener {
        void onNativeLoaded(NativeAd nativeAd);

        void onNativeClicked();

        void onBannerClicked();

        void onInterstitialShow(String place);

        void onInterstitialClose(String place);

    }
}
