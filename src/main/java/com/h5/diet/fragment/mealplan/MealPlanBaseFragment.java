/*
 * Base for meal plan pages; a pager host drives each page through refresh, clearData and the
 * callback setter.
 */
package com.h5.diet.fragment.mealplan;

import android.support.v4.app.Fragment;

/**
 * 膳食方案的一页。不继承 BaseFragment：这些页面放在 ViewPager 中，不需要往宿主里加标题栏。
 */
public abstract class MealPlanBaseFragment extends Fragment {

	public static final String TAG = "MealPlanBaseFragment";

	/** 宿主页面的回调 */
	public interface MealPlanActivityCallBack {
		void setSolarTerm(String solarTerm);

		void refreshActivity();
	}

	/** 页面被选中时：没有数据则加载，有数据则重绘 */
	public abstract void refresh();

	public abstract void clearData();

	public abstract void setMealPlanActivityCallBack(MealPlanActivityCallBack callBack);
}
