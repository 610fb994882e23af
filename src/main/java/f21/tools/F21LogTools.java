/*
 * Logs info-level messages to the Android log under the tag fixed at construction.
 */
package f21.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class F21LogTools {

	private String mTag;

	public F21LogTools(String tag) {
		mTag = tag;
	}

	public void i(String msg) {
		Log.i(mTag, msg);
	}
}
