/*
 * Builds a vertical layout in code holding an image, a name and an intro view, and titles it from
 * the "title" extra. It then requests the meal detail for the "id" extra and fills the views when
 * the matching response arrives on detailHandler.
 */
package com.h5.diet.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.MealDetailInfo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtil;

import org.apache.http.NameValuePair;

import java.util.ArrayList;

/**
 * 推荐菜详情：extras id（菜谱编号）、type、title；按编号取菜谱，显示图片、名称、简介和功效。
 */
public class DailyDietDetailActivity extends BaseActivity {

	private ImageView picImage;
	private TextView nameText;
	private TextView introText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		picImage = new ImageView(this);
		nameText = new TextView(this);
		introText = new TextView(this);
		layout.addView(picImage);
		layout.addView(nameText);
		layout.addView(introText);
		setContentView(layout);
		String title = getIntent().getStringExtra("title");
		setTitleName(TextUtils.isEmpty(title) ? "每日一荐" : title);
		showReturnButton(true);
		// The id extra is turned into an int by StringUtils.parseInt, and no extra parameters are
		// sent.
		RequestCommand.getInstance().requestMealPlanDetailInfo(getApplicationContext(), detailHandler,
				StringUtils.parseInt(getIntent().getStringExtra("id")), new ArrayList<NameValuePair>());
	}

	/**
	 * Field initializers run before onCreate, so this handler already exists when the request
	 * above is sent.
	 */
	HttpHandler detailHandler = new HttpHandler(this) {
		@Override
		protected void succeed(Object obj) {
			CommandResult result = (CommandResult) obj;
			// A null result or one for any other command key is ignored, so the views stay empty.
			if (result == null || result.key != CommandCode.MEAL_PLAN_DETAIL) {
				return;
			}
			// Status 1 and -2 are both treated as usable, but only with a MealDetailInfo that has
			// a recipe; every other case shows the network-timeout toast.
			if ((result.status == 1 || result.status == -2) && result.result instanceof MealDetailInfo
					&& ((MealDetailInfo) result.result).getRecipe() != null) {
				MealDetailInfo.Recipe recipe = ((MealDetailInfo) result.result).getRecipe();
				nameText.setText(StringUtils.nullToEmpty(recipe.getName()));
				// Intro and effect share one TextView, split by a newline; missing parts become
				// empty text and not "null".
				introText.setText(StringUtils.nullToEmpty(recipe.getIntro()) + "\n"
						+ StringUtils.nullToEmpty(recipe.getEffect()));
				// default_image is passed to the loader together with the picture address.
				AsynImageLoader.getInsatnce(getApplicationContext()).showImageAsyn(picImage,
						StringUtils.nullToEmpty(recipe.getPic()), R.drawable.default_image);
			} else {
				ToastUtil.show(getApplicationContext(), getString(R.string.e1001_net_timeout));
			}
		}
	};
}
