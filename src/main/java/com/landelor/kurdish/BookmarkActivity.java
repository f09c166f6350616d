/*
 * Shows saved bookmarks in a ListView, either all of them or only those of the category in the
 * CATEGORY extra, read once from BookmarkDbHelper when the activity is created.
 */
package com.landelor.kurdish;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.landelor.kurdish.adapter.BookmarkAdapter;
import com.landelor.kurdish.model.Translation;
import com.landelor.kurdish.utils.BookmarkDbHelper;

import java.util.List;

public class BookmarkActivity extends AppCompatActivity {

    /**
     * Overwritten on every onCreate, so it holds the adapter of the most recently created
     * BookmarkActivity; BookmarkActivityTest reads it directly.
     */
    public static BookmarkAdapter bookmarkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String category = getIntent().getStringExtra("CATEGORY");

        BookmarkDbHelper dbHelper = new BookmarkDbHelper(this);
        List<Translation> bookmarks = category == null ? dbHelper.getAllBookmarks() : dbHelper.getBookmarksByCategory(category);

        ListView listView = new ListView(this);
        setContentView(listView);
        bookmarkAdapter = new BookmarkAdapter(this, R.layout.item_translation, bookmarks,
                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE), findViewById(android.R.id.content), category);
        listView.setAdapter(bookmarkAdapter);
    }
}
