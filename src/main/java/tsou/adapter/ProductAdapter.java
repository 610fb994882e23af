/*
 * Binds ImageListBean products into list rows in one of three layouts chosen by mTypeID: ID_2 uses
 * a wide-logo row, ID_1 a plain list row, and every other type a grid with two products per row.
 * getCount, getView and onClick all branch on mTypeID the same way, so the row count, the row
 * layout and the way a click finds its item stay consistent. Each layout caches its child views in
 * a holder stored as the row's plain tag and re-binds them on every call, because rows are
 * recycled. A tap resolves to an index into mData, and that bean is passed to
 * Skip.skipToProductContentActivity.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import f21.utils.UIResizeUtils;

import tsou.bignaifengoume.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class ProductAdapter extends TsouAdapter<ImageListBean>
{

    public ProductAdapter(Context context)
    {
        super(context);

    }

    /**
     * Returns true only for the one-product-per-row types. In the grid a row holds two items, so
     * clicks are taken instead by the listener that getView0 sets on each image.
     */
    @Override
    public boolean isNeedOnItemClick()
    {
        return TypeConstant.ID_2.equals(mTypeID) || TypeConstant.ID_1.equals(mTypeID);
    }

    /**
     * List types count one row per item. The grid counts rows of two and rounds up so an odd last
     * item gets its own row: 5 items give 5 / 2 + 1 = 3 rows, and 4 items give 2.
     */
    @Override
    public int getCount()
    {
        return TypeConstant.ID_2.equals(mTypeID)?mData.size():TypeConstant.ID_1.equals(mTypeID)?mData.size():(mData.size() % 2 == 0?mData.size() / 2:mData.size() / 2 + 1);
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent)
    {
        // Dispatches with the same mTypeID tests as getCount, so grid positions are row numbers,
        // not item indexes.
        return TypeConstant.ID_2.equals(mTypeID)?getView2(position,convertView,parent):TypeConstant.ID_1.equals(mTypeID)?getView1(position,convertView,parent):getView0(position,convertView,parent);
    }

    // Two products per row: left cell at index position*2, right cell at position*2+1
    private View getView0(int position,View convertView,ViewGroup parent)
    {
        HolderView0 holder;
        // Cells are inflated and sized only once. A recycled row keeps the sizes set here and only
        // gets new data below.
        if (convertView == null)
        {
            holder = new HolderView0();
            convertView = View.inflate(mContext,R.layout.pro_0_item,null);
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_pro0_bg);
            UIResizeUtils.setLinearNew(holder.ll_bg,290,ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_bg.setVisibility(View.VISIBLE);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            UIResizeUtils.setLinearNew(holder.imageViewList,260,279);
            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price.setVisibility(View.VISIBLE);

            holder.ll_bg1 = (LinearLayout) convertView.findViewById(R.id.ll_pro0_bg1);
            UIResizeUtils.setLinearNew(holder.ll_bg1,290,ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_bg1.setVisibility(View.VISIBLE);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            UIResizeUtils.setLinearNew(holder.imageViewList1,260,279);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            holder.price1.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else
        {
            holder = (HolderView0) convertView.getTag();
        }

        // Row position p covers items 2p and 2p+1, so row 2 shows items 4 and 5.
        int count = position * 2;
        try
        {
            // The cell is made visible again first because a recycled row may still be INVISIBLE
            // from the catch below.
            holder.ll_bg.setVisibility(View.VISIBLE);
            String image_url = mData.get(count).getLogo();
            holder.imageViewList.setImageURL(image_url,false);
            // The plain tag holds the item index that onClick reads back for grid types.
            holder.imageViewList.setTag(count);
            holder.imageViewList.setOnClickListener(this);
            holder.textViewList.setText(mData.get(count).getTitle());

            // AppConfig.initConfig sets SHOPPING, which takes the else branch. NORMAL hides the
            // price but keeps its space.
            if (TsouConfig.APP_CATEGORY.equals(TsouConfig.Category.NORMAL))
            {
                holder.price.setVisibility(View.INVISIBLE);
            } else
            {
                String Price = mData.get(count).getPrice2();
                if (Price != null)
                {
                    // A recycled row may have hidden this price for an item without one.
                    holder.price.setVisibility(View.VISIBLE);
                    // Only the exact string "0.0" shows the no-quotation text. Any other value,
                    // even "0", is shown after the yuan sign.
                    if ("0.0".equals(Price))
                    {
                        holder.price.setText(R.string.no_quotation);
                    } else
                    {
                        holder.price.setText("￥" + Price);
                    }
                } else
                {
                    holder.price.setVisibility(View.GONE);
                }
            }
        } catch (Exception e)
        {
            try
            {
                holder.ll_bg.setVisibility(View.INVISIBLE);
            } catch (Exception e1)
            {

            }

        }
        try
        {
            holder.ll_bg1.setVisibility(View.VISIBLE);
            // On the last row of an odd-sized list this get throws. With 5 items, row 2 asks for
            // index 5, and the catch hides the right cell.
            String image_url1 = mData.get(count + 1).getLogo();
            holder.imageViewList1.setImageURL(image_url1,false);
            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
            holder.textViewList1.setText(mData.get(count + 1).getTitle());
            if (TsouConfig.APP_CATEGORY.equals(TsouConfig.Category.NORMAL))
            {
                holder.price1.setVisibility(View.INVISIBLE);
            } else
            {
                String Price1 = mData.get(count + 1).getPrice2();
                if (Price1 != null)
                {
                    holder.price1.setVisibility(View.VISIBLE);
                    if ("0.0".equals(Price1))
                    {
                        holder.price1.setText(R.string.no_quotation);
                    } else
                    {
                        holder.price1.setText("￥" + Price1);
                    }
                } else
                {
                    holder.price1.setVisibility(View.GONE);
                }
            }
        } catch (Exception e)
        {
            try
            {
                holder.ll_bg1.setVisibility(View.INVISIBLE);
            } catch (Exception e1)
            {

            }
        }
        return convertView;
    }

    /**
     * Binds one product per row. An empty logo string collapses the image with GONE so the title
     * takes its space, and the price goes through the no-quote check below.
     */
    public View getView1(int position,View convertView,ViewGroup parent)
    {
        HolderView1 holder;
        if (convertView == null)
        {
            holder = new HolderView1();
            convertView = View.inflate(mContext,R.layout.product_item,null);
            holder.proLogo = (XImageView) convertView.findViewById(R.id.proLogo);
            holder.proTitle = (TextView) convertView.findViewById(R.id.proTitle);
            holder.proPrice = (TextView) convertView.findViewById(R.id.proPrice);
            convertView.setTag(holder);
        } else
        {
            holder = (HolderView1) convertView.getTag();
        }
        // The row is tagged on every bind, not only at inflate, because a recycled row now stands
        // for a new position.
        convertView.setTag(R.id.proLogo,position);
        ImageListBean bean = mData.get(position);
        if ("".equals(bean.getLogo()))
        {
            holder.proLogo.setVisibility(View.GONE);
        } else
        {
            holder.proLogo.setVisibility(View.VISIBLE);
            holder.proLogo.setImageURL(bean.getLogo(),true);
        }
        holder.proTitle.setText(bean.getTitle());
        // A missing price, the empty string and "0.0" count as no quote.
        if (bean.getPrice2() != null && !"".equals(bean.getPrice2()) && !"0.0".equals(bean.getPrice2()))
        {
            // Uses the "￥:" prefix and a literal no-quote text, unlike the grid, which uses "￥"
            // and the R.string.no_quotation resource.
            holder.proPrice.setText("￥:" + bean.getPrice2());
        } else
        {
            holder.proPrice.setText("暂无报价");
        }
        return convertView;
    }

    /**
     * Binds one product per row with a wide logo. The title and price2 are set as given, with no
     * empty or "0.0" check.
     */
    public View getView2(int position,View convertView,ViewGroup parent)
    {
        HolderView2 holder;
        if (convertView == null)
        {
            holder = new HolderView2();
            convertView = View.inflate(mContext,R.layout.pro_2_item,null);
            holder.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            // Stretch the logo to screen width, keeping its aspect ratio
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.proLogo.getLayoutParams();
            // Needs the layout to give the logo a fixed positive width and height. For example, a
            // 300 x 150 logo gives a scale of 0.5; with sWidth 720 and margins of 10 on each side,
            // the width becomes 700 and the height 350.
            float scale = 1f * params.height / params.width;
            params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
            params.height = (int) (params.width * scale);
            holder.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            convertView.setTag(holder);
        } else
        {
            holder = (HolderView2) convertView.getTag();
        }
        convertView.setTag(R.id.proLogo,position);
        ImageListBean bean = mData.get(position);
        holder.proLogo.setImageURL(bean.getLogo());
        holder.proTitle.setText(bean.getTitle());
        holder.proPrice.setText(bean.getPrice2());
        return convertView;
    }

    /**
     * Caches both cells of a grid row. Fields without the 1 suffix belong to the left cell, and
     * those ending in 1 to the right cell.
     */
    class HolderView0
    {
        XImageView imageViewList;
        TextView   textViewList;
        TextView   price;
        LinearLayout ll_bg;
        LinearLayout ll_bg1;
        XImageView imageViewList1;
        TextView   textViewList1;
        TextView   price1;
    }

    class HolderView1
    {
        public XImageView proLogo;
        public TextView   proTitle;
        public TextView   proPrice;
        public ImageView  proArrow;
    }

    class HolderView2
    {
        public XImageView proLogo;
        public TextView   proTitle;
        public TextView   proPrice;
    }

    @Override
    public void onClick(View v)
    {
        int position;
        if (TypeConstant.ID_1.equals(mTypeID) || TypeConstant.ID_2.equals(mTypeID))
        {
            // Type IDs 1 and 2 read the keyed tag set in getView1 and getView2. Other types read
            // the plain tag set on the image in getView0.
            position = (Integer) v.getTag(R.id.proLogo);
        } else
        {
            position = (Integer) v.getTag();
        }
        // Position is an index into mData for every type, because a grid cell's tag already holds
        // the item index, not the row number.
        ImageListBean bean = mData.get(position);
        new Skip(mContext).skipToProductContentActivity(bean.getIid(),mType,mTypeID,"",bean,bean);
    }
}
