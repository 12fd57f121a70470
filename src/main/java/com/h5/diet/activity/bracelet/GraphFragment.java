/*
 * Shows the user's bracelet chart, or a login prompt when nobody is logged in. onCreateView
 * inflates the layout, binds views, registers a "graph_refresh" listener and then chooses which
 * panel to show; with a login it fetches the weekly chart. The week, month and year labels restyle
 * the tab strip, set the type field to "W", "M" or "Y" and fetch again. getGraph reads type when
 * it builds the request, so every caller sets type before calling it.
 */
package com.h5.diet.activity.bracelet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandResult;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/* 图表 */
@SuppressLint("NewApi")
public class GraphFragment extends BaseFragment implements View.OnClickListener
{
	
	private ScrollView						layout;
	EnjoyApplication						mApplication;					// 应用程序
	private View							bracelet_graph_data_ll;			// 数据显示界面
	private View							bracelet_graph_login_ll;		// 登录显示界面
	private Button							bracelet_graph_bt;				// 登录
	private TextView						bracelet_graph_week_tv;			// 周
	private TextView						bracelet_graph_month_tv;		// 月
	private TextView						bracelet_graph_year_tv;			// 年
	private LinearLayout					bracelet_graph_ll;				// 周月年
	LinearLayout							bracelet_graph_graph_ll;
	/**
	 * Built when the field is initialised, before onCreateView assigns context, so it receives the
	 * context value that exists at that point.
	 */
	private HttpHandler						handler				= new GraphHandler( this, context );
	CommandResult							command;
	String									type;
	LoginDialog								loginDialog;
	
	final void initLoginDialog()
	{
		loginDialog = new LoginDialog( getActivity(), mApplication, false );
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		layout = (ScrollView) inflater.inflate( R.layout.activity_bracelet_graph, container, false );
		mApplication = (EnjoyApplication) getActivity().getApplication();
		context = getActivity().getApplicationContext();
		initView();
		initData();
		return layout;
	}
	
	/**
	 * 加载数据
	 */
	final void initData()
	{
		// The login check decides which panel is visible; the data panel also starts on the weekly
		// chart, matching the week tab.
		if ( mApplication.getUserLogin() != null)
		{
			bracelet_graph_data_ll.setVisibility( View.VISIBLE );
			bracelet_graph_login_ll.setVisibility( View.GONE );
			type = "W";
			getGraph();
		}
		else
		{
			bracelet_graph_data_ll.setVisibility( View.GONE );
			bracelet_graph_login_ll.setVisibility( View.VISIBLE );
		}
	}
	
	private void initView()
	{
		showTitle( false );
		bracelet_graph_bt = (Button) layout.findViewById( R.id.bracelet_graph_bt );
		bracelet_graph_data_ll = layout.findViewById( R.id.bracelet_graph_data_ll );
		bracelet_graph_login_ll = layout.findViewById( R.id.bracelet_graph_login_ll );
		// The login button's clicks go to a separate listener object holding this fragment, not to
		// this class's onClick.
		bracelet_graph_bt.setOnClickListener( new LoginClickListener( this ) );
		bracelet_graph_week_tv = (TextView) layout.findViewById( R.id.bracelet_graph_week_tv );
		bracelet_graph_month_tv = (TextView) layout.findViewById( R.id.bracelet_graph_month_tv );
		bracelet_graph_year_tv = (TextView) layout.findViewById( R.id.bracelet_graph_year_tv );
		bracelet_graph_ll = (LinearLayout) layout.findViewById( R.id.bracelet_graph_ll );
		bracelet_graph_week_tv.setOnClickListener( this );
		bracelet_graph_month_tv.setOnClickListener( this );
		bracelet_graph_year_tv.setOnClickListener( this );
		bracelet_graph_graph_ll = (LinearLayout) layout.findViewById( R.id.bracelet_graph_graph_ll );
		// Registered on every onCreateView, so rebuilding the view registers another listener
		// under the same event name.
		mEventManager.registerListener("graph_refresh", new GraphRefreshListener( this ) );
	}
	
	/**
	 * Builds the chart request from the current type field; logged-in users are identified by
	 * credentials, otherwise by the encoded device id.
	 */
	private void getGraph()
	{
		UserLoginVo userLogin = mApplication.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if ( userLogin != null )
		{
			params.add( new BasicNameValuePair( "h5_uid", userLogin.getUid() ) );
			params.add( new BasicNameValuePair( "h5_role", userLogin.getRole() ) );
			params.add( new BasicNameValuePair( "h5_key", userLogin.getKey() ) );
		}
		else
		{
			// Covers calls made while no user is logged in, so a chart request always carries some
			// identifier.
			params.add( new BasicNameValuePair( "gid", StringUtils.encode( Common.DEVICE_UUID ) ) );
		}
		params.add( new BasicNameValuePair( "type", type ) );
		// The show flag is turned on for chart requests, unlike the background saves on the
		// settings screen.
		handler.setShow( true );
		RequestCommand.getInstance().requestGraph( context, handler, params );
	}
	
	@Override
	public void onClick( View v )
	{
		// Each tab case swaps the strip's background drawable, colours the chosen label white and
		// the other two with the fd8133 colour, then fetches; only the week, month and year labels
		// are routed here.
		switch ( v.getId() )
		{
			case R.id.bracelet_graph_week_tv:
			{
				// setBackground needs a newer API level, which is what the class's NewApi lint
				// suppression covers.
				bracelet_graph_ll.setBackground( this.getResources().getDrawable( R.drawable.graph_week ) );
				bracelet_graph_week_tv.setTextColor( this.getResources().getColor( R.color.white ) );
				bracelet_graph_month_tv.setTextColor( this.getResources().getColor( R.color.fd8133 ) );
				bracelet_graph_year_tv.setTextColor( this.getResources().getColor( R.color.fd8133 ) );
				// 周
				type = "W";
				getGraph();
				break;
			}
			case R.id.bracelet_graph_month_tv:
			{
				bracelet_graph_ll.setBackground( this.getResources().getDrawable( R.drawable.graph_month ) );
				bracelet_graph_week_tv.setTextColor( this.getResources().getColor( R.color.fd8133 ) );
				bracelet_graph_month_tv.setTextColor( this.getResources().getColor( R.color.white ) );
				bracelet_graph_year_tv.setTextColor( this.getResources().getColor( R.color.fd8133 ) );
				// 月
				type = "M";
				getGraph();
				break;
			}
			case R.id.bracelet_graph_year_tv:
			{
				bracelet_graph_ll.setBackground( this.getResources().getDrawable( R.drawable.graph_year ) );
				bracelet_graph_week_tv.setTextColor( this.getResources().getColor( R.color.fd8133 ) );
				bracelet_graph_month_tv.setTextColor( this.getResources().getColor( R.color.fd8133 ) );
				bracelet_graph_year_tv.setTextColor( this.getResources().getColor( R.color.white ) );
				// 年
				type = "Y";
				getGraph();
				break;
			}
		}
	}
}
