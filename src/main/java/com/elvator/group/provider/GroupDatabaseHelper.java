/*
 * Creates and versions the SQLite file group.db, which holds the push table and the tag table used
 * by PushMessageProvider.
 */
package com.elvator.group.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GroupDatabaseHelper extends SQLiteOpenHelper
{

    public GroupDatabaseHelper(Context context)
    {
        // This is version 3; raising the number makes the framework call onUpgrade the next time
        // the database is opened.
        super(context, "group.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("create table push (_id integer primary key,tag text,content text,targetid integer,type integer );");
        sqlitedatabase.execSQL("create table tag (_id integer primary key,tag text );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        // Any version change drops both tables and rebuilds them, so stored rows are discarded
        // rather than migrated.
        sqlitedatabase.execSQL("drop table if exists push");
        sqlitedatabase.execSQL("drop table if exists tag");
        onCreate(sqlitedatabase);
    }
}
