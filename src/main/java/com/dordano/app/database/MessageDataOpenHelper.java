/*
 * Creates the version 1 message.db database with a message table that holds an auto-increment id,
 * a message id string and an integer read flag; the upgrade hook is empty, so raising the version
 * number changes no schema.
 */
package com.dordano.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDataOpenHelper extends SQLiteOpenHelper {
    public MessageDataOpenHelper(Context context){
        super(context, "message.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建message数据表
        String sql = "create table if not exists message(id integer primary key autoincrement"
                + " , noeID varchar(50) , isRead integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
