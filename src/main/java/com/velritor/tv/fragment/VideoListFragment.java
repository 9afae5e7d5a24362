package com.velritor.tv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A section's videos: the column of the same number, shown as ChannelContentFragment shows it.
 */
public class VideoListFragment extends ChannelContentFragment {

   /**
    * sectionType is not used.
    */
   public static Fragment newInstance(int sectionType, int position) {
      Fragment fragment = new VideoListFragment();
      Bundle bundle = new Bundle();
      // The page position is sent as the column id, so page i asks for column i.
      bundle.putInt("column_id", position);
      fragment.setArguments(bundle);
      return fragment;
   }
}
