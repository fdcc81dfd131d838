package app.tablayout.util;

import android.support.v4.app.Fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int containerId;
    private int currentIndex;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    /**
     * Every fragment is added at construction and index 0 is then selected; with an empty list
     * getCurrentFragment throws.
     */
    private void initFragments() {
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction()
                    .add(containerId, fragment)
                    .hide(fragment)
                    .commit();
        }
        selectFragment(0);
    }

    /**
     * @return the current selected fragment
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    /**
     * @return the current selected index of the fragments
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Select the fragment
     *
     * @param index the index this fragment want to be selected
     */
    public void selectFragment(int index) {
        // index is not range-checked: out of range, every fragment takes the hide branch, and the
        // index is still stored, so getCurrentFragment then throws.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        currentIndex = index;
    }
}
