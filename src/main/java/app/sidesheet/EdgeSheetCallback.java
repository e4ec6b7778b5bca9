/*
 * Supplies the side-dependent geometry for a side sheet, with every method mirrored by kind. For
 * kind 0 the hidden offset lies left of 0 and the expanded offset starts at the parent's inner
 * edge. For any other kind the hidden offset is parentWidth and the expanded offset is parentWidth
 * minus the sheet width and margin. Widths and margins come from SideSheetAccess reading the
 * wrapped behavior, so results follow the behavior's current layout. expandedOffset and
 * hiddenOffset anchor the rest: slideOffset, isCloseToInnerEdge, minPosition and maxPosition build
 * on them.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;

import sheet.AlbumItemsLoader;

public final class EdgeSheetCallback extends AlbumItemsLoader {
    /**
     * 0 selects the left-side arithmetic; every other value selects the right-side arithmetic.
     */
    public final int kind;
    public final SideSheetBehavior behavior;

    public EdgeSheetCallback(SideSheetBehavior behavior, int i) {
        this.kind = i;
        this.behavior = behavior;
    }

    @Override // sheet.AlbumItemsLoader
    public final int minPosition() {
        int mHiddenPeekOffset;
        switch (this.kind) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                mHiddenPeekOffset = -SideSheetAccess.childWidth(sideSheetBehavior);
                break;
            default:
                mHiddenPeekOffset = expandedOffset();
                break;
        }
        return mHiddenPeekOffset;
    }

    @Override // sheet.AlbumItemsLoader
    public final int outerEdge(View child) {
        int mHiddenPeekOffset;
        switch (this.kind) {
            case 0:
                mHiddenPeekOffset = child.getRight() + SideSheetAccess.innerMargin(this.behavior);
                break;
            default:
                mHiddenPeekOffset = child.getLeft() - SideSheetAccess.innerMargin(this.behavior);
                break;
        }
        return mHiddenPeekOffset;
    }

    @Override // sheet.AlbumItemsLoader
    public final int parentEdge(CoordinatorLayout parent) {
        int right;
        switch (this.kind) {
            case 0:
                right = parent.getLeft();
                break;
            default:
                right = parent.getRight();
                break;
        }
        return right;
    }

    @Override // sheet.AlbumItemsLoader
    public final int sheetEdge() {
        int mSaveFlags;
        switch (this.kind) {
            case 0:
                mSaveFlags = 1;
                break;
            default:
                mSaveFlags = 0;
                break;
        }
        return mSaveFlags;
    }

    @Override // sheet.AlbumItemsLoader
    public final boolean isMovingOutward(float velocityX) {
        boolean result;
        switch (this.kind) {
            case 0:
                if (velocityX <= 0.0f) {
                    result = false;
                } else {
                    result = true;
                }
                break;
            default:
                if (velocityX >= 0.0f) {
                    result = false;
                } else {
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override // sheet.AlbumItemsLoader
    public final boolean isCloseToInnerEdge(View view) {
        boolean result = true;
        switch (this.kind) {
            case 0:
                if (view.getRight() >= (expandedOffset() - hiddenOffset()) / 2) {
                    result = false;
                }
                return result;
            default: {
                if (view.getLeft() <= (expandedOffset() + SideSheetAccess.parentWidth(this.behavior)) / 2) {
                    result = false;
                }
                return result;
            }
        }
    }

    @Override // sheet.AlbumItemsLoader
    public final boolean isSwipeSignificant(float xVelocity, float yVelocity) {
        switch (this.kind) {
            case 0:
                if (Math.abs(xVelocity) <= Math.abs(yVelocity)) {
                    break;
                }

                float absXVelocity = Math.abs(xVelocity);
                SideSheetBehavior sideSheetBehavior = this.behavior;
                sideSheetBehavior.getClass();
                if (absXVelocity > 500) {
                    return true;
                }
                return false;
            default:

                if (Math.abs(xVelocity) <= Math.abs(yVelocity)) {
                    break;
                }
                float absXVelocity1 = Math.abs(xVelocity);
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                sideSheetBehavior2.getClass();
                if (absXVelocity1 > 500) {
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override // sheet.AlbumItemsLoader
    public final boolean shouldHide(View child, float newLeft) {
        boolean hide;
        switch (this.kind) {
            case 0:
                float child_width = child.getLeft();
                float abs = Math.abs(newLeft * this.behavior.getHideFriction() + child_width);
                SideSheetBehavior sideSheetBehavior = this.behavior;
                sideSheetBehavior.getClass();
                if (abs > 0.5f) {
                    hide = true;
                } else {
                    hide = false;
                }
                break;
            default:
                float child_width2 = child.getRight();
                float abs2 = Math.abs(newLeft * this.behavior.getHideFriction() + child_width2);
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                sideSheetBehavior2.getClass();
                if (abs2 > 0.5f) {
                    hide = true;
                } else {
                    hide = false;
                }
                break;
        }
        return hide;
    }

    @Override // sheet.AlbumItemsLoader
    public final int siblingMargin(ViewGroup.MarginLayoutParams params) {
        int i;
        switch (this.kind) {
            case 0:
                i = params.leftMargin;
                break;
            default:
                i = params.rightMargin;
                break;
        }
        return i;
    }

    @Override // sheet.AlbumItemsLoader
    public final void setSiblingMargin(ViewGroup.MarginLayoutParams params, int value) {
        switch (this.kind) {
            case 0:
                params.leftMargin = value;
                break;
            default:
                params.rightMargin = value;
                break;
        }
    }

    @Override // sheet.AlbumItemsLoader
    public final float slideOffset(int viewRight) {
        float f;
        switch (this.kind) {
            case 0:
                f = hiddenOffset();
                return (viewRight - f) / (expandedOffset() - f);
            default:
                f = SideSheetAccess.parentWidth(this.behavior);
                return (f - viewRight) / (f - expandedOffset());
        }
    }

    @Override // sheet.AlbumItemsLoader
    public final void updateSiblingMargin(ViewGroup.MarginLayoutParams params, int left, int value) {
        switch (this.kind) {
            case 0:
                if (left <= SideSheetAccess.parentWidth(this.behavior)) {
                    params.leftMargin = value;
                    return;
                }
                return;
            default:
                if (left <= SideSheetAccess.parentWidth(this.behavior)) {
                    params.rightMargin = SideSheetAccess.parentWidth(this.behavior) - left;
                    return;
                }
                return;
        }
    }

    @Override // sheet.AlbumItemsLoader
    public final int innerMargin(ViewGroup.MarginLayoutParams params) {
        int i;
        switch (this.kind) {
            case 0:
                i = params.leftMargin;
                break;
            default:
                i = params.rightMargin;
                break;
        }
        return i;
    }

    @Override // sheet.AlbumItemsLoader
    public final int expandedOffset() {
        int i;
        switch (this.kind) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                i = Math.max(0, SideSheetAccess.parentInnerEdge(sideSheetBehavior) + SideSheetAccess.innerMargin(sideSheetBehavior));
                break;
            default:
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                i = Math.max(0, ((SideSheetAccess.parentWidth(sideSheetBehavior2) - SideSheetAccess.childWidth(sideSheetBehavior2)) - SideSheetAccess.innerMargin(sideSheetBehavior2)));
                break;
        }
        return i;
    }

    @Override // sheet.AlbumItemsLoader
    public final int hiddenOffset() {
        int i;
        switch (this.kind) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                i = -SideSheetAccess.childWidth(sideSheetBehavior) - SideSheetAccess.innerMargin(sideSheetBehavior);
                break;
            default:
                i = SideSheetAccess.parentWidth(this.behavior);
                break;
        }
        return i;
    }

    @Override // sheet.AlbumItemsLoader
    public final int maxPosition() {
        int i;
        switch (this.kind) {
            case 0:
                i = SideSheetAccess.innerMargin(this.behavior);
                break;
            default:
                i = SideSheetAccess.parentWidth(this.behavior);
                break;
        }
        return i;
    }
}
