/*
 * ButterKnife view binder that connects LancherActivity's imgLauncher field to the img_launcher
 * view on bind and clears it on unbind.
 */
package com.velritor.tv.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velritor.tv.R;

public class LancherActivity$$ViewBinder<T extends LancherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.img_launcher, "field 'imgLauncher'");
    target.imgLauncher = finder.castView(view, R.id.img_launcher, "field 'imgLauncher'");
  }

  @Override public void unbind(T target) {
    target.imgLauncher = null;
  }
}
