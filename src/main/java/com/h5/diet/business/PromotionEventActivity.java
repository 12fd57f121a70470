/*
 * Screen for a promotion event that runs only BaseActivity's setup and adds no layout or behavior
 * of its own.
 */
package com.h5.diet.business;

import android.os.Bundle;

import com.h5.diet.activity.BaseActivity;

/**
 * Class Description 促销活动页面
 */
public class PromotionEventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    
}
