/*
 * A horizontal block of five channel images. It inflates its layout into itself and scales the
 * background strip to a 640×214 design size. It then takes channels 8 to 12 of the list passed in,
 * binds one to each image view in id order, and scales each view from a 640-wide design to the
 * real screen width. A tap reads the bound channel back from the view tag and opens its list
 * screen. The constructor stores the context and list before building, because both init steps
 * read them.
 */
package f21.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import f21.tools.F21LogTools;

import java.util.ArrayList;
import java.util.List;

import tsou.bignaifengoume.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * @Description: 1v312v3 布局
 */
public class F21AnySmallView extends LinearLayout {

	private F21LogTools mLog = new F21LogTools(F21CoverView.class.getSimpleName());
	private Context mContext;
	private View mAnySmallContainer;
	private List<ChannelBean> mChannelBeans;

	public F21AnySmallView(Context context, AttributeSet attrs, List<ChannelBean> channelBeans) {
		super(context, attrs);
		this.mContext = context;
		this.mChannelBeans = channelBeans;
		initAnySmallView();
		initAnySmallData();
	}

	public F21AnySmallView(Context context, List<ChannelBean> channelBeans) {
		this(context, null, channelBeans);
	}

	/**
	 * Inflating with this as the parent attaches the layout directly, so the returned container is
	 * this view itself.
	 */
	private void initAnySmallView() {
		// 初始化布局
		mAnySmallContainer = LayoutInflater.from(mContext).inflate(R.layout.f21view_anysmall, this);
		UIResize.setLinearResizeUINew2((LinearLayout) mAnySmallContainer.findViewById(R.id.ll_anysmall_bg1), 640, 214);
	}

	private void initAnySmallData() {
		List<XImageView> iv_views = new Init().init1(mAnySmallContainer);
		// 使用第8到第12个导航
		List<ChannelBean> channelTwoBeans = mChannelBeans.subList(7, 12);
		int height;
		int width;
		// The first two views get 192×176 design units, the next two 122×88, and the fifth
		// 135×176.
		for (int i = 0; i < iv_views.size(); i++) {
			switch (i) {
			case 0:
			case 1:
				width = 192;
				height = 176;
				break;
			case 2:
			case 3:
				width = 122;
				height = 88;
				break;
			case 4:
				width = 135;
				height = 176;
				break;

			default:
				width = 1;
				height = 1;
				break;
			}

			ViewGroup.LayoutParams params = iv_views.get(i).getLayoutParams();
			// Multiplies before dividing so the integer result keeps precision; with sWidth 1080 a
			// 192×176 view becomes 324×297.
			params.width = StaticConstant.sWidth * width / 640;
			params.height = StaticConstant.sWidth * height / 640;
			iv_views.get(i).setLayoutParams(params);
			ChannelBean bean = channelTwoBeans.get(i);
			iv_views.get(i).setImageURL(bean.getLogo());
			// The bean rides on the tag so the listener can look it up from the clicked view
			// alone.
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
	 * Collects the image views by id in array order, which fixes which channel each view shows.
	 */
	private class Init {
		private int[] viewIds1 = { R.id.iv_anysmall_pic1, R.id.iv_anysmall_pic2, R.id.iv_anysmall_pic3, R.id.iv_anysmall_pic4,
				R.id.iv_anysmall_pic5, };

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

}
