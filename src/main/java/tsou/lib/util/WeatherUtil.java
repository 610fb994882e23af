/*
 * Fetches the weather JSON on the calling thread and hands the Gson-parsed WeatherJsonBean to the
 * callback.
 */
package tsou.lib.util;

import android.content.Context;

import com.google.gson.Gson;

import luki.base.AppException;

import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.protocol.Protocol;

/**
 * 天气
 */
public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/** 从服务器取天气，成功时回调 */
	public static void loadNewWeatherInfo(Context context, CallBack callBack) {
		try {
			String data = Protocol.getInstance(context).getJsonData(ServersPort.getInstance().Weather());
			// The callback runs only when the request succeeds; on failure the error is printed
			// and the callback is not called. An empty body parses to null.
			callBack.back(new Gson().fromJson(data, WeatherJsonBean.class));
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}
