/*
 * Keeps a start and an end time, each split into hour and minutes strings, in the SQLite table
 * sleep_set, and reads one row back as a DateValueEntity. Construction takes the shared
 * DatabaseHelper and creates the table if absent. dropTable removes the table, so createTable must
 * run before the next insert or query. clearTable empties the rows but keeps the table. Each
 * method reopens the writable database into the shared field.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.entity.DateValueEntity;

public class SleepSetDao {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public SleepSetDao(final Context context) {
        helper = DatabaseHelper.getInstance(context);
        createTable();
    }

    public void dropTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("DROP TABLE sleep_set", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    public void clearTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("delete from sleep_set", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    public void createTable() {
        database = helper.getWritableDatabase();
        // IF NOT EXISTS lets every construction run this without error once the table exists, and
        // any other SQLException is swallowed as well.
        final StringBuffer sql = new StringBuffer().append("CREATE TABLE IF NOT EXISTS sleep_set (");
        sql.append("shour").append(" varchar(32)");
        sql.append(",");
        sql.append("sminutes").append(" varchar(32)");
        sql.append(",");
        sql.append("ehour").append(" varchar(32)");
        sql.append(",");
        sql.append("eminutes").append(" varchar(32)");
        sql.append(")");
        try {
            database.execSQL(sql.toString());
        } catch (SQLException e) { }
    }
    
    /**
     * Arguments are bound in order to shour, sminutes, ehour and eminutes. Each call adds a new
     * row, and failures propagate to the caller.
     */
    public void insert(final String hour1,final String min1,final String hour2,final String min2) {
        database = helper.getWritableDatabase();
        String sql = "INSERT INTO sleep_set(shour, sminutes, ehour, eminutes) values(?,?,?,?)";
        final Object[] values = new Object[] {hour1,min1,hour2,min2};
        database.execSQL(sql, values);
    }
    
    public DateValueEntity queryLatest()
    {
    	Cursor cursor = null;
    	DateValueEntity entity = null;
    	try {
            String sql = "select * from sleep_set";
            database = helper.getWritableDatabase();

            cursor = database.rawQuery(sql, new String[0]);
            // Each row replaces entity, so with several stored rows the result reflects the last
            // one read. Null means the table is empty or the query failed, since exceptions are
            // only printed.
            while (cursor.moveToNext()) {
            	entity = new DateValueEntity();
            	entity.setShour(cursor.getString(cursor.getColumnIndex("shour")));
            	entity.setSminutes(cursor.getString(cursor.getColumnIndex("sminutes")));
            	entity.setEhour(cursor.getString(cursor.getColumnIndex("ehour")));
            	entity.setEminutes(cursor.getString(cursor.getColumnIndex("eminutes")));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
        	if (cursor != null) cursor.close();
        }
        return entity;        
    }
}
