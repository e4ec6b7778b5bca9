/*
 * Shows a full-screen dialog with two tappable text views and routes both taps through this
 * fragment's onClick, told apart by view ID. The first tap builds a separate popup whose HTML
 * message has clickable links. The second tap opens another screen through AppHelper. Both paths
 * need the activity passed to the one-argument constructor, and do nothing without it. onResume
 * closes the dialog whenever AppHelper.shouldDismiss reports true.
 */
package dialog;

import cache.AlbumCache;

import app.click.ClickAction;

import app.dialog.DismissClickListener;

import bindings.InfoBinding;

import helpers.AppHelper;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.BaseActivity;

public class InfoDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Built in onCreateView from the root layout and the two clickable text views, so it stays
     * null until the view exists.
     */
    public AlbumCache binding;
    /**
     * Null when the framework builds the fragment through the empty constructor; the popup and the
     * screen-opening path then both return without acting.
     */
    public BaseActivity activity;

    public InfoDialogFragment() {}

    public InfoDialogFragment(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131951931);
        // A retained instance is not rebuilt on configuration changes, so the activity field set
        // by the constructor is kept.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(2131558487, viewGroup, false);
        // i always holds the ID currently being looked up, so the exception below names the first
        // view that was missing.
        int i = 2131361932;
        TextView textView = (TextView) d_2.l(2131361932, root);
        if (textView != null) {
            i = 2131361957;
            TextView relatedButton = (TextView) d_2.l(2131361957, root);
            if (relatedButton != null) {
                this.binding = new AlbumCache((RelativeLayout) root, textView, relatedButton);
                // Both listeners point at this fragment, so adding another clickable view means
                // adding an ID branch in onClick.
                textView.setOnClickListener(this);
                ((TextView) this.binding.relatedButton).setOnClickListener(this);
                return (RelativeLayout) this.binding.root;
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            if (getDialog() != null) {
                // Runs on every start; any exception is printed and the dialog keeps the size it
                // already had.
                getDialog().getWindow().setLayout(-1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppHelper.shouldDismiss(requireContext())) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131361932) {
            BaseActivity baseActivity = this.activity;
            // With a null activity this returns whether or not the fragment is added, so the popup
            // is never shown then.
            if (baseActivity != null || isAdded()) {
                if (baseActivity != null) {
                    try {
                        // The popup is skipped only when the activity is both destroyed and
                        // finishing; in every other state it is built and shown.
                        if (!(baseActivity.isDestroyed() && this.activity.isFinishing())) {
                            // Popup with a text whose links are clickable
                            final Dialog dialog = new Dialog(requireContext());
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().requestFeature(1);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }
                            InfoBinding inflate = InfoBinding.inflate(LayoutInflater.from(requireContext()));
                            TextView textView = (TextView) inflate.message;
                            dialog.setContentView((RelativeLayout) inflate.root);
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setLayout(-1, -2);
                            }
                            // The string resource is parsed as HTML, and LinkMovementMethod makes
                            // taps on its links respond; without it the links would render but
                            // could not be followed.
                            textView.setText(Html.fromHtml(this.activity.getResources().getString(2131886120), 0));
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            ((TextView) inflate.actionButton).setOnClickListener(new ClickAction(5, this, dialog));
                            ((ImageView) inflate.closeButton).setOnClickListener(new DismissClickListener(dialog, 8));
                            dialog.show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            return;
        }
        if (view.getId() == 2131361957) {
            openRelatedScreen();
        }
    }

    /**
     * Uses the same checks as the popup path, then calls AppHelper.openScreen with
     * requireActivity(). An IllegalStateException from a detached fragment is caught and printed
     * along with any other exception.
     */
    public final void openRelatedScreen() {
        BaseActivity baseActivity = this.activity;
        try {
            if ((baseActivity != null || isAdded()) && baseActivity != null) {
                if (baseActivity.isDestroyed()) {
                    if (this.activity.isFinishing()) {
                        return;
                    }
                }
                AppHelper.openScreen(requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
