/*
 * Shows the prizes a user can exchange for prize pieces, spread over swipeable pages, and runs the
 * dialogs around an exchange. onCreate calls initViews, which sets app, context, scrollLayout and
 * scrollBinder, before loadPrizeList, which reads app, so that order must hold. populatePrizes
 * rebuilds the pages from a ProductPrizeEntity, one single-column GridView per page of up to three
 * prizes, then binds the page indicator and ScrollBinder to them. Each page adapter reports taps
 * through onExchange, which shows a login prompt or a confirmation dialog. onActivityResult chains
 * camera or gallery results into a crop and then into uploadHead.
 */
package com.h5.diet.activity.shake;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.PrizeGridAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.user.MyPrizeActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.model.entity.ProductPrizeEntity;
import com.h5.diet.model.entity.ProductPrizeItem;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.dialog.ExchangePrizeDialog;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.gridview.PageControlView;
import com.h5.diet.view.ui.gridview.ScrollLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExchangePrizesActivity extends BaseActivity implements View.OnClickListener,
		PrizeGridAdapter.PrizeExchangeListener {
	/**
	 * Kept as a float so the division in populatePrizes is not integer division: 7 prizes / 3.0 =
	 * 2.33, and Math.ceil rounds that up to 3 pages.
	 */
	private static final float PRIZES_PER_PAGE = 3.0f;

	private Resources resources;
	TextView countTitleText;
	CommandResult commonHelper;
	ExchangePrizeDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_exchange_prizes_layout);
		initViews();
        loadPrizeList(); // 加载兑换的奖品列表
	}

	private void initViews() {
        app = (EnjoyApplication) getApplication();
        context = getApplicationContext();

        showReturnButton(true);
		resources = getResources();
		setTitleName(resources.getString(R.string.exchange_mprize_str));
		setNextButtonListener(this);
		showNextButton(true);
		setNextText(resources.getString(R.string.exchange_prize_right_title_str));
		
		scrollBinder = new ScrollBinder();
		scrollLayout = (ScrollLayout) findViewById(R.id.exchange_gridview_layout);
		countTitleText = (TextView) findViewById(R.id.exchange_count_title_txt);
	}
	
	/**
	 * Splits at the first colon: the text up to and including the colon gets the first color and
	 * the rest gets the second. For "碎片:12", pos is 2, so span1 covers 0 to 3 and span2 covers 3
	 * to 5. With no colon, the text is set back with no spans.
	 */
	final void colorizeText(TextView textView) {
		SpannableStringBuilder spanner = new SpannableStringBuilder(textView.getText().toString());
		
		String str = textView.getText().toString().trim();
		int pos = str.indexOf(":");
		if(pos != -1){
			// 用:分割后的前半部分
			ForegroundColorSpan span1 = new ForegroundColorSpan(resources.getColor(R.color.f454545));
			// 用:分割后的后半部分
			ForegroundColorSpan span2 = new ForegroundColorSpan(resources.getColor(R.color.fd8133));
			spanner.setSpan(span1, 0, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanner.setSpan(span2, pos + 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		
		textView.setText(spanner);
	
	}
	
	/**
	 * The uid is added only for a logged-in user, so an anonymous request goes out with no
	 * parameters; httpHandler is passed with the request.
	 */
	final void loadPrizeList() {
		httpHandler.setShow(true);
        UserLoginVo loginVo = app.getLoginUser();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginVo != null) {
		      params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
		}
		RequestCommand.getInstance().getPrizeList(this, httpHandler, params);
	}
	
	/**
	 * Credentials are sent only when a user is logged in, while pid and piece go to RequestCommand
	 * as separate arguments; the application context is used rather than the activity.
	 */
	final void exchangePrize(String pid, String piece) {
        UserLoginVo loginVo = app.getLoginUser();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginVo != null) {
		      params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
		      params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
		      params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		
		TextUtils.isEmpty(pid);
		
		httpHandler.setShow(true);
		RequestCommand.getInstance().getExchangePrize(context, httpHandler, params, pid, piece);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; super.onActivityResult still runs afterwards, except
		// when a gallery result has no data URI, which returns early.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// 调用相机返回
				String path = ImageFileUtils.getFilePath("icon" + StringUtils.toFileName(Common.imageTime));
				File file = new File(path);
				if (file.exists() && file.length() > 0) {
					Uri uri = Uri.fromFile(file);
					LogUtil.debug(TAG, "onActivityResult -- 1----" + uri);
					ImageCropper.startCrop(this, uri);
					System.gc();
				}
				break;
			case 2:
				// 调用相册返回
				if (data == null) {
					LogUtil.debug(TAG, "onActivityResult -- 2----intent- null");
					break;
				}
				LogUtil.debug(TAG, "onActivityResult -- 2----" + data.getData());
				if (data.getData() != null) {
					Uri uri = null;
					// Resolves the gallery content URI to a file path through the MediaStore DATA
					// column; if any step throws, the original URI is cropped instead.
					try {
						Cursor cursor = this.managedQuery(Uri.parse(data
								.getData().toString()),
								new String[] { Media.DATA }, null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(Media.DATA);
						cursor.moveToFirst();
						String img_path = cursor.getString(column_index);
						File file2 = new File(img_path);
						uri = Uri.fromFile(file2);
					} catch (Exception e) {
						uri = data.getData();
					}

					ImageCropper.startCrop(this, uri);
				} else {
					return;
				}
				break;
			case 3:
				// 拿到剪切数据
				if (data != null) {
					// The cropped bitmap is read from the "data" extra and saved under the current
					// time in milliseconds. It is recycled once saved, and its path is uploaded;
					// any exception is printed and nothing is uploaded.
					Bundle extras = data.getExtras();
					if (extras != null) {
						LogUtil.debug(TAG, "上传2：extras != null");
						Bitmap photo = null;
						try {
							photo = extras.getParcelable("data");
							String picamename = System.currentTimeMillis() + "";

							String filepath = ImageFileUtils.saveBitmap(picamename,
									photo);
							if (photo != null && !photo.isRecycled()) {
								photo.recycle();
							}
							LogUtil.debug(TAG, "上传2:" + filepath);
							uploadHead(filepath);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}else
						LogUtil.debug(TAG, "上传2：uri == null");

				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void uploadHead(String filePath)
	{
		List<NameValuePair> d = new ArrayList<NameValuePair>();
		UserLoginVo loginVo = app.getLoginUser();
		if (loginVo != null) {
			d.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			d.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			d.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		// Unlike the prize requests, this upload sets setShow(false) on the shared handler before
		// sending.
		httpHandler.setShow(false);
		RequestCommand.getInstance().requestUploadUserHead(
				getApplicationContext(), httpHandler, filePath, d);
	}
	
	/**
	 * bindLayout stores the child count at the time it is called, so it must run after the pages
	 * are added, as populatePrizes does; it registers a screen-change listener wrapping this
	 * binder.
	 */
	class ScrollBinder {
		private int pageCount;
		
		public void bindLayout(ScrollLayout sl) {
			pageCount = sl.getChildCount();
			
			sl.setOnScreenChangeListenerDataLoad(new ScrollScreenChangeListener(this));
		}
		
		private void onPageChanged(int index) {
		}

	}
	
	EnjoyApplication app;
	Context context;
	Intent intent;
	private ScrollLayout scrollLayout;
	private PageControlView pageControl;
	private MyAlertDialog alertDialog;
	private ScrollBinder scrollBinder;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_top_next_btn:
			intent = new Intent();
			intent.setClass(context, MyPrizeActivity.class);
			startActivity(intent);
			break;
		}
	}

	final void showLoginDialog() {
		LoginDialog dialog = new LoginDialog(ExchangePrizesActivity.this, app, false);
		dialog.show();
	}
	
	/**
	 * Set in onExchange when the confirmation dialog is shown for a logged-in user.
	 */
	String selectedPrizeId;
	
    private UserLoginVo loginUser;
    private List<AddressInfo> addressList;
	public int index = 0;
	
	/**
	 * One listener instance is shared by the grids on every page.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new ExchangeItemClickListener(this);

	/**
	 * Each page's adapter gets the whole product list plus its page index, and the user's piece
	 * count. An empty list gives pageCount 0, so no grids are added, but the indicator and binder
	 * are still bound.
	 */
	final void populatePrizes(ProductPrizeEntity result) {
		List<ProductPrizeItem> productList = result.getProductlist();
		
    	int pageCount = (int) Math.ceil(productList.size() / PRIZES_PER_PAGE);
		
    	// Clears earlier pages so a repeated call does not stack a second set of grids.
    	scrollLayout.removeAllViews();
    	
    	for (int index = 0; index < pageCount; index++) {
    		GridView gridView = new GridView(this);
    		PrizeGridAdapter prizesAdapter 
    			= new PrizeGridAdapter(this, productList, index);
    		
    		prizesAdapter.setOnExchangeListener(this);
    		gridView.setAdapter(prizesAdapter);
    		prizesAdapter.setUserPiece(result.getPiece());
    		gridView.setNumColumns(1);
    		gridView.setVerticalSpacing(35);
    		gridView.setOnItemClickListener(itemClickListener);
    		scrollLayout.addView(gridView);
    	}
    	
    	// The indicator is looked up again on each call and bound to the rebuilt layout.
    	pageControl = (PageControlView) findViewById(R.id.exchange_gridview_point);
    	pageControl.bindScrollViewGroup(scrollLayout);
    	scrollBinder.bindLayout(scrollLayout);
	}
		
	final void showClaimDialog() {
		dialog = new ExchangePrizeDialog.Builder(this)
				.setContent("兑换成功，现在就去领取吗？")
				.setLeftButton("马上领取", new ExchangeMyPrizeListener(this))
				.setRightButton("稍候再说换", new ExchangeCloseListener(this))
				.show();
	}
	
	/**
	 * Reads the login user from the application on each tap rather than trusting earlier state,
	 * then shows either the login prompt or the confirmation dialog.
	 */
	@Override
	public void onExchange(ProductPrizeItem item, String userPiece) {
		loginUser = ((EnjoyApplication) getApplication()).getLoginUser();
		if (loginUser == null) {
			showLoginRequiredDialog();
		} else {
			// proBn is passed as the required piece count and id as the prize id, matching the
			// piece and proid parameters of showExchangeDialog.
			showExchangeDialog(userPiece, String.valueOf(item.getProBn()),
					String.valueOf(item.getId()),
					item.getName());
			selectedPrizeId = String.valueOf(item.getId());
		}
	}
	
	private void showLoginRequiredDialog() {
		dialog = new ExchangePrizeDialog.Builder(this)
		.setContent("亲，只有登录用户才能参与抽奖与兑换奖品，快去登录吧！")
		.setLeftButton("现在登录", new ExchangeRefreshDismissListener(this))
		.setRightButton("稍后再说", new ExchangeDismissListener(this))
		.show();		
	}

	/**
	 * The confirm listener receives proid and piece.
	 */
	private void showExchangeDialog(String userPiece, String piece, String proid, String prizeName) {
		dialog = new ExchangePrizeDialog.Builder(this)
				.setContent("亲，你有" + userPiece + "个兑奖碎片，兑换" + prizeName + "需要" + piece + "个兑奖碎片")
				.setLeftButton("确定兑换", new ExchangeConfirmListener(this, proid, piece))
				.setRightButton("暂不兑换", new ExchangeCancelListener(this))
				.show();		
	}

	/**
	 * Created at field initialisation with this activity passed as both arguments, so it exists
	 * before onCreate runs.
	 */
	HttpHandler httpHandler = new ExchangePrizesHandler(this, this);
}
