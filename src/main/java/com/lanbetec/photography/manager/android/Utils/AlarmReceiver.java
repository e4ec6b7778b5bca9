/*
 * Ignores the intent's contents: on every broadcast it hands a new SwitchTask, built from the
 * context and 0, to the StickerFactory singleton's executeTask.
 */
package com.lanbetec.photography.manager.android.Utils;

import app.sticker.StickerFactory;

import app.dialog.SwitchTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        StickerFactory.getInstance().executeTask(new SwitchTask(context, 0));
    }
}
