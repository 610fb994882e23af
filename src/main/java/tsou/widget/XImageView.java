/*
 * Loads pictures from the server's upload folder by file name through the shared Universal Image
 * Loader, either as the view's image or, once loaded, as its background. The first XImageView that
 * needs the loader initialises it with a default configuration if nothing has set it up before.
 * Every request caches on disk, and also in memory unless told not to.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import tsou.lib.config.NetworkConstant;

/**
 * 显示服务器上传目录中的图片(按文件名)
 */
public class XImageView extends ImageView {

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String name) {
		setImageURL(name, true);
	}

	/** cacheInMemory：是否在内存中缓存 */
	public void setImageURL(String name, boolean cacheInMemory) {
		// displayImage ties the load to this view, so the result lands in this ImageView.
		loader().displayImage(NetworkConstant.sUploadServe() + name, this, options(cacheInMemory));
	}

	/** 图片作为背景 */
	public void setBackgroundURL(String name) {
		// loadImage is not tied to the view. The background changes only when loading completes,
		// and a failed load leaves it as it was.
		loader().loadImage(NetworkConstant.sUploadServe() + name, options(true), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				setBackgroundDrawable(new BitmapDrawable(getResources(), loadedImage));
			}
		});
	}

	public void setBlogBackgroundURL(String name) {
		setBackgroundURL(name);
	}

	private ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		// The loader must be initialised once before use. The default configuration is built from
		// this view's context.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getContext()));
		}
		return loader;
	}

	private static DisplayImageOptions options(boolean cacheInMemory) {
		return new DisplayImageOptions.Builder().cacheInMemory(cacheInMemory).cacheOnDisk(true).build();
	}
}
