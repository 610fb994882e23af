/*
 * Lists sub-channels as list_row_item rows, each with a title and an icon taken from ICON_ARRAY in
 * turn. Clicking a row opens that channel's list through Skip.skipToListActivity instead of the
 * base class's content screen.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouRescourse;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * 栏目列表：子频道的图标(ICON_ARRAY轮流)和名称，点击打开该频道的列表
 */
public class ListColumnAdapter extends TsouAdapter<ChannelBean> {

	public ListColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.list_row_item, null);
			holder.ivIcon = (XImageView) convertView.findViewById(R.id.iv_row_logo);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_row_title);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		int[] icons = TsouRescourse.drawable.ICON_ARRAY;
		// Icons cycle by position: with four icons, row 5 uses icons[5 % 4], which is icons[1]; an
		// empty ICON_ARRAY throws here.
		holder.ivIcon.setImageResource(icons[position % icons.length]);
		holder.tvTitle.setText(mData.get(position).getTitle());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new Skip(mContext).skipToListActivity(getItem(position));
	}

	class HolderView {
		XImageView ivIcon;
		TextView tvTitle;
	}
}
