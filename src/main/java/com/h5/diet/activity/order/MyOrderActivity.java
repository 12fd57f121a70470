/*
 * Shows the user's orders as four swipeable pages of one fragment class, each told its order state
 * through an int argument. A TabHost strip and a ViewPager are kept in step by one adapter that
 * listens to both: a tab tap moves the pager, and a swipe moves the tab. Each tab change recolours
 * the four tab labels so only the current one is white and enabled. The current tab tag is saved
 * across recreation and restored after the tabs are rebuilt.
 */
package com.h5.diet.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.fragment.tabpager.TabpagerFragment;
import com.h5.diet.model.info.TabInfo;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseFragmentActivity {

    private TabHost tabHost;
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    /**
     * Event name under which this screen registers its refresh listener with the shared event
     * manager.
     */
    public static final String REFRESH_EVENT = "myorder_ui_refresh";

    /**
     * These values are the pager positions and tab indices, and also the "num" argument passed to
     * each page, so they must match the order in which tabs are added.
     */
    public static final int TAB_OBLIGATIONS = 0;// 待付款
    public static final int TAB_RECEIPT = 1;// 待收货
    public static final int TAB_FINISHED = 2;// 已完成
    public static final int TAB_CANCELED = 3;// 已取消

    /**
     * One inflated indicator view per tab; the matching labels are restyled on every tab change.
     */
    private View obligationsIndicator, receiptIndicator, finishedIndicator, canceledIndicator;
    private TextView obligationsLabel, receiptLabel, finishedLabel, canceledLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before registerRefreshListener and setupTabs, because
        // setupTabs looks up the TabHost and ViewPager by id.
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.myorder_activity_layout);
        registerRefreshListener();
        setupTabs(savedInstanceState);
    }

    /**
     * 注册刷新事件
     */
    private void registerRefreshListener() {
        mEventManager.addListener(REFRESH_EVENT, new OrderRefreshListener(this));
    }

    private void setupTabs(Bundle savedInstanceState) {
        setTitleName("我的订单");
        tabHost = (TabHost) findViewById(R.id.mypage_tabhost);
        // A TabHost found by id must have setup() called before any tab is added.
        tabHost.setup();
        viewPager = (ViewPager) findViewById(R.id.mypage_pager);
        // The adapter is created before any tab is added, so every tab added later reaches its
        // list and the pager's page count.
        pagerAdapter = new TabPagerAdapter(this, tabHost, viewPager);
        /************************************************** 待付款 **************************************************/
        obligationsIndicator = LayoutInflater.from(this).inflate(R.layout.tabwidget_layout, null);
        obligationsLabel = (TextView) obligationsIndicator.findViewById(R.id.tabwidget_tv);
        // The first tab starts as the selected one, so only its label is enabled and white here;
        // the other labels keep the layout's default colour until the first tab change.
        obligationsLabel.setEnabled(true);
        /************************************************** 待收货 **************************************************/
        receiptIndicator = LayoutInflater.from(this).inflate(R.layout.tabwidget_layout, null);
        receiptLabel = (TextView) receiptIndicator.findViewById(R.id.tabwidget_tv);
        receiptLabel.setEnabled(false);
        /************************************************** 已完成 **************************************************/
        finishedIndicator = LayoutInflater.from(this).inflate(R.layout.tabwidget_layout, null);
        finishedLabel = (TextView) finishedIndicator.findViewById(R.id.tabwidget_tv);
        finishedLabel.setEnabled(false);
        /************************************************** 已取消 **************************************************/
        canceledIndicator = LayoutInflater.from(this).inflate(R.layout.tabwidget_layout, null);
        canceledLabel = (TextView) canceledIndicator.findViewById(R.id.tabwidget_tv);
        canceledLabel.setEnabled(false);

        obligationsLabel.setText("待付款");
        obligationsLabel.setTextColor(getResources().getColor(R.color.white));
        receiptLabel.setText("待收货");
        finishedLabel.setText("已完成");
        canceledLabel.setText("已取消");

        Bundle b1 = new Bundle();
        b1.putInt("num", TAB_OBLIGATIONS);
        // Tabs are added in the order of the TAB_ constants, so tab index, pager position and the
        // "num" argument line up: for example, the third tab added has index 2, is page 2 and gets
        // num 2.
        pagerAdapter.addTab(tabHost.newTabSpec("obligations").setIndicator(obligationsIndicator), TabpagerFragment.class, b1);

        Bundle b2 = new Bundle();
        b2.putInt("num", TAB_RECEIPT);
        pagerAdapter.addTab(tabHost.newTabSpec("receiptOfGoods").setIndicator(receiptIndicator), TabpagerFragment.class, b2);

        Bundle b3 = new Bundle();
        b3.putInt("num", TAB_FINISHED);
        pagerAdapter.addTab(tabHost.newTabSpec("finished").setIndicator(finishedIndicator), TabpagerFragment.class, b3);

        Bundle b4 = new Bundle();
        b4.putInt("num", TAB_CANCELED);
        pagerAdapter.addTab(tabHost.newTabSpec("canceled").setIndicator(canceledIndicator), TabpagerFragment.class, b4);

        if (savedInstanceState != null) {
            // Selecting the saved tag fires onTabChanged, which moves the pager and restyles the
            // labels.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tag is stored rather than the index; setupTabs looks it up again after the tabs are
        // rebuilt.
        outState.putString("tab", tabHost.getCurrentTabTag());
    }

    /**
     * TabHost needs content for every tab, but the real pages live in the ViewPager. Each tab
     * therefore gets an empty view with a minimum size of zero.
     */
    private class EmptyTabContentFactory implements TabHost.TabContentFactory {

        private Context context;

        public EmptyTabContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumHeight(0);
            v.setMinimumWidth(0);
            return v;
        }
    }

    /**
     * Serves one fragment per added tab and keeps the TabHost and ViewPager on the same position
     * in both directions.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

        private Context context;
        private TabHost tabHost;
        private ViewPager viewPager;
        /**
         * One entry per tab, in add order; a list index is both the tab index and the pager
         * position.
         */
        private ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

        public TabPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager viewPager) {
            super(activity.getSupportFragmentManager());
            context = activity;
            this.tabHost = tabHost;
            this.viewPager = viewPager;
            // 保留当前页两侧各3个子Fragment
            this.viewPager.setOffscreenPageLimit(3);
            this.tabHost.setOnTabChangedListener(this);
            this.viewPager.setAdapter(this);
            this.viewPager.setOnPageChangeListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
            // Gives the tab the empty placeholder content before it is registered with the
            // TabHost.
            tabSpec.setContent(new EmptyTabContentFactory(context));
            String tag = tabSpec.getTag();
            TabInfo info = new TabInfo(tag, clss, args);
            tabInfos.add(info);
            tabHost.addTab(tabSpec);
            // Tells the pager that the page count from getCount has grown by one.
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo tabInfo = tabInfos.get(position);
            // Builds the page from the stored class name and arguments. FragmentPagerAdapter only
            // calls this when it has no fragment yet for that position.
            return Fragment.instantiate(context, tabInfo.getClss().getName(), tabInfo.getArgs());
        }

        @Override
        public void onTabChanged(String tabId) {
            int position = tabHost.getCurrentTab();
            // Switches the page without animation. If the page changes, onPageSelected calls back
            // into the TabHost. The TabHost is already on that tab, so the round trip ends there.
            viewPager.setCurrentItem(position, false);
            // Whichever tab is current gets white text and is enabled; the other three get black
            // text and are disabled. For example, tapping the cancelled tab gives position 3,
            // which falls to the last branch. A position outside 0 to 3 leaves the labels as they
            // were.
            if (position == TAB_OBLIGATIONS) {
                obligationsLabel.setText("待付款");
                obligationsLabel.setTextColor(getResources().getColor(R.color.white));
                obligationsLabel.setEnabled(true);

                receiptLabel.setText("待收货");
                receiptLabel.setTextColor(getResources().getColor(R.color.black));
                receiptLabel.setEnabled(false);

                finishedLabel.setText("已完成");
                finishedLabel.setTextColor(getResources().getColor(R.color.black));
                finishedLabel.setEnabled(false);

                canceledLabel.setText("已取消");
                canceledLabel.setTextColor(getResources().getColor(R.color.black));
                canceledLabel.setEnabled(false);

            } else if (position == TAB_RECEIPT) {
                receiptLabel.setText("待收货");
                receiptLabel.setTextColor(getResources().getColor(R.color.white));
                receiptLabel.setEnabled(true);

                obligationsLabel.setText("待付款");
                obligationsLabel.setTextColor(getResources().getColor(R.color.black));
                obligationsLabel.setEnabled(false);

                finishedLabel.setText("已完成");
                finishedLabel.setTextColor(getResources().getColor(R.color.black));
                finishedLabel.setEnabled(false);

                canceledLabel.setText("已取消");
                canceledLabel.setTextColor(getResources().getColor(R.color.black));
                canceledLabel.setEnabled(false);
            } else if (position == TAB_FINISHED) {
                finishedLabel.setText("已完成");
                finishedLabel.setTextColor(getResources().getColor(R.color.white));
                finishedLabel.setEnabled(true);

                obligationsLabel.setText("待付款");
                obligationsLabel.setTextColor(getResources().getColor(R.color.black));
                obligationsLabel.setEnabled(false);

                receiptLabel.setText("待收货");
                receiptLabel.setTextColor(getResources().getColor(R.color.black));
                receiptLabel.setEnabled(false);

                canceledLabel.setText("已取消");
                canceledLabel.setTextColor(getResources().getColor(R.color.black));
                canceledLabel.setEnabled(false);
            } else if (position == TAB_CANCELED) {
                canceledLabel.setText("已取消");
                canceledLabel.setTextColor(getResources().getColor(R.color.white));
                canceledLabel.setEnabled(true);

                obligationsLabel.setText("待付款");
                obligationsLabel.setTextColor(getResources().getColor(R.color.black));
                obligationsLabel.setEnabled(false);

                receiptLabel.setText("待收货");
                receiptLabel.setTextColor(getResources().getColor(R.color.black));
                receiptLabel.setEnabled(false);

                finishedLabel.setText("已完成");
                finishedLabel.setTextColor(getResources().getColor(R.color.black));
                finishedLabel.setEnabled(false);
            }
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        /**
         * Required by the listener interface; scroll progress is not used.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int position) {
            // Blocks focus from moving into the tab indicators while the tab is switched after a
            // swipe, then restores the widget's earlier focus setting.
            TabWidget widget = tabHost.getTabWidget();
            int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // This fires onTabChanged, which restyles the labels; the matching setCurrentItem does
            // nothing because the pager is already on that page.
            tabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
        }

    }

}
