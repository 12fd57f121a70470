/*
 * Fragment for one date page of the logged-in meal plan, configured through newInstance arguments
 * that include the page's category index, the date list and the fid string. After the view is
 * created, initView binds a pull-to-refresh list, with pulling disabled, to the shared list, and
 * initData sends a request only for the page that matches todayIndex. getMealPlan builds the user,
 * date and fid parameters and calls requestTiKongList, and MealPlanLoginedHandler fills the list
 * from the reply. refresh requests again when the list is empty and otherwise only redraws.
 */
package com.h5.diet.fragment.mealplan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.MealPlanAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.ConnectionManager;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MealPlanFragmentLogined extends MealPlanBaseFragment {

	/**
	 * Latest response, written by MealPlanLoginedHandler.
	 */
	CommandResult command;

	MealPlanAdapter pullListAdapter;

	PullToRefreshListView pullListView;
	
	/**
	 * Package-private so MealPlanLoginedHandler can ask the activity to reload when the server
	 * date is no longer today.
	 */
	MealPlanActivityCallBack mealPlanActivityCallBack;
	
	/**
	 * The adapter keeps this instance, and both clearData and the handler change it in place.
	 */
	List<TiKongInfo> list = new ArrayList<TiKongInfo>();  	//动态菜谱   饮食
	
	private RelativeLayout layout;
	
	private String dateDesc;
	
	private int index;
	
	/**
	 * Read from the same "index" argument as index, so the two start with equal values.
	 */
	private int todayIndex;
	
	private String ids = "";
	
	private TextView mealPlanTopTv;
	
	private int mCategoryIndex;
	
	private ArrayList<String> timeAxisDate;
	
	/**
	 * Created while the fragment is constructed, when getActivity() returns null, so getMealPlan
	 * sets the context again before each request.
	 */
	HttpHandler handler = new MealPlanLoginedHandler(this, getActivity());
	
	public void setMealPlanActivityCallBack(MealPlanActivityCallBack mealPlanActivityCallBack){
		this.mealPlanActivityCallBack = mealPlanActivityCallBack;
	}
	
	/**
	 * Of these parameters, only mCategoryIndex, date, ids, index and timeAxisDate are written to
	 * the bundle.
	 */
	public static MealPlanFragmentLogined newInstance(int mCategoryIndex, String date ,String ids, int index, boolean isLogined, boolean isShowDefaultMealPlan, ArrayList<String> timeAxisDate, int todayIndex){
		MealPlanFragmentLogined fragment = new MealPlanFragmentLogined();
		Bundle bundle = new Bundle();
		bundle.putInt("mCategoryIndex", mCategoryIndex);
		bundle.putString("dateDesc", date);
		bundle.putString("ids", ids);
		bundle.putInt("index", index);
		bundle.putStringArrayList("timeAxisDate", timeAxisDate);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments(); 
		mCategoryIndex = null == args  ? 0 : args.getInt("mCategoryIndex");
		dateDesc = null == args  ? "" : args.getString("dateDesc");
		index  = null == args  ? 0 : args.getInt("index");
		todayIndex  = null == args  ? 0 : args.getInt("index");
		ids = null == args  ? "" : args.getString("ids");
		// A null date list stops loading in both initData and refresh.
		timeAxisDate = null == args  ? null : args.getStringArrayList("timeAxisDate");
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		layout = (RelativeLayout) inflater.inflate(R.layout.fragment_mealplan_logined, container, false);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// initView must run before initData, because the handler updates the list view and adapter
		// that initView creates.
		initView();
		initData();
	}
	
	private void initData() {
		// Loads only the page whose category index equals index (today), and only when a date list
		// exists.
		if(timeAxisDate != null && mCategoryIndex == todayIndex){
			getMealPlan();	
		}
	}
	
	private void getMealPlan(){
		String uid;
		String key;
		String role;
		UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLogin();
		// Credentials are added only when the application has a logged-in user record.
		ArrayList<NameValuePair> params  = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			uid = userLoginVo.getUid();
			role = userLoginVo.getRole();
			key = userLoginVo.getKey();
			params.add(new BasicNameValuePair("h5_uid", uid));
			params.add(new BasicNameValuePair("h5_role", role));
			params.add(new BasicNameValuePair("h5_key", key));
		}
		// When index is below the list size, the entry at mCategoryIndex becomes both dateDesc and
		// the date parameter; for example, mCategoryIndex 2 picks the third date.
		if(index < timeAxisDate.size()) {
			dateDesc = timeAxisDate.get(mCategoryIndex);
			params.add(new BasicNameValuePair("date", dateDesc));
		}
		if(!TextUtils.isEmpty(ids)){
			params.add(new BasicNameValuePair("fid", ids));
		}
		handler.setContext(getActivity());
		// The handler's show flag is turned off before the request is sent.
		handler.setShow(false);
		RequestCommand.getInstance().requestTiKongList(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
	}

	private void initView() {
		mealPlanTopTv = (TextView) layout.findViewById(R.id.meal_plan_bottom_toast_tv);
		mealPlanTopTv.setVisibility(View.GONE);
		pullListView = (PullToRefreshListView) layout.findViewById(R.id.mealplan_pulltorefresh_lv);
		// Pulling is disabled, so the user cannot start a refresh by pulling, and reloads go
		// through refresh().
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The adapter receives todayIndex here, while MealPlanFragment passes -1.
		pullListAdapter = new MealPlanAdapter(getActivity(), todayIndex);
		pullListView.setAdapter(pullListAdapter);
		pullListAdapter.setData(list);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		
	}
	
	@Override
	public void refresh() {
		// An empty list means nothing has loaded yet, so ConnectionManager's active threads are
		// removed, the list is cleared and the plan is requested again.
		if (list == null || list.size() == 0) {
			if(timeAxisDate != null){
				ConnectionManager.getInstance().removeAllActiveThread();
				this.clearData();
				this.getMealPlan();
			} 
		} else {
				// With data present, the adapter is only redrawn, and only when no pull refresh is
				// running.
				if (pullListAdapter != null && pullListView != null && !pullListView.isRefreshing()) {
					pullListAdapter.notifyDataSetChanged();
				}
		}
		
	}

	@Override
	public void clearData() {
		// The adapter is not notified here; the handler notifies it after adding the new item.
		if (list != null && list.size() > 0) {
			list.clear();
		}
		
	}
	
}
