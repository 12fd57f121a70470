package com.h5.diet.activity.user;

/**
 * 完善基本资料：与个人资料页相同。
 */
public class SetBasicInfoActivity extends UserDetailActivity {
}
