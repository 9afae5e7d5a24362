/*
 * Connects ChannelContentFragment's rootProgressView field to the view with id
 * progress_root_layout. bind looks that view up in source, fails with the quoted field description
 * if it is absent, and casts it to the field's type; unbind clears the field again.
 */
package com.velritor.tv.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.core.library.widget.view.ProgressView;
import com.velritor.tv.R;

public class ChannelContentFragment$$ViewBinder<T extends ChannelContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_root_layout, "field 'rootProgressView'");
    target.rootProgressView = finder.castView(view, R.id.progress_root_layout, "field 'rootProgressView'");
  }

  @Override public void unbind(T target) {
    target.rootProgressView = null;
  }
}
