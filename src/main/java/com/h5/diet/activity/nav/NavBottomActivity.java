/*
 * Hosts the app's four main pages as embedded child activities inside a ViewPager, with a bottom
 * bar of four tabs whose icons follow the selected page. onCreate builds the tab table and starts
 * one child per tab through a LocalActivityManager under the ids "1" to "4" (tab index plus one).
 * It hands the children's decor views to PageAdapter. Taps go through showTab and swipes through
 * TabPageChangeListener, and both restart the target child and update the icons, while
 * dispatchScreenState sends known child types a cover or uncover call. The activity also shows a
 * one-time home advert, clears notifications on a push broadcast, and turns camera, gallery and
 * crop results into an avatar upload, forwarding results to the fourth page while it is the
 * current tab.
 */
package com.h5.diet.activity.nav;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.encyclopedias.EncyActivity;
import com.h5.diet.activity.encyclopedias.EncyclopediasActivity;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.NavBCPActivity;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.model.info.ButtonInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.GuideAdvertisementView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NavBottomActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; it is true between this activity's onResume and
     * onPause.
     */
    public static boolean resumed = false;
    /**
     * Becomes true only in showAdvert, and until then loadHomeAdvert requests the advert again on
     * every resume.
     */
    boolean advertShown;
    // 全局context
    private Context appContext;
    private Resources resources;
    EnjoyApplication app;
    private UserLoginVo user;

    /**
     * Hosts the tab pages as embedded activities keyed by the strings "1" to "4"; onCreate,
     * onResume, onStop and onDestroy forward the matching lifecycle calls to it.
     */
    protected LocalActivityManager activityManager = null;
    private ViewPager pager;
    private PageAdapter pagerAdapter = null;
    private ImageView homeIcon;
    private ImageView eatPlanIcon;
    private ImageView toolsIcon;
    private ImageView braceletIcon;
    private LinearLayout homeLayout;
    private LinearLayout eatPlanLayout;
    private LinearLayout toolsLayout;
    private LinearLayout braceletLayout;
    /**
     * Filled once by buildButtonInfos; its order fixes each tab's index, its child activity class
     * and the id (index plus one) used with activityManager.
     */
    private List<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
    /**
     * Holds one decor view per tab in button order; the current PageAdapter reads this same list,
     * and setupPager replaces the list and the adapter together.
     */
    private List<View> pageViews;
    private Intent intent;
    private MessageReceiver messageReceiver;

    /** The id of the currently selected page */
    int selectedIndex = 0;
    /**
     * Tab last switched to through showTab, or the start tab; swipes change selectedIndex but not
     * this field, and onResume, onActivityResult and selectTab read it to address child
     * activities.
     */
    private int currentTab = 0;

    /**
     * Set when selectTab is called with index 2 and never cleared in this class.
     */
    private boolean encyOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debug("nav--bottom--time:" + System.currentTimeMillis());
        super.onCreate(savedInstanceState);

        // Restores the tab index that onSaveInstanceState wrote as a string.
        if (savedInstanceState != null) {
            String value = savedInstanceState.getString("index");
            selectedIndex = StringUtils.toInt(value);
        }

        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_nav_bottom);
        appContext = getApplicationContext();
        resources = getResources();
        app = (EnjoyApplication) getApplication();
        user = app.getUserLogin();
        pager = (ViewPager) findViewById(R.id.nav_stage_vPager);
        // In single mode the manager keeps only one child resumed at a time; dispatchCreate passes
        // the saved state on before setupPager starts any child.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);

        intent = getIntent();
        // When an intent is present its index extra replaces any restored index, and a logged-in
        // user is sent to tab 3 whatever the extra says.
        if (intent != null) {
            selectedIndex = StringUtils.toInt(intent.getStringExtra("index"));
            if(user != null && app.isLogin()) {
                selectedIndex = 3;// 有帐号，跳转到个人中心
            }
            // currentTab starts equal to the selected tab, so a first showTab call for this same
            // tab does nothing.
            currentTab = selectedIndex;
        }

        // Order matters: buildButtonInfos reads resources set above, setupPager loops over the
        // buttons it adds, and updateTabIcons needs the icons found by initViews and returns early
        // while buttons is empty.
        initViews();
        buildButtonInfos();

        setupPager();

        // 更新选项卡图标
        updateTabIcons(selectedIndex);

        // Guards setCurrentItem against an index beyond the pages built, for example an index of
        // 7.
        if(pageViews != null && pageViews.size() > selectedIndex) {
            // 切换选项卡
            pager.setCurrentItem(selectedIndex);

        }
        // Attached after the first selection, so swipes keep the icons and selectedIndex in step.
        pager.setOnPageChangeListener(new TabPageChangeListener());

        /**注册消息推送广播接收器**/
        registerMessageReceiver();
    }

    /**
     * Finds the four tab icons and their layouts, routes taps on all four layouts to one shared
     * listener, and registers named events with the event manager, each listener being given this
     * activity.
     */
    private void initViews() {
        showTitle(false);
        homeIcon = (ImageView) findViewById(R.id.nav_home_iv);
        eatPlanIcon = (ImageView) findViewById(R.id.nav_eat_plan_iv);
        toolsIcon = (ImageView) findViewById(R.id.nav_tools_iv);
        braceletIcon = (ImageView) findViewById(R.id.nav_bracelet_iv);

        homeLayout = (LinearLayout)findViewById(R.id.nav_home_ll);
        eatPlanLayout = (LinearLayout)findViewById(R.id.nav_eat_plan_ll);
        toolsLayout = (LinearLayout)findViewById(R.id.nav_tools_ll);
        braceletLayout = (LinearLayout)findViewById(R.id.nav_bracelet_ll);

        homeLayout.setOnClickListener(tabClickListener);
        eatPlanLayout.setOnClickListener(tabClickListener);
        toolsLayout.setOnClickListener(tabClickListener);
        braceletLayout.setOnClickListener(tabClickListener);

        // 添加自定义监听
        mEventManager.addListener("boottom_page_refresh", new BottomRefreshListener(this));
        mEventManager.addListener("event_more", new EatPlanSwitchListener(this));
        mEventManager.addListener("ency_more", new ToolsSwitchListener(this));
        mEventManager.addListener("refresh_index", new IndexIntentListener(this));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a string because onCreate reads it back with getString and StringUtils.toInt.
        if(outState != null) {
            outState.putString("index", "" + selectedIndex);
        }
    }

    /**
     * 选中指定的选项卡
     *
     * @param index
     *            选项卡索引
     */
    public void selectTab(int index) {
        // 更新当前选中项的索引
        selectedIndex = index;
        // showTab does nothing when index already equals currentTab, but the cover call below
        // still goes to that tab's child.
        showTab(index);

        // After showTab, currentTab equals index whenever index was in range, so this usually
        // targets the child just selected.
        dispatchScreenState(currentTab + 1, true);

        if(index == 2){
            encyOpened = true;
        }
    }

    /** 其他页面切换选项卡用（同 selectTab） */
    public void setCurrentTab(int index) {
        selectTab(index);
    }

    /**
     * 切换到指定的选项卡并重新加载其页面
     *
     * @param tabIndex
     *            选项卡索引
     */
    public void showTab(int tabIndex) {
        // Only a change of tab does anything; repeated selections of the current tab are ignored.
        if(currentTab != tabIndex) {

            // An out-of-range index skips the page rebuild and leaves currentTab unchanged, yet
            // still reaches the icon and dispatch calls below, where updateTabIcons returns early.
            if (tabIndex < buttons.size()) {
                // 防止数组越界

                if(tabIndex == 0) {
                    // Tab 0 also sends a home refresh event before its page is restarted.
                    mEventManager.sendEvent("home_page_refresh", (Intent)null);
                }

                // Activity源
                ButtonInfo info = buttons.get(tabIndex);
                currentTab = tabIndex;

                // Unlike setupPager and onPageSelected, this bundle carries the child name as
                // typeName and has no index entry.
                Bundle buddle = new Bundle();
                buddle.putString("typeName", info.getChildName());
                Intent intent = new Intent(getApplicationContext(), info.getCls());
                intent.putExtra("type", buddle);

                // Asks the manager to start the child for id tabIndex+1 with the new intent, puts
                // the window's view into the page list, then rebinds the adapter and scrolls the
                // pager to it.
                pageViews.set(tabIndex, startTabActivity("" + (tabIndex + 1), intent));
                pagerAdapter.notifyDataSetChanged();
                pager.setCurrentItem(tabIndex);
            }

            updateTabIcons(tabIndex);
            // With the tab in range, currentTab now equals tabIndex, so both calls reach the same
            // child: first with cover false, then with cover true. Example: showTab(2) from tab 0
            // reaches id "3", a MealPlanMainActivity, which gets refreshIfStale and then
            // onPageRefresh.
            dispatchScreenState(tabIndex + 1, false);
            dispatchScreenState(currentTab + 1, true);
        }
    }

    /**
     * 更新选项卡的图片
     *
     * @param index
     *            选项卡索引
     */
    private void updateTabIcons(int index) {
        // Returns when the index is beyond the tab table; each case sets the plain drawable on one
        // icon and the _hui variant on the other three. Index 1 marks toolsIcon and index 2 marks
        // eatPlanIcon, not the other way round.
        if(index >= buttons.size()) return;
        ButtonInfo info = buttons.get(index);
        if (info == null) {
            return;
        }
        switch (index) {
        case 0:
            homeIcon.setBackgroundResource(R.drawable.dbtb_biechipang);
            eatPlanIcon.setBackgroundResource(R.drawable.dbtb_tikongcan_hui);
            toolsIcon.setBackgroundResource(R.drawable.dbtb_shoubaike_hui);
            braceletIcon.setBackgroundResource(R.drawable.dbtb_wode_hui);
            break;

        case 1:
            homeIcon.setBackgroundResource(R.drawable.dbtb_biechipang_hui);
            eatPlanIcon.setBackgroundResource(R.drawable.dbtb_tikongcan_hui);
            toolsIcon.setBackgroundResource(R.drawable.dbtb_shoubaike);
            braceletIcon.setBackgroundResource(R.drawable.dbtb_wode_hui);
            break;

        case 2:
            homeIcon.setBackgroundResource(R.drawable.dbtb_biechipang_hui);
            eatPlanIcon.setBackgroundResource(R.drawable.dbtb_tikongcan);
            toolsIcon.setBackgroundResource(R.drawable.dbtb_shoubaike_hui);
            braceletIcon.setBackgroundResource(R.drawable.dbtb_wode_hui);
            break;

        case 3:
            homeIcon.setBackgroundResource(R.drawable.dbtb_biechipang_hui);
            eatPlanIcon.setBackgroundResource(R.drawable.dbtb_tikongcan_hui);
            toolsIcon.setBackgroundResource(R.drawable.dbtb_shoubaike_hui);
            braceletIcon.setBackgroundResource(R.drawable.dbtb_wode);
            break;

        default:
            break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only stores the new intent; the tab does not change, since onCreate is the only place
        // that reads the index extra.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        LogUtil.debug("nav--bottom--resume--time:" + System.currentTimeMillis());
        resumed = true;
        super.onResume();
        app.setCurrentActivity(this);
        // Sends the cover-false call to the current tab's child on each return to the foreground.
        dispatchScreenState(currentTab + 1, false);
        LogUtil.debug("nav bottom onresume", "current id:" + activityManager.getCurrentId() + ",name:" + activityManager.getCurrentActivity().getComponentName());
        // Scrolls the pager back to selectedIndex, which can differ from currentTab after a swipe.
        if(pageViews != null && pageViews.size() > selectedIndex) {
            pager.setCurrentItem(selectedIndex);
        }
        loadHomeAdvert(); // 首页广告
        // Resumes the embedded children last, after the pager position and the advert request are
        // set.
        activityManager.dispatchResume();
    }

    /**
     * Destroys every child and rebuilds all four pages with a fresh adapter, then reselects
     * selectedIndex.
     */
    final void resetPages() {

        if(activityManager != null) {
            activityManager.removeAllActivities();
            setupPager();
            updateTabIcons(selectedIndex);
            if(pageViews != null && pageViews.size() > selectedIndex) {
                pager.setCurrentItem(selectedIndex);
            }
        }
    }

    /**
     * Same rebuild as resetPages but for a given index; selectedIndex and currentTab stay as they
     * were, so a later onResume scrolls back to selectedIndex.
     */
    private void resetPagesAt(int index) {
        if(activityManager != null) {
            activityManager.removeAllActivities();
            setupPager();
            updateTabIcons(index);
            if(pageViews != null && pageViews.size() > index) {
                pager.setCurrentItem(index);
            }
        }
    }

    /**
     * Looks up the child by id, so index here is the tab index plus one; ids with no running child
     * and child types not listed are ignored. Cover true maps to goneOnScreen, onDataLoaded or
     * onPageRefresh, and cover false to invisibleOnScreen, onDataReset or refreshIfStale,
     * depending on the type.
     */
    private void dispatchScreenState(int index, boolean cover) {
        if(activityManager != null) {
            Activity activity = activityManager.getActivity(""+index);
            if(activity != null) {
                if(activity instanceof NavBCPActivity) {
                    if(cover) {
                        ((NavBCPActivity)activity).goneOnScreen();
                    } else {
                        ((NavBCPActivity)activity).invisibleOnScreen();
                    }
                } else if(activity instanceof EncyActivity) {
                    if(cover) {
                        ((EncyActivity)activity).onDataLoaded();
                    } else {
                        ((EncyActivity)activity).onDataReset();
                    }
                } else if(activity instanceof MealPlanMainActivity) {
                    if(cover) {
                        ((MealPlanMainActivity)activity).onPageRefresh();
                    } else {
                        ((MealPlanMainActivity)activity).refreshIfStale();
                    }
                } else if(activity instanceof MyAndFamilyMainFragment) {
                    if(cover) {
                        ((MyAndFamilyMainFragment)activity).goneOnScreen();
                    } else {
                        ((MyAndFamilyMainFragment)activity).invisibleOnScreen();
                    }
                }

            }
        }
    }

    /**
     * Builds the four tabs in index order: 0 NavBCPActivity, 1 EncyclopediasActivity, 2
     * MealPlanMainActivity, 3 MyAndFamilyMainFragment; the first number of each is its sort value,
     * passed to children as the index extra. A second call would append another four entries.
     */
    private void buildButtonInfos() {

        ButtonInfo info = new ButtonInfo(1, "首页", "别吃胖", R.drawable.nav_hone_icon,
                NavBCPActivity.class);
        buttons.add(info);
        info = new ButtonInfo(2, resources.getString(R.string.press_it_off),
                resources.getString(R.string.press_it_off),
                    R.drawable.nav_bottom_press_btn,
                    EncyclopediasActivity.class);
        buttons.add(info);
        info = new ButtonInfo(3, resources.getString(R.string.nav_eat_plan),
                resources.getString(R.string.nav_eat_plan),
                    R.drawable.nav_eat_plan_icon,
                    MealPlanMainActivity.class);
        buttons.add(info);
        info = new ButtonInfo(4, resources.getString(R.string.bottom_bracelet_title),
                resources.getString(R.string.bottom_bracelet_title),
                R.drawable.nav_bottom_bracelet_item_selector,
                MyAndFamilyMainFragment.class);
        buttons.add(info);
    }

    /**
     * Sets up the main content.
     */
    private void setupPager() {
        // Each call starts from a new list and adapter, so pages from an earlier build are
        // dropped.
        pageViews = new ArrayList<View>();
        pagerAdapter = new PageAdapter(pageViews);
        ButtonInfo info = null;
        for (int i = 0; i < buttons.size(); i++) {
            info = buttons.get(i);
            // Key i+1 is the id that dispatchScreenState, showTab and onActivityResult later use
            // to find this child.
            String key = "" + (i + 1);
            Bundle buddle = new Bundle();
            buddle.putString("index", info.getSort() + "");
            buddle.putString("typeName", info.getName());
            Intent intent = new Intent(getApplicationContext(), info.getCls());
            intent.putExtra("type", buddle);
            pageViews.add(startTabActivity(key, intent));
        }
        // 加载中间页的时候缓存两边页
        pager.setOffscreenPageLimit(2);
        // With four pages and a limit of two, tab 1 or 2 keeps every page attached, while tab 0
        // keeps tabs 1 and 2 and lets tab 3 be destroyed.
        pager.setAdapter(pagerAdapter);
    }


    /**
     * 在本地Activity管理器中启动页面，返回其视图
     *
     * @param id
     *            页面标识
     * @param intent
     *            要启动的Activity
     * @return 页面的视图，启动失败时为null
     */
    private View startTabActivity(String id, Intent intent) {
        // Starting again with an existing id lets the manager decide whether to reuse or recreate
        // that child; either way the returned window's decor view becomes the page.
        Window win = activityManager.startActivity(id, intent);
        return win != null ? win.getDecorView() : null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();

    }

    @Override
    protected void onStop() {
        // Always sends the cover-true call to id "1", the home child, whichever tab is showing.
        dispatchScreenState(1, true);
        super.onStop();
        // Children are stopped after this activity's own onStop.
        activityManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        if (messageReceiver != null) {
            // Pairs with registerMessageReceiver, which onCreate calls.
            unregisterReceiver(messageReceiver);
        }
        super.onDestroy();
        activityManager.saveInstanceState();
        // Passing true also finishes every hosted child.
        activityManager.dispatchDestroy(true);
    }

    /* 页面适配器 */
    public class PageAdapter extends PagerAdapter {
        /**
         * Same list object as pageViews at construction, so setting an entry there changes what
         * this adapter serves.
         */
        public List<View> views;

        public PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {}

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Adds the stored view to the pager and returns that same view as the item key, which
         * isViewFromObject matches by identity and destroyItem removes.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {}

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View container) {}
    }

    /**
     * 切换页面适配器，默认执行刷新操作
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        /**
         * Resumes the manager's children first; then, for a position inside the tab table, it
         * updates selectedIndex and the icons and restarts that tab's child with the same extras
         * setupPager used. currentTab is left unchanged here.
         */
        @Override
        public void onPageSelected(int position) {

            activityManager.dispatchResume();

            // The loop only locates position; a position outside the table changes nothing.
            for (int i = 0; i <= buttons.size()-1; i++) {
                if (i == position) {
                    selectedIndex = i;
                    updateTabIcons(selectedIndex);
                    ButtonInfo info = buttons.get(i);

                    Bundle buddle = new Bundle();
                    buddle.putString("index", "" + info.getSort());
                    buddle.putString("typeName", info.getName());
                    Intent intent = new Intent(NavBottomActivity.this, info.getCls());
                    intent.putExtra("type", buddle);
                    pageViews.set(i, startTabActivity("" + (i + 1), intent));
                    pagerAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**页卡点击事件**/
    View.OnClickListener tabClickListener = new BottomNavClickListener(this);


    /**
     * Requests the home advert on each resume until one has been shown; HomeAdvertHandler receives
     * the response with this activity and the application context.
     */
    private void loadHomeAdvert() {
        if(!advertShown) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", "2"));
            params.add(new BasicNameValuePair("platform", "1"));
            RequestCommand.getInstance().requestHomeAdvert(appContext,
                    new HomeAdvertHandler(NavBottomActivity.this, appContext), params);
        }
    }

    /**
     * Shows the adverts in a popup centred over homeLayout and marks the advert as shown, which
     * stops further requests.
     */
    void showAdvert(List<GuideAdvertisementView.AdvertisementInfo> adverts) {
        GuideAdvertisementView popup = new GuideAdvertisementView(appContext, adverts);
        popup.setOnitemClickListener(new AdvertBottomClickListener(this, adverts, popup));
        popup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
        advertShown = true;
    }

    /**
     * 消息推送广播接收器，收到消息时清除通知
     *
     */
    public class MessageReceiver extends BroadcastReceiver {
        public MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
                // Cancels every notification this app has posted, whatever the broadcast carried.
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancelAll();// 清除所有的收到的通知
        }
    }

    /**
     * 注册消息推送接收器
     *
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts; the receiver stays registered from onCreate
        // until onDestroy.
        filter.setPriority(1000);
        filter.addAction("com.h5.diet.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While tab 3 is current, every result goes to child "4" through its
        // handlerActivityResult, and the cases below never run.
        if(currentTab == 3) {
            ((BaseActivity)activityManager.getActivity("" + (currentTab + 1))).handlerActivityResult(requestCode, resultCode, data);
        } else {
            // Cancelled or failed results are ignored.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // 拍照获取图片
                    case 1: {
                        // Request 1 is camera capture into a file named from Common.imageTime. A
                        // missing or empty file means nothing was captured, so cropping is
                        // skipped.
                        String fileName = ImageFileUtils.getFilePath(
                                "icon" + StringUtils.asString(Common.imageTime));
                        File file = new File(fileName);
                        if(file.exists() && file.length() > 0) {
                            Uri uri = Uri.fromFile(file);
                            LogUtil.debug(TAG, "onActivityResult -- 1----" + uri);
                            ImageCropper.startCrop(NavBottomActivity.this, uri);
                            System.gc();
                        }
                        break;
                    }
                    // 从相册中获取图片
                    case 2:
                        // A missing result intent ends the method without cropping.
                        if (data == null) {
                            LogUtil.debug(TAG, "onActivityResult -- 2----" + "intent- null");
                            return;
                        }
                        LogUtil.debug(TAG, "onActivityResult -- 2----" + data.getData());
                        if (data.getData() != null) {
                            Uri uri;
                            try {
                                // Resolves the picked content URI to a file path through the
                                // MediaStore DATA column; any exception on the way falls back to
                                // cropping the URI as returned.
                                Uri photoUri = Uri.parse(data.getData().toString());
                                Cursor cursor = managedQuery(photoUri,
                                        new String[]{MediaStore.Images.Media.DATA}, null,
                                        null, null);
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                String img_path = cursor.getString(column_index);
                                uri = Uri.fromFile(new File(img_path));
                            } catch (Exception e) {
                                uri = data.getData();
                            }
                            ImageCropper.startCrop(NavBottomActivity.this, uri);
                        }
                        break;
                    // 裁剪图片
                    case 3:
                        if(data != null) {
                            // The crop result arrives as a Bitmap in the data extra; it is saved
                            // to a file named from the current time in milliseconds, recycled once
                            // saved, and that file is uploaded. Any exception is only printed.
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                LogUtil.debug(TAG, "上传extras != null");
                                try {
                                    // 初始Bitmap
                                    Bitmap bitmap = (Bitmap) extras.getParcelable("data");

                                    // 保存裁剪后的图片
                                    String fileName = ImageFileUtils.saveBitmap(System.currentTimeMillis() + "", bitmap);
                                    if(bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    LogUtil.debug(TAG, "上传2:" + fileName);
                                    // 发送请求上传头像至服务器
                                    uploadUserHead(fileName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                LogUtil.debug(TAG, "上传2：uri == null");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /** 上传 */
    HttpHandler uploadHandler = new AvatarUploadHandler(this, this);

    /**
     * 发送请求上传头像
     */
    private void uploadUserHead(String fileName) {
        // Adds the uid, role and key only when a user is logged in; otherwise the upload is sent
        // with an empty parameter list.
        UserLoginVo loginUser = EnjoyApplication.getInstance().getUserLogin();
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        if (loginUser != null) {
            param.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
            param.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
            param.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
        }
        uploadHandler.setShow(false);
        RequestCommand.getInstance().requestUploadUserHead(getApplicationContext(), uploadHandler, fileName, param);
    }
}
