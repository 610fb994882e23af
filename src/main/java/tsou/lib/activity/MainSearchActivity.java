/*
 * Search screen: for each type in SEARCH_TYPE_ARRAY and each typeid in the matching row of
 * SEARCH_TYPEID_ARRAY, it fetches Search results and builds that type's adapter through
 * ChannelListActivity. The rows are not placed in a ListView; each one is made with getView and
 * appended to ll_search_result, with a click that forwards to the adapter's onItemClick.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * 搜索：关键字在SEARCH_TYPE_ARRAY的每个类型、SEARCH_TYPEID_ARRAY的每个typeid中搜索，结果用该类型的Adapter显示
 */
public class MainSearchActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBody(View.inflate(this, R.layout.search_body, null));
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(((EditText) findViewById(R.id.et_search_key)).getText().toString());
			}
		});
	}

	private void search(String key) {
		LinearLayout result = (LinearLayout) findViewById(R.id.ll_search_result);
		result.removeAllViews();
		for (int i = 0; i < TsouConfig.SEARCH_TYPE_ARRAY.length; i++) {
			String type = TsouConfig.SEARCH_TYPE_ARRAY[i];
			// The arrays are indexed together, so SEARCH_TYPEID_ARRAY needs a row for every type;
			// types {news, show} with typeid rows of one and two entries make three requests.
			for (String typeid : TsouConfig.SEARCH_TYPEID_ARRAY[i]) {
				final TsouAdapter adapter = ChannelListActivity.newAdapter(this, type, typeid, Protocol.getInstance(this)
						.getList(ServersPort.getInstance().Search(key, type, typeid), ChannelListActivity.beanClass(type)));
				for (int position = 0; position < adapter.getCount(); position++) {
					final int row = position;
					// No convertView is passed, so every row is freshly inflated.
					View view = adapter.getView(row, null, result);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The parent is passed as null, and the row index doubles as the id.
							adapter.onItemClick(null, v, row, row);
						}
					});
					result.addView(view);
				}
			}
		}
	}
}
