/*
 * Shows a countdown that reschedules run every second while time remains. setSeed resets the
 * target and the state, then renders at once.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tsou.lib.util.HelpClass;

/**
 * 倒计时：每秒刷新，到时显示结束状态并调用一次OnTimeOverListener
 */
public class TimeView extends TextView implements Runnable {

	public interface OnTimeOverListener {
		void over();
	}

	private long mEnd;
	private int mKind;
	private boolean mCounting;
	private OnTimeOverListener mOverListener;

	public TimeView(Context context) {
		super(context);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param time "yyyy-MM-dd HH:mm:ss"
	 * @param kind 1 距开始，2 距结束；已过的时间直接显示结束状态
	 */
	public void setSeed(String time, int kind) {
		// The target is kept as epoch milliseconds, parsed in the default time zone.
		mEnd = HelpClass.getDateByString(time).getTime();
		mKind = kind;
		// Cleared so that a new seed already in the past shows the end text without calling the
		// listener.
		mCounting = false;
		// Drops the pending tick of the previous seed, so only one chain of ticks runs.
		removeCallbacks(this);
		run();
	}

	/** 替换原来的监听 */
	public void setOverListener(OnTimeOverListener listener) {
		mOverListener = listener;
	}

	@Override
	public void run() {
		// Rounds the remaining milliseconds up to whole seconds: 1500 ms gives 2, 1 ms gives 1,
		// and 0 or less gives 0 or less.
		long left = (mEnd - System.currentTimeMillis() + 999) / 1000;
		if (left > 0) {
			mCounting = true;
			// For example, left = 90061 shows "1天01:01:01": 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1
			// minute and 1 second.
			setText((mKind == 1 ? "距开始 " : "距结束 ") + left / 86400 + "天"
					+ String.format("%02d:%02d:%02d", left / 3600 % 24, left / 60 % 60, left % 60));
			postDelayed(this, 1000);
		} else {
			setText(mKind == 1 ? "已开始" : "已结束");
			// The listener fires only when a running countdown reaches zero, and only once,
			// because mCounting is cleared and no further tick is posted.
			if (mCounting) {
				mCounting = false;
				if (mOverListener != null) {
					mOverListener.over();
				}
			}
		}
	}
}
