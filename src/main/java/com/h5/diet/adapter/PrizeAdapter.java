/*
 * Lists the user's prizes and drives claiming them. getView shows each prize's name, status, spec
 * and picture, and tags the action button with its row position. Unclaimed rows use this adapter
 * as the button's click handler. onClick then checks the address list: a selected address opens a
 * confirm dialog that reports modify-address or confirm-receive, and no addresses opens a dialog
 * offering to wait or add an address. The dialog listeners share the dialog and listener fields
 * and read the row position back from the button's tag, so setListener must be called before any
 * tap.
 */
package com.h5.diet.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Prize;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.MyAlertDialog.DialogModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是我的奖品的适配器
 */
public class PrizeAdapter extends BaseAdapter implements OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<Prize> prizes = new ArrayList<Prize>();
    /**
     * Package-visible and called without a null check by the dialog and row listeners, so it must
     * be set before clicks arrive.
     */
    PrizeActionListener listener;
    private Activity activity;
    /**
     * Holds the most recently shown dialog. The dialog listeners dismiss through this field, so a
     * second dialog shown before the first closes takes its place here.
     */
    MyAlertDialog dialog;
    /**
     * Read only in onClick; null or empty means the user has no address yet.
     */
    private List<AddressInfo> addresses;

    public interface PrizeActionListener {
        public void onPrizeClick(int position);

        public void onModifyAddress(int position);

        public void onConfirmReceive(int position);

        public void onAddAddress(int position);
    }

    /**
     * The activity hosts the dialogs, and the context supplies inflation, resources and image
     * loading. The prize list starts empty until setPrizes.
     */
    public PrizeAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public PrizeActionListener getListener() {
        return listener;
    }

    public void setListener(PrizeActionListener listener) {
        this.listener = listener;
    }

    public List<AddressInfo> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return prizes.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; rows are reached by position through getPrizes.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrizeViewHolder holder = null;
        if (convertView == null) {
            holder = new PrizeViewHolder();
            convertView = inflater.inflate(R.layout.adapter_my_prize_item, null);
            holder.statusView = (TextView) convertView.findViewById(R.id.myprize_jp);
            holder.nameView = (TextView) convertView.findViewById(R.id.myprize_name);
            holder.detailView = (TextView) convertView.findViewById(R.id.myprize_jx);
            holder.actionButton = (Button) convertView.findViewById(R.id.myprize_button);
            holder.imageView = (ImageView) convertView.findViewById(R.id.myprize_img);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.prize_item_main_layout);
            convertView.setTag(holder);
        } else {
            holder = (PrizeViewHolder) convertView.getTag();
        }
        // The action button gets its row position as a tag even when the prize is null. This
        // adapter is one click handler shared by every row, so the tag is the only way it learns
        // which prize was tapped.
        Prize prize = prizes.get(position);
        // 设置button当前位置
        holder.actionButton.setTag(position);
        if (prize != null) {
            holder.nameView.setText(prize.getName());
            // Any state other than "0", a null one too, counts as already received.
            if (StringUtils.toSafeString(prize.getState()).equals("0")) {
                holder.statusView.setText("状态:未领取");
                holder.actionButton.setText("领取");
                // Only unclaimed rows get the handler. Claimed rows disable and hide the button,
                // so any listener left from an earlier bind gets no clicks.
                holder.actionButton.setOnClickListener(this);
                holder.actionButton.setEnabled(true);
                holder.actionButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ency_top_bg));
                holder.actionButton.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setText("状态:已领取");
                holder.actionButton.setEnabled(false);
                holder.actionButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_regist_offbtn_bg));
                holder.actionButton.setVisibility(View.GONE);
            }
            // Runs after the status text is set, so the colour spans cover the new text.
            highlightLabel(holder.statusView);
            holder.detailView.setText("规格型号:" + prize.getRemark());
            AsynImageLoader.getInsatnce(context).showImageAsyn(holder.imageView, StringUtils.toSafeString(prize.getPicUrl()),
                    R.drawable.default_present);
            // A new listener on every bind carries this row's position, so a recycled row reports
            // its current position.
            holder.layout.setOnClickListener(new PrizeItemClickListener(this, position));
        }
        convertView.setTag(holder);
        return convertView;
    }

    class PrizeViewHolder {
        private TextView statusView;
        private TextView nameView;
        private TextView detailView;
        private Button actionButton;
        private ImageView imageView;
        private LinearLayout layout;

    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<Prize> newPrizes) {
        // clear() empties the previously held list in place before the new list is taken by
        // reference, so a list passed in earlier is emptied too, unless it is the same list.
        if (prizes != newPrizes) {
            prizes.clear();
        }
        // newPrizes must not be null, since getCount reads its size and the next setPrizes call
        // clears it.
        this.prizes = newPrizes;
    }

    // 设置状态 高亮
    private void highlightLabel(TextView label) {
        // The builder copies the full text, but the colon is searched in a trimmed copy, so
        // offsets match only when the text has no leading whitespace. For "状态:未领取" the colon is at
        // index 2: characters 0 to 2 get the first colour and 3 to 5 get the second.
        SpannableStringBuilder style = new SpannableStringBuilder(label.getText().toString());
        String s = label.getText().toString().trim();
        int index = s.indexOf(":");
        // Without a colon the text is set back with no spans.
        if (index != -1) {
            ForegroundColorSpan grayspan = new ForegroundColorSpan(context.getResources().getColor(R.color.a2a2a2));
            ForegroundColorSpan grangespan = new ForegroundColorSpan(context.getResources().getColor(R.color.fd8133));
            style.setSpan(grayspan, 0, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(grangespan, index + 1, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        label.setText(style);
    }

    @Override
    public void onClick(View v) {
        // 有收货地址时确认选中的地址，否则提示新建地址
        if (this.addresses != null && this.addresses.size() > 0) {
            // 记录当前select地址
            AddressInfo address = null;
            // The loop stops at the first match, so only the earliest selected address is shown.
            for (int i = 0; i < addresses.size(); i++) {
                // 1是选中项
                if (addresses.get(i).getSelected() == 1) {
                    address = addresses.get(i);
                    break;
                }
            }
            // When addresses exist but none is selected, the tap does nothing and no dialog
            // appears.
            if (address != null) {
                // Both dialog buttons get the tapped action button v, so their listeners can read
                // its position tag.
                dialog = new MyAlertDialog.Builder(activity, DialogModle.doublebutton, true, true)
                        .setTitle("我们将按以下地址为你发出奖品，并且为你记录下来，请确认：\n")
                        .setContent(
                                address.getProvince() + address.getDistrict() + address.getAddress() + "\n收货人：" + address.getReceiver()
                                        + "\n" + "手机号：" + address.getPhone()).setLeftButton("修改地址", new PrizeModifyAddressListener(this, v))
                        .setRightButton("确认领取", new PrizeConfirmReceiveListener(this, v)).show();
            }
        } else {
            // setTitle is called twice and only the second title shows. The right button passes v
            // on so onAddAddress receives the tapped row's position.
            dialog = new MyAlertDialog.Builder(activity, DialogModle.doublebutton, true, false).setTitle("").setTitle("亲，您还没有填写收货地址~")
                    .setLeftButton("以后领取", new PrizeDismissListener(this))
                    .setRightButton("新建地址", new PrizeAddAddressListener(this, v)).show();
        }
    }

}
