/*
 * Both methods pass the view and its design-pixel size straight to UIResize.resize, so they behave
 * the same whatever the parent layout is.
 */
package f21.utils;

import android.view.View;

import tsou.lib.util.UIResize;

/**
 * 按640宽的设计图缩放组件
 */
public class UIResizeUtils {

	/** 父布局为LinearLayout */
	public static void setLinearNew(View view, int width, int height) {
		UIResize.resize(view, width, height);
	}

	/** 父布局为FrameLayout */
	public static void setFrameLayoutNew(View view, int width, int height) {
		UIResize.resize(view, width, height);
	}
}
