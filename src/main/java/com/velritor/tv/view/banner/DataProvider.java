/*
 * Supplies the guide pages' drawable ids and two page transformers that scale and fade banner
 * pages by their position. clamp limits the position to -1..1, so pages further away look the same
 * as the nearest off-screen ones.
 */
package com.velritor.tv.view.banner;

import android.content.Context;
import android.view.View;

import com.core.library.widget.banner.BaseBanner;
import com.velritor.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 指引页的图片和翻页效果
 */
public class DataProvider {

    public static Class<?>[] transformers = {ZoomOutTransformer.class, DepthTransformer.class};

    /**
     * Returns a new mutable list on each call, so a caller can change it without affecting later
     * calls.
     */
    public static List<Integer> getUserGuides(Context context) {
        return new ArrayList<>(Arrays.asList(R.drawable.guide_1, R.drawable.guide_2,
                R.drawable.guide_3));
    }

    /** Pages beside the current one shrink and fade. */
    public static class ZoomOutTransformer implements BaseBanner.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Scale drops with distance but never below 0.85, and alpha maps scale 0.85..1 to
            // 0.5..1. E.g. position 0.1 gives scale 0.9 and alpha about 0.67; any |position| of
            // 0.15 or more gives 0.85 and 0.5.
            float scale = Math.max(0.85f, 1 - Math.abs(clamp(position)));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }

    /** The incoming page grows out of the depth while fading in. */
    public static class DepthTransformer implements BaseBanner.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float p = clamp(position);
            // Pages at or left of centre are shown unchanged. To the right, e.g. p 0.5 gives scale
            // 0.875 and alpha 0.5, and p 1 gives scale 0.75 and alpha 0.
            if (p <= 0) {
                page.setAlpha(1);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                float scale = 0.75f + 0.25f * (1 - p);
                page.setAlpha(1 - p);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }

    private static float clamp(float position) {
        return Math.max(-1, Math.min(1, position));
    }
}
