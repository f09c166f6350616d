/*
 * Robolectric tests that walk from the launcher's category list into a category's phrases and
 * exercise each phrase row's actions: expanding, bookmarking, copying and speaking, plus the
 * bookmarks menu on both screens. Started activities are captured as Intents and then built
 * explicitly, since Robolectric records them instead of launching them.
 */
package com.landelor.kurdish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelor.kurdish.model.Translation;
import com.landelor.kurdish.utils.BookmarkDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own MainActivity.
     */
    private MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static RecyclerView list(android.app.Activity activity) {
        // Both activities set a single list as their content view, so it is child 0 of the content
        // frame.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private TranslationActivity openCategory(int position) {
        // The click listener's Intent carries the category name; building TranslationActivity from
        // it reproduces the real navigation.
        list(mainActivity).getChildAt(position).performClick();
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        return Robolectric.buildActivity(TranslationActivity.class, intent).setup().get();
    }

    private View click(View row, int id) {
        row.findViewById(id).performClick();
        // Advancing the clock by one second lets the 200 ms expand and collapse animations finish
        // before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return row.findViewById(id);
    }

    @Test
    public void launcherListsCategoriesAndOpensTheTappedOnesPhrases() {
        RecyclerView categories = list(mainActivity);
        assertEquals(3, categories.getChildCount());
        assertEquals("Greetings", text(categories.getChildAt(0), R.id.name));
        assertEquals("Food", text(categories.getChildAt(2), R.id.name));

        // Position 1 is Numbers, as the menu test also shows, whose three phrases run from One/Yek
        // to Sê.
        RecyclerView phrases = list(openCategory(1));
        assertEquals(3, phrases.getChildCount());
        assertEquals("One", text(phrases.getChildAt(0), R.id.name));
        assertEquals("Yek", text(phrases.getChildAt(0), R.id.translated));
        assertEquals("Sê", text(phrases.getChildAt(2), R.id.translated));
    }

    @Test
    public void tappingAPhraseExpandsAndCollapsesItsActions() {
        View row = list(openCategory(0)).getChildAt(0);
        // The first tap expands the action area and the second collapses it back to GONE.
        click(row, R.id.line);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lyt_expand).getVisibility());
        click(row, R.id.line);
        assertEquals(View.GONE, row.findViewById(R.id.lyt_expand).getVisibility());
    }

    @Test
    public void starBookmarksThePhraseAndFilledStarRemovesIt() {
        View row = list(openCategory(0)).getChildAt(0);
        BookmarkDbHelper dbHelper = new BookmarkDbHelper(mainActivity);
        Translation hello = new Translation("hello", "silav", "Greetings");

        // Adding from a phrase row also stores the category and swaps the empty star for the
        // filled one.
        click(row, R.id.favorite);
        assertEquals(1, dbHelper.getBookmarkCount(hello));
        assertEquals("Greetings", dbHelper.getAllBookmarks().get(0).getCategory());
        assertEquals(mainActivity.getString(R.string.added_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.favorite).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.favoriteSet).getVisibility());

        // Unlike BookmarkActivity, no dialog is confirmed here: one click on the filled star
        // deletes the row.
        click(row, R.id.favoriteSet);
        assertEquals(0, dbHelper.getBookmarkCount(hello));
        assertEquals(mainActivity.getString(R.string.deleted_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.favorite).getVisibility());
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboard() {
        // Row 1 of category 2, Food, is expanded before copying; the clipboard's first item should
        // then hold the translation nan.
        View row = list(openCategory(2)).getChildAt(1);
        click(row, R.id.line);
        click(row, R.id.but_copy);
        ClipboardManager clipboard = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("nan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(mainActivity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listenSpeaksTheTranslation() {
        RecyclerView phrases = list(openCategory(0));
        // The speech engine created while binding is captured; building one more view holder and
        // checking this instance is still the latest shows new holders do not create another
        // engine.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        phrases.getAdapter().onCreateViewHolder(phrases, 0);
        View row = phrases.getChildAt(1);
        click(row, R.id.line);
        click(row, R.id.but_listen_input);
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Row 1 of Greetings is expected to speak its translation, spas.
        assertEquals("spas", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void bookmarksMenuOpensBookmarksOfAllOrOfTheCategory() {
        shadowOf(mainActivity).clickMenuItem(R.id.action_bookmarks);
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), intent.getComponent().getClassName());
        // From the launcher the bookmarks screen gets no category, so it lists every bookmark.
        assertFalse(intent.hasExtra("CATEGORY"));

        TranslationActivity translationActivity = openCategory(1);
        shadowOf(translationActivity).clickMenuItem(R.id.action_bookmarks);
        intent = shadowOf(translationActivity).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Numbers", intent.getStringExtra("CATEGORY"));
    }
}
