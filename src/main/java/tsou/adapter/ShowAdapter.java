/*
 * Binds each ShowBean into one row of adapter_show, showing its picture, title, date range, status
 * badge and address. Views are found and sized once at inflate and cached in a HolderView on the
 * row's tag. Every call then re-binds all fields, because rows are recycled. Only the first row
 * uses the large picture block, and all others use the small one.
 */
package tsou.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ShowBean;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class ShowAdapter extends TsouAdapter<ShowBean>
{
    public ShowAdapter(Context context)
    {
        super(context);

    }

    class HolderView
    {
        LinearLayout ll_pic_big;
        XImageView   iv_pic_big;

        LinearLayout ll_pic;
        XImageView   iv_pic;
        TextView     tv_title;
        TextView     tv_time;
        ImageView    iv_state;
        TextView     tv_address;

    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent)
    {
        HolderView holder;
        if (convertView == null)
        {
            holder = new HolderView();
            convertView = View.inflate(mContext,R.layout.adapter_show,null);
            holder.ll_pic_big = (LinearLayout) convertView.findViewById(R.id.ll_show_pic_big);
            holder.iv_pic_big = (XImageView) convertView.findViewById(R.id.iv_show_pic_big);
            // Sizes are set only here and recycled rows keep them, so both image blocks are sized
            // up front even though a row shows only one.
            UIResize.setLinearResizeUINew2(holder.iv_pic_big,600,320);
            holder.ll_pic = (LinearLayout) convertView.findViewById(R.id.ll_show_pic);
            holder.iv_pic = (XImageView) convertView.findViewById(R.id.iv_show_pic);
            UIResize.setLinearResizeUINew2(holder.iv_pic,140,140);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_show_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_show_time);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_show_state);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_show_address);
            convertView.setTag(holder);
        } else
        {
            holder = (HolderView) convertView.getTag();
        }
        ShowBean showBean = mData.get(position);
        // First item shows the large picture, the rest the small one
        if (position == 0)
        {
            // Both blocks are toggled on every bind because a recycled row may have been row 0
            // before, or the other way round.
            holder.ll_pic_big.setVisibility(View.VISIBLE);
            holder.ll_pic.setVisibility(View.GONE);
            holder.iv_pic_big.setImageURL(showBean.getLogo());
        } else
        {
            holder.ll_pic_big.setVisibility(View.GONE);
            holder.ll_pic.setVisibility(View.VISIBLE);
            holder.iv_pic.setImageURL(showBean.getLogo());
        }

        holder.tv_title.setText(showBean.getTitle());
        // Joins the start and end times with "至". A null time is concatenated as "null".
        holder.tv_time.setText(showBean.getStarttime() + "至" + showBean.getEndtime());
        Log.i("BaseActivity","showBean.getStatus() = " + showBean.getStatus());
        // Status is matched by exact string: "未开始" gives state1, "进行中" gives state2, and anything
        // else, null included, gives state3.
        if ("未开始".equals(showBean.getStatus()))
        {
            holder.iv_state.setImageResource(R.drawable.state1);
        } else if ("进行中".equals(showBean.getStatus()))
        {
            holder.iv_state.setImageResource(R.drawable.state2);
        } else
        {
            holder.iv_state.setImageResource(R.drawable.state3);
        }
        holder.tv_address.setText(showBean.getAddress());
        return convertView;
    }

}
