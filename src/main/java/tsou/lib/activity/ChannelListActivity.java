/*
 * Lists the channel passed as the serializable ExtraChannel. getData picks a loader by the
 * channel's type, newAdapter builds the adapter class configured for that type and gives it the
 * type, typeid and rows, and that adapter also serves as the item-click listener. Product, news,
 * company and show lists come from F21GetServerData; other types build a ServersPort URL and let
 * Protocol parse it into beanClass(type). beanClass and newAdapter are package-level, so
 * MainSearchActivity can reuse the same type mapping.
 */
package tsou.lib.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import f21.tools.F21GetServerData;

import java.util.List;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * 频道的列表：按频道的type取数据，用TsouConfig.ADAPTER_*中该type的Adapter显示
 */
public class ChannelListActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("ExtraChannel");
		TsouAdapter adapter = newAdapter(this, channel.getType(), channel.getTypeid(), getData(channel));
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		setBody(listView);
	}

	/**
	 * Called synchronously from onCreate; the list it returns is exactly what the adapter shows.
	 */
	private List getData(ChannelBean channel) {
		String type = channel.getType();
		String id = channel.getId();
		F21GetServerData data = new F21GetServerData(this);
		ServersPort port = ServersPort.getInstance();
		if (TypeConstant.PRODUCT.equals(type)) {
			return data.getProductInfos(id);
		} else if (TypeConstant.NEWS.equals(type)) {
			return data.getNewsListInfos(id);
		} else if (TypeConstant.COMPANY.equals(type)) {
			return data.getCompanyInfos(id);
		} else if (TypeConstant.SHOW.equals(type)) {
			return data.getShowInfos(id);
		}
		// Any type not matched above, including image or an unknown string, falls through to
		// Image_List; for example, type "group" uses Group_List(id) and is parsed as ImageListBean
		// rows.
		String url = TypeConstant.GROUP.equals(type) ? port.Group_List(id)
				: TypeConstant.NEEDS.equals(type) ? port.Needs_List(id)
				: TypeConstant.BLOG.equals(type) ? port.Blog_List(id)
				: TypeConstant.LISTCOLUMN.equals(type) ? port.Channel_List(id) : port.Image_List(id);
		return Protocol.getInstance(this).getList(url, beanClass(type));
	}

	/** 该type的数据类 */
	static Class<? extends TsouBean> beanClass(String type) {
		// News and blog share NewsListBean; product, group, image, company and any unknown type
		// all parse as ImageListBean.
		if (TypeConstant.NEWS.equals(type) || TypeConstant.BLOG.equals(type)) {
			return NewsListBean.class;
		} else if (TypeConstant.SHOW.equals(type)) {
			return ShowBean.class;
		} else if (TypeConstant.NEEDS.equals(type)) {
			return NeedsBean.class;
		} else if (TypeConstant.LISTCOLUMN.equals(type)) {
			return ChannelBean.class;
		}
		return ImageListBean.class;
	}

	/** 按type建立配置的Adapter，设好typeid和数据 */
	static TsouAdapter newAdapter(Context context, String type, String typeid, List data) {
		Class<? extends TsouAdapter> cls = TypeConstant.PRODUCT.equals(type) ? TsouConfig.ADAPTER_PRODUCT
				: TypeConstant.NEWS.equals(type) ? TsouConfig.ADAPTER_NEWS
				: TypeConstant.SHOW.equals(type) ? TsouConfig.ADAPTER_SHOW
				: TypeConstant.GROUP.equals(type) ? TsouConfig.ADAPTER_GROUP
				: TypeConstant.NEEDS.equals(type) ? TsouConfig.ADAPTER_NEEDS
				: TypeConstant.COMPANY.equals(type) ? TsouConfig.ADAPTER_COMPANY
				: TypeConstant.BLOG.equals(type) ? TsouConfig.ADAPTER_BLOG
				: TypeConstant.LISTCOLUMN.equals(type) ? TsouConfig.ADAPTER_LISTCOLUMN : TsouConfig.ADAPTER_IMAGE;
		try {
			// Each configured adapter class needs a public constructor that takes only a Context.
			// A missing constructor, or an unset class field, surfaces as a RuntimeException.
			TsouAdapter adapter = cls.getConstructor(Context.class).newInstance(context);
			adapter.setType(type);
			adapter.setTypeID(typeid);
			adapter.setData(data);
			return adapter;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
