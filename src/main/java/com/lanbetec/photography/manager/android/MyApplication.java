/*
 * Runs as the process-wide Application and acts as a hub for ads. It parses a JSON ad
 * configuration and some flags from the "Gallery" shared preferences. Each ad request is gated on
 * connectivity, premium status, the CanRequestAd flag and configuration fields; app-open, native,
 * banner and interstitial ads then load through listener classes that receive this instance and
 * share its mutable fields (cached ads, loading flags, the pending dismiss callback, counters).
 * onCreate must run first, since it sets instance and context for every preference read. Callers
 * waiting on an ad hand over an AdDismissCallback, released once when no ad will show.
 */
package com.lanbetec.photography.manager.android;

import cache.AlbumCache;

import compat.ContextCompatHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.StoryFullImageActivity;
import com.lanbetec.photography.manager.android.Model.AdModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.reflect.TypeToken;

import compat.ContextHolder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdDismissCallback;
import app.ads.ActivityAdListener;
import app.ads.AdLoadFailureListener;
import app.ads.AppInitTask;
import app.ads.AppNativeAdListener;
import app.ads.AppNativeAdLoadedListener;
import app.ads.AppOpenAdLoader;
import app.ads.AppOpenAdManager;
import app.ads.BannerAdListener;
import app.ads.InterstitialFullScreenCallback;
import app.ads.InterstitialLoadCallback;
import app.ads.NativeAdBannerListener;
import app.ads.NativeAdListener;
import app.ads.VideoStateCallback;

import intents.IntentBundlePair;

import com.google.gson.Gson;

import prefs.PrefsHelper;

