package com.velritor.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.core.library.base.BaseFragmentV4;

/**
 * Calls onFirstUserVisible once, the first time the fragment's view exists while it is visible
 * to the user (a pager sets the hint for the current page only).
 */
public abstract class BaseLazyFragment extends BaseFragmentV4 {

   private boolean viewCreated;
   private boolean firstVisibleDone;

   public abstract void onFirstUserVisible();

   /**
    * The flag is set before the check, so a hint that arrived before the view was ready fires now.
    */
   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      viewCreated = true;
      checkFirstVisible();
   }

   /**
    * A hint that arrives before the view exists waits for onViewCreated.
    */
   @Override public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser) {
         checkFirstVisible();
      }
   }

   private void checkFirstVisible() {
      // firstVisibleDone is never reset, so an instance fires at most once, even if its view is
      // recreated.
      if (viewCreated && !firstVisibleDone && getUserVisibleHint()) {
         firstVisibleDone = true;
         onFirstUserVisible();
      }
   }

   @Override public void doBusiness(Context mContext) {
   }
}
