/*
 * Full-screen dialog for cropping a bitmap. A horizontal list of aspect ratios sets the crop
 * view's mode, and buttons rotate, flip, confirm or cancel through CropDialogClickListener. A
 * loading overlay covers the view while work runs. The caller must set bitmap before the view is
 * created, because onViewCreated hands it to the crop view. onCreateView registers this fragment
 * as the ratio adapter's listener, so ratio taps come back through onRatioSelected.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntPair;
import app.gallery.ui.RatioAdapter;
import app.gallery.ui.RatioSelectionListener;

import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.CropImageView;
import com.lanbetec.photography.manager.android.R;

import java.util.Arrays;

import sticker.CropMode;

public class CropDialogFragment extends DialogFragment implements RatioSelectionListener {
    /**
     * Image to crop. It is read only in onViewCreated, so assigning it later does not reach the
     * crop view.
     */
    public Bitmap bitmap;
    public CropImageView cropView;
    public EditImageActivity activity;
    public RelativeLayout overlayLayout;

    @Override // app.gallery.ui.RatioSelectionListener
    public final void onRatioSelected(IntPair pair) {
        // Turns back on the adapter-wide static flag that onCreateView switched off when it built
        // the list.
        RatioAdapter.showLabels = true;
        int ratioWidth = pair.first;
        int ratioHeight = pair.second;
        // 10:10 marks the free-form entry
        if (ratioWidth == 10 && ratioHeight == 10) {
            this.cropView.setCropMode(CropMode.FREE);
        } else {
            this.cropView.setCustomRatio(ratioWidth, ratioHeight);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, 2131951931);
        // Retaining the instance keeps bitmap, cropView and the other fields across a
        // configuration change instead of losing them with a recreated fragment.
        setRetainInstance(true);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558496, viewGroup, false);
        RatioAdapter ratioAdapter = new RatioAdapter(0);
        ratioAdapter.selectedIndex = 0;
        // The labels, icons and ratios are parallel by index across ten entries. Entry 0 pairs an
        // empty label with the 10:10 free-form ratio, entry 2 pairs "4:3" with IntPair(4, 3), and
        // so on.
        ratioAdapter.labels = new String[]{"", "1:1", "4:3", "3:4", "5:4", "4:5", "3:2", "2:3", "9:16", "16:9"};
        ratioAdapter.iconResIds = new Integer[]{Integer.valueOf(2131230951), Integer.valueOf(2131230994), Integer.valueOf(2131230999), 0, 0, Integer.valueOf(2131230994), 0, 0, 0, 0};
        ratioAdapter.ratios = Arrays.asList(new IntPair(10, 10), new IntPair(1, 1), new IntPair(4, 3), new IntPair(3, 4), new IntPair(5, 4), new IntPair(4, 5), new IntPair(3, 2), new IntPair(2, 3), new IntPair(9, 16), new IntPair(16, 9));
        // The initial selection is index 0, the free-form entry, which matches the FREE mode given
        // to the crop view below.
        ratioAdapter.selectedRatio = (IntPair) ratioAdapter.ratios.get(0);
        RatioAdapter.showLabels = false;
        ratioAdapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.ratioList);
        getContext();
        // Orientation 0 is horizontal, and false means not reversed, so the ratio entries scroll
        // in a single left-to-right row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.setAdapter(ratioAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        CropImageView cropImageView = (CropImageView) inflate.findViewById(R.id.cropImageView);
        this.cropView = cropImageView;
        cropImageView.setCropMode(CropMode.FREE);
        inflate.findViewById(R.id.freeFlip).setOnClickListener(new CropDialogClickListener(this, 0));
        inflate.findViewById(R.id.btnFlipHorizontal).setOnClickListener(new CropDialogClickListener(this, 1));
        inflate.findViewById(R.id.btnFlipVertical).setOnClickListener(new CropDialogClickListener(this, 2));
        inflate.findViewById(R.id.btnConfirmCrop).setOnClickListener(new CropDialogClickListener(this, 3));
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relativeLoading);
        this.overlayLayout = relativeLayout;
        relativeLayout.setVisibility(View.GONE);
        inflate.findViewById(R.id.btnCancelCrop).setOnClickListener(new CropDialogClickListener(this, 4));
        return inflate;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CropImageView cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);
        // The crop view is looked up again from the created view and given the bitmap here, after
        // onCreateView has already set its mode and listeners.
        this.cropView = cropImageView;
        cropImageView.setImageBitmap(this.bitmap);
    }

    public final void setLoadingVisible(boolean visible) {
        // Does nothing while the fragment is detached or has no activity, since requireActivity
        // would throw then.
        if (isAdded() && getActivity() != null) {
            // Flag 16 (FLAG_NOT_TOUCHABLE) blocks input while loading
            if (visible) {
                requireActivity().getWindow().setFlags(16, 16);
                this.overlayLayout.setVisibility(0);
            } else {
                requireActivity().getWindow().clearFlags(16);
                this.overlayLayout.setVisibility(8);
            }
        }
    }
}