import tabs.CustomTabsBuilder;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks,DefaultLifecycleObserver {
    /**
     * Assigned in onCreate; volatile so a thread reading it sees the assignment without further
     * locking.
     */
    public static volatile MyApplication instance;
    /**
     * Reset to false in loadAppOpenAd just before the pending dismiss callback runs, whenever no
     * app-open ad will be requested.
     */
    public boolean isShowingAd=false;
    /**
     * Epoch milliseconds compared with currentTime in maybeShowInterstitial and never written in
     * this class, so with its initial 0 the elapsed-time test passes at once: with tSec 30 the gap
     * is 30000 ms, and any current clock value minus 0 exceeds it.
     */
    public long lastInterstitialTime =0;
    public long currentTime=0;
    /**
     * Application context set in onCreate; every preference helper below dereferences it, so they
     * depend on onCreate having run.
     */
    public Context context;
    /**
     * Created lazily by onStart the first time every ad gate passes, then reused for each later
     * foreground.
     */
    public AppOpenAdManager appOpenManager=null;
    /**
     * Most recently started activity, written only by onActivityStarted; the other lifecycle
     * callbacks are empty, so the reference stays after that activity stops.
     */
    public Activity currentActivity;
    /**
     * Set true in onCreate; while it stays true onStart returns before showing an app-open ad.
     * Nothing in this class sets it to false.
     */
    public boolean firstStart=true;
    /**
     * Preloaded native ad that showNativeAd and showNativeAdLarge render directly when present; it
     * is filled by the listener objects given this instance.
     */
    public com.google.android.gms.ads.nativead.NativeAd nativeAd=null;

    /**
     * One pending continuation for the screen waiting on an ad. Every path here that invokes it
     * also sets it to null, so each assignment is delivered at most once through these paths.
     */
    public AdDismissCallback dismissCallback;
    /**
     * Guard shared by loadNativeAd and preloadNativeAd: set true before a request, and while true
     * both return without loading. Nothing in this class sets it back to false.
     */
    public boolean nativeLoading = false;
    /**
     * Single background thread that runs the second AppInitTask from onCreate; shut down in
     * onTerminate.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Counts interstitial opportunities that passed every gate in maybeShowInterstitial;
     * showInterstitial takes one back when no ad was ready, so that attempt does not count toward
     * the innerCount cadence.
     */
    public int interstitialCount=0;
    public static File cacheDirectory,storageDirectory;
    /**
     * Depth-first delete: children go before their directory because File.delete refuses a
     * non-empty directory. Results of delete are ignored.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }
    /**
     * Returns the object stored by onCreate; before that runs, it constructs and keeps a new one,
     * on which onCreate is never called.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }
    /**
     * Set before an interstitial load so further loadInterstitial calls return early; nothing in
     * this class clears it.
     */
    public boolean interstitialRequested;
    /**
     * True only when the active network has a Wi-Fi or cellular transport; no context, no service,
     * no active network, missing capabilities, other transports alone, or any exception all yield
     * false.
     */
    public static boolean isOnline(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return false;
            Network networkCapabilities1 = connectivityManager.getActiveNetwork();
            if (networkCapabilities1 == null) return false;
            NetworkCapabilities capabilities =
                    connectivityManager.getNetworkCapabilities(networkCapabilities1);

            if (capabilities != null) {
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Registers each asset view of adView with the SDK, then fills or hides it from the matching
     * field of nativeAd. setNativeAd comes after all assets are set. Any exception, for example a
     * cast failing because the layout holds a different view type, is logged and the remaining
     * steps are skipped.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView)
    {
        try {
        // The numeric ids are looked up inside adView, so the layout passed in must contain each
        // one with the type cast to below: MediaView, TextView, ImageView or RatingBar.
        MediaView nativeAdMediaView = adView.findViewById(2131361869);
        adView.setMediaView(nativeAdMediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(2131361868));
        adView.setBodyView(adView.findViewById(2131361866));
        adView.setCallToActionView(adView.findViewById(2131361867));
        adView.setIconView(adView.findViewById(2131361865));
        adView.setPriceView(adView.findViewById(2131361870));
        adView.setStarRatingView(adView.findViewById(2131361871));
        adView.setStoreView(adView.findViewById(2131361872));
        adView.setAdvertiserView(adView.findViewById(2131361864));

            // Assets that are missing from the ad are hidden.
            if (nativeAd.getHeadline() == null) {
                // Headline and media use INVISIBLE, which keeps their space in the layout, while
                // the other missing assets use GONE and collapse.
                adView.getHeadlineView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }

            if (nativeAd.getMediaContent() == null) {
                adView.getMediaView().setVisibility(View.INVISIBLE);
            } else {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);
            VideoController vc =  nativeAd.getMediaContent().getVideoController();
            // Video lifecycle callbacks are attached only when the media content is present and
            // carries video.
            if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoStateCallback());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads PremiumUser with default false; setPremiumUser is the only writer here, and it only
     * ever writes true.
     */
    public Boolean isPremiumUser(){
        SharedPreferences s=context.getSharedPreferences("Gallery", Context.MODE_PRIVATE);
        return s.getBoolean("PremiumUser",false);
    }

    /**
     * Parses the AdResponse JSON with Gson on every call, so each gate that calls it several times
     * parses several times and gets a fresh object each time. A missing or empty value returns
     * null; malformed JSON makes Gson throw to the caller.
     */
    public AdModel getAdModel(){
        AdModel adModel=null;
        SharedPreferences s=context.getSharedPreferences("Gallery", Context.MODE_PRIVATE);
        String val=s.getString("AdResponse","");
        if(!val.isEmpty()) {
            Gson g=new Gson();
            Class<?> modelClass = AdModel.class;
            Class<?> type = modelClass;
            Object parsed = g.fromJson(val, TypeToken.get(AdModel.class));
            // Primitive types are cast through their wrapper class
            if (modelClass == int.class) {
                type = Integer.class;
            } else if (modelClass == float.class) {
                type = Float.class;
            } else if (modelClass == byte.class) {
                type = Byte.class;
            } else if (modelClass == double.class) {
                type = Double.class;
            } else if (modelClass == long.class) {
                type = Long.class;
            } else if (modelClass == char.class) {
                type = Character.class;
            } else if (modelClass == boolean.class) {
                type = Boolean.class;
            } else if (modelClass == short.class) {
                type = Short.class;
            } else if (modelClass == void.class) {
                type = Void.class;
            }
            // Class.cast accepts null, so a JSON literal null yields a null model rather than an
            // exception.
            adModel = (AdModel) type.cast(parsed);
        }
        return adModel;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Reset on each process start so the first onStart after launch never shows an app-open
        // ad.
        firstStart=true;
        // Stored before anything else so getInstance, used by the init tasks and listeners,
        // returns this object rather than constructing one.
        instance = this;
        try {
            // Every preference helper dereferences context, so if this assignment failed those
            // helpers would throw when called.
            context=getApplicationContext();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Lets onActivityStarted keep currentActivity up to date for onStart's app-open ad.
            registerActivityLifecycleCallbacks(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The main-thread task runs only after onCreate returns, while the executor task may start
        // at once, so the two AppInitTask variants have no fixed order relative to each other.
        Handler mainLooperHandler = new Handler(Looper.getMainLooper());
        mainLooperHandler.post(
            new AppInitTask(this, 0));
        executor.execute(new AppInitTask(MyApplication.this,1));
        // The album cache starts only when the PrefsHelper setting is enabled for this context.
        if (PrefsHelper.isEnabled(context)) {
            AlbumCache.getInstance(context).start();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only TRIM_MEMORY_RUNNING_LOW is handled; every other level does nothing beyond the
        // superclass call.
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
                try {
                    Glide glide = Glide.get(this);
                    // Clears Glide's memory cache, bitmap pool and array pool. It must run on the
                    // main thread; if its check throws, nothing is cleared and the exception is
                    // logged.
                    glide.clearMemory();
                    // Only a request to the runtime; collection is not guaranteed to happen.
                    System.gc();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // release as much memory as possible
                break;
        }
    }

    /**
     * The platform does not call onTerminate on production devices, so the executor shutdown here
     * is not something to depend on.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (executor != null) {
            executor.shutdown(); // shut down thread
        }
    }
    /**
     * Converts the available width to density-independent pixels for an anchored adaptive banner.
     * widthPixels actually holds the display density. A container not yet laid out reports width
     * 0, so the full display width is used: 1080 px at density 2.75 gives 392.7, truncated to 392
     * dp.
     */
    public AdSize getAdSize(FragmentActivity activity, ViewGroup container) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.density;
        float adWidthPixels = container.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * apply writes to disk asynchronously, but isPremiumUser sees the new value immediately
     * through the same preferences object.
     */
    public void setPremiumUser(){
        SharedPreferences s=context.getSharedPreferences("Gallery", Context.MODE_PRIVATE);
        SharedPreferences.Editor e=s.edit();
        e.putBoolean("PremiumUser",true);
        e.apply();
    }
    /**
     * Defaults to true, so ads may be requested until setCanRequestAd(false) is stored.
     */
    public boolean canRequestAd() {
        SharedPreferences s=context.getSharedPreferences("Gallery", Context.MODE_PRIVATE);
        return s.getBoolean("CanRequestAd",true);
    }
    public void setCanRequestAd(boolean status) {
        SharedPreferences s=context.getSharedPreferences("Gallery", Context.MODE_PRIVATE);
        SharedPreferences.Editor e=s.edit();
        e.putBoolean("CanRequestAd",status);
        e.apply();
    }
    /**
     * Opens the configured gUrl in a custom tab tinted with a colour resource. It returns silently
     * when there is no model or the URL is null or empty. If launching the tab throws, a plain
     * view intent is started from the Application context; any exception, including from
     * getAdModel, is logged.
     */
    public void openChromeTab(FragmentActivity activity) {
        try {

            CustomTabsBuilder customTabsIntent = new CustomTabsBuilder();
            // OR-ing with 0xff000000 forces the alpha byte to fully opaque, so 0x00336699 becomes
            // 0xff336699.
            int colorInt = ContextCompatHelper.getColor(activity, 2131100522) | 0xff000000;
            Bundle b = new Bundle();
            b.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
            customTabsIntent.extras = b;
            if (getAdModel() == null) {
                return;
            }
            if (getAdModel().getgUrl() == null || getAdModel().getgUrl().isEmpty()) {
                return;
            }
            final String url = getAdModel().getgUrl();
            try {
                ((Intent) customTabsIntent.build().intent).setPackage("com.android.chrome");
                IntentBundlePair customTabsIntent1 = customTabsIntent.build();
                Activity activity1 = activity;
                Uri uri = Uri.parse(url);
                Intent intent = (Intent) customTabsIntent1.intent;
                intent.setData(uri);
                ContextCompatHelper.startActivity(activity1, intent, (Bundle) customTabsIntent1.bundle);
            } catch (Exception e) {
                // Fallback used when the custom-tab launch throws; it does not use the activity.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).setFlags(268435456));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests an app-open ad for the start screen, with AppOpenAdLoader receiving the result. On
     * each refusal or exception, the pending dismiss callback is released at once so the waiting
     * screen can continue. When only the app-open unit is missing, or on an exception, native and
     * interstitial preloads still start. When a request is made, dismissCallback stays pending for
     * the loader.
     */
    public void loadAppOpenAd(StartActivity activity){
        try {
            if (!isOnline(activity) || isPremiumUser() || getAdModel() == null || !canRequestAd()) {
                if (dismissCallback != null) {
                    isShowingAd = false;
                    dismissCallback.onDismiss();
                    dismissCallback = null;
                }
                return;
            }
            // AppA equal to 0 or AppV equal to 44 turns off every ad type; the same test appears
            // in every gate in this class.
            if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
                if (dismissCallback != null) {
                    isShowingAd = false;
                    dismissCallback.onDismiss();
                    dismissCallback = null;
                }
                return;
            }
            // A unit id stored as the text "null", in any letter case, counts as absent, the same
            // as null or empty.
            if (getAdModel().getgAoTag() == null || getAdModel().getgAoTag().isEmpty() || getAdModel().getgAoTag().equalsIgnoreCase("null")) {
                if (dismissCallback != null) {
                    isShowingAd = false;
                    dismissCallback.onDismiss();
                    dismissCallback = null;
                }
                loadNativeAd(activity);
                loadInterstitial(activity);
                return;
            }
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(this.context, getAdModel().getgAoTag(), request, new AppOpenAdLoader(MyApplication.this,activity));
        }catch (Exception e){
            if (dismissCallback != null) {
                isShowingAd = false;
                dismissCallback.onDismiss();
                dismissCallback = null;
            }
            loadNativeAd(activity);
            loadInterstitial(activity);
        }
    }

    /**
     * Preloads a native ad for later display. Success goes to AppNativeAdListener, and failure to
     * AdLoadFailureListener in mode 1. Video starts muted. Every refusal returns silently, and
     * exceptions are swallowed without logging.
     */
    public void loadNativeAd(StartActivity activity) {
       try {
           if (!isOnline(activity)||isPremiumUser() || getAdModel() == null || !canRequestAd()) {
               return;
           }
           if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
               return;
           }
           if (getAdModel().getgNTag() == null || getAdModel().getgNTag().isEmpty() || getAdModel().getgNTag().equalsIgnoreCase("null")) {
               return;
           }
           // Check-then-set on nativeLoading keeps a second request from starting while this one
           // is outstanding, including one started by preloadNativeAd.
           if (nativeLoading) return;
           nativeLoading = true;
           AdLoader.Builder builder = new AdLoader.Builder(activity, getAdModel().getgNTag());
           builder.forNativeAd(new AppNativeAdListener(this));
           VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
           NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
           builder.withNativeAdOptions(adOptions);
           AdLoader adLoader = builder.withAdListener(new AdLoadFailureListener(this,1)).build();
           adLoader.loadAd(new AdRequest.Builder().build());
       }catch (Exception e){
       }
    }
    /**
     * Requests an interstitial into InterstitialLoadCallback using the application context of the
     * given holder. interstitialRequested blocks repeats until something outside this class clears
     * it, and exceptions are dropped silently.
     */
    public void loadInterstitial(ContextHolder activity){
        try {
            if (!isOnline(activity)||isPremiumUser() || getAdModel() == null || !canRequestAd()) {
                return;
            }
            if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
                return;
            }
            if (getAdModel().getgITag() == null || getAdModel().getgITag().isEmpty() || getAdModel().getgITag().equalsIgnoreCase("null")) {
                return;
            }
            if (interstitialRequested) return;
            interstitialRequested = true;
            AdRequest request = new AdRequest.Builder().build();

            InterstitialAd.load(activity.getApplicationContext(), getAdModel().getgITag(), request,new InterstitialLoadCallback(MyApplication.this));
        }catch (Exception e){
        }
    }
    /**
     * Loads a home banner into container, sized by getAdSize. Every refusal and any exception
     * empties and hides the container, so no earlier ad stays visible. BannerAdListener gets mode
     * 0 here and mode 2 in showCollapsibleBanner.
     */
    public void showBanner(FragmentActivity activity, ViewGroup container){
       try {
           if (getInstance().isPremiumUser()||!isOnline(activity) || getAdModel() == null || !canRequestAd()) {
               container.removeAllViews();
               container.setVisibility(View.GONE);
               return;
           }
           if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
               container.removeAllViews();
               container.setVisibility(View.GONE);
               return;
           }
           if (getAdModel().getgBHome() == null || getAdModel().getgBHome().isEmpty() || getAdModel().getgBHome().equalsIgnoreCase("null")) {
               container.removeAllViews();
               container.setVisibility(View.GONE);
               return;
           }
           container.setVisibility(View.VISIBLE);
           AdView adView = new AdView(activity);
           adView.setAdUnitId(getAdModel().getgBHome());
           adView.setAdSize(getAdSize(activity, container));
           AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
           adView.setAdListener(new BannerAdListener(container,adView,0));
       }catch (Exception e){
           container.removeAllViews();
           container.setVisibility(View.GONE);
       }
    }

    /**
     * Uses the same gates and unit id as showBanner. The only difference is the network extra.
     */
    public void showCollapsibleBanner(FragmentActivity activity, ViewGroup container){
        try {
            if (getInstance().isPremiumUser()||!isOnline(activity) || getAdModel() == null || !canRequestAd()) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                return;
            }
            if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                return;
            }
            if (getAdModel().getgBHome() == null || getAdModel().getgBHome().isEmpty() || getAdModel().getgBHome().equalsIgnoreCase("null")) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                return;
            }
            container.setVisibility(View.VISIBLE);
            AdView adView = new AdView(activity);
            adView.setAdUnitId(getAdModel().getgBHome());
            adView.setAdSize(getAdSize(activity, container));
            Bundle extras = new Bundle();
            // The AdMob adapter extra asks for a collapsible banner that anchors its expanded
            // state at the bottom.
            extras.putString("collapsible", "bottom");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener(container,adView,2));
        }catch (Exception e){
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ready interstitial and hands the activity to InterstitialFullScreenCallback. With
     * no ad ready, it starts a load, releases the pending callback, and takes back the count. With
     * innerCount 3, the third call reaches count 3 and tries to show; finding no ad drops the
     * count to 2, so the next call reaches 3 again and tries once more.
     */
    public void showInterstitial(BaseActivity activity) {
        // Show the ad if it"s ready.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(MyApplication.this,activity));
        } else {
            loadInterstitial(activity);
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
                dismissCallback = null;
            }
            if(interstitialCount!=0){
                interstitialCount-=1;
            }

        }
    }
    public InterstitialAd interstitialAd=null;
    /**
     * Stores the callback first so every early exit can release it. The callback is passed on only
     * when showInterstitial finds a ready ad; otherwise it runs here or in showInterstitial.
     */
    public void maybeShowInterstitial(final BaseActivity activity,AdDismissCallback callback) {
        dismissCallback=callback;
        try {
            if (!isOnline(activity)||isPremiumUser() || getAdModel() == null || !canRequestAd()) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                    dismissCallback = null;
                }
                return;
            }
            if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                    dismissCallback = null;
                }
                return;
            }
            if (getAdModel().getgITag() == null || getAdModel().getgITag().isEmpty() || getAdModel().getgITag().equalsIgnoreCase("null")) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                    dismissCallback = null;
                }
                return;
            }

            // Counted only after every gate has passed, so refused calls do not advance the
            // cadence.
            interstitialCount+=1;
            boolean showCustomInterstitial = false;
            currentTime = System.currentTimeMillis();
            // With both settings nonzero, either condition suffices. For example, with tSec 60 and
            // innerCount 4, a call 20 s after lastInterstitialTime fails the time test (20000 <
            // 60000), but a count of 8 passes 8 % 4 == 0. When both settings are 0, no branch runs
            // and the callback is simply released.
            if (getAdModel().gettSec() != 0 && getAdModel().getInnerCount() != 0) {
                // Computed in int arithmetic, so the millisecond gap is exact only while tSec
                // stays at or below 2147483.
                int secondsBetweenInterstitial = getAdModel().gettSec() * 1_000; // milliseconds
                long timeDiff = currentTime - lastInterstitialTime;
                if (timeDiff >= secondsBetweenInterstitial) {
                    showCustomInterstitial = true;
                } else {
                    if (interstitialCount % getAdModel().getInnerCount() == 0) {
                        showCustomInterstitial = true;
                    }
                }
            } else if (getAdModel().gettSec() != 0) {
                // Time gap alone decides when innerCount is 0.
                int secondsBetweenInterstitial = getAdModel().gettSec() * 1_000; // milliseconds
                long timeDiff = currentTime - lastInterstitialTime;
                if (timeDiff >= secondsBetweenInterstitial) {
                    showCustomInterstitial = true;
                }
            } else if (getAdModel().getInnerCount() != 0) {
                // Every innerCount-th counted call qualifies when tSec is 0.
                if (interstitialCount % getAdModel().getInnerCount() == 0) {
                    showCustomInterstitial = true;
                }
            }

            if (showCustomInterstitial) {
                showInterstitial(activity);
            } else {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                    dismissCallback = null;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
                dismissCallback = null;
            }
        }
    }
    /**
     * Renders into view with the compact layout. A cached nativeAd is inflated, populated and
     * swapped in at once, then another preload is requested; this method does not clear nativeAd,
     * so later calls show the same object until something replaces it. Without a cache, the ad
     * loads straight into view via NativeAdBannerListener, and ActivityAdListener handles failure
     * in mode 1.
     */
    public void showNativeAd(Activity activity, ViewGroup view) {
        try {
            if (!isOnline(activity)||isPremiumUser() || getAdModel() == null || !canRequestAd()) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                return;
            }
            if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                return;
            }
            if (getAdModel().getgNTag() == null || getAdModel().getgNTag().isEmpty() || getAdModel().getgNTag().equalsIgnoreCase("null")) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                return;
            }
            // The container is made visible before any ad is in it; without a cached ad, it stays
            // visible and empty until the listener fills it.
            view.setVisibility(View.VISIBLE);
            if (nativeAd != null) {
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(2131558459, view, false);
                populateNativeAd(nativeAd, nativeAdView);
                view.removeAllViews();
                view.addView(nativeAdView);

                // Load the next ad for later use
                preloadNativeAd(activity);
            }else {
                AdLoader.Builder builder = new AdLoader.Builder(activity, getAdModel().getgNTag());
                builder.forNativeAd(new NativeAdBannerListener(MyApplication.this,activity,view));
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                builder.withNativeAdOptions(adOptions);
                AdLoader adLoader = builder.withAdListener(new ActivityAdListener(this,activity,1)).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }catch (Exception e){
            e.printStackTrace();
            view.removeAllViews();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as showNativeAd but with the larger layout. A direct load goes to
     * NativeAdListener, and ActivityAdListener handles failure in mode 0.
     */
    public void showNativeAdLarge(Activity activity, ViewGroup view) {
        try {
            if (!isOnline(activity)||isPremiumUser() || getAdModel() == null || !canRequestAd()) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                return;
            }
            if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                return;
            }
            if (getAdModel().getgNTag() == null || getAdModel().getgNTag().isEmpty() || getAdModel().getgNTag().equalsIgnoreCase("null")) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);
            if (nativeAd != null) {
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(2131558460, view, false);
                populateNativeAd(nativeAd, nativeAdView);
                view.removeAllViews();
                view.addView(nativeAdView);

                // Load the next ad for later use
                preloadNativeAd(activity);
            }else {
                AdLoader.Builder builder = new AdLoader.Builder(activity, getAdModel().getgNTag());
                builder.forNativeAd(new NativeAdListener(MyApplication.this,activity,view));
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                builder.withNativeAdOptions(adOptions);
                AdLoader adLoader = builder.withAdListener(new ActivityAdListener(this,activity,0)).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }catch (Exception e){
            e.printStackTrace();
            view.removeAllViews();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same gates and nativeLoading guard as loadNativeAd, so at most one native request from
     * either method is outstanding. It takes any Activity, delivers to AppNativeAdLoadedListener
     * and reports failure in mode 0.
     */
    public void preloadNativeAd(Activity activity) {
        try {
            if (!isOnline(activity)||isPremiumUser() || getAdModel() == null || !canRequestAd()) {
                return;
            }
            if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
                return;
            }
            if (getAdModel().getgNTag() == null || getAdModel().getgNTag().isEmpty() || getAdModel().getgNTag().equalsIgnoreCase("null")) {
                return;
            }
            if (nativeLoading) return;
            nativeLoading = true;
            AdLoader.Builder builder = new AdLoader.Builder(activity, getAdModel().getgNTag());
            builder.forNativeAd(new AppNativeAdLoadedListener(MyApplication.this));
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdLoadFailureListener(MyApplication.this,0)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }catch (Exception e){
        }
    }

    /**
     * A native ad loaded straight into a story's ad slot failed: the slot is emptied and hidden,
     * as every other refusal or failure does with its container.
     */
    public void onStoryAdLoadFailed(StoryFullImageActivity activity) {
        // Touches views, so it needs to be called on the main thread; adContainer is read directly
        // from the activity.
        activity.adContainer.removeAllViews();
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The only place currentActivity is written; onStart shows the app-open ad over this
        // activity.
        currentActivity =activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Shows an app-open ad when a lifecycle this object observes starts; onCreate itself does not
     * add it as an observer. Unlike the other gates, this one has no connectivity check. It does
     * nothing on the first start after onCreate, or when no activity has started. Exceptions are
     * logged.
     */
    @Override
    public void onStart(LifecycleOwner source) {
       try {
           if (isPremiumUser() || getAdModel() == null || !canRequestAd()) {
               return;
           }
           if (getAdModel().getAppA() == 0 || getAdModel().getAppV() == 44) {
               return;
           }
           if (getAdModel().getgAoTag() == null || getAdModel().getgAoTag().isEmpty() || getAdModel().getgAoTag().equalsIgnoreCase("null")) {
               return;
           }

           // Built once with whichever activity was current at that moment; later shows pass the
           // current activity explicitly.
           if(appOpenManager==null) {
               appOpenManager = new AppOpenAdManager(this,currentActivity);
           }
           // Checked after the manager exists, so the first start still creates it without showing
           // an ad.
           if(firstStart){
               return;
           }
           if (currentActivity != null) {
               appOpenManager.showAdIfAvailable(currentActivity);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
