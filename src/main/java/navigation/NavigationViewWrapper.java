/*
 * Wraps a Material NavigationView so it can be passed wherever a NavigationViewCallback is
 * expected.
 */
package navigation;

import callback.NavigationViewCallback;
import com.google.android.material.navigation.NavigationView;

public final class NavigationViewWrapper implements NavigationViewCallback{

    public final NavigationView navigationView;

    /**
     * Stores the given view reference as is, unchecked.
     */
    public NavigationViewWrapper(NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
