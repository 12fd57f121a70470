/*
 * Shows one encyclopedia article. onCreate reads the type id, type description, article id and
 * "from" flag from the launching Intent, builds the title bar and footer, then asks the server for
 * the article through detailHandler. showDetail fills the title, summary and source texts, sets
 * the share data, styles the like and favourite buttons from the up and collect records, and loads
 * the article content into a new web view. Like and favourite clicks either open a login dialog or
 * post a request whose reply also goes to detailHandler. onActivityResult takes a camera or
 * gallery image through cropping and uploads the result through uploadHandler.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyDetail;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.HtmlReadWebView;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own click listener for the share row and for the footer like and favourite ids
 * handled in onClick.
 */
public class EncyDetailActivity extends BaseActivity implements View.OnClickListener{

	private TextView titleTv;
	private TextView contentTv;
	private TextView sourceTv;
	
	private LinearLayout contentLayout;
	
	private View likeLayout;
	private View favLayout;
	private  View shareLayout;
	
	private LoginDialog loginDialog;
	/**
	 * Mirror the like and favourite state last applied by showDetail; each is true only when its
	 * record has an id and state 1.
	 */
	boolean liked=false;
	boolean faved=false;
	
	
	/**
	 * Sent as the typeId parameter of the detail request; null when the Intent lacks the extra.
	 */
	private String typeId;
	private String typeDesc;
	private String articleId;
	/**
	 * Only the value "0" adds the extra title-bar button in initViews.
	 */
	private String from;
	
	private HtmlReadWebView webView;
	
	private Resources resources;
	
	EnjoyApplication app;
	Context context;
	/**
	 * Read by onClick, setShareData and showDetail; while it is null, like and favourite clicks by
	 * a logged-in user send nothing.
	 */
	EncyDetail detail;
	
	CommandResult commonHelper;
	/**
	 * Receives the detail reply and also the like and favourite replies, because sendPraise and
	 * sendCollect pass this same handler.
	 */
	HttpHandler detailHandler=new EncyDetailLoadHandler(this, this);
	
	/**
	 * Receives the image upload reply; uploadUserHead turns its show flag off before each upload.
	 */
	HttpHandler uploadHandler = new EncyDetailUploadHandler(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_ency_detail, true);
		context = getApplicationContext();
		resources = getResources();
		app= (EnjoyApplication) getApplication();
		// getStringExtra returns null for a missing extra, and none of these four values is
		// checked here.
		typeId=getIntent().getStringExtra("type_id");
		typeDesc=getIntent().getStringExtra("type_desc");
		articleId=getIntent().getStringExtra("id");
		from = getIntent().getStringExtra("from");
		
