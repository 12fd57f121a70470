/*
 * Stores binding records in a bindinfo SQLite table of h5_uid, uuid and isbind text columns,
 * reached through the shared DatabaseHelper. The constructor creates the table if it is absent,
 * insert appends a row, and queryIsBind reads the isbind value for an h5_uid. dropTable and
 * clearTable remove the table or its rows, silently ignoring errors.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;

public class BindInfoDao {
	private DatabaseHelper helper;
	private SQLiteDatabase database;

	public BindInfoDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
		createTable();
	}
	
	/**
	 * 删除表
	 */
	public void dropTable() {
		try {
			database = helper.getWritableDatabase();
			// After a drop, insert throws until createTable runs again, for example through a new
			// BindInfoDao.
			database.execSQL("DROP TABLE bindinfo", new Object[0]);
		} catch (Exception e) {

		}
	}
	
	/**
	 * 清空表
	 */
	public void clearTable() {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from bindinfo", new Object[0]);
		} catch (Exception e) {

		}
	}

	/**
	 * 创建表
	 */
	public void createTable() {
		database = helper.getWritableDatabase();
		StringBuffer sb = new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS bindinfo (")
				.append("h5_uid varchar(32), ")
				.append("uuid varchar(32),")
				.append("isbind varchar(32)")
				.append(")");
		try {
			database.execSQL(sb.toString());
		} catch (SQLException e) {

		}
	}
	
	/**
	 * 插入数据
	 * @param h5Uid
	 * @param uuid
	 * @param isbind
	 */
	public void insert(String h5Uid,String uuid,String isbind) {
		database = helper.getWritableDatabase();
		// Appends without checking for an existing h5_uid, so repeated calls leave several rows
		// for it.
		database.execSQL("INSERT INTO bindinfo(h5_uid, uuid, isbind) values(?,?,?)", new Object[] { h5Uid,uuid ,isbind});
	}
	
	/**
	 * 查询绑定状态
	 * @return
	 */
	public String queryIsBind(String h5_uid) {
		String isBind = null;
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			String sql = "select isbind from bindinfo where h5_uid = ? ";
			cursor = database.rawQuery(sql, new String[]{h5_uid});
			// Every matching row is read, so the value from the last row visited wins; with no
			// match or on an error the result is null.
			while (cursor.moveToNext()) {
				isBind = cursor.getString(cursor.getColumnIndex("isbind"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return isBind;
	}
}
