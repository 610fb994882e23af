/*
 * Detail screen for the TsouBean passed as ExtraBean. The title and logo come from the shared
 * fields, and the text and price fields are filled according to the bean's concrete class.
 * Image-list items show a price and description, news renders its HTML content, shows give their
 * time span and address, and needs show their registration time.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

/**
 * 内容页：显示Skip传入的内容(ExtraBean)的标题、图片、文字和价格
 */
public class ContentActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBody(View.inflate(this, R.layout.content_body, null));
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra("ExtraBean");
		((TextView) findViewById(R.id.tv_content_title)).setText(bean.getTitle());
		((XImageView) findViewById(R.id.iv_content_pic)).setImageURL(bean.getLogo());
		TextView price = (TextView) findViewById(R.id.tv_content_price);
		TextView text = (TextView) findViewById(R.id.tv_content_text);
		if (bean instanceof ImageListBean) {
			ImageListBean item = (ImageListBean) bean;
			if (!HelpClass.isEmpty(item.getPrice2())) {
				// A price2 of exactly "0.0" shows the no-quotation string and "12.5" shows as
				// ￥12.5; when HelpClass.isEmpty reports it empty, the field keeps its layout text.
				price.setText("0.0".equals(item.getPrice2()) ? getString(R.string.no_quotation) : "￥" + item.getPrice2());
			}
			text.setText(item.getDes());
		} else if (bean instanceof NewsListBean) {
			text.setText(Html.fromHtml(((NewsListBean) bean).getContent()));
		} else if (bean instanceof ShowBean) {
			ShowBean show = (ShowBean) bean;
			text.setText(show.getStarttime() + "至" + show.getEndtime() + "\n" + show.getAddress());
		} else if (bean instanceof NeedsBean) {
			text.setText(((NeedsBean) bean).getRegtime());
		}
	}
}
