package actions;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.lanbetec.photography.manager.android.Activity.ActivityExitRate;
import com.lanbetec.photography.manager.android.Activity.RateClickListener;
import com.lanbetec.photography.manager.android.Utils.RatingBar;

/**
 * Two roles chosen by kind. Kind 4 is the consent manager: it holds the consent information of the
 * Google consent SDK, and one shared instance lives in instance. Kind 28 listens to the rating bar
 * of ActivityExitRate: four stars or more open the store listing, fewer lead to the thank-you
 * screen, as the screen's two buttons do.
 */
public final class DialogAction implements RatingBar.OnRatingBarChangeListener {
    public static DialogAction instance;

    public final int kind;
    public final Object owner;
    public zzj consentInformation;

    public DialogAction(Context context, int kind) {
        this.kind = kind;
        this.owner = context;
        this.consentInformation = new zzj(context);
    }

    public DialogAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating) {
        ActivityExitRate activity = (ActivityExitRate) this.owner;
        new RateClickListener(activity, rating >= 4.0f ? 1 : 0).onClick(ratingBar);
    }
}
