/*
 * Stores body-fat readings per user in a SQLite table named fatitem and reads them back, using the
 * shared DatabaseHelper instance. The constructor checks the table's schema first. If the uuid
 * column can't be found, the table is dropped and rebuilt; otherwise the create statement changes
 * nothing. Rows are written from a DateValueEntity plus a uuid, and are read back as
 * DateValueEntity lists filtered by date and uuid. Every public method fetches the writable
 * database from the helper into the database field before using it.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.util.LogUtil;
import com.h5.diet.model.entity.DateValueEntity;

import java.util.ArrayList;
import java.util.List;

public class FatItemDao {

    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public FatItemDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
        database = helper.getWritableDatabase();
        // columnExists also returns false when the table doesn't exist yet, so a first run goes
        // through dropTable, whose error is ignored, and then createTable. An existing table
        // without uuid loses all its rows here.
        if (!columnExists(database, "fatitem", "uuid")) {
        	dropTable();
        	createTable();
        } else {
        	createTable();
        }
    }

    /**
     * 表中某列是否存在
     */
    private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
    	boolean result = false;
    	Cursor cursor = null;
    	try {
			// LIMIT 0 yields no rows, but the cursor still carries the column names, which is all
			// getColumnIndex needs. A missing table makes rawQuery throw, and the catch turns that
			// into false.
			cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
			if (cursor != null) {
				result = cursor.getColumnIndex(columnName) != -1;
			}
		} catch (Exception e) {
			LogUtil.log("", "checkColumnExists..." + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
    	return result;
    }

    /**
     * drop表
     */
    public void dropTable() {
    	try {
			database = helper.getWritableDatabase();
			// The exception is swallowed, which lets the constructor call this even when no table
			// exists.
			database.execSQL("DROP TABLE fatitem", new Object[] {});
		} catch (Exception e) {
		}
    }
    
    /**
     * 清除表
     */
    public void clearTable() {
    	try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from fatitem", new Object[] {});
		} catch (Exception e) {
		}
    }
    
    /**
     * 創建表
     */
    public void createTable() {
        database = helper.getWritableDatabase();
        // Every column is varchar, so numeric values such as createdt are kept as text.
        StringBuffer sBuffer = new StringBuffer().append("CREATE TABLE IF NOT EXISTS fatitem (uuid varchar(32),createdt varchar(32),createdtstr varchar(32),fatvalue varchar(32),createtxt varchar(32),createdate varchar(32))");
        try {
            database.execSQL(sBuffer.toString());
        } catch (SQLException e) {
        }
    }


    public void insert(DateValueEntity nutritionRecord, String uuid) {
        database = helper.getWritableDatabase();
        // There is no try block here, so a database error reaches the caller. getValues is the
        // value that lands in fatvalue.
        database.execSQL("INSERT INTO fatitem(uuid,createdt,createdtstr, fatvalue, createtxt,createdate) values(?,?,?,?,?,?)", new Object[] {uuid, nutritionRecord.getCreateDt(), nutritionRecord.getCreateDtStr(), nutritionRecord.getValues(), nutritionRecord.getCreateTxt(), nutritionRecord.getCreateDate(), });
    }

    /**
     * 根据日期查询体脂消息
     * 
     */
    public List<DateValueEntity> queryByDate(String createDate, String uuid) {
        Cursor cursor = null;
        List<DateValueEntity> records = new ArrayList<DateValueEntity>();
        try {
            database = helper.getWritableDatabase();
            // createdt has text affinity, so the descending sort compares strings. That matches
            // numeric order only while all values have the same number of digits: "9" sorts above
            // "10".
            cursor = database.rawQuery("select * from fatitem where createdate = ? and uuid = ? order by createdt desc", new String[] { createDate, uuid});
            while (cursor.moveToNext()) {
                DateValueEntity record = new DateValueEntity();
                // A null or non-numeric createdt throws here. The catch ends the loop, and the
                // records built from earlier rows are still returned.
                long mCreatedt = Long.parseLong(cursor.getString(cursor.getColumnIndex("createdt")));
                record.setCreateDt(mCreatedt);
                record.setCreateDtStr(cursor.getString(cursor.getColumnIndex("createdtstr")));
                record.setValues(cursor.getString(cursor.getColumnIndex("fatvalue")));
                record.setCreateTxt(cursor.getString(cursor.getColumnIndex("createtxt")));
                record.setCreateDate(cursor.getString(cursor.getColumnIndex("createdate")));
                records.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

}
