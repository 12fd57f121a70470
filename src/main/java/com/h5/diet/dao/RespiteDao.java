/*
 * Stores sleep periods per user in a SQLite table named respite and reads them back by date and
 * uuid. The constructor rebuilds the table when it lacks a uuid column, discarding its rows;
 * otherwise it only makes sure the table exists. insert writes the start and end hours and minutes
 * along with two sleep values. queryByDate parses the hours and minutes back into integers. Every
 * public method fetches the writable database from the shared helper into the database field.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for respite sleep records, carried in NutritionRecord objects.
 */
public class RespiteDao {

    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public RespiteDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
        database = helper.getWritableDatabase();
        // A missing table also makes columnExists return false, so the first use drops the table,
        // with any error ignored, and then creates it.
        if (!columnExists(database, "respite", "uuid")) {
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
			// LIMIT 0 returns no rows but still exposes the column names to getColumnIndex. A
			// missing table throws, and the catch turns that into false.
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
			// Errors such as a missing table are dropped, which lets this run before any table
			// exists.
			database.execSQL("DROP TABLE respite", new Object[] {});
		} catch (Exception e) {
		}
    }
    
    /**
     * 清除表
     */
    public void clearTable() {
    	try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from respite", new Object[] {});
		} catch (Exception e) {
		}
    }
    
    /**
     * 創建表
     */
    public void createTable() {
        database = helper.getWritableDatabase();
        // All nine columns are varchar, so the hours and minutes come back as strings and are
        // parsed in queryByDate.
        StringBuffer sBuffer = new StringBuffer().append("CREATE TABLE IF NOT EXISTS respite (uuid varchar(32),createdt varchar(32),createdate varchar(32),sleepvalue varchar(32),sleepvalue1 varchar(32),shour varchar(32),sminutes varchar(32),ehour varchar(32),eminutes varchar(32))");
        try {
            database.execSQL(sBuffer.toString());
        } catch (SQLException e) {
        }
    }


    public void insert(NutritionRecord nutritionRecord, String uuid) {
        // There is no try block here, so a database error reaches the caller instead of being
        // printed.
        database = helper.getWritableDatabase();
        // Field-to-column mapping: createDt to createdt, createDate to createdate, napTime to
        // sleepvalue, mealName to sleepvalue1, startHour to shour, startMinute to sminutes,
        // endHour to ehour, endMinute to eminutes. queryByDate reads them back the same way, so
        // change both together.
        database.execSQL("INSERT INTO respite(uuid,createdt,createdate,sleepvalue,sleepvalue1,shour,sminutes,ehour,eminutes) values(?,?,?,?,?,?,?,?,?)", new Object[] {uuid, nutritionRecord.getCreateDt(), nutritionRecord.getCreateDate(), nutritionRecord.getNapTime(), nutritionRecord.getMealName(), nutritionRecord.getStartHour(), nutritionRecord.getStartMinute(), nutritionRecord.getEndHour(), nutritionRecord.getEndMinute(), });
    }

    /**
     * 根据日期查询睡眠记录
     * 
     */
    public List<NutritionRecord> queryByDate(String createDate, String uuid) {
        Cursor cursor = null;
        List<NutritionRecord> records = new ArrayList<NutritionRecord>();
        try {
            database = helper.getWritableDatabase();
            // There is no ORDER BY, so the rows arrive in whatever order SQLite returns them.
            cursor = database.rawQuery("select * from respite where createdate = ? and uuid = ?", new String[] { createDate, uuid});
            while (cursor.moveToNext()) {
                NutritionRecord record = new NutritionRecord();
                record.setCreateDt(cursor.getString(cursor.getColumnIndex("createdt")));
                record.setCreateDate(cursor.getString(cursor.getColumnIndex("createdate")));
                record.setNapTime(cursor.getString(cursor.getColumnIndex("sleepvalue")));
                record.setMealName(cursor.getString(cursor.getColumnIndex("sleepvalue1")));
                // A null or non-numeric hour or minute throws NumberFormatException. The catch
                // ends the loop and returns only the records finished so far: a bad third row
                // yields two records.
                int shour = Integer.parseInt(cursor.getString(cursor.getColumnIndex("shour")));
                record.setStartHour(shour);
                int sminutes = Integer.parseInt(cursor.getString(cursor.getColumnIndex("sminutes")));
                record.setStartMinute(sminutes);
                int ehour = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ehour")));
                record.setEndHour(ehour);
                int eminutes = Integer.parseInt(cursor.getString(cursor.getColumnIndex("eminutes")));
                record.setEndMinute(eminutes);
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
