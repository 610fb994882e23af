/*
 * Entry screen: loads the project's configuration and resources, records the screen width and its
 * ratio to a 640-pixel design, then either waits BOOT_SPLASH_TIME on the splash layout or goes
 * straight on. afterSplash shows the guide pager only on a first launch with guides enabled,
 * keeping a "first" flag in private preferences. Otherwise, or when the guide's last page is
 * clicked, openHome starts MainHomeActivity and finishes this activity so Back does not return
 * here.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;

/**
 * 启动页：配置、测量屏幕，启动画面，首次启动的引导页，然后打开首页
 */
public class AppStart extends Activity {

	/** 屏幕宽度与640宽设计图之比 */
	public static float scaleRate_W;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any TsouConfig or TsouRescourse value is read in this activity.
		AppConfig.initConfig();
		AppResource.initRescouse();
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// Float division: a 1080-pixel-wide screen gives 1080 / 640 = 1.6875.
		scaleRate_W = StaticConstant.sWidth / 640f;
		setContentView(R.layout.app_start);
		if (TsouConfig.BOOT_NEED_SPLASH) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					afterSplash();
				}
			}, TsouConfig.BOOT_SPLASH_TIME);
		} else {
			afterSplash();
		}
	}

	private void afterSplash() {
		SharedPreferences sp = getSharedPreferences("app_start", MODE_PRIVATE);
		if (TsouConfig.BOOT_NEED_GUIDE && sp.getBoolean("first", true)) {
			// The flag is cleared before the guide shows, so a user who leaves partway through the
			// guide goes straight to the home screen on the next launch.
			sp.edit().putBoolean("first", false).commit();
			showGuide();
		} else {
			openHome();
		}
	}

	/** 引导页：GUARD_ARRAY的图片在GUARD_COLORS上，点最后一页进入首页 */
	private void showGuide() {
		findViewById(R.id.tv_start_splash).setVisibility(View.GONE);
		ViewPager pager = (ViewPager) findViewById(R.id.vp_start_guide);
		pager.setVisibility(View.VISIBLE);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return TsouRescourse.drawable.GUARD_ARRAY.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(AppStart.this);
				page.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[position]);
				page.setBackgroundResource(TsouRescourse.drawable.GUARD_COLORS[position]);
				if (position == getCount() - 1) {
					page.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openHome();
						}
					});
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	private void openHome() {
		startActivity(new Intent(this, MainHomeActivity.class));
		finish();
	}
}
