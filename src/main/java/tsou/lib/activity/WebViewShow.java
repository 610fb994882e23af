/*
 * Titled screen whose body is a WebView that loads the ExtraWebUrl string right after it is placed
 * under the title bar.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页：显示ExtraWebUrl
 */
public class WebViewShow extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setBody(webView);
		webView.loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
	}
}
