/*
 * Keeps bracelet readings (bfr, sleep, walk, water, metabolic) as text in a bracelet table, all
 * addressed through the fixed id "0". The constructor creates the table if it is absent. insert
 * writes a full row under id "0", updateWalk and updateBfr change one column of that row, and
 * queryById reads a row back into a BraceletEntity. An update only takes effect once insert has
 * created the row.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.bracelet.BraceletEntity;

public class BraceletDao {
	private DatabaseHelper helper;
	private SQLiteDatabase database;

	public BraceletDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
		createTable();
	}
	
	/**
	 * 删除表
	 */
	public void dropTable() {
		try {
			database = helper.getWritableDatabase();
			// Errors, such as the table already being gone, are swallowed.
			database.execSQL("DROP TABLE bracelet", new Object[0]);
		} catch (Exception e) {

		}
	}
	
	/**
	 * 清空表
	 */
	public void clearTable() {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from bracelet", new Object[0]);
		} catch (Exception e) {

		}
	}

	/**
	 * 创建表
	 */
	public void createTable() {
		database = helper.getWritableDatabase();
		StringBuffer sb = new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS bracelet (")
				.append("id varchar(32), ")
				.append("bfr varchar(32),")
				.append("sleep varchar(32),")
				.append("walk varchar(32),")
				.append("water varchar(32), ")
				.append("metabolic varchar(32)")
				.append(")");
		try {
			database.execSQL(sb.toString());
		} catch (SQLException e) {

		}
	}
	
	/**
	 * 更新walk
	 * @param walk
	 */
	public void updateWalk(String walk) {
		database = helper.getWritableDatabase();
		// Targets only id "0", the id insert writes; on an empty table it matches nothing and
		// changes nothing.
		database.execSQL("update bracelet set walk = ? where id = ?", new Object[] { walk,"0"});
	}
	
	/**
	 * 更新bfr
	 * @param bfr
	 */
	public void updateBfr(String bfr) {
		database = helper.getWritableDatabase();
		database.execSQL("update bracelet set bfr = ? where id = ?", new Object[] { bfr,"0"});
	}
	
	/**
	 * 插入数据
	 * @param entity
	 */
	public void insert(BraceletEntity entity) {
		database = helper.getWritableDatabase();
		// The id is fixed to "0" and nothing checks for an existing row. A second insert therefore
		// adds a duplicate, and later updates change both rows.
		database.execSQL("INSERT INTO bracelet(id, bfr, sleep, walk, water, metabolic) values(?,?,?,?,?,?)", new Object[] { "0",entity.getBfr(),entity.getSleep(),entity.getWalk(),entity.getWater(),entity.getMetabolic()});
	}
	
	/**
	 * 根据id查询数据
	 * @param id
	 * @return
	 */
	public BraceletEntity queryById(String id) {
		BraceletEntity entity = null;
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			String sql = "select * from bracelet where id = ?";
			cursor = database.rawQuery(sql, new String[]{id});
			// When several rows share the id, each overwrites entity, so the last row visited is
			// returned; null means no row or an error.
			while (cursor.moveToNext()) {
				entity = new BraceletEntity();
				entity.setBfr(cursor.getString(cursor.getColumnIndex("bfr")));
				entity.setSleep(cursor.getString(cursor.getColumnIndex("sleep")));
				entity.setWalk(cursor.getString(cursor.getColumnIndex("walk")));
				entity.setWater(cursor.getString(cursor.getColumnIndex("water")));
				entity.setMetabolic(cursor.getString(cursor.getColumnIndex("metabolic")));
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
