/*
 * Feeds a banner gallery an effectively endless run of image views: getCount reports
 * Integer.MAX_VALUE, and getItem wraps positions by modulo over the ad list. Each view shows the
 * bitmap cached under the bean's logo key in the shared soft-reference table, or no image when the
 * entry is missing or has been collected. Views are inflated from resId when it is non-zero;
 * otherwise each is a full-size FIT_XY ImageView.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.List;

import tsou.lib.base.TsouBean;

/**
 * 横幅的图片：数量无限，第i项显示第i % size个广告已下载的图片
 */
public class BananerItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<? extends TsouBean> mData;
	private Hashtable<String, SoftReference<Bitmap>> mCache;
	private int mResId;

	public BananerItemAdapter(Context context, List<? extends TsouBean> data, Hashtable<String, SoftReference<Bitmap>> cache) {
		this(context, data, cache, 0, false);
	}

	/** resId：根布局为ImageView的布局 */
	public BananerItemAdapter(Context context, List<? extends TsouBean> data, Hashtable<String, SoftReference<Bitmap>> cache,
			int resId, boolean isHome) {
		mContext = context;
		mData = data;
		mCache = cache;
		mResId = resId;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public TsouBean getItem(int position) {
		// With three ads, position 7 gives 7 % 3 = 1, the second ad; an empty list throws
		// ArithmeticException here.
		return mData.get(position % mData.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null && mResId != 0) {
			imageView = (ImageView) LayoutInflater.from(mContext).inflate(mResId, parent, false);
		} else if (imageView == null) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		}
		SoftReference<Bitmap> bitmap = mCache.get(getItem(position).getLogo());
		imageView.setImageBitmap(bitmap == null ? null : bitmap.get());
		return imageView;
	}
}
