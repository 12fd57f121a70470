/*
 * Drives the shake-lottery screen. Credits and the win count arrive as intent extras, and the win
 * count is refreshed from the server on every resume. Three draw buttons are enabled or locked by
 * credit thresholds. A tap picks a mode and a draw count, sends the request through the shared
 * PressLotteryHandler and sets busy so no second draw starts. The handler later calls
 * showLotteryResult, which rebuilds the result grid, animates a changed win count, re-runs the
 * button rules and clears busy; package-private fields such as lotteryInfo, busy and alertDialog
 * are shared with the handler and listener classes.
 */
package com.h5.diet.activity.shake;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.PressItemAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.user.SetBasicInfoActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.callback.CompleteCallback;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ViewAnimUtils;
import com.h5.diet.model.entity.PressItem;
import com.h5.diet.model.info.LotteryIndexInfo;
import com.h5.diet.model.info.LotteryInfo;
import com.h5.diet.model.info.LotteryNewInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.AnimNumberView;
import com.h5.diet.view.ui.AskDialog;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.PressGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PressTheActivity extends  BaseActivity  implements  View.OnClickListener,CompleteCallback{

    public final static int REQUEST_CODE = 1;

    private Button oneButton;
    private Button tenButton;
    private Button threeSixButton;
    private LinearLayout unloginLayout;
    private PressGridView gridView;
    private PressItemAdapter adapter;
    /**
     * Backing list handed to the adapter. showLotteryResult clears and refills it on every draw,
     * so it holds only the latest result.
     */
    private List<PressItem> items = new ArrayList<PressItem>();
    private Intent intent;
    private AskDialog askDialog;

    /**
     * Starts true and is set to false by PressEventListener on a "press_refresh" event.
     */
    boolean canRefresh = true;
    /**
     * Application context set in onCreate. It is used for requests, analytics, toasts and the
     * intents built in onClick.
     */
    Context context;
    private Resources resources;
    /**
     * Credit balance that drives every button threshold and the variable draw count (totalCredits
     * / 10).
     */
    private int totalCredits = 0;
    private TextView creditsView;
    private TextView needCreditsView;
    /**
     * Last known win count. Each draw's result is compared with it to decide whether the number
     * animation runs.
     */
    private int winNum = 0;
    private AnimNumberView winNumView;

    private EnjoyApplication app;
    MyAlertDialog alertDialog;
    LotteryInfo lotteryInfo;
    private LotteryNewInfo newInfo;
    /** 当前摇一摇模式0--单次，1--连拍，2--可变连拍 */
    private int lotteryMode = 0;
    /** 标识是否正繁忙操作中 */
    boolean busy = false;
    private Activity activity;
    CommandResult commandResult;
    /**
     * One handler instance serves both index and draw requests. It is built with the activity
     * itself as context when the activity object is created.
     */
    HttpHandler lotteryHandler = new PressLotteryHandler(this,this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_the_press);
        context = getApplicationContext();
        resources = getResources();
        activity = this;

        app = (EnjoyApplication) getApplication();
        /*****时长统计*****/
        recordEnterOrExit("eatWhat",0);
        // The extra key "totalCredis" is read as spelled. Missing extras leave both values at 0,
        // which locks all three draw buttons.
        intent = getIntent();
        totalCredits = intent.getIntExtra("totalCredis", 0);
        winNum = intent.getIntExtra("winNum", 0);

        // initViews reads totalCredits and winNum, so it must run after the extras are read.
        initViews();
        // showProfileDialog sets this back to false.
        Common.pressActive = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(context, "press");
        MobclickAgent.onPageStart("press");
        recordTime("eatWhat",0);
        LogUtil.log("PressTheActivity--onResume--");
        // Every resume re-requests the index data, and its response updates winNum through
        // updateWinNum.
        refreshLotteryIndex();

    }

    /** 请求抽奖首页数据 */
    private void refreshLotteryIndex() {
        // No request is sent without a logged-in user. The only parameter is h5_uid.
        UserLoginVo vo = app.getUserLogin();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        if (vo != null) {
            params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
            lotteryHandler.setShow(false);
            RequestCommand.getInstance().requestLotteryIndex(context,
                    lotteryHandler, params);
        }
    }

    private void initViews() {
		showTitle(true);
		showReturnButton(true);
		showNextButton(true);
		setNextButtonListener(this);
		setNextText("去兑换");
        unloginLayout = (LinearLayout) this.findViewById(R.id.press_unlogin_layout);
        creditsView = (TextView) findViewById(R.id.totalCredis);
        needCreditsView = (TextView) this.findViewById(R.id.press_36_btn_need_credis);
        winNumView = (AnimNumberView) findViewById(R.id.winNum);
        oneButton = (Button) findViewById(R.id.press_one_btn);
        tenButton = (Button) findViewById(R.id.press_10_btn);
        threeSixButton = (Button) findViewById(R.id.press_36_btn);

        creditsView.setText(totalCredits+"");
        winNumView.setCurrentValue(winNum);
        oneButton.setOnClickListener(this);
        tenButton.setOnClickListener(this);
        threeSixButton.setOnClickListener(this);

        // updateButtons runs after the listeners are attached, so it can detach them again from
        // buttons the balance cannot afford.
        updateButtons();

        gridView = (PressGridView) findViewById(R.id.press_eat_why_gridview);
        adapter = new PressItemAdapter(context);
        adapter.setItems(items);
        gridView.setAdapter(adapter);

        // Registers the listener that turns canRefresh off on "press_refresh" events.
        mEventManager.registerListener("press_refresh", new PressEventListener(this));
    }

    /**
     * Applies the credit thresholds to the three draw buttons. A disabled button loses its click
     * listener and gets white text and the cannot-lottery background.
     */
    private void updateButtons() {
        // Below 10 credits, including 0, the single draw is disabled. A negative balance falls to
        // the else branch and stays enabled.
        if (totalCredits == 0 || (totalCredits > 0 && totalCredits < 10)) {
            oneButton.setOnClickListener(null);
            oneButton.setTextColor(resources.getColor(R.color.white));
            oneButton.setBackgroundResource(R.drawable.btn_cannot_lottery);
        } else {
            oneButton.setOnClickListener(this);
            oneButton.setTextColor(resources.getColor(R.color.f454545));
            oneButton.setBackgroundResource(R.drawable.btn_can_lottery);
        }
        // The ten-draw needs at least 100 credits.
        if (totalCredits == 0 || (totalCredits > 0 && totalCredits < 100)) {
            tenButton.setOnClickListener(null);
            tenButton.setTextColor(resources.getColor(R.color.white));
            tenButton.setBackgroundResource(R.drawable.btn_cannot_lottery);
        } else {
            tenButton.setOnClickListener(this);
            tenButton.setTextColor(resources.getColor(R.color.f454545));
            tenButton.setBackgroundResource(R.drawable.btn_can_lottery);
        }
        // This first pass on the variable button is overridden by the block below, which applies
        // the 20-credit rule again and decides the final state.
        if (totalCredits == 0 || (totalCredits > 0 && totalCredits < 20)) {
            threeSixButton.setOnClickListener(null);
            threeSixButton.setTextColor(resources.getColor(R.color.white));
            threeSixButton.setBackgroundResource(R.drawable.btn_cannot_lottery);
        } else {
            threeSixButton.setOnClickListener(this);
            threeSixButton.setTextColor(resources.getColor(R.color.f454545));
            threeSixButton.setBackgroundResource(R.drawable.btn_can_lottery);
        }
        // The label is the number of draws the balance buys, e.g. 35 credits gives "3连抽". Below 20
        // credits it is blanked right after.
        threeSixButton.setText((totalCredits / 10) + "连抽");
        // For example, 35 credits enables the single draw (35 ≥ 10) and locks the ten-draw (35 <
        // 100). It also unlocks the variable draw, which shows "需35乐券".
        if (totalCredits < 20) {
            needCreditsView.setText("达20乐券解锁");
            // 集齐20张乐券
            threeSixButton.setOnClickListener(null);
            threeSixButton.setTextColor(resources.getColor(R.color.white));
            threeSixButton.setText("");
            threeSixButton.setBackgroundResource(R.drawable.btn_lock_lottery);
        } else {
            threeSixButton.setOnClickListener(this);
            threeSixButton.setTextColor(resources.getColor(R.color.f454545));
            threeSixButton.setBackgroundResource(R.drawable.btn_can_lottery);
            needCreditsView.setText("需" + totalCredits + "乐券");
        }
    }

    /**
     * 请求抽奖结果数据
     *
     * @param luckyNum
     *            抽奖的次数
     */
    private void requestLotteryList2(int luckyNum) {
        // Nothing is sent when no user is logged in. Otherwise h5_uid and the draw count go to the
        // shared lotteryHandler.
        UserLoginVo vo = app.getUserLogin();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        if (vo != null) {
            params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
            lotteryHandler.setShow(false);
            RequestCommand.getInstance().requestLotteryList(context,
                    lotteryHandler, params, luckyNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(askDialog!=null){
            askDialog.dismiss();
        }
        MobclickAgent.onPageEnd("press");
        recordTime("eatWhat",1);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("press");
        recordTime("eatWhat",1);
    }

    /**
     * Called by PressRefreshRunnable one second after a successful draw. lotteryInfo must already
     * hold the draw response, or this throws.
     */
    @SuppressLint("NewApi")
    final void showLotteryResult() {
        // Swaps the waiting layout shown by onClick back to the result grid.
        gridView.setVisibility(View.VISIBLE);
        unloginLayout.setVisibility(View.GONE);

        // The balance is replaced by the response's totalCredis value, and the label is redrawn
        // only when it changed.
        if (totalCredits != lotteryInfo.getTotalCredis()) {
            totalCredits = lotteryInfo.getTotalCredis();
            creditsView.setText(totalCredits+"");
        }
        /* 单次 */
        switch (lotteryMode) {
            // Single draw: one cell in one column, marked won when luckyNum is above 0.
            case 0:
                items.clear();
                PressItem item = new PressItem();
                if(lotteryInfo.getLuckyNum()>0) item.setIswined(1);else item.setIswined(0);
                items.add(item);
                adapter.setItems(items);
                gridView.setNumColumns(1);
                adapter.setDisplayMode(false,0);
                adapter.setSizeType(2);
                adapter.notifyDataSetChanged();
                break;
            /* 连拍 */
            case 1:
                items.clear();
                // A ten-draw shows ten cells in four columns. The server gives only a win count,
                // so that many cells are marked and their places shuffled each time.
                for (int i = 0; i < 10; i++) {
                    PressItem item2 = new PressItem();
                    // For example, luckyNum 3 marks cells 0 to 2 before the shuffle, and any value
                    // of 10 or more marks all ten.
                    item2.setIswined(i < lotteryInfo.getLuckyNum() ? 1 : 0);
                    items.add(item2);
                }
                Collections.shuffle(items);
                adapter.setItems(items);
                gridView.setNumColumns(4);
                adapter.setDisplayMode(false,1);
                adapter.setSizeType(4);
                adapter.notifyDataSetChanged();
                break;
            /* 可变连拍 */
            case 2:
                // Variable draw: one cell like the single draw, but the adapter gets display mode
                // true and the actual luckyNum to show.
                items.clear();
                PressItem item3 = new PressItem();
                if(lotteryInfo.getLuckyNum()>0) item3.setIswined(1); else item3.setIswined(0);
                items.add(item3);
                adapter.setItems(items);
                gridView.setNumColumns(1);
                adapter.setDisplayMode(true,0);
                adapter.setLuckyNum(lotteryInfo.getLuckyNum());
                adapter.setSizeType(2);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        /* 中奖数变化动画 */
        if (winNum != lotteryInfo.getWinNum()) {
            // winNum still holds the previous count, so this block runs only when the draw changed
            // it. The activity receives onComplete from the number view, where the zoom-out
            // follows.
            winNumView.setAnimCallBack(this);
            int left = winNumView.getLeft();
            int right = winNumView.getRight();
            // Left and right animate from and to their current values, so the bounds stay fixed.
            // Meanwhile scaleX and scaleY grow from 1 to 3 and hold there for the 1000 ms run.
            PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left",left, left);// 动画控制
            PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right",right, right);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX",1f, 3f, 3f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY",1f, 3f, 3f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(winNumView, pvhLeft, pvhRight, pvhX, pvhY);
            objectAnimator.setDuration(1000);
            objectAnimator.addListener(new PressAnimatorListener(this));

            // Passes the old and new counts to the number view before the scale animation starts.
            winNumView.setCurrentValue(winNum,lotteryInfo.getWinNum());
            objectAnimator.start();
        }
        // Updated only after the comparison above. The buttons are then re-evaluated against the
        // new balance before busy is released.
        winNum = lotteryInfo.getWinNum();
        updateButtons();
        busy = false;
        // Sends "lottery_fragment_refresh" to other listeners with no intent.
        mEventManager.sendEvent("lottery_fragment_refresh", (Intent) null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.press_one_btn:
                // busy blocks a second draw until showLotteryResult or a failed response in
                // PressLotteryHandler clears it. Setting it after sending still works because the
                // response arrives later through the handler.
                if (!busy) {
                    lotteryMode = 0;
                    gridView.setVisibility(View.GONE);
                    unloginLayout.setVisibility(View.VISIBLE);
                    requestLotteryList2(1);
                    busy = true;
                }
                break;
            case R.id.press_10_btn:
                if (!busy) {
                    lotteryMode = 1;
                    gridView.setVisibility(View.GONE);
                    unloginLayout.setVisibility(View.VISIBLE);
                    requestLotteryList2(10);
                    busy = true;
                }
                break;
            case R.id.press_36_btn:
                if (!busy) {
                    lotteryMode = 2;
                    gridView.setVisibility(View.GONE);
                    unloginLayout.setVisibility(View.VISIBLE);
                    // The variable draw asks for one draw per 10 credits, e.g. 47 credits requests
                    // 4.
                    requestLotteryList2(totalCredits / 10);
                    busy = true;
                }
                break;
            // The top-bar "去兑换" button opens ExchangePrizesActivity and is not gated by busy.
            case R.id.nav_top_next_btn:
                intent = new Intent();
                intent.setClass(context, ExchangePrizesActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Called by PressLotteryHandler with index data. It sets winNum and the view's value directly,
     * without the scale animation used in showLotteryResult.
     */
    protected void updateWinNum(LotteryIndexInfo lotteryIndexInfo) {
        winNum = lotteryIndexInfo.getWinNum();
        LogUtil.log("--winNum--"+winNum);
        winNumView.setCurrentValue(winNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code has a case, so results are only passed on to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the profile prompt only to a logged-in user whose detail is missing or has no
     * birthday. The dialog is built on getParent(), and in every case analytics and time recording
     * restart afterwards.
     */
    public void showProfileDialog(){
        Common.pressActive = false;
        app = (EnjoyApplication) getApplication();
        if(app.getUserLogin()!=null){
            if(app.getUserDetail()==null||
                    TextUtils.isEmpty(app.getUserDetail().getBirthday())){
                alertDialog = new MyAlertDialog.Builder(getParent(),
                        MyAlertDialog.DialogModle.doublebutton, false, false)
                        .setContent("亲，要完善个人资料才能为你精准推荐和抽奖哦！")
                        .setLeftButton("以后再说", new PressDismissListener(this))
                        .setRightButton("完善资料", new PressCompleteInfoListener(this)).show();

            }
        }

        MobclickAgent.onEvent(context, "press");
        MobclickAgent.onPageStart("press");
        recordTime("eatWhat",0);
    }

	@Override
	public void onComplete() {
		// 数字滚动结束后的视图动画
		ViewAnimUtils.zoomOut(winNumView);
	}

    /**
     * Opens SetBasicInfoActivity with the bundle entry index = "2" through the base class's
     * startActvity helper.
     */
    final void openCompleteInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("index", "2");
        startActvity(this, SetBasicInfoActivity.class, bundle);
    }
}
