/*
 * Fills news list rows for NewsListBean items, one item per row, in one of two layouts chosen by
 * mTypeID. ID_5 gets a full-width picture above a title and an HTML-rendered body. Any other type
 * gets a compact row with a thumbnail, a title and a time. In the compact layout, mTypeID also
 * decides whether the clock icon shows and whether the thumbnail is a fixed drawable or the item's
 * own logo.
 */
package tsou.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f21.utils.UIResizeUtils;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.widget.XImageView;

public class NewsListAdapter extends TsouAdapter<NewsListBean>{

	/**
	 * This flag is not read anywhere.
	 */
	private static final boolean isSamePicture = true ;
	
	public NewsListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(TypeConstant.ID_5.equals(mTypeID)){
			return getView5(position,convertView,parent);
		}
		
		return getView0(position,convertView,parent);
	}
	
	private class ViewHolder {
		ImageView iv_clock;// 时钟图标
		TextView date;
		TextView title;
		XImageView imageView;
	}
	
	/**
	 * 动态新闻
	 */
	public View getView0(int position, View v, ViewGroup parent) {
		final ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			v = View.inflate(mContext, R.layout.adapter_newslist_0, null);
			holder.imageView = (XImageView) v.findViewById(R.id.xiv_news_one);
			// The thumbnail is resized once, at inflate time, to a design size of 140 by 140.
			UIResizeUtils.setLinearNew(holder.imageView,140,140);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.title = (TextView) v.findViewById(R.id.tv_news_title);
			holder.date = (TextView) v.findViewById(R.id.tv_news_time);
			holder.iv_clock = (ImageView) v.findViewById(R.id.iv_news_clock);
			holder.iv_clock.setImageResource(R.drawable.clock);
			holder.iv_clock.setVisibility(View.GONE);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		final String title = mData.get(position).getTitle();
		// 设置日期和标题
		holder.title.setText(title);
		// The first 19 characters of the registration time are shown. A shorter string makes
		// substring throw StringIndexOutOfBoundsException.
		final String newDate = mData.get(position).getRegtime().substring(0, 19);
		holder.date.setText(newDate);
		
		//mTypeID为0时隐藏时钟图标
		if ("0".equals(mTypeID)) {
			holder.iv_clock.setVisibility(View.GONE);
		} else {
			holder.iv_clock.setVisibility(View.VISIBLE);
		}
		
		
		String image_url = mData.get(position).getLogo();
		
		// mTypeID为2或3时使用固定图片
		if ("2".equals(mTypeID)) {
			// Types "2" and "3" ignore the item's logo and always show a fixed drawable. These
			// branches come before the logo test, so an empty logo still shows an image for them.
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setImageResource(R.drawable.classify40);
		} else if("3".equals(mTypeID)){
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setImageResource(R.drawable.classify39);
		} 
		// 加载图片
		else if ("0.gif".equals(image_url) || "".equals(image_url)) {
			// For other types, a logo of "0.gif" or an empty string hides the thumbnail. Every
			// other branch sets VISIBLE, which undoes this when the view is recycled.
			holder.imageView.setVisibility(View.GONE);
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setImageURL(image_url);
		}
		return v;
	}
	
		class HolderView1 {
		LinearLayout llContent;
		XImageView leftImageView;
		TextView title;
		TextView describe;
	}
	
	/**
	 * stype=5的布局
	 */
	private View getView5(int position, View convertView, ViewGroup parent) {
		final HolderView1 holView;

		if (convertView == null) {
			holView = new HolderView1();

			convertView = View.inflate(mContext, R.layout.news_list_item_5, null);
			holView.leftImageView = (XImageView) convertView.findViewById(R.id.item_image);
			holView.title = (TextView) convertView.findViewById(R.id.item_title);
			holView.describe = (TextView) convertView.findViewById(R.id.item_describe);

			ViewGroup.LayoutParams params = holView.leftImageView.getLayoutParams();
			params.width = StaticConstant.sWidth;
			// The picture spans the screen at a 4:3 height computed in float. For sWidth 720 it is
			// 720 * 3 / 4 = 540 high.
			params.height = (int) ((float) StaticConstant.sWidth * 3 / 4);
			holView.leftImageView.invalidate();
			convertView.setTag(holView);
		} else {
			holView = (HolderView1) convertView.getTag();
		}
		
		NewsListBean bean = mData.get(position);
		if (bean.getLogo().equals("0.gif")) {
			// The zero width is set back to the screen width when a recycled view gets a real logo.
			holView.leftImageView.getLayoutParams().width = 0;
			holView.leftImageView.setVisibility(View.GONE);
		} else {
			holView.leftImageView.getLayoutParams().width = StaticConstant.sWidth;
			holView.leftImageView.setVisibility(View.VISIBLE);
			holView.leftImageView.setBackgroundURL(bean.getLogo());
		}
		
		if (!TextUtils.isEmpty(bean.getTitle())) {
			holView.title.setText(bean.getTitle());
		} else {
			holView.title.setText("");
		}
		if (!TextUtils.isEmpty(bean.getContent())) {
			// The content is parsed as HTML, so its markup appears as styled text rather than as
			// raw tags.
			holView.describe.setText(Html.fromHtml(mData.get(position)
					.getContent()));
		} else {
			holView.describe.setText("");
		}
		return convertView;
	}
}
