/*
 * Base activity that wraps each screen in a fixed template of header, content and footer frames.
 * The template is inflated first. setContentView and findViewById are then overridden so that
 * subclass layouts go into the content frame and lookups search only that frame. The header and
 * footer are filled through separate add methods.
 */
package com.velritor.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.core.library.base.BaseActivity;
import com.velritor.tv.R;

public abstract class BaseTitleActivity extends BaseActivity {
    // 根节点
    public LinearLayout rootView;
    private FrameLayout contentView;
    private FrameLayout templateHeader;
    private FrameLayout templateFooter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the template frames exist before the base class starts;
        // the overrides below dereference contentView and would fail while it is still null.
        initBaseView();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化基本view
     */
    private void initBaseView() {
        // Calls the superclass version directly, since this class's own setContentView would
        // insert into contentView, which is not yet assigned.
        super.setContentView(R.layout.activity_template_content);
        rootView = (LinearLayout) superfindViewById(R.id.rootlayout);
        contentView = (FrameLayout) superfindViewById(R.id.templateContent);
        templateHeader = (FrameLayout) superfindViewById(R.id.templateHeader);
        templateFooter = (FrameLayout) superfindViewById(R.id.templateFooter);
    }

    private View superfindViewById(int id) {
        // Searches the whole window; the overridden findViewById only looks inside contentView,
        // where the template ids do not live.
        return super.findViewById(id);
    }

    /**
     * 设置contentview
     *
     * @param layoutResID
     */
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout root's own layout params are dropped and the
        // view is added with MATCH_PARENT on both axes.
        View view = getLayoutInflater().inflate(layoutResID, null);
        // Each call replaces earlier content rather than stacking it.
        contentView.removeAllViews();
        contentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView.removeAllViews();
        contentView.addView(view, params);
    }

    public View findViewById(int id) {
        // Views in the header or footer are not found here; look them up on the views passed to
        // addActivityHeader or addActivityFooter.
        return contentView.findViewById(id);
    }


    /**
     * 添加activity头
     *
     * @param headerView
     */

    public void addActivityHeader(View headerView) {
        // Only one header is kept: a new one replaces the old one, at full width and its own
        // height.
        templateHeader.removeAllViews();
        templateHeader.addView(headerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void removeActivityHeader() {
        templateHeader.removeAllViews();
    }


    /**
     * 添加activity 底部
     *
     * @param footerView
     */
    public void addActivityFooter(View footerView) {
        templateFooter.removeAllViews();
        templateFooter.addView(footerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置contentview的背景色
     *
     * @param color
     */
    public void setBackgroundColor(int color) {
        // Guards a call made before initBaseView has run.
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
    }


}
