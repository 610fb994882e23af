/*
 * Builds a screen from six vertical slots in an inflated container. initView must run before
 * onDataAttached. onDataAttached fills slots one to five with library views, fed by the channel
 * list or by fixed column ids, then calls typeView5 to fill the sixth with a two-product block.
 * The product list fetched there is kept in a field, and the click listener reads it again, using
 * the view tags 0 and 1 as indexes.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f21.lib.F21AnySmallView;
import f21.lib.F21CoverView;
import f21.lib.F21HomeTitleView;
import f21.lib.F21NewsColumnView;
import f21.lib.F21ShowAdapterView;
import f21.tools.F21GetServerData;

import java.util.ArrayList;
import java.util.List;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

/**
 * Other
 * 
 * @Class tsou.view.OtherView
 */
public class OtherView extends BaseView {

	/**
	 * Created anew on each typeView5 call and used only to fetch the product list.
	 */
	private F21GetServerData data;
	/**
	 * 类型5相关组件
	 */
	private ViewHolder5 mHolder5 = new ViewHolder5();
	/**
	 * Starts empty and is replaced by the fetched list; a tap reads whichever list is current at
	 * that moment.
	 */
	private List<ImageListBean> productlist1 = new ArrayList<ImageListBean>();
	
	private List<ChannelBean> channelBeans;
	/**
	 * Slots one to six get, in order, the title view, cover view, small-item view, news columns,
	 * sliding view and the product block.
	 */
	private LinearLayout ll_item1;
	private LinearLayout ll_item2;
	private LinearLayout ll_item3;
	private LinearLayout ll_item4;
	private LinearLayout ll_item5;
	private LinearLayout ll_item6;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		// The six slots are looked up only here, and onDataAttached dereferences all of them, so
		// initView has to run first.
		mContainer = inflate(R.layout.other_view_container, null);
		
