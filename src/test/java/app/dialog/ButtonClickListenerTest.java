/*
 * Clicks a ButtonClickListener of kinds 1, 2 and 3 on a shown dialog. Each click must dismiss the
 * dialog; kind 2 must answer onNegative, and kinds 1 and 3 onPositive.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.callback.ActionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonClickListenerTest {

    @Test
    public void cancelKindAnswersNegativeOthersPositiveAfterClosingTheDialog() {
        // A created and resumed activity gives each dialog a window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder answers = new StringBuilder();
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onPositive() {
                answers.append('+');
            }

            @Override
            public void onNegative() {
                answers.append('-');
            }
        };
        for (int kind = 1; kind <= 3; kind++) {
            Dialog dialog = new Dialog(activity);
            dialog.show();
            // The clicked view is a bare one, so the answer depends on the kind alone.
            new ButtonClickListener(dialog, callback, kind).onClick(new View(activity));
            assertFalse(dialog.isShowing());
        }
        // One character per click in kind order: + for 1, - for 2, + for 3.
        assertEquals("+-+", answers.toString());
    }
}
