/*
 * Click handler for the exit-rating screen, chosen by kind. Kind 0 moves on to the thank-you
 * screen; any other kind opens this app's store page, first as a web link and then, if nothing
 * handles that, through the market scheme.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    public final ActivityExitRate rate;
    public final int kind;

    public RateClickListener(ActivityExitRate rate, int kind) {
        this.kind = kind;
        this.rate = rate;
    }

    @Override
    public final void onClick(View view) {
        ActivityExitRate rate = this.rate;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(rate, (Class<?>) ActivityExitThankYou.class);
                rate.startActivity(intent);
                // Finishing the rating screen after starting the next one keeps it out of the back
                // stack.
                rate.finish();
                return;
            default:
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + rate.getPackageName()));
                    intent2.addCategory("android.intent.category.BROWSABLE");
                    rate.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + rate.getPackageName()));
                        intent3.addCategory("android.intent.category.BROWSABLE");
                        // 65536 is PackageManager.MATCH_DEFAULT_ONLY; the intent starts only if an
                        // activity resolves it, otherwise the click does nothing, and any other
                        // exception is also swallowed.
                        if (!rate.getPackageManager().queryIntentActivities(intent3, 65536).isEmpty()) {
                            rate.startActivity(intent3);
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
        }
    }
}
