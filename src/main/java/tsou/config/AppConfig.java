/*
 * Fills the static settings of TsouConfig and the flags of AppConstant for this app: shopping
 * category, cid, boot and home options, banner behaviour, and which adapter classes, including
 * ProductAdapter and ShowAdapter, serve each list type. Nothing is set until initConfig runs, so
 * it must be called before any code reads these fields.
 */
package tsou.config;

import android.view.Gravity;

import f21.config.AppConstant;

import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.GroupAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.ShowAdapter;
import tsou.lib.adapter.ListColumnAdapter;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.view.OtherView;

/**
 * 项目配置文档
 */
public class AppConfig extends TsouConfig
{
    public static void initConfig()
    {

        // SHOPPING makes the ProductAdapter grid show prices instead of hiding them as NORMAL
        // would.
        APP_CATEGORY = Category.SHOPPING;
        APP_CID = "2501";// cid
        APP_SHARE_URL_INDENT = "4l14DW";// 链接分享专用

        // #首页
        HOME_HAS_BOTTOM_TAB = false;// 开/关

        /** 引导页 */
        BOOT_NEED_GUIDE = true;// 开关
        BOOT_NEED_SPLASH = true;// 开关
        BOOT_SPLASH_TIME = 4000;// 启动页持续时间 ms

        HOME_DEFINED_TYPE = new HomePart[]
        { HomePart.OTHER };
        TAB_BOTTOM_TYPE = new BottomType[]
        { BottomType.HOME, BottomType.SEARCH, BottomType.PERSEONAL, BottomType.COLLECTION, BottomType.MORE};

        HOME_HAS_WEATHER = false;// 天气
        SPECIAL_INSIDE = false;

        /** banner */
        AD_SIZE = 10;// SIZE
        AD_AUTO_SCROLL = true;// 自动滚动
        AD_COMPATIBLE = true;
        AD_HAS_TITLE = false;
        // Combines the two Gravity flags with bitwise OR, placing the banner's page dots at the
        // bottom right.
        AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;

        /** title */
        HOME_HAS_TITLE_BAR = false;// 标题

        VIEW_OTHER = OtherView.class;

        NEEDS_SEPARATE = true;
        NEEDS_DETAILS_COMMENT = true;

        // adapter 系列
        ADAPTER_GROUP = GroupAdapter.class;
        ADAPTER_LISTCOLUMN = ListColumnAdapter.class;
        ADAPTER_PRODUCT = ProductAdapter.class;
        ADAPTER_NEEDS = NeedsAdapter.class;
        ADAPTER_NEWS = NewsListAdapter.class;
        ADAPTER_SHOW = ShowAdapter.class;
        ADAPTER_IMAGE = ImageAdapter.class;
        ADAPTER_COMPANY = CompanyAdapter.class;
        ADAPTER_BLOG = BlogAdapter.class;

        SEARCH_TYPE_ARRAY = new String[]
        {TypeConstant.NEEDS };
        // Row i lists the type IDs for SEARCH_TYPE_ARRAY[i], so here the single row pairs ID_1 and
        // ID_2 with NEEDS.
        SEARCH_TYPEID_ARRAY = new String[][]
        {
        { TypeConstant.ID_1, TypeConstant.ID_2 } };// 每个array对应一个TYPE

        AppConstant.ProductDetailActivity_Comment_1 = true;
        AppConstant.ProductDetailActivity_Comment_2 = false;

        AppConstant.NeedAdapterSelfPicture = true;
        AppConstant.NeedDetailComment = true;
        AppConstant.ADDetailTitle = true;

    }

}
