/*
 * Shows a full-screen picker for a birth date plus a second wheel of FontUtil.BIRTHDAY_NAMES
 * entries. The date page and the second page are switched by the next button, or in bracelet mode
 * the next button calls the caller's listener instead. The constructor parses an optional
 * "year-month-day" string into wheel indices, builds the four wheels, then reads them once so the
 * result fields hold values before any scroll. When any wheel stops, the code re-reads all of
 * them, pulls a future date back to today, resizes the day wheel to the month and rebuilds the
 * strings through setBirthday. Callers read the results through the getters, usually from inside
 * the listener they passed in.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.FontUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.OnWheelChangedListener;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectPicPopupWindow extends PopupWindow  {

	private TextView popupwindow_date_title_tv,popupwindow_date_hello_tv;
	
	private Button backBtn,subBtn ,nextBtn;
	
	private Button btnCancel;
	
	LinearLayout birthStoneLayout,bornLayout;
	
	private View mMenuView,popMain;

	/**
	 * Selected year, month and day as real values, not wheel indices. They are overwritten from
	 * the wheels at the end of the constructor and after every finished scroll.
	 */
	int yearTime = 1920;  
    int monthTime = 1;  
    int dayTime = 1;
    
    /**
     * Raw value of the second wheel. setBirthday converts it with FontUtil.getBirthdayName for
     * birthdayStr, and an empty value stops birthdayStr and braceletStr from being rebuilt.
     */
    String chinaBirthday;  
    /**
     * Suffix that setBirthday appends to birthday. It starts from FontUtil.getShichen on a fixed
     * entry and is replaced by the second wheel's value in the constructor.
     */
    String shichen = FontUtil.getShichen("巳:09:00-10:59");
    
    /**
     * Number of days the day wheel's adapter currently offers. The scroll listener swaps adapters
     * only when the newly selected month's length differs from it.
     */
    int dayNum;
    
    /**
     * Initial wheel indices, not values: index 80 on a year wheel that starts at 1900 preselects
     * 1980, and index 5 is the second wheel's default. initData overwrites them from
     * intiBirthdayValue.
     */
    private int yearPoint = 80;
    private int monthPoint = 0;
    private int dayPoint = 0;
    private int birthStonePoint = 5;
    
    /**
     * Shared by the second wheel's adapter and getPoint, so wheel indices and getPoint results
     * refer to the same entries.
     */
    private String[] chinaBirthdayStr = FontUtil.BIRTHDAY_NAMES;

    /**
     * When true, the next button submits through the caller's listener instead of moving to the
     * second page.
     */
    private boolean isBraceletSet = false;
    private String intiBirthdayValue;
    
	public SelectPicPopupWindow(Context context, OnClickListener medaItemsOnClick , String intiBirthdayValue,Boolean isBraceletSet) {
		super(context);
		this.intiBirthdayValue = intiBirthdayValue;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater
				.inflate(R.layout.alert_dialog, null); 
		popupwindow_date_hello_tv = (TextView) mMenuView.findViewById(R.id.popupwindow_date_hello_tv);
		
		popupwindow_date_title_tv = (TextView) mMenuView.findViewById(R.id.popupwindow_date_title_tv);
		
		popMain = mMenuView.findViewById(R.id.pop_main);
		
		// Tapping pop_main dismisses the window without calling the caller's listener.
		popMain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
		this.isBraceletSet = isBraceletSet;
		nextBtn = (Button) mMenuView.findViewById(R.id.next_btn);
		
		backBtn = (Button) mMenuView.findViewById(R.id.back_btn);
		
		subBtn  = (Button) mMenuView.findViewById(R.id.submit_btn);
		
		birthStoneLayout = (LinearLayout) mMenuView.findViewById(R.id.birth_stone_layout);
		
		bornLayout = (LinearLayout) mMenuView.findViewById(R.id.born_layout);
		
		// Must run after bornLayout and birthStoneLayout are found, because update() touches both;
		// it starts the window on the date page.
		update();
		
	
		subBtn.setOnClickListener(medaItemsOnClick);
		
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bornLayout.setVisibility(View.VISIBLE);
				birthStoneLayout.setVisibility(View.GONE);
			}
		});
		
		btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		
		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		
		if(this.isBraceletSet ) {
			nextBtn.setOnClickListener(medaItemsOnClick);
			nextBtn.setText("确   定");
		} else {
			nextBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The page swap waits for onAnimationEnd so the date page stays visible while
					// it slides out.
					Animation rightOutAnimation = AnimationUtils.loadAnimation( v.getContext(), R.anim.wheel_anim_right_out);
					rightOutAnimation.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							bornLayout.setVisibility(View.GONE);
							
							birthStoneLayout.setVisibility(View.VISIBLE);
						}
					});
					bornLayout.startAnimation(rightOutAnimation);
					
				}
			});
		}	
		
		// Runs before the wheels are built because the current items set below come from the
		// indices it parses.
		initData();
		
		// birthstone
		WheelView birthstone = (WheelView)mMenuView.findViewById(R.id.birth_stone_wheelview);
		ArrayWheelAdapter<String> shichenAdapter = new ArrayWheelAdapter<String>(context, chinaBirthdayStr);
		
		
		birthstone.setTextAdapter(shichenAdapter);
		birthstone.setVisibleItems(3);
		birthstone.setCyclic(true);
		
		// Both calendars read the current time, so settedYear equals curyear and poor normally
		// works out to 1900. That is the offset that turns a year-wheel index into a year: index
		// 80 plus 1900 gives 1980.
		Calendar birthCal = Calendar.getInstance();
		Calendar fromCal = Calendar.getInstance();
		
		curyear = fromCal.get(Calendar.YEAR);  
		// Calendar.MONTH is zero-based. The increment below makes curMinutes the one-based month
		// that the scroll listener uses.
		curMinutes =  fromCal.get(Calendar.MONTH);  
		curDays = fromCal.get(Calendar.DAY_OF_MONTH);
		int settedYear = birthCal.get(Calendar.YEAR) ;
		poor = curyear  - (settedYear - 1900);
	
		
		//year  
	    WheelView yearView = (WheelView) mMenuView.findViewById(R.id.birthday_year);  
	    // Year items run from 1900 to the current year, so index i stands for year 1900 + i and no
	    // later year can be chosen.
	    NumericWheelAdapter numericWheelAdapter1=new NumericWheelAdapter(1900, birthCal.get(Calendar.YEAR));

	    yearView.setAdapter(numericWheelAdapter1);  
	    yearView.setLabel("年");
	    yearView.setVisibleItems(3);
	    yearView.setCyclic(true); 
	      
	    // month  
	    WheelView monthView = (WheelView) mMenuView.findViewById(R.id.birthday_month);  
	    NumericWheelAdapter numericWheelAdapter2=new NumericWheelAdapter(1, 12, "%02d");
	    monthView.setAdapter(numericWheelAdapter2);  
	    monthView.setLabel("月"); 
	    monthView.setVisibleItems(3);
	    monthView.setCyclic(true); 
	    
	    // day  
		curMinutes++;
	    WheelView dayView = (WheelView) mMenuView.findViewById(R.id.birthday_day);  
	     // The first day range follows the preselected year and month.
	     dayNum = setwheelDay(yearPoint + poor, monthPoint + 1);
	    // With the defaults, yearPoint 80 and monthPoint 0 give setwheelDay(1980, 1), so this
	    // wheel shows 01 to 31.
	    NumericWheelAdapter numericWheelAdapter3=new NumericWheelAdapter(1, dayNum, "%02d");
	    dayView.setAdapter(numericWheelAdapter3);  
	    dayView.setLabel("日"); 
	    dayView.setVisibleItems(3);
	    dayView.setCyclic(true); 
	    
		yearView.setCurrentItem(yearPoint);
		monthView.setCurrentItem(monthPoint);
		dayView.setCurrentItem(dayPoint);
		birthstone.setCurrentItem(birthStonePoint);
		
	    addChangingListener(monthView, "月");  
	      
	    addChangingListener(yearView, "年");  
	    
	    addChangingListener(dayView, "日"); 
	    
	    addChangingListener(birthstone, "");
	    
	    // Reading the wheels once here fills the result fields, so the getters have values even if
	    // the user submits without scrolling.
	    yearTime = yearView.getCurrentItem() + poor;
	    monthTime = monthView.getCurrentItem() + 1;
	    dayTime  =  dayView.getCurrentItem() + 1;
	    chinaBirthday = birthstone.getCurrentItemValue();
	    shichen = FontUtil.getShichen(birthstone.getCurrentItemValue());

	    setBirthday();
	    
	    // add listeners  
	    DateScrollListener listener = new DateScrollListener(yearView, monthView, dayView, birthstone);  
	    yearView.addScrollingListener(listener);  
	    monthView.addScrollingListener(listener);  
	    dayView.addScrollingListener(listener); 
	    birthstone.addScrollingListener(listener);
	    
	    
	    // The window covers the whole screen with a fully transparent background.
	    this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0x0);
		this.setBackgroundDrawable(dw);

	}

	/**
	 * Converts intiBirthdayValue, expected as "year-month-day" with optional extra text on the day
	 * part, into wheel indices. An empty value, or one with fewer than three parts, leaves the
	 * defaults. For "1985-3-7" it sets yearPoint 85, monthPoint 2 and dayPoint 6. If a
	 * NumberFormatException escapes the parsing, it is printed and whatever indices were already
	 * assigned stay.
	 */
	private void initData() {
		
		try {
			boolean bSameDate = TextUtils.isEmpty(intiBirthdayValue);
			
			if(!bSameDate) {

				String[] value = intiBirthdayValue.split("-");
				if(value == null)
					return;
				if(value.length >= 3) {
					yearPoint = StringUtils.toInt(value[0].trim().toString()) - 1900;
					monthPoint = StringUtils.toInt(value[1].trim().toString()) - 1;
					String strTemp = value[2].toString();
					
					// A single-character day part is zero-padded, so "7" becomes "07" and the
					// digit scan below reads both characters.
					if(strTemp.length() == 1)
						strTemp = "0"+strTemp;
					// Takes at most the first two leading digits as the day, so "12" followed by
					// other text still yields 12 and dayPoint 11.
					int dayEnd = 0;
					while(dayEnd < 2 && dayEnd < strTemp.length() && Character.isDigit(strTemp.charAt(dayEnd)))
						dayEnd++;
					dayPoint = StringUtils.toInt(strTemp.substring(0,dayEnd).trim().toString()) - 1;
					// When the day part contains 时, the character just before it selects the
					// second wheel's entry through getPoint. Index 0 is excluded because then no
					// character precedes it.
					int shichenIndex = strTemp.indexOf("时");
					if(shichenIndex > 0) {
						if(strTemp.length() >= shichenIndex)
						birthStonePoint =  getPoint(strTemp.substring(shichenIndex - 1,shichenIndex).trim().toString());
					}
				}
				
			}		
			
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
	}
		

	/**
	 * Returns the index of the first FontUtil.BIRTHDAY_NAMES entry whose first character equals
	 * str, or 5 when the array is null or nothing matches. The scan also returns 5 as soon as it
	 * reaches a blank entry or one shorter than two characters, so later entries are never
	 * checked.
	 */
	private int getPoint(String str) {
		if(chinaBirthdayStr != null) {
				for(int i = 0; i < chinaBirthdayStr.length; i++) {
						if(StringUtils.isBlank(chinaBirthdayStr[i])) 
							 return 5;
						if(chinaBirthdayStr[i].trim().toString().length() < 2)
							return 5;
						String data = chinaBirthdayStr[i].trim().toString().substring(0,1);
						if( str.equals(data))
							return i;
					}
				return 5;
			} else {
				return 5;
			}
	}
	
	
 /**
  * Returns the length of a month under the Gregorian leap rule. February has 29 days in 2000
  * (divisible by 400) but 28 in 1900 (divisible by 100 only). April, June, September and November
  * get 30, and every other month gets 31.
  */
 final	int setwheelDay(int wheel_Year,int wheel_Month){  
        int Mday=31;  
        if(wheel_Month==2&&(wheel_Year%4==0&&(wheel_Year%100!=0|wheel_Year%400==0))){  
            Mday=29;    
        }else if(wheel_Month==2){  
            Mday=28;  
        }else{  
            Mday=31;  
        }  
        if(wheel_Month==4||wheel_Month==6||wheel_Month==9||wheel_Month==11){  
            Mday=30;  
        }  
        return Mday;  
    } 
	
 /**
  * Returns true when the "year-month-day" date in strTime is later than today. Today is formatted
  * and reparsed so its time of day is dropped, which makes a selection equal to today compare as 0
  * and return false.
  */
 final boolean comPare(String strTime) {
	  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	  Calendar c = null;
	  String currentTime = df.format(new Date(System.currentTimeMillis())); 
	  c = Calendar.getInstance(); 

	  Calendar c2 = Calendar.getInstance(); 

	  try { 
		  c.setTime(df.parse(currentTime)); 
		  c2.setTime(df.parse(strTime)); 
	   } catch (ParseException e) { 
	
	   } 
	  int result = c.compareTo(c2); 

	  return result < 0 ;
	 }
	  
 String birthday;  	
 
  /**
   * Builds birthday as "year-month-day" without zero padding, followed directly by shichen, e.g.
   * "1980-1-1" plus the suffix. It also mirrors the day and month into dayValue and montthValue.
   * birthdayStr and braceletStr are rebuilt only when chinaBirthday is non-empty; otherwise they
   * keep their previous values.
   */
  final void setBirthday() {
	  birthday = ""+yearTime+"-"+monthTime+"-"+dayTime;
	  birthday = birthday+shichen;
	  dayValue = dayTime;
	  montthValue = monthTime;
	  if(!TextUtils.isEmpty(chinaBirthday)) {
		  birthdayStr = "" + yearTime +"-"+ monthTime+"-"+dayTime+" "+FontUtil.getBirthdayName(chinaBirthday);
		  braceletStr = "" + yearTime +"-"+ monthTime+"-"+dayTime;
	  }
  }

	public String getBraceletStr() {
	return braceletStr;
	}

/**
 * The date alone in "year-month-day" form, without the second wheel's name.
 */
private String braceletStr;
	private int dayValue;

	public int getDayValue() {
		return dayValue;
	}

	public int getMontthValue() {
		return montthValue;
	}

private int montthValue;
	/**
	 * Added to a year-wheel index to get the year; set once in the constructor.
	 */
	int poor;
	/**
	 * Today's year, one-based month (after the constructor's increment) and day of month, captured
	 * at construction and used to clamp future selections.
	 */
	private int curyear,curMinutes,curDays;

	private void addChangingListener(final WheelView wheel, final String label) {  
        wheel.addChangingListener(new OnWheelChangedListener() {  
            @Override  
            public void onChanged(WheelView wheel, int oldValue, int newValue) {  
                wheel.getAdapter().getItemText(oldValue);  
                wheel.getAdapter().getItemText(newValue);  
            }  
        });  
    }

	public String getBirthday() {
		return birthday;
	}

	/**
	 * A value stored here is overwritten by the next finished scroll, which calls setBirthday().
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/** 
     * Scrolling listener 
     */  
    class DateScrollListener implements OnWheelScrollListener {  
        WheelView year;  
        WheelView month;  
        WheelView day;  
        WheelView birthstone;
        
        public DateScrollListener(WheelView year, WheelView month, WheelView day, WheelView birthstone) {  
            this.year = year;  
            this.month = month;  
            this.day = day;  
            this.birthstone = birthstone;
        }  
  
        public void onScrollingStarted(WheelView wheel) {  
         
        	
        }  
  
        public void onScrollingFinished(WheelView wheel) {  
            
        	yearTime = year.getCurrentItem() + poor;
			monthTime = month.getCurrentItem() + 1;
			dayTime = day.getCurrentItem() + 1;
			shichen = FontUtil.getShichen(birthstone.getCurrentItemValue());
			chinaBirthday = birthstone.getCurrentItemValue();
			
			// comPare is true only for a date after today, which can only be a later day in the
			// current year because the year wheel stops at the current year.
			boolean bSame = comPare(yearTime+"-"+monthTime+"-"+dayTime);

			// The selection is moved back to today in both the fields and the month and day
			// wheels. The year wheel is left as it is because it cannot pass the current year.
			if (bSame) {
				
				yearTime = curyear;
				monthTime = curMinutes;
				dayTime = curDays;
				
				month.setCurrentItem(curMinutes - 1);
				day.setCurrentItem(curDays - 1);
			} else {

				int curDay = setwheelDay(yearTime, monthTime);
				
				int oldday = day.getCurrentItem() + 1;
				// The day adapter is replaced whenever the month's length changes.
				// For example, day 31 in April shrinks the range to 1-30 and selects 30.
				if (curDay != dayNum) {
					dayNum = curDay;
					day.setAdapter(new NumericWheelAdapter(1, curDay , "%02d"));
					day.setCurrentItem(Math.min(oldday, curDay) - 1);
				}
			}
			
			// Runs in both branches, so the strings always match the fields just computed.
			setBirthday();
        }  
    } 
	
	/**
	 * The date, a space, then FontUtil.getBirthdayName of chinaBirthday.
	 */
	private String birthdayStr;

	public String getBirthdayStr() {
		return birthdayStr;
	}

	/**
	 * Resets the window to the date page. This override does not call the PopupWindow
	 * implementation, so calling update() only switches pages.
	 */
	@Override
	public void update() {
		bornLayout.setVisibility(View.VISIBLE);
		birthStoneLayout.setVisibility(View.GONE);
		
	}
	 
}
