/*
 * Connects SearchFragment's fields to its layout views and wires two of them to its click handler.
 * bind looks up each view by id, requires it to exist and casts it into the matching field of the
 * target. For the back arrow and the search icon it also installs a listener that forwards to
 * target.onClick. unbind clears the same nine fields, so the fragment no longer holds the views.
 */
package com.velritor.tv.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velritor.tv.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method and appears in the error raised when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_afsl_back, "field 'ivAfslBack' and method 'onClick'");
    target.ivAfslBack = finder.castView(view, R.id.iv_afsl_back, "field 'ivAfslBack'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_tv, "field 'tvSearchTv'");
    target.tvSearchTv = finder.castView(view, R.id.tv_search_tv, "field 'tvSearchTv'");
    view = finder.findRequiredView(source, R.id.search_icon_imgView, "field 'searchIconImgView' and method 'onClick'");
    target.searchIconImgView = finder.castView(view, R.id.search_icon_imgView, "field 'searchIconImgView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_history_flag_tView, "field 'noHistoryFlagTView'");
    target.noHistoryFlagTView = finder.castView(view, R.id.no_history_flag_tView, "field 'noHistoryFlagTView'");
    view = finder.findRequiredView(source, R.id.no_order_flag_tView, "field 'noOrderFlagTview'");
    target.noOrderFlagTview = finder.castView(view, R.id.no_order_flag_tView, "field 'noOrderFlagTview'");
    view = finder.findRequiredView(source, R.id.history_listView, "field 'historyListView'");
    target.historyListView = finder.castView(view, R.id.history_listView, "field 'historyListView'");
    view = finder.findRequiredView(source, R.id.search_order_gridView, "field 'searchOrderGridView'");
    target.searchOrderGridView = finder.castView(view, R.id.search_order_gridView, "field 'searchOrderGridView'");
    view = finder.findRequiredView(source, R.id.search_history_layout, "field 'historyLayout'");
    target.historyLayout = finder.castView(view, R.id.search_history_layout, "field 'historyLayout'");
    view = finder.findRequiredView(source, R.id.search_result_listview, "field 'searchResultListview'");
    target.searchResultListview = finder.castView(view, R.id.search_result_listview, "field 'searchResultListview'");
  }

  @Override public void unbind(T target) {
    // After this the fragment's view fields stay null until bind runs again, so code touching them
    // in between would fail.
    target.ivAfslBack = null;
    target.tvSearchTv = null;
    target.searchIconImgView = null;
    target.noHistoryFlagTView = null;
    target.noOrderFlagTview = null;
    target.historyListView = null;
    target.searchOrderGridView = null;
    target.historyLayout = null;
    target.searchResultListview = null;
  }
}
