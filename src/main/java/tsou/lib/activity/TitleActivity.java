/*
 * Base screen for titled pages: it lays out title_activity, sets the title from ExtraTitle and,
 * only when ExtraHasBack is true, shows a back button that finishes the activity. Subclasses call
 * setBody after super.onCreate to place their content in fl_title_content.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.lib.R;

/**
 * 带标题栏的页面：标题为ExtraTitle，ExtraHasBack时显示返回按钮
 */
public class TitleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_activity);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("ExtraTitle"));
		if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
			View back = findViewById(R.id.btn_title_back);
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/** 标题栏下的内容 */
	protected void setBody(View body) {
		((ViewGroup) findViewById(R.id.fl_title_content)).addView(body);
	}
}
