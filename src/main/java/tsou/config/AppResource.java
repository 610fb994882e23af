/*
 * Puts this app's guide images, guide colours and category icons into the static
 * TsouRescourse.drawable arrays. initRescouse must run before they are read.
 */
package tsou.config;

import tsou.bignaifengoume.R;
import tsou.lib.config.TsouRescourse;

/**
 * 项目图片资源配置
 */
public class AppResource extends TsouRescourse
{

    public static void initRescouse()
    {
        TsouRescourse.drawable.GUARD_ARRAY = new int[]
        { R.drawable.yindao1, R.drawable.yindao2 };// 引导页图片
        TsouRescourse.drawable.GUARD_COLORS = new int[]
        { R.color.yindao1, R.color.yindao2 };    // 引导页颜色
        TsouRescourse.drawable.ICON_ARRAY = new int[]
        {tsou.lib.R.drawable.classify30, R.drawable.classify32, R.drawable.classify40 };// 分类图标

    }
}
