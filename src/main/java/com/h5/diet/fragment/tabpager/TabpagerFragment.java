/*
 * Shows one tab of the user's order list, picked by the num argument, as a pull-up-to-load list
 * backed by mOrderSingleProducts. getMyOrderList sends a page request, and MyOrderHandler appends
 * the reply to that list and advances currentindex. The refresh listeners registered in
 * registerBroadcast clear the list and reload from page 1. OrderAdapter draws each order with
 * buttons whose actions depend on the tab, and ConfirmDialog asks before goods are marked
 * received. Row handlers remove finished rows and call sendUiRefreshBroadcast, which updates the
 * no-data view and sends myorder_ui_refresh with the tab to jump to.
 */
package com.h5.diet.fragment.tabpager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.h5.diet.R;
import com.h5.diet.activity.ecommerce.model.Order;
import com.h5.diet.activity.ecommerce.model.OrderOption;
import com.h5.diet.activity.order.OrderDetailActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.fragment.OrderEnsureActivity;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class TabpagerFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2 {
	/**
	 * These are the event names this fragment listens on. registerBroadcast uses the same strings
	 * as literals, so a renamed constant must also be changed there.
	 */
	public static final String REFRESH_PAGE = "refresh_page";
	public static final String REFRESH_PAGE_CANCELED = "refresh_page_canceled";
	public static final String REFRESH_PAGE_FINISHED = "refresh_page_finished";
	public static final String REFRESH_PAGE_OBLIGATIONS = "refresh_page_obligations";
	public static final String REFRESH_PAGE_RECEIPTOFGOODS = "refresh_page_receiptofgoods";
	/**
	 * Orders requested per page; getMyOrderList sends this value as pageSize.
	 */
	private static final int pageSize = 10;
	private View ll_nodata;
	/**
	 * Next page to request, starting at 1. MyOrderHandler adds one only after a non-empty page,
	 * and the refresh listeners set it back to 1.
	 */
	int currentindex = 1;
	OrderAdapter mDataAdapter;
	private HttpHandler handler = new MyOrderHandler(this, getActivity());
	CommandResult mCommand;
	/**
	 * Tab index taken from the num argument, or -1 without arguments. It selects the status sent
	 * to the server, the row buttons and the state label.
	 */
	private int mNum;
	ArrayList<Order> mOrderSingleProducts;
	PullToRefreshListView mPullToRefreshListView;

	/**
	 * The adapter must exist and be attached before the first request, because MyOrderHandler and
	 * dataFlagVisibility use mDataAdapter when the reply arrives. The list is created only if
	 * absent, so a rebuilt view keeps orders already loaded.
	 */
	private void initData() {
		if (this.mOrderSingleProducts == null)
			this.mOrderSingleProducts = new ArrayList<Order>();
		this.mDataAdapter = new OrderAdapter();
		this.mPullToRefreshListView.setAdapter(this.mDataAdapter);
		this.mPullToRefreshListView
				.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		this.mPullToRefreshListView.setOnRefreshListener(this);
		getMyOrderList(this.currentindex);
	}

	/**
	 * Each event maps to a listener that clears the list and reloads page 1. This runs on every
	 * onCreateView.
	 */
	private void registerBroadcast() {
		this.mEventManager.register("refresh_page", new RefreshAllOrdersListener(this));
		this.mEventManager.register("refresh_page_obligations",
				new RefreshObligationsListener(this));
		this.mEventManager.register("refresh_page_receiptofgoods",
				new RefreshReceiptListener(this));
		this.mEventManager.register("refresh_page_finished",
				new RefreshFinishedListener(this));
		this.mEventManager.register("refresh_page_canceled",
				new RefreshCanceledListener(this));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler was built before the fragment was attached, when getActivity() was null.
		this.handler.setContext(getActivity());
		// Without arguments mNum is -1, which getMyOrderList treats like tab 0; getView then sets
		// no button labels or visibility.
		if (getArguments() != null) {
			this.mNum = getArguments().getInt("num");
		} else {
			this.mNum = -1;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabpager_item, container, false);
		this.mPullToRefreshListView = ((PullToRefreshListView) view
				.findViewById(R.id.tabpager_pullrefresh_listview));
		this.ll_nodata = view.findViewById(R.id.ll_nodata);
		registerBroadcast();
		// initData runs only after the list view is found, because it attaches the adapter and
		// sends the first request.
		initData();
		showTitle(false);
		return view;
	}

	/**
	 * Shows the no-data view only while on page 1 with no rows; past page 1 it can only hide the
	 * view, and only when rows exist. For example, a first page of 3 orders has already moved
	 * currentindex to 2, so the count of 3 hides the view. An empty first page keeps currentindex
	 * at 1, so the view is shown.
	 */
	final void dataFlagVisibility() {
		if (this.currentindex == 1) {
			if (this.mDataAdapter.getCount() == 0)
				this.ll_nodata.setVisibility(View.VISIBLE);
			else
				this.ll_nodata.setVisibility(View.GONE);
		} else if (this.mDataAdapter.getCount() > 0) {
			this.ll_nodata.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the page request for this tab with the logged-in user's uid. Page 1 clears the loaded
	 * orders first, so a reload never duplicates rows. For example, tab 1 asking for page 2 sends
	 * page=2, pageSize=10 and status=3.
	 */
	final void getMyOrderList(int page) {
		int i = 3;
		if (page == 1)
			this.mOrderSingleProducts.clear();
		// map the tab index to the order status sent to the server
		if (this.mNum == 0) {
			i = 1;
		} else if (this.mNum == 1) {
			i = 3;
		} else if (this.mNum == 2) {
			i = 5;
		} else if (this.mNum == 3) {
			i = 2;
		} else {
			i = 1;
		}
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
		params.add(new BasicNameValuePair("uid",new StringBuilder(String.valueOf(EnjoyApplication.getInstance().getUserLogin().getUid()))
				.toString()));
		params.add(new BasicNameValuePair("status",String.valueOf(i)));
		this.handler.setShow(true);
		RequestCommand.getInstance().requestMyOrder(this.context, this.handler,params);
	}

	/**
	 * tab is sent as the jumpTo extra; the handlers pass 3 after a cancel and 2 after a receipt.
	 * The no-data view is updated first because a row was just removed.
	 */
	final void sendUiRefreshBroadcast(int tab) {
		Intent intent = new Intent();
		intent.putExtra("jumpTo", tab);
		dataFlagVisibility();
		this.mEventManager.send("myorder_ui_refresh", intent);
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	/**
	 * Loads currentindex, which is the page after the last non-empty one, so after an empty reply
	 * the same page is asked for again.
	 */
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		getMyOrderList(this.currentindex);
	}

	/**
	 * Adapter over the outer fragment's mOrderSingleProducts. It also serves as the click listener
	 * for the cancel and commit buttons of every row.
	 */
	class OrderAdapter extends BaseAdapter implements View.OnClickListener {
		// outer fragment, used by the request handlers of this adapter
		final TabpagerFragment fragment = TabpagerFragment.this;

		private OrderAdapter() {
		}

		public int getCount() {
			return TabpagerFragment.this.mOrderSingleProducts == null ? 0 : TabpagerFragment.this.mOrderSingleProducts.size();
		}

		public Order getOrder(int position) {
			return TabpagerFragment.this.mOrderSingleProducts.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public Object getItem(int position) {
			return getOrder(position);
		}

		/**
		 * Called by the reply handlers. position must still be a valid index, or ArrayList.remove
		 * throws IndexOutOfBoundsException.
		 */
		public void removeAt(int position) {
			TabpagerFragment.this.mOrderSingleProducts.remove(position);
			notifyDataSetChanged();
		}

		public void clearItems() {
			TabpagerFragment.this.mOrderSingleProducts.clear();
			notifyDataSetChanged();
		}

		/**
		 * Rows are recycled through OrderViewHolder. Only the first product of an order is shown,
		 * so each order needs at least one product.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(TabpagerFragment.this.getActivity()).inflate(R.layout.order_item_layout,null);
				holder = new OrderViewHolder();
				holder.orderInfoLayout = convertView.findViewById(R.id.ll_order_info);
				holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_orderId);
				holder.orderStateText = (TextView) convertView.findViewById(R.id.tv_orderState);
				holder.orderImage = (NetworkImageView) convertView.findViewById(R.id.iv_orderImg);
				holder.orderNameText = (TextView) convertView.findViewById(R.id.tv_order_name);
				holder.priceText = ((TextView) convertView.findViewById(R.id.tv_price));
				holder.commodityTypeText = ((TextView) convertView.findViewById(R.id.tv_commodity_type));
				holder.commodityCountText = ((TextView) convertView.findViewById(R.id.tv_commodity_count));
				holder.commodityCount1Text = ((TextView) convertView.findViewById(R.id.tv_commodity_count1));
				holder.totalPriceText = ((TextView) convertView.findViewById(R.id.tv_totalPrice));
				holder.postageText = ((TextView) convertView.findViewById(R.id.tv_postage));
				holder.cancelOrderButton = (TextView) convertView.findViewById(R.id.tv_cancel_order);
				holder.commitOrderButton = (TextView) convertView.findViewById(R.id.tv_commit_order);
				holder.commitOrderButton.setTag(Integer.valueOf(position));
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}
			Order order = getOrder(position);
			OrderOption option = ((OrderOption) order
					.getProduct().get(0));
			holder.orderIdText.setText(order.getOrder_no());
			holder.orderImage.setImageUrl(StringUtils.buildImageUrl(option
					.getImage()), EnjoyApplication.getInstance()
					.getImageLoader());
			// The state label comes from the tab index, not from the order itself.
			holder.orderStateText.setText((CharSequence) OrderDetailActivity.STATUS_TEXTS.get(Integer.valueOf(TabpagerFragment.this.mNum)));
			holder.orderNameText.setText(option.getName());
			holder.priceText.setText("￥" + option.getPrice());
			holder.commodityTypeText.setText(((OrderOption) order.getProduct().get(0)).getOptions_name());
			holder.commodityCountText.setText("x" + option.getQuantity());
			holder.commodityCount1Text.setText("共"+ option.getQuantity() 
					+ "件商品");
			holder.totalPriceText.setText("合计：￥"+ order.getAmount());
			holder.postageText.setText("（含邮费：" + order.getFee()+ "）");
			// Tags are reset on every bind because a recycled view may still carry another row's
			// position, and onClick reads the position back from them.
			holder.cancelOrderButton.setTag(Integer.valueOf(position));
			holder.commitOrderButton.setTag(Integer.valueOf(position));
			// Tab 0 shows the cancel and pay buttons, tabs 1 and 2 show only the commit button
			// with their own label, and tab 3 shows no buttons.
			if (TabpagerFragment.this.mNum == 0) {
				holder.cancelOrderButton.setText("取消订单");
				holder.cancelOrderButton.setVisibility(View.VISIBLE);
				holder.commitOrderButton.setText("立即付款");
				holder.commitOrderButton.setVisibility(View.VISIBLE);
			} else if (TabpagerFragment.this.mNum == 1) {
				holder.cancelOrderButton.setVisibility(View.GONE);
				holder.commitOrderButton.setText("确认收货");
				holder.commitOrderButton.setVisibility(View.VISIBLE);
			} else if (TabpagerFragment.this.mNum == 2) {
				holder.cancelOrderButton.setVisibility(View.GONE);
				holder.commitOrderButton.setText("申请售后");
				holder.commitOrderButton.setVisibility(View.VISIBLE);
			} else if (TabpagerFragment.this.mNum == 3) {
				holder.cancelOrderButton.setVisibility(View.GONE);
				holder.commitOrderButton.setVisibility(View.GONE);
			}
			holder.cancelOrderButton.setOnClickListener(this);
			holder.commitOrderButton.setOnClickListener(this);
			holder.orderInfoLayout
					.setOnClickListener(new ItemClickListener(position));
			holder.orderImage
					.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}

		/**
		 * Both buttons share this listener and find their row through the Integer tag set in
		 * getView. The order id is looked up before the button is checked, so any click needs a
		 * valid tag.
		 */
		public void onClick(View v) {
			int id = v.getId();
			ArrayList params = new ArrayList();
			params.add(new BasicNameValuePair("orderId",
					((Order) TabpagerFragment.this.mOrderSingleProducts.get(((Integer) v.getTag()).intValue()))
							.getOrder_id()));
			// Cancel sends a request only on tab 0; on success, CancelOrderHandler removes the row
			// and broadcasts tab 3.
			if (id == R.id.tv_cancel_order) {
				if (TabpagerFragment.this.mNum == 0) {
					RequestCommand.getInstance().cancelMyOrder(
							TabpagerFragment.this.context,
							new CancelOrderHandler(this, TabpagerFragment.this
									.getActivity(), v), params);
				}
			} else if (id == R.id.tv_commit_order) {
				// Tab 0 opens OrderEnsureActivity with a BaseOrder holding only the order id. Tab
				// 1 asks for confirmation through ConfirmDialog, and tab 2 starts a phone dial
				// intent.
				if (TabpagerFragment.this.mNum == 0) {
					Toast.makeText(TabpagerFragment.this.getActivity(), "立即付款", Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent(TabpagerFragment.this
							.getActivity(), OrderEnsureActivity.class);
					BaseOrder baseOrder = new BaseOrder();
					baseOrder.setOrderId(((Order) TabpagerFragment.this.mOrderSingleProducts.get(((Integer) v
							.getTag()).intValue())).getOrder_id());
					intent.putExtra("baseOrder", baseOrder);
					TabpagerFragment.this.startActivity(intent);
				} else if (TabpagerFragment.this.mNum == 1) {
					new ConfirmDialog(TabpagerFragment.this.getActivity(),
							"系统提示", "确认收货么？", ((Integer) v.getTag()).intValue())
							.show();
				} else if (TabpagerFragment.this.mNum == 2) {
					Intent intent = new Intent("android.intent.action.DIAL",
							Uri.parse("tel:4000000000"));
					intent.setFlags(268435456);
					TabpagerFragment.this.startActivity(intent);
				}
			}
		}

		class OrderViewHolder {
			TextView cancelOrderButton;
			TextView commitOrderButton;
			TextView commodityTypeText;
			TextView commodityCountText;
			TextView commodityCount1Text;
			TextView orderIdText;
			View orderInfoLayout;
			NetworkImageView orderImage;
			TextView orderNameText;
			TextView orderStateText;
			TextView postageText;
			TextView priceText;
			TextView totalPriceText;
		}

		/**
		 * Binds a row position for the info area and the image. Only a click on the info area
		 * opens OrderDetailActivity, with request code 256, fromType 0, the order and the tab
		 * index.
		 */
		private class ItemClickListener implements View.OnClickListener {
			private int position;

			public ItemClickListener(int position) {
				this.position = position;
			}

			public void onClick(View v) {
				if (v.getId() == R.id.ll_order_info) {
					Intent intent = new Intent(
							TabpagerFragment.this.context,
							OrderDetailActivity.class);
					intent.putExtra("fromType", 0);
					intent.putExtra("order", OrderAdapter.this.getOrder(this.position));
					intent.putExtra("status", TabpagerFragment.this.mNum);
					TabpagerFragment.this.startActivityForResult(intent,
							256);
				} else {
					v.getId();
				}
			}
		}
	}

	/**
	 * Receipt confirmation dialog. ReceiveGoodsClickListener reads position to pick the order, and
	 * ReceiveGoodsHandler later uses it to remove the row.
	 */
	class ConfirmDialog extends Dialog {
		// outer fragment, used by the dialog's click listeners
		final TabpagerFragment fragment = TabpagerFragment.this;
		TextView cancelButton;
		TextView confirmButton;
		TextView contentText;
		String content;
		int position;
		String title;
		TextView titleText;

		private ConfirmDialog(Context context) {
			super(context);
		}

		/**
		 * title, content and position are stored before setContentView because buildView reads
		 * them while inflating.
		 */
		public ConfirmDialog(Context context, String title, String content,
				int position) {
			super(context, R.style.MyDialog);
			this.title = title;
			this.content = content;
			this.position = position;
			setContentView(buildView());
		}

		/**
		 * The confirm button sends the receive-goods request, and the cancel button only dismisses
		 * the dialog.
		 */
		private View buildView() {
			View view = LayoutInflater.from(
					TabpagerFragment.this.context).inflate(
					R.layout.prompt_dialog_layout, null);
			this.confirmButton = ((TextView) view
					.findViewById(R.id.dialog_btn_commit));
			this.cancelButton = ((TextView) view
					.findViewById(R.id.dialog_btn_cancel));
			this.contentText = ((TextView) view
					.findViewById(R.id.tv_dialog_content));
			this.titleText = ((TextView) view
					.findViewById(R.id.tv_dialog_title));
			this.titleText.setText(this.title);
			this.contentText.setText(this.content);
			this.confirmButton
					.setOnClickListener(new ReceiveGoodsClickListener(this));
			this.cancelButton.setOnClickListener(new DismissDialogListener(
					this));
			return view;
		}
	}
}
