/*
 * Drawable ids for the guide pages and list icons; GUARD_COLORS needs at least as many entries as
 * GUARD_ARRAY, since the pager indexes both.
 */
package tsou.lib.config;

/**
 * 框架图片资源，由项目的AppResource赋值
 */
public class TsouRescourse {

	public static class drawable {
		/** 引导页图片 */
		public static int[] GUARD_ARRAY = {};
		/** 引导页颜色 */
		public static int[] GUARD_COLORS = {};
		/** 分类图标 */
		public static int[] ICON_ARRAY = {};
		public static int LIST_VIEW_EVEN_BG;
		public static int LIST_VIEW_ODD_BG;
	}
}
