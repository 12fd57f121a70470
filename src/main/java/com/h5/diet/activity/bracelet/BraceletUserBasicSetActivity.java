/*
 * Lets the user set their sex, height, weight and birthday, pushing each choice to the paired
 * bracelet and saving it to the server as soon as it is made. onCreate binds the views and then
 * asks the server for the stored basic settings through the shared handler. Tapping a row opens a
 * popup that is handed this activity as its click listener, so the popup's confirm buttons come
 * back into the same onClick switch. Each confirm case writes the value into userProfilesModel,
 * sends the whole model over the bracelet service if one exists, posts the single field to the
 * server, updates the row text and closes the popup.
 */
package com.h5.diet.activity.bracelet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.protocol.SynUserProfilesModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.RulerHeightPop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BraceletUserBasicSetActivity extends BaseActivity implements View.OnClickListener
{

	private RelativeLayout								sexLayout;
	private RelativeLayout								tallLayout;
	private RelativeLayout								weightLayout;
	private RelativeLayout								birthdayLayout;
	TextView											sexTv;
	TextView											tallTxt;
	TextView											weightTxt;
	TextView											birthdayTxt;
	private Activity									activity;
	private SelectPicPopupWindow						menuWindow;
	int													selectKind							= 0;
	private boolean										isLoadUserDetial					= false;
	private RelativeLayout								mainLayout;
	private Button										userBasicConfirm;
	private SexSelectPopWindow							sexSelectPopWindow;
	private RulerWeightPop								rulerweightPop;
	private RulerHeightPop								rulerHeightPop;
	String												heightValue;
	String												weightValue;
	private String										birthday;
	private int											tallValue;
	/**
	 * Starting values handed to the height and weight rulers as strings ("175", "65"); the confirm
	 * cases do not change them.
	 */
	int													heightCm							= 175, weightKg = 65;
	int													sex;
	/**
	 * One handler serves every request on this screen, so a flag changed by one save method stays
	 * set for the next request.
	 */
	HttpHandler											handler								= new UserBasicHandler(this, this);
	String												birthStr;
	EnjoyApplication									mApplication;
	/**
	 * Collects sex, height, weight and age as they are confirmed; the whole object goes to the
	 * bracelet each time, so the device receives every value set so far, not only the latest.
	 */
	SynUserProfilesModel								userProfilesModel;
	Context												context;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		EnjoyApplication.getInstance().addActivity( this );
		setContentView( R.layout.activity_bracelet_userbasic_set );
		activity = BraceletUserBasicSetActivity.this;
		context = getApplicationContext();
		mApplication = (EnjoyApplication) getApplication();
		initView();
		initData();
		// Built at the end of onCreate, before any click can arrive, so every confirm case can
		// write into it.
		userProfilesModel = new SynUserProfilesModel();
	}
	
	private void initData()
	{
		// 获取设置 身高体重 年龄
		getBraceletUserBasic();
	}
	
	private void initView()
	{
		sexLayout = (RelativeLayout) findViewById( R.id.bracelet_sex_layout );
		tallLayout = (RelativeLayout) findViewById( R.id.bracelet_tall_layout );
		weightLayout = (RelativeLayout) findViewById( R.id.bracelet_weight_layout );
		birthdayLayout = (RelativeLayout) findViewById( R.id.bracelet_birthday_layout );
		mainLayout = (RelativeLayout) findViewById( R.id.bracelet_set_main_layout );
		userBasicConfirm = (Button) findViewById( R.id.user_basic_confirm );
		sexTv = (TextView) findViewById( R.id.sex_txt );
		tallTxt = (TextView) findViewById( R.id.tall_txt );
		weightTxt = (TextView) findViewById( R.id.weight_txt );
		birthdayTxt = (TextView) findViewById( R.id.birthday_txt );
		sexLayout.setOnClickListener( this );
		tallLayout.setOnClickListener( this );
		weightLayout.setOnClickListener( this );
		birthdayLayout.setOnClickListener( this );
		userBasicConfirm.setOnClickListener( this );
		setLeftButtonListener( this );
		setTitleName( "个人信息设置" );
	}
	
	/**
	 * Does nothing when the bracelet service has not been created, so the value then reaches only
	 * the server and the model, not the device.
	 */
	public void writeDataToBracelt()
	{
		if ( MyBraceletFragment.mBluetoothLeService != null )
		{
			MyBraceletFragment.mBluetoothLeService.setUserBasicInfo( userProfilesModel );
		}
	}
	
	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
			case R.id.bracelet_sex_layout:
				// A new popup is created on every tap, so the isShowing check only ever tests that
				// fresh instance.
				sexSelectPopWindow = new SexSelectPopWindow( BraceletUserBasicSetActivity.this, this );
				sexSelectPopWindow.setAnimationStyle( R.style.PopupAnimation );
				if ( !sexSelectPopWindow.isShowing() )
				{
					sexSelectPopWindow.showAtLocation( (View) findViewById( R.id.bracelet_sex_layout ), Gravity.BOTTOM, 0, 100 );
				}
				selectKind = 0;
				break;
			case R.id.bracelet_tall_layout:// 身高
				rulerHeightPop = new RulerHeightPop( context, BraceletUserBasicSetActivity.this, heightCm + "" );
				rulerHeightPop.setAnimationStyle( R.style.PopupAnimation );
				rulerHeightPop.showAtLocation( mainLayout, Gravity.BOTTOM, 0, 0 );
				selectKind = 2;
				break;
			case R.id.bracelet_weight_layout:// 体重
				rulerweightPop = new RulerWeightPop( context, BraceletUserBasicSetActivity.this, weightKg + "" );
				rulerweightPop.setAnimationStyle( R.style.PopupAnimation );
				rulerweightPop.showAtLocation( mainLayout, Gravity.BOTTOM, 0, 0 );
				selectKind = 3;
				break;
			case R.id.bracelet_birthday_layout:// 年龄
				// The last confirmed birthday string, with a fixed suffix, is passed in as the
				// picker's starting text.
				menuWindow = new SelectPicPopupWindow( BraceletUserBasicSetActivity.this, this, birthStr + " 巳时", true );
				menuWindow.setAnimationStyle( R.style.PopupAnimation );
				if ( !menuWindow.isShowing() )
				{
					menuWindow.showAtLocation( (View) findViewById( R.id.bracelet_sex_layout ), Gravity.CENTER, 0, 0 );
				}
				selectKind = 1;
				break;
			case R.id.user_basic_confirm:
				finish();
				break;
			// Confirm from the birthday popup; menuWindow must already exist from the birthday-row
			// case.
			case R.id.next_btn:
				isLoadUserDetial = true;
				birthStr = menuWindow.getBraceletStr();
				if ( !TextUtils.isEmpty( birthStr ) )
				{
					birthdayTxt.setText( birthStr );
					int year = Calendar.getInstance().get( Calendar.YEAR );
					// Age counts whole calendar years only: a birth year ten below the current
					// year gives 10, whatever the month or day, and the string's first four
					// characters must parse as an int.
					int birtrhYear = Integer.parseInt( birthStr.substring( 0, 4 ) );
					int age = year - birtrhYear;
					userProfilesModel.setAge( age );
					writeDataToBracelt();
					saveUserBirthday();
					menuWindow.dismiss();
				}
				break;
			case R.id.nav_top_return_btn:
				finish();
				break;
			case R.id.add_height_btn:
				// Confirm from the height ruler; it relies on rulerHeightPop having been built by
				// the tall-row case.
				heightValue = rulerHeightPop.getHeightValue();
				if ( !TextUtils.isEmpty( heightValue ) )
				{
					// The bracelet gets a truncated int while the server and label keep the raw
					// text: "175.8" sends 175 to the device and "175.8" to the server.
					userProfilesModel.setHeigh( (int) Float.parseFloat( heightValue ) );
					writeDataToBracelt();
					saveUserHeight( heightValue );
					tallTxt.setText( heightValue + "cm" );
					rulerHeightPop.dismiss();
				}
				break;
			case R.id.add_weight_btn:
				weightValue = rulerweightPop.getWeightValue();
				if ( !TextUtils.isEmpty( weightValue ) )
				{
					// Same truncation as height: "65.9" becomes 65 on the bracelet.
					userProfilesModel.setWeigh( (int) Float.parseFloat( weightValue ) );
					writeDataToBracelt();
					saveUserWeight( weightValue );
					weightTxt.setText( weightValue + "kg" );
					rulerweightPop.dismiss();
				}
				break;
			// Sex is coded 1 for the boy choice and 0 for the girl choice, both for the bracelet
			// model and for the server field.
			case R.id.sex_select_pop_boy:
				sexTv.setText( "男" );
				userProfilesModel.setSex( 1 );
				sex = 1;
				writeDataToBracelt();
				saveUserSex( sex );
				sexSelectPopWindow.dismiss();
				break;
			case R.id.sex_select_pop_girl:
				sexTv.setText( "女" );
				userProfilesModel.setSex( 0 );
				sex = 0;
				writeDataToBracelt();
				saveUserSex( sex );
				sexSelectPopWindow.dismiss();
				break;
		}
	}
	
	/**
	 * The save methods share one shape: login credentials if a user is logged in, one changed
	 * field, then modifyInfo; with no login the field is still sent, just without credentials.
	 */
	private void saveUserSex( int sex )
	{
		UserLoginVo userLogin = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if ( userLogin != null )
		{
			params.add( new BasicNameValuePair( "h5_uid", userLogin.getUid() ) );
			params.add( new BasicNameValuePair( "h5_role", userLogin.getRole() ) );
			params.add( new BasicNameValuePair( "h5_key", userLogin.getKey() ) );
		}
		// Set before adding the field and sending, so this background save runs with the show flag
		// off.
		handler.setShow( false );
		params.add( new BasicNameValuePair( "sex", sex + "" ) );
		RequestCommand.getInstance().modifyInfo( context, handler, params );
	}
	
	private void saveUserWeight( String weight )
	{
		UserLoginVo userLogin = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if ( userLogin != null )
		{
			params.add( new BasicNameValuePair( "h5_uid", userLogin.getUid() ) );
			params.add( new BasicNameValuePair( "h5_role", userLogin.getRole() ) );
			params.add( new BasicNameValuePair( "h5_key", userLogin.getKey() ) );
		}
		handler.setShow( false );
		params.add( new BasicNameValuePair( "weight", weight ) );
		RequestCommand.getInstance().modifyInfo( context, handler, params );
	}
	
	private void saveUserHeight( String height )
	{
		UserLoginVo userLogin = EnjoyApplication.getInstance().getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if ( userLogin != null )
		{
			params.add( new BasicNameValuePair( "h5_uid", userLogin.getUid() ) );
			params.add( new BasicNameValuePair( "h5_role", userLogin.getRole() ) );
			params.add( new BasicNameValuePair( "h5_key", userLogin.getKey() ) );
		}
		handler.setShow( false );
		params.add( new BasicNameValuePair( "height", height + "" ) );
		RequestCommand.getInstance().modifyInfo( context, handler, params );
	}
	
	/**
	 * Unlike the other saves, the value comes from the popup's getBirthday rather than the
	 * displayed string, and the handler is pointed at this activity instead of having its show
	 * flag changed.
	 */
	private void saveUserBirthday()
	{
		UserLoginVo userLogin = mApplication.getUserLogin();
		birthday = menuWindow.getBirthday();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if ( userLogin != null )
		{
			params.add( new BasicNameValuePair( "h5_uid", userLogin.getUid() ) );
			params.add( new BasicNameValuePair( "h5_role", userLogin.getRole() ) );
			params.add( new BasicNameValuePair( "h5_key", userLogin.getKey() ) );
		}
		handler.setContext( activity );
		params.add( new BasicNameValuePair( "birthday", birthday ) );
		RequestCommand.getInstance().modifyInfo( activity, handler, params );
	}
	
	/**
	 * Runs once from onCreate to ask the server for the stored settings; any update of the rows
	 * happens in the handler.
	 */
	private void getBraceletUserBasic()
	{
		UserLoginVo userLogin = mApplication.getUserLogin();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if ( userLogin != null )
		{
			params.add( new BasicNameValuePair( "h5_uid", userLogin.getUid() ) );
			params.add( new BasicNameValuePair( "h5_role", userLogin.getRole() ) );
			params.add( new BasicNameValuePair( "h5_key", userLogin.getKey() ) );
		}
		handler.setShow( false );
		RequestCommand.getInstance().requestBraceletUserBasic( activity, handler, params );
	}
	
}
