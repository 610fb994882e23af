/*
 * Base for the list adapters: it holds the context, the row list, and the type and typeid set by
 * the list screens, and answers count, item and id from that list, using the position as the id. A
 * row click opens the item's content through Skip with its id, type and typeid, unless
 * isNeedOnItemClick is overridden to return false.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.util.Skip;

/**
 * 列表Adapter的基类：列表页设置数据、类型(mType)和布局类型(mTypeID)
 */
public abstract class TsouAdapter<T> extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

	protected Context mContext;
	protected List<T> mData = new ArrayList<T>();
	protected String mType;
	protected String mTypeID;

	public TsouAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<T> data) {
		// The caller's list is stored as given; a null list makes getCount throw.
		mData = data;
	}

	public void setType(String type) {
		mType = type;
	}

	public void setTypeID(String typeID) {
		mTypeID = typeID;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 点击行时是否打开该行的内容 */
	public boolean isNeedOnItemClick() {
		return true;
	}

	/** 行的点击：打开该位置的内容 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isNeedOnItemClick()) {
			// Rows must be TsouBean subclasses for this cast to succeed.
			TsouBean bean = (TsouBean) getItem(position);
			new Skip(mContext).skipToNewsContentActivity(bean.getId(), mType, mTypeID, "", bean);
		}
	}

	/** 行内组件的点击，由子类处理 */
	@Override
	public void onClick(View v) {
	}
}
