package com.velritor.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.core.library.base.BaseFragmentV4;
import com.velritor.tv.activity.NavBaseActivity;
import com.velritor.tv.adapter.NavegateAdapter;

/**
 * 精选: the fixed menu of the other sections; a tap turns the host's pager to that section.
 */
public class ChosenFragment extends BaseFragmentV4 {

   /** The menu is fixed, so the section type and position are not kept. */
   public static Fragment newInstance(int sectionType, int position) {
      return new ChosenFragment();
   }

   @Override public View bindView() {
      GridView gridView = new GridView(getActivity());
      // 16dp in pixels. For example, a density of 2.0 gives 32px.
      int pad = (int) (16 * getResources().getDisplayMetrics().density);
      gridView.setPadding(pad, pad, pad, pad);
      gridView.setNumColumns(4);
      gridView.setVerticalSpacing(pad);
      gridView.setHorizontalSpacing(pad);
      gridView.setGravity(Gravity.CENTER);
      gridView.setAdapter(new NavegateAdapter(getActivity()));
      // The host must be a NavBaseActivity whose page 0 is this menu. Any other host fails the
      // cast on a tap.
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Page 0 is this menu, so item i is page i + 1.
            ((NavBaseActivity) getActivity()).viewPager.setCurrentItem(position + 1);
         }
      });
      return gridView;
   }

   @Override public int bindLayout() {
      return 0;
   }

   @Override public void initParms(Bundle parms) {
   }

   @Override public void initView(View view) {
   }

   @Override public void doBusiness(Context mContext) {
   }
}
