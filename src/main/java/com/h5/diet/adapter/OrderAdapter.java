/*
 * Lists orders, and each row shows the order id, a status chosen from the receipt state, the item
 * count, the cost and a nested product list. getView recycles rows through OrderViewHolder, then
 * wires per-row listeners that read context and actionListener back from this adapter.
 * OrderLogisticsClickListener opens logistics tracking, and OrderButtonClickListener reports
 * confirm or delete to actionListener. OrderItemClickListener, set only when readOnly is false,
 * opens the order details. readOnly is also passed to OrderProductAdapter as its clickable
 * argument.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.MyOrderProduct;
import com.h5.diet.model.entity.OrderSingleProduct;
import com.h5.diet.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单适配器：显示订单号、订单状态、商品个数、金额及商品列表
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * Package-visible so the listener classes can start activities from this context.
     */
    Context context;
    private LayoutInflater inflater;
    private List<OrderSingleProduct> orders = new ArrayList<OrderSingleProduct>();
    private OrderProductAdapter productAdapter;
    /**
     * Package-visible; OrderButtonClickListener reads it and checks it for null before each call.
     */
    OrderActionListener actionListener;
    /**
     * When true, no item click listener is set on the nested product list; the same value becomes
     * the product adapter's clickable argument.
     */
    private boolean readOnly;
    private OnClickListener clickListener;

    /**
     * 订单的点击
     */
    public interface OrderActionListener {
        /**
         * 确认收货
         */
        public void onConfirmReceipt(String orderId);

        /**
         * 删除订单
         */
        public void onDeleteOrder(String orderId);
    }

    /**
     * The list is kept by reference and must not be null, since getCount reads its size directly;
     * later changes by the caller show after notifyDataSetChanged.
     */
    public OrderAdapter(Context context, List<OrderSingleProduct> orders, OrderActionListener actionListener, boolean readOnly) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
        this.actionListener = actionListener;
        this.readOnly = readOnly;
    }

    // 获取数量
    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the order, so callers must index the list they
        // passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderViewHolder();
            // Inflated with no parent, so the root layout params of the row layout are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.adapter_my_order_item, null);
            /**
             * 订单号
             */
            holder.orderNumView = (TextView) convertView.findViewById(R.id.order_num_txt_view);
            /**
             * 订单状态
             */
            holder.statusView = (TextView) convertView.findViewById(R.id.order_adapter_order_statu_txt_view);
            /**
             * 商品个数
             */
            holder.countView = (TextView) convertView.findViewById(R.id.order_adapter_count_txt_view);
            /**
             * 费用
             */
            holder.moneyView = (TextView) convertView.findViewById(R.id.order_adapter_money_txt);
            /**
             * 物流跟踪
             */
            holder.logisticsButton = (Button) convertView.findViewById(R.id.market_detail_buyB);
            /**
             * 确认收货 / 删除订单
             */
            holder.payButton = (Button) convertView.findViewById(R.id.to_pay_btn);
            holder.productList = (ListView) convertView.findViewById(R.id.my_order_item_pulltorefresh_lv);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // A null entry leaves a recycled row showing whatever it held before.
        OrderSingleProduct order = orders.get(position);
        if (order != null) {
            holder.orderNumView.setText(order.getOrderId());
            // Only states 0, 1 and 2 update the status text and buttons; any other value keeps the
            // recycled row's earlier texts and visibility. For example, state 1 shows "待收货" with
            // the logistics button visible and the pay button gone.
            int state = order.getReceiptState();
            if (state == 1) {
                holder.statusView.setText("待收货");
                holder.payButton.setText("确认收货");
                holder.logisticsButton.setText("物流跟踪");
                holder.payButton.setVisibility(View.GONE);
                holder.logisticsButton.setVisibility(View.VISIBLE);
            } else if (state == 0) {
                holder.statusView.setText("待发货");
                // INVISIBLE keeps the buttons' space in the row, unlike the GONE used for states 1
                // and 2.
                holder.logisticsButton.setVisibility(View.INVISIBLE);
                holder.payButton.setVisibility(View.INVISIBLE);
            } else if (state == 2) {
                holder.statusView.setText("已收货");
                holder.payButton.setText("删除订单");
                holder.payButton.setVisibility(View.GONE);
                holder.logisticsButton.setVisibility(View.GONE);
            }
            // An order carries a single product, so its fields are copied into one MyOrderProduct
            // and shown through a fresh OrderProductAdapter on every bind.
            if (!TextUtils.isEmpty(order.getName())) {
                holder.productList.setVisibility(View.VISIBLE);
                List<MyOrderProduct> orderProductList = new ArrayList<MyOrderProduct>();
                MyOrderProduct orderProduct = new MyOrderProduct();
                orderProduct.setName(order.getName());
                orderProduct.setCountNum(order.getCountNum());
                orderProduct.setPicUrl(order.getPicUrl());
                orderProduct.setPrice(order.getPrice());
                orderProduct.setProductId(order.getProductId());
                orderProductList.add(orderProduct);
                // Reassigned on every getView, so this field only holds the adapter of the most
                // recently bound row.
                productAdapter = new OrderProductAdapter(context, orderProductList, readOnly);
                holder.productList.setAdapter(productAdapter);
                FontUtil.setFont(holder.productList);
                if (!readOnly) {
                    // Tapping any row of the nested list opens the details of this whole order.
                    OnItemClickListener listener = new OrderItemClickListener(this, order);
                    holder.productList.setOnItemClickListener(listener);
                }
            } else {
                holder.productList.setVisibility(View.GONE);
            }

            // 物流跟踪
            OnClickListener listener = new OrderLogisticsClickListener(this, order);
            // Set on every bind whether or not the button is visible, so a recycled row always
            // targets the order now bound to it.
            holder.logisticsButton.setOnClickListener(listener);
            holder.countView.setText("共" + order.getCountNum() + "件商品");
            holder.moneyView.setText("￥" + order.getCost());
            // The state captured here decides the action: the listener reports confirm receipt for
            // 1 and delete for 3, and does nothing for any other value.
            holder.payButton.setOnClickListener(new OrderButtonClickListener(this, state, order));
        }
        return convertView;
    }

    /**
     * Returns an empty string whatever the argument.
     */
    public String emptyText(String s) {
        return "";
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row rather than on every bind.
     */
    class OrderViewHolder {
        private TextView orderNumView;
        private TextView statusView;
        private TextView countView;
        private TextView moneyView;
        private ListView productList;
        private Button logisticsButton;
        private Button payButton;

    }
}
