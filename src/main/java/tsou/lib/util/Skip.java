/*
 * Starts screens from the given Context. A channel opens ChannelListActivity with the channel
 * itself as an extra. Every content method funnels into skipToContentActivity, which opens
 * ContentActivity with a title and the bean to display. Each started screen is asked through
 * ExtraHasBack to show a back button.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ShowBean;

/**
 * 页面跳转
 */
public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** 频道的列表 */
	public void skipToListActivity(ChannelBean channel) {
		Intent intent = new Intent(mContext, ChannelListActivity.class);
		// The list screen's title is the channel's own title.
		intent.putExtra("ExtraTitle", channel.getTitle());
		intent.putExtra("ExtraHasBack", true);
		intent.putExtra("ExtraChannel", channel);
		mContext.startActivity(intent);
	}

	public void skipToProductContentActivity(String id, String type, String typeid, String title, TsouBean bean, TsouBean item) {
		skipToContentActivity(id, type, typeid, title, bean);
	}

	public void skipToNewsContentActivity(String id, String type, String typeid, String title, TsouBean bean) {
		skipToContentActivity(id, type, typeid, title, bean);
	}

	public void skipToShowContentActivity(String id, String type, String typeid, String title, TsouBean bean, ShowBean item) {
		skipToContentActivity(id, type, typeid, title, bean);
	}

	public void skipToGroupContentActivity(String id, String type, String typeid, String title, TsouBean bean, TsouBean item) {
		skipToContentActivity(id, type, typeid, title, bean);
	}

	public void skipToImageContentActivity(String id, String type, String typeid, String title, TsouBean bean, TsouBean item) {
		skipToContentActivity(id, type, typeid, title, bean);
	}

	/** 所有内容都在同一个页面显示，显示传入的bean */
	private void skipToContentActivity(String id, String type, String typeid, String title, TsouBean bean) {
		Intent intent = new Intent(mContext, ContentActivity.class);
		// ContentActivity gets its title and bean under these keys, and the tests start title
		// screens with the same ExtraTitle and ExtraHasBack keys.
		intent.putExtra("ExtraTitle", title);
		intent.putExtra("ExtraHasBack", true);
		intent.putExtra("ExtraBean", bean);
		mContext.startActivity(intent);
	}
}
