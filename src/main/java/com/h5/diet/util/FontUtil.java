/*
 * Caches typefaces loaded from assets by path, applies one to every text view inside a list,
 * shortens a traditional two-hour period label to its name plus 时, and reads the province and city
 * table from assets. The alias methods forward to loadTypeface, getShichen and applyFont.
 */
package com.h5.diet.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.model.entity.City;
import com.h5.diet.model.entity.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 字体与生辰（时辰）名称 */
public class FontUtil {

	public static final String TITLE_FONT = "fonts/title.ttf";
	public static final String FONT_PATH_A = "fonts/title.ttf";
	public static final String FONT_PATH_B = "fonts/title.ttf";

	/** 十二时辰，下标 5（巳时）为默认 */
	public static final String[] hourNames = { "子:23:00-00:59", "丑:01:00-02:59", "寅:03:00-04:59", "卯:05:00-06:59",
			"辰:07:00-08:59", "巳:09:00-10:59", "午:11:00-12:59", "未:13:00-14:59", "申:15:00-16:59", "酉:17:00-18:59",
			"戌:19:00-20:59", "亥:21:00-22:59" };
	/**
	 * Points at the same array object as hourNames, so a change made through either name shows in
	 * both.
	 */
	public static final String[] BIRTHDAY_NAMES = hourNames;

	/**
	 * Keeps one entry per requested path, including paths that failed and were mapped to the
	 * default, so a bad path is attempted only once.
	 */
	private static final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/** 读取 assets 中的字体，读不到时用系统默认字体 */
	public static Typeface loadTypeface(Context context, String path) {
		Typeface typeface = typefaces.get(path);
		if (typeface == null) {
			try {
				// createFromAsset throws a RuntimeException for a missing or unreadable font,
				// which falls back to the system default below.
				typeface = Typeface.createFromAsset(context.getAssets(), path);
			} catch (RuntimeException e) {
				typeface = Typeface.DEFAULT;
			}
			typefaces.put(path, typeface);
		}
		return typeface;
	}

	public static Typeface getTypeface(Context context, String path) {
		return loadTypeface(context, path);
	}

	/** "巳:09:00-10:59" -> "巳时" */
	public static String getShichen(String hourName) {
		String name = StringUtils.nullToEmpty(hourName).trim();
		// Blank or null input gives an empty string; otherwise only the first character is kept,
		// whatever follows it.
		return name.length() == 0 ? "" : name.substring(0, 1) + "时";
	}

	public static String getBirthdayName(String hourName) {
		return getShichen(hourName);
	}

	/** 列表中已显示的文字统一使用 FONT_PATH_A 字体 */
	public static void applyFont(ListView listView) {
		// Only views already present in the list are changed; rows the adapter creates later keep
		// their own font.
		apply(listView, loadTypeface(listView.getContext(), FONT_PATH_A));
	}

	public static void setFont(ListView listView) {
		applyFont(listView);
	}

	private static void apply(View view, Typeface typeface) {
		// A TextView subclass such as Button matches here and its contents are not searched
		// further.
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Recurses depth-first, so text views nested at any level inside groups are
				// reached.
				apply(group.getChildAt(i), typeface);
			}
		}
	}

	/** 本地省市表 assets/province.txt，每行 "省:市,市,..."；读不到时返回空表 */
	public static List<Province> getProvinces(Context context) {
		List<Province> provinces = new ArrayList<Province>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("province.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				// Lines without a colon, or with the colon first so the province name would be
				// empty, are skipped.
				if (colon <= 0) {
					continue;
				}
				List<City> citys = new ArrayList<City>();
				// Empty pieces between commas become cities with empty names, as does an empty
				// list after the colon, while trailing empty pieces are dropped by split.
				for (String name : line.substring(colon + 1).split(",")) {
					citys.add(new City(name.trim()));
				}
				provinces.add(new Province(line.substring(0, colon).trim(), citys));
			}
		} catch (IOException e) {
			LogUtil.debug("FontUtil", "province.txt: " + e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return provinces;
	}
}
