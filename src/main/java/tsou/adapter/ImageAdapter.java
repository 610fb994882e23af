/*
 * Binds a list of ImageListBean items to list rows in one of four layouts, chosen by the inherited
 * mTypeID. ID_0, ID_400 and ID_1000 show one item per row, ID_2 shows a full-width plan picture
 * per row, ID_3 shows three thumbnails per row, and every other type shows two priced cards per
 * row. getCount and getView must agree on that grouping: getCount turns the item count into a row
 * count, and each getView variant maps a row position back to data indices. Each clickable picture
 * or row carries its data index as its tag, and the adapter itself is the click listener that
 * opens the matching item's content screen.
 */
package tsou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class ImageAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener{


	private int mShowType;// 1--只有一张

	public ImageAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns rows, not items. Types shown one per row return the item count, while grouped types
	 * round up so that a partial last group still gets a row. For example, with ID_3 and 7 items,
	 * 7 % 3 = 1, so the count is 7 / 3 + 1 = 3 rows.
	 */
	@Override
	public int getCount() {
		if (TypeConstant.ID_0.equals(mTypeID)) {
			return mData.size();
		} else if (TypeConstant.ID_1000.equals(mTypeID)) {
			return mData.size();
		} else if (TypeConstant.ID_400.equals(mTypeID)) {
			setShowType(1);
			return mData.size();
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			if (mData.size() % 3 == 0) {
				return mData.size() / 3;
			} else {
				return mData.size() / 3 + 1;
			}
		} else if (TypeConstant.ID_10.equals(mTypeID)) {
			// getView shows ID_10 and ID_11 two per row, so their rows round up too.
			return (mData.size() + 1) / 2;
		}else if (TypeConstant.ID_11.equals(mTypeID)) {
			return (mData.size() + 1) / 2;
		}else if (TypeConstant.ID_2.equals(mTypeID)) {
			return mData.size();
		} else {
			// Every type not listed above, including ID_1, lands here and is drawn two per row by
			// getViewOther. For example, 5 items give 5 / 2 + 1 = 3 rows.
			if (mData.size() % 2 == 0) {
				return mData.size() / 2;
			} else {
				return mData.size() / 2 + 1;
			}
		}
	}

	public ImageAdapter setShowType(int showType) {
		mShowType = showType;
		return this;
	}

	/**
	 * Returns true only for ID_0, ID_1000 and ID_2. Every other type returns false, including the
	 * grouped ones, whose pictures get their own click listener in getView.
	 */
	@Override
	public boolean isNeedOnItemClick() {
		if (TypeConstant.ID_0.equals(mTypeID) || TypeConstant.ID_1000.equals(mTypeID)) {
			return true;
		} else if (TypeConstant.ID_2.equals(mTypeID)) {
			return true;
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			return false;
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			return false;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		// These branches must match those in getCount: ID_0, ID_400, ID_1000 and ID_2 map one
		// position to one item, ID_3 maps one position to three, and anything else maps one
		// position to two.
		if (TypeConstant.ID_0.equals(mTypeID) || TypeConstant.ID_400.equals(mTypeID) || TypeConstant.ID_1000.equals(mTypeID)) {
			view= getView0(position, convertView, parent);
		} else if(TypeConstant.ID_3.equals(mTypeID)) {
			view= getView3(position, convertView, parent);
		} else if(TypeConstant.ID_2.equals(mTypeID)) {
			view= getView2(position, convertView, parent);
		} else {
			view= getViewOther(position, convertView, parent);
		}
		
		return view;
		
	}

	/***
	 * 图片list
	 */
	class HolderView {
		LinearLayout ll_bg1;// 显示背景图的布局
		/**
		 * The second set of fields mirrors the first, one set for each of the two items in a row.
		 */
		LinearLayout ll_bg2;
		XImageView iv_pic1;
		XImageView iv_pic2;
		TextView tv_title1;
		TextView tv_title2;
		TextView tv_price1;
		TextView tv_price2;
	}

	private View getViewOther(int position, View convertView, ViewGroup parent) {
		final HolderView holderView;

		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(mContext, R.layout.adapter_image_1, null);
			holderView.ll_bg1 = (LinearLayout) convertView.findViewById(R.id.ll_image_bg1);
			// Both column containers are resized once, at inflate time, to a design width of 290
			// through UIResize, so a recycled row keeps that size.
			UIResize.setLinearResizeUINew2(holderView.ll_bg1, 290, ViewGroup.LayoutParams.WRAP_CONTENT);
			
			holderView.ll_bg2 = (LinearLayout) convertView.findViewById(R.id.ll_image_bg2);
			UIResize.setLinearResizeUINew2(holderView.ll_bg2, 290, ViewGroup.LayoutParams.WRAP_CONTENT);
			
			holderView.iv_pic1 = (XImageView) convertView.findViewById(R.id.iv_image_pic1);
			holderView.iv_pic2 = (XImageView) convertView.findViewById(R.id.iv_image_pic2);
			// 动态设置图片大小
			ViewGroup.LayoutParams params = holderView.iv_pic1.getLayoutParams();
			// Each column gets half of the screen width less 40, minus 10 more, and a height of
			// three tenths of the reduced width. For sWidth 720 that gives (720 - 40) / 2 - 10 =
			// 330 wide and 680 / 10 * 3 = 204 high. Both pictures share one params object.
			params.width = (StaticConstant.sWidth - 40) / 2 - 10;
			params.height = (StaticConstant.sWidth - 40) / 10 * 3;
			holderView.iv_pic1.setLayoutParams(params);
			holderView.iv_pic2.setLayoutParams(params);

			holderView.tv_title1 = (TextView) convertView.findViewById(R.id.tv_image_title1);
			holderView.tv_title2 = (TextView) convertView.findViewById(R.id.tv_image_title2);
			// 动态设置标题宽度
			params = holderView.tv_title1.getLayoutParams();
			// Titles take the same width as the pictures above them, so a long title wraps within
			// its own column.
			params.width = (StaticConstant.sWidth - 40) / 2 - 10;
			holderView.tv_title1.setLayoutParams(params);
			holderView.tv_title2.setLayoutParams(params);

			holderView.tv_price1 = (TextView) convertView.findViewById(R.id.tv_image_price1);
			holderView.tv_price2 = (TextView) convertView.findViewById(R.id.tv_image_price2);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Row position p covers items 2p and 2p + 1. With 5 items, row 2 reads items 4 and 5, and
		// item 5 does not exist.
		int pos1 = position * 2;
		int pos2 = pos1 + 1;
		try {
			// Made visible first because a recycled row may have had this column hidden by the
			// catch below.
			holderView.ll_bg1.setVisibility(View.VISIBLE);
			// title
			holderView.tv_title1.setText(mData.get(pos1).getTitle());
			// 价格
			final String Price = mData.get(pos1).getPrice2();
			// The price is only shown when it is not null, and hidden otherwise, so a recycled row
			// keeps no earlier item's price.
			if (Price != null) {
				holderView.tv_price1.setVisibility(View.VISIBLE);
				// A price of exactly "0.0" shows the no-quote text instead of a yuan amount.
				if ("0.0".equals(Price)) {
					holderView.tv_price1.setText("暂无报价");
				} else {
					holderView.tv_price1.setText("￥" + Price);
				}
			} else {
				holderView.tv_price1.setVisibility(View.GONE);
			}
			// 图片
			String image_url1 = mData.get(pos1).getLogo();
			holderView.iv_pic1.setImageURL(image_url1);
			// The tag is the data index, not the row position, and onClick uses it to look up the
			// bean.
			holderView.iv_pic1.setTag(pos1);
			holderView.iv_pic1.setOnClickListener(this);
		} catch (Exception e) {
			// Any failure while filling this column hides it. The inner try stops a second failure
			// from leaving getView.
			try {
				holderView.ll_bg1.setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		try {
			holderView.ll_bg2.setVisibility(View.VISIBLE);
			holderView.tv_title2.setText(mData.get(pos2).getTitle());
			// 价格
			final String Price = mData.get(pos2).getPrice2();
			if (Price != null) {
				holderView.tv_price2.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holderView.tv_price2.setText("暂无报价");
				} else {
					holderView.tv_price2.setText("￥" + Price);
				}
			} else {
				holderView.tv_price2.setVisibility(View.GONE);
			}
			String image_url2 = mData.get(pos2).getLogo();
			holderView.iv_pic2.setImageURL(image_url2);
			
			holderView.iv_pic2.setTag(pos2);
			holderView.iv_pic2.setOnClickListener(this);
		} catch (Exception e) {
			// For an odd item count, the last row's second index is past the end, so get throws.
			// The column then turns INVISIBLE, which keeps its space in the row.
			// setVisibility(VISIBLE) above restores it when the view is reused for a full row.
			try {
				holderView.ll_bg2.setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		return convertView;
	}

	/**
	 * 3张图片
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		final HolderView3 holderView;

		if (convertView == null) {
			holderView = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);

			holderView.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holderView.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holderView.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);

			// 动态设置图片大小
			ViewGroup.LayoutParams params = holderView.imageViewList.getLayoutParams();
			// All three thumbnails share one square params object a third of the screen wide. For
			// sWidth 720 each is 240 by 240.
			params.width = StaticConstant.sWidth / 3;
			params.height = StaticConstant.sWidth / 3;// 图片的宽高
			holderView.imageViewList.setLayoutParams(params);
			holderView.imageViewList1.setLayoutParams(params);
			holderView.imageViewList2.setLayoutParams(params);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView3) convertView.getTag();
		}

		// Row p covers items 3p to 3p + 2. The first index is always in range because getCount
		// rounds up, so only the second and third slots are guarded.
		int lv_num = position * 3;
		String image_url = mData.get(lv_num).getLogo();
		holderView.imageViewList.setVisibility(View.VISIBLE);
		holderView.imageViewList.setImageURL(image_url);
		holderView.imageViewList.setTag(lv_num);
		holderView.imageViewList.setOnClickListener(this);

		try {
			String image_url1 = mData.get(lv_num + 1).getLogo();
			holderView.imageViewList1.setVisibility(View.VISIBLE);
			holderView.imageViewList1.setImageURL(image_url1);
			holderView.imageViewList1.setTag(lv_num + 1);
			holderView.imageViewList1.setOnClickListener(this);

		} catch (Exception e) {
			// An index past the end throws from get, and this slot goes INVISIBLE so the row keeps
			// its three-column spacing.
			holderView.imageViewList1.setVisibility(View.INVISIBLE);
		}

		try {
			String image_url2 = mData.get(lv_num + 2).getLogo();
			holderView.imageViewList2.setVisibility(View.VISIBLE);
			holderView.imageViewList2.setImageURL(image_url2);
			holderView.imageViewList2.setTag(lv_num + 2);
			holderView.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {
			holderView.imageViewList2.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/***
	 * 图片list
	 */
	class HolderView3 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}

	/**
	 * 图头list
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {
		final HolderView1 holView;

		if (convertView == null) {
			holView = new HolderView1();
			//这是stype=0的布局
			convertView = View.inflate(mContext, R.layout.image_list_item_0, null);
			holView.leftImageView = (XImageView) convertView.findViewById(R.id.item_image);
			holView.title = (TextView) convertView.findViewById(R.id.item_title);
			holView.describe = (TextView) convertView.findViewById(R.id.item_describe);

			ViewGroup.LayoutParams params = holView.leftImageView.getLayoutParams();
			// The height is three quarters of a quarter screen width, worked out in float and then
			// truncated. For sWidth 720 that is 720 / 4 * 3 / 4 = 135.
			params.height = (int) ((float) StaticConstant.sWidth / 4 * 3 / 4);
			holView.leftImageView.invalidate();
			convertView.setTag(holView);
		} else {
			holView = (HolderView1) convertView.getTag();
		}
		// 根据position获取数据
		ImageListBean bean = mData.get(position);
		// 加载图片
		if (bean.getLogo().equals("0.gif")) {
			// A logo of "0.gif" means no picture, so the image is collapsed to zero width and
			// GONE, leaving the row to the text.
			holView.leftImageView.getLayoutParams().width = 0;
			holView.leftImageView.setVisibility(View.GONE);
		} else {
			holView.leftImageView.setVisibility(View.VISIBLE);
			holView.leftImageView.setBackgroundURL(bean.getLogo());
			// Otherwise the image is shown, loaded as a background, and resized to a design size
			// of 170 by 130 through UIResize.
			UIResize.setRelativeResizeUINew3(holView.leftImageView, 170, 130);
		}
		// 设置标题和描述
		if (!TextUtils.isEmpty(bean.getTitle())) {
			holView.title.setText(bean.getTitle());
		} else {
			// Empty or null text is replaced by an empty string, so a recycled row does not keep
			// the previous item's title or description.
			holView.title.setText("");
		}
		if (!TextUtils.isEmpty(bean.getDes())) {
			holView.describe.setText(bean.getDes());
		} else {
			holView.describe.setText("");
		}

		return convertView;
	}

	class HolderView1 {
		XImageView leftImageView;
		XImageView rightImageView;
		TextView title;
		TextView describe;
	}

	/***
	 * 底部的布局
	 */
	class HolderView2 {
		public TextView tvTitle;
		public TextView tvDes;
		public XImageView ivLogo;
	}

	/**
	 * 平面图
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {

		HolderView2 holder = null;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);

			holder = new HolderView2();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);

			// The holder is stored under the R.id.ivLogo key because the plain tag is overwritten
			// with the position below for onClick. Keeping the holder in the plain tag would lose
			// it on the next bind.
			convertView.setTag(R.id.ivLogo, holder);

		} else {
			holder = (HolderView2) convertView.getTag(R.id.ivLogo);
		}

		ImageListBean bean = getItem(position);

		holder.tvTitle.setText(bean.getTitle());

		if (bean.getLogo().equals("0.gif")) {
			holder.ivLogo.setVisibility(View.GONE);
		} else {
			holder.ivLogo.setVisibility(View.VISIBLE);
			holder.ivLogo.setBackgroundURL(bean.getLogo());
		}

		holder.tvDes.setText(bean.getDes());
		// Here the whole row is the click target. Its tag is the position, which equals the data
		// index because ID_2 shows one item per row.
		convertView.setTag(position);
		convertView.setOnClickListener(this);

		// 设置图片
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ivLogo.getLayoutParams();
		params.leftMargin = 2;
		params.rightMargin = 7;
		params.topMargin = 1;
		// The logo fills the screen width less its 2 and 7 margins, at a 4:3 height. For sWidth
		// 720 that is 711 wide and (int) (711 * 0.75) = 533 high.
		params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
		params.height = (int) (params.width * 0.75F);
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		 // Every clickable view's tag is an Integer data index. The bean found with it is passed
		 // twice to Skip, together with the inherited mType and mTypeID, to open that item's
		 // content screen.
		 final int pos = (Integer) v.getTag();
		 ImageListBean bean = mData.get(pos);

		//跳转
		new Skip(mContext).skipToImageContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
	}
}
