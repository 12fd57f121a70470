/*
 * Shows the phone registration form and collects a phone number, an SMS verification code and a
 * password. The get-code button checks the phone number, starts a 99-second countdown on itself
 * and sends the verification request through a RegistHandler. The next button checks every field
 * and the agreement box, then closes this dialog and opens an AddUserInfoDialog with the three
 * values. Closing goes through an ExitRegistDialog that is given this dialog as its exit click
 * handler. The constructor casts the context to Activity, so it must be given an Activity.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.user.UserAgreementActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DateUtil;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册弹出框
 */
public class RegistDialog extends Dialog implements View.OnClickListener {

    // 手机账号输入框
    private EditText phoneNameTxt;

    // 密码输入框
    private EditText passWordEdit;

    // 验证码输入框
    private EditText phoneCodeEdit;

    // 注册下一步按钮
    private Button registBtn;

    // 用户协议阅读checkbox
    private CheckBox agreeCBox;

    // 用户协议textview
    private TextView userAgree;

    // 关闭按钮
    private ImageView closeImg;

    // 获取验证码按钮
    private Button getCode;

    // 共用View
    private View mShowView;

    /**
     * Used by the countdown timer to swap the get-code button's background.
     */
    private Resources res;

    // 手机输入框、密码输入框内容string
    String phoneNumber;

    /**
     * Like phoneNumber, package-visible so RegistHandler can save it after a successful
     * registration; it holds the trimmed input from the last submit.
     */
    String passWord;

    private String code;

    // 设置用户信息对话框
    private AddUserInfoDialog setInfoDialog;

    // 退出弹窗
    private ExitRegistDialog exitDialog;

    /**
     * Latest reply, written by RegistHandler.
     */
    CommandResult command;

    // 是否显示底部
    private boolean mIsBoottomLogin = true;

    Context mContext;

    EnjoyApplication application;

    // 网络连接
    HttpHandler handler;

    /**
     * Root of the inflated registration layout, set as the dialog content.
     */
    View mView;

    // 倒计时秒数
    private final static int time = 99;

    /**
     * Static, so one reference is shared by all RegistDialog instances; each accepted get-code
     * press assigns a new timer to it.
     */
    private static MyCountTimer myCountTimer;

    /**
     * The handler is created before any request can be sent. The context is cast to Activity to
     * reach the application, and setCancelable(false) stops the back key from closing the dialog.
     */
    public RegistDialog(Context context, boolean isBoottomLogin) {
        super(context, R.style.dialog_style);
        handler = new RegistHandler(this, context);
        this.setCancelable(false);
        mContext = context;
        res = mContext.getResources();
        mIsBoottomLogin = isBoottomLogin;
        application = (EnjoyApplication) ((Activity) mContext).getApplication();
        setRegistDialog();
    }

