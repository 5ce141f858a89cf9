package com.elvator.group.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class PushMessageProvider extends ContentProvider
{

    public PushMessageProvider()
    {
    }

    @Override
    public int delete(Uri uri, String s, String as[])
    {
        SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
        resolver = getContext().getContentResolver();
        int count;
        switch(uriMatcher.match(uri))
        {
        case 1:
            count = sqlitedatabase.delete("push", s, as);
            break;
        case 2:
        {
            String s1 = "_id=" + (String)uri.getPathSegments().get(1);
            String s2 = "";
            if(!TextUtils.isEmpty(s))
                s2 = (new StringBuilder()).append(" and (").append(s).append(")").toString();
            count = sqlitedatabase.delete("push", (new StringBuilder()).append(s1).append(s2).toString(), as);
            break;
        }
        case 3:
            count = sqlitedatabase.delete("tag", s, as);
            break;
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("this is Unknown Uri\uFF1A").append(uri).toString());
        }
        resolver.notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues)
    {
        SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
        ContentResolver contentresolver = getContext().getContentResolver();
        Uri uri1;
        long l;
        switch(uriMatcher.match(uri))
        {
        case 1:
            l = sqlitedatabase.insert("push", "tag", contentvalues);
            if(l > 0L)
            {
                uri1 = ContentUris.withAppendedId(uri, l);
                contentresolver.notifyChange(uri1, null);
                return uri1;
            }
            break;
        case 3:
            l = sqlitedatabase.insert("tag", "tag", contentvalues);
            if(l > 0L)
            {
                uri1 = ContentUris.withAppendedId(uri, l);
                contentresolver.notifyChange(uri1, null);
                return uri1;
            }
            break;
        default:
            break;
        }
        return null;
    }

    @Override
    public boolean onCreate()
    {
        dbHelper = new GroupDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String as[], String s, String as1[], String s1)
    {
        SQLiteDatabase sqlitedatabase = dbHelper.getReadableDatabase();
        Cursor cursor;
        switch(uriMatcher.match(uri))
        {
        case 1:
            cursor = sqlitedatabase.query("push", as, s, as1, null, null, s1);
            break;
        case 2:
        {
            String s2 = (new StringBuilder()).append("_id=").append((String)uri.getPathSegments().get(1)).toString();
            // a non-empty selection narrows the single-row query further
            if(s != null && !"".equals(s.trim()))
                s2 = (new StringBuilder()).append(s2).append(" and (").append(s).append(")").toString();
            cursor = sqlitedatabase.query("push", as, s2, as1, null, null, s1);
            break;
        }
        case 3:
            cursor = sqlitedatabase.query("tag", as, s, as1, null, null, s1);
            break;
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("this is Unknown Uri\uFF1A").append(uri).toString());
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String s, String as[])
    {
        return 0;
    }

    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    private GroupDatabaseHelper dbHelper;
    private ContentResolver resolver;

    static 
    {
        uriMatcher.addURI("com.elvator.push.provider", "content", 1);
        uriMatcher.addURI("com.elvator.push.provider", "content/#", 2);
        uriMatcher.addURI("com.elvator.push.provider", "tag", 3);
        uriMatcher.addURI("com.elvator.push.provider", "tag/#", 4);
    }
}
