/*
 * Runs a true/false quiz round. loadAskList fetches the questions for the intent's type. Each tap
 * on the right or error button scores the current question, shows a per-question popup and
 * advances currentIndex. The score state (point, correctCount, errorCount, dayPointReached,
 * hasNextQuestion) lives in fields shared by onClick, the event listeners registered in onCreate,
 * and saveResult, which posts the round totals. Popups report back through named EventManager
 * events that reset the round, show statistics, save or finish the activity. It also turns camera,
 * gallery and crop results into an avatar upload.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyAsk;
import com.h5.diet.model.entity.EncyAskEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DisplayUtil;
import com.h5.diet.util.EventManager.EventListener;
import com.h5.diet.util.ImageCropper;
import com.h5.diet.util.ImageFileUtils;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.AnswerPerPopWindow;
import com.h5.diet.view.popwindow.AnswerStatisticsPopWindow;
import com.h5.diet.view.ui.MyAlertDialog;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AnswersActivity extends BaseActivity implements OnClickListener {

	EnjoyApplication app;
	/**
	 * Becomes true once the round's points reach the day's remaining allowance. While it is true,
	 * correct answers add no points.
	 */
	boolean dayPointReached;

	private TextView titleView;
	TextView rightCountView;
	TextView totalView;
	TextView errorCountView;
	TextView contentView;
	TextView pointView;

	private View rightButton;

	private View errorButton;

	Context context;

	CommandResult commonHelper;

	private Resources resources;

	EncyAskEntity askEntity;

	/**
	 * Points earned in this round only, never more than getMax() minus getDayPoint() of the loaded
	 * askEntity.
	 */
	int point;

	int correctCount;

	int errorCount;
	private String type;

	private AnswerPerPopWindow perPopWindow;

	/**
	 * Receives the avatar upload response started by uploadUserHead.
	 */
	HttpHandler answerHandler = new AvatarUploadHandler(this,
			this);

	/**
	 * Shared by loadAskList and saveResult, so the question list response and the save response
	 * both go to this one handler.
	 */
	private HttpHandler requestHandler = new AnswersLoadHandler(
			this, this);

	private View errorIconView;

	private View rightIconView;

	/**
	 * Set on every answer: false when the question just answered was the last in the list. It
	 * gates the back-key dialog, the next-title update and the final save.
	 */
	boolean hasNextQuestion;

	/** 保存答题结果后打开抽奖 */
	boolean pendingLottery;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. Request codes 1, 2 and 3 form a chain: a photo file
		// or gallery pick is cropped, and the crop result is saved and uploaded.
		if (resultCode == RESULT_OK) {
			String path = null;
			switch (requestCode) {
			case 232:
				UserLoginVo vo = app.getUserLogin();
				break;

			case 1:

				// The camera path is rebuilt from Common.imageTime, so it must match the name used
				// when the capture was started. An empty or missing file is ignored.
				path = ImageFileUtils.getFilePath("icon"
						+ StringUtils.getValue(Common.imageTime));
				File file = new File(path);
				if (file.exists() && file.length() > 0) {
					Uri uri = Uri.fromFile(file);
					LogUtil.debug(TAG,
							"onActivityResult -- 1----" + uri);
					ImageCropper.cropImage(this, uri);
					System.gc();
				}
				break;
			case 2:

				if (data == null) {
					LogUtil.debug(TAG,
							"onActivityResult -- 2----intent- null");
					break;
				}
				LogUtil.debug(TAG,
						"onActivityResult -- 2----" + data.getData());
				if (data.getData() != null) {

					Uri uri;
					try {

						// Resolves a gallery URI to a file path through MediaStore's DATA column.
						// If the query or column lookup throws, the raw URI is passed to the
						// cropper instead.
						Cursor cursor = managedQuery(
								Uri.parse(data.getData()
										.toString()),
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String img_path = cursor
								.getString(column_index);
						uri = Uri.fromFile(new File(img_path));
					} catch (Exception e) {
						uri = data.getData();
					}

					ImageCropper.cropImage(this, uri);

				} else {
					// Returns here without reaching super.onActivityResult, unlike every other
					// branch.
					return;
				}
				break;
			case 3:
				if (data != null) {
					Bitmap photo = null;
					Bundle extras = data.getExtras();
					if (extras != null) {
						LogUtil.debug(TAG, "上传2：extras != null");
						try {
							// The cropped bitmap arrives in the "data" extra. It is written to a
							// file named by the current millisecond time, then recycled, because
							// only the saved file is needed for the upload.
							photo = extras
									.getParcelable("data");
							String whichTime = System
									.currentTimeMillis()
									+ ""; // 获取时间戳
							String filename = ImageFileUtils
									.saveBitmap(whichTime, photo);
							if (photo != null
									&& !photo.isRecycled()) {
								photo.recycle();
							}
							LogUtil.debug(TAG, "上传2:"
									+ filename);
							uploadUserHead(filename);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						LogUtil.debug(TAG, "上传2：uri == null");
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the saved image file as the new user head. Credentials are added only when a user is
	 * logged in; otherwise the params list goes out empty.
	 */
	private void uploadUserHead(String filename) {

		UserLoginVo user = EnjoyApplication.getInstance()
				.getUserLogin();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}

		// Turns off the handler's show flag for this request, while the quiz requests turn it on.
		answerHandler.setShow(false);
		RequestCommand.getInstance().requestUploadUserHead(
				this.getApplicationContext(), answerHandler, filename,
				params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_ency_answer);

		rootLayout = findViewById(R.id.ency_answer_ll);

		context = this.getApplicationContext();
		resources = getResources();

		app = (EnjoyApplication) getApplication();

		type = getIntent().getStringExtra("type");

		// initViews must run before reloadList, because loadAskList sets the visibility of views
		// that initViews looks up; swapping the two would dereference null views.
		initViews();
		reloadList();

		// Login from a popup and a restart both go through resetScore, so the round starts over
		// with the new identity.
		mEventManager.addListener("answer_login_refresh",
				new EventListener() {
					@Override
					public void onEvent(int action, Object ob) {
						resetScore();
					}
				});

		mEventManager.addListener("answer_lottery", new AnswersLotteryListener(this));

		mEventManager.addListener("answer_over", new EventListener() {
			@Override
			public void onEvent(int action, Object ob) {
				finish();
			}
		});

		mEventManager.addListener("answer_restart", new EventListener() {
			@Override
			public void onEvent(int action, Object ob) {
				resetScore();
			}
		});

		mEventManager.addListener("answer_show", new EventListener() {
			@Override
			public void onEvent(int action, Object ob) {

				// After the last question (onClick has already advanced currentIndex) this shows the
				// round statistics; otherwise it only closes the per-question popup.
				if (currentIndex == askEntity.getAsk().size()) {
					statisticsPopWindow = new AnswerStatisticsPopWindow(
							AnswersActivity.this, app,
							correctCount, errorCount, point);
					statisticsPopWindow.showAtLocation(
							rootLayout,
							Gravity.CENTER, 0, 0);
				} else {
					perPopWindow.dismiss();
				}
			}
		});

		// Saves the totals first, then opens the statistics popup over the root layout and closes
		// the per-question popup.
		mEventManager.addListener("answer_save_show", new EventListener() {

			@Override
			public void onEvent(int action, Object ob) {
				saveResult();
				statisticsPopWindow = new AnswerStatisticsPopWindow(
						AnswersActivity.this, app, correctCount,
						errorCount, point);
				statisticsPopWindow.showAtLocation(
						rootLayout,
						Gravity.CENTER, 0, 0);
				perPopWindow.dismiss();
			}

		});
		mEventManager.addListener("answer_asksave", new EventListener() {

			@Override
			public void onEvent(int action, Object ob) {
				// Hands Common.ANSWER_LOTTERY back to the caller as the result code before
				// closing.
				setResult(Common.ANSWER_LOTTERY);
				finish();
			}

		});
	}

	/**
	 * Zeroes the index and the three counters and fetches a fresh question list; the counter
	 * TextViews keep their old text until the next answer.
	 */
	final void resetScore() {
		currentIndex = 0;

		point = 0;
		correctCount = 0;
		errorCount = 0;

		loadAskList();
	}

	/**
	 * Index of the question awaiting an answer. onClick increments it after each tap, so it equals
	 * the list size once the round is done.
	 */
	int currentIndex;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (app.getUserLogin() != null) {
				// A logged-in user who has answered at least one question, but not the last, gets
				// a confirmation dialog and the key event is consumed. In every other case the
				// normal back behaviour runs.
				if (currentIndex != 0 && hasNextQuestion) {
					showExitDialog();
					return true;
				}
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void reloadList() {
		loadAskList();
	}

	private void loadAskList() {

		// Login state decides both which score views are shown and which identity is sent: uid,
		// role and key for a user, or the device UUID as gid for a guest.
		UserLoginVo user = app.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			rightIconView.setVisibility(View.VISIBLE);
			errorIconView.setVisibility(View.VISIBLE);
			rightCountView.setVisibility(View.VISIBLE);
			errorCountView.setVisibility(View.VISIBLE);

			params.add(new BasicNameValuePair("h5_uid", user
					.getUid()));
			params.add(new BasicNameValuePair("h5_role", user
					.getRole()));
			params.add(new BasicNameValuePair("h5_key", user
					.getKey()));
		} else {
			rightIconView.setVisibility(View.INVISIBLE);
			errorIconView.setVisibility(View.INVISIBLE);
			rightCountView.setVisibility(View.INVISIBLE);
			errorCountView.setVisibility(View.INVISIBLE);

			params.add(new BasicNameValuePair("gid",
					StringUtils.getValue(Common.DEVICE_UUID)));
		}

		// The quiz type from the launching intent is sent in every case.
		params.add(new BasicNameValuePair("type", type));

		requestHandler.setShow(true);
		RequestCommand.getInstance().requestAskAskList(context,
				requestHandler, params);
	}

	/**
	 * Posts the round's type, points and correct and error counts as decimal strings, with the
	 * same identity rules as loadAskList.
	 */
	final void saveResult() {
		UserLoginVo user = app.getUserLogin();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {

			params.add(new BasicNameValuePair("h5_uid", user
					.getUid()));
			params.add(new BasicNameValuePair("h5_role", user
					.getRole()));
			params.add(new BasicNameValuePair("h5_key", user
					.getKey()));
		} else {
			params.add(new BasicNameValuePair("gid",
					StringUtils.getValue(Common.DEVICE_UUID)));
		}
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("point", point + ""));

		params.add(new BasicNameValuePair("correct", correctCount
				+ ""));

		params.add(new BasicNameValuePair("error", errorCount + ""));

		requestHandler.setShow(true);

		RequestCommand.getInstance().requestAskSave(context,
				requestHandler, params);
	}

	ImageView showImage;

	private void initViews() {

		showImage = (ImageView) findViewById(R.id.ency_answer_show_iv);

		titleView = (TextView) findViewById(R.id.ency_answer_title_tv);

		// The title comes from the intent's "name" extra, and the right-side button opens
		// RuleActivity.
		titleView.setText(getIntent().getStringExtra("name"));

		rightCountView = (TextView) findViewById(R.id.ency_answer_right_tv);

		totalView = (TextView) findViewById(R.id.ency_answer_total_tv);
		errorCountView = (TextView) findViewById(R.id.ency_answer_error_tv);
		contentView = (TextView) findViewById(R.id.ency_answer_content_tv);
		pointView = (TextView) findViewById(R.id.ency_answer_point_tv);
		rightButton = findViewById(R.id.ency_answer_right_iv);
		errorButton = findViewById(R.id.ency_answer_error_iv);

		errorIconView = findViewById(R.id.ency_answer_error_icon_iv);
		rightIconView = findViewById(R.id.ency_answer_right_icon_iv);

		rightButton.setOnClickListener(this);
		errorButton.setOnClickListener(this);

		setLeftButtonListener(new BackClickListener(this));

		showNextButton(true);
		setNextLayoutParams(26);
		setNextBackground(R.drawable.answer_rule);
		setNextButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AnswersActivity.this,
						RuleActivity.class));
			}
		});
	}

	MyAlertDialog exitDialog;
	AnswerStatisticsPopWindow statisticsPopWindow;

	/**
	 * The dialog warns that quitting mid-round earns no score. Continuing only dismisses it, and
	 * confirming dismisses it and finishes the activity.
	 */
	final void showExitDialog() {

		exitDialog = new MyAlertDialog.Builder(AnswersActivity.this,
				MyAlertDialog.DialogModle.doublebutton, false, false)
				.setContent("中途退出答题，本轮答题你将不得分，确定要退出吗？")
				.setLeftButton("继续答题", new OnClickListener() {
					@Override
					public void onClick(View v) {
						exitDialog.dismiss();
					}
				})
				.setRightButton("确定退出", new OnClickListener() {
					@Override
					public void onClick(View v) {
						exitDialog.dismiss();
						finish();
					}
				}).show();
	}

	View rootLayout;
	boolean flag = false;

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// Ignores taps before the list has loaded or after the last question, so the index can
		// never go past the list.
		if (askEntity == null || currentIndex >= askEntity.getAsk().size()) {
			return;
		}
		EncyAsk ency = (EncyAsk) askEntity.getAsk().get(currentIndex);

		// Example: with 5 questions and currentIndex 4, this is the last one, so hasNextQuestion
		// becomes false.
		if (askEntity.getAsk().size() == currentIndex + 1) {
			hasNextQuestion = false;
		} else {
			hasNextQuestion = true;
		}

		boolean isLogin = false;
		if (app.getUserLogin() != null) {
			isLogin = true;
		}

		switch (v.getId()) {
		case R.id.ency_answer_right_iv:

			// The right button counts as correct when the answer is "1", and the error button when
			// it is "0".
			if (ency.getAnswer().equals("1")) {
				// points are capped at what is still left for today
				if (!dayPointReached) {
					point += ency.getPoint();
					// Example: max 100, dayPoint 80, point 15, question worth 10 gives 25, which
					// is at least 20, so point is clamped to 20 and dayPointReached becomes true.
					if (point >= askEntity.getMax()
							- askEntity.getDayPoint()) {
						point = askEntity.getMax()
								- askEntity.getDayPoint();
						dayPointReached = true;
					} else {
						dayPointReached = false;
					}
				}
				// A wrong answer passes false for the reached flag and leaves point unchanged.
				correctCount++;
				rightCountView.setText(correctCount + "");
				perPopWindow = new AnswerPerPopWindow(
						AnswersActivity.this, app, true,
						hasNextQuestion, isLogin,
						ency.getDepict(), dayPointReached,
						ency.getPoint(), correctCount,
						errorCount, point);
				perPopWindow.showAtLocation(
						rootLayout,
						Gravity.CENTER, 0, 0);
			} else {
				errorCount++;
				errorCountView.setText(errorCount + "");
				perPopWindow = new AnswerPerPopWindow(
						AnswersActivity.this, app, false,
						hasNextQuestion, isLogin,
						ency.getDepict(), false,
						ency.getPoint(), correctCount,
						errorCount, point);
				perPopWindow.showAtLocation(
						rootLayout,
						Gravity.CENTER, 0, 0);
			}

			// Shows the 1-based number of the next question against the quantity. For quantity 5:
			// index 2 shows "4/5", index 3 shows "5/5", and index 4 leaves the text as it was.
			if (currentIndex + 2 <= Integer.parseInt(askEntity
					.getType().getQuantity()))
				totalView.setText(currentIndex
						+ 2
						+ "/"
						+ askEntity.getType().getQuantity());

			// Shows the server's point total followed by this round's gain, for example "30(+20)",
			// or "0(+20)" when the server total is null.
			pointView.setText(askEntity.getPoint() != null ? askEntity
					.getPoint()
					+ "(+"
					+ point
					+ ")"
					: "0(+" + point + ")");
			// Next question's title, prefixed by its 1-based number, which is currentIndex plus 2
			// before the increment below.
			if (hasNextQuestion)
				contentView.setText(currentIndex
						+ 2
						+ "."
						+ ((EncyAsk) askEntity.getAsk().get(currentIndex + 1))
								.getTitle());

			break;

		case R.id.ency_answer_error_iv:

			// Mirrors the right-button branch with "0" as the correct answer; the scoring cap and
			// UI updates are identical.
			if (ency.getAnswer().equals("0")) {
				if (!dayPointReached) {
					point += ency.getPoint();
					if (point >= askEntity.getMax()
							- askEntity.getDayPoint()) {
						point = askEntity.getMax()
								- askEntity.getDayPoint();
						dayPointReached = true;
					} else {
						dayPointReached = false;
					}
				}

				correctCount++;
				rightCountView.setText(correctCount + "");
				perPopWindow = new AnswerPerPopWindow(
						AnswersActivity.this, app, true,
						hasNextQuestion, isLogin,
						ency.getDepict(), dayPointReached,
						ency.getPoint(), correctCount,
						errorCount, point);
				perPopWindow.showAtLocation(
						rootLayout,
						Gravity.CENTER, 0, 0);
			} else {
				errorCount++;
				errorCountView.setText(errorCount + "");
				perPopWindow = new AnswerPerPopWindow(
						AnswersActivity.this, app, false,
						hasNextQuestion, isLogin,
						ency.getDepict(), false,
						ency.getPoint(), correctCount,
						errorCount, point);
				perPopWindow.showAtLocation(
						rootLayout,
						Gravity.CENTER, 0, 0);
			}

			if (currentIndex + 2 <= Integer.parseInt(askEntity
					.getType().getQuantity()))
				totalView.setText(currentIndex
						+ 2
						+ "/"
						+ askEntity.getType().getQuantity());

			pointView.setText(askEntity.getPoint() != null ? askEntity
					.getPoint()
					+ "(+"
					+ point
					+ ")"
					: "0(+" + point + ")");

			if (hasNextQuestion)
				contentView.setText(currentIndex
						+ 2
						+ "."
						+ ((EncyAsk) askEntity.getAsk().get(currentIndex + 1))
								.getTitle());
			break;

		default:
			break;
		}
		// Runs for any clicked view that passed the guard, not just the two answer buttons.
		currentIndex++;

		// progress bar height grows with the number of answered questions
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showImage
				.getLayoutParams();
		// Example: quantity 5 and currentIndex 1 after the first answer gives 70dp in pixels times
		// 2 divided by 5, about 28dp. Multiplying before dividing keeps the integer division from
		// losing the whole step.
		params.height = DisplayUtil.dip2px(context, 70.0F)
				* (currentIndex + 1)
				/ Integer.parseInt(askEntity.getType().getQuantity());
		showImage.setLayoutParams(params);

		// Only logged-in users are saved automatically after the last answer.
		if (!hasNextQuestion)
			if (isLogin)
				saveResult();
	}
}
