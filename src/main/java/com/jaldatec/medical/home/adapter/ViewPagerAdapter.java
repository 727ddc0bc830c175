package com.jaldatec.medical.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldatec.medical.home.fragment.PatrolAlreadyFragment;
import com.jaldatec.medical.home.fragment.PatrolNoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the patrol screen: one patrol-summary fragment per status. count is the screen's number
 * of page dots; the tree has two summary fragments.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(Context context, FragmentManager fm, int count) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments.add(new PatrolNoFragment(context));
        fragments.add(new PatrolAlreadyFragment(context));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
