/*
 * Shows a banner gallery with a title, a row of indicator dots and optional arrows, inflated from
 * a layout that becomes the widget's only child. setDataSource fetches each distinct logo into a
 * map of soft references. Once every logo reports back, attachData builds the adapter, jumps to a
 * large position and draws one dot per item. The selection and click callbacks reduce positions
 * modulo the item count: selection updates the title, dots and an optional listener, and a click
 * opens a web page for the item.
 */
package tsou.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import tsou.lib.R;
import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.BananerItemAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.Utils;
import tsou.lib.util.WeatherUtil;

/**
 * 横幅布局组件
 * 
 * @Class tsou.widget.ADLayout
 * @TODO 横幅布局自定义组件
 */
public class ADLayout extends LinearLayout implements View.OnClickListener {
	/**
	 * Receives the raw gallery position, not reduced modulo the item count, together with the item
	 * that position maps to.
	 */
	public interface OnItemSelectedListener {
		public void onItemSelected(ADLayout adLayout, int position, TsouBean item);
	}

	/** 当前ADGallery被选中的圆点资源 */
	private int mSelectedPointResource = R.drawable.bg_roll2;
	/** 当前ADGallery未被选中的圆点资源 */
	private int mUnSelectedPointResource = R.drawable.bg_roll;
	/** 滑动的Gallery */
	protected BannerGallery mGallery;
	protected TextView mADTitle;
	protected LinearLayout mADPointLayout;
	protected BananerItemAdapter mAdapter;
	/** items */
	protected List<? extends TsouBean> mData;
	/** 左右两个导航按钮是否开启 */
	private boolean mNavable = false;
	protected ImageView mNavLeftView, mNavRightView;
	/**
	 * Visibilities read from the inflated layout in init; setVisibility restores them whenever the
	 * widget is not GONE, and hideTitle and hidePoint overwrite them with GONE.
	 */
	private int mADTitleVisibility, mADPointLayoutVisibility;
	private OnItemSelectedListener mOnItemSelectedListener;
	/**
	 * Layouts for the widget body and for each adapter item; the int constructors replace them
	 * only with non-zero ids.
	 */
	private int resId = R.layout.ad_gallery;
	private int resId_in = R.layout.banner_list_item;
	private Context mContext;
	private boolean isSetWidth = false;
	/** 是否是首页显示 */
	private boolean isHome = false;
	/** 缓存了已下载的 */
	private Hashtable<String, SoftReference<Bitmap>> cache = new Hashtable<String, SoftReference<Bitmap>>();
	private View mContainer;
	private ImageView iv_ad_bg;
	private TextView mWeatherText;
	private ImageView mWeatherImage;
	private RelativeLayout mHomeWeatherLayout;

	public ADLayout(Context context) {
		this(context, null);
	}

	/**
	 * this(context, null) has already run init with the default layout, so init runs a second time
	 * with the chosen id, and the addView override drops the first inflated body.
	 */
	public ADLayout(Context context, int res_id) {
		this(context, null);
		if (res_id != 0)
			resId = res_id;
		init();
	}

	/**
	 * Uses the same two-pass setup as the single-id constructor; a zero for either id keeps that
	 * default.
	 */
	public ADLayout(Context context, int res_id, int res_id_in) {
		this(context, null);
		if (res_id != 0)
			resId = res_id;
		if (res_id_in != 0)
			resId_in = res_id_in;
		init();
	}

	/**
	 * Every other constructor passes through here, so init always runs at least once with the
	 * default layout ids.
	 */
	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public void setIsSetWidth(boolean isSetWidth) {
		this.isSetWidth = isSetWidth;
	}

