/*
 * Fetches lists of ads, products, news, companies and shows from the server and turns each JSON
 * reply into a list of beans with Gson. Every method follows the same steps. It builds the
 * endpoint URL from the ServersPort singleton, reads the reply text through the Protocol singleton
 * with the stored context, and parses the reply only when it is non-empty and not "[]". Each call
 * starts a new ArrayList and returns it whether or not parsing happened. Callers therefore get an
 * empty list, not null, when the reply is blank or an AppException is caught.
 */
package f21.tools;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

//从服务器获取并解析各类列表数据
public class F21GetServerData {

	/**
	 * Passed to Protocol.getInstance on every request; it is the only state this class keeps.
	 */
	private Context mContext;
	
	public F21GetServerData(Context context) {
		mContext = context;
	}

	public List<ADBean> getADInfos() {
		List<ADBean> newlist = new ArrayList<ADBean>();
		try {
			String url = ServersPort.getInstance().Adv_List();
			String data = Protocol.getInstance(mContext).getJsonData(url);
			// Testing "".equals(data) first cannot throw on a null reply, and the null check comes
			// before any parsing. A "[]" reply is skipped because it would add nothing.
			if (!"".equals(data) && (null != data) && !"[]".equals(data)) {
				// An anonymous TypeToken subclass keeps the generic element type at runtime, which
				// Gson needs in order to build ADBean items.
				Type listType = new TypeToken<ArrayList<ADBean>>() {
				}.getType();
				Gson gson = new Gson();
				newlist.addAll(gson.fromJson(
						data, listType));
			} else {
				Log.i("BaseActivity", "网络获取数据失败");
			}
			
		} catch (AppException e) {
			e.printStackTrace();
		}
		return newlist;
	}

	/**
	 * Products and companies both parse into ImageListBean, but from different endpoints.
	 */
	public List<ImageListBean> getProductInfos(String id) {
		List<ImageListBean> newlist = new ArrayList<ImageListBean>();
		try {
			String url = ServersPort.getInstance().Pro_List(id);
			String data = Protocol.getInstance(mContext).getJsonData(url);
			if (!"".equals(data) && (null != data) && !"[]".equals(data)) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				newlist.addAll(gson
						.fromJson(data, listType));
			} else {
				Log.i("BaseActivity", "网络获取数据失败");
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return newlist;
	}

	/**
	 * Each bean's getRegtime value is later cut to its first 19 characters by the news column
	 * view.
	 */
	public List<NewsListBean> getNewsListInfos(String id) {
		List<NewsListBean> newlist = new ArrayList<NewsListBean>();
		try {
			String url = ServersPort.getInstance().News_List(id);
			String data = Protocol.getInstance(mContext).getJsonData(url);
			if (!"".equals(data) && (null != data) && !"[]".equals(data)) {
				Type listType = new TypeToken<ArrayList<NewsListBean>>() {
				}.getType();
				Gson gson = new Gson();
				newlist.addAll(gson
						.fromJson(data, listType));
			} else {
				Log.i("BaseActivity", "网络获取数据失败");
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return newlist;
	}
	
	/**
	 * Same bean type and steps as getProductInfos, but with the URL built by Company_List.
	 */
	public List<ImageListBean> getCompanyInfos(String id) {
		List<ImageListBean> newlist = new ArrayList<ImageListBean>();
		try {
			String url = ServersPort.getInstance().Company_List(id);
			String data = Protocol.getInstance(mContext).getJsonData(url);
			if (!"".equals(data) && (null != data) && !"[]".equals(data)) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				newlist.addAll(gson
						.fromJson(data, listType));
			} else {
				Log.i("BaseActivity", "网络获取数据失败");
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return newlist;
	}
	
	/**
	 * The show view reads only entry 0 of this list.
	 */
	public List<ShowBean> getShowInfos(String id) {
		List<ShowBean> showlist = new ArrayList<ShowBean>();
		try {
			String url = ServersPort.getInstance().Show_List(id);
			String data = Protocol.getInstance(mContext).getJsonData(url);
			if (!"".equals(data) && (null != data) && !"[]".equals(data)) {
				Type listType = new TypeToken<ArrayList<ShowBean>>() {
				}.getType();
				Gson gson = new Gson();
				showlist.addAll(gson.fromJson(
						data, listType));
			} else {
				Log.i("BaseActivity", "网络获取数据失败");
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return showlist;
	}

}
