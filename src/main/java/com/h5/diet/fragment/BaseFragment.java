/*
 * Builds a shared title bar into the host activity's content root and gives subclasses helpers
 * around it. On creation, initContentView adds a vertical container to the activity's
 * android.R.id.content and inflates the title bar into it, and initTitleBar then finds the bar's
 * widgets through the activity. Subclasses inflate their own layout beneath the bar with
 * setContentView, then use the setters to change the title, buttons and fonts. The remaining
 * helpers start activities or swap fragments with set animations, and onDestroy releases the
 * EventManager created in onCreate.
 */
package com.h5.diet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.callback.ActivityResultCallback;
import com.h5.diet.util.EventManager;
import com.h5.diet.util.FontUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StatusBarHelper;
import com.h5.diet.view.web.MWebView;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {


	public EventManager mEventManager;
	protected InputMethodManager imm;
	public String title = "";

	/**
	 * Static, so it is shared by every instance and holds the simple class name of whichever
	 * fragment ran onCreate most recently.
	 */
	public static String TAG;

	public Context context;
	protected LayoutInflater mInflater;
	private Resources res;
	private ActivityResultCallback resultListener;
	/**
	 * Vertical container added to the activity's content root; its first child is the title bar,
	 * and setContentView appends the subclass layout after it.
	 */
	private LinearLayout contentLayout;

	/**
	 * Returns the shared container, not the inflated view; valid only after onCreate has set
	 * mInflater and contentLayout.
	 */
	public View setContentView(int content) {


		mInflater.inflate(content, contentLayout, true);
        return contentLayout;
	}

	protected ImageButton fragment_top_return_btn,fragment_top_to_home_btn;
	protected Button fragment_top_next_btn;
	protected TextView fragment_top_title_tv;
	protected RelativeLayout fragment_top_rl;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
		// The application context built here is used for the inflater, toasts and the
		// EventManager.
		context = getActivity().getApplicationContext();
		mInflater = LayoutInflater.from(context);
		res = this.getResources();
		// initContentView must run first, since the activity-level findViewById calls in
		// initTitleBar only find the bar once it is inflated into the activity tree.
		initContentView();
		initTitleBar();
		mEventManager = new EventManager(context);

	}

	protected void setNextName(String name) {
		fragment_top_next_btn.setText(name);
	}

	protected void setNextButtonListener(View.OnClickListener clk) {
		fragment_top_next_btn.setOnClickListener(clk);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Looks the widgets up again and reattaches the default return listener, so a setLeftClick
		// made before onStart is replaced here.
		initTitleBar();

		// onResume later sets FONT_PATH_A, so this face shows only between start and resume.
		fragment_top_title_tv.setTypeface(FontUtil.loadTypeface(getActivity().getApplicationContext(),FontUtil.FONT_PATH_B));
	}


	/**
	 * 初始化内容视图
	 */
	private void initContentView() {
		ViewGroup acontentLayout = (ViewGroup) getActivity().findViewById(android.R.id.content);
		LogUtil.debug("baseFragment--ViewGroup:size"+acontentLayout.getChildCount());
		// Only the child at index 1 is removed, so the activity's own layout at index 0 stays and
		// a container added earlier by this method is replaced; with three or more children only
		// one goes.
		if (acontentLayout != null && acontentLayout.getChildCount() > 1) {
			acontentLayout.removeView(acontentLayout.getChildAt(1));
		}
		contentLayout = new LinearLayout(getActivity());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Added last and then brought to front, so the bar and its content draw above the
		// activity's own layout.
		acontentLayout.addView(contentLayout);
		mInflater.inflate(R.layout.layout_fragment_title_bar, contentLayout, true);
		contentLayout.bringToFront();
	}

	private void initTitleBar() {

		// Lookups go through the activity, not this fragment's view, so they resolve to the first
		// matching bar in the activity tree.
		fragment_top_rl = (RelativeLayout) (getActivity().findViewById(R.id.fragment_top_rl));
		fragment_top_title_tv = (TextView) (getActivity().findViewById(R.id.fragment_top_title_tv));
		fragment_top_return_btn = (ImageButton) (getActivity().findViewById(R.id.fragment_top_return_btn));
		fragment_top_to_home_btn = (ImageButton) (getActivity().findViewById(R.id.fragment_top_to_home_btn));
		fragment_top_next_btn = (Button) (getActivity().findViewById(R.id.fragment_top_next_btn));

		// The next button gets no default listener; subclasses attach one with setRightClick or
		// setNextButtonListener.
		fragment_top_to_home_btn.setOnClickListener(base_click_listener);
		fragment_top_return_btn.setOnClickListener(base_click_listener);

	}

	/**
	 * Tints both the status bar and the navigation bar with the nav_top_bg color.
	 */
	private void initToolBar() {
		StatusBarHelper tintManager = new StatusBarHelper(getActivity());
		tintManager.setTintEnabled(true);
		tintManager.setNavigationTintEnabled(true);
		tintManager.setTintColor(getResources().getColor(R.color.nav_top_bg));

	}


	protected void setRightClick(View.OnClickListener clk) {
		fragment_top_next_btn.setOnClickListener(clk);
	}

	protected void setLeftClick(View.OnClickListener clk) {
		fragment_top_return_btn.setOnClickListener(clk);
	}

	public void setTitleName(String name) {
		// Needs onCreate to have run, since fragment_top_title_tv is null before it.
		fragment_top_title_tv.setTypeface(FontUtil.loadTypeface(EnjoyApplication.getInstance().getApplicationContext(),
				FontUtil.FONT_PATH_A));
		fragment_top_title_tv.setText(name);
	}

	protected void showTitle(boolean isShow) {
		if (isShow) {
			fragment_top_rl.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the bar's space, so the content below moves up.
			fragment_top_rl.setVisibility(View.GONE);
		}
	}

	protected void showReturnButton(boolean isShow) {
		if (isShow) {
			fragment_top_return_btn.setVisibility(View.VISIBLE);
		} else {
			fragment_top_return_btn.setVisibility(View.GONE);
		}
	}

	protected void setReturnButtonIcon(int id) {
		fragment_top_return_btn.setBackgroundResource(id);
	}

	protected void setNextBackground(int id) {
		fragment_top_next_btn.setBackgroundResource(id);
	}

	protected void showNextButton(boolean isShow) {
		if (isShow) {
			fragment_top_next_btn.setVisibility(View.VISIBLE);
		} else {
			fragment_top_next_btn.setVisibility(View.GONE);
		}
	}



	/**
	 * Swaps the right-hand next button for the home button in the same bar.
	 */
	protected void toHomeIcon(){
		fragment_top_next_btn.setVisibility(View.GONE);
		fragment_top_to_home_btn.setVisibility(View.VISIBLE);
	}

	/**
	 * Bounds are set to the drawable's minimum size because setCompoundDrawables uses them as
	 * given; the padding is 50 px on top and 40 px at the bottom.
	 */
	public Button setButtonBounds(Button btn, Drawable topdrawble) {
		topdrawble.setBounds(0, 0, topdrawble.getMinimumWidth(),
				topdrawble.getMinimumHeight()); // 设置Drawable的边界很重要，不然会不显

		btn.setCompoundDrawables(null, topdrawble, null, null);

		btn.setPadding(0, 50, 0, 40);

		return btn;
	}

	/**
	 * Same as the two-argument form, but it sets the background first and adds 250 px of right
	 * padding.
	 */
	public Button setButtonBounds(Button btn, Drawable topdrawble, int background) {
		btn.setBackgroundResource(background);
		Drawable drawable = topdrawble; // 设置Drawable的边界很重要，不然会不显示
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		btn.setCompoundDrawables(null, drawable, null, null);

		btn.setPadding(0, 50, 250, 40);

		return btn;
	}

	/**
	 * Opens MWebView with the extras "title" and "url" and slides in from the left.
	 */
	public void loadWeb(String title, String url) {
		Intent intent = new Intent(getActivity(), MWebView.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_right_out);
	}

	/**
	 * This overload and the one-argument form slide right-in/left-out, while the bundle-only
	 * overload slides left-in/right-out.
	 */
	public void startActvity(final FragmentActivity act, Class<?> cls,
							  Bundle bundle, int FLAG) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(bundle);
		intent.addFlags(FLAG);
		startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public void startActvity(final FragmentActivity act, Class<?> cls,
							  Bundle bundle) {
		Intent intent = new Intent(act.getApplicationContext(), cls);
		intent.putExtras(bundle);
		startActivity(intent);
		act.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	public void startActvity(final FragmentActivity act, Class<?> cls
	) {
		Intent intent = new Intent(act.getApplicationContext(), cls);

		startActivity(intent);
		act.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * Replaces whatever is in container and records the step on the back stack under tag;
	 * commitAllowingStateLoss does not throw after state is saved, but the change can then be lost
	 * on restore. This overload sets no custom animations.
	 */
	public void startFragment(int container, BaseFragment fragment,Bundle bundle,String tag) {
		FragmentTransaction ft = getActivity()
				.getSupportFragmentManager().beginTransaction();
		fragment.setArguments(bundle);
		ft.replace(container, fragment, tag);
		ft.addToBackStack(tag);
		ft.commitAllowingStateLoss();
	}

	public void startFragment(int container, BaseFragment fragment, String tag) {
		FragmentTransaction ft = getActivity()
				.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim,
				R.anim.fragment_pop_enter_anim, R.anim.fragment_pop_exit_anim);
		ft.replace(container, fragment, tag);
		ft.addToBackStack(tag);
		ft.commitAllowingStateLoss();
	}


	@Override
	public void onResume() {
		super.onResume();
		fragment_top_title_tv.setTypeface(FontUtil.loadTypeface(getActivity().getApplicationContext(), FontUtil.FONT_PATH_A));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Built when the field is initialised; it handles both the home and the return button.
	 */
	View.OnClickListener base_click_listener = new TopBarClickListener(this);



	private List<View> getAllChildViews() {
		View view = getActivity().getWindow().getDecorView();
		return getAllChildViews(view);
	}

	/**
	 * Depth-first and pre-order: each child comes before its descendants, so a decor view holding
	 * A, which holds B, yields [A, B]; a non-ViewGroup yields an empty list.
	 */
	private List<View> getAllChildViews(View view) {
		List<View> allchildren = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View viewchild = vp.getChildAt(i);
				allchildren.add(viewchild);
				allchildren.addAll(getAllChildViews(viewchild));
			}
		}
		return allchildren;
	}

	/**
	 * Reaches every TextView in the window, Buttons included since they extend TextView, but skips
	 * the title text so it keeps its own font.
	 */
	protected void setTypeface(Typeface typeface) {
		List<View> list = getAllChildViews();
		for (View v : list) {
			if (v instanceof TextView) {
				if (v.getId() != R.id.fragment_top_title_tv)
					((TextView) v).setTypeface(typeface);
			}
		}
	}

	protected void showToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// An activity that does not implement ActivityResultCallback makes the cast throw; the
			// exception is swallowed and resultListener stays null.
			resultListener = (ActivityResultCallback) activity;
		} catch (Exception e) {

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases only when the manager exists.
		if (mEventManager != null)
			mEventManager.release();
	}

}
