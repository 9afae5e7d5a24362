/*
 * Shows the film and TV section screen as eight titled pages, each supplied as a fragment by
 * position. NavBaseActivity takes the titles, page fragments and screen title from the overrides
 * here, while initParms picks the starting page and the sectionType handed to each fragment.
 */
package com.velritor.tv.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velritor.tv.fragment.ChosenFragment;
import com.velritor.tv.fragment.VideoListFragment;

/**
 * 分栏页
 */
public class SectionsActivity extends NavBaseActivity {

    /** 栏目数据类型 */
    private int sectionType = 0;

    @Override
    protected String[] getTitles() {
        return new String[]{
                "精选",
                "最新上映",
                "热播剧",
                "美剧",
                "好莱坞",
                "韩剧",
                "短片",
                "网络剧"
        };
    }

    @Override
    protected Fragment getFragment(int position) {
        // Position 0 gets ChosenFragment and every other position a VideoListFragment; both
        // receive the current sectionType and position.
        return position == 0 ? ChosenFragment.newInstance(sectionType, position) : VideoListFragment.newInstance(sectionType, position);
    }

    @Override
    protected String getTitleString() {
        return "影视";
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // A missing "index" gives 0; for example index 3 opens the fourth page without
            // animation, but only once viewPager exists.
            int index = parms.getInt("index", 0);
            if (viewPager != null) {
                viewPager.setCurrentItem(index, false);
            }
            sectionType = parms.getInt("sectionType", 0);
        }
    }

    @Override
    public void destroy() {

    }
}