		ll_item1 = (LinearLayout) mContainer.findViewById(R.id.ll_other_item1);
		ll_item2 = (LinearLayout) mContainer.findViewById(R.id.ll_other_item2);
		ll_item3 = (LinearLayout) mContainer.findViewById(R.id.ll_other_item3);
		ll_item4 = (LinearLayout) mContainer.findViewById(R.id.ll_other_item4);
		ll_item5 = (LinearLayout) mContainer.findViewById(R.id.ll_other_item5);
		ll_item6 = (LinearLayout) mContainer.findViewById(R.id.ll_other_item6);
	}

	/**
	 * Each call appends one more child to every slot, since nothing is removed first. The result
	 * list is cast unchecked to ChannelBean items, and the same list reference goes to both the
	 * cover view and the small-item view.
	 */
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		
		//频道数据
		channelBeans = (List<ChannelBean>) result.list;
		//大标题
		ll_item1.addView(new F21HomeTitleView(mContext));
		//封面类型
		ll_item2.addView(new F21CoverView(mContext, channelBeans));
		//小图信息类型
		ll_item3.addView(new F21AnySmallView(mContext, channelBeans));
		//分类栏目
		ll_item4.addView(new F21NewsColumnView(mContext, "101981"));
		//侧滑
		ll_item5.addView(new F21ShowAdapterView(mContext, "101986"));
		
		/**
		 * 类型5：5图文
		 */
		typeView5();
		
	}

	/**
	 * 类型5
	 */
	private void typeView5() {
		// The size pairs passed to UIResize are sizes on the 640-wide design, such as 640 wide for
		// full-width images and 287 by 426 for each product cell.
		View view5 = View.inflate(mContext, R.layout.other_view_5, null);
		// Each cell container is set to 287 by 426 and its picture to 287 by 270, leaving 156 of
		// height for the title, price and sales lines.
		mHolder5.iv_title = (ImageView) view5.findViewById(R.id.iv_five_title);
		UIResize.setLinearResizeUINew2(mHolder5.iv_title, 640, 141);
		mHolder5.ll_content1 = (LinearLayout) view5.findViewById(R.id.ll_five_content1);
		UIResize.setLinearResizeUINew2(mHolder5.ll_content1, 287, 426);
		mHolder5.iv_pic1 = (XImageView) view5.findViewById(R.id.iv_five_pic1);
		UIResize.setLinearResizeUINew2(mHolder5.iv_pic1, 287, 270);
		mHolder5.iv_pic1.setOnClickListener(new OnOtherViewFiveClickListener());
		// The tag is the index into productlist1 that OnOtherViewFiveClickListener reads back; the
		// second cell uses 1.
		mHolder5.iv_pic1.setTag(0);
		mHolder5.tv_title1 = (TextView) view5.findViewById(R.id.tv_five_title1);
		mHolder5.tv_price1 = (TextView) view5.findViewById(R.id.tv_five_price1);
		mHolder5.tv_slate1 = (TextView) view5.findViewById(R.id.tv_five_slate1);
		mHolder5.ll_content2 = (LinearLayout) view5.findViewById(R.id.ll_five_content2);
		UIResize.setLinearResizeUINew2(mHolder5.ll_content2, 287, 426);
		mHolder5.iv_pic2 = (XImageView) view5.findViewById(R.id.iv_five_pic2);
		UIResize.setLinearResizeUINew2(mHolder5.iv_pic2, 287, 270);
		mHolder5.iv_pic2.setOnClickListener(new OnOtherViewFiveClickListener());
		mHolder5.iv_pic2.setTag(1);
		mHolder5.tv_title2 = (TextView) view5.findViewById(R.id.tv_five_title2);
		mHolder5.tv_price2 = (TextView) view5.findViewById(R.id.tv_five_price2);
		mHolder5.tv_slate2 = (TextView) view5.findViewById(R.id.tv_five_slate2);
		mHolder5.iv_end = (ImageView) view5.findViewById(R.id.iv_five_end);
		UIResize.setLinearResizeUINew2(mHolder5.iv_end, 640, 52);
		data = new F21GetServerData(mContext);
		// The returned list replaces the field outright, so the click listener sees this fetch and
		// no earlier one.
		productlist1 = data.getProductInfos("101968");
		// With no products neither cell is filled, and with one only the first is, so the second
		// keeps the layout's defaults. A bean with price 25 and sales 12 shows "￥25" and "12人购买".
		if (productlist1.size() > 0) {
			mHolder5.iv_pic1.setBackgroundURL(productlist1.get(0).getLogo());
			mHolder5.tv_title1.setText(productlist1.get(0).getTitle());
			mHolder5.tv_price1.setText("￥" + productlist1.get(0).getPrice1());
			mHolder5.tv_slate1.setText(productlist1.get(0).getNumsale() + "人购买");
		}
		if (productlist1.size() > 1) {
			mHolder5.iv_pic2.setBackgroundURL(productlist1.get(1).getLogo());
			mHolder5.tv_title2.setText(productlist1.get(1).getTitle());
			mHolder5.tv_price2.setText("￥" + productlist1.get(1).getPrice1());
			mHolder5.tv_slate2.setText(productlist1.get(1).getNumsale() + "人购买");
		}
		
		ll_item6.addView(view5);
		
	}
	
	/**
	 * Holds the block's views so typeView5 can resize and fill them; one instance lives as long as
	 * the view.
	 */
	private class ViewHolder5 {
		ImageView iv_title;
		ImageView iv_end;
		LinearLayout ll_content1;
		LinearLayout ll_content2;
		XImageView iv_pic1;
		XImageView iv_pic2;
		TextView tv_title1;
		TextView tv_price1;
		TextView tv_slate1;
		TextView tv_title2;
		TextView tv_price2;
		TextView tv_slate2;
	}
	
	/**
	 * Each picture cell gets its own instance, and the two differ only in the tag they read.
	 */
	private class OnOtherViewFiveClickListener implements View.OnClickListener {
		 
		@Override
		public void onClick(View v) {
			// 跳转到产品详细
			Skip skip = new Skip(mContext);
			// The tag is used as the index; a cell left empty by a list shorter than two opens
			// nothing. The same bean is passed for both trailing arguments.
			if ((Integer) v.getTag() >= productlist1.size()) {
				return;
			}
			// The arguments are the product's iid, the PRODUCT type, the index as a string ("0" or
			// "1") and an empty string.
			skip.skipToProductContentActivity(productlist1.get((Integer) v.getTag()).getIid(), TypeConstant.PRODUCT, "" + v.getTag(), "", productlist1.get((Integer) v.getTag()), productlist1.get((Integer) v.getTag()));
		}
	}

}
