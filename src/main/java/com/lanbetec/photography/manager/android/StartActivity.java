/*
 * Runs the launch flow after the splash screen. If the intent carries a link, it opens that link
 * and finishes. Otherwise, when online, it fetches remote config if consent was already gathered,
 * or requests a consent info update first. When offline it goes straight to the notification
 * permission check, which leads to loadAds. loadAds shows a banner, requests an app-open ad, or
 * calls the application's dismissCallback at once. The single-thread executor runs the ads
 * initialization task and is shut down in onDestroy.
 */
package com.lanbetec.photography.manager.android;

import compat.ContextCompatHelper;

import app.sidesheet.ScanDoneRunnable;

import actions.DialogAction;

import remote.SettingsTask;

import consent.DebugSettings;
import consent.RequestParameters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.S_2;

import app.ads.AdDismissCallback;
import app.ads.ConsentCountdownTimer;
import app.ads.StartBannerAdListener;
import app.ads.StartNavigator;
import app.ads.StartResultCallback;
import dialog.DialogCallback;
import app.ui.util.Dispatcher;

import app.wrapper.MultiTypeWrapper;

import helpers.ComponentRegistry;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.BackPressCallback;
import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.Tasks;

import compat.ContextHolder;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loader.AlbumItemsLoader;

public class StartActivity extends ContextHolder {

