/*
 * Builds the home screen from four parts: a scrolling banner, a navigation grid, a today-picks
 * grid and a stack of recommendation sections, filled by HomeInternet requests started in
 * doBusiness. Tapping a banner, today or recommendation item first stores that item's URL in
 * mSourceUrl and a TV id in currentTvId. It then asks MainActivity to authorize, and the answer
 * returns as Bus events. authVideoResult either launches VideoPlayerActivity with the stored URL
 * or starts a price query, and subscribeVideoResult launches the player after a successful
 * subscription. Navigation items open ChannelListActivity directly. Bus registration happens in
 * bindView and is undone in onDestroy.
 */
package com.velritor.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.core.library.base.BaseFragmentV4;
import com.core.library.tools.ToolToast;
import com.core.library.widget.CustomGridView;
import com.core.library.widget.banner.BaseBanner;
import com.core.library.widget.view.ProgressView;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.velritor.tv.R;
import com.velritor.tv.activity.ChannelListActivity;
import com.velritor.tv.activity.MainActivity;
import com.velritor.tv.activity.VideoPlayerActivity;
import com.velritor.tv.adapter.NavegateNewAdapter;
import com.velritor.tv.adapter.RecommendAdapter;
import com.velritor.tv.adapter.ToadyAdapter;
import com.velritor.tv.data.ChannalRecommend;
import com.velritor.tv.data.CommonBean;
import com.velritor.tv.data.CommonListBean;
import com.velritor.tv.data.HomeBanner;
import com.velritor.tv.data.NavigateInternet;
import com.velritor.tv.event.VideoAucthEvent;
import com.velritor.tv.event.VideoSubscribeEvent;
import com.velritor.tv.event.VideoVerifyEvent;
import com.velritor.tv.inter.RCallback;
import com.velritor.tv.internet.HomeInternet;
import com.velritor.tv.util.Utils;
import com.velritor.tv.view.banner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragmentV4
      implements AdapterView.OnItemClickListener {

   @Bind(R.id.progress_root_layout)
   ProgressView rootProgressView;

   @Bind(R.id.home_banner)
   SimpleImageBanner homeBanner;

   @Bind(R.id.navigate_gridView)
   CustomGridView navigateGridView;

   //今日精选的标题图标
   @Bind(R.id.choose_flag_imgView)
   ImageView chooseFlagImgView;

   //今日精选第一个标题
   @Bind(R.id.choose_title_Tview)
   TextView chooseTitleTview;

   @Bind(R.id.choose_layout)
   LinearLayout chooseLayout;
   @Bind(R.id.choose1_gridView)
   CustomGridView choose1GridView;

   private SimpleImageBanner banner;

   private List<HomeBanner.DataBean> bannerList = new ArrayList<>();
   private List<HomeBanner.DataBean> todayList = new ArrayList<>();

   /**
    * Replaced in initView by the list MainActivity supplies; onItemClick reads the tapped
    * navigation entry from it by position.
    */
   ArrayList<NavigateInternet> navigateInternets = new ArrayList<>();

   private ToadyAdapter toadyAdapter;

   @Bind(R.id.channal_root_layout)
   LinearLayout rootLayout;

   private LayoutInflater layoutInflater;

   private
   NavegateNewAdapter navegateAdapter;
   private List<BaseAdapter> mAdapters = new ArrayList<>();
   /**
    * Reassigned by each channel-recommend reply. CustomerItemClick listeners read their section
    * from it by index, so its order must match the sections added to rootLayout.
    */
   private ArrayList<ChannalRecommend> mDatas = new ArrayList<>();

   /**
    * Mirrors onHiddenChanged. While it is true, the Bus receivers return early, so a hidden
    * fragment does not launch the player.
    */
   boolean isHidden = false;

   /**
    * TV id and URL of the last tapped item, kept between the click and the asynchronous auth and
    * subscribe events that use them.
    */
   private long currentTvId = 0l;

   private String mSourceUrl;

   @Override public int bindLayout() {

      return R.layout.fragment_index;
   }

   @Override public View bindView() {
      // Registering here lets the BusReceiver methods below receive the auth and subscribe results
      // triggered by later taps.
      Bus.getDefault().register(this);
      return null;
   }

   @Override public void initParms(Bundle parms) {
      //初始化得到布局LayoutInflater
      layoutInflater = LayoutInflater.from(getActivity());
      // This dereferences rootProgressView, so the views must already be bound when initParms
      // runs. The loading state lasts until a today-picks or channel-recommend reply calls
      // showContent.
      rootProgressView.showLoading();
   }

   @Override public void initView(View view) {

      // The cast requires the host activity to be MainActivity; the same cast is used later for
      // login checks, authorization and price queries.
      navigateInternets = ((MainActivity) getActivity()).getNavigateList();

      navegateAdapter =
            new NavegateNewAdapter(getActivity(), navigateInternets, R.layout.item_navigate_layout);
      navigateGridView.setAdapter(navegateAdapter);
      navigateGridView.setOnItemClickListener(this);
   }

   @Override public void doBusiness(Context mContext) {

      // The three requests run independently, so their replies can arrive in any order. The banner
      // reply never calls showContent; the other two do.
      doGetBanner(true);
      doGetBanner(false);
      getChannelData();
   }

   /**
    * 得到幻灯片和今日推荐的数据
    */
   private void doGetBanner(final boolean isBanner) {
      // isBanner is final so the callback can use it to route the reply either to the banner or to
      // the today grid, and to choose the matching error toast.
      int flag;
      if (isBanner) {
         //幻灯片
         flag = 3;
      } else {
         //今日推荐
         flag = 4;
      }
      HomeInternet.doGetHomeRecommend(flag, new RCallback<CommonBean<HomeBanner>>(mContext) {
         @Override public void success(CommonBean<HomeBanner> bean) {
            if (bean != null&&bean.available()) {
               HomeBanner banner = bean.getData();
               List<HomeBanner.DataBean> datas = banner.getData();
               if (datas != null && datas.size() > 0) {
                  if (isBanner) {
                     bannerList = datas;
                     doShowBanner();
                  } else {
                     // The today-picks reply reveals the content. The title falls back to the
                     // default text when the reply carries no subject.
                     rootProgressView.showContent();
                     //今日精选标题
                     chooseTitleTview.setText(
                           banner.getSubject() == null ? "今日精选" : banner.getSubject());
                     todayList = datas;
                     doShowToady();
                  }
               }
            } else {
               if (isBanner) {
                  ToolToast.showShort( "获取广告失败");
               } else {
                  ToolToast.showShort( "获取推荐失败");
               }
            }
         }

         @Override public void failure(Throwable error) {
            if (isBanner) {
               ToolToast.showShort( "获取广告失败");
            } else {
               ToolToast.showShort( "获取推荐失败");
            }
         }
      });
   }

   /**
    * 展示今日推荐的信息
    */
   private void doShowToady() {
      // The first reply creates the adapter and attaches the shared click listener; later replies
      // only swap in the new list and refresh.
      if (toadyAdapter == null) {
         toadyAdapter = new ToadyAdapter(getActivity(), todayList, R.layout.item_grid_layout);
         choose1GridView.setAdapter(toadyAdapter);
         choose1GridView.setOnItemClickListener(this);
      } else {
         toadyAdapter.setmDatas(todayList);
         toadyAdapter.notifyDataSetChanged();
      }
   }

   private void doShowBanner() {
      // Each banner reply sets the new source, calls startScroll again and installs a fresh click
      // listener that reads the current bannerList.
      homeBanner.setSource(bannerList).startScroll();

      homeBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
         @Override public void onItemClick(int position) {

            HomeBanner.DataBean data = bannerList.get(position);

            mSourceUrl = data.getUrl();
            // The TV id comes from Utils.getTvIdFromConstants rather than from the tapped item;
            // only the URL comes from the item.
            currentTvId = Utils.getTvIdFromConstants();

            ToolToast.showShort("正在获取节目信息..");
            // Without login no authorization is requested. No auth event is handled for this tap,
            // and the stored URL waits for the next one.
            boolean isLogin = ((MainActivity) getActivity()).isLogin();
            if (isLogin) {
               ((MainActivity) getActivity()).serviceAuth(String.valueOf(currentTvId));
            } else {
               ToolToast.showShort( "您需要先登录");
            }
         }
      });
   }

   //通过网络获取得到广告之下的数据
   private void getChannelData() {

      HomeInternet.doGetChannelRecommend(3,
            new RCallback<CommonListBean<ChannalRecommend>>(mContext) {
               @Override
               public void success(CommonListBean<ChannalRecommend> bean) {
                  if (bean != null&&bean.available()) {
                     // Each entry at index i gets its own section: home_recommend_layout is
                     // inflated, titled, given a RecommendAdapter over that entry's items and a
                     // CustomerItemClick(i), and appended to rootLayout after whatever it already
                     // holds. For example, three entries give three sections whose listeners carry
                     // indices 0, 1 and 2.
                     mDatas = bean.getData();
                     if (mDatas != null && mDatas.size() > 0) {
                        rootProgressView.showContent();

                        for (int i = 0; i < mDatas.size(); i++) {
                           ChannalRecommend recommend = mDatas.get(i);

                           // With a null parent and attachToRoot false, the inflated section stays
                           // detached until rootLayout.addView attaches it.
                           View view = layoutInflater.inflate(R.layout.home_recommend_layout, null,
                                 false);
                           //列表的标题
                           TextView title = (TextView) view.findViewById(R.id.recommedn_title_Tview);
                           title.setText(recommend.getName() == null ? "" : recommend.getName());

                           //gridview
                           CustomGridView gridView =
                                 (CustomGridView) view.findViewById(R.id.recommend_layout_gridView);

                           //listener
                           AdapterView.OnItemClickListener listener = new CustomerItemClick(i);

                           RecommendAdapter adapter =
                                 new RecommendAdapter(getActivity(), recommend.getData(),
                                       R.layout.item_grid_layout);
                           gridView.setAdapter(adapter);

                           gridView.setOnItemClickListener(listener);

                           rootLayout.addView(view);
                        }
                     }
                  } else {
                     ToolToast.showShort( "获取推荐失败");
                  }
               }

               @Override public void failure(Throwable error) {
                  ToolToast.showShort( "获取频道推荐失败");
               }
            });
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (parent != null) {
         // Dispatches by grid id because this listener serves both the navigation grid and the
         // today grid; recommendation grids use CustomerItemClick instead.
         switch (parent.getId()) {
            case R.id.navigate_gridView:
               NavigateInternet dataNav = navigateInternets.get(position);
               Intent channel = new Intent(getActivity(), ChannelListActivity.class);
               // ChannelListActivity receives the entry's id under "channelId" and its name under
               // "title".
               channel.putExtra("channelId", dataNav.getId());
               channel.putExtra("title", dataNav.getName());
               startActivity(channel);
               break;

            case R.id.choose1_gridView:
               ToolToast.showShort( "正在获取节目信息..");
               HomeBanner.DataBean mHomeData = todayList.get(position);

               mSourceUrl = mHomeData.getUrl();
               currentTvId = Utils.getTvIdFromConstants();

               boolean isLogin = ((MainActivity) getActivity()).isLogin();
               if (isLogin) {
                  ((MainActivity) getActivity()).serviceAuth(String.valueOf(currentTvId));
               } else {
                  ToolToast.showShort( "您需要先登录");
               }
               break;
         }
      }
   }

   /////////////////////////////内部类

   class CustomerItemClick implements AdapterView.OnItemClickListener {
      /**
       * Index of this listener's section in mDatas, fixed when the section is built; position then
       * picks an item within that section's data.
       */
      int mIndex;

      public CustomerItemClick(int index) {
         mIndex = index;
      }

      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

         // mDatas is read at click time, not when the listener was created, so mIndex refers to
         // the list from the latest channel-recommend reply.
         if (mDatas != null && mDatas.size() > 0) {

            List<ChannalRecommend.DataBean> beans = mDatas.get(mIndex).getData();
            if (beans != null&&beans.size()>0) {
               ChannalRecommend.DataBean currentBean = beans.get(position);

               mSourceUrl = currentBean.getUrl();
               currentTvId = Utils.getTvIdFromConstants();

               ToolToast.showShort("正在获取节目信息..");
               boolean isLogin = ((MainActivity) getActivity()).isLogin();
               if (isLogin) {
                  ((MainActivity) getActivity()).serviceAuth(String.valueOf(currentTvId));
               } else {
                  ToolToast.showShort( "您需要先登录");
               }
            }
         }
      }
   }

   @Override public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      this.isHidden = hidden;
   }

   @Override public void onDestroy() {
      super.onDestroy();
      // Pairs with the register call in bindView; after this the receivers below get no more
      // events.
      Bus.getDefault().unregister(this);
   }

   // 订阅广播 来源activity into tv subscribe
   @BusReceiver public void authVideoResult(VideoAucthEvent event) {
      if (event != null) {

         // Returning early while hidden keeps this fragment from launching the player when it is
         // not shown.
         if (isHidden) return;

         if (event.isAuthSuccess) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            // Uses the URL stored by the last tap; the only field read from the event is
            // isAuthSuccess.
            intent.putExtra("sourceUrl", mSourceUrl);
            startActivity(intent);
         } else {
            // A failed authorization starts the subscription path by querying the price for the
            // same TV id that was sent to serviceAuth.
            ToolToast.showShort( "您尚未订购视频服务，请订购");

            //开始订阅获取价格
            ((MainActivity) getActivity()).queryPrice(currentTvId);
         }
      }
   }

   //订阅注册视频结果
   @BusReceiver public void subscribeVideoResult(VideoSubscribeEvent event) {

      if (event != null) {
         if (isHidden) return;
         // A successful subscription opens the player with the URL from the last tap, as a
         // successful authorization does.
         if (event.isSuccess) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("sourceUrl", mSourceUrl);
            startActivity(intent);
         } else {
            ToolToast.showShort( "订购视频服务失败，请重试");
         }
      }
   }

   //订阅视频验证
   @BusReceiver public void subscribeVerifyResult(VideoVerifyEvent event) {

      if (event != null) {
         if (isHidden) return;
      }
   }
}
