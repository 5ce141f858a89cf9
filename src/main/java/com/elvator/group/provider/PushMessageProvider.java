/*
 * Exposes the push and tag tables of group.db through a content provider under the authority
 * com.elvator.push.provider. A static UriMatcher maps each incoming URI to a code. query, insert
 * and delete switch on that code to pick the table, and for a single push row they build an _id
 * filter from the path. The helper is made in onCreate, but the database itself is opened only
 * when a call needs it. Changes are announced through the content resolver so that observers can
 * reload.
 */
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
    public int delete(Uri uri, String selection, String selectionArgs[])
    {
        SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
        resolver = getContext().getContentResolver();
        int count;
        switch(uriMatcher.match(uri))
        {
        case 1:
            count = sqlitedatabase.delete("push", selection, selectionArgs);
            break;
        case 2:
        {
            // For content/7 the path segments are content and 7, so the filter is _id=7. A caller
            // selection such as type=? turns it into _id=7 and (type=?), and selectionArgs still
            // bind to the caller's placeholders.
            String idSelection = "_id=" + uri.getPathSegments().get(1);
            String extraSelection = "";
            if(!TextUtils.isEmpty(selection))
                extraSelection = (new StringBuilder()).append(" and (").append(selection).append(")").toString();
            count = sqlitedatabase.delete("push", (new StringBuilder()).append(idSelection).append(extraSelection).toString(), selectionArgs);
            break;
        }
        case 3:
            count = sqlitedatabase.delete("tag", selection, selectionArgs);
            break;
        default:
            // A URI the switch does not handle throws, so the caller gets an
            // IllegalArgumentException rather than a zero count.
            throw new IllegalArgumentException((new StringBuilder()).append("this is Unknown Uri\uFF1A").append(uri).toString());
        }
        // Sent on the requested URI whenever the match succeeds, even when no row was removed.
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
        Uri rowUri;
        long rowId;
        switch(uriMatcher.match(uri))
        {
        case 1:
            // The tag column is the null-column hack, which lets an empty ContentValues still
            // insert a row with a null tag. insert returns -1 on failure, which skips the
            // notification and ends in a null result.
            rowId = sqlitedatabase.insert("push", "tag", contentvalues);
            if(rowId > 0L)
            {
                // The returned URI appends the new row id, so inserting through the content path
                // with id 12 gives content/12. Observers of that row URI are notified.
                rowUri = ContentUris.withAppendedId(uri, rowId);
                contentresolver.notifyChange(rowUri, null);
                return rowUri;
            }
            break;
        case 3:
            rowId = sqlitedatabase.insert("tag", "tag", contentvalues);
            if(rowId > 0L)
            {
                rowUri = ContentUris.withAppendedId(uri, rowId);
                contentresolver.notifyChange(rowUri, null);
                return rowUri;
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
    public Cursor query(Uri uri, String projection[], String selection, String selectionArgs[], String sortOrder)
    {
        // Opening the database for reading may still create or upgrade it through the helper on
        // first use.
        SQLiteDatabase sqlitedatabase = dbHelper.getReadableDatabase();
        Cursor cursor;
        switch(uriMatcher.match(uri))
        {
        case 1:
            cursor = sqlitedatabase.query("push", projection, selection, selectionArgs, null, null, sortOrder);
            break;
        case 2:
        {
            // Same _id filter as in delete, for example _id=7 for content/7.
            String where = (new StringBuilder()).append("_id=").append(uri.getPathSegments().get(1)).toString();
            // a non-empty selection narrows the single-row query further
            if(selection != null && !"".equals(selection.trim()))
                where = (new StringBuilder()).append(where).append(" and (").append(selection).append(")").toString();
            cursor = sqlitedatabase.query("push", projection, where, selectionArgs, null, null, sortOrder);
            break;
        }
        case 3:
            cursor = sqlitedatabase.query("tag", projection, selection, selectionArgs, null, null, sortOrder);
            break;
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("this is Unknown Uri\uFF1A").append(uri).toString());
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String selection, String selectionArgs[])
    {
        return 0;
    }

    /**
     * Static fields initialise in declaration order, so the matcher exists before the static block
     * below adds its routes.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private GroupDatabaseHelper dbHelper;
    private ContentResolver resolver;

    static 
    {
        // Codes 1 and 2 address the whole push table and one push row by id, and code 3 addresses
        // the whole tag table. The # segment matches digits only.
        uriMatcher.addURI("com.elvator.push.provider", "content", 1);
        uriMatcher.addURI("com.elvator.push.provider", "content/#", 2);
        uriMatcher.addURI("com.elvator.push.provider", "tag", 3);
        uriMatcher.addURI("com.elvator.push.provider", "tag/#", 4);
    }
}
