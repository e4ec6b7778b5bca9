/*
 * Listener for a banner AdView. When the ad loads it puts the ad into a container, and when
 * loading fails it empties and hides the container. The mode field picks a switch branch, but
 * every branch in both methods runs the same steps, so mode does not change what happens. Each
 * branch calls the base AdListener method first.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final ViewGroup container;
    public final int mode;

    public BannerAdListener(ViewGroup viewGroup, AdView adView, int i) {
        super();
        this.mode = i;
        this.container = viewGroup;
        this.adView = adView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ViewGroup viewGroup;
        switch (this.mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                viewGroup = this.container;
                // Removing the children before hiding leaves no stale ad behind. setVisibility(8)
                // is View.GONE, which also gives up the container's layout space.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(8);
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                viewGroup = this.container;
                viewGroup.removeAllViews();
                viewGroup.setVisibility(8);
                return;
            case 2:
                super.onAdFailedToLoad(loadAdError);
                viewGroup = this.container;
                viewGroup.removeAllViews();
                viewGroup.setVisibility(8);
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                viewGroup = this.container;
                viewGroup.removeAllViews();
                viewGroup.setVisibility(8);
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        ViewGroup viewGroup;
        switch (this.mode) {
            case 0:
                super.onAdLoaded();
                viewGroup = this.container;
                // Success clears the container but never changes its visibility, so a container
                // hidden by an earlier failure stays hidden.
                viewGroup.removeAllViews();
                // Removing the old children first keeps a single ad in the container. addView
                // throws IllegalStateException if adView still has another parent.
                viewGroup.addView(this.adView);
                return;
            case 1:
                super.onAdLoaded();
                viewGroup = this.container;
                viewGroup.removeAllViews();
                viewGroup.addView(this.adView);
                return;
            case 2:
                super.onAdLoaded();
                viewGroup = this.container;
                viewGroup.removeAllViews();
                viewGroup.addView(this.adView);
                return;
            default:
                super.onAdLoaded();
                viewGroup = this.container;
                viewGroup.removeAllViews();
                viewGroup.addView(this.adView);
                return;
        }
    }
}
