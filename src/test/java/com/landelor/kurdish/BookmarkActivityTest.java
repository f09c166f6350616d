/*
 * Robolectric tests for BookmarkActivity that seed three bookmarks before each test, open the
 * screen with or without a category, and drive rows by clicking their child views. They cover
 * filtering, deletion through a confirmation dialog, collapsed state on recycled rows, copying an
 * empty translation and zooming.
 */
package com.landelor.kurdish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.landelor.kurdish.model.Translation;
import com.landelor.kurdish.utils.BookmarkDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    private BookmarkDbHelper dbHelper = new BookmarkDbHelper(RuntimeEnvironment.getApplication());

    /**
     * The counts asserted below rely on these three rows being the only ones; the Food entry's
     * empty translation serves the copy test.
     */
    @Before
    public void addBookmarks() {
        dbHelper.insertBookmark(new Translation("hello", "silav", "Greetings"));
        dbHelper.insertBookmark(new Translation("one", "yek", "Numbers"));
        dbHelper.insertBookmark(new Translation("blank", "", "Food"));
    }

    private static ListView open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class);
        if (category != null) {
            intent.putExtra("CATEGORY", category);
        }
        // setup() runs the lifecycle through resume, and since onCreate makes the ListView the
        // whole content view, it is child 0 of the content frame.
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        // Idling the main looper runs any work the click posted to the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String word(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsAllBookmarksOrOnlyTheCategorys() {
        ListView all = open(null);
        assertEquals(3, all.getChildCount());
        // Rows follow the rowid order, so hello, inserted first, is row 0.
        assertEquals("hello", word(all, 0));

        ListView numbers = open("Numbers");
        assertEquals(1, numbers.getChildCount());
        assertEquals("one", word(numbers, 0));
    }

    @Test
    public void deleteAsksAndYesRemovesTheBookmarkWhileCancelKeepsIt() {
        ListView list = open(null);

        click(list.getChildAt(0), R.id.favoriteSet);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling leaves all three rows in the adapter.
        assertEquals(3, BookmarkActivity.bookmarkAdapter.getCount());

        // Confirming this time removes hello from both the list and the database, moving one up to
        // row 0.
        click(list.getChildAt(0), R.id.favoriteSet);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("one", word(list, 0));
        assertEquals(0, dbHelper.getBookmarkCount(new Translation("hello", "silav", "Greetings")));
    }

    @Test
    public void anExpandedRowReusedForAnotherBookmarkShowsCollapsed() {
        ListView list = open(null);
        View row = list.getChildAt(0);
        click(row, R.id.line);
        // Passing the expanded row as convertView for position 1 checks that a reused view does
        // not keep the previous bookmark's expanded state.
        row = BookmarkActivity.bookmarkAdapter.getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.lyt_expand).getVisibility());
    }

    @Test
    public void copyOfAnEmptyTranslationToastsNoText() {
        View row = open("Food").getChildAt(0);
        click(row, R.id.but_copy);
        // The Food bookmark's translation is empty, so the expected toast is the no_text string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zoomShowsTheTranslationInZoomedText() {
        ListView list = open(null);
        click(list.getChildAt(1), R.id.but_zoom);
        // Row 1 is one/yek; the zoom button's started Intent is replayed into a real ZoomedText to
        // check it shows the translation rather than the word.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZoomedText zoomedText = Robolectric.buildActivity(ZoomedText.class, intent).setup().get();
        TextView textView = (TextView) ((ViewGroup) zoomedText.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("yek", textView.getText().toString());
    }
}
