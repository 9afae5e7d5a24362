/*
 * Shows mDatas as pages of an internal ViewPager, each page made by onCreateItemView, with a row
 * of rounded dots at the bottom centre marking the current page. startScroll applies the source:
 * it installs a fresh adapter, rebuilds the dots, selects dot 0 and schedules mAdvance. mAdvance
 * turns the page every DELAY ms and reposts itself while there are two or more items. Attaching to
 * and detaching from a window resume and cancel it, and the page listener drives both dot
 * selection and the optional PageTransformer.
 */
package com.core.library.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of item views made by the subclass, with a bar of indicator dots at the bottom and
 * auto-advance while there is more than one page. Setters return T to chain; startScroll builds
 * the pages from the source and starts the auto-advance.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

	private static final long DELAY = 5000;
	private static final int COLOR_SELECTED = 0xFFFFFFFF;
	private static final int COLOR_NORMAL = 0x88888888;

	public interface OnItemClickL {
		void onItemClick(int position);
	}

	/** Applied to the visible pages, position relative to the current page (-1 left, 0, 1 right). */
	public interface PageTransformer {
		void transformPage(View page, float position);
	}

	protected Context mContext;
	protected List<E> mDatas = new ArrayList<E>();

	private final ViewPager mPager;
	private final LinearLayout mBar;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private float mDensity;
	/**
	 * Dot sizes and gap in dp; they take effect only when startScroll next builds the dots, and
	 * the radius also each time selectDot redraws them.
	 */
	private float mIndicatorWidth = 6, mIndicatorHeight = 6, mIndicatorGap = 8, mIndicatorRadius = 3;
	private Class<?> mSelectAnimClass;
	private PageTransformer mTransformer;
	private OnItemClickL mOnItemClickL;
	/**
	 * Index of the dot selected last, or -1 before any, so the first selection after startScroll
	 * plays no animation.
	 */
	private int mSelected = -1;
	private boolean mScrolling;

	private final Runnable mAdvance = new Runnable() {
		@Override
		public void run() {
			int n = mDatas.size();
			if (n > 1) {
				// Wraps around: with 3 items, current 2 gives next 0, and that jump back is made
				// without smooth scrolling while the other steps animate.
				int next = (mPager.getCurrentItem() + 1) % n;
				mPager.setCurrentItem(next, next != 0);
				// Reposts itself after each turn; the chain ends once fewer than two items remain
				// or when restart or detach removes it.
				mHandler.postDelayed(this, DELAY);
			}
		}
	};

	public BaseBanner(Context context) {
		this(context, null);
	}

	public BaseBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mDensity = getResources().getDisplayMetrics().density;
		mPager = new ViewPager(context);
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mBar = new LinearLayout(context);
		mBar.setGravity(android.view.Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		addView(mBar, lp);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				transformPages();
			}

			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/** The view of one page. */
	public abstract View onCreateItemView(int position);

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}

	public T setSource(List<E> list) {
		// A null list becomes an empty one, so size calls cannot fail; the given list is kept as
		// it is, and the pages follow it only after startScroll.
		mDatas = list != null ? list : new ArrayList<E>();
		return self();
	}

	public T setIndicatorWidth(float dp) {
		mIndicatorWidth = dp;
		return self();
	}

	public T setIndicatorHeight(float dp) {
		mIndicatorHeight = dp;
		return self();
	}

	public T setIndicatorGap(float dp) {
		mIndicatorGap = dp;
		return self();
	}

	public T setIndicatorCornerRadius(float dp) {
		mIndicatorRadius = dp;
		return self();
	}

	public T barPadding(float left, float top, float right, float bottom) {
		mBar.setPadding(px(left), px(top), px(right), px(bottom));
		return self();
	}

	/** An android.view.animation.Animation class played on the newly selected dot. */
	public T setSelectAnimClass(Class<?> cls) {
		mSelectAnimClass = cls;
		return self();
	}

	/** A class implementing PageTransformer, with a no-argument constructor. */
	public T setTransformerClass(Class<?> cls) {
		// Throws ClassCastException if cls does not implement PageTransformer; a class that cannot
		// be instantiated yields null, which turns transforms off.
		mTransformer = (PageTransformer) newInstance(cls);
		return self();
	}

	public void setOnItemClickL(OnItemClickL l) {
		mOnItemClickL = l;
	}

	/** Builds the pages and dots from the source, then auto-advances while there are two or more. */
	public T startScroll() {
		// A new adapter on each call makes the pager drop and recreate its pages, so startScroll
		// can run again after setSource.
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mDatas.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				View v = onCreateItemView(position);
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnItemClickL != null) {
							mOnItemClickL.onItemClick(position);
						}
					}
				});
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		mBar.removeAllViews();
		for (int i = 0; i < mDatas.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px(mIndicatorWidth), px(mIndicatorHeight));
			// No margin before the first dot, so the bar spans n dots plus n - 1 gaps; for
			// example, 3 dots of 6 dp with 8 dp gaps span 34 dp.
			lp.leftMargin = i == 0 ? 0 : px(mIndicatorGap);
			mBar.addView(new View(mContext), lp);
		}
		// Resetting to -1 keeps selectDot(0) from animating the first dot.
		mSelected = -1;
		selectDot(0);
		// Posted to run after layout, because the pager has no width before then and
		// transformPages returns early on zero width.
		mPager.post(new Runnable() {
			@Override
			public void run() {
				transformPages();
			}
		});
		mScrolling = true;
		restart();
		return self();
	}

	private void restart() {
		mHandler.removeCallbacks(mAdvance);
		// Any pending advance is removed first, so repeated calls never queue two runners.
		if (mScrolling && mDatas.size() > 1) {
			mHandler.postDelayed(mAdvance, DELAY);
		}
	}

	@SuppressWarnings("deprecation") // setBackground needs API 16, minSdk is 15
	private void selectDot(int position) {
		for (int i = 0; i < mBar.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius(mIndicatorRadius * mDensity);
			d.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
			mBar.getChildAt(i).setBackgroundDrawable(d);
		}
		View dot = mBar.getChildAt(position);
		// Animates only on a real change of dot: not on the first selection, not when the same dot
		// is selected again, and not when no class is set or the position has no dot.
		if (dot != null && mSelected >= 0 && position != mSelected && mSelectAnimClass != null) {
			Object anim = newInstance(mSelectAnimClass);
			if (anim instanceof Animation) {
				dot.startAnimation((Animation) anim);
			}
		}
		mSelected = position;
	}

	private void transformPages() {
		int width = mPager.getWidth() - mPager.getPaddingLeft() - mPager.getPaddingRight();
		if (mTransformer == null || width <= 0) {
			return;
		}
		for (int i = 0; i < mPager.getChildCount(); i++) {
			View page = mPager.getChildAt(i);
			// Offset in page widths from the pager's visible left edge: with width 1000, scrollX
			// 1000 and no padding, a page at left 2000 gets 1.0 and one at left 1000 gets 0.
			float position = (page.getLeft() - mPager.getScrollX() - mPager.getPaddingLeft()) / (float) width;
			mTransformer.transformPage(page, position);
		}
	}

	private Object newInstance(Class<?> cls) {
		try {
			return cls.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			Log.e("BaseBanner", "cannot instantiate " + cls, e);
			return null;
		}
	}

	private int px(float dp) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and 4.5 + 0.5
		// truncates to 5.
		return (int) (dp * mDensity + 0.5f);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		restart();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the advance so the handler holds no pending runnable for a detached banner.
		mHandler.removeCallbacks(mAdvance);
		super.onDetachedFromWindow();
	}
}
