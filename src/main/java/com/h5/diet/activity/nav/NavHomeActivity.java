/*
 * Fragment for the home tab. onCreateView inflates the layout, looks up its views and fires the
 * curve and question requests, then either renders the home data cached on the application or
 * fetches it. The curve, question, home-page and user-detail requests share one
 * NavHomeResponseHandler, and each sets that handler's progress flag through setShow before
 * sending. showTimeslotDishes turns navHomeInfo into the timeslot icon, up to two rows of three
 * dishes and the article grid. onClick handles answering a question, opening the rules page and
 * showing the login dialog, while pageStart and pageEnd pair analytics calls and schedule a
 * delayed refresh.
 */
package com.h5.diet.activity.nav;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Prefs;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.AppInfoUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.model.entity.ArticalEntity;
import com.h5.diet.model.entity.HomeUserInfo;
import com.h5.diet.model.entity.MealPlanItemEntity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.GuideAdvertisementView;
import com.h5.diet.view.MGridView;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NavHomeActivity extends BaseFragment implements View.OnClickListener{

	
	private UserLoginVo userLoginVo;
	private LoginDialog loginDialog;
	UserDetailInfoVo userDetailInfo;
	/**
	 * Package-visible, unlike most fields here. showTimeslotDishes dereferences it without a null
	 * check, so it must be set before that call, for example from the application cache in
	 * onCreateView.
	 */
	NavHomeInfo navHomeInfo;
	private View rootView;
	private MGridView hotGrid;
	
	
	TextView bmiText;
	
	/**
	 * The two answer buttons. Each button's content description must hold the question id and the
	 * answer separated by a comma, which onClick splits and submits.
	 */
	View askTrueView,askFalseView;
	/*
	 * 提问的问题
	 */
	TextView askQuestionText;
	private View viewRulesView;
	
	ImageView girlImage;
	/**
	 * 回答的标志
	 */
	TextView answerTagText;
	
	

	private ImageView timeIcon;
	

	float dishRatio;

	
	/**
	 * Set to true in onClick just before a user's answer is submitted; the question fetch made
	 * from onCreateView leaves it unchanged.
	 */
	boolean answering;
	
	
	EnjoyApplication app;
	CommandResult command;
	private LinearLayout homeMainLayout,dishLayout;
	private RoundImageView avatarImage;
	private TextView timeslotText;
	private NetworkImageView  beforeDishImageOne,beforeDishImageTwo,beforeDishImageThree;
	private TextView beforeDishNameOne,beforeDishNameTwo,beforeDishNameThree,beforeDishText;
	private ImageView startTopOne,startTopTwo,startTopThree;
	private ImageView startBottomOne,startBottomTwo,startBottomThree;
	private NetworkImageView afterDishTwoImage;
	private NetworkImageView afterDishThreeImage;
	private TextView afterDishNameOneText,afterDishNameTwoText,afterDishNameThreeText;
	private static final String VALUE_ONE="32",VALUE_TWO="18.2",VALUE_THREE="23";
	private NetworkImageView afterDishOneImage;
	private LinearLayout dishAfterLayout;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.activity_home_layout, container,false);
		app  =EnjoyApplication.getInstance();
		// Every request method passes this context on, and initViews reads it through
		// initLoginDialog, so it must be assigned before initViews runs.
		context=getActivity().getApplicationContext();
		initViews(rootView);
		/*获取曲线*/
		requestGraphy();
		
		/*获取问题*/
		submitAnswer("","");
		
		/*获取首页的数据*/
		if(app!=null){
			navHomeInfo = app.getNavHomeInfo();
			// The cached page is reused only when it exists and has a non-empty current term;
			// otherwise it is fetched again.
			if(navHomeInfo ==null || StringUtils.isEmpty(navHomeInfo.getCurrentTerm())){
				requestHomePage();
			}else{
				showTimeslotDishes();
			}
		}else{
			requestHomePage();
		}
		
		return rootView;
	}


    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	private void initViews(View view) {
		showTitle(false);
		homeMainLayout = (LinearLayout) view.findViewById(R.id.home_main_layout);
		
		dishAfterLayout = (LinearLayout) view.findViewById(R.id.dish_after_layout);
		
		beforeDishText = (TextView) view.findViewById(R.id.before_dish_txt);
		
		
		
		askQuestionText = (TextView) view.findViewById(R.id.tv_home_ask_question);
		viewRulesView = view.findViewById(R.id.tv_view_rules);
		bmiText = (TextView) view.findViewById(R.id.tv_home_bmi);
		askTrueView = view.findViewById(R.id.tv_home_ask_true);
		askFalseView = view.findViewById(R.id.tv_home_ask_false);
		girlImage = (ImageView) view.findViewById(R.id.iv_girl);
		answerTagText = (TextView) view.findViewById(R.id.tv_answer_tag);
		
		askTrueView.setOnClickListener(this);
		askFalseView.setOnClickListener(this);
		viewRulesView.setOnClickListener(this);
		
		initLoginDialog();
		
		// Passes the rootView field, which is the same view just handed to initViews.
		bindViews(rootView);
		
		// Registers a new HomeRefreshCallback for the home_page_refresh event each time the views
		// are created.
		mEventManager.addListener("home_page_refresh", new HomeRefreshCallback(this));
		
		
	}





	private void bindViews(View view) {
		timeIcon = (ImageView) view.findViewById(R.id.iv_time_icon);
		timeslotText = (TextView) view.findViewById(R.id.home_after_dish_kind_txt);
		beforeDishImageOne = (NetworkImageView) view.findViewById(R.id.before_dish_one_img);
		startTopOne = (ImageView) view.findViewById(R.id.iv_start_top_one);
		beforeDishImageTwo = (NetworkImageView) view.findViewById(R.id.before_dish_two_img);
		startTopTwo = (ImageView) view.findViewById(R.id.iv_start_top_two);
		beforeDishImageThree = (NetworkImageView) view.findViewById(R.id.before_dish_three_img);
		startTopThree = (ImageView) view.findViewById(R.id.iv_start_top_three);
		beforeDishNameOne = (TextView) view.findViewById(R.id.before_dish_name_one_img);
		beforeDishNameTwo = (TextView) view.findViewById(R.id.before_dish_name_two_img);
		beforeDishNameThree = (TextView) view.findViewById(R.id.before_dish_name_three_img);
		
		afterDishOneImage = (NetworkImageView) view.findViewById(R.id.after_dish_one_img);
		startBottomOne = (ImageView) view.findViewById(R.id.iv_start_bottom_one);
		afterDishTwoImage = (NetworkImageView) view.findViewById(R.id.after_dish_two_img);
		startBottomTwo = (ImageView) view.findViewById(R.id.iv_start_bottom_two);
		afterDishThreeImage = (NetworkImageView) view.findViewById(R.id.after_dish_three_img);
		startBottomThree = (ImageView) view.findViewById(R.id.iv_start_bottom_three);
		afterDishNameOneText = (TextView) view.findViewById(R.id.after_dish_name_one_img);
		afterDishNameTwoText = (TextView) view.findViewById(R.id.after_dish_name_two_img);
		afterDishNameThreeText = (TextView) view.findViewById(R.id.after_dish_name_three_img);


		//热门推荐
		hotGrid = (MGridView) view.findViewById(R.id.gv_home_hot);
	}
	


	/**
	 * Maps a dish level to a star drawable. Levels 0 to 3 each get their own icon, and any level
	 * of 4 or more shares one icon, so a level of 7 shows the same icon as 4. A negative level
	 * matches no branch and returns -1.
	 */
	private int levelIcon(int star){
		int res = -1;
		if(star == 0){
			res = R.drawable.sy_lingxing;
		}else if(star == 1){
			res = R.drawable.sy_yixing;
		}else if(star == 2){
			res = R.drawable.sy_erxing;
		}else if(star == 3){
			res = R.drawable.sy_sanxing;
		}else if(star >=4){
			res = R.drawable.sy_sixing;
		}
		return res;
	}
	/**
	 * 饮食参考区域
	 */
	@SuppressWarnings("null")
	final void showTimeslotDishes(){
		
		if(app!=null){
			userLoginVo  =app.getUserLogin();
		}
		HomeUserInfo userInfoVo = navHomeInfo.getUserInfo();
		if(userLoginVo != null && app.isBraceletBound()){
			
		}
		// The timeslot must be non-null because equals is called on it; a value matching none of
		// the four labels leaves the previous icon in timeIcon.
		String slot = navHomeInfo.getTimeslot();
		timeslotText.setText(slot);
		if(slot.equals("早上")){
			timeIcon.setImageResource(R.drawable.sy_taiyang);
		}else if(slot.equals("中午")){
			timeIcon.setImageResource(R.drawable.sy_zhongwu);
		}else if(slot.equals("晚上")){
			timeIcon.setImageResource(R.drawable.sy_wanshang);
		}else if(slot.equals("睡前")){
			timeIcon.setImageResource(R.drawable.sy_shuiqian);
		}	
		
		// Six or more items fill both rows from indices 0 to 5. Three to five fill only the top
		// row, from indices 0 to 2; fewer than three show no dishes.
		List<MealPlanItemEntity> list = navHomeInfo.getMealplan().getStufflist();
		if(list != null && list.size()>=3){
			if(list.size()>=6 && list!=null){
				// In the six-dish case, images load through NetworkImageView with the
				// application's shared image loader. The three-to-five case uses AsynImageLoader
				// with a default placeholder instead.
				beforeDishImageOne.setImageUrl(StringUtils.safeString(list.get(0).getPic()), EnjoyApplication.getInstance().getImageLoader());
				startTopOne.setImageResource(levelIcon(list.get(0).getLevel()));

				beforeDishImageTwo.setImageUrl(StringUtils.safeString(list.get(1).getPic()), EnjoyApplication.getInstance().getImageLoader());
				startTopTwo.setImageResource(levelIcon(list.get(1).getLevel()));
				
				beforeDishImageThree.setImageUrl(StringUtils.safeString(list.get(2).getPic()), EnjoyApplication.getInstance().getImageLoader());
				startTopThree.setImageResource(levelIcon(list.get(2).getLevel()));
				
			
				beforeDishNameOne.setText(StringUtils.safeString(list.get(0).getName()) );
				beforeDishNameTwo.setText(StringUtils.safeString(list.get(1).getName()));
				beforeDishNameThree.setText(StringUtils.safeString(list.get(2).getName()));
				
				
				afterDishOneImage.setImageUrl(StringUtils.safeString(list.get(3).getPic()), EnjoyApplication.getInstance().getImageLoader());
				startBottomOne.setImageResource(levelIcon(list.get(3).getLevel()));
				afterDishTwoImage.setImageUrl(StringUtils.safeString(list.get(4).getPic()), EnjoyApplication.getInstance().getImageLoader());
				startBottomTwo.setImageResource(levelIcon(list.get(4).getLevel()));
				afterDishThreeImage.setImageUrl(StringUtils.safeString(list.get(5).getPic()), EnjoyApplication.getInstance().getImageLoader());
				startBottomThree.setImageResource(levelIcon(list.get(5).getLevel()));
				afterDishNameOneText.setText(StringUtils.safeString(list.get(3).getName()));
				afterDishNameTwoText.setText(StringUtils.safeString(list.get(4).getName()));
				afterDishNameThreeText.setText(StringUtils.safeString(list.get(5).getName()));
				// The bottom row is made visible only here and hidden in the three-to-five branch.
				// With fewer than three dishes neither row is touched, so both stay as an earlier
				// call left them.
				dishAfterLayout.setVisibility(View.VISIBLE);
				
				 
				// Every dish image gets a listener that holds the whole list; the listener classes
				// for positions 0 to 2 differ from those used in the three-to-five branch.
				beforeDishImageOne.setOnClickListener(new MealPlanIndex0ClickListener(this,list));
				beforeDishImageTwo.setOnClickListener(new MealPlanIndex1AltClickListener(this,list));
				beforeDishImageThree.setOnClickListener(new MealPlanIndex2AltClickListener(this,list));
				afterDishOneImage.setOnClickListener(new MealPlanIndex3ClickListener(this,list));
				afterDishTwoImage.setOnClickListener(new MealPlanIndex4ClickListener(this,list));
				afterDishThreeImage.setOnClickListener(new MealPlanIndex5ClickListener(this,list));
				
				if (beforeDishText !=null){
					beforeDishText.setText("餐前预防");
				}
			}else{
				AsynImageLoader.getInsatnce(context).showImageAsynBackGround(beforeDishImageOne,StringUtils.safeString(list.get(0).getPic()), R.drawable.default_image);
				startTopOne.setImageResource(levelIcon(list.get(0).getLevel()));
				AsynImageLoader.getInsatnce(context).showImageAsynBackGround(beforeDishImageTwo,StringUtils.safeString(list.get(1).getPic()), R.drawable.default_image);
				startTopTwo.setImageResource(levelIcon(list.get(1).getLevel()));
				AsynImageLoader.getInsatnce(context).showImageAsynBackGround(beforeDishImageThree,StringUtils.safeString(list.get(2).getPic()), R.drawable.default_image);
				startTopThree.setImageResource(levelIcon(list.get(2).getLevel()));
				
			
				beforeDishNameOne.setText(StringUtils.safeString(list.get(0).getName()));
				beforeDishNameTwo.setText(StringUtils.safeString(list.get(1).getName()));
				beforeDishNameThree.setText(StringUtils.safeString(list.get(2).getName()));
				
			
				beforeDishImageOne.setOnClickListener(new MealPlanIndex0AltClickListener(this,list));
				beforeDishImageTwo.setOnClickListener(new MealPlanIndex1ClickListener(this,list));
				beforeDishImageThree.setOnClickListener(new MealPlanIndex2ClickListener(this,list));
				

				// Only this branch checks the timeslot. When it equals "睡前预防" exactly, the header
				// uses that text; otherwise it falls back to "餐前预防", which the six-dish branch
				// always uses.
				if(navHomeInfo != null && navHomeInfo.getTimeslot().equals("睡前预防")){
					beforeDishText.setText("睡前预防");
				}else if (beforeDishText !=null){
					beforeDishText.setText("餐前预防");
				}
				
				dishAfterLayout.setVisibility(View.GONE);
			}
			
		}
		
		// The grid's adapter and click listener are replaced only for a non-empty list; a null or
		// empty list leaves the previous articles showing.
		List<ArticalEntity> articleList = navHomeInfo.getThinArtical();
		if(articleList !=null && articleList.size()>0){
			ArticalAdapter adapter = new ArticalAdapter(articleList);
			hotGrid.setAdapter(adapter);
			hotGrid.setOnItemClickListener(new ArticleItemClickListener(this,articleList));
		}
		
		
	}
	
	/**
	 * 请求首页
	 */
	final void requestHomePage(){
		// A logged-in user is identified by uid, role and key; otherwise the device UUID, passed
		// through safeString, is sent as gid.
		UserLoginVo userLoginVo=app.getUserLogin();
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		if(userLoginVo!=null){
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}else{
			params.add(new BasicNameValuePair("gid", StringUtils.safeString(Common.DEVICE_UUID)));	
		}
		// Every home request also carries androidIos=1 and the channel read from the UMENG_CHANNEL
		// meta-data. When a bracelet is bound, its Bluetooth address is added as uuid.
		params.add(new BasicNameValuePair("androidIos", "1"));	
		params.add(new BasicNameValuePair("channel", AppInfoUtil.getMetaDataString(context, "UMENG_CHANNEL")));	
		if(app.isBraceletBound()){
			params.add(new BasicNameValuePair("uuid", app.getBluetoothAddress()));
		}
		//取消联网取消转圈圈效果
		homeHandler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(context, homeHandler, params);
		
	}
	/**
	 * 请求用户信息
	 */
	final void requestUserDetail(){
		// Sends only the login triple, so with no logged-in user the request goes out with an
		// empty parameter list. Unlike the home request, it turns the handler's progress display
		// on.
		UserLoginVo userLoginVo=app.getUserLogin();
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		if(userLoginVo!=null){
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		homeHandler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(context, homeHandler, params);
		
	}
	/**
	 * One handler object is shared by the curve, question, home-page and user-detail requests.
	 * Because its show flag is shared, each request method sets the flag right before sending.
	 */
	HttpHandler homeHandler=new NavHomeResponseHandler(this, context);
	
	/**
	 * 描述：提交答案
	 * @param askId
	 * @param userAnswer
	 */
	private void submitAnswer(String askId, String userAnswer) {
		// With the empty askId and userAnswer that onCreateView passes, only uid is sent, so the
		// call asks for a question instead of answering one. Without a login the parameter list is
		// empty.
		UserLoginVo userLoginVo=app.getUserLogin();
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		if(userLoginVo!=null){
			params.add(new BasicNameValuePair("uid", userLoginVo.getUid()));
			if(!TextUtils.isEmpty(askId)){
				params.add(new BasicNameValuePair("askId", askId));
			}
			if(!TextUtils.isEmpty(userAnswer)){
				params.add(new BasicNameValuePair("userAnswer", userAnswer));
			}
		}
		
		homeHandler.setShow(true);
		RequestCommand.getInstance().requestAskAndAnwser(context, homeHandler, params);
		
	}
	
	boolean loading = false;
	/**
	 * 获取广告
	 */
	private void requestAdvert() {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("type", "2"));
		params.add(new BasicNameValuePair("platform", "1"));
		
		//取消联网取消转圈圈效果
		homeHandler.setShow(false);
		// Replies go to a new AdvertResponseHandler, not to the shared homeHandler.
		RequestCommand.getInstance().requestHomeAdvert(context, new AdvertResponseHandler(this, context), params);		
	}
	/**
	 * 显示广告
	 * 
	 * @param advertisements 广告信息
	 */
	void showAdvertDialog(final List<GuideAdvertisementView.AdvertisementInfo> advertisements) {
		// The popup is anchored to the centre of homeMainLayout, so initViews must have run before
		// this is called.
		GuideAdvertisementView guideAdvertisementView = new GuideAdvertisementView(context, advertisements);
		guideAdvertisementView.setOnitemClickListener(new AdvertItemClickListener(this, advertisements, guideAdvertisementView));
		guideAdvertisementView.showAtLocation(homeMainLayout, Gravity.CENTER, 0, 0);
	}
	
	
	/**
	 * 请求曲线数据
	 */
	private void requestGraphy() {
		
		// Reuses the shared homeHandler object, so curve replies reach the same handler as the
		// other home requests.
		HttpHandler graphHandler=homeHandler;
		graphHandler.setShow(false);
		RequestCommand.getInstance().requestGetGraphy(context, graphHandler);
		
		
	}
	
	private class ArticalAdapter extends BaseAdapter{

		List<ArticalEntity> articles;
		public ArticalAdapter(List<ArticalEntity> articles) {
			super();
			this.articles = articles;
		}
		@Override
		public int getCount() {
			// A null article list reports zero items instead of failing.
			return articles!=null?articles.size():0;
		}

		@Override
		public Object getItem(int position) {
			return getArticle(position);
		}
		
		public ArticalEntity getArticle(int position) {
			return  articles.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ArticalViewHolder holder ;
			// Rows are recycled through a holder kept in the view's tag, so findViewById runs only
			// when a row is first inflated.
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.home_hot_item_layout, null);
				holder = new ArticalViewHolder();
				holder.image = (NetworkImageView) convertView.findViewById(R.id.iv_home_hot_item);
				holder.title = (TextView) convertView.findViewById(R.id.tv_home_hot_item_title);
				convertView.setTag(holder);
			}else{
				holder = (ArticalViewHolder) convertView.getTag();
			}
			
			// The image URL passes through safeString, while the title is set exactly as it comes.
			holder.image.setImageUrl(StringUtils.safeString(getArticle(position).getImgO()), EnjoyApplication.getInstance().getImageLoader());
			holder.title.setText(getArticle(position).getTitle());
			
			return convertView;
		}
		
		class ArticalViewHolder{
			NetworkImageView image;
			TextView title;
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_view_rules:
			loadWeb("答题规则", Prefs.answerRuleUrl);
			break;
		case R.id.tv_home_ask_true:
		case R.id.tv_home_ask_false:
			// The content description reads "askId,answer": ids[0] is the question id and ids[1]
			// the answer, so the text must contain a comma.
			String contentDec = v.getContentDescription().toString();
			String[] ids = contentDec.split(",");
			// Without a login, only a toast is shown and nothing is submitted.
			if(app.getUserLogin() == null){
				showToast("请登录后再答题^_^");
			}else{
				answering = true;
				submitAnswer(ids[0], ids[1]);
			}
			break;
		case R.id.home_title_right_head:
			startActvity(getActivity(), MyAndFamilyMainFragment.class);
			break;
		case R.id.home_titl_right_left_txt:
			startActvity(getActivity(), MyAndFamilyMainFragment.class);
			break;
		case R.id.home_top_login_layout:
			System.gc();
			if(!loginDialog.isShowing()){
				loginDialog.show();
			}
			break;
		default:
			break;
		}
		
	}
	
	   /**
     * 初始化登录对话框
     */
    private void initLoginDialog() {
        loginDialog = new LoginDialog(context, app, true);
    }
	
    /**
     * Maps a category code to its section title. Codes 10 to 13 are the hot lists and 20 to 25 the
     * themed sections; any other code, such as 14, yields an empty string.
     */
    String categoryTitle(int category) {
        String title = "";
        if (category == 10) {
            title = "热门推荐";
        } else if (category == 11) {
            title = "热门收藏";
        } else if (category == 12) {
            title = "本月热榜";
        } else if (category == 13) {
            title = "本周热榜";
        } else if (category == 20) {
            title = "五行饮食";
        } else if (category == 21) {
            title = "24节气与饮食";
        } else if (category == 22) {
            title = "外食族饮食技巧";
        } else if (category == 23) {
            title = "吃对了就瘦了";
        } else if (category == 24) {
            title = "减重误区";
        } else if (category == 25) {
            title = "娱乐趣闻";

        }
        return title;
    }
    public void pageEnd(){
		
		// Uses the same page name as onPageStart in pageStart, so the analytics library can pair
		// the two calls.
		MobclickAgent.onPageEnd("navHomePage");
		
	}
	
	public void pageStart(){
		// Schedules HomeRefreshRunnable one second later on the calling thread's looper, so
		// pageStart must run on a thread that has one, such as the main thread.
		new Handler().postDelayed(new HomeRefreshRunnable(this), 1000);
		MobclickAgent.onEvent(context, "navHomePage");
		MobclickAgent.onPageStart("navHomePage");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
}
