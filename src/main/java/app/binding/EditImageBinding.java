package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.RecyclerTabLayout;

/**
 * Views of the photo editor screen, as EditImageActivity looks them up. The screen's code reads
 * one view under several names; each group of names below is one view.
 */
public final class EditImageBinding {
    public final RelativeLayout root;
    /** The bottom area with the tool list. */
    public final LinearLayout bottomBar, bottomPanel, mainToolsLayout;
    /** Back. */
    public final ImageView iconButton;
    /** Save. */
    public final TextView labelText;
    /** Adds a text. */
    public final ImageView optionsButton;
    public final RelativeLayout optionsLayout;
    public final CardView bottomBarCard;
    /** The photo with its stickers. */
    public final PhotoEditorView photoEditorView, stickerView, imageView;
    /** The sticker categories, one tab per pager page. */
    public final RecyclerTabLayout tabLayout, toolList;
    public final LinearLayout tabBar, panelHeader, editPanelHeader;
    /** The editor's tools; the sticker tool hides them while its panel shows. */
    public final RecyclerView stickerList, toolbarView;
    /** Opacity of the selected sticker. */
    public final SeekBar stickerSeekBar, alphaSeekBar;
    public final LinearLayout subToolbar, subToolbarPanel, textBarPanel, stickerToolbar;
    /** The sticker picker: categories, pages and their title. */
    public final RelativeLayout toolPanel, editPanel, panelLayout, pagerContent;
    public final RelativeLayout editPanelBody, stickerOptions, optionsView, hostLayout;
    /** The sticker pages, one per category. */
    public final ViewPager viewPager;
    /** Opacity of the selected sticker, in the sticker picker. */
    public final SeekBar pagerSeekBar, opacitySeekBar;
    public final LinearLayout editPanelFooter;
    /** The name of the sticker category shown. */
    public final TextView titleView, toolNameView, toolTitle;
    /** The top bar with back and save. */
    public final RelativeLayout topPanel;
    /** Holds the photo editor. */
    public final FrameLayout contentFrame, imageContainer;

    public EditImageBinding(RelativeLayout root, LinearLayout bottomBar, ImageView iconButton, TextView labelText,
                            ImageView optionsButton, RelativeLayout optionsLayout, CardView bottomBarCard,
                            PhotoEditorView photoEditorView, RecyclerTabLayout tabLayout, LinearLayout tabBar,
                            RecyclerView stickerList, SeekBar stickerSeekBar, LinearLayout subToolbar,
                            RelativeLayout toolPanel, RelativeLayout editPanelBody, ViewPager viewPager,
                            SeekBar pagerSeekBar, LinearLayout editPanelFooter, TextView titleView,
                            RelativeLayout topPanel, FrameLayout contentFrame) {
        this.root = root;
        this.bottomBar = this.bottomPanel = this.mainToolsLayout = bottomBar;
        this.iconButton = iconButton;
        this.labelText = labelText;
        this.optionsButton = optionsButton;
        this.optionsLayout = optionsLayout;
        this.bottomBarCard = bottomBarCard;
        this.photoEditorView = this.stickerView = this.imageView = photoEditorView;
        this.tabLayout = this.toolList = tabLayout;
        this.tabBar = this.panelHeader = this.editPanelHeader = tabBar;
        this.stickerList = this.toolbarView = stickerList;
        this.stickerSeekBar = this.alphaSeekBar = stickerSeekBar;
        this.subToolbar = this.subToolbarPanel = this.textBarPanel = this.stickerToolbar = subToolbar;
        this.toolPanel = this.editPanel = this.panelLayout = this.pagerContent = toolPanel;
        this.editPanelBody = this.stickerOptions = this.optionsView = this.hostLayout = editPanelBody;
        this.viewPager = viewPager;
        this.pagerSeekBar = this.opacitySeekBar = pagerSeekBar;
        this.editPanelFooter = editPanelFooter;
        this.titleView = this.toolNameView = this.toolTitle = titleView;
        this.topPanel = topPanel;
        this.contentFrame = this.imageContainer = contentFrame;
    }

    public View getRoot() {
        return root;
    }
}
