/*
 * Stores bookmarked translations in one SQLite table of three text columns with no key or
 * uniqueness rule. A bookmark is identified by its word and translation together, which MATCH
 * applies to both counting and deletion, while category serves only to filter lists. Both listing
 * methods funnel into one query ordered by rowid.
 */
package com.landelor.kurdish.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landelor.kurdish.model.Translation;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "bookmarks";
    /**
     * Inserting the same pair twice gives two rows; getBookmarkCount then returns 2 and
     * deleteBookmark removes both.
     */
    private static final String MATCH = "word = ? AND translation = ?";

    public BookmarkDbHelper(Context context) {
        super(context, "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (word TEXT, translation TEXT, category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertBookmark(Translation translation) {
        ContentValues values = new ContentValues();
        values.put("word", translation.getWord());
        values.put("translation", translation.getTranslation());
        values.put("category", translation.getCategory());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteBookmark(Translation translation) {
        getWritableDatabase().delete(TABLE, MATCH, new String[]{translation.getWord(), translation.getTranslation()});
    }

    public long getBookmarkCount(Translation translation) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, MATCH,
                new String[]{translation.getWord(), translation.getTranslation()});
    }

    public List<Translation> getAllBookmarks() {
        return getBookmarks(null, null);
    }

    /**
     * A null category cannot be bound as a selection argument, so BookmarkActivity calls
     * getAllBookmarks instead when it has none.
     */
    public List<Translation> getBookmarksByCategory(String category) {
        return getBookmarks("category = ?", new String[]{category});
    }

    private List<Translation> getBookmarks(String selection, String[] selectionArgs) {
        List<Translation> bookmarks = new ArrayList<Translation>();
        // Ordering by SQLite's implicit rowid returns rows in insertion order; an empty table or
        // no match yields an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"word", "translation", "category"},
                selection, selectionArgs, null, null, "rowid");
        while (cursor.moveToNext()) {
            bookmarks.add(new Translation(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return bookmarks;
    }
}
