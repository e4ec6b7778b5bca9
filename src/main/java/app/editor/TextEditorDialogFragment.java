/*
 * Full-screen dialog for typing a short text and styling it, with a live preview. The styles it
 * edits are font, size, text color or texture, opacity, background color, alpha, corners, padding
 * and alignment, all kept in one TextStickerConfig. onCreate retains the instance, and
 * onCreateDialog and onStart set up the window. onViewCreated then builds a default config if none
 * exists, binds the views, fills the color and texture lists, attaches adapters and listeners, and
 * calls applyTextStyle to draw the preview. onClick switches between the keyboard, text, font and
 * style panels and loads each panel's controls from the config. Every view field is bound in
 * onViewCreated, so onClick and applyTextStyle rely on it having run first.
 */
package app.editor;

import tasks.IntValueRunnable;

import androidx.core.view.ViewCompat;

import androidx.core.content.ContextCompat;

import app.gallery.ui.AlbumAdapter;

import app.sidesheet.ScanDoneRunnable;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import sticker.CarouselAdapter;
import sticker.ColorItem;
import sticker.TextStickerConfig;
import sticker.TextureItem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.SearchTextWatcher;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.CarouselPicker;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.CustomEditText;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.MyUtils.ColorSeekBar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

public class TextEditorDialogFragment extends DialogFragment implements View.OnClickListener {
    public static boolean sVisible = false;
    /**
     * Assigned from outside; the only call made on it here is reset(), when confirm is pressed
     * while textStyle.text is still null.
     */
    public TextStyleCallback listener;
    public LinearLayout toolbarLayout, toolsContainer;
    public ScrollView stylePanel, fontPanel, textPanel;
    public TextView previewText;
    public RecyclerView fontRecyclerView, textureRecyclerView;
    public CustomEditText inputEditText;
    public ImageView keyboardButton, fontButton, styleButton, textButton, confirmButton, alignLeftButton, alignCenterButton, alignRightButton;
    public InputMethodManager inputMethodManager;
    public AppCompatCheckBox fullWidthCheckBox;
    public SwitchCompat backgroundSwitch;
    /**
     * colorList feeds both the text-color and background-color carousels, so a color index means
     * the same swatch in either. Example: index 16 is "#ffffff" and index 21 is "#000000".
     */
    public ArrayList<ColorItem> colorList; public ArrayList<TextureItem> textureList;
    public ColorSeekBar textColorSeekBar, backgroundColorSeekBar;
    public CarouselPicker colorPicker, backgroundColorPicker, texturePicker;
    public SeekBar opacitySeekBar, textSizeSeekBar, cornerRadiusSeekBar, paddingHorizontalSeekBar, paddingVerticalSeekBar, backgroundAlphaSeekBar;
    /**
     * The style being edited and the single source that applyTextStyle and the panel buttons read
     * from. Because the instance is retained, it survives view recreation, and onViewCreated only
     * builds defaults when it is still null.
     */
    public TextStickerConfig textStyle;
    /**
     * Their selectedPosition fields are set from fontIndex and shadowIndex each time the font
     * panel opens.
     */
    public AlbumAdapter fontAdapter, textureAdapter;
    /**
     * When textStyle.shader is set, opening the style panel shows gradientPanel and hides
     * solidColorPanel; otherwise their visibility is left as it was.
     */
    public View gradientPanel, solidColorPanel, separatorView;

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Any exception in a branch, including the NullPointerException from
        // Objects.requireNonNull below, is caught and only printed, so a failed click leaves the
        // UI as far as it got.
        try {
            // The selected state is cleared first, so each branch marks only its own button. The
            // alignment buttons never become selected themselves; they select textButton instead.
            clearButtonSelection();
            switch (view.getId()) {
                // styleButton. Opening the style panel needs non-empty text; null or empty text
                // falls through to the toast below and nothing else changes.
                case 2131362028:
                    String styleText = this.textStyle.text;
                    if (styleText != null) {
                        if (styleText.length() != 0) {
                            this.textPanel.setVisibility(View.GONE);
                            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            this.stylePanel.setVisibility(View.VISIBLE);
                            clearButtonSelection();
                            // Disabling focus and clicks on the edit text keeps it from regaining
                            // focus and bringing the keyboard back while a panel is showing.
                            this.inputEditText.setFocusable(false);
                            this.inputEditText.setFocusableInTouchMode(false);
                            this.inputEditText.setClickable(false);
                            this.styleButton.setSelected(true);
                            this.fontPanel.setVisibility(View.GONE);
                            this.inputEditText.setVisibility(View.GONE);
                            this.colorPicker.setCurrentItem(this.textStyle.textColorIndex);
                            this.texturePicker.setCurrentItem(this.textStyle.textureIndex);
                            // The opacity bar is inverted relative to alpha. Example: textAlpha
                            // 255 gives progress 0, and textAlpha 200 gives progress 55. The same
                            // rule applies to backgroundAlpha two lines below.
                            this.opacitySeekBar.setProgress(255 - this.textStyle.textAlpha);
                            this.backgroundSwitch.setChecked(this.textStyle.hasBackground);
                            this.backgroundColorPicker.setCurrentItem(this.textStyle.backgroundColorIndex);
                            this.backgroundAlphaSeekBar.setProgress(255 - this.textStyle.backgroundAlpha);
                            this.fullWidthCheckBox.setChecked(this.textStyle.fullWidth);
                            this.cornerRadiusSeekBar.setProgress(this.textStyle.cornerRadius);
                            this.paddingHorizontalSeekBar.setProgress(this.textStyle.paddingWidth);
                            this.paddingVerticalSeekBar.setProgress(this.textStyle.paddingHeight);
                            this.backgroundSwitch.setChecked(this.textStyle.hasBackground);
                            // Both outcomes return; a shader only decides which color sub-panel is
                            // visible.
                            if (this.textStyle.shader != null) {
                                this.gradientPanel.setVisibility(View.VISIBLE);
                                this.solidColorPanel.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                    }
                    Toast.makeText(getContext(), requireContext().getResources().getString(2131886543), 0).show();
                    return;
                // textButton. It opens the text panel that holds the alignment buttons and needs
                // non-empty text, the same as the style panel.
                case 2131362027:
                    String panelText = this.textStyle.text;
                    if (panelText != null) {
                        if (panelText.length() != 0) {
                            this.textButton.setSelected(true);
                            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            this.inputEditText.setVisibility(View.GONE);
                            this.textPanel.setVisibility(View.VISIBLE);
                            this.stylePanel.setVisibility(View.GONE);
                            this.fontPanel.setVisibility(View.GONE);
                            return;
                        }
                    }
                    Toast.makeText(getContext(), requireContext().getResources().getString(2131886543), 0).show();
                    return;
                default:
                    return;
                // fontButton. Besides showing the font panel, it loads the size bar and both
                // adapter selections from the config.
                case 2131362030:
                    String fontText = this.textStyle.text;
                    if (fontText != null) {
                        if (fontText.length() != 0) {
                            this.textPanel.setVisibility(View.GONE);
                            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            this.fontPanel.setVisibility(View.VISIBLE);
                            this.stylePanel.setVisibility(View.GONE);
                            this.inputEditText.setVisibility(View.GONE);
                            clearButtonSelection();
                            this.inputEditText.setFocusable(false);
                            this.inputEditText.setFocusableInTouchMode(false);
                            this.inputEditText.setClickable(false);
                            this.fontButton.setSelected(true);
                            this.textSizeSeekBar.setProgress(this.textStyle.textSize);
                            this.fontAdapter.selectedPosition = this.textStyle.fontIndex;
                            this.textureAdapter.selectedPosition = this.textStyle.shadowIndex;
                            return;
                        }
                    }
                    Toast.makeText(getContext(), requireContext().getResources().getString(2131886543), 0).show();
                    return;
                // alignCenterButton. The value stored in textStyle.textAlign is the same View
                // alignment constant passed to setTextAlignment, so applyTextStyle can reapply it
                // directly; here it is 3.
                case 2131362280:
                    this.clearButtonSelection();
                    this.textButton.setSelected(true);
                    this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    this.textStyle.textAlign = 3;
                    this.previewText.setTextAlignment(3);
                    TextView textView = this.previewText;
                    // The text is set twice, first with a trailing space and then trimmed, so the
                    // preview receives a changed text and is set again. Leading and trailing
                    // whitespace is removed from the preview as a result. The other two alignment
                    // branches do the same.
                    textView.setText(this.previewText.getText().toString().trim() + " ");
                    this.previewText.setText(this.previewText.getText().toString().trim());
                    return;
                // alignLeftButton; it stores and applies alignment value 2.
                case 2131362279:
                    this.clearButtonSelection();
                    this.textButton.setSelected(true);
                    this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    this.textStyle.textAlign = 2;
                    this.previewText.setTextAlignment(2);
                    TextView textView2 = this.previewText;
                    textView2.setText(this.previewText.getText().toString().trim() + " ");
                    this.previewText.setText(this.previewText.getText().toString().trim());
                    return;
                // alignRightButton; it stores and applies alignment value 4, the same value
                // onViewCreated uses as the default.
                case 2131362278:
                    this.clearButtonSelection();
                    this.textButton.setSelected(true);
                    this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    this.textStyle.textAlign = 4;
                    this.previewText.setTextAlignment(4);
                    TextView textView3 = this.previewText;
                    textView3.setText(this.previewText.getText().toString().trim() + " ");
                    this.previewText.setText(this.previewText.getText().toString().trim());
                    return;
                // confirmButton. If textStyle.text is set, the edit text must hold at least one
                // character. When it does, the keyboard is hidden and a ScanDoneRunnable is posted
                // 500 ms later on the looper of the thread that created the Handler. If
                // textStyle.text is null, the listener is reset and the dialog closes without
                // checking the edit text.
                case 2131362564:
                    if (this.textStyle.text != null) {
                        clearButtonSelection();
                        Objects.requireNonNull(this.inputEditText.getText());
                        if (this.inputEditText.getText().length() >= 1) {
                            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            new Handler().postDelayed(new ScanDoneRunnable(this, 21), 500);
                            return;
                        }
                        // Shown when textStyle.text is non-null but the edit text is empty; the
                        // dialog stays open.
                        Toast.makeText(getContext(), requireContext().getResources().getString(2131886543), 0).show();
                        return;
                    }
                    this.listener.reset();
                    dismiss();
                    return;
                // keyboardButton. It reverses what the panel buttons do: it makes the edit text
                // focusable, visible and focused again, hides every panel and asks the keyboard to
                // show (flag 1 is SHOW_IMPLICIT).
                case 2131362597:
                    this.textPanel.setVisibility(View.GONE);
                    clearButtonSelection();
                    this.inputEditText.setFocusable(true);
                    this.inputEditText.setFocusableInTouchMode(true);
                    this.inputEditText.setClickable(true);
                    this.inputEditText.setVisibility(View.VISIBLE);
                    this.inputEditText.requestFocus();
                    this.keyboardButton.setSelected(true);
                    this.fontPanel.setVisibility(View.GONE);
                    this.stylePanel.setVisibility(View.GONE);
                    this.toolsContainer.invalidate();
                    this.inputMethodManager.toggleSoftInput(1, 0);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retaining the instance keeps textStyle and the other fields across configuration changes,
     * which is why onViewCreated checks textStyle for null instead of always resetting it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131951931);
        setRetainInstance(true);
    }

    /**
     * The dialog cannot be closed by a touch outside it. Soft input mode 16 is
     * SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard appears instead of sliding
     * under it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(16);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558493, viewGroup, false);
    }

    /**
     * A window-insets listener goes on the decor view each time the fragment resumes; the
     * ColorSelectListener is built with this fragment and tag 2.
     */
    @Override
    public final void onResume() {
        super.onResume();
        View decorView = requireDialog().getWindow().getDecorView();
        ColorSelectListener colorSelectListener = new ColorSelectListener(this, 2);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, colorSelectListener);
    }

    /**
     * setCancelable(false) also blocks the back key. The window is stretched to MATCH_PARENT in
     * both directions and given a transparent background.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The defaults apply only on first creation. The dark-theme flag in the "Gallery"
        // preferences picks white or black text, and the index fields point into colorList and the
        // texture carousel as filled below.
        if (this.textStyle == null) {
            TextStickerConfig textStyle = new TextStickerConfig();
            textStyle.textSize = 30;
            textStyle.textAlign = 4;
            textStyle.fontName = "00.ttf";
            if (MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).getBoolean("DarkTheme", false)) {
                textStyle.textColor = Color.WHITE;
            } else {
                textStyle.textColor = Color.BLACK;
            }
            textStyle.textAlpha = 255;
            textStyle.backgroundAlpha = 255;
            textStyle.paddingWidth = 12;
            textStyle.textureIndex = 7;
            textStyle.backgroundColorIndex = 21;
            textStyle.textColorIndex = 16;
            textStyle.fontIndex = 0;
            textStyle.hasBackground = false;
            textStyle.cornerRadius = 8;
            textStyle.textAlign = 4;
            this.textStyle = textStyle;
        }
        // Every view field is bound here; the onClick cases compare against the same ids used for
        // keyboardButton, fontButton, styleButton, textButton, the three alignment buttons and
        // confirmButton.
        this.inputEditText = view.findViewById(2131361876);
        this.keyboardButton = view.findViewById(2131362597);
        this.fontButton = view.findViewById(2131362030);
        this.styleButton = view.findViewById(2131362028);
        this.textPanel = view.findViewById(2131362575);
        this.textButton = view.findViewById(2131362027);
        this.alignCenterButton = view.findViewById(2131362280);
        this.alignLeftButton = view.findViewById(2131362279);
        this.alignRightButton = view.findViewById(2131362278);
        this.confirmButton = view.findViewById(2131362564);
        this.fontPanel = view.findViewById(2131362031);
        this.toolsContainer = view.findViewById(2131361877);
        this.toolbarLayout = view.findViewById(2131362370);
        this.fontRecyclerView = view.findViewById(2131362199);
        this.textureRecyclerView = view.findViewById(2131362591);
        this.stylePanel = view.findViewById(2131362029);
        this.colorPicker = view.findViewById(2131362052);
        this.textColorSeekBar = view.findViewById(2131362054);
        this.texturePicker = view.findViewById(2131362678);
        this.solidColorPanel = view.findViewById(2131362225);
        this.gradientPanel = view.findViewById(2131362226);
        this.opacitySeekBar = view.findViewById(2131362682);
        this.previewText = view.findViewById(2131362505);
        this.backgroundSwitch = view.findViewById(2131362650);
        this.separatorView = view.findViewById(2131362224);
        this.backgroundColorPicker = view.findViewById(2131361903);
        this.backgroundColorSeekBar = view.findViewById(2131361908);
        this.paddingHorizontalSeekBar = view.findViewById(2131361907);
        this.paddingVerticalSeekBar = view.findViewById(2131361905);
        this.fullWidthCheckBox = view.findViewById(2131361904);
        this.backgroundAlphaSeekBar = view.findViewById(2131361906);
        this.textSizeSeekBar = view.findViewById(2131362674);
        this.cornerRadiusSeekBar = view.findViewById(2131361902);
        clearButtonSelection();
        // The input is capped at 50 characters; longer pastes are cut by the filter.
        this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        this.toolbarLayout.setVisibility(View.VISIBLE);
        this.inputEditText.setDialogFragment(this);
        this.keyboardButton.setOnClickListener(this);
        this.fontButton.setOnClickListener(this);
        this.styleButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
        this.alignRightButton.setOnClickListener(this);
        this.alignCenterButton.setOnClickListener(this);
        this.alignLeftButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.fontPanel.setVisibility(View.GONE);
        this.stylePanel.setVisibility(View.GONE);
        this.gradientPanel.setVisibility(View.GONE);
        this.paddingHorizontalSeekBar.setProgress(this.textStyle.paddingWidth);
        // This list has 37 entries, and its order is the meaning of textColorIndex and
        // backgroundColorIndex, so reordering or inserting items changes which color a stored
        // index selects.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ColorItem("#f1948a"));
        arrayList.add(new ColorItem("#e74c3c"));
        arrayList.add(new ColorItem("#DC143C"));
        arrayList.add(new ColorItem("#FF0000"));
        arrayList.add(new ColorItem("#bb8fce"));
        arrayList.add(new ColorItem("#8e44ad"));
        arrayList.add(new ColorItem("#6c3483"));
        arrayList.add(new ColorItem("#FF00FF"));
        arrayList.add(new ColorItem("#3498db"));
        arrayList.add(new ColorItem("#2874a6"));
        arrayList.add(new ColorItem("#1b4f72"));
        arrayList.add(new ColorItem("#0000FF"));
        arrayList.add(new ColorItem("#73c6b6"));
        arrayList.add(new ColorItem("#16a085"));
        arrayList.add(new ColorItem("#117a65"));
        arrayList.add(new ColorItem("#0b5345"));
        arrayList.add(new ColorItem("#ffffff"));
        arrayList.add(new ColorItem("#D7DBDC"));
        arrayList.add(new ColorItem("#bdc3c7"));
        arrayList.add(new ColorItem("#909497"));
        arrayList.add(new ColorItem("#626567"));
        arrayList.add(new ColorItem("#000000"));
        arrayList.add(new ColorItem("#239b56"));
        arrayList.add(new ColorItem("#186a3b"));
        arrayList.add(new ColorItem("#f8c471"));
        arrayList.add(new ColorItem("#f39c12"));
        arrayList.add(new ColorItem("#FFA500"));
        arrayList.add(new ColorItem("#FFFF00"));
        arrayList.add(new ColorItem("#7e5109"));
        arrayList.add(new ColorItem("#e59866"));
        arrayList.add(new ColorItem("#d35400"));
        arrayList.add(new ColorItem("#a04000"));
        arrayList.add(new ColorItem("#6e2c00"));
        arrayList.add(new ColorItem("#808b96"));
        arrayList.add(new ColorItem("#2c3e50"));
        arrayList.add(new ColorItem("#212f3d"));
        arrayList.add(new ColorItem("#17202a"));
        this.colorList = arrayList;

        // Texture images bundled in assets as text_texture/1.jpg .. 15.jpg
        ArrayList arrayList2 = new ArrayList();
        // Each texture that fails to open or is not a BitmapDrawable is skipped. The list can then
        // hold fewer than 15 items, and every later index shifts down by one.
        for (int i = 0; i < 15; i++) {
            try (InputStream stream = requireContext().getAssets().open("text_texture/" + (i + 1) + ".jpg")) {
                Drawable drawable = Drawable.createFromStream(stream, null);
                TextureItem texturePicker = new TextureItem();
                texturePicker.drawable = drawable;
                texturePicker.bitmap = ((BitmapDrawable) drawable).getBitmap();
                arrayList2.add(texturePicker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.textureList = arrayList2;
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        // The manager is obtained after the edit text is bound and before any click can arrive,
        // because every onClick branch uses it to hide or show the keyboard.
        this.inputMethodManager = (InputMethodManager) requireActivity().getSystemService("input_method");
        this.inputEditText.requestFocus();
        this.inputEditText.setTextSize(20.0f);
        this.inputEditText.setTextAlignment(4);
        this.inputEditText.setTextColor(ContextCompat.getColor(requireContext(), 2131099734));
        this.keyboardButton.setSelected(true);
        RecyclerView recyclerView = this.fontRecyclerView;
        getContext();
        // Orientation 0 makes both recycler views scroll horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // The font and texture adapters both get this fragment as their fragment field. They
        // differ by their second argument and their item source.
        AlbumAdapter fontAdapter = new AlbumAdapter(getContext(), 0, c_2.x());
        this.fontAdapter = fontAdapter;
        fontAdapter.fragment = this;
        this.fontRecyclerView.setAdapter(fontAdapter);
        RecyclerView recyclerView2 = this.textureRecyclerView;
        getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        AlbumAdapter albumAdapter = new AlbumAdapter(getContext(), 1, TextStickerConfig.getTextureItems());
        this.textureAdapter = albumAdapter;
        albumAdapter.fragment = this;
        this.textureRecyclerView.setAdapter(albumAdapter);
        this.colorPicker.setAdapter(new CarouselAdapter(getContext(), this.colorList));
        // The integer given to each shared listener class tells apart the controls it is attached
        // to: 0, 1 and 2 for the three carousels, and 0 to 5 for the six seek bars.
        this.colorPicker.addOnPageChangeListener(new ColorPagerListener(this, 0));
        this.textColorSeekBar.setOnColorChangeListener(new ColorSelectListener(this, 0));
        this.texturePicker.setAdapter(new CarouselAdapter(getContext(), this.textureList));
        this.texturePicker.addOnPageChangeListener(new ColorPagerListener(this, 1));
        this.opacitySeekBar.setOnSeekBarChangeListener(new TextAttributeSeekListener(this, 1));
        this.inputEditText.addTextChangedListener(new SearchTextWatcher(this, 1));
        this.backgroundSwitch.setOnCheckedChangeListener(new ToggleChangeListener(this, 0));
        this.backgroundColorPicker.setAdapter(new CarouselAdapter(getContext(), this.colorList));
        this.backgroundColorPicker.addOnPageChangeListener(new ColorPagerListener(this, 2));
        this.backgroundColorSeekBar.setOnColorChangeListener(new ColorSelectListener(this, 1));
        this.paddingHorizontalSeekBar.setOnSeekBarChangeListener(new TextAttributeSeekListener(this, 2));
        this.paddingVerticalSeekBar.setOnSeekBarChangeListener(new TextAttributeSeekListener(this, 3));
        this.fullWidthCheckBox.setOnCheckedChangeListener(new ToggleChangeListener(this, 1));
        this.backgroundAlphaSeekBar.setOnSeekBarChangeListener(new TextAttributeSeekListener(this, 4));
        this.textSizeSeekBar.setOnSeekBarChangeListener(new TextAttributeSeekListener(this, 5));
        this.cornerRadiusSeekBar.setOnSeekBarChangeListener(new TextAttributeSeekListener(this, 0));
        // Reuse a previously stored keyboard height, if any
        if (requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getInt("height_of_keyboard", -1) > 0) {
            int keyboardHeight = requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getInt("height_of_keyboard", -1);
            new Handler().post(new IntValueRunnable(this, keyboardHeight, 2));
        }
        // The preview is drawn once here from the config; the listeners attached above handle
        // later changes.
        applyTextStyle();
    }

    /**
     * Copies textStyle onto previewText. It is safe to call repeatedly because each property is
     * set from the config. Optional properties are applied only when set: full width, the
     * background with its alpha and corners, padding, text, shader, alignment icon and shadow.
     */
    public final void applyTextStyle() {
        // Full width switches the preview to MATCH_PARENT width, but nothing here switches it back
        // when fullWidth is false.
        if (this.textStyle.fullWidth) {
            this.previewText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        if (this.textStyle.hasBackground) {
            int backgroundColor = this.textStyle.backgroundColor;
            if (backgroundColor != 0) {
                this.previewText.setBackgroundColor(backgroundColor);
            }
            int backgroundAlpha = this.textStyle.backgroundAlpha;
            // An alpha below 255 replaces the plain color with the same RGB at that alpha.
            // Example: alpha 128 with background 0xFF2874A6 gives argb(128, 0x28, 0x74, 0xA6).
            if (backgroundAlpha < 255) {
                this.previewText.setBackgroundColor(Color.argb(backgroundAlpha, Color.red(this.textStyle.backgroundColor), Color.green(this.textStyle.backgroundColor), Color.blue(this.textStyle.backgroundColor)));
            }
            // A positive radius replaces the background again, this time with a rounded
            // GradientDrawable. Its color uses backgroundAlpha even when that is 255, so this
            // branch decides the final background whenever corners are set.
            if (this.textStyle.cornerRadius > 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((float) d_2.k(requireContext(), this.textStyle.cornerRadius));
                TextStickerConfig textStyle2 = this.textStyle;
                gradientDrawable.setColor(Color.argb(textStyle2.backgroundAlpha, Color.red(textStyle2.backgroundColor), Color.green(this.textStyle.backgroundColor), Color.blue(this.textStyle.backgroundColor)));
                this.previewText.setBackground(gradientDrawable);
            }
        }
        if (this.textStyle.paddingHeight > 0) {
            TextView textView = this.previewText;
            // Only the top and bottom padding change; the left and right padding are read back
            // from the view, so the horizontal values are kept.
            textView.setPadding(textView.getPaddingLeft(), this.textStyle.paddingHeight, this.previewText.getPaddingRight(), this.textStyle.paddingHeight);
            this.paddingVerticalSeekBar.setProgress(this.textStyle.paddingHeight);
        }
        if (this.textStyle.paddingWidth > 0) {
            TextView textView2 = this.previewText;
            textView2.setPadding(this.textStyle.paddingWidth, textView2.getPaddingTop(), this.textStyle.paddingWidth, this.previewText.getPaddingBottom());
            this.paddingHorizontalSeekBar.setProgress(this.textStyle.paddingWidth);
        }
        // The text is copied into both the preview and the edit text, with the cursor moved to the
        // end. A null text leaves both views as they are.
        if (this.textStyle.text != null) {
            this.previewText.setText(this.textStyle.text);
            this.inputEditText.setText(this.textStyle.text);
            CustomEditText customEditText = this.inputEditText;
            customEditText.setSelection(customEditText.getText().length());
        }
        if (this.textStyle.shader != null) {
            // Layer type 1 is LAYER_TYPE_SOFTWARE; the shader is then set on the preview's paint.
            this.previewText.setLayerType(1, null);
            this.previewText.getPaint().setShader(this.textStyle.shader);
        }
        // Only alignment values 4, 3 and 2 change textButton's icon; any other value leaves the
        // current icon in place.
        if (this.textStyle.textAlign == 4) {
            this.textButton.setImageDrawable(getResources().getDrawable(2131230988));
        } else if (this.textStyle.textAlign == 3) {
            this.textButton.setImageDrawable(getResources().getDrawable(2131230990));
        } else if (this.textStyle.textAlign == 2) {
            this.textButton.setImageDrawable(getResources().getDrawable(2131230989));
        }
        TextView textView3 = this.previewText;
        // This call replaces the horizontal padding set above, so the paddingWidth value passed
        // through d_2.k is the one that stays. It runs even when paddingWidth is 0.
        textView3.setPadding(d_2.k(requireContext(), this.textStyle.paddingWidth), this.previewText.getPaddingTop(), d_2.k(requireContext(), this.textStyle.paddingWidth), this.previewText.getPaddingBottom());
        this.previewText.setTextColor(this.textStyle.textColor);
        TextView textView4 = this.previewText;
        textView4.setTextAlignment(this.textStyle.textAlign);
        // The size is passed as a float through TextView.setTextSize, which treats it as scaled
        // pixels. Example: the default 30 becomes 30 sp.
        this.previewText.setTextSize((float) this.textStyle.textSize);
        c_2.K(requireContext(), this.previewText, this.textStyle.fontName);
        // The shadow is applied only when one is set. A null shadow leaves any shadow layer
        // already on the view unchanged.
        if (this.textStyle.shadow != null) {
            this.previewText.setShadowLayer(this.textStyle.shadow.radius, this.textStyle.shadow.dx, this.textStyle.shadow.dy, this.textStyle.shadow.color);
        }
        this.previewText.invalidate();
    }

    /**
     * Clears the selected state of the five tool buttons only; the three alignment buttons are not
     * touched here.
     */
    public final void clearButtonSelection() {
        this.keyboardButton.setSelected(false);
        this.fontButton.setSelected(false);
        this.styleButton.setSelected(false);
        this.textButton.setSelected(false);
        this.confirmButton.setSelected(false);
    }
}
