/*
 * Binds a list of ImageListBean items to list rows in one of two layouts, chosen on each call by
 * whether mTypeID equals TypeConstant.ID_1. With ID_1, each row is one group-buy item: its
 * TimeView counts down to the start time and then to the end time. Over those phases its buy
 * button goes from a waiting toast, to an add-to-cart action, to an inert state. Otherwise each
 * row packs two items side by side, each with title, logo and prices. Clicks on a row or an image
 * read the item position back from a view tag and open the item through Skip.
 */
package tsou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import f21.utils.UIResizeUtils;

import java.util.Calendar;
import java.util.Date;

import tsou.bignaifengoume.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.widget.TimeView;
import tsou.widget.TimeView.OnTimeOverListener;
import tsou.widget.XImageView;

public class GroupAdapter extends TsouAdapter<ImageListBean> {
	/**
	 * Created on the first cart request and reused for every later one.
	 */
	private Async mCommonAsyncTask;
	/**
	 * Created the first time the no-quote toast is needed, then reused.
	 */
	private ToastShow mToastShow;

	public GroupAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// In the two-column layout the count is rows, rounded up: 5 items give 5/2 = 2 plus 1 = 3
		// rows, while 4 items give 2.
		return TypeConstant.ID_1.equals(mTypeID) ? mData.size()
				: mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The same mTypeID test drives getCount, isNeedOnItemClick and onClick, so all of them
		// agree on which layout is in use.
		return TypeConstant.ID_1.equals(mTypeID) ? getView1(position, convertView, parent) : getView0(position,
				convertView, parent);
	}

	/**
	 * Fills one two-item row: the left half takes item position*2 and the right half position*2+1,
	 * each inside its own try so that a failing half is hidden rather than breaking the row.
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView0 holder;

		if (convertView == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.group_0_item, null);

			holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_group_bg);
			// The background gets width 290 with content height and the image gets 270 by 210,
			// both through UIResizeUtils.setLinearNew; the right half repeats these sizes.
			UIResizeUtils.setLinearNew(holder.ll_bg, 290, ViewGroup.LayoutParams.WRAP_CONTENT);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			UIResizeUtils.setLinearNew(holder.imageViewList, 270, 210);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price_del = (TextView) convertView.findViewById(R.id.price_del);

			holder.ll_bg1 = (LinearLayout) convertView.findViewById(R.id.ll_group_bg1);
			UIResizeUtils.setLinearNew(holder.ll_bg1, 290, ViewGroup.LayoutParams.WRAP_CONTENT);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			UIResizeUtils.setLinearNew(holder.imageViewList1, 270, 210);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			holder.price_del1 = (TextView) convertView.findViewById(R.id.price_del1);

			// Price visibility is decided only when a row is inflated, so recycled rows keep the
			// setting chosen here.
			if (TsouConfig.APP_CATEGORY.equals(TsouConfig.Category.NORMAL)) {
				// 普通版不显示价格

				holder.price.setVisibility(View.INVISIBLE);
				holder.price_del.setVisibility(View.INVISIBLE);

				holder.price1.setVisibility(View.INVISIBLE);
				holder.price_del1.setVisibility(View.INVISIBLE);

			} else {

				holder.price.setVisibility(View.VISIBLE);
				holder.price_del.setVisibility(View.VISIBLE);

				holder.price1.setVisibility(View.VISIBLE);
				holder.price_del1.setVisibility(View.VISIBLE);

			}

			convertView.setTag(holder);

		} else {
			holder = (HolderView0) convertView.getTag();
		}

		// each row shows two items
		int pos = position * 2;

		// Both halves are shown again first, because a recycled row may have had a half hidden by
		// the catch blocks below.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

		try {
			holder.textViewList.setText(mData.get(pos).getTitle());
			String image_url = mData.get(pos).getLogo();
			holder.imageViewList.setImageURL(image_url, true);
			// The item index stored as the image tag is what onClick reads back in this layout.
			holder.imageViewList.setTag(pos);
			holder.imageViewList.setOnClickListener(this);

			String Price = mData.get(pos).getPrice2();
			if (Price != null) {
				// A price2 of exactly "0.0" shows the no-quote text instead of a currency amount,
				// and a null price2 clears the text.
				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				} else {
					holder.price.setText("￥" + Price);
				}
			} else {
				holder.price.setText("");
			}
			String Price_del = mData.get(pos).getPrice1();
			// price_del is hidden for an item without an old price, and otherwise takes the price's
			// visibility (hidden in the NORMAL category), so a recycled row shows it again.
			if (Price_del != null) {
				if ("0.0".equals(Price_del)) {
					holder.price_del.setVisibility(View.INVISIBLE);
				} else {
					holder.price_del.setVisibility(holder.price.getVisibility());
					// setFlags replaces the paint's flags with strike-through alone.
					holder.price_del.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					holder.price_del.setText(Price_del + "元");
				}
			} else {
				holder.price_del.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			// Any failure while filling the left half hides the whole container of its title.
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		// The right half mirrors the left with item pos+1. On an odd-sized list the last row's get
		// fails (5 items, row 2: pos+1 = 5), so the catch hides that half.
		try {
			holder.textViewList1.setText(mData.get(pos + 1).getTitle());
			String image_url = mData.get(pos + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url, true);
			holder.imageViewList1.setTag(pos + 1);
			holder.imageViewList1.setOnClickListener(this);

			String Price = mData.get(pos + 1).getPrice2();
			if (Price != null) {
				if ("0.0".equals(Price)) {
					holder.price1.setText("暂无报价");
				} else {
					holder.price1.setText("￥" + Price);
				}
			} else {
				holder.price1.setText("");
			}
			String Price_del = mData.get(pos + 1).getPrice1();
			if (Price_del != null) {
				if ("0.0".equals(Price_del)) {
					holder.price_del1.setVisibility(View.INVISIBLE);
				} else {
					holder.price_del1.setVisibility(holder.price1.getVisibility());
					holder.price_del1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					holder.price_del1.setText(Price_del + "元");
				}
			} else {
				holder.price_del1.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e2) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e) {
			}
		}
		return convertView;
	}

	/* 团购样式 */
	public View getView1(final int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.group_1_item, null);
			holder.groupLogo = (XImageView) convertView.findViewById(R.id.groupLogo);
			holder.groupTitle = (TextView) convertView.findViewById(R.id.groupTitle);
			holder.groupPriceNow = (TextView) convertView.findViewById(R.id.groupPriceNow);
			holder.groupPriceOld = (TextView) convertView.findViewById(R.id.groupPriceOld);
			holder.groupPriceOldTag = (TextView) convertView.findViewById(R.id.groupPriceOldTag);
			holder.tvTime = (TimeView) convertView.findViewById(R.id.tvTime);
			holder.btnQiang = (Button) convertView.findViewById(R.id.btnQiang);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// Row clicks go to onClick, which reads the position from the tag keyed by R.id.groupLogo,
		// because the plain tag already holds the holder.
		convertView.setOnClickListener(this);
		convertView.setTag(R.id.groupLogo, position);

		// Kept final so the countdown listeners below can read its times.
		final ImageListBean bean = mData.get(position);
		holder.groupLogo.setImageURL(bean.getLogo(), true);
		holder.groupTitle.setText(bean.getTitle());
		holder.groupPriceNow.setText(bean.getPrice2());
		holder.groupPriceOld.setText(bean.getPrice1());
		// Both old-price views get anti-aliased, struck-through text.
		TextPaint paint = holder.groupPriceOld.getPaint();
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		paint = holder.groupPriceOldTag.getPaint();
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

		// The bean is stored on the button so that startQiang's click handler can fetch it without
		// the position.
		holder.btnQiang.setTag(mData.get(position));

		// Three cases: start and end both past gives an ended button, start past but end ahead
		// gives an active button counting to the end, and start ahead gives a waiting button
		// counting to the start.
		if (isOver(bean.getRegtime())) {
			// 时间到
			if (isOver(bean.getEndtime())) {
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				endQiang(holder.btnQiang);
			} else {
				// 抢购
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				startQiang(holder.btnQiang);
				// When the end countdown runs out, the button is made inert.
				OnTimeOverListener listener = new OnTimeOverListener() {

					@Override
					public void over() {
						endQiang(holder.btnQiang);
					}
				};
				holder.tvTime.setOverListener(listener);
				holder.tvTime.setTextColor(Color.RED);
			}
		} else {
			holder.tvTime.setTextColor(Color.GRAY);
			// 等待抢购
			holder.tvTime.setSeed(bean.getRegtime(), 1);
			holder.btnQiang.setBackgroundResource(R.drawable.qiang_not);
			holder.btnQiang.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastShow.getInstance(mContext).show("抢购还未开始，敬请期待！");
				}
			});
			// Chains the phases: when the start countdown ends, the same TimeView is reseeded with
			// the end time and the button becomes active. A second listener then makes the button
			// inert when that countdown runs out.
			OnTimeOverListener listener = new OnTimeOverListener() {

				@Override
				public void over() {
					holder.tvTime.setSeed(bean.getEndtime(), 2);
					startQiang(holder.btnQiang);
					OnTimeOverListener listener1 = new OnTimeOverListener() {

						@Override
						public void over() {
							endQiang(holder.btnQiang);
						}
					};
					holder.tvTime.setOverListener(listener1);
					holder.tvTime.setTextColor(Color.RED);
				}
			};
			holder.tvTime.setOverListener(listener);
		}

		return convertView;
	}

	@Override
	public boolean isNeedOnItemClick() {
		// Only the one-item layout asks for item clicks; two-item rows handle clicks on each image
		// instead.
		return TypeConstant.ID_1.equals(mTypeID);
	}

	@Override
	public void onClick(View v) {

		int position;
		if (TypeConstant.ID_1.equals(mTypeID)) {
			// The tag differs by layout: for ID_1 it is the R.id.groupLogo-keyed tag on the row
			// view, otherwise it is the plain tag set on each image.
			position = (Integer) v.getTag(R.id.groupLogo);
		} else {
			position = (Integer) v.getTag();

		}
		ImageListBean bean = mData.get(position);
		// The detail screen gets the item id, the adapter's type values, an empty string and the
		// bean twice.
		new Skip(mContext).skipToGroupContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
	}

	/**
	 * Views of both halves of a two-item row: fields without a trailing 1 belong to the left item,
	 * those with 1 to the right.
	 */
	class HolderView0 {
		TextView textViewList;
		TextView textViewList1;
		TextView price, price1, price_del, price_del1;
		XImageView imageViewList;
		XImageView imageViewList1;
		LinearLayout ll_bg;
		LinearLayout ll_bg1;
	}

	/**
	 * Views of a single group-buy row, reused through the row's plain tag.
	 */
	class HolderView1 {
		public XImageView groupLogo;
		public TextView groupTitle, groupPriceNow, groupPriceOld, groupPriceOldTag;
		public TimeView tvTime;
		public Button btnQiang;
	}

	/**
	 * 加入购物车
	 */
	private void addToShoppingCart(ImageListBean bean) {
		// A user who is not logged in is sent to LoadOrRegister and nothing is added.
		if (!isUserLogin()) {
			mContext.startActivity(new Intent(mContext, LoadOrRegister.class)
					.putExtra("Extra", LoadOrRegister.TASK_FINISH)
					.putExtra("ExtraHasBack", true));
		} else {
			// A missing price, "0" and the lists' no-quote value "0.0" cannot be bought.
			if (bean.getPrice2() == null || bean.getPrice2().equals("0") || bean.getPrice2().equals("0.0")) {
				if (mToastShow == null) {
					mToastShow = new ToastShow(mContext);
				}
				mToastShow.show("暂无报价，不能购买，敬请期待！");
			} else {
				// isGroup is 1 when mType equals TypeConstant.GROUP and 0 otherwise; it is sent as
				// a string along with the bean's gid.
				int isGroup = 0;
				if (TypeConstant.GROUP.equals(mType)) {
					isGroup = 1;
				}
				if (mCommonAsyncTask == null) {
					mCommonAsyncTask = new Async(mContext);
				}
				mCommonAsyncTask.taskAddToShoppingCart(isGroup + "", bean.getGid() + "", null);
			}

		}
	}

	/**
	 * 是否登录
	 */
	protected boolean isUserLogin() {
		// Login is judged only by AppShareData.userId, as tested by HelpClass.isEmpty.
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	/**
	 * 时间是否过期
	 */
	private boolean isOver(String time) {
		// Returns true when the parsed time is at or before now, so a time equal to the current
		// millisecond already counts as over.
		Date date = HelpClass.getDateByString(time);
		Calendar c = Calendar.getInstance();
		long currentM = c.getTimeInMillis();
		c.setTime(date);
		long m = c.getTimeInMillis();
		if (m <= currentM) {
			return true;
		}
		return false;
	}

	/**
	 * Clearing the listener makes the button inert; its tag is left in place.
	 */
	private void endQiang(Button btnQiang) {
		btnQiang.setOnClickListener(null);
		btnQiang.setBackgroundResource(R.drawable.qiang_not);
	}

	private void startQiang(Button btnQiang) {
		// The handler reads the bean from the button's tag, which getView1 sets before this is
		// called.
		btnQiang.setBackgroundResource(R.drawable.qiang);
		btnQiang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageListBean bean = (ImageListBean) v.getTag();
				addToShoppingCart(bean);
			}
		});
	}
}
