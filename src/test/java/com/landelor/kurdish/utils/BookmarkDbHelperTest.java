/*
 * Checks against a real SQLite database that bookmark counting, deletion and category filtering
 * act only on their own rows.
 */
package com.landelor.kurdish.utils;

import static org.junit.Assert.assertEquals;

import com.landelor.kurdish.model.Translation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkDbHelperTest {

    @Test
    public void countDeleteAndCategoryFilterMatchOnlyTheirOwnRows() {
        BookmarkDbHelper dbHelper = new BookmarkDbHelper(RuntimeEnvironment.getApplication());
        Translation hello = new Translation("hello", "silav", "Greetings");
        // Same word as hello with a different translation, so it is a separate bookmark.
        Translation helloElsewhere = new Translation("hello", "merheba", "Greetings");
        Translation one = new Translation("one", "yek", "Numbers");
        dbHelper.insertBookmark(hello);
        dbHelper.insertBookmark(helloElsewhere);
        dbHelper.insertBookmark(one);

        // A bookmark is matched by its word and its translation together.
        assertEquals(1, dbHelper.getBookmarkCount(hello));
        // Swapping word and translation finds nothing, since each value is compared with its own
        // column.
        assertEquals(0, dbHelper.getBookmarkCount(new Translation("silav", "hello", "Greetings")));

        dbHelper.deleteBookmark(hello);
        assertEquals(0, dbHelper.getBookmarkCount(hello));
        // Deleting hello leaves its same-word neighbour, because deletion also matches on
        // translation.
        assertEquals(1, dbHelper.getBookmarkCount(helloElsewhere));

        List<Translation> greetings = dbHelper.getBookmarksByCategory("Greetings");
        assertEquals(1, greetings.size());
        assertEquals("merheba", greetings.get(0).getTranslation());
        // Two rows remain, merheba in Greetings and one in Numbers, and none in Food.
        assertEquals(0, dbHelper.getBookmarksByCategory("Food").size());
        assertEquals(2, dbHelper.getAllBookmarks().size());
    }
}
