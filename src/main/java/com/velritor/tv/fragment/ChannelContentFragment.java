/*
 * Shows the channels of one column in a grid and opens video playback when one is tapped.
 * newInstance stores the column id in the arguments and initParms reads it back. initView creates
 * the grid and its adapter over mDatas, and doBusiness then requests the column's content from
 * ChannelInternet. A successful reply refills mDatas and swaps rootProgressView to its content.
 * The reply callback uses mAdapter, so initView has to have run before the response arrives.
 */
package com.velritor.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.core.library.base.BaseFragmentV4;
import com.core.library.tools.ToolToast;
import com.core.library.widget.view.ProgressView;
import com.velritor.tv.R;
import com.velritor.tv.activity.VideoPlayerActivity;
import com.velritor.tv.adapter.ChannelContentAdapter;
import com.velritor.tv.data.ChannelBean;
import com.velritor.tv.inter.RCallback;
import com.velritor.tv.internet.ChannelInternet;

import java.util.ArrayList;
import java.util.List;

public class ChannelContentFragment extends BaseLazyFragment
      implements AdapterView.OnItemClickListener {

   public static final String TAG = ChannelContentFragment.class.getSimpleName();
   private GridView channelContents;
   private ChannelContentAdapter mAdapter;
   private List<ChannelBean.Channel> mDatas = new ArrayList<>();
   /**
    * Column whose content is requested. It is set from the "column_id" argument in initParms and
    * used by getDatas.
    */
   private int column_id;

   @Bind(R.id.progress_root_layout)
   ProgressView rootProgressView;

   /**
    * The "column_id" key must match the one initParms reads; with no such key, Bundle.getInt
    * returns its default of 0.
    */
   public static BaseFragmentV4 newInstance(int column_id) {

      BaseFragmentV4 fragment = new ChannelContentFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("column_id", column_id);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override public void onPause() {
      super.onPause();
   }

   @Override public int bindLayout() {
      return R.layout.fragment_channel_layout;
   }

   @Override public void initParms(Bundle parms) {
      //得到传递过来的栏目参数
      column_id = parms.getInt("column_id");
   }

   @Override public void onFirstUserVisible() {
   }

   @Override public void doBusiness(Context mContext) {
      super.doBusiness(mContext);
      getDatas();
   }

   private void getDatas() {

      ChannelInternet.doGetChannelContent(column_id, new RCallback<ChannelBean>(getActivity()) {
         @Override public void success(ChannelBean channelBean) {
            if (channelBean != null && channelBean.getData() != null) {
               List<ChannelBean.Channel> datas = channelBean.getData();
               // mDatas is cleared and refilled in place rather than reassigned, so the list
               // reference given to the adapter in initView stays the same.
               mDatas.clear();
               if (datas != null && datas.size() > 0) {
                  mDatas.addAll(datas);

                  Log.i("success", "============================" + mDatas.size());

                  mAdapter.notifyDataSetChanged();
               }

               // This runs for any reply with non-null data, including an empty list, so the
               // loading view is replaced in both cases.
               rootProgressView.showContent();
            }
         }

         @Override public void failure(Throwable error) {
            // Only a failed request shows this toast. A null reply goes through success instead
            // and leaves the progress view as it was.
            ToolToast.showShort( ChannelContentFragment.this.mContext,R.string.no_data_result);
         }
      });
   }

   @Override public void initView(View view) {
      channelContents = (GridView) view.findViewById(R.id.channelContents);
      channelContents.setOnItemClickListener(this);
      mAdapter =
            new ChannelContentAdapter(getActivity(), mDatas, R.layout.item_channel_layout);
      channelContents.setAdapter(mAdapter);
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      //video player
      Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
      // position indexes the adapter's items. The tapped channel's URL goes to VideoPlayerActivity
      // under the "sourceUrl" extra, the same key IndexFragment uses.
      intent.putExtra("sourceUrl", mAdapter.getItem(position).getUrl());

      startActivity(intent);
   }
}
