/*
 * Runs the search tab: it keeps a local history of typed keywords, shows a server ranking of hot
 * searches, queries programs by keyword and starts playback from a hit. initParms loads history
 * from SearchDao with a limit of MAX_HISTORY_NUM and watches the text box, which only switches
 * between the history panel and the result list. A search runs only when the search icon is
 * tapped, and the keyword is saved first. Tapping a ranked word or a result stores its URL and TV
 * id and enters the same login, authorization and subscription path as NavigateFragment, with bus
 * events delivering the outcome.
 */
package com.velritor.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.library.base.BaseFragmentV4;
import com.core.library.tools.ToolToast;
import com.core.library.widget.CustomGridView;
import com.core.library.widget.linearlistview.LinearListView;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.velritor.tv.R;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.activity.VideoPlayerActivity;
import com.velritor.tv.adapter.HistoryAdapter;
import com.velritor.tv.adapter.HotWordsAdapter;
import com.velritor.tv.adapter.SearchResultAdapter;
import com.velritor.tv.data.CommonListBean;
import com.velritor.tv.data.HotSearch;
import com.velritor.tv.data.SearchData;
import com.velritor.tv.data.SearchResult;
import com.velritor.tv.db.dao.SearchDao;
import com.velritor.tv.event.TabEvent;
import com.velritor.tv.event.VideoAucthEvent;
import com.velritor.tv.event.VideoSubscribeEvent;
import com.velritor.tv.event.VideoVerifyEvent;
import com.velritor.tv.inter.RCallback;
import com.velritor.tv.internet.SearchInternet;
import com.velritor.tv.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragmentV4 implements AdapterView.OnItemClickListener, LinearListView.OnItemClickListener{
    /**
     * Filled by SearchFragment$$ViewBinder; these are null before binding and again after unbind.
     */
    @Bind(R.id.iv_afsl_back)
    ImageView ivAfslBack;
    @Bind(R.id.tv_search_tv)
    EditText tvSearchTv;
    @Bind(R.id.search_icon_imgView)
    ImageView searchIconImgView;
    @Bind(R.id.no_history_flag_tView)
    TextView noHistoryFlagTView;
    @Bind(R.id.no_order_flag_tView)
    TextView noOrderFlagTview;
    @Bind(R.id.history_listView)
    LinearListView historyListView;
    @Bind(R.id.search_order_gridView)
    CustomGridView searchOrderGridView;
    @Bind(R.id.search_history_layout)
    LinearLayout historyLayout;
    @Bind(R.id.search_result_listview)
    LinearListView searchResultListview;
    HistoryAdapter historyAdapter;
    HotWordsAdapter hotWordsAdapter;
    SearchResultAdapter resultAdapter;
    /**
     * updateHistoryList replaces this list rather than refilling it, so historyAdapter is handed
     * the new list each time.
     */
    private List<SearchData> searchDatas = new ArrayList<>();  //搜索历史
    private List<HotSearch> hotsWords = new ArrayList<>();  //搜索排行
    private List<SearchResult> results = new ArrayList<>();
    SearchDao mDao;
    @Override
    public int bindLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public View bindView() {
        // Registration happens while the view is being created and lasts until onDestroy; isHidden
        // keeps a hidden tab from acting on events.
        Bus.getDefault().register(this);
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
        // History comes from the local database with MAX_HISTORY_NUM (5) passed as the limit; an
        // empty result shows the no-history label.
        mDao = new SearchDao(mContext);
        searchDatas = mDao.getAll(MAX_HISTORY_NUM);

        historyAdapter = new HistoryAdapter(mContext, searchDatas,R.layout.item_history_layout);
        historyListView.setAdapter(historyAdapter);
        if(searchDatas.size() == 0){
            noHistoryFlagTView.setVisibility(View.VISIBLE);
        }else{
            noHistoryFlagTView.setVisibility(View.GONE);
        }

        historyListView.setOnItemClickListener(this);
        tvSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing does not search. Clearing the box empties the results and brings back a
                // refreshed history, while any text hides the history and shows the result list,
                // which keeps its previous hits until the next search finishes.
                String temp = tvSearchTv.getText().toString();
                if(TextUtils.isEmpty(temp)){
                    results.clear();
                    // resultAdapter is created in initView; an edit before initView would hit a
                    // null adapter.
                    resultAdapter.notifyDataSetChanged();
                    historyLayout.setVisibility(View.VISIBLE);
                    searchResultListview.setVisibility(View.GONE);
                    updateHistoryList();
                }else{
                    historyLayout.setVisibility(View.GONE);
                    searchResultListview.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Reloads history from the database, for example after a search added a keyword, and swaps the
     * new list into the adapter before redrawing.
     */
    private void updateHistoryList(){
        searchDatas.clear();
        searchDatas = mDao.getAll(MAX_HISTORY_NUM);
        historyAdapter.setmDatas(searchDatas);
        historyAdapter.notifyDataSetChanged();
        if(searchDatas.size() == 0){
            noHistoryFlagTView.setVisibility(View.VISIBLE);
        }else{
            noHistoryFlagTView.setVisibility(View.GONE);
        }
    }
    @Override
    public void initView(View view) {
        // Both adapters wrap the fields' lists, so a clear and addAll on hotsWords or results
        // followed by notifyDataSetChanged is enough to refresh them.
        hotWordsAdapter = new HotWordsAdapter(mContext,hotsWords, R.layout.item_search_order_layout);
        searchOrderGridView.setAdapter(hotWordsAdapter);
        searchOrderGridView.setOnItemClickListener(this);
        resultAdapter = new SearchResultAdapter(mContext,results, R.layout.item_search_result_layout);
        searchResultListview.setAdapter(resultAdapter);
        // Results stay hidden until text is entered; this fragment handles clicks for both
        // LinearListView lists.
        searchResultListview.setVisibility(View.GONE);
        searchResultListview.setOnItemClickListener(this);


    }

    @Override
    public void doBusiness(Context mContext) {
        getSearchOrderData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the ranking grid is an AdapterView here; the empty check avoids indexing a ranking
        // that has not loaded yet.
        if(parent.getId() == R.id.search_order_gridView){
            if(hotsWords == null||hotsWords.size()<=0){
                return;
            }
            HotSearch data = hotsWords.get(position);

            currentTvId = Utils.getTvIdFromConstants();
            mSourceUrl = data.getUrl();
            doPlay();
        }
    }
    private void getSearchOrderData(){
        SearchInternet.doGetHotSearch(new RCallback<CommonListBean<HotSearch>>(mContext) {
            @Override
            public void success(CommonListBean<HotSearch> hotSearchCommonListBean) {
                // On result 0 the ranking is replaced in place; a null data list instead shows the
                // no-ranking label and leaves the old entries.
                if (hotSearchCommonListBean.getResult() == 0) {
                    if(hotSearchCommonListBean == null ||hotSearchCommonListBean.getData() == null){
                        noOrderFlagTview.setVisibility(View.VISIBLE);
                        return;
                    }

                    hotsWords.clear();
                    hotsWords.addAll(hotSearchCommonListBean.getData());
                    hotWordsAdapter.notifyDataSetChanged();

                } else {
                   ToolToast.showShort("获取搜索排行失败");
                }
            }

            @Override
            public void failure(Throwable error) {
                ToolToast.showShort("获取搜索排行失败");
            }
        });
    }
    /**
     * Prevents overlapping searches: it is set before a request starts and cleared in both
     * callbacks, so icon taps are ignored while a request is in flight.
     */
    boolean isSearch = false;
    private void searchData(String keyword){
        SearchInternet.doSearchByKey(keyword,new RCallback<CommonListBean<SearchResult>>(mContext) {
            @Override
            public void success(CommonListBean<SearchResult> searchResultCommonListBean) {
                isSearch = false;
                if (searchResultCommonListBean.getResult() == 0) {


                    // An empty or missing list only shows a toast and keeps the previous results
                    // on screen.
                    if(searchResultCommonListBean == null||searchResultCommonListBean.getData() == null||searchResultCommonListBean.getData().size()<=0){
                        ToolToast.showShort("没有对应的节目");
                        return;
                    }
                    results.clear();
                    results.addAll(searchResultCommonListBean.getData());
                    resultAdapter.notifyDataSetChanged();


                } else {
                    ToolToast.showShort("搜索失败");
                }
            }

            @Override
            public void failure(Throwable error) {
                isSearch = false;
                ToolToast.showShort("搜索失败,请重试");
            }
        });
    }
    /**
     * Limit passed to SearchDao.getAll when history is loaded.
     */
    private final long MAX_HISTORY_NUM = 5;
    @OnClick({R.id.iv_afsl_back,R.id.search_icon_imgView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_afsl_back:
                // Posts a TabEvent carrying 0 on the bus; the fragment itself does nothing else
                // for back.
                Bus.getDefault().post(new TabEvent(0));
                break;
            case R.id.search_icon_imgView:
                // An empty keyword is rejected with a toast; otherwise the keyword is saved with
                // the current time before the request is sent, so it is recorded even if the
                // search fails.
                String key = tvSearchTv.getText().toString();
                if(TextUtils.isEmpty(key)){
                    ToolToast.showShort(mContext,"请输入关键字");
                    return;
                }
                    if(!isSearch){
                        SearchData data = new SearchData(key,System.currentTimeMillis());
                        mDao.add(data);
                        // 添加到数据库中
                        isSearch = true;
                        searchData(key);
                    }



                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // A history tap only copies the keyword into the box, which hides the history through the
        // text watcher; the user still taps the icon to search.
        if(parent.getId() == R.id.history_listView){
            if(historyAdapter != null){
                SearchData history = historyAdapter.getItem(position);
                tvSearchTv.setText(history.getSearch());
            }
        }else if(parent.getId() == R.id.search_result_listview){
            // A result tap uses the result's URL but takes the TV id from Utils, as the other
            // entry points do, then starts the play flow.
            SearchResult data = results.get(position);
            currentTvId = Utils.getTvIdFromConstants();
            mSourceUrl = data.getUrl();
            doPlay();
        }
    }
    boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }
    private long currentTvId = 0l;
    private String mSourceUrl;
    /**
     * Same flow as in NavigateFragment: it needs a MainActivity host and, when logged in, gets its
     * answer through authVideoResult.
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
        Bus.getDefault().unregister(this);
    }

    /**
     * 处理鉴权逻辑，如果鉴权成功，则播放视频;否则查询价格
     */
    @BusReceiver
    public void authVideoResult(VideoAucthEvent event){
        // Both tab fragments receive these events; the hidden check lets only the visible one open
        // the player or ask for a price.
        if(event == null || isHidden){
            return;
        }

        //鉴权完成
        if (event.isAuthSuccess) {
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
            // Subscription success plays the URL stored by the latest tap, without another
            // authorization.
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
