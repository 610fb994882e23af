/*
 * Runs server requests off the UI thread. doInBackground sends the logged-in userId, the group
 * flag and the gid to Cart_Add and returns the reply's msg; onPostExecute then shows it as a toast
 * on the UI thread and runs the optional follow-up.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import luki.base.AppException;

import tsou.lib.base.AppShareData;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;

/**
 * 后台请求
 */
public class Async {

	private Context mContext;

	public Async(Context context) {
		mContext = context;
	}

	/**
	 * 加入购物车，提示服务器的回答；after不为空时随后执行
	 */
	public void taskAddToShoppingCart(final String isGroup, final String gid, final Runnable after) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String data = Protocol.getInstance(mContext).getJsonData(
							ServersPort.getInstance().Cart_Add(AppShareData.userId, isGroup, gid));
					return new JSONObject(data).getString("msg");
				} catch (AppException | JSONException e) {
					// A failed request, or a reply without msg, becomes a fixed failure text, so
					// the toast and after still run.
					return "加入购物车失败";
				}
			}

			@Override
			protected void onPostExecute(String msg) {
				ToastShow.getInstance(mContext).show(msg);
				if (after != null) {
					after.run();
				}
			}
		}.execute();
	}
}
