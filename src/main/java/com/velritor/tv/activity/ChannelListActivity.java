/*
 * Screen for one channel that shows its categories as swipeable tabs. The channel id and title
 * come in the start bundle. initParms sets the title and starts the category request. On a reply
 * with result 0, the category list is wrapped in a pager adapter and bound to the ViewPager and
 * the tab strip.
 */
package com.velritor.tv.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.core.library.widget.PagerSlidingTabStrip;
import com.velritor.tv.R;
import com.velritor.tv.data.ChannelCategory;
import com.velritor.tv.fragment.ChannelChoiceFragment;
import com.velritor.tv.fragment.ChannelContentFragment;
import com.velritor.tv.inter.RCallback;
import com.velritor.tv.internet.ChannelInternet;
import com.velritor.tv.view.BaseStyleTitle;

import java.util.List;

/**
 * 二级分类 频道列表
 */
public class ChannelListActivity extends BaseTitleActivity {
    /**
     * 标题
     */
    BaseStyleTitle mTitle;

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter adapter;
    private int channelId;


    @Override
    public int bindLayout() {
        // Creates the title bar and places it in the template header above the channel list
        // layout.
        mTitle = new BaseStyleTitle(this, "", "影视");
        addActivityHeader(mTitle);
        return R.layout.channel_list;
    }

    @Override
    public void initParms(Bundle parms) {
        // channelId arrives as a string; a non-numeric value throws NumberFormatException here.
        channelId = Integer.valueOf(parms.getString("channelId"));
        String title = parms.getString("title");
        mTitle.setTitleText(title);
         doLoad();
    }

    @Override
    public void initView(View view) {
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        pager = (ViewPager) view.findViewById(R.id.pager);
        // Converts 4 dp to pixels for the screen density, e.g. 4 × 2.0 = 8 px at a density of 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    private void doLoad() {
        ChannelInternet.doGetChannelCategory(channelId, "c", new
                RCallback<ChannelCategory>(this) {
            @Override
            public void success(ChannelCategory channelCategory) {
                // A result of 0 counts as success; any other result, or a failure, leaves the
                // pager without an adapter.
                if (channelCategory.getResult() == 0) {
					adapter = new MyPagerAdapter(getSupportFragmentManager(), channelCategory.getData());
					pager.setAdapter(adapter);
					// Attached after setAdapter because the tab strip reads the page count and
					// titles from the pager's adapter.
					tabs.setViewPager(pager);
                }
            }

            @Override
            public void failure(Throwable error) {

            }
        });
    }

    /**
     * ViewPager Adapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        List<ChannelCategory.Category> categorys;

        public MyPagerAdapter(FragmentManager fm, List<ChannelCategory.Category> categorys) {
            super(fm);
            this.categorys = categorys;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come from the category names in list order.
            return categorys.get(position).getName();
        }

        @Override
        public int getCount() {
            return categorys.size();
        }

        @Override
        public Fragment getItem(int position) {
           // Position 0 gets a choice fragment built from channelId, whatever the first category's
           // id is; every later position gets a content fragment for that category's id.
           return position==0?ChannelChoiceFragment.newInstance(channelId) :  ChannelContentFragment.newInstance(Integer.valueOf(categorys.get(position)
                                        .getId()));

        }
    }
}
