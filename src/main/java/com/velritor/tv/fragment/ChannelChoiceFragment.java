/*
 * Shows a channel's featured groups as a vertical stack of titled grids. newInstance stores the
 * channel id in the arguments, and initParms reads it back. bindView builds a ScrollView holding
 * an empty vertical LinearLayout. doBusiness requests the channel index, and on success showBlocks
 * inflates one block per group into that layout. A tap on a grid item opens VideoPlayerActivity
 * with that item's URL.
 */
package com.velritor.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.library.base.BaseFragmentV4;
import com.core.library.tools.ToolToast;
import com.core.library.widget.CustomGridView;
import com.velritor.tv.R;
import com.velritor.tv.activity.VideoPlayerActivity;
import com.velritor.tv.adapter.ChannelIndexAdapter;
import com.velritor.tv.data.IndexBean;
import com.velritor.tv.inter.RCallback;
import com.velritor.tv.internet.ChannelInternet;

import java.util.List;

/**
 * 频道精选: the channel's groups, one titled grid each, like the home page's blocks.
 */
public class ChannelChoiceFragment extends BaseFragmentV4 {

   private int channelId;
   private LinearLayout rootLayout;

   public static Fragment newInstance(int channelId) {
      ChannelChoiceFragment fragment = new ChannelChoiceFragment();
      Bundle bundle = new Bundle();
      // The key must match the one read in initParms.
      bundle.putInt("channelId", channelId);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override public View bindView() {
      // The view tree is built in code, and rootLayout is kept so that showBlocks can fill it
      // later.
      ScrollView scrollView = new ScrollView(getActivity());
      rootLayout = new LinearLayout(getActivity());
      rootLayout.setOrientation(LinearLayout.VERTICAL);
      scrollView.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      return scrollView;
   }

   @Override public int bindLayout() {
      return 0;
   }

   @Override public void initParms(Bundle parms) {
      channelId = parms.getInt("channelId");
   }

   @Override public void initView(View view) {
   }

   @Override public void doBusiness(Context mContext) {
      // RCallback runs the result on the main thread, so these handlers can change views directly.
      ChannelInternet.doGetChannelIndex(channelId, new RCallback<IndexBean>(mContext) {
         @Override public void success(IndexBean bean) {
            // The fragment may have detached while the request was in flight. Returning here
            // avoids using a null activity for the toast or the inflater.
            if (getActivity() == null) return;
            // A null bean, a null list and an empty list are all treated as no data.
            if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
               ToolToast.showShort(getActivity(), R.string.no_data_result);
               return;
            }
            showBlocks(bean.getData());
         }

         @Override public void failure(Throwable error) {
            if (getActivity() != null) {
               ToolToast.showShort(getActivity(), R.string.no_data_result);
            }
         }
      });
   }

   private void showBlocks(List<IndexBean.Data> groups) {
      LayoutInflater inflater = LayoutInflater.from(getActivity());
      // Clearing first means a repeat call replaces the blocks instead of stacking a second copy.
      rootLayout.removeAllViews();
      for (IndexBean.Data group : groups) {
         // Inflating with attachToRoot false gives the block rootLayout's layout params, and it is
         // attached by the addView below.
         View block = inflater.inflate(R.layout.home_recommend_layout, rootLayout, false);
         TextView title = (TextView) block.findViewById(R.id.recommedn_title_Tview);
         // A null group name shows as an empty title.
         title.setText(group.getName() == null ? "" : group.getName());

         CustomGridView gridView = (CustomGridView) block.findViewById(R.id.recommend_layout_gridView);
         // The adapter is declared final so the click listener can read the tapped item from it.
         final ChannelIndexAdapter adapter =
               new ChannelIndexAdapter(getActivity(), group.getSubItems(), R.layout.item_grid_layout);
         gridView.setAdapter(adapter);
         gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
               // A null or empty URL is passed through unchanged, and VideoPlayerActivity then
               // shows its no-address toast instead of playing.
               intent.putExtra("sourceUrl", adapter.getItem(position).getUrl());
               startActivity(intent);
            }
         });
         rootLayout.addView(block);
      }
   }
}
