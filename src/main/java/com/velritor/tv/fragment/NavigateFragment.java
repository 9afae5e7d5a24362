/*
 * Shows the navigation tab and starts playback or channel browsing from it. doLoad sends three
 * independent requests once the views are found. Each success callback with result code 0 builds
 * the adapter for the banner list, the theme grid or the menu grid. Tapping a banner or theme
 * stores the program URL and TV id in fields, and doPlay asks the hosting MainActivity to
 * authorize. The answer arrives later as bus events, whose handlers read those same fields to open
 * the player or request a price.
 */
package com.velritor.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.core.library.base.BaseFragmentV4;
import com.core.library.tools.ToolToast;
import com.core.library.widget.CustomGridView;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.velritor.tv.R;
import com.velritor.tv.activity.ChannelListActivity;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.activity.VideoPlayerActivity;
import com.velritor.tv.adapter.NavegateMenuAdapter;
import com.velritor.tv.adapter.NavegateThemeAdapter;
import com.velritor.tv.adapter.NavegateTitleAdapter;
import com.velritor.tv.data.NavigateMenuBean;
import com.velritor.tv.data.NavigateThemeBean;
import com.velritor.tv.data.NavigateTitleBean;
import com.velritor.tv.event.VideoAucthEvent;
import com.velritor.tv.event.VideoSubscribeEvent;
import com.velritor.tv.event.VideoVerifyEvent;
import com.velritor.tv.inter.RCallback;
import com.velritor.tv.internet.NavigateInternet;
import com.velritor.tv.util.Utils;

/**
 * Navigation-tab fragment: loads banner titles, a themed grid and a channel menu, and routes a tap on a
 * banner or theme through login, authorization and possibly subscription before the video player
 * is opened.
 */
public class NavigateFragment extends BaseFragmentV4 implements AdapterView.OnItemClickListener{
    private CustomGridView navigate_gridView,theme_gridView;
    private ListView bannerList;
    private TextView theme_title;
    /**
     * Adapters stay null until their request succeeds, so the lists show no items and deliver no
     * clicks before then.
     */
    private NavegateTitleAdapter navegateTitleAdapter;
    private NavegateThemeAdapter navegateThemeAdapter;
    private NavegateMenuAdapter navegateMenuAdapter;
    /**
     * Mirrors onHiddenChanged; the bus handlers return early while it is true, so a hidden tab
     * ignores events meant for the visible one.
     */
    boolean isHidden = false;
    /**
     * Set on each banner or theme tap and read back by the bus handlers, which therefore act on
     * the most recent tap because the auth result arrives asynchronously.
     */
    private long currentTvId = 0l;
    /**
     * URL of the last tapped item, passed to the player as the sourceUrl extra once authorization
     * or subscription succeeds.
     */
    private String mSourceUrl;
    @Override
    public int bindLayout() {
        return R.layout.fragment_navigation;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
        // Registration happens here and is undone only in onDestroy, so receivers stay live while
        // the fragment is hidden; isHidden filters those events.
        Bus.getDefault().register(this);
    }

