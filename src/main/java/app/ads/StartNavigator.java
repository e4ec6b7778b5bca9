/*
 * Continues the start flow. onConsentGathered saves that consent gathering has finished, passes
 * the consent SDK's answer on whether ads may be requested to the application, starts Mobile Ads
 * when allowed, and fetches remote config if the countdown is over. onDismiss chooses the next
 * screen from two "Gallery" preference flags.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.lanbetec.photography.manager.android.Activity.IntroActivity;
import com.lanbetec.photography.manager.android.Activity.LanguageActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.StartActivity;
import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * Picks the next screen once an ad dismissal calls onDismiss(): language choice first, then intro,
 * then main.
 */
public final class StartNavigator implements AdDismissCallback {

    public final StartActivity activity;

    public StartNavigator(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        int i = StartActivity.defaultValue;
        Context context = activity;
        context.getClass();
        // If SelectLanguage is false, LanguageActivity opens whatever ShowIntroScreen says. If
        // SelectLanguage is true, IntroActivity opens while ShowIntroScreen is false and
        // MainActivity opens once it is true.
        boolean z = MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).getBoolean("ShowIntroScreen", false);
        if (MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).getBoolean("SelectLanguage", false)) {
            if (!z) {
                context.startActivity(new Intent(context.getApplicationContext(), IntroActivity.class));
            } else {
                context.startActivity(new Intent(context, (Class<?>) MainActivity.class));
            }
        } else {
            context.startActivity(new Intent(context.getApplicationContext(), (Class<?>) LanguageActivity.class));
        }
    }

    public void onConsentGathered() {
        int i = StartActivity.defaultValue;
        StartActivity activity = this.activity;
        activity.getClass();
        MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).edit().putBoolean("GatherConsentFinished", true).apply();
        // canRequestAd() is checked by AppOpenAdManager before every load and show.
        if (((zzj) activity.consentHelper.consentInformation).canRequestAds()) {
            MyApplication.getInstance().setCanRequestAd(true);
            activity.initMobileAds();
        } else {
            MyApplication.getInstance().setCanRequestAd(false);
        }
        // While the countdown still runs, ConsentCountdownTimer.onFinish does the fetch instead,
        // because it then sees the flag saved above.
        if (activity.startTime <= 0) {
            activity.fetchRemoteConfig();
        }
    }
}
