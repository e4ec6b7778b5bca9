/*
 * Builds and updates a MaterialButton's background. updateBackground reads the public style fields
 * and assembles a RippleDrawable whose content is an InsetDrawable around a LayerDrawable of a
 * surface stroke shape and a tinted, stroked background shape, with a white shape as its mask.
 * getShapeDrawable and getMaskLayer reach back into that tree, so setShapeAppearance and
 * updateTintColors can change layers in place. The fields must hold their values before
 * updateBackground runs, since it reads them while building. updatePadding records new top and
 * bottom insets, rebuilds unless updatedPadding is set, and shifts the padding to match.
 */
package app.widget;

import shape.ShapeModel;
import shape.ShapeableLayer;
import shape.ShapedDrawable;
import shape.ShapedDrawableState;

import compat.ViewSupport;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonAccess;
import cipher.CipherSetup;
import drawable.DrawableTints;
import ripple.RippleColors;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {

    public final MaterialButton button;
    public ShapeModel shapeAppearance;

    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;

    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;

    /**
     * When true, the surface stroke takes a theme-resolved colour; when false, its colour is 0,
     * fully transparent.
     */
    public boolean useSelectedTint = false;

    public ShapedDrawable rippleMask;
    public RippleDrawable rippleDrawable;

    public int elevation;
    /**
     * While false, updatePadding rebuilds the background so the new insets take effect.
     */
    public boolean updatedPadding = false;
    public boolean insetsApplied = false;
    public boolean checked;
    public boolean shadowEnabled = true;

    public MaterialButtonHelper(MaterialButton button, ShapeModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Null until a ripple with content and mask exists. With more than two layers the mask is read
     * from index 2, otherwise from index 1, the slot updateBackground gives it.
     */
    public final ShapeableLayer getMaskLayer() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return this.rippleDrawable.getNumberOfLayers() > 2
                ? (ShapeableLayer) this.rippleDrawable.getDrawable(2)
                : (ShapeableLayer) this.rippleDrawable.getDrawable(1);
    }

    // the inset layer holds the surface stroke at index 0 and the background at index 1
    public final ShapedDrawable getShapeDrawable(boolean z) {
        // z true returns the surface stroke layer and false returns the background. The casts rely
        // on the tree updateBackground builds, and null comes back when no ripple has been built.
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (ShapedDrawable)
                ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable())
                        .getDrawable(!z ? 1 : 0);
    }

    /**
     * The field is stored first so a later rebuild uses the model. Each existing layer then gets
     * it in place; with nothing built, only the field changes.
     */
    public final void setShapeAppearance(ShapeModel model) {
        this.shapeAppearance = model;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(model);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(model);
        }
        if (getMaskLayer() != null) {
            getMaskLayer().setShapeAppearanceModel(model);
        }
    }

    public final void updatePadding(int newInsetTop, int newInsetBottom) {
        WeakHashMap viewMap = ViewSupport.viewMap;
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        // The fields change before updateBackground runs, since the InsetDrawable it builds reads
        // insetTop and insetBottom.
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.updatedPadding) {
            updateBackground();
        }
        // Padding moves by each inset's change so content stays put inside the inset background:
        // paddingTop 20 with insetTop going from 6 to 10 becomes 20 + 10 − 6 = 24.
        materialButton.setPaddingRelative(paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
    }

    public final void updateBackground() {
        // Each call builds and installs a new drawable tree, so layer references fetched earlier
        // point at the replaced tree.
        ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        backgroundDrawable.initElevationOverlay(materialButton.getContext());
        DrawableTints.setTintList(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableTints.setTintMode(backgroundDrawable, mode);
        }
        float backgroundStrokeWidth = this.strokeWidth;
        ColorStateList backgroundStrokeColor = this.strokeColor;
        backgroundDrawable.drawableState.strokeWidth = backgroundStrokeWidth;
        backgroundDrawable.invalidateSelf();
        ShapedDrawableState backgroundState = backgroundDrawable.drawableState;
        // The colour is swapped, and onStateChange is run to resolve it for the current state,
        // only when the list reference differs.
        if (backgroundState.strokeColor != backgroundStrokeColor) {
            backgroundState.strokeColor = backgroundStrokeColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        ShapedDrawable surfaceStrokeDrawable = new ShapedDrawable(this.shapeAppearance);
        // Tint 0 leaves the fill transparent, so only this layer's stroke can show.
        surfaceStrokeDrawable.setTint(0);
        float surfaceStrokeWidth = this.strokeWidth;
        int surfaceStrokeColor = this.useSelectedTint ? CipherSetup.resolveColor(2130968895, materialButton) : 0;
        surfaceStrokeDrawable.drawableState.strokeWidth = surfaceStrokeWidth;
        surfaceStrokeDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
        ShapedDrawableState surfaceState = surfaceStrokeDrawable.drawableState;
        if (surfaceState.strokeColor != surfaceStrokeColors) {
            surfaceState.strokeColor = surfaceStrokeColors;
            surfaceStrokeDrawable.onStateChange(surfaceStrokeDrawable.getState());
        }
        ShapedDrawable maskDrawable = new ShapedDrawable(this.shapeAppearance);
        this.rippleMask = maskDrawable;
        // -1 is opaque white; the mask's opaque area limits the ripple to the button shape.
        DrawableTints.setTint(maskDrawable, -1);
        ColorStateList sanitizedRippleColor = RippleColors.sanitize(this.rippleColor);
        // This order fixes the indices getShapeDrawable uses: surface stroke at 0 and background
        // at 1. Reversing it would swap what getShapeDrawable(true) and getShapeDrawable(false)
        // return.
        Drawable[] layers = {surfaceStrokeDrawable, backgroundDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable((Drawable) layerDrawable, left, top, right, bottom);
        ShapedDrawable mask = this.rippleMask;
        this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetDrawable, mask);
        MaterialButtonAccess.setInternalBackground(materialButton, this.rippleDrawable);
        // Elevation and the button's current drawable state go to the background layer, so a new
        // background matches a pressed or checked button at once.
        ShapedDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.applyElevation(this.elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Refreshes stroke width and colours on the layers already built, without rebuilding. Nothing
     * happens before updateBackground, and the surface layer is touched only when the background
     * layer exists.
     */
    public final void updateTintColors() {
        ShapedDrawable shapeDrawable = getShapeDrawable(false);
        ShapedDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float backgroundStrokeWidth = this.strokeWidth;
            ColorStateList backgroundStrokeColor = this.strokeColor;
            shapeDrawable.drawableState.strokeWidth = backgroundStrokeWidth;
            shapeDrawable.invalidateSelf();
            ShapedDrawableState backgroundState = shapeDrawable.drawableState;
            if (backgroundState.strokeColor != backgroundStrokeColor) {
                backgroundState.strokeColor = backgroundStrokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                float surfaceStrokeWidth = this.strokeWidth;
                int surfaceStrokeColor = this.useSelectedTint ? CipherSetup.resolveColor(2130968895, this.button) : 0;
                shapeDrawable2.drawableState.strokeWidth = surfaceStrokeWidth;
                shapeDrawable2.invalidateSelf();
                ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
                ShapedDrawableState surfaceState = shapeDrawable2.drawableState;
                if (surfaceState.strokeColor != surfaceStrokeColors) {
                    surfaceState.strokeColor = surfaceStrokeColors;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
