/*
 * Shows a bracelet sleep-detail screen. On creation it reads the latest bracelet reading, sleep
 * record, user profile, saved sleep-period setting and today's naps from local DAOs. From these it
 * builds a WSDetailEntity holding a wave line and a label, renders it, and posts a JSON summary to
 * request a share link. The string fields hourValue, minValue, hourtValue and mintValue hold the
 * current sleep period and are shared by initData, onClick and setClockPos, while the respite ints
 * hold the latest nap for conflict checks. Submitting the period picker checks it against the nap,
 * replaces the stored setting, pushes it to the bluetooth service and saves it to the server;
 * responses reach SleepRecordCommandHandler.
 */
package com.h5.diet.activity.bracelet.detail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.MyBraceletFragment;
import com.h5.diet.activity.bracelet.protocol.CheckSumUtil;
import com.h5.diet.activity.bracelet.protocol.SleepModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.dao.BraceletDao;
import com.h5.diet.dao.BraceletUserDao;
import com.h5.diet.dao.NutritionRecord;
import com.h5.diet.dao.RespiteDao;
import com.h5.diet.dao.SleepDao;
import com.h5.diet.dao.SleepSetDao;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.model.entity.NapEntity;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.model.info.BraceletSetEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSDetailInfo;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.view.popwindow.SleepTimePopwindow;
import com.h5.diet.view.ui.SleepRecordDailyView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SleepRecordActivity extends WSBaseActivity implements OnClickListener {

    /**
     * Supplies the bracelet user profile whose sex and age pick the nomo1/nomo2 bounds in
     * initData.
     */
    private BraceletUserDao userDao;

    // 睡眠数据库
    private SleepDao sleepDao;

    /**
     * Holds the chosen sleep period; submit clears the table and inserts one row, so queryLatest
     * returns the last choice.
     */
    private SleepSetDao sleepSetDao;

    // 手环数据库
    private BraceletDao braceltdao;

    // 小憩数据库
    private RespiteDao respiteDao;

    /**
     * Today's naps for the connected bracelet, filled by getRespiteData; only the last element is
     * used, as the current nap.
     */
    private List<NutritionRecord> respitelist;

    // 手环表
    private BraceletEntity braceletEntity;

    // 睡眠表
    private DateValueEntity dateValueEntity;

    // 手环用户信息表
    private BraceletUserBasicEntity basic;

    /**
     * Created once in initView, so the nap query key is fixed to the day the screen opened.
     */
    private Date date;

    /**
     * Formats yyyy-MM-dd; initData prefixes nap times with it to build full timestamps.
     */
    private SimpleDateFormat df;

    // 合理睡眠下限
    private double nomo1 = 7;

    // 合理睡眠上限
    private double nomo2 = 8;

    /**
     * Sent as the "model" parameter in both the curve request and the share-link request.
     */
    private String model = "4";

    /**
     * Passed as the link by showSharePopWin; this class only reads it, starting from the empty
     * string.
     */
    String getShareLink = "";

    /**
     * Created on each tap of sleep_time_set_view; the submit branch reads it, so the picker must
     * have been opened before submit_value_btn fires.
     */
    private SleepTimePopwindow sleepTimePop;

    /**
     * Keeps the nap-length dialog returned by builder.show().
     */
    private Dialog dialog;

    /**
     * Source of the bluetooth address used as the device key and of the login used in requests.
     */
    private EnjoyApplication mApplication;

    BraceletSetDataEntity braceletSetEntity;

    /**
     * Latest stored sleep period; setClockPos replaces it with a new entity built from the parsed
     * period string.
     */
    DateValueEntity sleepSetEntity;

    /**
     * JSON of the latest nap; stays empty when there is no nap, giving "nap":[] in the share JSON.
     */
    private String napJsonValue = "";

    // 睡眠时段
    private String sleepValue;

    /**
     * Preselects the nap dialog item; getCheckPos falls back to the first item when this is null
     * or matches nothing.
     */
    String littleSleepValue;

    /**
     * Sleep start hour as text; it is parsed with Integer.parseInt in formatting and conflict
     * checks, so it must hold digits once set.
     */
    private String hourValue;

    /**
     * Sleep start minute as text, padded to two digits only when rendered.
     */
    private String minValue;

    /**
     * Sleep end hour as text; compared with the start hour to decide whether the period ends the
     * next day.
     */
    private String hourtValue;

    /**
     * Sleep end minute as text.
     */
    private String mintValue;

    // 小憩时段
    int respiteHourValue;

    /**
     * Start minute of the latest nap; like the other nap ints it stays 0 when no nap exists.
     */
    int respiteMinValue;

    /**
     * End hour of the latest nap, checked against the sleep end hour on submit.
     */
    int respiteHourtValue;

    /**
     * End minute of the latest nap.
     */
    int respiteMintValue;

    /**
     * Comma-joined JSON point objects built in initData and wrapped as "waveline":[...] in the
     * share JSON.
     */
    private String shareWaveLine = "";

    /**
     * Display text of the sleep period, shown in sleep_time_start and stored as the label's
     * value1.
     */
    private String sleepquantum = "";

    /**
     * Built by initData; handleLocalData, resetDailyViewData, showRateProgressBar and
     * showSharePopWin all read it.
     */
    WSDetailEntity wsDetailEntity;

    /**
     * The same handler instance receives the curve, share-link and save-setting responses.
     */
    HttpHandler handler = new SleepRecordCommandHandler(this, this); // 处理网络请求响应

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: it creates the DAOs, date and df that initData reads.
        initView();
        initData();
    }

    /**
     * Builds the key as month/day without leading zeros; getMonth is zero-based, hence the +1, so
     * 5 March gives "3/5".
     */
    public void getRespiteData() {
        // 小憩表
        String dataValue = (date.getMonth() + 1) + "/" + date.getDate();
        respitelist = respiteDao.queryByDate(dataValue, mApplication.getBluetoothAddress());
    }

    @Override
    // 弹出分享框
    protected void showSharePopWin() {
        // initData always sets a detail, so once it has run the share window can open.
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null) {
            String dsc = "睡眠记录";
            showSharePopuWindow(dsc, "睡眠记录", "", "睡眠记录", getShareLink);
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
        mApplication = (EnjoyApplication) getApplication();
        sleepDao = new SleepDao(SleepRecordActivity.this);
        sleepSetDao = new SleepSetDao(SleepRecordActivity.this);
        braceltdao = new BraceletDao(SleepRecordActivity.this);
        userDao = new BraceletUserDao(SleepRecordActivity.this);
        respiteDao = new RespiteDao(SleepRecordActivity.this);
        date = new Date();
        df = new SimpleDateFormat("yyyy-MM-dd");

        showTitle(true);
        setTitleName("睡眠记录");
        showNextButton(false);
        String statement = "每天睡眠少于5小时的女性发胖几率是每天至少睡7小时的女性的3倍！睡眠对体重有不可忽视的影响，想要保持健康体重，你先要保证充足而优质的睡眠。18-59岁成年人每天晚间睡眠的合理值为7-8小时。";
        ws_statement_tv.setText(statement);
        setTitleBgColor(getResources().getColor(R.color.f424779));
        ws_top_ll.setBackgroundColor(getResources().getColor(R.color.f424779));
        ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_sleep_bg));
        ws_top_desc_tv_1.setTextColor(Color.parseColor("#d3d3dd"));
        ws_top_desc_tv_2.setTextColor(Color.parseColor("#d3d3dd"));
        ws_top_desc_tv_3.setTextColor(Color.parseColor("#d3d3dd"));
        sleep_time_set_view.setOnClickListener(this);
        little_sleep_view.setVisibility(View.VISIBLE);
        sleep_not_show_view.setVisibility(View.GONE);
        sleep_time_set_view.setVisibility(View.VISIBLE);
        ws_test_bt.setText("我要小憩一下");
        ws_test_bt.setVisibility(View.VISIBLE);
        ws_test_bt.setOnClickListener(this);
        // Nap-data events named "get_respite_data" are routed to RespiteDataListener holding this
        // activity.
        mEventManager.register("get_respite_data", new RespiteDataListener(SleepRecordActivity.this));
    }

    /**
     * 弹出框
     */
    private void setTrueOrFalseDialog(String msg, String[] items, int order, String str) {
        // Single-choice list whose checked row is the item equal to str; the order code and items
        // go to LittleSleepDialogListener, which handles the pick.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg);
        builder.setSingleChoiceItems(items, getCheckPos(items, str), new LittleSleepDialogListener(this, order, items));
        dialog = builder.show();
    }

    @Override
    protected void requestSort(String type) {
        UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLogin();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            list.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            list.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            list.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        }
        list.add(new BasicNameValuePair("uuid", mApplication.getBluetoothAddress()));
        list.add(new BasicNameValuePair("model", model));
        list.add(new BasicNameValuePair("type", type));
        RequestCommand.getInstance().requestBraceletCurve(EnjoyApplication.getInstance().getApplicationContext(),
                handler, list);

    }

    private void initData() {
        // Bracelet row with id "0", whose getSleep text is the measured sleep.
        braceletEntity = braceltdao.queryById("0"); // 手环表

        dateValueEntity = sleepDao.queryLatest(); // 睡眠表

        basic = userDao.queryUser(); // 手环用户信息表

        sleepSetEntity = sleepSetDao.queryLatest(); // 睡眠时段设定值

        // The profile must set the bounds before the measured sleep is classified further down.
        if (basic != null) {
            getNomoValue(basic.getSex(), basic.getAge());
        }

        getRespiteData(); // 小憩表

        // 睡眠质量图表
        List<WSGraphInfo> waveline = new ArrayList<WSGraphInfo>();
        waveline.clear();
        // Skipped when there is no record or its start hour is "0". Pass 0 adds the start point
        // and pass 1 the end point, each drawn at height 6.
        if (dateValueEntity != null && !dateValueEntity.getShour().equals("0")) {
            for (int i = 0; i < 2; i++) {
                LogUtil.d("-----value-----" + dateValueEntity.getValues());
                LogUtil.d("-----starthour-----" + dateValueEntity.getShour());
                LogUtil.d("-----endhour-----" + dateValueEntity.getEhour());

                // The closing null point is appended inside the loop, so it runs on both passes;
                // the string becomes start, null-at-end, end, null-at-end.
                if (!TextUtils.isEmpty(dateValueEntity.getValues()) && !dateValueEntity.getValues().equals("0.0")) {
                    if (i == 0) {
                        WSGraphInfo wSGraphInfo = new WSGraphInfo();
                        wSGraphInfo.setCreateDT(dateValueEntity.getShour());

                        // The shared JSON uses "1" as the point value, while the on-screen graph
                        // uses 6.
                        shareWaveLine += "{\"values\":\"1\"," + "\"createDT\": \"" + dateValueEntity.getShour() + "\"}";
                        LogUtil.d("-----wSGraphInfo.setCreateDT-----" + wSGraphInfo.getCreateDT());
                        wSGraphInfo.setValues(6);
                        waveline.add(wSGraphInfo);
                    }
                    if (i == 1) {
                        WSGraphInfo wSGraphInfo = new WSGraphInfo();
                        wSGraphInfo.setCreateDT(dateValueEntity.getEhour());

                        shareWaveLine += ",{\"values\":\"1\"," + "\"createDT\": \"" + dateValueEntity.getEhour()
                                + "\"}";
                        LogUtil.d("-----wSGraphInfo.setCreateDT-----" + wSGraphInfo.getCreateDT());
                        wSGraphInfo.setValues(6);
                        waveline.add(wSGraphInfo);
                    }

                    // 最后设定闭合的当天波形图值
                    shareWaveLine += ",{\"values\":\"null\"," + "\"createDT\": \"" + dateValueEntity.getEhour() + "\"}";
                }
            }
        }

        // 小憩
        if (respitelist != null && respitelist.size() > 0) {
            // Nap timestamps use the current date, not the date field, with the last nap's hours
            // and minutes, e.g. "2024-01-01 13:5:00" when the minute is 5, since minutes are not
            // padded here.
            String dfValue = df.format(new java.util.Date(System.currentTimeMillis()));
            LogUtil.d("-----dfValue-----" + dfValue);
            String beginDate = dfValue + " "
                    + respitelist.get(respitelist.size() - 1).getStartHour() + ":"
                    + respitelist.get(respitelist.size() - 1).getStartMinute()
                    + ":00";
            String endData = dfValue + " "
                    + respitelist.get(respitelist.size() - 1).getEndHour() + ":"
                    + respitelist.get(respitelist.size() - 1).getEndMinute()
                    + ":00";
            // A nap whose start and end strings are equal adds no graph points.
            if (!beginDate.equals(endData)) {
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        WSGraphInfo wSGraphInfo = new WSGraphInfo();
                        wSGraphInfo.setCreateDT(beginDate);

                        // The leading comma is added only when sleep points already exist, so the
                        // array stays valid JSON when there are none.
                        shareWaveLine += (shareWaveLine.length() > 0 ? "," : "") + "{\"values\":\"1\"," + "\"createDT\": \"" + dfValue + " "
                                + respitelist.get(respitelist.size() - 1).getStartHour() + ":"
                                + respitelist.get(respitelist.size() - 1).getStartMinute() + ":00" + "\"}";
                        wSGraphInfo.setValues(6);
                        waveline.add(wSGraphInfo);
                    }
                    if (i == 1) {
                        WSGraphInfo wSGraphInfo = new WSGraphInfo();
                        wSGraphInfo.setCreateDT(endData);

                        shareWaveLine += ",{\"values\":\"1\"," + "\"createDT\": \"" + dfValue + " "
                                + respitelist.get(respitelist.size() - 1).getEndHour() + ":"
                                + respitelist.get(respitelist.size() - 1).getEndMinute() + ":00" + "\"}";
                        wSGraphInfo.setValues(6);
                        waveline.add(wSGraphInfo);
                    }
                }
            }
        }

        wsDetailEntity = new WSDetailEntity();
        wsDetailEntity.setWaveline(waveline);
        // 标签视图
        WSDetailInfo wsDetailInfo = new WSDetailInfo();
        // Sleep text such as "7小时30分" is split on "小时" and only the hour part is parsed. With
        // bounds 7–8, "6小时50分" gives 6 < 7, so "睡眠偏少"; "8小时59分" gives 8, which is not > 8, so
        // "正常".
        if (braceletEntity != null && !TextUtils.isEmpty(braceletEntity.getSleep())) {
            double bSleep = Double.parseDouble(braceletEntity.getSleep().split("小时")[0]); // 实测值
            if (bSleep < nomo1) {
                wsDetailInfo.setVary("-1");
                wsDetailInfo.setDesc("睡眠偏少");
            } else if (bSleep > nomo2) {
                wsDetailInfo.setVary("1");
                wsDetailInfo.setDesc("睡眠过度");
            } else {
                wsDetailInfo.setVary("0");
                wsDetailInfo.setDesc("正常");
            }
            wsDetailInfo.setUservalue(braceletEntity.getSleep());
        }

        if (sleepSetEntity != null) {
            hourValue = sleepSetEntity.getShour();
            minValue = sleepSetEntity.getSminutes();

            hourtValue = sleepSetEntity.getEhour();
            mintValue = sleepSetEntity.getEminutes();

            // A start hour earlier than the end hour is a same-day range. With equal hours, the
            // minutes decide. Otherwise the range crosses midnight and the end is marked 次日. A
            // single-digit minute gets a leading "0", so a stored "0" shows as "00". Example:
            // 22,30,6,30 gives "时段 22:30-次日6:30".
            if (Integer.parseInt(hourValue) < Integer.parseInt(hourtValue)) {
                if (Integer.parseInt(minValue) < 10) {
                    if (Integer.parseInt(mintValue) < 10) {
                        sleepquantum = "时段 " + hourValue + ":0" + minValue + "-" + hourtValue + ":0" + mintValue;
                    } else {
                        sleepquantum = "时段 " + hourValue + ":0" + minValue + "-" + hourtValue + ":" + mintValue;
                    }
                } else {
                    sleepquantum = "时段 " + hourValue + ":" + minValue + "-" + hourtValue + ":" + mintValue;
                    if (Integer.parseInt(mintValue) < 10) {
                        sleepquantum = "时段 " + hourValue + ":" + minValue + "-" + hourtValue + ":0" + mintValue;
                    }
                }
            } else {
                if (Integer.parseInt(minValue) < Integer.parseInt(mintValue)) {
                    if (Integer.parseInt(minValue) < 10) {
                        if (Integer.parseInt(mintValue) < 10) {
                            sleepquantum = "时段 " + hourValue + ":0" + minValue + "-" + hourtValue + ":0" + mintValue;
                        } else {
                            sleepquantum = "时段 " + hourValue + ":0" + minValue + "-" + hourtValue + ":" + mintValue;
                        }
                    } else {
                        if (Integer.parseInt(mintValue) < 10) {
                            sleepquantum = "时段 " + hourValue + ":" + minValue + "-" + hourtValue + ":0" + mintValue;
                        } else {
                            sleepquantum = "时段 " + hourValue + ":" + minValue + "-" + hourtValue + ":" + mintValue;
                        }
                    }
                } else {
                    sleepquantum = "时段 " + hourValue + ":" + minValue + "-次日" + hourtValue + ":" + mintValue;
                    if (Integer.parseInt(minValue) < 10) {
                        if (Integer.parseInt(mintValue) < 10) {
                            sleepquantum = "时段 " + hourValue + ":0" + minValue + "-次日" + hourtValue + ":0" + mintValue;
                        } else {
                            sleepquantum = "时段 " + hourValue + ":0" + minValue + "-次日" + hourtValue + ":" + mintValue;
                        }
                    } else {
                        if (Integer.parseInt(mintValue) < 10) {
                            sleepquantum = "时段 " + hourValue + ":" + minValue + "-次日" + hourtValue + ":0" + mintValue;
                        } else {
                            sleepquantum = "时段 " + hourValue + ":" + minValue + "-次日" + hourtValue + ":" + mintValue;
                        }
                    }

                }
            }

        } else {
            // Used when no period has been stored: 21:30 to 07:30, shown as crossing midnight.
            hourValue = "21";
            minValue = "30";
            hourtValue = "07";
            mintValue = "30";
            sleepquantum = "时段 21:30-次日7:30";
        }

        if (respitelist != null && respitelist.size() > 0) {
            // The last nap in the list drives both the nap fields used for the submit conflict
            // check and the nap text.
            NutritionRecord respiteBean = respitelist.get(respitelist.size() - 1);
            respiteHourValue = respiteBean.getStartHour();
            respiteMinValue = respiteBean.getStartMinute();
            respiteHourtValue = respiteBean.getEndHour();
            respiteMintValue = respiteBean.getEndMinute();

            ws_content_little_time.setText(respiteBean.getNapTime());
            NapEntity napEntity = new NapEntity();
            napEntity.setNaptime(respiteBean.getNapTime());
            String hourValueStr = "";
            // Only minutes are padded; hours stay as stored, so 13,5,13,45 gives "13:05-13:45".
            if (respiteBean.getStartMinute() < 10) {
                if (respiteBean.getEndMinute() < 10) {
                    hourValueStr = respiteBean.getStartHour() + ":0" + respiteBean.getStartMinute() + "-"
                            + respiteBean.getEndHour() + ":0" + respiteBean.getEndMinute();
                } else {
                    hourValueStr = respiteBean.getStartHour() + ":0" + respiteBean.getStartMinute() + "-"
                            + respiteBean.getEndHour() + ":" + respiteBean.getEndMinute();
                }
            } else {
                if (respiteBean.getEndMinute() < 10) {
                    hourValueStr = respiteBean.getStartHour() + ":" + respiteBean.getStartMinute() + "-"
                            + respiteBean.getEndHour() + ":0" + respiteBean.getEndMinute();
                } else {
                    hourValueStr = respiteBean.getStartHour() + ":" + respiteBean.getStartMinute() + "-"
                            + respiteBean.getEndHour() + ":" + respiteBean.getEndMinute();
                }
            }
            // The formatted range is used only when both hours and minutes differ. The 13:05-13:45
            // example has equal hours, so it takes the saved "little_sleep_timeframe" preference
            // and hides the nap view if that is empty.
            if (respiteBean.getStartHour() != respiteBean.getEndHour()
                    && respiteBean.getStartMinute() != respiteBean.getEndMinute()) {
                little_sleep_timeframe.setText("时段 " + hourValueStr);
                napEntity.setNapspace(hourValueStr);
            } else {
                SharedPreferences debugSP = getSharedPreferences("bracelet", MODE_PRIVATE);
                napEntity.setNapspace(debugSP.getString("little_sleep_timeframe", ""));
                if (debugSP.getString("little_sleep_timeframe", "").equals("")) {
                    little_sleep_view.setVisibility(View.GONE);
                } else {
                    little_sleep_view.setVisibility(View.VISIBLE);
                }
            }
            // Serialized nap entity, later placed inside "nap":[...].
            napJsonValue = CheckSumUtil.toJSON(napEntity).toString();
        }
        // value1 carries the sleep-period text; value2 carries the raw bracelet sleep text when a
        // reading exists.
        wsDetailInfo.setValue1(String.valueOf(sleepquantum));
        if (braceletEntity != null) {
            wsDetailInfo.setValue2(String.valueOf(braceletEntity.getSleep()));
        }
        wsDetailEntity.setDetail(wsDetailInfo);
        // Assembles {"detail":…,"nap":[…],"waveline":[…]} from the three parts built above.
        String sleepJson = "{\"detail\":" + CheckSumUtil.toJSON(wsDetailInfo).toString() + ",\"nap\":[" + napJsonValue
                + "],\"waveline\":[" + shareWaveLine + "]}";
        LogUtil.d("----sleepJson------" + sleepJson);

        // The share-link request is asynchronous; its response comes back through handler while
        // rendering continues.
        getShareLink(sleepJson);

        handleLocalData(wsDetailEntity);
    }

    // 处理本地数据
    private void handleLocalData(WSDetailEntity wsDetailEntity) {
        // Runs after initData's nap branch, so this preference text is what the nap label finally
        // shows.
        SharedPreferences debugSP = getSharedPreferences("bracelet", MODE_PRIVATE);

        little_sleep_timeframe.setText(debugSP.getString("little_sleep_timeframe", ""));
        if (debugSP.getString("little_sleep_timeframe", "").equals("")) {
            little_sleep_view.setVisibility(View.GONE);
        } else {
            little_sleep_view.setVisibility(View.VISIBLE);
        }

        // desc is null when there is no bracelet reading, leaving the title empty.
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null && wsDetailEntity.getDetail().getDesc() != null) {
            ws_top_title_tv.setText("睡眠质量：" + wsDetailEntity.getDetail().getDesc());
        } else {
            ws_top_title_tv.setText("");
        }
        ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
        ws_top_desc_tv_2.setVisibility(View.INVISIBLE);

        ws_content_title_tv_1.setText("昨晚睡眠");
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null && wsDetailEntity.getDetail().getUservalue() != null) {
            ws_content_desc_tv_1.setText(wsDetailEntity.getDetail().getUservalue());
        } else {
            // Placeholder shown when no measured sleep text exists.
            ws_content_desc_tv_1.setText("0小时00分");
        }

        ws_content_title_tv_2.setText("合理睡眠值");
        sleep_time_start.setText(String.valueOf(sleepquantum));

        // The light and deep rows are hidden but still filled with value1 and value2, or "--" when
        // those are missing.
        ws_content_title_tv_3.setText("浅睡时长");
        ws_content_title_tv_3.setVisibility(View.GONE);
        ws_content_desc_tv_3.setVisibility(View.GONE);
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null && wsDetailEntity.getDetail().getValue1() != null) {
            ws_content_desc_tv_3.setText(wsDetailEntity.getDetail().getValue1());
        } else {
            ws_content_desc_tv_3.setText("--");
        }

        ws_content_title_tv_4.setText("深睡时长");
        ws_content_title_tv_4.setVisibility(View.GONE);
        ws_content_desc_tv_4.setVisibility(View.GONE);
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null && wsDetailEntity.getDetail().getValue2() != null) {
            ws_content_desc_tv_4.setText(wsDetailEntity.getDetail().getValue2());
        } else {
            ws_content_desc_tv_4.setText("--");
        }

        ws_his_view_ll.setVisibility(View.GONE);
        ws_history_view_ll.setVisibility(View.GONE);
        ws_statement_ll.setVisibility(View.VISIBLE);
        // initData sets no rate, so after it the "--%" text applies and showRateProgressBar draws
        // only grey segments.
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null && wsDetailEntity.getDetail().getRate() != null) {
            ws_ratio_tv.setText(new StringBuilder(String.valueOf(wsDetailEntity.getDetail().getRate())).append("%")
                    .toString());

            ws_ratio_bottom_tv.setText("亲，您今天的睡眠质量超过全国" + wsDetailEntity.getDetail().getRate() + "%的人");
        } else {
            ws_ratio_bottom_tv.setText("亲，您今天的睡眠质量超过全国--%的人");
        }

        // Graph and bar are rebuilt from the same wsDetailEntity.
        resetDailyViewData();

        showRateProgressBar();
    }

    final void setBraceletData(List<BraceletSetEntity> dateBeans) {
        // Settings of type "2" carry a sleep period as "H:M-H:M" and go to setClockPos; a later
        // entry of that type overwrites an earlier one.
        if (dateBeans != null) {
            for (int i = 0; i < dateBeans.size(); i++) {
                BraceletSetEntity braceletDBean = dateBeans.get(i);
                // 睡眠时段
                if (braceletDBean.getdType().equals("2")) {
                    String occurValue = braceletDBean.getdOccur();
                    LogUtil.d("-setBraceletData-sleepValue--" + occurValue);
                    if (!TextUtils.isEmpty(occurValue)) {
                        setClockPos(occurValue);
                    }
                }
            }
        }
    }

    // 设置当日波形图值
    private void resetDailyViewData() {
        // Old views are removed first so repeated calls do not stack graphs.
        ws_daily_view_ll.removeAllViews();
        SleepRecordDailyView tagView = new SleepRecordDailyView(SleepRecordActivity.this, wsDetailEntity.getWaveline());
        ws_daily_view_ll.addView(tagView);
    }

    // 显示评级进度条
    @SuppressLint("NewApi")
    private void showRateProgressBar() {
        // With no rate, the bar is all grey segments and the label is hidden. Each segment is 5dp
        // wide with a 3dp margin, i.e. 8dp, across the screen width minus 120dp.
        if (wsDetailEntity.getDetail().getRate() == null) {
            int needEmptyViewWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 120);
            int emptyViewWidth = DisplayUtil.dip2px(context, 8);
            BigDecimal needEmptyViewWidthD = new BigDecimal(needEmptyViewWidth);
            BigDecimal emptyViewWidthD = new BigDecimal(emptyViewWidth);
            // The int 4 is BigDecimal.ROUND_HALF_UP and the scale stays 0, so 244px / 8px = 30.5
            // becomes 31 segments.
            BigDecimal viewNum = needEmptyViewWidthD.divide(emptyViewWidthD, 4);
            int num = viewNum.intValue();
            for (int i = 0; i < num; i++) {
                View emptyView = new View(context);
                LinearLayout.LayoutParams emptyViewLayoutParam = new LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 20));
                emptyViewLayoutParam.rightMargin = DisplayUtil.dip2px(context, 3);
                emptyView.setLayoutParams(emptyViewLayoutParam);
                emptyView.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
                ws_rate_ll.addView(emptyView);
            }
            ws_ratio_rl.setVisibility(View.GONE);
            return;
        }
        BigDecimal rate = new BigDecimal(wsDetailEntity.getDetail().getRate());
        // Converts the percentage to a fraction. With 30 segments and rate 62, 30 × 0.62 = 18.6
        // rounds to 19 coloured and 11 grey segments.
        BigDecimal tempRate = rate.multiply(new BigDecimal(0.01));
        BigDecimal totalWidthD = new BigDecimal(DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 120));
        int emptyViewWidth = DisplayUtil.dip2px(context, 8);
        BigDecimal emptyViewWidthD = new BigDecimal(emptyViewWidth);
        BigDecimal totalWith = totalWidthD.divide(emptyViewWidthD, 4);
        BigDecimal needShowWith = totalWith.multiply(tempRate);
        needShowWith = needShowWith.setScale(0, BigDecimal.ROUND_HALF_UP);
        int num = totalWith.intValue();
        int needViewNum = needShowWith.intValue();
        for (int i = 0; i < needViewNum; i++) { // 已达到比例部分
            View emptyView = new View(context);
            LinearLayout.LayoutParams emptyViewLayoutParam = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 20));
            emptyViewLayoutParam.rightMargin = DisplayUtil.dip2px(context, 3);
            emptyView.setLayoutParams(emptyViewLayoutParam);
            emptyView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_ratio_sleep_bg));
            ws_rate_ll.addView(emptyView);
        }
        for (int i = 0; i < num - needViewNum; i++) { // 剩余部分
            View emptyView = new View(context);
            LinearLayout.LayoutParams emptyViewLayoutParam = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 20));
            emptyViewLayoutParam.rightMargin = DisplayUtil.dip2px(context, 3);
            emptyView.setLayoutParams(emptyViewLayoutParam);
            emptyView.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
            ws_rate_ll.addView(emptyView);
        }
        ws_ratio_rl.setBackground(getResources().getDrawable(R.drawable.ws_label_bg_3));
        // Moves the rate label to the end of the coloured part; with 19 segments and 8dp steps at
        // density 1 that is 152 + 60 − 20 = 192px.
        int marginLeft = needViewNum * emptyViewWidth + DisplayUtil.dip2px(context, 60)
                - DisplayUtil.dip2px(context, 20);
        LinearLayout.LayoutParams ws_ratio_rl_params = (LinearLayout.LayoutParams) ws_ratio_rl.getLayoutParams();
        ws_ratio_rl_params.leftMargin = marginLeft;
        ws_ratio_rl.setLayoutParams(ws_ratio_rl_params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sleep_time_set_view: {
                // Opens the picker preset with the current period, each value passed through
                // StringUtils.formatTimeValue.
                sleepTimePop = new SleepTimePopwindow(context, this, StringUtils.formatTimeValue(hourValue),
                        StringUtils.formatTimeValue(minValue), StringUtils.formatTimeValue(hourtValue),
                        StringUtils.formatTimeValue(mintValue));

                sleepTimePop.showAtLocation(bracelet_base_set_main, Gravity.CENTER, 0, 0);
            }
                break;

            case R.id.ws_test_bt: { // 小憩按钮
                // Offers nap lengths from little_time_array with the previous choice checked,
                // using order code 1.
                String[] strArray = getResources().getStringArray(R.array.little_time_array);
                setTrueOrFalseDialog("我要从现在开始小憩一会", strArray, 1, littleSleepValue);
            }
                break;
            case R.id.nav_top_next_btn: {
                showSharePopWin();
                break;
            }

            case R.id.submit_value_btn:
                // Reads the picked values back from the pop window before validating; a failed
                // check returns with the new values already in the fields.
                sleepTimePop.dismiss();
                hourValue = sleepTimePop.getHourValue();
                minValue = sleepTimePop.getMinValue();
                hourtValue = sleepTimePop.getHourtValue();
                mintValue = sleepTimePop.getMintValue();
                if (!TextUtils.isEmpty(hourValue)) {
                    // Only hours are compared, start against nap start and, for a period ending the
                    // same day, end against nap end. Minutes are ignored.
                    if (Integer.parseInt(hourValue) < respiteHourValue) { // 开始时间
                        ToastUtil.show(context, "小憩时间与晚上睡眠冲突");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(hourtValue)) {
                    if (Integer.parseInt(hourtValue) < respiteHourtValue
                            && Integer.parseInt(hourValue) <= Integer.parseInt(hourtValue)) { // 结束时间
                        ToastUtil.show(context, "小憩时间与晚上睡眠冲突");
                        return;
                    }
                }

                // Here only a start hour greater than the end hour means the period ends the next
                // day; equal hours count as the same day, unlike the rule in initData.
                if (Integer.parseInt(hourValue) > Integer.parseInt(hourtValue)) {
                    if (Integer.parseInt(mintValue) < 10) {
                        if (Integer.parseInt(minValue) < 10) {
                            sleepValue = "时段 " + hourValue + ":0" + minValue + "-" + "次日 " + hourtValue + ":0"
                                    + mintValue;
                        } else {
                            sleepValue = "时段 " + hourValue + ":" + minValue + "-" + "次日 " + hourtValue + ":0"
                                    + mintValue;
                        }
                    } else {
                        if (Integer.parseInt(minValue) < 10) {
                            sleepValue = "时段 " + hourValue + ":0" + minValue + "-" + "次日 " + hourtValue + ":" + mintValue;
                        } else {
                            sleepValue = "时段 " + hourValue + ":" + minValue + "-" + "次日 " + hourtValue + ":" + mintValue;
                        }
                    }
                } else {
                    if (Integer.parseInt(mintValue) < 10) {
                        if (Integer.parseInt(minValue) < 10) {
                            sleepValue = "时段 " + hourValue + ":0" + minValue + "-" + hourtValue + ":0" + mintValue;
                        } else {
                            sleepValue = "时段 " + hourValue + ":" + minValue + "-" + hourtValue + ":0" + mintValue;
                        }
                    } else {
                        if (Integer.parseInt(minValue) < 10) {
                            sleepValue = "时段 " + hourValue + ":0" + minValue + "-" + hourtValue + ":" + mintValue;
                        } else {
                            sleepValue = "时段 " + hourValue + ":" + minValue + "-" + hourtValue + ":" + mintValue;
                        }
                    }
                }
                sleep_time_start.setText(sleepValue);

                // 保存睡眠时段设置值
                sleepSetDao.clearTable();
                sleepSetDao.insert(hourValue, minValue, hourtValue, mintValue);

                // 睡眠时段
                sleepValue = hourValue + ":" + minValue + "-" + hourtValue + ":" + mintValue;
                LogUtil.d("------sleepValue---" + sleepValue);
                setClockPos(sleepValue);
                SleepModel bleBean = new SleepModel();
                // Empty values become "0" before they are parsed into the SleepModel.
                if (TextUtils.isEmpty(hourValue)) {
                    hourValue = "0";
                }
                bleBean.setStartHour(Integer.parseInt(hourValue));
                if (TextUtils.isEmpty(minValue)) {
                    minValue = "0";
                }
                bleBean.setStartMinues(Integer.parseInt(minValue));
                if (TextUtils.isEmpty(hourtValue)) {
                    hourtValue = "0";
                }
                bleBean.setEndHour(Integer.parseInt(hourtValue));
                if (TextUtils.isEmpty(mintValue)) {
                    mintValue = "0";
                }
                bleBean.setEndMinues(Integer.parseInt(mintValue));
                // The bracelet is updated only when the static service reference is set; otherwise
                // the setting is kept only locally and on the server.
                if (MyBraceletFragment.mBluetoothLeService != null) {
                    MyBraceletFragment.mBluetoothLeService.setSleepWarn(bleBean);
                }
                // Type "2" matches the type setBraceletData reads back as a sleep period.
                getSaveBraceletData("2", sleepValue); // 睡眠时段
                break;
        }
    }

    private void getSaveBraceletData(String type, String value) {
        // A logged-in user is identified by uid, role and key; otherwise the device uuid is sent
        // as gid.
        UserLoginVo userLoginVo = mApplication.getUserLogin();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            list.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            list.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            list.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));

        } else {
            list.add(new BasicNameValuePair("gid", StringUtils.getString(Common.DEVICE_UUID)));
        }
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("value", value));
        RequestCommand.getInstance().requestSaveBraceletSetData(context, handler, list);
    }

    private int getCheckPos(String[] strArray, String str) { // 计算选中的选项
        // Returns the index of the first item equal to str; null or unmatched str gives 0.
        int pos = 0;
        for (int i = 0; i < strArray.length; i++) {
            if (strArray[i].equals(str)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void setClockPos(String sleepValue) {
        // Splits "22:30-6:30" on "-" then ":" into "22", "30", "6", "30" and stores them in a new
        // sleepSetEntity.
        String[] timeArray = sleepValue.split("-");
        if (timeArray.length > 0) {
            hourValue = timeArray[0].split(":")[0];
            minValue = timeArray[0].split(":")[1];
            hourtValue = timeArray[1].split(":")[0];
            mintValue = timeArray[1].split(":")[1];
        }

        sleepSetEntity = new DateValueEntity();
        LogUtil.d("---setClockPos]" + hourValue + ":" + minValue + ":" + hourtValue + ":" + mintValue);
        sleepSetEntity.setShour(hourValue);
        sleepSetEntity.setSminutes(minValue);
        sleepSetEntity.setEhour(hourtValue);
        sleepSetEntity.setEminutes(mintValue);
    }

    private void getShareLink(String sleepJson2) {
        // Posts the built JSON as "content" with model "4"; the resulting link arrives through
        // handler.
        UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLogin();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            list.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            list.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            list.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        }
        list.add(new BasicNameValuePair("model", model));
        list.add(new BasicNameValuePair("content", sleepJson2));
        RequestCommand.getInstance().requestBraceletShare(EnjoyApplication.getInstance().getApplicationContext(),
                handler, list);

    }

    public void getNomoValue(String sex, int age) {
        // An empty sex counts as 0. For value 0, ages 18–59 give 7–8 hours and 60–70 give 5.5–7.
        // For value 1, ages 10–15 give 7–8 and 17–39 give 5.5–7. Any other age or value leaves the
        // current bounds.
        int value = 0;
        if (!TextUtils.isEmpty(sex)) {
            value = Integer.parseInt(sex);
        }
        switch (value) {
            case 0:
                if (age >= 18 && age <= 59) {
                    nomo1 = 7;
                    nomo2 = 8;
                }
                if (age >= 60 && age <= 70) {
                    nomo1 = 5.5;
                    nomo2 = 7;
                }
                break;
            case 1:
                if (age >= 10 && age < 16) {
                    nomo1 = 7;
                    nomo2 = 8;
                }
                if (age >= 17 && age <= 39) {
                    nomo1 = 5.5;
                    nomo2 = 7;
                }
                break;
            default:
                break;
        }
    }
}
