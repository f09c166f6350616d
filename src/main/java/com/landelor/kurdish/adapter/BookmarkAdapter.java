/*
 * Shows saved bookmarks as list rows, each with the word and its translation, a collapsible action
 * section, and a filled bookmark icon that deletes the entry after the user confirms. getView
 * binds each row on demand. Clicks on the row line expand or collapse the actions; the buttons
 * speak, copy or zoom the translation. When a deletion is confirmed, the shared adapter held by
 * BookmarkActivity is cleared and refilled from BookmarkDbHelper, using either every bookmark or
 * only those of the adapter's category.
 */
package com.landelor.kurdish.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landelor.kurdish.BookmarkActivity;
import com.landelor.kurdish.R;
import com.landelor.kurdish.ZoomedText;
import com.landelor.kurdish.model.Translation;
import com.landelor.kurdish.utils.BookmarkDbHelper;
import com.landelor.kurdish.utils.UiUtils;
import com.landelor.kurdish.utils.ViewAnimations;

import java.util.List;
import java.util.Locale;

public class BookmarkAdapter extends ArrayAdapter<Translation> {

    /**
     * Created in the constructor only when UiUtils.isFeatureEnabled() is true. The listen button
     * is wired under the same check, so speak is only reached when this engine was built.
     */
    TextToSpeech tts;

    private View rootView;
    /**
     * Supplied by the caller and written only by the copy button.
     */
    private ClipboardManager clipboard = null;

    Context context;

    /**
     * Null means the list holds all bookmarks; otherwise it names the category used to reload the
     * list after a delete.
     */
    private String category;

    public BookmarkAdapter(Context context, int resource, List<Translation> bookmarks, ClipboardManager clipboard, View rootView, String category) {
        super(context, resource, bookmarks);
        this.context = context;
        this.rootView = rootView;
        this.category = category;
        this.clipboard = clipboard;

        // Initialization is asynchronous, so the language can only be applied in onInit once the
        // engine reports its status.
        if (UiUtils.isFeatureEnabled()) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Any status other than ERROR is treated as success, and the learning locale
                    // from resources is applied.
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(new Locale(BookmarkAdapter.this.context.getString(R.string.learn_locale)));
                        Log.i("Initializing TTS...", "TTS initialized!");
                    }
                }
            });
        }

    }

    /**
     * Asks before deleting the bookmark at the given row position; nothing is removed unless the
     * positive button is pressed.
     */
    private void confirmDelete(final int number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(context.getString(R.string.confirm_delete));
        builder.setPositiveButton(context.getString(R.string.confirm_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                BookmarkDbHelper dbHelper = new BookmarkDbHelper(getContext());
                // Works through the static adapter on BookmarkActivity rather than this instance,
                // looking up the item by the position captured when the row was bound.
                dbHelper.deleteBookmark(BookmarkActivity.bookmarkAdapter.getItem(number));
                // Clearing and re-adding the rows from the database keeps the list in step with
                // storage; ArrayAdapter's clear and addAll refresh the attached list view.
                BookmarkActivity.bookmarkAdapter.clear();
                if (category == null) {
                    BookmarkActivity.bookmarkAdapter.addAll(dbHelper.getAllBookmarks());
                } else {
                    BookmarkActivity.bookmarkAdapter.addAll(dbHelper.getBookmarksByCategory(category));
                }
            }
        });

        // The cancel handler is empty; pressing it only dismisses the dialog.
        builder.setNegativeButton(context.getString(R.string.confirm_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.show();
    }

    /**
     * Runs the expand or collapse animation and returns the requested state, so the caller can
     * store it with a single assignment.
     */
    private boolean toggleExpanded(boolean expanded, View v, View expandView) {
        if (expanded) {
            ViewAnimations.expand(expandView);
        } else {
            ViewAnimations.collapse(expandView);
        }
        return expanded;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused without inflating again. The cast means the context must be an
        // Activity.
        if (convertView == null) {
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_translation, parent, false);
        }
        // A one-element array lets the anonymous click listener change the flag while the local
        // variable itself stays final.
        final boolean[] expanded = {false};
        // Get the data item for this position
        final Translation item = getItem(position);

        TextView wordView = (TextView) convertView.findViewById(R.id.name);
        TextView translatedView = (TextView) convertView.findViewById(R.id.translated);

        ImageView favoriteButton = (ImageView) convertView.findViewById(R.id.favorite);
        ImageView favoriteSetButton = (ImageView) convertView.findViewById(R.id.favoriteSet);

        LinearLayout lineLayout = (LinearLayout) convertView.findViewById(R.id.line);

        FloatingActionButton listenButton = (FloatingActionButton) convertView.findViewById(R.id.but_listen_input);
        FloatingActionButton copyButton = (FloatingActionButton) convertView.findViewById(R.id.but_copy);
        FloatingActionButton zoomButton = (FloatingActionButton) convertView.findViewById(R.id.but_zoom);

        final LinearLayout expandView = (LinearLayout) convertView.findViewById(R.id.lyt_expand);

        // Every bookmark row shows the set icon. The action section is hidden on each bind, so a
        // recycled row always starts collapsed.
        favoriteButton.setVisibility(View.GONE);
        favoriteSetButton.setVisibility(View.VISIBLE);
        expandView.setVisibility(View.GONE);

        lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state; for example, false becomes true and expands the section,
                // and the next click collapses it again.
                expanded[0] = toggleExpanded(!expanded[0], v, expandView);
            }
        });

        if (UiUtils.isFeatureEnabled()) {
            listenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tts.setLanguage(new Locale(context.getString(R.string.learn_locale)));
                    // The four-argument speak that takes an utterance id exists from API 21; older
                    // devices use the three-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        tts.speak(item.getTranslation(), TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {

                        tts.speak(item.getTranslation(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        } else {
            listenButton.setVisibility(View.GONE);
        }

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textToClipboard = item.getTranslation();
                // An empty translation, or one made of a single NUL character, shows a "no text"
                // toast instead of copying.
                if (textToClipboard.equals("") || textToClipboard.equals("\0")) {
                    UiUtils.showToast(rootView, context.getString(R.string.no_text), context);
                } else {
                    ClipData clip = ClipData.newPlainText(context.getString(R.string.translated_text), item.getTranslation());
                    clipboard.setPrimaryClip(clip);
                    UiUtils.showToast(rootView, context.getString(R.string.copied), context);
                }
            }
        });

        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZoomedText.class);
                // The zoom screen receives the translation under the extra key "TEXT".
                intent.putExtra("TEXT", item.getTranslation());
                context.startActivity(intent);
            }
        });

        wordView.setText(item.getWord());
        translatedView.setText(item.getTranslation());

        favoriteSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, which is the row being deleted.
                confirmDelete(position);
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }
}
