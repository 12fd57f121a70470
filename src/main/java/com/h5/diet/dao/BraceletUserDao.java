/*
 * Stores the bracelet user's sex, age, height and weight as text in a braceletuser table with no
 * key column. The constructor creates the table if it is absent, and insert appends a row.
 * queryUser reads the rows back into a BraceletUserBasicEntity, parsing age, height and weight as
 * integers.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;

public class BraceletUserDao {
	private DatabaseHelper helper;
	private SQLiteDatabase database;

	public BraceletUserDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
		createTable();
	}
	
	/**
	 * 删除表
	 */
	public void dropTable() {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("DROP TABLE braceletuser", new Object[0]);
		} catch (Exception e) {

		}
	}
	
	/**
	 * 清空表
	 */
	public void clearTable() {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from braceletuser", new Object[0]);
		} catch (Exception e) {

		}
	}

	/**
	 * 创建表
	 */
	public void createTable() {
		database = helper.getWritableDatabase();
		StringBuffer sb = new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS braceletuser (")
				.append("sex varchar(32), ")
                .append("age varchar(32),")
                .append("height varchar(32),")
                .append("weight varchar(32)")
                .append(")");
		try {
			database.execSQL(sb.toString());
		} catch (SQLException e) {

		}
	}
	
	/**
	 * 插入数据
	 * @param entity
	 */
	public void insert(BraceletUserBasicEntity entity) {
		database = helper.getWritableDatabase();
		// Appends another row on each call; queryUser then reports the last row it reads.
		database.execSQL("INSERT INTO braceletuser(sex, age, height, weight) values(?,?,?,?)", new Object[] { entity.getSex(),entity.getAge(),entity.getHeight(),entity.getWeight()});
	}
	
	/**
	 * 查询用户数据
     * @return
     */
	public BraceletUserBasicEntity queryUser() {
		BraceletUserBasicEntity entity = null;
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			String sql = "select * from braceletuser";
			cursor = database.rawQuery(sql, new String[]{});
			// Each row replaces entity, so the last row read is returned, or null when the table
			// is empty.
			while (cursor.moveToNext()) {
				entity = new BraceletUserBasicEntity();
				entity.setSex(cursor.getString(cursor.getColumnIndex("sex")));
				// Integer.parseInt throws on null or non-numeric text such as "170.5". The catch
				// then returns the entity as filled so far: sex set, but age, height and weight
				// never assigned from that row.
				entity.setAge(Integer.parseInt(cursor.getString(cursor.getColumnIndex("age"))));
				entity.setHeight(Integer.parseInt(cursor.getString(cursor.getColumnIndex("height"))));
				entity.setWeight(Integer.parseInt(cursor.getString(cursor.getColumnIndex("weight"))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return entity;
	}
}
