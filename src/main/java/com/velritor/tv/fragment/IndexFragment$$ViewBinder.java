/*
 * Connects IndexFragment's eight annotated view fields to its layout. For each id, bind fetches
 * the required view from source and casts it to the field's type; if the view is missing, the
 * quoted field name appears in the error. unbind sets all eight fields back to null, so the
 * fragment must not use them after unbinding.
 */
package com.velritor.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.core.library.widget.CustomGridView;
import com.core.library.widget.view.ProgressView;
import com.velritor.tv.R;
import com.velritor.tv.view.banner.SimpleImageBanner;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_root_layout, "field 'rootProgressView'");
    target.rootProgressView = finder.castView(view, R.id.progress_root_layout, "field 'rootProgressView'");
    view = finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'");
    target.homeBanner = finder.castView(view, R.id.home_banner, "field 'homeBanner'");
    view = finder.findRequiredView(source, R.id.navigate_gridView, "field 'navigateGridView'");
    target.navigateGridView = finder.castView(view, R.id.navigate_gridView, "field 'navigateGridView'");
    view = finder.findRequiredView(source, R.id.choose_flag_imgView, "field 'chooseFlagImgView'");
    target.chooseFlagImgView = finder.castView(view, R.id.choose_flag_imgView, "field 'chooseFlagImgView'");
    view = finder.findRequiredView(source, R.id.choose_title_Tview, "field 'chooseTitleTview'");
    target.chooseTitleTview = finder.castView(view, R.id.choose_title_Tview, "field 'chooseTitleTview'");
    view = finder.findRequiredView(source, R.id.choose_layout, "field 'chooseLayout'");
    target.chooseLayout = finder.castView(view, R.id.choose_layout, "field 'chooseLayout'");
    view = finder.findRequiredView(source, R.id.choose1_gridView, "field 'choose1GridView'");
    target.choose1GridView = finder.castView(view, R.id.choose1_gridView, "field 'choose1GridView'");
    // The channal_root_layout view becomes rootLayout, the container to which IndexFragment's
    // getChannelData appends one recommendation section per reply entry.
    view = finder.findRequiredView(source, R.id.channal_root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.channal_root_layout, "field 'rootLayout'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds the views after teardown; each field
   * that bind set is cleared here.
   */
  @Override public void unbind(T target) {
    target.rootProgressView = null;
    target.homeBanner = null;
    target.navigateGridView = null;
    target.chooseFlagImgView = null;
    target.chooseTitleTview = null;
    target.chooseLayout = null;
    target.choose1GridView = null;
    target.rootLayout = null;
  }
}
