package tsou.lib.config;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 运行时共享的值
 */
public class StaticConstant {

	/** 屏幕宽度(px)，AppStart测量 */
	public static int sWidth;
	/** 侧滑菜单的头像 */
	public static ImageView currentImageLogo;
	/** 侧滑菜单的用户名 */
	public static TextView currentUser;
}
