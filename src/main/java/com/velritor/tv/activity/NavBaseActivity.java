package com.velritor.tv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.core.library.widget.PagerSlidingTabStrip;
import com.velritor.tv.R;
import com.velritor.tv.view.BaseStyleTitle;

/**
 * A titled page of tabs: one getFragment(i) page per getTitles() entry.
 */
public abstract class NavBaseActivity extends BaseTitleActivity {

    /** Public: ChosenFragment turns it to the chosen section. */
    public ViewPager viewPager;

    protected abstract String getTitleString();

    protected abstract String[] getTitles();

    protected abstract Fragment getFragment(int position);

    /**
     * The title header is added before the layout id is handed back.
     */
    @Override
    public int bindLayout() {
        addActivityHeader(new BaseStyleTitle(this, "", getTitleString()));
        return R.layout.channel_list;
    }

    @Override
    public void initParms(Bundle parms) {
        // The content view is already set here, so the pager exists for the subclass's initParms.
        viewPager = (ViewPager) findViewById(R.id.pager);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Titles are read once. getCount stays at their length, so getFragment must answer every
        // position from 0 to length - 1.
        final String[] titles = getTitles();
        // FragmentPagerAdapter calls getItem only for pages the fragment manager does not already
        // hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tabs take their labels from the adapter's page titles, so the adapter is set first.
        tabs.setViewPager(viewPager);
    }

    @Override
    public void initView(View view) {

    }
}