	private void init() {
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		try {
			mContainer = this.inflate(getContext(), resId, null);
			// This goes through the addView override below, which first removes every existing
			// child, so a repeated init still leaves a single body.
			this.addView(mContainer, params);
			mGallery = (BannerGallery) this.findViewById(R.id.adGallery);
			mNavLeftView = (ImageView) this.findViewById(R.id.ad_left);
			mNavRightView = (ImageView) this.findViewById(R.id.ad_right);
			mNavLeftView.setOnClickListener(this);
			mNavRightView.setOnClickListener(this);
			mADTitle = (TextView) this.findViewById(R.id.advertiTitle);
			// The layout's own visibility is captured before hiding, so setVisibility can restore
			// it later; the title stays hidden until then.
			mADTitleVisibility = mADTitle.getVisibility();
			mADTitle.setVisibility(View.GONE);
			mADPointLayout = (LinearLayout) this.findViewById(R.id.gallery_point_linear);
			mADPointLayoutVisibility = mADPointLayout.getVisibility();
			mGallery.setOnItemSelectedListener(mDefaultOnSelectedListener);
			mGallery.setOnItemClickListener(mDefaultOnItemClickListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadNewWeatherInfo() {

		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {

			@Override
			public void back(WeatherJsonBean bean) {
				// mWeatherTopText
				mWeatherText.setText(bean.getWeather0().getTemperature() + "\n" + bean.getCity().getCity());
				// mWeatherImage
				int resco = getResources().getIdentifier(bean.getWeather0().getLogo(), "raw", mContext.getPackageName());
				Uri imgUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resco);
				mWeatherImage.setImageURI(imgUri);
				mWeatherImage.getLayoutParams().height = mWeatherImage.getLayoutParams().width = DimensionUtility.dip2px(mContext, 28);
				mWeatherImage.invalidate();
			}
		});

	}

	/** 开启左右导航Gallery的按钮 */
	public void openNavigator() {
		// mNavable is also read by setVisibility, so the arrows keep following visibility changes
		// after this call.
		this.mNavable = true;
		mNavLeftView.setVisibility(View.VISIBLE);
		mNavRightView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ad_left) {// 点击导航左键
			// Both arrows scroll by StaticConstant.sWidth minus the gallery's measured width minus
			// 50, negated for the left arrow; 720 and 640 give 30. A key event then moves the
			// gallery.
			mGallery.onScroll(null, null, -(StaticConstant.sWidth - mGallery.getMeasuredWidth() - 50), 0);
			mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);

		} else if (v.getId() == R.id.ad_right) {
			mGallery.onScroll(null, null, StaticConstant.sWidth - mGallery.getMeasuredWidth() - 50, 0);
			mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}
	}

	public void setGalleryBgNull() {
		mGallery.setBackgroundDrawable(null);
	}

	public void setGalleryPadding(int left, int top, int right, int bottom) {
		mGallery.setPadding(left, top, right, bottom);
	}

	/** 开启自动滚动 */
	public void openAutoScroll() {
		mGallery.openAutoScroll();
	}

	/** 设置切换时间。必须不低于3000ms */
	public void setPeriod(long period) {
		// Exactly 3000 is accepted, while 2999 throws before the gallery is touched.
		if (period < 3000) {
			throw new IllegalArgumentException("请输入大于3000的整数");
		}
		mGallery.setDelay(period);
	}

	/** 设置切换点的资源 */
	public void setSelectRescource(int selectResourceId, int noSelectResourceId) {
		// Existing dots keep their images until the next selection or attachData redraws them.
		this.mSelectedPointResource = selectResourceId;
		this.mUnSelectedPointResource = noSelectResourceId;
	}

	/** 设置广告资源数据源 */
	public void setDataSource(final List<? extends TsouBean> list) {
		this.mData = list;
		DisplayImageOptions defaultDisplayImageOptions;
		// Loads each distinct logo once. attachData runs once the emptied cache holds them all; a
		// failed load is cached as a reference to null, as AsyncLogo does. An empty list means the
		// adapter is never set.
		cache.clear();
		// Three items with logos a, a and b start two loads, and the second completion triggers
		// attachData.
		final Set<String> logos = new HashSet<String>();
		for (TsouBean item : list) {
			logos.add(item.getLogo());
		}
		for (final String logo : logos) {
			ImageLoader TsouQianImageLoader = ImageLoader.getInstance();
			// The loader is a process-wide singleton, so only the first init's configuration
			// applies: 30 threads, last-in-first-out order, 10 percent of memory and MD5-named
			// disk files.
			if (!TsouQianImageLoader.isInited()) {
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext()).threadPriority(Thread.NORM_PRIORITY - 2)
						.denyCacheImageMultipleSizesInMemory().memoryCacheSizePercentage(10).discCacheFileNameGenerator(new Md5FileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(30).build();
				TsouQianImageLoader.init(config);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 decodes at half the width and half the height, a quarter of the
			// pixels.
			options.inSampleSize = 2;
			defaultDisplayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc(true).decodingOptions(options)
					.cacheInMemory(true).build();
			TsouQianImageLoader.loadImage(NetworkConstant.sUploadServe() + logo, defaultDisplayImageOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Keys are the logo strings as stored on the beans; the adapter receives this
					// same map in attachData.
					cache.put(logo, new SoftReference<Bitmap>(loadedImage));
					if (cache.size() == logos.size()) {
						attachData();
					}
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// Because a failure is routed through the success path, every load, good or
					// bad, counts toward the completion check.
					onLoadingComplete(imageUri, view, null);
				}
			});
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		mGallery.setOnItemClickListener(l);
	}

	private AdapterView.OnItemClickListener mDefaultOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (Utils.isConnect(getContext())) {
				// Positions can exceed the item count because attachData starts at a large
				// position; the modulo wraps them, so position 7 with 3 items is item 1.
				position = position % mData.size();
				TsouBean item = mData.get(position);
				Intent intent = new Intent(getContext(), WebViewShow.class);
				intent.putExtra("ExtraTitle", "详情");
				// The address is the port server base, then Adv_Page?id= and the item's id; the
				// title extra is fixed.
				intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Adv_Page?id=" + item.getId());
				getContext().startActivity(intent);
			} else {
				Toast.makeText(getContext(), R.string.waiting_no_net, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// The arrows follow the requested visibility only after openNavigator; otherwise they stay
		// GONE.
		mNavLeftView.setVisibility(mNavable ? visibility : View.GONE);
		mNavRightView.setVisibility(mNavable ? visibility : View.GONE);
		// The title and dots go GONE with the widget, and for VISIBLE or INVISIBLE they return to
		// their saved visibility rather than the requested one.
		mADTitle.setVisibility(visibility == View.GONE ? View.GONE : mADTitleVisibility);
		mADPointLayout.setVisibility(visibility == View.GONE ? View.GONE : mADPointLayoutVisibility);

		// Covers direct children only, skipping the four parts set above.
		for (int i = 0; i < this.getChildCount(); i++) {
			View view = getChildAt(i);
			if (view == mNavLeftView || view == mNavRightView || view == mADTitle || view == mADPointLayout)
				continue;
			view.setVisibility(visibility);
		}
	}

	@Deprecated
	public void hideTitle() {
		// Changing the saved value keeps the title hidden through later setVisibility calls.
		mADTitleVisibility = View.GONE;
		mADTitle.setVisibility(View.GONE);
	}

	@Deprecated
	public void hidePoint() {
		// Changing the saved value keeps the dot row hidden through later setVisibility calls.
		mADPointLayoutVisibility = View.GONE;
		mADPointLayout.setVisibility(View.GONE);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener l) {
		this.mOnItemSelectedListener = l;
	}

	private AdapterView.OnItemSelectedListener mDefaultOnSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The same index selects both the item and the dot, since attachData adds dot i for
			// item i.
			int index = position % mData.size();
			// 得到当前缩略图
			TsouBean adGallery = mData.get(index);
			// 设置标题内容
			mADTitle.setText(adGallery.getTitle());

			// Walks every dot so that only the one at index shows the selected image.
			for (int i = 0; i < mADPointLayout.getChildCount(); ++i) {
				ImageView image = (ImageView) mADPointLayout.getChildAt(i);
				if (i == index) {
					image.setImageResource(mSelectedPointResource);
				} else {
					image.setImageResource(mUnSelectedPointResource);

				}
			}

			// The listener is optional and receives the unreduced position.
			if (mOnItemSelectedListener != null)
				mOnItemSelectedListener.onItemSelected(ADLayout.this, position, adGallery);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	public TextView getADTitleView() {
		return mADTitle;
	}

	public LinearLayout getADPointLayout() {
		return mADPointLayout;
	}

	public void setPager(ViewPager pager) {
		mGallery.setPager(pager);
	}

	private void attachData() {
		// isHome is read only here, so setHome must run before the loads finish to affect the
		// adapter.
		if (resId_in != 0) {
			mAdapter = new BananerItemAdapter(getContext(), mData, cache, resId_in, isHome);
		} else {
			mAdapter = new BananerItemAdapter(getContext(), mData, cache);
		}
		// 图片的加载适配
		mGallery.setAdapter(mAdapter);
		try {
			// 1073741823 is Integer.MAX_VALUE / 2; with 3 items it maps to item 0, matching the
			// first dot being lit. If setSelection throws, half the adapter count is used instead.
			mGallery.setSelection(1073741823);
		} catch (Exception e) {
			mGallery.setSelection(mAdapter.getCount() / 2);
		}
		// Old dots are cleared first so that a second data source does not stack more dots.
		mADPointLayout.destroyDrawingCache();
		mADPointLayout.removeAllViews();

		// 添加圆点
		RadioGroup.LayoutParams llp = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so the 8-pixel gap does not scale with density, and one params
		// object is shared by all dots.
		llp.setMargins(8, 0, 8, 0);
		for (int i = 0; i < mData.size(); ++i) {
			ImageView image = new ImageView(getContext());
			image.setId(i);
			image.setLayoutParams(llp);
			// The first dot is lit before any selection callback arrives.
			if (i == 0) {
				image.setImageResource(mSelectedPointResource);
			} else {
				image.setImageResource(mUnSelectedPointResource);

			}
			mADPointLayout.addView(image);
		}
	}

	/**
	 * Returned as Object, so callers must cast it to BannerGallery.
	 */
	public Object getGallery() {
		return mGallery;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Any add replaces the current children, so the widget holds at most one direct child;
		// init relies on this when it runs twice.
		removeAllViews();
		super.addView(child, index, params);
	}

	class AsyncLogo extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			int size = mData.size();
			Bitmap bm = null;
			Protocol p = new Protocol(mContext);
			for (int i = 0; i < size; ++i) {
				TsouBean bean = mData.get(i);
				String logoStr = bean.getLogo();
				bm = p.getBitmapFromNet(logoStr);
				cache.put(logoStr, new SoftReference<Bitmap>(bm));
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			attachData();
		}
	}

	public boolean isHome() {
		return isHome;
	}

	/**
	 * Read only when attachData builds the adapter.
	 */
	public void setHome(boolean isHome) {
		this.isHome = isHome;
	}
}
