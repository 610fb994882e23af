/*
 * Holds mutable static boolean switches, readable and writable from anywhere in the app, named for
 * comment display, tab adapter images and home title options.
 */
package f21.config;

public class AppConstant {

	//是否需要显示评论（第一种方式）
	public static boolean ProductDetailActivity_Comment_1 = false;
	//是否需要显示评论（第二种方式）
	public static boolean ProductDetailActivity_Comment_2 = true;
	
	//是否需要TabAdapter加载自定义的图片
	public static boolean NeedAdapterSelfPicture = false;
	
	/**
	 * 是否需要增加评论
	 */
	public static boolean NeedDetailComment = false;
	
	//选择城市，首页title是否为详情
	public static boolean ADDetailTitle = false;
	
	//选择城市,首页不显示title
	public static boolean ADHideTitle = false;

}
