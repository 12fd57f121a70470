/*
 * Records walk values in the SQLite table walk and lists them for one day. Each row holds
 * createdt, the value and createdate, and insert fills all three. Both queries filter on
 * createdate and return createdt plus the value as DateValueEntity objects; the second sorts them
 * by createdt descending. The constructor creates the table, and every method reopens the writable
 * database into the shared field.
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

public class WalkDao {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public WalkDao(final Context context) {
        helper = DatabaseHelper.getInstance(context);
        createTable();
    }

    /**
     * Errors are swallowed. Call createTable again after this, or insert and the queries will hit
     * a missing table.
     */
    public void dropTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("DROP TABLE walk", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    public void clearTable() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("delete from walk", new Object[0]);
        } catch (final Exception e2) {
        	
        }
    }
    
    public void createTable() {
        database = helper.getWritableDatabase();
        // All columns are varchar(32), so times, dates and values are stored and compared as text.
        final StringBuffer sql = new StringBuffer().append("CREATE TABLE IF NOT EXISTS walk (");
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
    
    public void insert(final String createdt,final String value,final String createdate) {
        database = helper.getWritableDatabase();
        String sql = "INSERT INTO walk(createdt,walkvalue,createdate) values(?,?,?)";
        final Object[] values = new Object[] {createdt,value,createdate};
        database.execSQL(sql, values);
    }
    
    /**
     * Matches createdate by exact string equality, so the caller must pass it in the same format
     * used at insert. Rows come back in whatever order SQLite returns. The result is an empty
     * list, never null, when nothing matches or an error occurs.
     */
    public List<DateValueEntity> queryByDate(String createdate)
    {
    	Cursor cursor = null;
    	List<DateValueEntity> entitys = new ArrayList<DateValueEntity>();
    	try {
            String sql = "select * from walk where createdate = ?";
            database = helper.getWritableDatabase();

            cursor = database.rawQuery(sql, new String[]{createdate});
            while (cursor.moveToNext()) {
            	DateValueEntity entity = new DateValueEntity();
            	// The createdt column, not createdate, fills the entity's createDate field.
            	entity.setCreateDate(cursor.getString(cursor.getColumnIndex("createdt")));
            	entity.setValues(cursor.getString(cursor.getColumnIndex("walkvalue")));
            	entitys.add(entity);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
        	if (cursor != null) cursor.close();
        }
        return entitys;        
    }
    
    public List<DateValueEntity> queryByDateDescending(String createdate)
    {
    	Cursor cursor = null;
    	List<DateValueEntity> hours = new ArrayList<DateValueEntity>();
    	try {
            // Sorting compares text. Descending, '10:05' comes before '09:30', but '9:30' would
            // come before '10:05' because '9' is greater than '1'.
            String sql = "select * from walk where createdate = ? order by createdt desc";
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
