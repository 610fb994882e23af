/*
 * Mutable static settings read by the framework screens: splash and guide flags, banner options,
 * home parts, the view class for OTHER parts, the adapter class for each channel type, and the
 * search type and typeid pairs. Arrays default to empty, so loops over them do nothing until
 * filled.
 */
package tsou.lib.config;

import tsou.lib.base.TsouAdapter;
import tsou.lib.view.BaseView;

/**
 * 框架配置，由项目的AppConfig赋值
 */
public class TsouConfig {

	public enum Category {
		NORMAL, SHOPPING
	}

	public enum HomePart {
		OTHER
	}

	public enum BottomType {
		HOME, SEARCH, PERSEONAL, COLLECTION, MORE
	}

	public static Category APP_CATEGORY = Category.NORMAL;
	public static String APP_CID;
	public static String APP_SHARE_URL_INDENT;

	public static boolean HOME_HAS_BOTTOM_TAB;
	public static boolean HOME_HAS_WEATHER;
	public static boolean HOME_HAS_TITLE_BAR;
	public static HomePart[] HOME_DEFINED_TYPE = {};
	public static BottomType[] TAB_BOTTOM_TYPE = {};
	public static boolean SPECIAL_INSIDE;

	public static boolean BOOT_NEED_GUIDE;
	public static boolean BOOT_NEED_SPLASH;
	/**
	 * Splash delay in milliseconds, passed to Handler.postDelayed.
	 */
	public static int BOOT_SPLASH_TIME;

	public static int AD_SIZE;
	public static boolean AD_AUTO_SCROLL;
	public static boolean AD_COMPATIBLE;
	public static boolean AD_HAS_TITLE;
	/** 圆点的Gravity */
	public static int AD_POINTS_POSITION;

	/**
	 * Built by MainHomeActivity through its Context constructor for each OTHER home part.
	 */
	public static Class<? extends BaseView> VIEW_OTHER;

	public static boolean NEEDS_SEPARATE;
	public static boolean NEEDS_DETAILS_COMMENT;

	/** ListView隔行变色 */
	public static boolean LISTVIEW_HAS_DIFFERENT_BG;
	/** 隔行变色包括图标 */
	public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON;

	/**
	 * Each adapter class needs a public Context constructor, because ChannelListActivity builds it
	 * by reflection.
	 */
	public static Class<? extends TsouAdapter> ADAPTER_GROUP;
	public static Class<? extends TsouAdapter> ADAPTER_LISTCOLUMN;
	public static Class<? extends TsouAdapter> ADAPTER_PRODUCT;
	public static Class<? extends TsouAdapter> ADAPTER_NEEDS;
	public static Class<? extends TsouAdapter> ADAPTER_NEWS;
	public static Class<? extends TsouAdapter> ADAPTER_SHOW;
	public static Class<? extends TsouAdapter> ADAPTER_IMAGE;
	public static Class<? extends TsouAdapter> ADAPTER_COMPANY;
	public static Class<? extends TsouAdapter> ADAPTER_BLOG;

	/** 搜索的类型 */
	public static String[] SEARCH_TYPE_ARRAY = {};
	/** 每个类型搜索的typeid */
	public static String[][] SEARCH_TYPEID_ARRAY = {};
}
