package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

/**
 * 按640宽的设计图缩放组件；负数(如-2 WRAP_CONTENT)原样保留
 */
public class UIResize {

	/**
	 * These variants differ only in name; all go through resize.
	 */
	public static void setLinearResizeUINew2(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setLinearResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setRelativeResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setRadioGroupResizeUINew(View view, int width, int height) {
		resize(view, width, height);
	}

	/**
	 * Keeps the LayoutParams that the parent (of the type each name says) gave the view, so its
	 * margins and weights stay.
	 */
	public static void resize(View view, int width, int height) {
		// The view must already have LayoutParams, from a parent or from inflation; otherwise
		// params is null here.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = scale(width);
		params.height = scale(height);
		view.setLayoutParams(params);
	}

	private static int scale(int size) {
		// Multiplying before dividing keeps precision: 100 at sWidth 720 gives 72000 / 640 = 112
		// (112.5 truncated). MATCH_PARENT and WRAP_CONTENT pass through.
		return size < 0 ? size : size * StaticConstant.sWidth / 640;
	}
}
