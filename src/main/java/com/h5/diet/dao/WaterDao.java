/*
 * Logs water entries in the SQLite table water, using the walk table's layout: createdt, a value
 * held in a column named walkvalue, and createdate. insert adds rows. Reads return either the
 * single row with the highest createdt or all rows for one createdate, each mapped to a
 * DateValueEntity carrying createdt and the value. The constructor creates the table, and after
 * dropTable, createTable must run again before other calls.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.entity.DateValueEntity;

import java.util.ArrayList;
import java.util.List;

public class WaterDao {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public WaterDao(final Context context) {
        helper = DatabaseHelper.getInstance(context);
        createTable();
    }

    public void dropTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("DROP TABLE water", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    /**
     * Deletes every row but keeps the table, so inserts keep working. Errors are caught and
     * discarded.
     */
    public void clearTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("delete from water", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    public void createTable() {
        database = helper.getWritableDatabase();
        final StringBuffer sql = new StringBuffer().append("CREATE TABLE IF NOT EXISTS water (");
        sql.append("createdt").append(" varchar(32)");
        sql.append(",");
        sql.append("walkvalue").append(" varchar(32)");
        sql.append(",");
        sql.append("createdate").append(" varchar(32)");
        sql.append(")");
        try {
            database.execSQL(sql.toString());
        } catch (SQLException e) { }
    }
    
    /**
     * Values are bound as arguments. The value goes into walkvalue, the column every read here
     * uses, and execSQL errors reach the caller.
     */
    public void insert(final String createdt,final String value,final String createdate) {
        database = helper.getWritableDatabase();
        String sql = "INSERT INTO water(createdt,walkvalue,createdate) values(?,?,?)";
        final Object[] values = new Object[] {createdt,value,createdate};
        database.execSQL(sql, values);
    }
    
    public DateValueEntity queryLatest()
    {
    	Cursor cursor = null;
    	DateValueEntity entity = null;
    	try {
            // Descending order with limit 1 yields at most one row, the greatest createdt by text
            // comparison. entity stays null if the table is empty or the query throws.
            String sql = "select * from water order by createdt desc limit 1";
            database = helper.getWritableDatabase();

            cursor = database.rawQuery(sql, new String[0]);
            while (cursor.moveToNext()) {
            	entity = new DateValueEntity();
            	entity.setCreateDate(cursor.getString(cursor.getColumnIndex("createdt")));
            	entity.setValues(cursor.getString(cursor.getColumnIndex("walkvalue")));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
        	if (cursor != null) cursor.close();
        }
        return entity;        
    }
    
    public List<DateValueEntity> queryByDate(String createdate)
    {
    	Cursor cursor = null;
    	List<DateValueEntity> hours = new ArrayList<DateValueEntity>();
    	try {
            // Matches createdate as an exact string. Returns an empty list, not null, when nothing
            // matches or the query fails.
            String sql = "select * from water where createdate = ?";
            database = helper.getWritableDatabase();

            cursor = database.rawQuery(sql, new String[]{createdate});
            while (cursor.moveToNext()) {
            	DateValueEntity entity = new DateValueEntity();
            	entity.setCreateDate(cursor.getString(cursor.getColumnIndex("createdt")));
            	entity.setValues(cursor.getString(cursor.getColumnIndex("walkvalue")));
            	hours.add(entity);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
        	if (cursor != null) cursor.close();
        }
        return hours;        
    }

}