		// initViews must run before the request because showDetail writes into the views it finds.
		initViews();
		loadData();
	}

	private void loadData() {
		requestDetail();
	}
	
	private void requestDetail(){
		UserLoginVo user=app.getUserLogin();
		ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();
		// Credentials are added only for a logged-in user; an anonymous request carries just
		// typeId, with the article id passed separately.
		if (user!=null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		params.add(new BasicNameValuePair("typeId",typeId));
		detailHandler.setShow(true);
		RequestCommand.getInstance().requestEncyDetail(context, detailHandler,articleId, params);
		
	}
	
	private void initViews(){
		showTitle(true);
		showReturnButton(true);
		setTitleName(typeDesc);
		// Only a launch with from equal to "0" gets the more-operator button, wired to
		// EncyDetailCloseClickListener.
		if("0".equals(from))
		{
			showNextButton(true);
			setNextLayoutParams(24);
			setNextBackground(R.drawable.material_top_more_operator);
			
			setNextButtonListener(new EncyDetailCloseClickListener(EncyDetailActivity.this));
		}
		titleTv=(TextView) findViewById(R.id.ency_detial_title_tv);
		contentTv=(TextView) findViewById(R.id.ency_detial_content_tv);
		sourceTv=(TextView) findViewById(R.id.ency_source_tv);
		contentLayout=(LinearLayout) findViewById(R.id.ency_detial_content_ll);
		
		likeLayout=findViewById(R.id.ency_xh_rl);
		favLayout=findViewById(R.id.ency_sc_rl);
		shareLayout=findViewById(R.id.ency_fx_rl);
		setLikeListener(this);
		setFavListener(this);
		shareLayout.setOnClickListener(this);
		
	}
	
	/**
	 * Sets the share data first, then the texts and button state, and finally swaps the web view
	 * in contentLayout for a new one.
	 */
	void showDetail(EncyDetail detail){
		
		setShareData();
		
		titleTv.setText(detail.getArticle().getTitle());
		contentTv.setText(detail.getArticle().getDesc());
		sourceTv.setText("来源于    "+detail.getArticle().getSource());
		
		//根据点赞、收藏状态设置按钮样式
		if(this.detail.getBaikeUp()!=null&&this.detail.getBaikeUp().getId()!=null&&this.detail.getBaikeUp().getState()==1){
			setLikeStyle(1);
			liked=true;
		}else {
			setLikeStyle(0);
			liked=false;
		}
		if(this.detail.getCollect()!=null&&this.detail.getCollect().getId()!=null&&this.detail.getCollect().getState()==1){
			setFavStyle(1);
			faved=true;
		}else {
			setFavStyle(0);
			faved=false;
		}
		
		
		//显示文章
		contentLayout.removeAllViews();
		webView = new HtmlReadWebView(this);
		// Wide viewport together with overview mode makes the page fit the screen width.
		webView.getSettings().setUseWideViewPort(true);  
		webView.getSettings().setLoadWithOverviewMode(true); 

		contentLayout.addView(webView);
		webView.loadUrl(this.detail.getArticle().getContent()); 
	}
	
	/**
	 * Builds and posts a like request only for a logged-in user; with no user nothing is sent. A
	 * null id means no record exists yet and is sent as "0"; an existing record id is sent as is.
	 */
	private void sendPraise(String type,String sourceId,String id){
		UserLoginVo user=app.getUserLogin();
		ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();
		if(user!=null){
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("sourceId", sourceId));
			if (id==null) {
				params.add(new BasicNameValuePair("id", "0"));
			}else {
				params.add(new BasicNameValuePair("id", id));
			}
			RequestCommand.getInstance().requestUp(context, detailHandler, params);
		}
	}
	
	/**
	 * Follows the same parameter rules as sendPraise but posts through requestCollect.
	 */
	private void sendCollect(String type,String sourceId,String id){
		UserLoginVo user=app.getUserLogin();
		ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();
		if(user!=null){
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("sourceId", sourceId));
			if (id==null) {
				params.add(new BasicNameValuePair("id", "0"));
			}else {
				params.add(new BasicNameValuePair("id", id));
			}
			RequestCommand.getInstance().requestCollect(context, detailHandler, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Without a logged-in user a login dialog is shown instead. With one, the existing up
		// record id is passed if it has one, otherwise null.
		case R.id.footer_praise_btn:
			if(app==null||app.getUserLogin()==null){
				loginDialog = new LoginDialog(this, app, false);
				loginDialog.show();
			}else {
				if(detail!=null){
					if(detail.getBaikeUp()!=null&&detail.getBaikeUp().getId()!=null){
						sendPraise("12",detail.getArticle().getId(), detail.getBaikeUp().getId());
					}else {
						sendPraise("12",detail.getArticle().getId(), null);
					}
				}
			}
			
			break;
		case R.id.footer_myfav_btn:
			if(app==null||app.getUserLogin()==null){
				loginDialog = new LoginDialog(this, app, false);
				loginDialog.show();
			}else {
				if(detail!=null){
					if(detail.getCollect()!=null&&detail.getCollect().getId()!=null){
						sendCollect("12",detail.getArticle().getId(), detail.getCollect().getId());
					}else {
						sendCollect("12",detail.getArticle().getId(), null);
					}
				}
			}
			
			break;
		case R.id.ency_fx_rl:
			// Uses the share fields that setShareData filled when the detail was shown.
			showSharePopuWindow(mShareTitle, mShareContent, mShareImageUrl, mShareAllContent, mShareUrl);
			break;

		default:
			break;
		}
	}
	
	/**
	 * The setters run only when the article is present, and nullToEmpty turns null fields into
	 * empty strings. The title fills the title, content and full-content fields alike.
	 */
	private void setShareData(){
		if (detail.getArticle() != null) {
			this.setmShareTitle(StringUtils.nullToEmpty(detail.getArticle().getTitle()));//title
			this.setmShareContent(StringUtils.nullToEmpty(detail.getArticle().getTitle()));
			this.setmShareUrl(StringUtils.nullToEmpty(detail.getShareLink()));// url
			this.setmShareImageUrl(StringUtils.nullToEmpty(detail.getArticle().getImgS()));
			this.setmShareAllContent(StringUtils.nullToEmpty(detail.getArticle().getTitle()));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK skip every case but still reach super.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 1://拍照
					// The camera image is read back from the file named "icon" plus
					// Common.imageTime, so that value must match the name used when the capture
					// started. A missing or empty file skips cropping.
					String file = ImageFileUtils.getFile("icon"+ StringUtils.nullToEmpty(Common.imageTime));
					File f = new File(file);
					if (f.exists() && f.length() > 0)
					{
						Uri uri = Uri.fromFile(f);
						LogUtil.debug(TAG, "onActivityResult -- 1----"+uri);
						ImageCropper.startCrop(EncyDetailActivity.this, uri);
						System.gc();
					}
					break;
				case 2://相册
					if (data == null)
					{
						LogUtil.debug(TAG, "onActivityResult -- 2----intent- null");
						break;
					}
					LogUtil.debug(TAG, "onActivityResult -- 2----"+data.getData());
					if (data.getData() == null)
					{
						// Returns without calling super.onActivityResult, unlike every other path.
						return;
					}
					Uri phoneUri;
					try
					{							
						// Resolves the gallery Uri to a file path through the MediaStore DATA
						// column; if any step throws, the raw Uri is used instead.
						Cursor cursor = managedQuery(Uri.parse(data.getData().toString()), new String[] { MediaColumns.DATA },
								null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
						cursor.moveToFirst();
						String img_path = cursor.getString(column_index);
						File file2 = new File(img_path);
						phoneUri = Uri.fromFile(file2);
					}
					catch (Exception e)
					{
						phoneUri = data.getData();
					}
					ImageCropper.startCrop(EncyDetailActivity.this, phoneUri);
					break;
				case 3:// 结果
					if (data != null)
					{
						Bundle extras = data.getExtras();
						if (extras != null)
						{
							LogUtil.debug(TAG, "上传2：extras != null");
							try {
								// The cropped bitmap comes in the "data" extra. It is saved to a
								// file named by the current time in milliseconds and then
								// recycled, since only the file path is uploaded. Exceptions are
								// printed and nothing is uploaded.
								final Bitmap photo = (Bitmap)extras.getParcelable("data");
					            String file1 = ImageFileUtils.saveBitmap(System.currentTimeMillis() + "", photo);//保存到本地
					            if (photo != null && !photo.isRecycled()) {
					            	photo.recycle();
					            }
					            LogUtil.debug(TAG, "上传2:"+file1);
					            uploadUserHead(file1);
					        } catch (Exception e) {
					            e.printStackTrace();  
					        } 
						}
						else
						{
							LogUtil.debug(TAG, "上传2：uri == null");
						}
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);	
	}
	
	/**
	 * 上传用户头像
	 */
	private void uploadUserHead(String path){
		// Takes the user from the application singleton rather than the app field, and adds
		// credentials only if the user is logged in.
		UserLoginVo user = EnjoyApplication.getInstance().getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		uploadHandler.setShow(false);
		RequestCommand.getInstance().requestUploadUserHead(getApplicationContext(), uploadHandler, path, params);
	}
	
}
