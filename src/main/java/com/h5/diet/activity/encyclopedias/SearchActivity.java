/*
 * Encyclopedia search screen with a query box, clear and back buttons, and a result list fed by
 * EncySearchAdapter. The search button sends the trimmed text as keywords through searchHandler.
 * One fixed input instead opens a dialog for choosing between the release and test servers.
 * getCategoryName maps numeric category ids to display names for callers.
 */
package com.h5.diet.activity.encyclopedias;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.EncySearchAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Prefs;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchActivity extends BaseActivity implements View.OnClickListener{
	CommandResult result;
	
	/**
	 * 资源文件引用
	 */
	private Resources resources;
	/**
	 * 筛选条件
	 */
	private EditText searchEdit;

	/**
	 * 删除按钮
	 */
	private View closeButton ;
	
	/**
	 * 搜索按钮
	 */
	private View searchButton;
	
	/**
	 * 返回按钮
	 */
	private View returnButton;
	
	/**
	 * 网络处理对象
	 */
	HttpHandler searchHandler = new SearchResponseHandler(this, this);
	
	/**
	 * 上下文对象
	 */
	Context context;
	
	private EnjoyApplication application;
	/**
	 * 对应的列表
	 */
	private ListView listView;
	/**
	 * 适配器
	 */
	EncySearchAdapter adapter;
	/**
	 * 匹配结果对象
	 */
	List<Ency> results;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_ency_search);
		context = getApplicationContext();
		resources = getResources();
		application = (EnjoyApplication) getApplication();
			
		initViews();
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){

	}
	
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		showTitle(false);
		searchEdit = (EditText) findViewById(R.id.ency_serach_et);
		searchButton = findViewById(R.id.ency_search_search_v);
		returnButton = findViewById(R.id.ency_search_return_v);
		closeButton = (ImageView) findViewById(R.id.ency_search_close_iv);
		returnButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView = (ListView)findViewById(R.id.ency_search_lv);
		// The adapter gets the application, this activity and the application context.
		adapter = new EncySearchAdapter(application, this, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ency_search_return_v:
			finish();
			break;
		case R.id.ency_search_close_iv:
			searchEdit.setText("");
			break;
		case R.id.ency_search_search_v:
			search();
			break;
		default:
			break;
		}

	}

	/**
	 * 根据cid获取对应的栏目名称
	 * @param cid 栏目的id
	 * @return 栏目名称
	 */
	final String getCategoryName(final int cid){
		// Example: 21 returns "24节气与饮食". An id outside 10 to 13 and 20 to 25, such as 14, returns
		// an empty string.
		String cateName = "";
		if(cid == 10)
			cateName =  "热门推荐";
		else if(cid == 11)
			cateName =  "热门收藏";
		else if(cid == 12)
			cateName =  "本月热榜";
		else if(cid == 13)
			cateName =  "本周热榜";
		else if(cid == 20)
			cateName =  "五行饮食";
		else if(cid == 21)
			cateName =  "24节气与饮食";
		else if(cid == 22)
			cateName =  "外食族饮食技巧";
		else if(cid == 23)
			cateName =  "吃对了就瘦了";
		else if(cid == 24)
			cateName =  "减重误区";
		else if(cid == 25)
			cateName =  "娱乐趣闻";
		return cateName;
	}
	
	/**
	 * 根据条件筛选百科
	 */
	private void search(){
		// The empty check uses the untrimmed text, while the keyword itself is trimmed before
		// sending.
		if(!(TextUtils.isEmpty(searchEdit.getText()))){
			// This fixed value opens the server picker instead of searching.
			if(searchEdit.getText().toString().trim().equals("92926688911")){
				showServerDialog();
			}else{
				List<NameValuePair> args = new ArrayList<NameValuePair>();
				args.add(new BasicNameValuePair("keywords", (searchEdit.getText()+"").trim()));
				// setShow(true) is used here, whereas the lottery requests pass false.
				searchHandler.setShow(true);
				RequestCommand.getInstance().requestEncySearch(context, searchHandler, args);
			}
			
		}else{
			ToastUtil.showToast(context, "搜索条件不能是空");
		}
	}
	
	private void showServerDialog(){
		// Preselects row 0 for the release server and row 1 for the test server. If currentServer
		// matches neither, the previous serverIndex is kept, and it starts at 0.
		if((Prefs.currentServer).equals(Prefs.releaseServer)){
			serverIndex = 0;
		}else if((Prefs.currentServer).equals(Prefs.testServer)){
			serverIndex = 1;
		}
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("选择服务器");
		// Row order must match serverIndex: 0 is release, 1 is test.
		String[] items = new String[] { "正式服务器", "测试服务器" };
		// The choice and confirm listeners are built with this activity; a new dialog is created
		// on every call.
		dialogBuilder.setSingleChoiceItems(items, serverIndex,
				new ChoiceListener(this));
		dialogBuilder.setPositiveButton("确定",
				new ConfirmListener(this));
		serverDialog = dialogBuilder.create();
		serverDialog.show();
	}
	/**
	 * Holds the dialog from the latest showServerDialog call; null until the first call.
	 */
	Dialog serverDialog = null;
	/**
	 * Index of the preselected server row, set each time showServerDialog opens.
	 */
	int serverIndex = 0;

}
