/*
 * Plain data holder for one record: a meal name, a nap time, start and end hours and minutes as
 * ints, and two separate creation strings. Every field is set and read only through its paired
 * getter and setter, with no checks or conversion.
 */
package com.h5.diet.dao;

public class NutritionRecord {
    private String mealName;
    private String createDt;
    private String napTime;
    /**
     * Hours and minutes are stored as separate ints with no range check, so any value a caller
     * sets is returned unchanged, and ones never set read as 0.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private String createDate;

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;

    }

    public String getNapTime() {
        return napTime;
    }

    public void setNapTime(String napTime) {
        this.napTime = napTime;

    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;

    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;

    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;

    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;

    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;

    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;

    }
}
