/*
 * Builds an exit screen with a rating bar and two text buttons. It looks up each required view in
 * turn and keeps them with the root LinearLayout in an AdManager binding. After setting the
 * content it registers back-press variant 0 and posts TaskRunnable 12 to the main looper. It then
 * gives the buttons RateClickListener variants 0 and 1 and gives the rating bar a DialogAction
 * listener.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pager.TaskRunnable;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Utils.RatingBar;

import app.ads.AdManager;

import actions.DialogAction;

public class ActivityExitRate extends BaseActivity {

	public static final int defaultValue = 0;
	public AdManager binding;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(2131558434, null, false);
		// missingId is set to each id just before its lookup. If that lookup returns null, the
		// exception at the end reports the resource name of the view that was actually absent.
		int missingId = 2131362526;
		RatingBar ratingBar = (RatingBar) d_2.l(2131362526, view);
		if (ratingBar != null) {
			missingId = 2131362729;
			TextView firstButton = (TextView) d_2.l(2131362729, view);
			if (firstButton != null) {
				missingId = 2131362739;
				TextView secondButton = (TextView) d_2.l(2131362739, view);
				if (secondButton != null) {
					// The inflated view itself is the root and is cast to LinearLayout. The
					// listeners below reach the children through the binding, not through local
					// variables.
					LinearLayout root = (LinearLayout) view;
					binding = new AdManager(root, ratingBar, firstButton, secondButton, 7);
					setContentView(root);

					getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 0));

					Looper mainLooper = Looper.getMainLooper();
					new Handler(mainLooper).post(new TaskRunnable(this, 12));

					((TextView) binding.firstButton).setOnClickListener(new RateClickListener(this, defaultValue));

					((TextView) binding.secondButton).setOnClickListener(new RateClickListener(this, 1));

					((RatingBar) binding.ratingBar).setOnRatingBarChangeListener(new DialogAction((Object) this, 28));
					return;
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}
}
