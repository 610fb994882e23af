/*
 * A cover block of seven channel images framed by three background strips. It inflates its layout
 * into itself and scales the strips to 640×30, 640×230 and 640×35 design sizes. The inner image of
 * the middle strip is scaled with the frame-layout helper to the same 640×230 as its container. It
 * then binds the first seven channels of the list to seven image views, each 155×152 design units
 * scaled to screen width. A tap reads the channel from the view tag and opens its list screen. The
 * constructor stores the context and list first, because both init steps read them.
 */
package f21.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import f21.tools.F21LogTools;
import f21.utils.UIResizeUtils;

import java.util.ArrayList;
import java.util.List;

import tsou.bignaifengoume.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * @Description: 1v212v2封面布局
 */
public class F21CoverView extends LinearLayout {

	private F21LogTools mLog = new F21LogTools(F21CoverView.class.getSimpleName());
	private Context mContext;
	private View mCoverContainer;
	/**
	 * Keeps the background views found in initCoverView; only filled once that method has run.
	 */
	private ViewCoverHolder mHolder;
	private List<ChannelBean> mChannelBeans; // 导航集合,标题和图片

	public F21CoverView(Context context, AttributeSet attrs, List<ChannelBean> channelBeans) {
		super(context, attrs);
		this.mContext = context;
		this.mChannelBeans = channelBeans;
		initCoverView();
		initCoverData();
	}

	public F21CoverView(Context context, List<ChannelBean> channelBeans) {
		this(context, null, channelBeans);
	}

	private void initCoverView() {
		mLog.i("initCoverView");
		mHolder = new ViewCoverHolder();
		// 初始化布局
		mCoverContainer = LayoutInflater.from(mContext).inflate(R.layout.f21view_cover, this);
		mHolder.iv_bg1 = (ImageView) mCoverContainer.findViewById(R.id.iv_cover_bg1);
		UIResizeUtils.setLinearNew(mHolder.iv_bg1, 640, 30);
		mHolder.fl_bg2 = (FrameLayout) mCoverContainer.findViewById(R.id.fl_cover_bg2);
		UIResizeUtils.setLinearNew(mHolder.fl_bg2, 640, 230);
		mHolder.iv_bg2 = (ImageView) mCoverContainer.findViewById(R.id.iv_cover_bg2);
		UIResizeUtils.setFrameLayoutNew(mHolder.iv_bg2, 640, 230);
		mHolder.iv_bg3 = (ImageView) mCoverContainer.findViewById(R.id.iv_cover_bg3);
		UIResizeUtils.setLinearNew(mHolder.iv_bg3, 640, 35);
	}

	private void initCoverData() {
		List<XImageView> iv_views = new Init().init1(mCoverContainer);
		// 获取图片
		List<ChannelBean> channelOneBeans = mChannelBeans.subList(0, 7);
		for (int i = 0; i < iv_views.size(); i++) {

			ViewGroup.LayoutParams params = iv_views.get(i).getLayoutParams();
			// Integer math with the multiply first; with sWidth 720 each view becomes 720*155/640
			// = 174 wide and 720*152/640 = 171 high.
			params.width = StaticConstant.sWidth * 155 / 640;
			params.height = StaticConstant.sWidth * 152 / 640;
			iv_views.get(i).setLayoutParams(params);

			ChannelBean bean = channelOneBeans.get(i);
			iv_views.get(i).setImageURL(bean.getLogo());
			// Storing the bean as the tag lets the listener find which channel was tapped.
			iv_views.get(i).setTag(bean);
			iv_views.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = (ChannelBean) v.getTag();
					new Skip(mContext).skipToListActivity(bean);
					
				}
			});
		}
	}

	/**
	 * Looks up the seven image views in id order, so view i shows channel i.
	 */
	private class Init {
		private int[] viewIds1 = { R.id.iv_cover_pic1, R.id.iv_cover_pic2, R.id.iv_cover_pic3, R.id.iv_cover_pic4,
				R.id.iv_cover_pic5, R.id.iv_cover_pic6, R.id.iv_cover_pic7, };
		private View view;

		public List<XImageView> init1(View view) {
			this.view = view;
			return findViewById(viewIds1);
		}

		private List<XImageView> findViewById(int[] ids) {
			int count = 0;
			if (ids != null && ids.length > 0) {
				count = ids.length;
			}
			List<XImageView> xImageViews = new ArrayList<XImageView>();
			for (int i = 0; i < count; i++) {
				xImageViews.add((XImageView) view.findViewById(ids[i]));
			}
			return xImageViews;
		}
	}

	private class ViewCoverHolder {
		ImageView iv_bg1, iv_bg3;
		FrameLayout fl_bg2;
		ImageView iv_bg2;
	}

}
