/*
 * Applies a seek bar's progress as the opacity of the sticker currently selected in the edit view;
 * both modes do the same, and the touch-tracking callbacks do nothing.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.widget.SeekBar;

import sticker.Sticker;

public final class StickerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final EditImageActivity activity;

    public StickerSeekBarListener(EditImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void onPreviewStart(SeekBar bar) {
    }

    private final void onPreviewEnd(SeekBar bar) {
    }

    private final void onOpacityStart(SeekBar bar) {
    }

    private final void onOpacityEnd(SeekBar bar) {
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                Sticker currentSticker = activity.binding.photoEditorView.getCurrentSticker();
                if (currentSticker != null) {
                    // fromUser is ignored, so progress set from code changes the opacity just as a
                    // drag does; with no selected sticker the change is dropped.
                    currentSticker.setOpacity(progress);
                }
                return;
            }
            default: {
                Sticker currentSticker = activity.binding.photoEditorView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setOpacity(progress);
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        int mode = this.mode;
    }
}
