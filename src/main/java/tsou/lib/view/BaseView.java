/*
 * Sections of the home screen build their layout in initView, which runs inside the BaseView
 * constructor before any field initializers of the subclass, so it must set mContainer using only
 * mContext. attachData requests the home channel list on the calling thread and always passes
 * onDataAttached a non-null list, which is empty when the request fails. Exceptions thrown by
 * onDataAttached are printed, not passed on.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * 首页的组成部分：initView建立布局，attachData取频道列表交给onDataAttached
 */
public abstract class BaseView {

	protected Context mContext;
	protected View mContainer;

	public BaseView(Context context) {
		mContext = context;
		initView();
	}

	protected View inflate(int resource, ViewGroup root) {
		return View.inflate(mContext, resource, root);
	}

	/** 首页显示的布局 */
	public View getView() {
		return mContainer;
	}

	/** 取应用的频道列表并显示 */
	public void attachData() {
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = Protocol.getInstance(mContext).getList(ServersPort.getInstance().Channel_List("0"), ChannelBean.class);
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;
}
