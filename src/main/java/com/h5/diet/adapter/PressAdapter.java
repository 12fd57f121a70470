/*
 * Lists press items, each showing a name, type name, description and picture, with the type
 * label's background taken from the item's colour string. Rows are recycled through
 * PressViewHolder. setItems swaps the list without notifying the view, so the caller must call
 * notifyDataSetChanged afterwards. On every bind the picture is resized to a square taken from a
 * dimension resource.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.PressItem;
import com.h5.diet.util.StringUtils;

import java.util.List;

public class PressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PressItem> items;

    public PressAdapter(Context context, List<PressItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Replaces the list by reference; the list view only redraws after notifyDataSetChanged.
     */
    public void setItems(List<PressItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers must index their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PressViewHolder holder = null;
        if (convertView == null) {
            holder = new PressViewHolder();
            convertView = inflater.inflate(R.layout.adapter_press_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.dish_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_txt);
            holder.kindView = (TextView) convertView.findViewById(R.id.kind_txt);
            holder.descView = (TextView) convertView.findViewById(R.id.des_txt);

            convertView.setTag(holder);
        } else {
            holder = (PressViewHolder) convertView.getTag();
        }
        PressItem item = items.get(position);
        // A null entry leaves a recycled row's earlier content in place.
        if (item != null) {
            holder.nameView.setText(StringUtils.toSafeString(item.getName()));
            holder.kindView.setText(StringUtils.toSafeString(item.getTypeName()));
            holder.descView.setText(StringUtils.toSafeString(item.getDescription()));
            try {
                // Only strings that start with '#' and are 7 or 9 characters long reach
                // parseColor. For example, "#FF0000" is used as is, while "red" or "FF0000" falls
                // back to the fixed default colour.
                if (StringUtils.toSafeString(item.getColour()).startsWith("#")
                        && (StringUtils.toSafeString(item.getColour()).length() == 7 || StringUtils.toSafeString(item.getColour()).length() == 9)) {
                    holder.kindView.setBackgroundColor(Color.parseColor(StringUtils.toSafeString(item.getColour())));
                } else {
                    holder.kindView.setBackgroundColor(Color.parseColor("#7DA873"));
                }
            } catch (Exception e) {
                // parseColor throws for a string of the right length with non-hex characters, such
                // as "#GGGGGG". The catch lets binding go on and leaves the label's background as
                // it was.
                e.printStackTrace();
            }
            // getDimension returns a float in pixels that the cast truncates.
            // getDimensionPixelSize on the next line already returns an int, so the cast there
            // changes nothing.
            int imageHeight = (int) context.getResources().getDimension(R.dimen.home_item_image_height_size);
            int top = (int) context.getResources().getDimensionPixelSize(R.dimen.home_item_margin_top_size);
            holder.imageView.setScaleType(ScaleType.FIT_XY);
            // Width and height both use imageHeight, giving a square. The new RelativeLayout
            // params replace whatever params the layout file gave this view.
            LayoutParams lp = new LayoutParams(imageHeight, imageHeight);
            lp.topMargin = top;
            holder.imageView.setLayoutParams(lp);

            AsynImageLoader.getInsatnce(context).showImageAsyn(holder.imageView, StringUtils.toSafeString(item.getPicUrl()),
                    R.drawable.default_image);
        }

        return convertView;
    }

    /**
     * Caches a row's views so lookups happen once per inflated row.
     */
    class PressViewHolder {
        private RelativeLayout layout;
        private ImageView imageView;
        private TextView nameView;
        private TextView kindView;
        private TextView descView;
    }

}
