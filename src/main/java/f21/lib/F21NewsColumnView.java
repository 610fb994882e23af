/*
 * Builds a view that shows up to three news entries under a title image, fetching them from the
 * server in its constructor. The constructor first inflates the layout and fills a holder with the
 * child views. It then loads the list through F21GetServerData and fills one row per entry, hiding
 * any row that has no entry. Each row carries its position as a tag, and the shared click listener
 * uses that tag to pick the entry from mNewsList and open its detail screen. mNewsList is written
 * once during construction and read by every later click.
 */
package f21.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f21.tools.F21GetServerData;
import f21.tools.F21LogTools;

import java.util.List;

import tsou.bignaifengoume.R;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class F21NewsColumnView extends LinearLayout {

	private View mNewColumnContainer;
	private Context mContext;
	private F21LogTools mLog = new F21LogTools("F21NewColumnView");
	private ViewHolderNewColumn mHolder;
	/**
	 * Holds the fetched entries; the row tags 0, 1 and 2 index into it, so it must keep the order
	 * in which the rows were filled.
	 */
	private List<NewsListBean> mNewsList;
	private F21GetServerData data;
	
	public F21NewsColumnView(Context context, String iid) {
		this(context, null, iid);
	}

	public F21NewsColumnView(Context context, AttributeSet attrs, String iid) {
		super(context, attrs);
		data = new F21GetServerData(context);
		mContext = context;
		// The view lookup must run before the data step, because filling the rows writes into
		// holder fields that initNewColumnView sets.
		initNewColumnView();
		initNewsColumnData(iid);
	}
	
	private void initNewColumnView() {
		mHolder = new ViewHolderNewColumn();
		// Inflating with this as the root attaches the layout to this view and returns this view
		// itself, so the findViewById calls below search the attached children.
		mNewColumnContainer = LayoutInflater.from(mContext).inflate(
				R.layout.f21view_newscolumn, this);
		//标题
		mHolder.iv_title = (ImageView) mNewColumnContainer.findViewById(R.id.iv_newscolumn_title);
		mHolder.iv_title.setVisibility(View.VISIBLE);
		mHolder.iv_title.setBackgroundResource(R.drawable.title_bg1);
		UIResize.setLinearResizeUINew2(mHolder.iv_title, 640, 143);
		//第一条的布局
		mHolder.ll_item1 = (LinearLayout) mNewColumnContainer.findViewById(R.id.ll_newscolumn_item1);
		//第一条的点击事件
		mHolder.ll_item1.setOnClickListener(new onNewColumnClickListener());
		// The tag is this row's index into mNewsList, and the click listener reads it back as an
		// Integer.
		mHolder.ll_item1.setTag(0);
		mHolder.iv_pic1 = (XImageView) mNewColumnContainer.findViewById(R.id.iv_newscolumn_pic1);
		UIResize.setLinearResizeUINew2(mHolder.iv_pic1, 140, 140);
		mHolder.tv_title1 = (TextView) mNewColumnContainer.findViewById(R.id.tv_newscolumn_title1);
		mHolder.tv_content1 = (TextView) mNewColumnContainer.findViewById(R.id.tv_three_content1);
		//第二条的布局
		mHolder.ll_item2 = (LinearLayout) mNewColumnContainer.findViewById(R.id.ll_newscolumn_item2);
		//第二条布局的点击事件
		mHolder.ll_item2.setOnClickListener(new onNewColumnClickListener());
		mHolder.ll_item2.setTag(1);
		mHolder.iv_pic2 = (XImageView) mNewColumnContainer.findViewById(R.id.iv_newscolumn_pic2);
		UIResize.setLinearResizeUINew2(mHolder.iv_pic2, 140, 140);
		mHolder.tv_title2 = (TextView) mNewColumnContainer.findViewById(R.id.tv_newscolumn_title2);
		mHolder.tv_content2 = (TextView) mNewColumnContainer.findViewById(R.id.tv_three_content2);
		//第三条布局
		mHolder.ll_item3 = (LinearLayout) mNewColumnContainer.findViewById(R.id.ll_newscolumn_item3);
		//第三条布局的点击事件
		mHolder.ll_item3.setOnClickListener(new onNewColumnClickListener());
		mHolder.ll_item3.setTag(2);
		mHolder.iv_pic3 = (XImageView) mNewColumnContainer.findViewById(R.id.iv_newscolumn_pic3);
		UIResize.setLinearResizeUINew3(mHolder.iv_pic3, 140, 140);
		mHolder.tv_title3 = (TextView) mNewColumnContainer.findViewById(R.id.tv_newscolumn_title3);
		mHolder.tv_content3 = (TextView) mNewColumnContainer.findViewById(R.id.tv_three_content3);
	}
	
	/**
	 * Rows are filled by count. With a list of two entries, rows one and two get entries 0 and 1
	 * and row three is set GONE. An empty list hides all three rows but leaves the title image
	 * showing.
	 */
	private void initNewsColumnData(String iid) {
		// The fetcher returns an empty list, not null, when the request fails or the reply is empty.
		mNewsList = data.getNewsListInfos(iid);
		if (mNewsList.size() > 0) {
			mHolder.iv_pic1.setImageURL(mNewsList.get(0).getLogo());
			mHolder.tv_title1.setText(mNewsList.get(0).getTitle());
			//只显示发布时间的前19个字符
			mHolder.tv_content1.setText(mNewsList.get(0).getRegtime().substring(0, 19));
		} else {
			mHolder.ll_item1.setVisibility(View.GONE);
		}
		if (mNewsList.size() > 1) {
			mHolder.iv_pic2.setImageURL(mNewsList.get(1).getLogo());
			mHolder.tv_title2.setText(mNewsList.get(1).getTitle());
			//只显示发布时间的前19个字符
			mHolder.tv_content2.setText(mNewsList.get(1).getRegtime().substring(0, 19));
		} else {
			mHolder.ll_item2.setVisibility(View.GONE);
		}
		if (mNewsList.size() > 2) {
			mHolder.iv_pic3.setImageURL(mNewsList.get(2).getLogo());
			mHolder.tv_title3.setText(mNewsList.get(2).getTitle());
			//只显示发布时间的前19个字符
			mHolder.tv_content3.setText(mNewsList.get(2).getRegtime().substring(0, 19));
		} else {
			mHolder.ll_item3.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Caches the child views found once at inflation, so the data step and the listeners need no
	 * further lookups.
	 */
	private class ViewHolderNewColumn{
		LinearLayout ll_bg;
		ImageView iv_title;
		LinearLayout ll_item1;
		XImageView iv_pic1;
		TextView tv_title1;
		TextView tv_content1;
		
		LinearLayout ll_item2;
		XImageView iv_pic2;
		TextView tv_title2;
		TextView tv_content2;
		
		LinearLayout ll_item3;
		XImageView iv_pic3;
		TextView tv_title3;
		TextView tv_content3;
	}
	
	/**
	 * One instance is attached to each row, and it relies only on the clicked view's tag. Rows
	 * without an entry are GONE and cannot be clicked, so a tag always falls within mNewsList. For
	 * example, tag 1 is reachable only when the list has at least two entries.
	 */
	private class onNewColumnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int index = (Integer)v.getTag();
			Log.i("BaseActivity", "onNewColumnClickListener + " + index);
			new Skip(mContext).skipToNewsContentActivity(mNewsList.get(index).getIid(), TypeConstant.NEWS,
					index + "", "", mNewsList.get(index));
		}
	}
}