    @Override
        public void initView(View view) {
        bannerList = (ListView) view.findViewById(R.id.bannerList);
        theme_gridView = (CustomGridView) view.findViewById(R.id.theme_gridView);
        navigate_gridView = (CustomGridView) view.findViewById(R.id.navigate_gridView);
        theme_title = (TextView) view.findViewById(R.id.theme_title);
        // The menu grid uses the fragment's own onItemClick, while the other two lists get
        // anonymous listeners that feed doPlay.
        navigate_gridView.setOnItemClickListener(this);

        theme_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The TV id is read at tap time, not from the item, and the item's URL is kept so
                // the later event handler can hand it to the player.
                currentTvId = Utils.getTvIdFromConstants();
                NavigateThemeBean.Data.Theme theme  = navegateThemeAdapter.getItem(position);
                mSourceUrl = theme.getUrl();
                doPlay();
            }
        });
        bannerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentTvId = Utils.getTvIdFromConstants();
                NavigateTitleBean.Data.Title title  = navegateTitleAdapter.getItem(position);
                mSourceUrl = title.getUrl();
                doPlay();
            }
        });
        // Loading starts only after the views are found, because each success callback writes into
        // these view fields.
        doLoad();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Opens the channel list for the tapped menu entry, passing its id as channelId and its name
     * as title.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ChannelListActivity.class);
        intent.putExtra("channelId", navegateMenuAdapter.getItem(position).getId());
        intent.putExtra("title", navegateMenuAdapter.getItem(position).getName());
        startActivity(intent);
    }

    /**
     * The three requests are not chained, so they may finish in any order; a failure does nothing
     * and leaves that list empty.
     */
    private void doLoad(){
        NavigateInternet.doGetNavigateTitle(new RCallback<NavigateTitleBean>(getActivity()) {
            @Override
            public void success(NavigateTitleBean navigateTitleBean) {
                // Any result other than 0 is shown in a toast as its decimal text.
                if (navigateTitleBean.getResult() == 0) {
                    navegateTitleAdapter = new NavegateTitleAdapter(getActivity(),navigateTitleBean.getData().getData(), R.layout.item_navigate_title_layout);
                    bannerList.setAdapter(navegateTitleAdapter);
                } else {
                    ToolToast.showShort(NavigateFragment.this.mContext, String.valueOf(navigateTitleBean.getResult()));
                }
            }

            @Override
            public void failure(Throwable error) {

            }
        });

        NavigateInternet.doGetNavigateTheme(new RCallback<NavigateThemeBean>(getActivity()) {
            @Override
            public void success(NavigateThemeBean navigateThemeBean) {
                if (navigateThemeBean.getResult() == 0) {
                    theme_title.setText("  "+navigateThemeBean.getData().getSubject());
                    navegateThemeAdapter = new NavegateThemeAdapter(getActivity(),navigateThemeBean.getData().getData(), R.layout.item_navigate_theme_layout);
                    theme_gridView.setAdapter(navegateThemeAdapter);
                } else {
                    ToolToast.showShort(NavigateFragment.this.mContext, String.valueOf(navigateThemeBean.getResult()));
                }
            }

            @Override
            public void failure(Throwable error) {

            }
        });

        NavigateInternet.doGetNavigateMenu(new RCallback<NavigateMenuBean>(getActivity()) {
            @Override
            public void success(NavigateMenuBean navigateMenuBean) {
                if (navigateMenuBean.getResult() == 0) {
                    navegateMenuAdapter = new NavegateMenuAdapter(getActivity(),navigateMenuBean.getData(), R.layout.item_navigate_layout);
                    navigate_gridView.setAdapter(navegateMenuAdapter);
                } else {
                    ToolToast.showShort(NavigateFragment.this.mContext, String.valueOf(navigateMenuBean.getResult()));
                }
            }

            @Override
            public void failure(Throwable error) {

            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * The casts require the host activity to be MainActivity. When logged in, serviceAuth gets the
     * TV id as a string and the outcome returns through authVideoResult; otherwise only a login
     * prompt is toasted.
     */
    public void doPlay(){

        ToolToast.showShort("正在获取节目信息..");
        boolean isLogin = ((MainActivity)getActivity()).isLogin();
        if(isLogin){
            ((MainActivity)getActivity()).serviceAuth(String.valueOf(currentTvId));
        }else{
            ToolToast.showShort("您需要先登录");
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initParms; without it this fragment would stay
        // registered after destruction.
        Bus.getDefault().unregister(this);
    }

    /**
     * 处理鉴权逻辑，如果鉴权成功，则播放视频;否则查询价格
     */
    @BusReceiver
    public void authVideoResult(VideoAucthEvent event){
        // SearchFragment subscribes to the same event types, so the hidden check decides which tab
        // reacts.
        if(event == null || isHidden){
            return;
        }
        getUserVisibleHint();
        //鉴权完成
        if (event.isAuthSuccess) {
            // Success opens the player with the URL from the latest tap; failure asks MainActivity
            // for a price for the same TV id, and a later VideoSubscribeEvent then decides
            // playback.
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("sourceUrl",mSourceUrl);
            startActivity(intent);
        } else {
            ToolToast.showShort("您尚未订购视频服务，请订购");
            // 如果鉴权失败，应该去查询价格,然后再去订购

            ((MainActivity)getActivity()).queryPrice(currentTvId);
        }

    }
    /**
     * 处理订购结果逻辑
     */
    @BusReceiver
    public void subscribeVideoResult(VideoSubscribeEvent event){
        if(event == null || isHidden){
            return;
        }

        //续订完成
        if (event.isSuccess) {
            // A successful subscription goes straight to the player with the stored URL; no second
            // authorization is requested.
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("sourceUrl",mSourceUrl);
            startActivity(intent);
        } else {
            ToolToast.showShort("订购视频服务失败，请重试");
        }

    }

    @BusReceiver
    public void subscribeVerifyResult(VideoVerifyEvent event) {
        // Only the null and hidden checks run for a verify event.
        if(event == null || isHidden){
            return;
        }

    }
}