    /**
     * Inflates the layout, looks up the views, wires the click listeners and sets the view as
     * content; the checkbox gets no listener and is only read at submit time.
     */
    private void setRegistDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.dialog_home_regist_layout, null);

        closeImg = (ImageView) mView.findViewById(R.id.home_regist_dialog_close_btn);
        phoneNameTxt = (EditText) mView.findViewById(R.id.user_phone_number_txt);
        passWordEdit = (EditText) mView.findViewById(R.id.user_password_txt);
        phoneCodeEdit = (EditText) mView.findViewById(R.id.phone_code_edit);
        registBtn = (Button) mView.findViewById(R.id.regist_next_btn);
        getCode = (Button) mView.findViewById(R.id.dialog_get_code_btn);
        agreeCBox = (CheckBox) mView.findViewById(R.id.submit_check);
        userAgree = (TextView) mView.findViewById(R.id.user_agree);

        setOnClistener();

        super.setContentView(mView);
    }

    private void setOnClistener() {
        userAgree.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        registBtn.setOnClickListener(this);
        getCode.setOnClickListener(this);
    }

    /**
     * 手机注册
     */
    private void phoneRegistRequest() {
        // All three values are trimmed and kept in fields before checking, so the next dialog gets
        // exactly what was validated.
        passWord = passWordEdit.getText().toString().trim();
        phoneNumber = phoneNameTxt.getText().toString().trim();
        code = phoneCodeEdit.getText().toString().trim();
        // Checks run in this order, and the first failure shows its toast and stops: empty phone,
        // invalid phone, empty code, password rejected by isValidPassword, agreement box
        // unchecked.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(mContext, "请输入手机号");
        } else if (!DateUtil.isValidPhone(phoneNumber)) {
            ToastUtil.show(mContext, "请输入正确手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "请输入验证码");
        } else if (!StringUtils.isValidPassword(passWord)) {
            ToastUtil.showLong(mContext, "请输入6-20位字母或数字密码");
        } else if (!agreeCBox.isChecked()) {
            Toast.makeText(mContext, "请阅读用户协议", Toast.LENGTH_SHORT).show();
        } else {
            // No registration request is sent here; the values are handed to the next dialog.
            initSetInfoDialog();
        }
    }

    private void initSetInfoDialog() {
        // This dialog is dismissed before the next is shown, and the bottom-login flag is passed
        // on unchanged.
        dismiss();
        setInfoDialog = new AddUserInfoDialog(mContext, mIsBoottomLogin);
        setInfoDialog.setPhoneNumber(phoneNumber);
        setInfoDialog.setPassWord(passWord);
        setInfoDialog.setCode(code);
        setInfoDialog.show();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Only the phone number is read; an empty or invalid number shows a toast and starts
        // neither the timer nor the request.
        phoneNumber = phoneNameTxt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!DateUtil.isValidPhone(phoneNumber)) {
            Toast.makeText(mContext, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else {
            getCode.setText("发送中");
            // 99 * 1000 = 99000 ms in total, with a tick every 1000 ms.
            myCountTimer = new MyCountTimer(getCode, getCode, time * 1000, 1000);
            // The countdown starts before the request is sent and does not depend on its reply.
            myCountTimer.start();
            sendVerifyCodeRequest(phoneNumber);
        }
    }

    /**
     * 初始化退出窗口
     */
    private void initExitRegistDialog() {
        // A new exit dialog is built on each close press.
        exitDialog = new ExitRegistDialog(mContext);
        exitDialog.setExitRegistOnClick(this);
        exitDialog.show();
    }

    /**
     * 发送手机号码获取验证码
     * 
     * @param phoneNumber
     */
    private void sendVerifyCodeRequest(String phoneNumber) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The request carries a single phone_num parameter; its reply goes to the RegistHandler
        // made in the constructor.
        params.add(new BasicNameValuePair("phone_num", phoneNumber));
        RequestCommand.getInstance().requestVerifyCode(mContext, handler, params);
    }

    @Override
    public void onClick(View v) {

        // Receives clicks from this dialog's views and from the exit dialog, which uses this
        // dialog as its listener.
        switch (v.getId()) {
            case R.id.home_regist_dialog_close_btn:
                initExitRegistDialog();
                break;
            case R.id.home_set_dialog_close_btn:
                initExitRegistDialog();
                break;
            case R.id.dialog_get_code_btn:
                getCode();
                break;
            case R.id.regist_next_btn:
                phoneRegistRequest();
                break;
            // Reached from the exit dialog, so exitDialog must already have been created by
            // initExitRegistDialog. For a MyAndFamilyMainFragment context, refresh_index is sent
            // with index 0 and the bottom navigation moves to tab 0 before both dialogs close.
            case R.id.exit_regist_btn:
                if (mContext instanceof MyAndFamilyMainFragment) {
                    Intent intent = new Intent();
                    intent.putExtra("index", 0);
                    EventManager manager = new EventManager(mContext);
                    manager.send("refresh_index", intent);
                    EnjoyApplication.getInstance().getNavBottomActivity().setCurrentTab(0);
                }
                dismiss();
                exitDialog.dismiss();
                break;
            // Opens the user agreement; the slide transition is then applied on the parent of the
            // context activity.
            case R.id.user_agree:
                Intent intent2 = new Intent();
                intent2.setClass(mContext, UserAgreementActivity.class);
                mContext.startActivity(intent2);
                ((Activity) mContext).getParent().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                break;
            default:
                break;
        }

    }

    /**
     * Countdown that disables the get-code button and shows the remaining seconds, then re-enables
     * it with a resend label when it finishes.
     */
    public class MyCountTimer extends CountDownTimer {
        Button sendCodeBtn;

        public MyCountTimer(Button sendCodeBtn, TextView showText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.sendCodeBtn = sendCodeBtn;
        }

        public MyCountTimer(Button sendCodeBtn, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.sendCodeBtn = sendCodeBtn;
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setBackgroundDrawable(res.getDrawable(R.drawable.home_regist_btn_bg));
            // Padding is set again because replacing a view's background can replace its padding
            // with the drawable's.
            sendCodeBtn.setPadding(0, 15, 0, 15);
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: at 98500 ms the label reads 重新发送98.
            long time = (millisUntilFinished / 1000);
            sendCodeBtn.setBackgroundDrawable(res.getDrawable(R.drawable.home_regist_offbtn_bg));
            sendCodeBtn.setPadding(0, 15, 0, 15);
            sendCodeBtn.setClickable(false);
            sendCodeBtn.setText("重新发送" + time);
        }
    }

}
