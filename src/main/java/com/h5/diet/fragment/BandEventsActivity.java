/*
 * Shows a normal product or a timed sale event, requests its details through RequestCommand, and
 * starts an order. onCreate reads the source type from the intent and picks the product request or
 * the event request. freshUI needs the commodity field filled; it then fills the title, prices,
 * banner, colour choices, countdown and buy button. A Timer task posts the remaining time to
 * mUIControlHandler each second. The buy button leads to an address request for a logged-in user,
 * and jumpToAddAddress opens SelectAddressActivity with a BaseOrder built from quantity, colour
 * and source type. onActivityResult handles camera, gallery and crop results for an image upload.
 */
package com.h5.diet.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.model.entity.Advertisement;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.BaseOrder;
import com.h5.diet.model.info.Commodity;
import com.h5.diet.model.info.CommodityBannerInfo;
import com.h5.diet.model.info.CommodityValue;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.Banner;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手环活动详情页面
 */
@SuppressLint("HandlerLeak")
public class BandEventsActivity extends BaseActivity implements View.OnClickListener {

    /** 购买按钮 */
    private LinearLayout btnBuy;
    private Button btnAdd, btnReduce;
    /**
     * Purchase quantity that is put into the order; starts at 1, and the reduce button never takes
     * it below 1.
     */
    private int numValue = 1;
    private WebView mWebView;
    /**
     * daojishi is the label in front of the countdown; viewVisibilityControl switches its text
     * between the start caption and the end caption.
     */
    private TextView txtNumber, txtCurrentPrice, txtOriginPrice, daojishi, buynow, events_name;
    private Banner mBanner;
    /** 运费 */
    private TextView postagePrice;
    /** 倒计时显示 */
    TextView txtFinalTime;
    /**
     * initColorCheckView appends one generated TextView per colour value to this row.
     */
    LinearLayout ll_color_list;
    /**
     * The activity itself, set in onCreate and used to create views and convert dip values.
     */
    private Context context;
    LoginDialog loginDialog;
    /**
     * Replaced on every initColorCheckView call; holds the colour option's id and the preselected
     * value, and is copied into the order.
     */
    BaseOrder.Color mCheckedColor;
    private View colorTitle;
    /** 活动状态 未开始 */
    private static final int ACTIVITY_STATUS_READY = 0;
    /** 开始 */
    private static final int ACTIVITY_STATUS_START = 1;
    /** 结束 */
    private static final int ACTIVITY_STATUS_END = 2;
    /** 活动页面的来源类型 */
    private int mFromType;
    /** 来源类型 */
    public static final int FROM_TYPE_JZBB = 0, FROM_TYPE_JZLQ = 1, FROM_TYPE_NORMAL = 2;
    /**
     * Intent extra key for the source type; when it is missing mFromType is -1, which no branch of
     * viewVisibilityControl matches and which initData treats as an event page.
     */
    public static final String FROM_TYPE = "from_type";
    /** 倒计时定时器 */
    private Timer mTimer;
    /**
     * The current countdown task; it runs on the timer's thread and only talks to the UI through
     * mUIControlHandler messages.
     */
    private CountDownTask mTimerTask;
    /** 定义一个UI刷新的Handler */
    Handler mUIControlHandler = new UiControlHandler(this);
    /** 商品的bean */
    Commodity commodity;
    String optionId = "";
    private static final int UI_FRESH = 0x300;
    /** 定时器开始刷新 */
    private static final int TIMER_START_FRESH = 0x301;
    /** 定时器运行完毕 */
    private static final int TIMER_END_FRESH = 0x302;
    /**
     * Intent extra keys for the product id and the activity id; the activity id goes into the
     * order only for event sources.
     */
    public static final String PID_TAG = "pid";
    public static final String AID_TAG = "aid";
    private static final String CAN_NOT_BUY_CODE = "bracelet";//不可购买的code
    private boolean isJumped;//标志位  避免多次跳转

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application; the overridden finish() removes it again,
        // so removal happens only through finish().
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_bandevents_details);
        context = this;
        // The source type is read before initData, because initData picks the request by it.
        mFromType = getIntent().getIntExtra(FROM_TYPE, -1);
        initView();
        initData();
        registerBroadcast();
    }

    private void registerBroadcast() {
        // Subscribes to the refresh_login_state event on the base class event manager, handing the
        // callback this activity.
        mEventManager.register("refresh_login_state", new MyAddressCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        EnjoyApplication.getInstance().removeActivity(this);
    }

    private void initView() {
        txtCurrentPrice = (TextView) findViewById(R.id.current_price);
        txtOriginPrice = (TextView) findViewById(R.id.origin_price);
        // Strike-through marks the original price shown beside the event price.
        txtOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        postagePrice = (TextView) findViewById(R.id.postage_price);
        txtNumber = (TextView) findViewById(R.id.numbers);
        txtFinalTime = (TextView) findViewById(R.id.show_time);
        events_name = (TextView) findViewById(R.id.events_name);//pdp标题
        ll_color_list = (LinearLayout) findViewById(R.id.ll_color_list);

        daojishi = (TextView) findViewById(R.id.daojishi);
        btnAdd = (Button) findViewById(R.id.btn_add_1);
        btnReduce = (Button) findViewById(R.id.btn_reduce_1);
        colorTitle = findViewById(R.id.color_title);
        btnAdd.setOnClickListener(this);
        btnReduce.setOnClickListener(this);
        mBanner = (Banner) findViewById(R.id.band_events_details_banner);
        btnBuy = (LinearLayout) findViewById(R.id.buy_rightnow);
        // Text inside the buy area; viewVisibilityControl and buyBTNTitleControl set its text,
        // gravity, colour and padding.
        buynow = (TextView) findViewById(R.id.buynow);
        mWebView = (WebView) findViewById(R.id.des_details);
        // Setting a click listener also makes the layout clickable; buyBTNTitleControl later reads
        // that state unless a branch has cleared it.
        btnBuy.setOnClickListener(this);
    }

    /**
     * 刷新UI,根据来源类型 commodity
     */
    final void freshUI() {
        // Every step reads commodity, so it must be set before this runs; viewVisibilityControl
        // runs last because it sets button state and styles over the filled views.
        initTitle();//添加界面标题
        loadPriceAndDescription();
        initBanner();
        initColorCheckView();
        initCountDown(true);
        viewVisibilityControl();
    }

    private void initTitle() {
        // Event sources take the title from commodity.getName(), the normal source from the nested
        // product; names over 8 characters are cut, so "ABCDEFGHIJ" becomes "ABCDEFGH...".
        if (mFromType != FROM_TYPE_NORMAL) {
            setTitleName(commodity.getName().length() > 8 ? commodity.getName().substring(0, 8) + "..." : commodity
                    .getName());
        } else {
            setTitleName(commodity.getProduct().getName().length() > 8 ? commodity.getProduct().getName()
                    .substring(0, 8) + "..." : commodity.getProduct().getName());
        }
        setMyTitleColor(R.color.f333333);

    }

    /**
     * 加载界面的价格,描述以及运费
     */
    private void loadPriceAndDescription() {
        // Normal products show one price and hide the crossed-out original; event products show
        // the event price over the original and put the title in brackets before the name.
        if (mFromType == FROM_TYPE_NORMAL) {
            events_name.setText(commodity.getProduct().getName());
            txtCurrentPrice.setText("￥" + commodity.getProduct().getPrice());
            txtOriginPrice.setVisibility(View.GONE);
            loadWebView(mWebView, commodity.getProduct().getDescription());
        } else {
            events_name.setText("【" + commodity.getTitle() + "】" + commodity.getName());
            txtCurrentPrice.setText("￥" + commodity.getActivePrice());
            txtOriginPrice.setText("￥" + commodity.getPrice());
            txtOriginPrice.setVisibility(View.VISIBLE);
            loadWebView(mWebView, commodity.getDescription());
        }
        // The free-postage check is an exact string match: event fees are compared with "0.00" and
        // product fees with "0"; any other text, such as "12.50", is shown as it is.
        if (mFromType != FROM_TYPE_NORMAL) {
            postagePrice
                    .setText(commodity.getFee().toString().equals("0.00") ? "免邮" : commodity.getFee().toString());
        } else {
            postagePrice.setText(commodity.getProduct().getFee().toString().equals("0") ? "免邮" : commodity.getProduct()
                    .getFee().toString());
        }
    }

    /**
     * 加载Banner轮播图
     */
    private void initBanner() {
        // Only images with a non-empty URL become banner entries, so three images with one empty
        // URL give two slides.
        List<CommodityBannerInfo> image = commodity.getImage();
        ArrayList<Advertisement> advList = new ArrayList<Advertisement>();
        for (int i = 0; i < image.size(); i++) {
            if (!TextUtils.isEmpty(image.get(i).getImage())) {
                Advertisement advertisement = new Advertisement();
                advertisement.setDownLoadUrl(image.get(i).getImage());
                advList.add(advertisement);
            }
        }
        mBanner.setRoundrobinData(advList);
    }

    /**
     * 加载color
     */
    private void initColorCheckView() {
        // A new colour object is made on every call, so a product without a colour option still
        // puts an empty colour object into the order.
        mCheckedColor = new BaseOrder.Color();
        List<CommodityValue> optionList = null;
        boolean isSuccess = false;
        // Takes the first option named 颜色 and stores its option id; if no option has that name,
        // the colour title is hidden and no rows are added.
        for (int i = 0; i < commodity.getOption().size(); i++) {
            if (commodity.getOption().get(i).getName().equals("颜色")) {
                mCheckedColor.setOptionId(commodity.getOption().get(i).getOption_id());
                optionList = commodity.getOption().get(i).getValue();
                isSuccess = true;
                break;
            }
        }
        if (!isSuccess) {
            colorTitle.setVisibility(View.GONE);
        } else {
            colorTitle.setVisibility(View.VISIBLE);
            if (optionList != null && optionList.size() > 0) {
                for (int i = 0; i < optionList.size(); i++) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The first value is preselected: orange, stored in mCheckedColor, and given
                    // no left padding; later values are grey with 50dp on the left.
                    if (i == 0) {
                        textView.setPadding(0, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50), 0);
                        textView.setTextColor(this.getResources().getColor(R.color.orange_txt));
                        mCheckedColor.setCorlorId(optionList.get(i).getOption_value_id());
                        mCheckedColor.setCorlorName(optionList.get(i).getName());
                    } else {
                        textView.setPadding(DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50),
                                DisplayUtil.dip2px(context, 50), 0);
                        textView.setTextColor(this.getResources().getColor(R.color.f666666));
                    }
                    textView.setLayoutParams(layoutParams);
                    textView.setText(optionList.get(i).getName());
                    // The value id is stored in the view's content description, so it stays
                    // attached to the view that the click listener receives.
                    textView.setContentDescription(optionList.get(i).getOption_value_id());
                    textView.setOnClickListener(new ColorOptionClickListener(this));
                    ll_color_list.addView(textView);
                }
            }
        }

    }

    /**
     * 初始化计时器 根据来源以及活动的状态设置倒计时
     *
     * @param isNormalCountTime true 以系统时间为起点, false 以活动开始时间为起点
     */
    final void initCountDown(boolean isNormalCountTime) {
        // No timer is created for normal products or for ended events.
        if (mFromType == FROM_TYPE_NORMAL || commodity.getSecond_kill_status() == ACTIVITY_STATUS_END) {
            return;
        }
        this.mTimer = new Timer();
        // Before the start, the countdown runs from the server time to the event start time.
        if (commodity.getSecond_kill_status() == ACTIVITY_STATUS_READY) {
            mTimerTask = new CountDownTask(commodity.getSecond_kill_time(), commodity.getSysTime());
        } else {
            // The duration is in minutes: a start of 1,000,000 ms and a duration of 30 give an end
            // of 1,000,000 + 1,800,000 = 2,800,000 ms; with isNormalCountTime false the start
            // point is the event start, so the full 30 minutes are shown.
            long endTime = commodity.getSecond_kill_time() + 60 * 1000 * commodity.getSecond_kill_duration();
            long startTime = isNormalCountTime ? commodity.getSysTime() : commodity.getSecond_kill_time();
            mTimerTask = new CountDownTask(endTime, startTime);
        }
        // Zero delay with a 1000 ms period: the first run fires at once and already subtracts a
        // second, so 5000 ms remaining shows 00:00:04 first, and the end message is posted on the
        // fifth run.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * 根据来源界面显示不同的ui包括按钮的背景 文字 以及定时器的时间
     */
    final void viewVisibilityControl() {
        // Only statuses 0, 1 and 2 are handled; for event sources the buy button is clickable only
        // while the status is 1, and each branch ends with buyBTNTitleControl so the styling
        // follows the clickability just set.
        int state = commodity.getSecond_kill_status();
        if (mFromType == FROM_TYPE_JZBB) {
            btnAdd.setVisibility(View.GONE);
            btnReduce.setVisibility(View.GONE);
            if (state == ACTIVITY_STATUS_READY) {
                btnBuy.setClickable(false);//不可点击
                buynow.setText("活动未开始");
                daojishi.setText("活动开始:");
                daojishi.setVisibility(View.GONE);
                txtFinalTime.setVisibility(View.GONE);
                buyBTNTitleControl(txtFinalTime);
            } else if (state == ACTIVITY_STATUS_START) {
                buynow.setText("马上抢");
                daojishi.setText("活动结束:");
                daojishi.setVisibility(View.VISIBLE);
                txtFinalTime.setVisibility(View.VISIBLE);
                btnBuy.setClickable(true);
                buyBTNTitleControl(txtFinalTime);
            } else if (state == ACTIVITY_STATUS_END) {//结束
                daojishi.setVisibility(View.GONE);
                txtFinalTime.setVisibility(View.GONE);
                buynow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                buynow.setText("活动已关闭");
                btnBuy.setClickable(false);
                buyBTNTitleControl(txtFinalTime);
            }
        } else if (mFromType == FROM_TYPE_JZLQ) {
            if (state == ACTIVITY_STATUS_READY) {
                btnAdd.setVisibility(View.GONE);
                btnReduce.setVisibility(View.GONE);
                daojishi.setVisibility(View.GONE);
                txtFinalTime.setVisibility(View.GONE);
                buynow.setText("活动未开始");
                daojishi.setText("活动开始:");
                btnBuy.setClickable(false);//不可点击
                buyBTNTitleControl(txtFinalTime);
            } else if (state == ACTIVITY_STATUS_START) {
                btnAdd.setVisibility(View.GONE);
                btnReduce.setVisibility(View.GONE);
                daojishi.setVisibility(View.VISIBLE);
                txtFinalTime.setVisibility(View.VISIBLE);
                buynow.setText("马上抢");
                daojishi.setText("活动结束:");
                btnBuy.setClickable(true);
                buyBTNTitleControl(txtFinalTime);
            } else if (state == ACTIVITY_STATUS_END) {//结束
                btnAdd.setVisibility(View.GONE);
                btnReduce.setVisibility(View.GONE);
                daojishi.setVisibility(View.GONE);
                txtFinalTime.setVisibility(View.GONE);
                buynow.setText("活动已关闭");
                btnBuy.setClickable(false);
                buyBTNTitleControl(txtFinalTime);
            }
        } else if (mFromType == FROM_TYPE_NORMAL) {
            btnAdd.setVisibility(View.GONE);
            btnReduce.setVisibility(View.GONE);
            daojishi.setVisibility(View.GONE);
            txtFinalTime.setVisibility(View.GONE);
            buynow.setText("马上抢");
            // Normal products stay clickable from the listener set in initView, unless the product
            // code is "bracelet".
            if (commodity.getProduct().getCode().equals(CAN_NOT_BUY_CODE)) {// 不可购买
                btnBuy.setClickable(false);
            }
            buyBTNTitleControl(txtFinalTime);
        }
    }

    /**
     * 根据特定的活动状态 控制 购买的UI布局
     */
    private void buyBTNTitleControl(View v) {
        // Text is centred when the countdown is hidden and left-aligned when the countdown sits
        // beside it.
        if (v.getVisibility() == View.GONE) {
            buynow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            buynow.setGravity(Gravity.LEFT);
        }
        // Reads clickability, so callers set it first; the clickable style uses no vertical
        // padding, and the disabled style uses 50dp at top and bottom.
        if (btnBuy.isClickable()) {
            btnBuy.setBackgroundResource(R.drawable.shhd_dahanniu_normal);
            buynow.setTextColor(getResources().getColor(R.color.white));
            buynow.setPadding(buynow.getPaddingLeft(), 0, buynow.getPaddingRight(), 0);
        } else {
            btnBuy.setBackgroundResource(R.drawable.shape_uncliable);
            buynow.setTextColor(getResources().getColor(R.color.black));
            buynow.setPadding(buynow.getPaddingLeft(), DisplayUtil.dip2px(context, 50), buynow.getPaddingRight(),
                    DisplayUtil.dip2px(context, 50));
        }
        btnBuy.setVisibility(View.VISIBLE);//立即抢
    }

    private void initData() {
        // A missing pid extra becomes "", and requestCommodityNormal then sends no pid pair at
        // all.
        if (mFromType == FROM_TYPE_NORMAL) {
            String pid = getIntent().hasExtra(PID_TAG) ? getIntent().getStringExtra(PID_TAG) : "";
            requestCommodityNormal(pid);
        } else {
            requestCommodity();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reduce_1:
                // At 1, a reduce tap is ignored and the label stays unchanged.
                if (numValue > 1) {
                    numValue--;
                    txtNumber.setText(numValue + "");
                }
                break;

            case R.id.btn_add_1:
                // No upper limit is applied to the quantity here.
                numValue++;
                txtNumber.setText(numValue + "");
                break;

            case R.id.buy_rightnow:
                // Logged-in users go on to the address request; others see the login dialog, which
                // is created on first need and then reused.
                if (EnjoyApplication.getInstance().getUserLoginVo() != null) {
                    requestMyAddressList();
                } else {
                    if (loginDialog == null)
                        initLoginDialog();
                    loginDialog.show();
                }
                break;
        }
    }

    final void jumpToAddAddress(List<AddressInfo> addressInfos) {
        // isJumped blocks a second SelectAddressActivity launch if this is reached again before
        // the screen resumes; onResume clears it, so a later tap can open it again.
        if (!isJumped) {
            Intent intent = new Intent(BandEventsActivity.this, SelectAddressActivity.class);
            BaseOrder baseOrder = initBaseOrder();
            intent.putExtra("baseOrder", baseOrder);
            intent.putExtra("from", "bandevents");
            startActivity(intent);
            isJumped = true;//标志位改变
        }
    }

    private BaseOrder initBaseOrder() {
        BaseOrder baseOrder = new BaseOrder();
        // The uid is read without a null check, so the user must be logged in; the buy path checks
        // this before it requests addresses.
        baseOrder.setUid(EnjoyApplication.getInstance().getUserLoginVo().getUid());
        baseOrder.setColor(mCheckedColor);
        if (commodity != null)
            baseOrder.setProductId(mFromType != FROM_TYPE_NORMAL ? commodity.getProductId() : commodity.getProduct()
                    .getProduct_id());
        baseOrder.setQuantity(numValue);//数量
        // Pay type: normal products use 1; FROM_TYPE_JZBB always uses 2; FROM_TYPE_JZLQ uses 2
        // only while the event runs, and 1 before or after it.
        if (mFromType != FROM_TYPE_NORMAL) {
            baseOrder.setActivityId(getIntent().getStringExtra(AID_TAG));
            if (mFromType == FROM_TYPE_JZLQ) {
                if (commodity.getSecond_kill_status() == ACTIVITY_STATUS_END
                        || commodity.getSecond_kill_status() == ACTIVITY_STATUS_READY) {
                    baseOrder.setPayType(1);
                } else {
                    baseOrder.setPayType(2);
                }
            } else {
                baseOrder.setPayType(2);
            }
        } else {
            baseOrder.setPayType(1);
        }
        return baseOrder;
    }

    /**
     * 请求我的收货地址列表
     */
    final void requestMyAddressList() {
        UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLoginVo();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Without a logged-in user, the request goes out with no credential pairs.
        if (userLoginVo != null) {
            nameValuePairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            nameValuePairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            nameValuePairs.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        }
        RequestCommand.getInstance().requestAddress(context, new AddAddressResponseHandler(this, this), nameValuePairs);
    }

    /**
     * 请求商品的详情接口
     */
    private void requestCommodity() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Both ids come straight from the intent; a missing extra yields a null value in its pair.
        nameValuePairs.add(new BasicNameValuePair("pid", getIntent().getStringExtra(PID_TAG)));
        nameValuePairs.add(new BasicNameValuePair("aid", getIntent().getStringExtra(AID_TAG)));
        handler.setShow(true);
        RequestCommand.getInstance().requestCommodity(context, handler, nameValuePairs);
    }

    /**
     * 商品详情请求的回调
     */
    private HttpHandler handler = new CommodityResponseHandler(this, this);

    /**
     * 请求商品的详情接口--默认请求,pid为空时不传
     *
     * @param pid
     */
    private void requestCommodityNormal(String pid) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(pid)) {
            nameValuePairs.add(new BasicNameValuePair("pid", pid));
        }
        RequestCommand.getInstance().requestCommodityNormal(context, handler, nameValuePairs);
    }

    /**
     * 初始化登录对话框
     */
    private void initLoginDialog() {
        loginDialog = new LoginDialog(this, EnjoyApplication.getInstance(), false);
    }

    /**
     * 处理自身的请求以及其他按钮请求分发
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled: codes 1 and 2 pass an image to the cropper, and code
        // 3 reads a bitmap from the "data" extra, saves it and uploads it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The path comes from Common.imageTime through StringUtils.encode; a missing
                    // or empty file is skipped without cropping.
                    String path = ImageFileUtils.getImagePath("icon" + StringUtils.encode(Common.imageTime));
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        Uri uri = Uri.fromFile(file);
                        LogUtil.log(TAG, "onActivityResult -- 1----" + uri);
                        ImageCropper.cropImage(this, uri);
                        System.gc();
                    }
                    break;
                case 2:
                    if (data == null) {
                        LogUtil.log(TAG, "onActivityResult -- 2----" + "intent- null");
                        return;
                    }
                    LogUtil.log(TAG, "onActivityResult -- 2----" + data.getData());
                    if (data.getData() != null) {
                        Uri uri;
                        try {
                            Uri originalUri = data.getData();        //获得图片的uri
                            // Resolves the gallery URI to a file path through the MediaStore DATA
                            // column; any exception, such as a missing column or a null cursor,
                            // falls back to the raw URI.
                            Cursor cursor = managedQuery(Uri.parse(originalUri.toString()), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path2 = cursor.getString(column_index);
                            uri = Uri.fromFile(new File(path2));
                        } catch (Exception e) {
                            uri = data.getData();
                        }
                        ImageCropper.cropImage(this, uri);
                    }
                    break;
                case 3:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            LogUtil.log(TAG, "上传extras != null");
                            try {
                                Bitmap bitmap = bundle.getParcelable("data");
                                // The bitmap is saved under the current millisecond time as its
                                // name before it is recycled, and the saved path is uploaded; any
                                // exception is only printed.
                                String imagePath = ImageFileUtils.saveBitmap(System.currentTimeMillis() + "", bitmap);
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                LogUtil.log(TAG, "上传2:" + imagePath);
                                uploadImage(imagePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.log(TAG, "上传2：" + "uri == null");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     *
     * @param imagePath 本地图片路径
     */
    private void uploadImage(String imagePath) {
        UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (user != null) {
            nameValuePairs.add(new BasicNameValuePair("h5_uid", user.getUid()));
            nameValuePairs.add(new BasicNameValuePair("h5_role", user.getRole()));
            nameValuePairs.add(new BasicNameValuePair("h5_key", user.getKey()));
        }
        baseHandler.setShow(false);
        // Uses the application context rather than the activity; credential pairs are added only
        // for a logged-in user.
        RequestCommand.getInstance().requestUploadUserHead(getApplicationContext(), baseHandler, imagePath,
                nameValuePairs);
    }

    /**
     * 上传图片回调
     */
    HttpHandler baseHandler = new HeadUploadHandler(this, this);

    @Override
    protected void onResume() {
        super.onResume();
        // Banner rotation follows visibility: it starts here, pauses in onPause and stops in
        // onDestroy.
        mBanner.startRoundrobin();//Banner轮播开始
        isJumped = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBanner.pauseRoundrobin();//Banner轮播停止
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may already be null, because the countdown task clears it when time runs out.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
        mBanner.stopRoundrobin();//停止轮播
    }

    /**
     * Counts down from a fixed span instead of reading the clock, so each run subtracts 1000 ms
     * and accuracy depends on the timer's scheduling.
     */
    private class CountDownTask extends TimerTask {
        private long remaining;

        public CountDownTask(long endTime, long startTime) {
            // Remaining milliseconds; when the end lies before the start point this is negative,
            // and the first run posts the end message at once.
            this.remaining = endTime - startTime;
            formatTime(remaining);
        }

        @Override
        public void run() {
            remaining -= 1 * 1000;//每秒减一次操作
            Message message = new Message();
            // At zero or below, the timer stops itself before the end is posted once, so the
            // countdown the end starts is not the one stopped.
            if (remaining <= 0) {
                mTimer.cancel();
                mTimer = null;
                message.what = TIMER_END_FRESH;
                mUIControlHandler.sendMessage(message);
            } else {
                message.what = TIMER_START_FRESH;
                // Each tick sends the remaining time in message.obj as an HH:MM:SS string.
                message.obj = formatTime(remaining);
                mUIControlHandler.sendMessage(message);
            }
        }

        /**
         * 时间格式化 时:分:秒
         *
         * @param time 毫秒
         */
        private String formatTime(long time) {
            String timeStr = "";
            // Hours are not capped at 24: 3,723,000 ms gives 1 h, 2 min and 3 s and formats as
            // 01:02:03, while 100 hours formats as 100:00:00.
            int hour = (int) (time / 3600000L);
            int minute = (int) (time % 3600000L / 60000L);
            int second = (int) (time % 60000L / 1000L);
            if (hour < 10) {
                timeStr = "0" + hour + ":";
            } else {
                timeStr = hour + ":";
            }
            if (minute < 10) {
                timeStr += "0" + minute + ":";
            } else {
                timeStr += minute + ":";
            }
            if (second < 10) {
                timeStr += "0" + second;
            } else {
                timeStr += second;
            }
            return timeStr;
        }
    }
}
