/*
 * Covers two widgets: the hometown picker, which reads province and city data installed on the
 * application, and the ad banner, which pages through ads. Both tests record what their listener
 * received in the shared clicked field.
 */
package com.h5.diet.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.Advertisement;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.unpack.JsonVoParser;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The hometown picker and the banner, which read the application's state. */
@RunWith(RobolectricTestRunner.class)
public class ViewAppWidgetsTest {

	/**
	 * Starts at -1 so a test can tell that no click was recorded; each JUnit test gets a fresh
	 * instance.
	 */
	private int clicked = -1;

	@Test
	public void hometownPicker() {
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		// Province data goes on the application before the picker is built, because the picker
		// reads it from the context it is given.
		app.setProvince((ProvinceEntity) JsonVoParser.getInstance().getVo("{\"code\":\"00001\",\"geography\":["
				+ "{\"id\":1,\"name\":\"北京\",\"city\":[{\"id\":101,\"name\":\"东城区\"}]},"
				+ "{\"id\":2,\"name\":\"广东\",\"city\":[{\"id\":201,\"name\":\"广州\"},{\"id\":202,\"name\":\"深圳\"}]},"
				+ "{\"id\":3,\"name\":\"浙江\",\"city\":[{\"id\":301,\"name\":\"杭州\"},{\"id\":302,\"name\":\"宁波\"}]}]}",
				ProvinceEntity.class));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The user centre hands over its application context.
		BirthPlacePopWindow pop = new BirthPlacePopWindow(activity.getApplicationContext(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked = v.getId();
			}
		}, "广东", "深圳");
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// The initial selection 广东/深圳 resolves to the id of 深圳, 202.
		assertEquals("202", pop.getCityId());
		// Turning the province wheel one item moves from 广东 to 浙江; the city then reads 杭州 with id
		// 301 rather than keeping 深圳.
		ViewPickersTest.turn(pop.getContentView().findViewById(R.id.pop_province_wheel), 1);
		pop.getContentView().findViewById(R.id.my_bitrh_pop_submit_btn).performClick();
		assertEquals(R.id.my_bitrh_pop_submit_btn, clicked);
		assertEquals("浙江", pop.getProvinceStr());
		assertEquals("杭州", pop.getCityStr());
		// The expected 3 matches 浙江, the third province in the data, whose id is also 3.
		assertEquals(3, pop.getProcinceItem());
		assertEquals("301", pop.getCityId());
	}

	@Test
	public void bannerClickGivesTheAdIndex() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Banner banner = new Banner(activity);
		activity.setContentView(banner, new ViewGroup.LayoutParams(480, 300));
		ArrayList<Advertisement> ads = new ArrayList<Advertisement>();
		for (int i = 0; i < 3; i++) {
			Advertisement ad = new Advertisement();
			ad.setDownLoadUrl("ad/" + i + ".png");
			ads.add(ad);
		}
		banner.setOnItemClickListner(new Banner.OnitemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, int position) {
				clicked = position;
			}
		});
		// The second call with the same list must still leave one child, so setting data again
		// replaces the banner's content rather than adding to it.
		banner.setRoundrobinData(ads);
		banner.setRoundrobinData(ads);
		assertEquals(1, banner.getChildCount());
		// Running posted work lets the pager build its pages before the test looks them up.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) banner.findViewById(R.id.pager_banner);
		// Jumping two pages without animation from the starting item is expected to land on ad
		// index 2.
		pager.setCurrentItem(pager.getCurrentItem() + 2, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Only the page whose left edge equals the pager's scroll offset is on screen, so just
		// that page receives the click.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				page.performClick();
			}
		}
		assertEquals(2, clicked);
		// Stops the banner's automatic paging.
		banner.stopRoundrobin();
	}
}
