package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry serves: the members that the app calls.
 * The menu lies behind the activity's content; toggle() slides the content right so that
 * behindOffset pixels of it stay visible beside the menu. The menu opens from the left only and
 * only through toggle() (the app sets TOUCHMODE_NONE, so there is no swipe).
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;

	private View mContent;
	private View mMenu;
	private int mBehindOffset;
	private boolean mShowing;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Only LEFT is supported. */
	public void setMode(int mode) {
	}

	/** Only TOUCHMODE_NONE is supported. */
	public void setTouchModeAbove(int mode) {
	}

	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
	}

	/** Moves the activity's content into this view, above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		mContent = parent.getChildAt(0);
		parent.removeView(mContent);
		addView(mContent);
		parent.addView(this);
	}

	public void setMenu(View menu) {
		mMenu = menu;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.rightMargin = mBehindOffset;
		menu.setVisibility(View.INVISIBLE);
		addView(menu, 0, params);
	}

	public boolean isMenuShowing() {
		return mShowing;
	}

	/**
	 * The content jumps at once here, whereas the SlidingMenu library animates the slide.
	 */
	public void toggle() {
		mShowing = !mShowing;
		mMenu.setVisibility(mShowing ? View.VISIBLE : View.INVISIBLE);
		mContent.setTranslationX(mShowing ? getWidth() - mBehindOffset : 0);
	}
}
