/*
 * String constants compared with equals against a channel's type; the ID_ constants are typeid
 * strings.
 */
package tsou.lib.config;

/**
 * 频道类型(type)和布局类型(typeid)
 */
public class TypeConstant {

	public static final String ID_0 = "0";
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
	public static final String ID_3 = "3";
	public static final String ID_5 = "5";
	public static final String ID_10 = "10";
	public static final String ID_11 = "11";
	public static final String ID_400 = "400";
	public static final String ID_1000 = "1000";

	public static final String NEWS = "news";
	public static final String SHOW = "show";
	public static final String PRODUCT = "product";
	public static final String GROUP = "group";
	public static final String NEEDS = "needs";
	/**
	 * Image has no branch of its own; it reaches Image_List, ImageListBean and ADAPTER_IMAGE as
	 * the fallback for unmatched types.
	 */
	public static final String IMAGE = "image";
	public static final String COMPANY = "company";
	public static final String BLOG = "blog";
	/**
	 * The value "column" differs from the constant's name; it selects ChannelBean rows and the
	 * list-column adapter.
	 */
	public static final String LISTCOLUMN = "column";
}
