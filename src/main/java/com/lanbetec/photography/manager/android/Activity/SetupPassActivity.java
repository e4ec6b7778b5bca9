/*
 * Screen where the user chooses between a PIN lock and a pattern lock while setting up the lock.
 * onCreate binds the back button and two option views into a SetupPassBinding, and onClick starts
 * a PasswordSetupAction for the chosen option. Results of launches made through passwordLauncher
 * are delivered to a MultiTargetCallback with code 7.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.common.PasswordSetupAction;
import app.dialog.MultiActionClickListener;
import app.editor.SetupPassBinding;
import com.lanbetec.photography.manager.android.R;

public class SetupPassActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public SetupPassBinding bindings;
    /**
     * Registered during construction, as the activity result API requires before the activity
     * starts.
     */
    public final ActivityResultLauncher passwordLauncher = (ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3),
            new MultiTargetCallback(this, 7));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558453, null, false);
        // Updated before each lookup so that the exception thrown below names the first view that
        // is missing.
        int missingId = 2131361934;
        ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);
        if (backButton != null) {
            missingId = 2131361981;
            TextView pinOption = (TextView) com.bumptech.glide.d_2.l(2131361981, view);
            if (pinOption != null) {
                missingId = 2131361982;
                TextView patternOption = (TextView) com.bumptech.glide.d_2.l(2131361982, view);
                if (patternOption != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    bindings = new SetupPassBinding(root, backButton, pinOption, patternOption);
                    setContentView(root);

                    getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 24));

                    bindings.backButton.setOnClickListener(new MultiActionClickListener(this, 15));
                    bindings.option1.setOnClickListener(this);
                    bindings.option2.setOnClickListener(this);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.pin_rl) {

            // The PIN option runs PasswordSetupAction with arguments 1 and 4, and the pattern
            // option runs it with 2 and 3. The first argument therefore separates the two choices.
            runAction(new PasswordSetupAction(this, 1, 4));

        } else if (v.getId() == R.id.pattern_rl) {

            runAction(new PasswordSetupAction(this, 2, 3));

        }

    }




}
