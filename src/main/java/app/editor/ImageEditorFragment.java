/*
 * Full-screen editor dialog that shows a source image and a preview inside a crop frame on a
 * canvas. Three tabs, wired to ToolbarClickListener, switch among a ratio list, a sticker list and
 * a color panel. Picking a ratio resizes the frame to the largest size of that ratio that fits the
 * screen width and canvas height, then centers it with constraints. Saving snapshots the frame
 * into a DuplicateTask, and setLoadingVisible shows an overlay meanwhile. Both bitmaps must be set
 * before onCreateView, and onDestroyView drops them unless the activity is only being recreated.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntPair;
import app.gallery.ui.RatioAdapter;
import app.gallery.ui.RatioSelectionListener;
import app.ui2.AlbumAdapter2;

import com.lanbetec.photography.manager.android.Activity.DuplicateTask;
import com.lanbetec.photography.manager.android.Activity.MultiTypeListAdapter;
import com.lanbetec.photography.manager.android.R;

import compat.ContextHolder;

import java.util.ArrayList;

import androidx.constraintlayout.widget.ConstraintSet;

import prefs.PrefsHelper;

import trimmer.TrimmerSeekListener;

public class ImageEditorFragment extends DialogFragment implements RatioSelectionListener {
    public TextView ratioTab;
    public TextView tabColor;
    public TextView colorTab;
    public RecyclerView ratioList;
    public RecyclerView stickerList;
    public LinearLayout colorPanel;
    public ConstraintLayout canvasLayout;
    public FrameLayout cropFrame;
    public ImageView previewImage;
    public ImageView sourceImage;
    public EditImageCallback adapter;
    public Bitmap sourceBitmap;
    /**
     * Shown in previewImage and recycled by this fragment in onDestroyView, so the bitmap is
     * unusable after the dialog closes for good.
     */
    public Bitmap resultBitmap;
    public RelativeLayout loadingLayout;
    /**
     * Static context that ToolbarClickListener uses to build its confirmation dialog. It must be
     * set before confirming while dialogShownCount is above zero.
     */
    public static ContextHolder appContext;
    /**
     * Read by ToolbarClickListener: above zero, confirming shows a dialog first; at zero or below,
     * confirming saves directly.
     */
    public static int dialogShownCount;

    @Override // app.gallery.ui.RatioSelectionListener
    public final void onRatioSelected(IntPair ratio) {
        int[] size;
        Display defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Uses the canvas's current laid-out height, so this relies on layout having already run;
        // before that, the height reads 0.
        int height = this.canvasLayout.getHeight();
        int ratioHeight = ratio.second;
        int ratioWidth = ratio.first;
        // Fit the frame to the chosen ratio inside the screen width and canvas height
        if (ratioHeight > ratioWidth) {
            // Portrait ratio: the width is scaled from the canvas height. For example, 9:16 with a
            // height of 1600 gives (9/16)*1600 = 900, which fits a 1080-wide screen, so the frame
            // is 900x1600.
            int fittedWidth = (int) (((ratioWidth * 1.0f) / ratioHeight) * height);
            int screenWidth = point.x;
            if (fittedWidth < screenWidth) {
                size = new int[]{fittedWidth, height};
            } else {
                // If that width exceeds the screen, the width is clamped to the screen and the
                // height is derived from it. For example, a 720-wide screen with 9:16 gives 720 /
                // 0.5625 = 1280.
                size = new int[]{screenWidth, (int) (screenWidth / ((ratioWidth * 1.0f) / ratioHeight))};
            }
        } else {
            int screenWidth = point.x;
            // Square or landscape ratio: the height is derived from the full screen width first.
            // For example, 4:3 on a 1080-wide screen gives 1080 / (4/3) = 810.
            int fittedHeight = (int) (screenWidth / ((ratioWidth * 1.0f) / ratioHeight));
            if (fittedHeight > height) {
                // If that height exceeds the canvas, the height is clamped to the canvas instead
                // and the width is scaled down from it.
                size = new int[]{(int) (((ratioWidth * 1.0f) / ratioHeight) * height), height};
            } else {
                size = new int[]{screenWidth, fittedHeight};
            }
        }
        // Fresh layout params carry no constraints, which is why all four sides are reconnected
        // below.
        this.cropFrame.setLayoutParams(new ConstraintLayout.LayoutParams(size[0], size[1]));
        ConstraintSet layoutConstraints = new ConstraintSet();
        layoutConstraints.clone(this.canvasLayout);
        // Constants 3, 1, 4 and 2 are top, left, bottom and right. Tying each side of the frame to
        // the same side of the canvas centers the frame both ways.
        layoutConstraints.connect(this.cropFrame.getId(), 3, this.canvasLayout.getId(), 3);
        layoutConstraints.connect(this.cropFrame.getId(), 1, this.canvasLayout.getId(), 1);
        layoutConstraints.connect(this.cropFrame.getId(), 4, this.canvasLayout.getId(), 4);
        layoutConstraints.connect(this.cropFrame.getId(), 2, this.canvasLayout.getId(), 2);
        layoutConstraints.applyTo(this.canvasLayout);
        this.canvasLayout.setConstraintSet(null);
        this.canvasLayout.requestLayout();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, 2131951931);
        setRetainInstance(true);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131558499, viewGroup, false);
        // Any exception below is caught and ignored, so the inflated view is still returned, with
        // only the parts wired before the failure.
        try {
            RatioAdapter ratioAdapter = new RatioAdapter();
            ratioAdapter.listener = this;
            this.loadingLayout = (RelativeLayout) view.findViewById(R.id.relativeLoading);
            this.loadingLayout.setVisibility(View.GONE);
            this.ratioList = (RecyclerView) view.findViewById(R.id.ratioList);
            getContext();
            this.ratioList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            this.ratioList.setAdapter(ratioAdapter);
            this.stickerList = (RecyclerView) view.findViewById(R.id.recycler_stickers);
            getContext();
            this.stickerList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            this.stickerList.setAdapter(new AlbumAdapter2(getContext(), this));
            this.stickerList.setVisibility(View.GONE);
            TextView textView = (TextView) view.findViewById(R.id.tabRatio);
            this.ratioTab = textView;
            textView.setOnClickListener(new ToolbarClickListener(this, 0));
            TextView textView2 = (TextView) view.findViewById(R.id.tabSticker);
            this.tabColor = textView2;
            textView2.setOnClickListener(new ToolbarClickListener(this, 1));
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.colorContainer);
            this.colorPanel = linearLayout;
            linearLayout.setVisibility(View.GONE);
            TextView textView3 = (TextView) view.findViewById(R.id.tabColor);
            this.colorTab = textView3;
            textView3.setOnClickListener(new ToolbarClickListener(this, 2));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_color);
            getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            recyclerView.setHasFixedSize(true);
            getContext();
            MultiTypeListAdapter colorAdapter = new MultiTypeListAdapter(2);
            // A transparent entry is inserted at index 0 of the list returned by PrefsHelper, so
            // it becomes the first swatch.
            ArrayList colors = PrefsHelper.getColorList();
            colorAdapter.items = colors;
            colorAdapter.host = this;
            colors.add(0, "#00000000");
            recyclerView.setAdapter(colorAdapter);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            this.sourceImage = imageView;
            imageView.setImageBitmap(this.sourceBitmap);
            this.sourceImage.setAdjustViewBounds(true);
            ((SeekBar) view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new TrimmerSeekListener(this, 1));
            Display defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            this.canvasLayout = (ConstraintLayout) view.findViewById(R.id.canvaslayout);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.previewImage);
            this.previewImage = imageView2;
            imageView2.setImageBitmap(this.resultBitmap);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.crop_frame);
            this.cropFrame = frameLayout;
            int screenWidth = point.x;
            // The frame starts as a square as wide as the screen, the 1:1 case, until a ratio is
            // picked.
            frameLayout.setLayoutParams(new ConstraintLayout.LayoutParams(screenWidth, screenWidth));
            ConstraintSet layoutConstraints = new ConstraintSet();
            layoutConstraints.clone(this.canvasLayout);
            layoutConstraints.connect(this.cropFrame.getId(), 3, this.canvasLayout.getId(), 3);
            layoutConstraints.connect(this.cropFrame.getId(), 1, this.canvasLayout.getId(), 1);
            layoutConstraints.connect(this.cropFrame.getId(), 4, this.canvasLayout.getId(), 4);
            layoutConstraints.connect(this.cropFrame.getId(), 2, this.canvasLayout.getId(), 2);
            layoutConstraints.applyTo(this.canvasLayout);
            this.canvasLayout.setConstraintSet(null);
            this.canvasLayout.requestLayout();
            view.findViewById(R.id.btnCancelCrop).setOnClickListener(new ToolbarClickListener(this, 3));
            view.findViewById(R.id.btnConfirmCrop).setOnClickListener(new ToolbarClickListener(this, 4));
        } catch (Exception ignored) {
        }
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDestroyView() {
        super.onDestroyView();
        // During a configuration change the retained fragment keeps both bitmaps for the recreated
        // view, so nothing is released.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        Bitmap bitmap = this.resultBitmap;
        // resultBitmap is recycled only while it is still live, then nulled so a later pass skips
        // it. sourceBitmap is only dropped, never recycled here.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.resultBitmap.recycle();
            this.resultBitmap = null;
        }
        this.sourceBitmap = null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    public final void saveCanvasImage() {
        // Refresh the drawing cache before handing it to the task
        this.cropFrame.setDrawingCacheEnabled(false);
        this.cropFrame.setDrawingCacheEnabled(true);
        // The snapshot is the frame's own cache bitmap, passed as the single input of a
        // DuplicateTask built with code 2.
        new DuplicateTask(this, 2).execute((Object[]) new Bitmap[]{this.cropFrame.getDrawingCache(false)});
    }

    public final void setLoadingVisible(boolean visible) {
        // Besides requiring attachment, this also skips the change while the activity is
        // finishing, unlike the crop dialog's version.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            // Flag 16 (FLAG_NOT_TOUCHABLE) blocks input while loading
            if (visible) {
                requireActivity().getWindow().setFlags(16, 16);
                this.loadingLayout.setVisibility(0);
                return;
            }
            requireActivity().getWindow().clearFlags(16);
            this.loadingLayout.setVisibility(8);
        }
    }
}
