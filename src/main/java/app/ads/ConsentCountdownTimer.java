/*
 * Counts ten seconds down in one-second ticks for StartActivity, writing the seconds left into
 * startTime and setting it to zero at the end.
 */
package app.ads;

import android.os.CountDownTimer;

import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.StartActivity;

import java.util.concurrent.TimeUnit;

public final class ConsentCountdownTimer extends CountDownTimer {

    public final StartActivity activity;

    public ConsentCountdownTimer(StartActivity activity) {
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        StartActivity startActivity = activity;
        startActivity.startTime = 0L;
        // StartNavigator.onConsentGathered fetches only when startTime is not above zero, so
        // whichever of consent and countdown finishes last starts the fetch.
        if (MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).getBoolean("GatherConsentFinished", false)) {
            startActivity.fetchRemoteConfig();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Adding one keeps the value above zero while time remains: 9400 ms left gives 9 + 1 = 10.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
        this.activity.startTime = seconds;
    }
}
