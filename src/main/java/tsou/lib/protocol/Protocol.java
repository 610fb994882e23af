/*
 * Fetches server data over HTTP GET: the private get reads a 200 response fully into bytes, and
 * the public methods turn those bytes into a UTF-8 string, a Gson-parsed list or a decoded Bitmap.
 * One shared instance comes from getInstance, and the Context passed in is not kept. A failure
 * reaches the caller as an AppException, an empty list or null, depending on the method.
 */
package tsou.lib.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.lib.config.NetworkConstant;

/**
 * 网络请求
 */
public class Protocol {

	private static Protocol sInstance;

	public Protocol(Context context) {
	}

	/**
	 * The instance is created on the first call only, and the contexts of later calls are ignored.
	 */
	public static Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol(context);
		}
		return sInstance;
	}

	/** GET请求，返回服务器的JSON文本 */
	public String getJsonData(String url) throws AppException {
		try {
			// Non-200 answers and I/O errors from get both arrive here as IOException and leave
			// wrapped in AppException.
			return new String(get(url), "UTF-8");
		} catch (IOException e) {
			throw new AppException(e);
		}
	}

	/** 取列表，失败或无数据时为空列表 */
	public <T> List<T> getList(String url, Class<T> cls) {
		try {
			// Parses a JSON array into a List of cls. Gson gives null for an empty body, which
			// falls through to the empty list below.
			List<T> list = new Gson().fromJson(getJsonData(url), TypeToken.getParameterized(List.class, cls).getType());
			if (list != null) {
				return list;
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return new ArrayList<T>();
	}

	/** 下载上传目录中的图片，失败时为null */
	public Bitmap getBitmapFromNet(String logo) {
		try {
			byte[] data = get(NetworkConstant.sUploadServe() + logo);
			// decodeByteArray gives null when the bytes are not an image, so callers get null for
			// that as well as for a failed request.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			return null;
		}
	}

	private byte[] get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each give up after 10 seconds, and the timeout surfaces as an
		// IOException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// Only 200 counts as success. For example, a 404 becomes an IOException with the
			// message url + ": HTTP 404".
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(url + ": HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4 KB at a time until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// The connection is released whether reading succeeded or threw.
			conn.disconnect();
		}
	}
}
