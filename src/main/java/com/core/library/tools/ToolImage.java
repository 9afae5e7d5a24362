package com.core.library.tools;

import com.core.library.MApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Universal Image Loader, set up on first use with memory and disk caching.
 */
public class ToolImage {

	public static ImageLoader getImageLoader() {
		ImageLoader loader = ImageLoader.getInstance();
		MApplication app = MApplication.getInstance();
		// Before MApplication.onCreate has set the instance, the loader comes back uninitialised;
		// a later call initialises it.
		if (!loader.isInited() && app != null) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).build();
			loader.init(new ImageLoaderConfiguration.Builder(app)
					.defaultDisplayImageOptions(options).build());
		}
		return loader;
	}

	/** Empties the memory and disk caches. */
	public static void clearCache() {
		ImageLoader loader = ImageLoader.getInstance();
		// Nothing is cleared on a loader that was never initialised.
		if (loader.isInited()) {
			loader.clearMemoryCache();
			loader.clearDiskCache();
		}
	}
}
