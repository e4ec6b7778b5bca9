/*
 * Builds the thank-you exit screen in the same way as the rating screen, with two text buttons and
 * no rating bar. Both buttons are stored with the root in an AlbumCache binding. The screen
 * registers back-press variant 1 and posts TaskRunnable 13 to the main looper. It then attaches
 * ExitClickListener variants 0 and 1 to the buttons.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.AlbumCache;

import app.pager.TaskRunnable;

import com.bumptech.glide.d_2;

public class ActivityExitThankYou extends BaseActivity {

	public static final int defaultValue = 0;
	public AlbumCache binding;



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(2131558435, null, false);
		// Changed before each lookup so that the NullPointerException names the id whose view was
		// missing.
		int missingId = 2131362729;
		TextView firstButton = (TextView) d_2.l(2131362729, view);
		if (firstButton != null) {
			missingId = 2131362739;
			TextView secondButton = (TextView) d_2.l(2131362739, view);
			if (secondButton != null) {
				LinearLayout root = (LinearLayout) view;
				binding = new AlbumCache(root, firstButton, secondButton, 16);
				setContentView(root);
				getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 1));

				new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 13));

				((TextView) binding.firstButton).setOnClickListener(new ExitClickListener(this, defaultValue));

				((TextView) binding.secondButton).setOnClickListener(new ExitClickListener(this, 1));
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
