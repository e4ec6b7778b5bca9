/*
 * Launch screen that installs the system splash screen on Android 12 and later, before
 * super.onCreate as that library requires. It then sets the application's firstStart flag, starts
 * StartActivity with this intent's extras and finishes itself.
 */
package com.lanbetec.photography.manager.android;

import app.gesture.TypedWrapper;

import androidx.core.splashscreen.SplashScreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class SplashActivity extends ComponentActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			SplashScreen.installSplashScreen(this);
		}
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().firstStart = true;
		startActivity(new Intent(this, StartActivity.class).putExtras(getIntent()));
		finish();
	}
}
