/*
 * Stores sleep entries in the SQLite table sleep, whose three text columns hold a value and two
 * times, and reads one row back as a DateValueEntity. The constructor gets the shared
 * DatabaseHelper and creates the table, so inserts and reads work right after construction. After
 * dropTable, createTable has to run again before any other call. Every method fetches the writable
 * database afresh into the shared database field.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.entity.DateValueEntity;

public class SleepDao {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public SleepDao(final Context context) {
        helper = DatabaseHelper.getInstance(context);
        createTable();
    }

    /**
     * Any exception, such as the table already being gone, is caught and discarded, so this never
     * throws.
     */
    public void dropTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("DROP TABLE sleep", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    public void clearTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("delete from sleep", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    public void createTable() {
        database = helper.getWritableDatabase();
        final StringBuffer sql = new StringBuffer().append("CREATE TABLE IF NOT EXISTS sleep (");
        sql.append("sleepvalue").append(" varchar(32)");
        sql.append(",");
        sql.append("time1").append(" varchar(32)");
        sql.append(",");
        sql.append("time2").append(" varchar(32)");
        sql.append(")");
        try {
            database.execSQL(sql.toString());
        } catch (SQLException e) { }
    }
    
    /**
     * Values are bound as arguments, not spliced into the SQL, and errors from execSQL reach the
     * caller.
     */
    public void insert(final String value,final String time1,final String time2) {
        database = helper.getWritableDatabase();
        String sql = "INSERT INTO sleep(sleepvalue,time1, time2) values(?,?,?)";
        final Object[] values = new Object[] {value,time1,time2};
        database.execSQL(sql, values);
    }
    
    public DateValueEntity queryLatest()
    {
    	Cursor cursor = null;
    	DateValueEntity entity = null;
    	try {
            String sql = "select * from sleep";
            database = helper.getWritableDatabase();

            cursor = database.rawQuery(sql, new String[0]);
            // With no ORDER BY, each row overwrites entity, so the result comes from the last row
            // the cursor visits. It stays null when the table is empty or the query throws. time1
            // goes to shour and time2 to ehour.
            while (cursor.moveToNext()) {
            	entity = new DateValueEntity();
            	entity.setValues(cursor.getString(cursor.getColumnIndex("sleepvalue")));
            	entity.setShour(cursor.getString(cursor.getColumnIndex("time1")));
            	entity.setEhour(cursor.getString(cursor.getColumnIndex("time2")));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
        	if (cursor != null) cursor.close();
        }
        return entity;        
    }
}
