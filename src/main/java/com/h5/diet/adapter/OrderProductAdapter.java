/*
 * Shows the products of one order, and each row gets a name, price, quantity and an asynchronously
 * loaded picture. Rows are recycled through OrderProductViewHolder. When clickable is set, each
 * row's container gets an OrderProductClickListener that opens that product's detail page using
 * this adapter's context. The productId field is only read and written through its accessors and
 * plays no part in binding.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.MyOrderProduct;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单里面的商品列表
 */
public class OrderProductAdapter extends BaseAdapter {
    /**
     * Package-visible so OrderProductClickListener can start the detail activity from it.
     */
    Context context;
    private LayoutInflater inflater;
    private List<MyOrderProduct> products = new ArrayList<MyOrderProduct>();
    private boolean clickable;
    /**
     * Kept through setProductId; a tapped row sends its own product's id, not this one.
     */
    String productId;

    /**
     * products is kept by reference and must not be null, since getCount reads its size directly.
     */
    public OrderProductAdapter(Context context, List<MyOrderProduct> products, boolean clickable) {
        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        this.clickable = clickable;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the product.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderProductViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderProductViewHolder();
            convertView = inflater.inflate(R.layout.adapter_my_order_adapter_item_layout, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_adapter_product_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_adapter_product_price);
            holder.imageView = (ImageView) convertView.findViewById(R.id.adapter_item_pro_img);
            holder.countView = (TextView) convertView.findViewById(R.id.item_adapter_product_count);
            holder.container = (LinearLayout) convertView.findViewById(R.id.adapter_order_item_pro_ll);
            convertView.setTag(holder);
        } else {
            holder = (OrderProductViewHolder) convertView.getTag();
        }
        MyOrderProduct order = products.get(position);
        // A null entry leaves a recycled row's earlier content in place.
        if (order != null) {
            holder.nameView.setText(order.getName());
            holder.priceView.setText("￥" + order.getPrice());
            holder.countView.setText(" × " + order.getCountNum());
            // The URL goes through StringUtils.toSafeString before loading, and default_image is
            // the placeholder.
            AsynImageLoader.getInsatnce(context).showImageAsyn(holder.imageView, StringUtils.toSafeString(order.getPicUrl()),
                    R.drawable.default_image);
            // With clickable false no listener is set on the row container here.
            if (clickable) {
                // Each row's listener sends that row's own product id.
                holder.container.setOnClickListener(new OrderProductClickListener(this, order.getProductId()));
            }
        }
        return convertView;
    }

    /**
     * Caches a row's views so lookups happen once per inflated row.
     */
    class OrderProductViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView countView;
        private LinearLayout container;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
