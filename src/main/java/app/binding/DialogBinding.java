/*
 * Gathers the views of several dialogs and screens into one holder of untyped slots. Each factory
 * inflates its layout with no parent, sets root and then only the slots that layout has, leaving
 * every other slot null. The two public constructors instead take views the caller has already
 * found. A caller may read only the slots its factory or constructor sets and must cast them
 * itself. A view missing from an inflated layout throws a NullPointerException right away, before
 * the binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of several small layouts under one name; the caller casts each field.
 * bind: the text-input dialog (title, input, storage spinner, confirm, close).
 * inflate: the clear-cache dialog (title, body, footer, close, confirm row).
 * inflateDialog: the delete confirm dialog (title, message, cancel icon, confirm row).
 * inflatePopup: the vault album popup menu (five entries: title, message, cancel, option,
 * confirm).
 * The constructors bind the lock-level dialog and the video player screen.
 */
public final class DialogBinding {
    public Object root;
    public Object closeButton;
    public Object titleText;
    public Object confirmButton;
    public Object inputView;
    public Object spinnerView;
    public Object bodyText;
    public Object footerText;
    public Object actionRow;
    public Object title;
    public Object message;
    public Object cancel;
    public Object option;
    public Object confirm;
    public Object firstOptionIcon;
    public Object secondOptionIcon;
    public Object thirdOptionIcon;
    public Object firstOption;
    public Object secondOption;
    public Object thirdOption;
    public Object firstOptionText;
    public Object secondOptionText;
    public Object thirdOptionText;
    public Object progressBar;
    public Object backButton;
    public Object actionButton;
    public Object adContainer;
    public Object playerView;
    public Object frameLayout;

    /**
     * Used only by the factories: it sets root alone, and each factory fills its own slots
     * afterwards.
     */
    private DialogBinding(Object root) {
        this.root = root;
    }

    /** The lock-level dialog: three rows, each with an icon and a label. */
    public DialogBinding(Object closeButton, Object firstOptionIcon, Object secondOptionIcon, Object thirdOptionIcon,
            Object firstOption, Object secondOption, Object thirdOption, Object root,
            Object firstOptionText, Object secondOptionText, Object thirdOptionText) {
        // root is the eighth argument, after the three option rows, not the first; a caller that
        // passes arguments in field order puts the wrong views in the slots. The player slots stay
        // null.
        this.root = root;
        this.closeButton = closeButton;
        this.firstOptionIcon = firstOptionIcon;
        this.secondOptionIcon = secondOptionIcon;
        this.thirdOptionIcon = thirdOptionIcon;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
        this.thirdOptionText = thirdOptionText;
    }

    /** The video player screen. */
    public DialogBinding(Object root, Object progressBar, Object backButton, Object actionButton, Object adContainer,
            Object playerView, Object frameLayout) {
        // Here root is the first argument; the dialog and option slots stay null.
        this.root = root;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.adContainer = adContainer;
        this.playerView = playerView;
        this.frameLayout = frameLayout;
    }

    public static DialogBinding bind(LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes have nothing to apply against; the
        // dialog that shows this view has to size it.
        View view = inflater.inflate(R.layout.dialog_input, null, false);
        DialogBinding binding = new DialogBinding(view);
        // The input dialog uses titleText and closeButton, the same slots as the clear-cache
        // dialog, but its other slots differ from that dialog's.
        binding.titleText = requireView(R.id.tv_input_title, view);
        binding.inputView = requireView(R.id.et_input, view);
        binding.spinnerView = requireView(R.id.sp_storage, view);
        binding.confirmButton = requireView(R.id.tv_input_confirm, view);
        binding.closeButton = requireView(R.id.iv_input_close, view);
        return binding;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_clear_cache, null, false);
        DialogBinding binding = new DialogBinding(view);
        // The clear-cache dialog fills actionRow rather than confirmButton, so code written for
        // the input dialog's confirmButton gets null here.
        binding.titleText = requireView(R.id.tv_clear_title, view);
        binding.bodyText = requireView(R.id.tv_clear_body, view);
        binding.footerText = requireView(R.id.tv_clear_footer, view);
        binding.closeButton = requireView(R.id.iv_clear_close, view);
        binding.actionRow = requireView(R.id.ll_clear_confirm, view);
        return binding;
    }

    public static DialogBinding inflateDialog(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_delete_items, null, false);
        DialogBinding binding = new DialogBinding(view);
        // The delete dialog uses the short slot names title, message, cancel and confirm, not
        // titleText or closeButton, which stay null here.
        binding.title = requireView(R.id.tv_delete_title, view);
        binding.message = requireView(R.id.tv_delete_message, view);
        binding.cancel = requireView(R.id.iv_delete_cancel, view);
        binding.confirm = requireView(R.id.ll_delete_confirm, view);
        return binding;
    }

    public static DialogBinding inflatePopup(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_hide_folder_details, null, false);
        DialogBinding binding = new DialogBinding(view);
        // In the popup the slots title, message, cancel, option and confirm hold its five entries
        // in order, first to fifth, whatever their names say; option is set by no other factory.
        binding.title = requireView(R.id.tv_popup_first, view);
        binding.message = requireView(R.id.tv_popup_second, view);
        binding.cancel = requireView(R.id.tv_popup_third, view);
        binding.option = requireView(R.id.tv_popup_fourth, view);
        binding.confirm = requireView(R.id.tv_popup_fifth, view);
        return binding;
    }

    /**
     * Turns a null from d_2.l into an exception whose message holds the id's resource name.
     */
    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
