package com.h5.diet.dao;

/**
 * Plain value holder with no validation; setters accept any value, including null strings and
 * negative numbers.
 */
public class NutritionRecord {
    private String mealName;
    private String photoPath;
    private String mealTime;
    /**
     * Unset numeric fields read as 0 and unset strings as null, so a 0 cannot be told apart from a
     * value never set.
     */
    private int calories;
    private int protein;
    private int fat;
    private int carbs;
    private String note;

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;

    }

    public String getMealTime() {
        return mealTime;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;

    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;

    }

    public int getProtein() {
        return protein;
    }

    public void setProtein(int protein) {
        this.protein = protein;

    }

    public int getFat() {
        return fat;
    }

    public void setFat(int fat) {
        this.fat = fat;

    }

    public int getCarbs() {
        return carbs;
    }

    public void setCarbs(int carbs) {
        this.carbs = carbs;

    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;

    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;

    }

    // Respite records keep the nap period in the numeric fields (see RespiteDao): start hour in
    // calories, start minute in protein, end hour in fat, end minute in carbs; the nap length text
    // in mealTime.
    public int getStartHour() {
        return calories;
    }

    public int getStartMinute() {
        return protein;
    }

    public int getEndHour() {
        return fat;
    }

    public int getEndMinute() {
        return carbs;
    }

    public String getNapTime() {
        return mealTime;
    }
}
