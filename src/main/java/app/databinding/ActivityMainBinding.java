package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of the main screen: the bottom navigation and the container of the tab fragments.
 */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final BottomNavigationView bottomLayout;
    public final FrameLayout homeContainer;

    public ActivityMainBinding(LinearLayout root, BottomNavigationView bottomLayout,
            FrameLayout homeContainer) {
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.homeContainer = homeContainer;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
