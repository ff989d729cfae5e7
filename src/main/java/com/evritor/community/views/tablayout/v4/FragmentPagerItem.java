/*
 * Describes one pager page by its title, fragment class name and arguments. It creates the
 * fragment on demand, adding the page position to a copy of those arguments.
 */
package com.evritor.community.views.tablayout.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of a pager: its title and the fragment class with its arguments.
 */
public class FragmentPagerItem {
    private static final String KEY_POSITION = "FragmentPagerItem:Position";
    private final CharSequence title;
    private final String className;
    private final Bundle args;

    private FragmentPagerItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return of(title, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz.getName(), args);
    }

    /**
     * Reads back the position that instantiate stored; null arguments or a missing key give 0.
     */
    public static int getPosition(Bundle args) {
        return args != null ? args.getInt(KEY_POSITION) : 0;
    }

    /** 页宽占ViewPager宽度的比例 */
    public float getWidth() {
        return 1f;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate(Context context, int position) {
        // Copies the bundle so each created fragment gets its own arguments and the shared one is
        // never changed.
        Bundle pageArgs = args != null ? new Bundle(args) : new Bundle();
        pageArgs.putInt(KEY_POSITION, position);
        // Fragment.instantiate creates the fragment by class name, so the class needs a public
        // no-argument constructor.
        return Fragment.instantiate(context, className, pageArgs);
    }
}
