/*
 * Keeps a read flag for each message id in the local message table. The constructor opens the
 * database once and stores it in static state. After that, the static helpers insert rows, check
 * whether an id exists and check whether it is marked read, and the instance method marks it read.
 * Until the constructor has run, every method returns false or does nothing.
 */
package com.dordano.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MessageDataBaseUtils {
    private static Context context;
    private static SQLiteDatabase db;
    /**
     * Must run before any static method: it registers a new open helper with DataBaseManager and
     * keeps the database returned by openDatabase in the static field that all callers share.
     */
    public MessageDataBaseUtils(Context context) {
        this.context = context;
        DataBaseManager.initializeInstance(new MessageDataOpenHelper(MessageDataBaseUtils.context));
        db = DataBaseManager.getInstance().openDatabase();
    }

    public static void closeDataBase(){
        if (db != null && db.isOpen()){
            DataBaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * 添加消息
     * @param noeID
     * @param isRead
     */
    public static void addMessage(String noeID,int isRead){
        // No check is made for an existing row, so adding the same id twice leaves two rows; a
        // null id is ignored.
        if (db == null || noeID == null) return;
        String insertSql= "insert into message(noeID,isRead) values(?,?)";
        db.execSQL(insertSql,new Object[]{noeID,isRead});
    }
    /**
     * 查询已读消息却是否有这个消息
     */
    public static boolean searchMessage(String noeID){
        if (db == null || noeID == null)
             return false;
        String searchISRead = " select * from message where noeID=? ";
        Cursor cursor = db.rawQuery(searchISRead,new String[]{noeID});
        // The loop body runs at most once, because the first matching row is enough to return
        // true.
        while(cursor.moveToNext()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
    /**
     * 查询对应的消息是否已读
     */
    public static boolean searchMessageIsRead(String notID){
        if (db == null || notID == null)
             return false;
        String searchISRead = " select * from message where noeID=? ";
        Cursor cursor = db.rawQuery(searchISRead,new String[]{notID});
        while(cursor.moveToNext()){
            // isRead is stored as an integer but read here as text, so only a stored 1 counts as
            // read; the first matching row holding 1 returns true.
            if (cursor.getString(cursor.getColumnIndex("isRead")).equals("1")){
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }


 /**
     * 修改消息却是否已读状态
     * @param noeID
     */
    public void setMessageIsRead(String noeID){
        if (db == null || noeID == null)
             return;
        String setISRead= "update message set isRead=? where noeID=?";
        // Every row with this id is updated, so duplicate rows are all marked read together.
        db.execSQL(setISRead,new Object[]{1,noeID});
    }

}
