/*
 * Builds the request URL for each server interface by appending the interface name and its query
 * to NetworkConstant.sPortServe(), and sends nothing itself. The instance is created eagerly and
 * shared, and it holds no state, so calls are independent. Values that pass through encode are
 * UTF-8 URL-encoded, with null turned into an empty value; type, typeid and isGroup are appended
 * as given.
 */
package tsou.lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;

/**
 * 服务器接口地址
 */
public class ServersPort {

	private static ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	/** 广告 */
	public String Adv_List() {
		return NetworkConstant.sPortServe() + "Adv_List?size=" + TsouConfig.AD_SIZE;
	}

	/** 频道；id为上级频道，0为首页频道 */
	public String Channel_List(String id) {
		// For example, Channel_List("0") gives sPortServe() + "Channel_List?id=0", which are the
		// home channels.
		return list("Channel_List", id);
	}

	public String Pro_List(String id) {
		return list("Pro_List", id);
	}

	public String News_List(String id) {
		return list("News_List", id);
	}

	public String Company_List(String id) {
		return list("Company_List", id);
	}

	public String Show_List(String id) {
		return list("Show_List", id);
	}

	public String Group_List(String id) {
		return list("Group_List", id);
	}

	public String Image_List(String id) {
		return list("Image_List", id);
	}

	public String Needs_List(String id) {
		return list("Needs_List", id);
	}

	public String Blog_List(String id) {
		return list("Blog_List", id);
	}

	/** 按关键字、类型和typeid搜索 */
	public String Search(String key, String type, String typeid) {
		return NetworkConstant.sPortServe() + "Search?key=" + encode(key) + "&type=" + type + "&typeid=" + typeid;
	}

	/** 加入购物车 */
	public String Cart_Add(String uid, String isGroup, String gid) {
		return NetworkConstant.sPortServe() + "Cart_Add?uid=" + encode(uid) + "&isgroup=" + isGroup + "&gid=" + encode(gid);
	}

	/** 登录 */
	public String Login(String name, String pwd) {
		return NetworkConstant.sPortServe() + "Login?name=" + encode(name) + "&pwd=" + encode(pwd);
	}

	public String Weather() {
		return NetworkConstant.sPortServe() + "Weather";
	}

	/**
	 * Shared by the *_List methods, which differ only in the interface name.
	 */
	private String list(String name, String id) {
		return NetworkConstant.sPortServe() + name + "?id=" + encode(id);
	}

	private static String encode(String value) {
		try {
			// Null becomes an empty value, so list("News_List", null) ends with "?id=". A Chinese
			// keyword becomes its percent-encoded UTF-8 bytes.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this line is not expected to
			// run.
			throw new RuntimeException(e);
		}
	}
}
