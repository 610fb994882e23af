/*
 * Advances itself by one item every mDelay ms once openAutoScroll is called, by posting itself as
 * a Runnable on its own message queue. When a ViewPager is set, it keeps that pager from taking
 * over its touches.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 横幅的Gallery：可自动滚动；放在ViewPager中时，滑动不交给ViewPager
 */
public class BannerGallery extends Gallery implements Runnable {

	private long mDelay = 3000;
	private ViewPager mPager;

	public BannerGallery(Context context) {
		super(context);
	}

	public BannerGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 每隔mDelay滚到下一张 */
	public void openAutoScroll() {
		// Removing the pending callback first keeps repeated calls from stacking several timers
		// that would scroll faster.
		removeCallbacks(this);
		postDelayed(this, mDelay);
	}

	public void setDelay(long delay) {
		mDelay = delay;
	}

	public void setPager(ViewPager pager) {
		mPager = pager;
	}

	@Override
	public void run() {
		setSelection(getSelectedItemPosition() + 1, true);
		// Reposts itself, so scrolling continues until the callback is removed. A delay set with
		// setDelay takes effect from the next post.
		postDelayed(this, mDelay);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mPager != null) {
			// Requested on every event, so the pager does not intercept a drag that starts on the
			// banner.
			mPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
