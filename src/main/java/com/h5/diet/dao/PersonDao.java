/*
 * Keeps household members in a SQLite table named person, with columns for an id, a name, a
 * five-element value, an avatar and a meal-plan flag. The constructor creates the table if it is
 * absent. The table has no key, so uniqueness of id depends on savePerson checking hasPerson
 * before it inserts. updateMealPlan changes the flag for one id, and findIdsByMealPlan returns the
 * ids holding a given flag value. Reads come back as Person objects through queryPersons,
 * queryAllPersons and findPerson, and members are removed one at a time or all at once. Every
 * public method fetches the writable database from the shared helper into the database field
 * before use.
 */
package com.h5.diet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.h5.diet.database.DatabaseHelper;
import com.h5.diet.model.entity.Person;

import java.util.ArrayList;
import java.util.List;

public class PersonDao {
	private DatabaseHelper helper;
    private SQLiteDatabase database;

    public PersonDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
        createTable();
    }

    /**
     * 創建表
     */
    public void createTable() {
        database = helper.getWritableDatabase();
        StringBuffer sBuffer = new StringBuffer()
        .append("CREATE TABLE IF NOT EXISTS person ( id varchar(32), fname varchar(32),")
        .append("fiveelement varchar(32),avatar varchar(200), isMealPlan varchar(32))");
        try {
            database.execSQL(sBuffer.toString());
        } catch (SQLException e) {
        }
    }

    /**
     * 新增成員
     * @param person
     */
    public void savePerson(Person person) {
    	// 判斷是否已經存在
    	if(!hasPerson(person.getId().trim())){
    		// This runs only when hasPerson found no row for the trimmed id. The insert below
    		// stores getId() untrimmed, so an id with surrounding spaces is checked in one form
    		// and saved in another. A null person or id throws before this point, and nothing in
    		// savePerson catches it.
    		database = helper.getWritableDatabase();
            database.execSQL("INSERT INTO person(id, fname, fiveelement, avatar, isMealPlan) values(?,?,?,?,?)",new Object[] { person.getId(), person.getFname(), person.getFiveelement(), person.getAvatar(), person.getIsMealPlan() });
    	}
    }

    /**
     * 修改對應成員的isMealPlan狀態
     * @param person
     */
    public void updateMealPlan(Person person){
    	if(person != null){
    		database = helper.getWritableDatabase();
            // A null person is skipped, and an id with no row changes nothing because the UPDATE
            // matches no row.
            database.execSQL("update person set isMealPlan = ? where id = ?", new Object[] { person.getIsMealPlan(), person.getId() });
    	}
    }
    
    /**
     * 管家中是否存在某個成員
     * @param id
     * @return
     */
    public boolean hasPerson(String id){
    	boolean exists = false;
    	Cursor cursor = null;
        try {
            database = helper.getWritableDatabase();
            cursor = database.rawQuery("select * from person where id=?", new String[] { id });
            // Any number of rows with that id counts as present. If the query fails, the method
            // answers false, just as it does for an unknown id.
            if (cursor.getCount() > 0) {
            	exists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }
    
    /**
     * 管家中所有成員id=0查詢全部數據id=1無效如果有id查詢某個人數據
     * @param id
     * @return
     */
    public List<Person> queryPersons(int id) {
        Cursor cursor = null;
        List<Person> users = new ArrayList<Person>();
        try {
            database = helper.getWritableDatabase();
            // id 0 selects every member. Any other value is turned into its decimal string, so 12
            // becomes "12", and must equal the stored id exactly.
            if (id == 0) {
                // id is text, so the descending order compares strings: "9" comes before "10".
                cursor = database.rawQuery("select * from person  order by id desc", new String[] {});
            } else {
                cursor = database.rawQuery("select * from person where id = ?  order by id desc", new String[] { String.valueOf(id) });
            }
            while (cursor.moveToNext()) {
                Person person = new Person();
                // Prefixing "" turns a null id into the string "null".
                person.setId("" + cursor.getString(cursor.getColumnIndex("id")));
                person.setFname(cursor.getString(cursor.getColumnIndex("fname")));
                person.setFiveelement(cursor.getString(cursor.getColumnIndex("fiveelement")));
                person.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                person.setIsMealPlan(cursor.getString(cursor.getColumnIndex("isMealPlan")));
                users.add(person);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return users;
    }

    /**
     * 查詢所有成員
     * @return
     */
    public List<Person> queryAllPersons() {
        Cursor cursor = null;
        List<Person> users = new ArrayList<Person>();
        try {
            database = helper.getWritableDatabase();
            // Sorting by rowid ascending lists members in the order SQLite assigned their row ids,
            // unlike the id ordering in queryPersons.
            cursor = database.rawQuery("select * from person order by rowid asc", new String[] {});

            while (cursor.moveToNext()) {
                Person person = new Person();
                person.setId("" + cursor.getString(cursor.getColumnIndex("id")));
                person.setFname(cursor.getString(cursor.getColumnIndex("fname")));
                person.setFiveelement(cursor.getString(cursor.getColumnIndex("fiveelement")));
                person.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                person.setIsMealPlan(cursor.getString(cursor.getColumnIndex("isMealPlan")));
                users.add(person);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return users;
    }

    /**
     * id 删除
     * 
     * @param id
     */
    public void deleteById(String id) {
        database = helper.getWritableDatabase();
        // There is no try block here, unlike most methods in this class, so a database error
        // reaches the caller.
        database.execSQL("delete from person where id = ?", new Object[] { id });
    }

    /**
     * 刪除所有成員
    */
    public void deleteAllPersons() {
        try {
            database = helper.getWritableDatabase();
            database.execSQL("delete from person", new Object[] { });
        } catch (Exception e) {
        }
    }

    /**
     * 通過id查找成員名
     * @param id
     * @return
     */
    public Person findPerson(String id){
    	Cursor cursor = null;
    	Person person = null;
    	try {
        database = helper.getWritableDatabase();
        cursor = database.rawQuery("select * from person where id = ?", new String[] { id });
        
    	// If several rows share the id, each pass replaces person, so the last row read wins. With
    	// no match or an error the result stays null.
    	while (cursor.moveToNext()) {
    		person = new Person();
    		person.setId("" + cursor.getString(cursor.getColumnIndex("id")));
    		person.setFname(cursor.getString(cursor.getColumnIndex("fname")));
    		person.setFiveelement(cursor.getString(cursor.getColumnIndex("fiveelement")));
    		person.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
    		person.setIsMealPlan(cursor.getString(cursor.getColumnIndex("isMealPlan")));
    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
    	return person;
    }
    
    /**
     * 根據參數查詢ID
     * @param mealPlan 需要查詢的isMealPlan
     * @return
     */
    public List<String> findIdsByMealPlan(String mealPlan){
    	Cursor cursor = null;
    	List<String> idlist = new ArrayList<String>();
    	try {
    		database = helper.getWritableDatabase();
    		// The flag is matched by exact string equality, so members whose isMealPlan is null
    		// are never returned.
    		cursor = database.rawQuery("select id from person where isMealPlan = ?",new String[] {mealPlan});
    		while (cursor.moveToNext()) {
    			String id = cursor.getString(cursor.getColumnIndex("id"));
    			// Appending "" gives the string "null" for a null id instead of leaving null.
    			idlist.add(id+"");
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
    	return idlist;
    }
}
