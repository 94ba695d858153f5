/*
 * Serves a fixed list of fragments to a ViewPager2: the page count is the list size, and each
 * position returns the fragment stored at that index.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public FragmentPageAdapter(@NonNull FragmentManager fragmentManager,Lifecycle lifecycle,List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        // The list is stored as passed, not copied, so later changes to it reach both methods
        // below.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position at or beyond the list size throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
