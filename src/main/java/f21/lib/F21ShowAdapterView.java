/*
 * Builds a view that presents the first exhibition returned by the server, placed between a title
 * image and a closing image. The exhibition is shown as a picture, title, date range, status badge
 * and address. The constructor inflates the layout into a holder, then fetches the list through
 * F21GetServerData and fills the views from entry 0 only. Tapping the picture opens that entry's
 * detail screen. The listener reads the same mShowlist that the data step stored, and does nothing
 * when the list is empty.
 */
package f21.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f21.tools.F21GetServerData;
import f21.tools.F21LogTools;
import f21.utils.UIResizeUtils;

import java.util.List;

import tsou.bignaifengoume.R;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class F21ShowAdapterView extends LinearLayout {

	private Context mContext;
	private F21LogTools mLog = new F21LogTools("F21NewColumnView");
	private View mShowAdapterContainer;
	private ViewHolderShowAdapter mHolder;

	/**
	 * Set once from the fetcher, which returns a list rather than null, so the listener can call
	 * isEmpty on it directly.
	 */
	private List<ShowBean> mShowlist;
	private F21GetServerData data;

	public F21ShowAdapterView(Context context, String iid) {
		this(context, null, iid);
	}

	public F21ShowAdapterView(Context context, AttributeSet attrs, String iid) {
		super(context, attrs);

		data = new F21GetServerData(context);
		mContext = context;
		mLog.i("is created");
		// The views must be looked up before the data step writes into them.
		initShowAdapterView();
		initShowAdapterData(iid);
	}

	private void initShowAdapterView() {
		mHolder = new ViewHolderShowAdapter();
		mShowAdapterContainer = LayoutInflater.from(mContext).inflate(
				R.layout.f21view_showadapter, this);
		// 标题
		mHolder.iv_title = (ImageView) mShowAdapterContainer
				.findViewById(R.id.iv_showadapter_title);
		UIResizeUtils.setLinearNew(mHolder.iv_title, 640, 191);
		// 整个内容container
		mHolder.ll_bg5 = (LinearLayout) mShowAdapterContainer
				.findViewById(R.id.ll_showadapter_bg5);
		UIResizeUtils.setLinearNew(mHolder.ll_bg5, 640,
				LayoutParams.WRAP_CONTENT);
		// 主内容
		mHolder.ll_content = (LinearLayout) mShowAdapterContainer
				.findViewById(R.id.ll_showadapter_content);
		UIResizeUtils.setLinearNew(mHolder.ll_content, 600,
				LayoutParams.WRAP_CONTENT);
		// 图片
		mHolder.iv_pic = (XImageView) mShowAdapterContainer
				.findViewById(R.id.iv_showadapter_pic);
		UIResizeUtils.setLinearNew(mHolder.iv_pic, 600, 290);
		// 图片的点击事件
		mHolder.iv_pic.setOnClickListener(new OnShowadapterClickListener());
		// The listener ignores this tag and always opens entry 0.
		mHolder.iv_pic.setTag(0);
		// 标题
		mHolder.tv_title = (TextView) mShowAdapterContainer
				.findViewById(R.id.tv_showadapter_title);

		// 时间
		mHolder.tv_time = (TextView) mShowAdapterContainer
				.findViewById(R.id.tv_showadapter_time);
		// 展览活动状态
		mHolder.iv_state = (ImageView) mShowAdapterContainer
				.findViewById(R.id.iv_showadapter_state);
		// 地点
		mHolder.tv_address = (TextView) mShowAdapterContainer
				.findViewById(R.id.tv_showadapter_address);

		// 查看更多
		mHolder.iv_end = (ImageView) mShowAdapterContainer
				.findViewById(R.id.iv_showadapter_end);
		UIResizeUtils.setLinearNew(mHolder.iv_end, 640, 52);
	}
	/**
	 * With an empty list nothing is set, so the views keep whatever the inflated layout gives
	 * them.
	 */
	private void initShowAdapterData(String iid) {
		mShowlist = data.getShowInfos(iid);
		if (mShowlist.size() > 0) {
			mHolder.iv_pic.setBackgroundURL(mShowlist.get(0).getLogo());
			mHolder.tv_title.setText(mShowlist.get(0).getTitle());
			// Shows the start time, the 至 separator, then the end time: a start of S and an end of
			// E gives "S至E".
			mHolder.tv_time.setText(mShowlist.get(0).getStarttime() + "至"
					+ mShowlist.get(0).getEndtime());
			Log.i("BaseActivity", "showBean.getStatus() = "
					+ mShowlist.get(0).getStatus());
			// The comparison starts from the literal, so a null status falls to the last branch.
			// 未开始 gives state1, 进行中 gives state2, and any other value, null included, gives
			// state3.
			if ("未开始".equals(mShowlist.get(0).getStatus())) {
				mHolder.iv_state.setImageResource(R.drawable.state1);
			} else if ("进行中".equals(mShowlist.get(0).getStatus())) {
				mHolder.iv_state.setImageResource(R.drawable.state2);
			} else {
				mHolder.iv_state.setImageResource(R.drawable.state3);
			}
			mHolder.tv_address.setText(mShowlist.get(0).getAddress());
		}
	}
	/**
	 * Attached only to the picture view.
	 */
	private class OnShowadapterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 没有展览数据时不跳转
			if (mShowlist.isEmpty()) {
				return;
			}
			// The same bean is passed twice, once as a TsouBean and once as a ShowBean.
			new Skip(mContext).skipToShowContentActivity(
					mShowlist.get(0).getIid(), TypeConstant.SHOW, "0", "",
					mShowlist.get(0), mShowlist.get(0));
		}
	}

	private class ViewHolderShowAdapter {
		ImageView iv_title;
		// item
		LinearLayout ll_bg5;
		LinearLayout ll_content;
		XImageView iv_pic;
		TextView tv_title;
		TextView tv_time;
		ImageView iv_state;
		TextView tv_address;
		// 查看更多
		ImageView iv_end;
	}

}
