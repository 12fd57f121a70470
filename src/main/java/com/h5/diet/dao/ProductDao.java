/*
 * Keeps products per user in a product table where every column is text, with rows matched by the
 * pair of id and userId. The constructor creates the table if it is absent. insertIfAbsent adds a
 * product only when exists finds no row for that pair, and updateCount rewrites its count.
 * queryByUserId lists a user's products, and the delete methods and clearTable remove rows.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.entity.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductDao {
	private DatabaseHelper helper;
	private SQLiteDatabase database;

	public ProductDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
		createTable();
	}

	/**
	 * 创建表
	 */
	public void createTable() {
		database = helper.getWritableDatabase();
		StringBuffer sb = new StringBuffer()
				.append("CREATE TABLE IF NOT EXISTS product (")
				.append(" id varchar(32), ").append("userId varchar(32), ")
				.append("name varchar(32), ").append("price varchar(32), ")
				.append("content varchar(200), ")
				.append("picUrl varchar(200), ").append("count varchar(32))");
		try {
			database.execSQL(sb.toString());
		} catch (SQLException e) {

		}
	}
	
	/**
	 * 不存在时插入
	 * @param product
	 * @param userId
	 */
	public void insertIfAbsent(Product product,String userId) {
		// A null id throws a NullPointerException before any query runs. Because exists returns
		// false on a query error, an insert is still attempted in that case.
		if(!exists(product.getId().trim(),userId)) {
			database = helper.getWritableDatabase();
			database.execSQL("INSERT INTO product(id, userId, name, price, content, picUrl, count) values(?,?,?,?,?,?,?)", new Object[] { 
					product.getId(),
					product.getUserId(),
					product.getName(),
					product.getPrice(),
					product.getContent(),
					product.getPicUrl(),
					product.getCount()
			});
		}
	}
	
	/**
	 * 更新商品数量
	 * @param product
	 */
	public void updateCount(Product product) {
		// A null product is ignored; otherwise the row matching both id and userId gets the new
		// count, and nothing changes if no row matches.
		if(product != null) {
			database = helper.getWritableDatabase();
			database.execSQL("update product set count = ? where id = ? and userId = ?", new Object[] { product.getCount(),product.getId(),product.getUserId()});
		}
	}
	
	public boolean exists(String pid,String uid) {
        Cursor cursor = null; 
        try {
            database = helper.getWritableDatabase();
            cursor = database.rawQuery("select * from product where id=? and userId = ?", new String[]{pid, uid});
            // Any matching row counts as present; an exception yields false.
            if (cursor.getCount() > 0) {
            	return true;
            }
        } catch (Exception e) {
        	return false;
        } finally {
            if (cursor != null) {
            	cursor.close();
            }
        }
        return false;
    }
	
	/**
	 * 根据uid获取商品
	 * @param uid
	 * @return
	 */
	public List<Product> queryByUserId(int uid) {
		List<Product> products = new ArrayList<Product>();
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			// id is text, so descending order is by string: "9" comes before "10".
			String sql = "select * from product where userId = ? " + " order by id desc";
			// The int uid is turned into text to match the varchar userId column; uid 42 matches
			// rows stored as "42".
			cursor = database.rawQuery(sql, new String[] { String.valueOf(uid) });
			while (cursor.moveToNext()) {
				Product product = new Product();
				// The "" + prefix turns a null column into the string "null" rather than a null
				// field.
				product.setId("" + cursor.getString(cursor.getColumnIndex("id")));
				product.setUserId("" + cursor.getString(cursor.getColumnIndex("userId")));
				product.setName("" + cursor.getString(cursor.getColumnIndex("name")));
				product.setPrice("" + cursor.getString(cursor.getColumnIndex("price")));
				product.setContent("" + cursor.getString(cursor.getColumnIndex("content")));
				product.setPicUrl("" + cursor.getString(cursor.getColumnIndex("picUrl")));
				// count is read with getInt from a text column, and SQLite converts it, so "3"
				// gives 3.
				product.setCount(cursor.getInt(cursor.getColumnIndex("count")));
				products.add(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return products;
	}
	
	/**
	 * 删除id为pid且userId为uid的商品
	 * @param pid
	 * @param uid
	 */
	public void deleteByIdAndUserId(String pid,String uid) {
		database = helper.getWritableDatabase();
		database.execSQL("delete from product where id = ? and userId = ?", new Object[] { pid,uid });
	}
	
	/**
	 * 删除对应uid的所有商品
	 * @param uid
	 */
	public void deleteByUserId(String uid) {
		database = helper.getWritableDatabase();
		database.execSQL("delete from product where userId = ?", new Object[] { uid });
	}
	
	/**
	 * 清空表
	 */
	public void clearTable() {
		database = helper.getWritableDatabase();
		// Unlike the table setup, errors here are not caught and reach the caller.
		database.execSQL("delete from product", new Object[0]);
	}
}