	public static final int defaultValue;
	public MultiTypeWrapper binding;
	public DialogAction consentHelper;
	/**
	 * Filled from the link_android extra. Any non-empty value other than the text "null" opens
	 * that URI instead of the normal start.
	 */
	public String link = "";
	public ActivityResultLauncher requestLauncher = (ActivityResultLauncher) registerForActivityResult(new S_2(3), new StartResultCallback(this, 0));
	/**
	 * Registered in onCreate. checkNotificationPermission uses it to ask for POST_NOTIFICATIONS,
	 * and StartResultCallback variant 1 receives the result.
	 */
	public ActivityResultLauncher permissionLauncher;
	public long startTime;
	/**
	 * One thread, so queued tasks run one at a time off the main thread. After onDestroy shuts it
	 * down, initMobileAds submits nothing.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	static {
		defaultValue = 0;
	}

	public final void loadAds() {
		MyApplication application = MyApplication.getInstance();
		ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.Banner);
		// Stored before the checks below. The banner and app-open paths leave it set. Every other
		// path, including an exception, calls onDismiss at once and clears the field, so it runs
		// only once.
		application.dismissCallback = new StartNavigator(this);
		try {
			// The banner is shown only when ads are allowed and a banner unit is configured
			if (!application.isPremiumUser() && MyApplication.isOnline(this) && application.getAdModel() != null && application.canRequestAd()) {
				// When appA is 0 or appV equals 44, no ad is loaded and the dismiss callback runs
				// immediately.
				if (application.getAdModel().getAppA() != 0 && application.getAdModel().getAppV() != 44) {
					// A null, empty or literal "null" banner tag means there is no banner unit.
					// The container is emptied and hidden, and an app-open ad is requested
					// instead.
					if (application.getAdModel().getgBTag() != null && !application.getAdModel().getgBTag().isEmpty()
							&& !application.getAdModel().getgBTag().equalsIgnoreCase("null")) {
						bannerContainer.setVisibility(View.VISIBLE);
						AdView adView = new AdView(this);
						adView.setAdUnitId(application.getAdModel().getgBTag());
						adView.setAdSize(application.getAdSize(this, bannerContainer));
						adView.loadAd(new AdRequest.Builder().build());
						adView.setAdListener(new StartBannerAdListener(application, bannerContainer, this, adView));
					} else {
						bannerContainer.removeAllViews();
						bannerContainer.setVisibility(View.GONE);
						application.loadAppOpenAd(this);
					}
				} else {
					AdDismissCallback callback = application.dismissCallback;
					if (callback != null) {
						callback.onDismiss();
						application.dismissCallback = null;
					}
				}
			} else {
				AdDismissCallback callback = application.dismissCallback;
				if (callback != null) {
					callback.onDismiss();
					application.dismissCallback = null;
				}
			}
		} catch (Exception e) {
			AdDismissCallback callback = application.dismissCallback;
			if (callback != null) {
				callback.onDismiss();
				application.dismissCallback = null;
			}
		}
	}

	public final void checkNotificationPermission() {
		// Below Android 13, or when the permission is already granted, ads load directly;
		// otherwise the permission request is launched instead. If launching throws, ads load
		// anyway so startup is not blocked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
				ContextCompatHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			try {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
				} else {
					loadAds();

				}
			} catch (Exception e) {
				loadAds();
			}
		} else {
			loadAds();
		}
	}


	public final void initMobileAds() {

		// Check if already initialized using the SharedPreferences flag
		if (MyApplication.getInstance().context.getSharedPreferences("Gallery", Context.MODE_PRIVATE)
				.getBoolean("IsMobileAdsInitialize", false)) return;

		// The work runs on the executor rather than the main thread, and it is skipped once
		// onDestroy has shut the executor down.
		if (executor != null && !executor.isShutdown()) {
			executor.execute(new ScanDoneRunnable(this, 18));
		}
	}

	public final void fetchRemoteConfig() {
		// Gets the remote config instance registered under the name "firebase" in the component
		// registry.
		RemoteConfig firebaseRemoteConfig = ((RemoteConfigProvider) ComponentRegistry.getInstance().get(RemoteConfigProvider.class)).get("firebase");
		ConfigSettings settingsBuilder = new ConfigSettings();
		if (3600L < 0L) {
			throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ")
					.append(3600L).append(" is an invalid argument").toString());
		}
		// Fetches are limited to one per 3600 seconds, which is one hour. The settings are applied
		// through a task run on the config's own executor.
		settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
		ConfigSettings settings = new ConfigSettings(settingsBuilder);
		SettingsTask settingsTask = new SettingsTask(3, firebaseRemoteConfig, settings);
		Tasks.call(firebaseRemoteConfig.executor, settingsTask);
		// Passing this activity ties the completion listener to the activity's lifecycle.
		// Dispatcher variant 25 receives the config when fetch and activate complete.
		firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new Dispatcher(25, this, firebaseRemoteConfig));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AlbumItemsLoader.attach(this);
		View view = getLayoutInflater().inflate(2131558454, null, false);
		// Tracks the id being checked so that the exception at the end names the view that was
		// missing.
		int missingId = R.id.Banner;
		if ((LinearLayout) d_2.l(R.id.Banner, view) != null) {
			missingId = 2131362746;
			TextView textView = (TextView) d_2.l(2131362746, view);
			if (textView != null) {
				RelativeLayout root = (RelativeLayout) view;
				binding = new MultiTypeWrapper(root, textView);
				setContentView(root);

				requestLauncher = (ActivityResultLauncher) registerForActivityResult(new S_2(3), new MultiTargetCallback(this, 16));

				// Launchers are registered inside onCreate because activity result launchers must
				// be registered before the activity is started.
				permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new S_2(2), new StartResultCallback(this, 1));

				getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 2));

				// Check intent
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					// A missing extras bundle or key leaves link empty, which skips the redirect
					// below.
					link = extras.getString("link_android", "");
				}

				if (!link.isEmpty() && !link.equalsIgnoreCase("null")) {
					// If starting the viewer throws, the exception is printed and the normal start
					// flow below continues.
					try {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
						startActivity(browserIntent);
						finish();
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Mark splash as shown
				MyApplication.getInstance().firstStart = true;
				((TextView) binding.value).setVisibility(View.GONE);
				if (MyApplication.isOnline(this)) {

					// When the stored GatherConsentFinished flag is set, consent is not requested
					// again and remote config is fetched directly.
					if (MyApplication.getInstance().context.getSharedPreferences("Gallery", Context.MODE_PRIVATE)
							.getBoolean("GatherConsentFinished", false)) {

						fetchRemoteConfig();
					} else {
						// Consent has not been gathered yet, so request a consent info update first
						Context applicationContext = getApplicationContext();
						// Created lazily with the application context and reused on later launches
						// within the same process.
						if (DialogAction.instance == null) {
							DialogAction.instance = new DialogAction(applicationContext, 4);
						}
						consentHelper = DialogAction.instance;
						new ConsentCountdownTimer(this).start();
						DialogAction helper = consentHelper;
						StartNavigator navigator = new StartNavigator(this);
						DebugSettings debugSettings = new DebugSettings.Builder(this).build();
						RequestParameters.Builder parametersHolder = new RequestParameters.Builder();
						parametersHolder.setConsentDebugSettings(debugSettings);
						RequestParameters parameters = parametersHolder.build();
						// Both the success and the error listener wrap the same StartNavigator, so
						// either outcome of the update reaches that one navigator.
						Dispatcher successListener = new Dispatcher(1, this, navigator);
						DialogCallback errorListener = new DialogCallback(navigator, 0);
						((zzj) helper.consentInformation).requestConsentInfoUpdate(this, parameters, successListener, errorListener);

						// Read right after the update request is sent, so it reflects consent
						// stored from earlier sessions. When true, ads are enabled on the
						// application and ads SDK initialization is queued without waiting for the
						// update.
						if (((zzj) consentHelper.consentInformation).canRequestAds()) {
							MyApplication.getInstance().setCanRequestAd(true);
							initMobileAds();
						}
					}
				} else {
					// When offline, consent and remote config are skipped and the flow moves to
					// the notification permission check.
					checkNotificationPermission();
				}
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onDestroy() {
		// Shutting the executor down lets tasks already queued finish but rejects new submissions.
		executor.shutdown();
		super.onDestroy();
	}
}
