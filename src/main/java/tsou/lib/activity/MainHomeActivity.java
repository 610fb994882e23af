/*
 * Home screen built in code inside ll_home. First comes an ADLayout banner sized for a 640 by 300
 * design, configured from the AD_* flags and fed with F21GetServerData's ad list. Then each
 * HOME_DEFINED_TYPE entry of OTHER gets a VIEW_OTHER instance, built through its Context
 * constructor, whose view is added before attachData is called.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import f21.tools.F21GetServerData;

import tsou.lib.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.HomePart;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;

/**
 * 首页：横幅，然后HOME_DEFINED_TYPE的各部分
 */
public class MainHomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_home);
		LinearLayout home = (LinearLayout) findViewById(R.id.ll_home);

		ADLayout adLayout = new ADLayout(this);
		home.addView(adLayout);
		UIResize.setLinearResizeUINew2(adLayout, 640, 300);
		if (!TsouConfig.AD_HAS_TITLE) {
			adLayout.hideTitle();
		}
		adLayout.setVisibility(View.VISIBLE);
		adLayout.getADPointLayout().setGravity(TsouConfig.AD_POINTS_POSITION);
		if (TsouConfig.AD_AUTO_SCROLL) {
			adLayout.openAutoScroll();
		}
		adLayout.setDataSource(new F21GetServerData(this).getADInfos());

		for (HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			if (part == HomePart.OTHER) {
				BaseView view;
				try {
					// A missing Context constructor or an unset VIEW_OTHER aborts onCreate with a
					// RuntimeException.
					view = TsouConfig.VIEW_OTHER.getConstructor(Context.class).newInstance(this);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				home.addView(view.getView());
				view.attachData();
			}
		}
	}
}
