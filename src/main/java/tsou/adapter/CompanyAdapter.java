/*
 * Fills list_row_item rows with an ImageListBean's logo, which XImageView loads from its URL, plus
 * its title and description. The three views are looked up once per inflated row and cached in a
 * HolderView on the row's tag, so recycled rows only rebind data.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.widget.XImageView;

/**
 * 企业列表：图片、名称和简介
 */
public class CompanyAdapter extends TsouAdapter<ImageListBean> {

	public CompanyAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.list_row_item, null);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.iv_row_logo);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_row_title);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tv_row_text);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		ImageListBean bean = mData.get(position);
		// Set on every bind so a recycled row is pointed at this item's logo rather than the
		// previous item's.
		holder.ivLogo.setImageURL(bean.getLogo());
		holder.tvTitle.setText(bean.getTitle());
		holder.tvDes.setText(bean.getDes());
		return convertView;
	}

	class HolderView {
		XImageView ivLogo;
		TextView tvTitle;
		TextView tvDes;
	}
}
