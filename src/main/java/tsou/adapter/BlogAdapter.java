/*
 * Shows each NewsListBean as a row of the shared list_row_item layout, with the title in the title
 * field and the publish time in the text field. The views are looked up once per inflated row and
 * kept in a HolderView on the row's tag, so recycled rows only rebind data; click handling is
 * inherited from TsouAdapter.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;

/**
 * 博客列表：标题和发布时间
 */
public class BlogAdapter extends TsouAdapter<NewsListBean> {

	public BlogAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.list_row_item, null);
			// The logo is hidden only when a row is inflated; recycled rows keep that state
			// because this adapter never shows it again.
			convertView.findViewById(R.id.iv_row_logo).setVisibility(View.GONE);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_row_title);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_row_text);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		NewsListBean bean = mData.get(position);
		holder.tvTitle.setText(bean.getTitle());
		holder.tvTime.setText(bean.getRegtime());
		return convertView;
	}

	class HolderView {
		TextView tvTitle;
		TextView tvTime;
	}
}
