/*
 * Fills list rows for NeedsBean items, one item per row, with a picture, a title and a shortened
 * registration time. Global configuration flags decide the row's alternating background. They also
 * decide whether the picture is a fixed default icon chosen by mTypeID or the item's own logo.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f21.config.AppConstant;
import f21.utils.UIResizeUtils;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NeedsBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.widget.XImageView;

public class NeedsAdapter extends TsouAdapter<NeedsBean>{

	protected String mNeedsType;
	
    public NeedsAdapter(Context context){
    	super(context);
    }
    
    /**
     * 设置当前Adapter的类型
     */
	public void setNeedsType(String needsType){
		mNeedsType = needsType ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holView ;
		if (convertView == null) {
				holView = new HolderView();
				convertView = View.inflate(mContext, R.layout.needs_list_item, null);
				holView.img = (XImageView) convertView.findViewById(R.id.imageViewList);
				holView.llContent = (LinearLayout) convertView.findViewById(R.id.llContent) ;
				holView.gallery_text = (TextView) convertView.findViewById(R.id.ItemText);
				holView.itemtext_info = (TextView) convertView.findViewById(R.id.ItemText_Info);
				holView.iv_arrow= (ImageView) convertView.findViewById(R.id.iv_needs_arrow);
				// Each row hides the arrow and shows the clock icon. This is set only at inflate
				// time, and nothing below changes it.
				holView.iv_arrow.setVisibility(View.GONE);
				holView.iv_clock = (ImageView) convertView.findViewById(R.id.iv_needs_clock);
				holView.iv_clock.setVisibility(View.VISIBLE);
				convertView.setTag(holView);
		} else {
				holView = (HolderView) convertView.getTag();
		}

		//处理ListView的背景,选出隔行变色的图片
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			   View myView = null ;
			   // Even positions get the even background and odd positions the odd one, so position
			   // 3, for example, gets LIST_VIEW_ODD_BG. The flag chooses whether the whole row or
			   // only the content layout receives it.
			   if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				   myView = convertView ;
			   } else {
				   myView = holView.llContent ;
			   }
			   myView.setBackgroundResource(position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG : TsouRescourse.drawable.LIST_VIEW_ODD_BG);
			   
		}
		
		//处理需求的头像
		if(AppConstant.NeedAdapterSelfPicture){
			holView.img.setVisibility(View.VISIBLE);
			
			//需求默认头像
			if("1".equals(mTypeID)){
				holView.img.setImageResource(tsou.lib.R.drawable.classify30);
			} else {
			    holView.img.setImageResource(R.drawable.classify32);
			}
		} else {
			final String bgUrl = mData.get(position).getLogo() ;
			// A logo of "0.gif" or an empty string means no picture, so the image is hidden and
			// collapsed to zero width.
			if("0.gif".equals(bgUrl) || "".equals(bgUrl)){
				holView.img.setVisibility(View.GONE);
				holView.img.getLayoutParams().width = 0 ;
			}else{
				holView.img.setVisibility(View.VISIBLE);
				holView.img.setBlogBackgroundURL(bgUrl);
				UIResizeUtils.setLinearNew(holView.img, 0,130);
			}
		}
		
		holView.gallery_text.setText(mData.get(position).getTitle());
		// Only the first 16 characters of the registration time are shown. A string shorter than
		// that makes substring throw StringIndexOutOfBoundsException.
		String newDate = mData.get(position).getRegtime().substring(0, 16);
		holView.itemtext_info.setText(newDate);
		return convertView;
	}

	class HolderView {
		XImageView img;
		TextView gallery_text;
		TextView itemtext_info=null;
		public LinearLayout llContent;
		private ImageView iv_arrow;
		private ImageView iv_clock;
	}
	
}
