/*
 * Sets a security question answer or checks one, using values stored in preferences. The
 * "ForgotPassword" intent extra picks the mode both in onCreate, which arranges the views, and in
 * onClick, which acts on the answer. In check mode the stored question is shown and the typed
 * answer is compared with the stored one after trimming and ignoring case. In set mode a spinner
 * offers the questions, and saving stores selectedQuestion, the trimmed answer and a flag marking
 * the answer as set. Either path ends by running a SecurityQuestionCallback.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.MultiActionClickListener;
import prefs.PrefsHelper;
import app.security.GridItemHolder;

public class SecurityQuestionActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE;
    public GridItemHolder binding;
    public String selectedQuestion;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    public final androidx.activity.result.ActivityResultLauncher resultLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3), new MultiTargetCallback(this, 6));

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public void onClick(View view) {
        // Only the action button is handled, and a blank or whitespace-only answer sets an error
        // on the field and stops.
        if (view.getId() == 2131361993) {
            if (((EditText) binding.etAnswer).getText().toString().trim().equalsIgnoreCase("")) {
                ((EditText) binding.etAnswer).setError(getString(2131886542));
                return;
            }
            // The keyboard is hidden before the check or save, using the view that has focus, if
            // any.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            if (getIntent().getBooleanExtra("ForgotPassword", false)) {
                // Both sides are compared after trimming the typed answer and ignoring case, so "
                // Blue " matches a stored "blue". A mismatch shows a toast and leaves the screen
                // open.
                if (((EditText) binding.etAnswer).getText().toString().trim().equalsIgnoreCase(PrefsHelper.getPrefs(this).getString("key_pref_security_question_ans", ""))) {
                    runAction(new SecurityQuestionCallback(this, 0));
                    return;
                } else {
                    Toast.makeText(this, getString(2131886726), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Set mode stores the question, the trimmed answer and the set flag. Only the flag
            // write is shown using apply, so it is written without blocking.
            PrefsHelper.putString(this, "key_pref_security_question", selectedQuestion);
            PrefsHelper.putString(this, "key_pref_security_question_ans", ((EditText) binding.etAnswer).getText().toString().trim());
            PrefsHelper.getEditor(this).putBoolean("key_pref_security_question_set", true).apply();

            // The callback runs only after all three values have been saved.
            runAction(new SecurityQuestionCallback(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // id tracks the view being looked up, so if a lookup returns null the final throw names
        // that view.
        View root = getLayoutInflater().inflate(2131558428, null, false);
        int id = 2131361934;

        ImageView backBtn = (ImageView) com.bumptech.glide.d_2.l(2131361934, root);

        if (backBtn != null) {
            id = 2131361993;
            TextView skipBtn = (TextView) com.bumptech.glide.d_2.l(2131361993, root);

            if (skipBtn != null) {
                id = 2131362107;
                EditText answer = (EditText) com.bumptech.glide.d_2.l(2131362107, root);

                if (answer != null) {
                    id = 2131362348;
                    RelativeLayout layout = (RelativeLayout) com.bumptech.glide.d_2.l(2131362348, root);

                    if (layout != null) {
                        id = 2131362615;
                        Spinner spinner = (Spinner) com.bumptech.glide.d_2.l(2131362615, root);

                        if (spinner != null) {
                            id = 2131362766;
                            TextView question = (TextView) com.bumptech.glide.d_2.l(2131362766, root);

                            if (question != null) {
                                id = 2131362774;
                                TextView title = (TextView) com.bumptech.glide.d_2.l(2131362774, root);

                                if (title != null) {
                                    binding = new GridItemHolder((RelativeLayout) root, backBtn, skipBtn, answer, layout, spinner, question, title);
                                    setContentView(root);

                                    getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 21));

                                    ((ImageView) binding.btnBack).setOnClickListener(new MultiActionClickListener(this, 12));

                                    // Check mode shows the stored question as text and hides the
                                    // spinner. Set mode does the reverse and fills the spinner
                                    // from a string array resource.
                                    if (getIntent().getBooleanExtra("ForgotPassword", false)) {
                                        ((TextView) binding.txtTitle).setText(getString(2131886301));
                                        ((TextView) binding.txtQuestion).setVisibility(View.VISIBLE);
                                        ((RelativeLayout) binding.layoutSpinner).setVisibility(View.GONE);
                                        ((TextView) binding.btnAction).setText(getString(2131886650));
                                        ((TextView) binding.txtQuestion).setText(getSharedPreferences("MyPref", 0).getString("key_pref_security_question", ""));
                                    } else {
                                        ((TextView) binding.txtTitle).setText(getString(2131886620));
                                        ((TextView) binding.txtQuestion).setVisibility(View.GONE);
                                        ((RelativeLayout) binding.layoutSpinner).setVisibility(View.VISIBLE);
                                        ((TextView) binding.btnAction).setText(getString(2131886601));
                                        Spinner spinner2 = (Spinner) binding.spinnerQuestion;
                                        // Questions are loaded from resources on each onCreate, so
                                        // the spinner follows the current resource values.
                                        String[] questionList = getResources().getStringArray(2130903041);

                                        spinner2.setAdapter(new ArrayAdapter(this, 2131558624, questionList));
                                        ((Spinner) binding.spinnerQuestion).setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
                                    }

                                    ((TextView) binding.btnAction).setOnClickListener(this);

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        String str = "Missing required view with ID: ";

        throw new NullPointerException(str.concat(root.getResources().getResourceName(id)));
    }
}
