/*
 * Logs page visits, each with a tag, a user id and enter and exit times, in a SQLite table named
 * by the tableName field; the constructor creates the table if it is absent. Rows are inserted
 * singly or in batches, and their exitTime is set later by update, either by logID or for the four
 * main tags at once. Rows with an exit time can be counted, read and deleted by id, while rows
 * without one are removed in bulk by deleteUnfinishedVisits. Apart from createTable, each method
 * catches any exception and prints it. Callers therefore learn of a failure only through a return
 * value such as 0 or null.
 */
package com.h5.diet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.entity.PageVisit;

import java.util.ArrayList;
import java.util.List;

public class PageVisitDao {
	private String tableName = "pageVisit";
	private DatabaseHelper helper;
	private SQLiteDatabase database;

	public PageVisitDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
		createTable();
	}

	public void createTable() {
		database = helper.getWritableDatabase();
		StringBuffer sBuffer = new StringBuffer()
		.append("CREATE TABLE IF NOT EXISTS " + tableName + " (logID Integer PRIMARY KEY autoincrement,")
		.append("tag varchar(32), userID varchar(64),  enterTime Integer, exitTime Integer)");

		try {
			database.execSQL(sBuffer.toString());
		} catch (SQLException e) {
		}
	}

	/**
	 * @Description 插入信息
	 * @param info
	 * @return
	 */
	public long insertVisit(PageVisit info) {
		long insertId = 0;
		try {
			database = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("userID", info.getUserID());
			values.put("tag", info.getTag());
			values.put("enterTime", info.getEnterTime());
			values.put("exitTime", info.getExitTime());
			// SQLiteDatabase.insert returns the new logID, or -1 when the insert fails without
			// throwing. insertId stays 0 if an exception is thrown first.
			insertId = database.insert(tableName, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertId;
	}

	/**
	 * @Description 插入一條
	 * @param info
	 */
	public void saveVisit(PageVisit info) {
		try {
			database = helper.getWritableDatabase();
			// This is the same insert as insertVisit but goes through execSQL, so the new logID
			// isn't returned.
			database.execSQL("INSERT INTO " + tableName + "(userID, tag, enterTime, exitTime) values(?,?,?,?)", new Object[] { info.getUserID(), info.getTag(), info.getEnterTime(), info.getExitTime() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description 插入多條
	 * @param list
	 */
	public void insertVisits(List<PageVisit> list) {
		try {
			database = helper.getWritableDatabase();
			String sql = "INSERT INTO " + tableName + "(userID, tag, enterTime, exitTime) values(?,?,?,?)";
			// Rows are inserted one at a time outside a transaction. Null entries are skipped, and
			// an exception stops the loop with the earlier rows already written. A null list
			// throws at size() and is caught.
			for (int i = 0; i < list.size(); i++) {
				PageVisit info = list.get(i);
				if (info != null) {
					database.execSQL(sql, new Object[] { info.getUserID(), info.getTag(), info.getEnterTime(), info.getExitTime() });
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description 根据ID更新退出结束的时间
	 * @param info
	 */
	public void updateExitTime(PageVisit info) {

		if (info != null) {
			try {
				database = helper.getWritableDatabase();
				// Only the row whose logID matches is changed; an unknown id updates nothing.
				database.execSQL("update " + tableName + " set exitTime = ? where logID = ?  ", new Object[] { info.getExitTime(), info.getLogID() });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @Description 更新4个主tag的信息，将"home","eatWhat","mealList","mineOne"修改成结束时间以及用户ID
	 * @param info
	 */
	public void updateMainTagVisits(PageVisit info) {

		if (info != null) {
			try {
				database = helper.getWritableDatabase();
				// There is no logID filter. Every row tagged home, eatWhat, mealList or mineOne
				// gets this exit time and user id, including rows that were finished earlier.
				database.execSQL("update " + tableName + " set exitTime = ?,userID =? where tag='home' or tag ='eatWhat' or tag ='mealList' or tag ='mineOne'",
						new Object[] { info.getExitTime(), info.getUserID() });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @Description 更新信息
	 * @param info
	 */
	public void updateVisitById(PageVisit info) {
		if (info != null) {
			try {
				database = helper.getWritableDatabase();
				database.execSQL("update " + tableName + " set exitTime = ?,userID =? where logID = ?  ", new Object[] { info.getExitTime(), info.getUserID(), info.getLogID() });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @Description 统计不为空的次数
	 * @return 计数
	 */
	public int countCompletedVisits() {
		Cursor cursor = null;
		int count = 0;
		try {
			database = helper.getReadableDatabase();
			// A count query yields exactly one row, so the loop runs once; count stays 0 if the
			// query fails.
			cursor = database.rawQuery("select count(logID) as count from " + tableName + " where exitTime is not null and exitTime!='' ", new String[] {});

			while (cursor.moveToNext()) {
				count = cursor.getInt(cursor.getColumnIndex("count"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}

	/**
	 * @Description 查询所有数据
	 * @return
	 */
	public List<PageVisit> queryCompletedVisits() {
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			// This uses the same filter as countCompletedVisits, so at the same moment the list
			// size equals that count.
			cursor = database.rawQuery("select * from " + tableName + " where exitTime is not null and exitTime!='' ", new String[] {});
			List<PageVisit> dataList = new ArrayList<PageVisit>();
			while (cursor.moveToNext()) {
				PageVisit info = new PageVisit();
				info.setLogID(cursor.getInt(cursor.getColumnIndex("logID")));
				// Appending "" turns a null column into the string "null" instead of leaving null.
				info.setTag(cursor.getString(cursor.getColumnIndex("tag")) + "");
				info.setUserID(cursor.getString(cursor.getColumnIndex("userID")) + "");
				info.setEnterTime(cursor.getString(cursor.getColumnIndex("enterTime")) + "");
				info.setExitTime(cursor.getString(cursor.getColumnIndex("exitTime")) + "");
				dataList.add(info);
			}
			return dataList;
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
		}
		// This is reached only after an exception; a query with no matches returns an empty list
		// instead.
		return null;
	}

	/**
	 * @Description 根据ids删除数据
	 * @param visits
	 */
	public void deleteVisits(List<PageVisit> visits) {
		try {
			database = helper.getWritableDatabase();
			for (int i = 0; i < visits.size(); i++) {
				PageVisit info = visits.get(i);
				// Each id is deleted by its own statement. A null element or an exception stops
				// the loop, and deletes already done stay in place.
				database.execSQL("delete from " + tableName + " where logID = ? ", new Object[] { info.getLogID() });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description 删除异常数据
	 */
	public void deleteUnfinishedVisits() {
		try {
			database = helper.getWritableDatabase();
			// Removes visits that never got an exit time, which are exactly the rows
			// queryCompletedVisits leaves out.
			database.execSQL("delete from " + tableName + " where exitTime is null or exitTime='' ", new Object[] {});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description 删除全部数据
	 */
	public void deleteAllVisits() {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from " + tableName, new Object[] {});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
