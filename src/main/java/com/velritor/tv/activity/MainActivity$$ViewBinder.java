/*
 * Connects MainActivity's mainTabBar field to the required view with id mainTabBar on bind, using
 * the field name in the message if it is missing, and clears the field on unbind.
 */
package com.velritor.tv.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.core.library.widget.tab.NavigateTabBar;
import com.velritor.tv.R;

public class MainActivity$$ViewBinder<T extends com.velritor.tv.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainTabBar, "field 'mainTabBar'");
    target.mainTabBar = finder.castView(view, R.id.mainTabBar, "field 'mainTabBar'");
  }

  @Override public void unbind(T target) {
    target.mainTabBar = null;
  }
}
