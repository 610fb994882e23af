/*
 * Shows short toasts through one cached instance bound to the application context, so the static
 * field never holds an activity.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastShow {

	private static ToastShow sInstance;
	private Context mContext;

	public ToastShow(Context context) {
		mContext = context.getApplicationContext();
	}

	public static ToastShow getInstance(Context context) {
		// The instance is rebuilt when the application context changes, for example when a new
		// test run brings a fresh application.
		if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
			sInstance = new ToastShow(context);
		}
		return sInstance;
	}

	public void show(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
}
