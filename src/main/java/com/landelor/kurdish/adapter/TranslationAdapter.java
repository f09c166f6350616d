/*
 * Lists translations in a RecyclerView, where each row shows the word and its translation with the
 * first letters capitalized, a bookmark toggle, and a collapsible section with speak, copy and
 * zoom actions. Bookmark state is read from and written to a BookmarkDbHelper created with the
 * adapter. Each bind queries that helper to decide which bookmark icon to show, and the icon
 * clicks insert or delete the item and swap the icons directly. The text-to-speech engine is
 * created lazily the first time a view holder is made, and only when UiUtils.isFeatureEnabled() is
 * true.
 */
package com.landelor.kurdish.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landelor.kurdish.R;
import com.landelor.kurdish.ZoomedText;
import com.landelor.kurdish.model.Translation;
import com.landelor.kurdish.utils.BookmarkDbHelper;
import com.landelor.kurdish.utils.UiUtils;
import com.landelor.kurdish.utils.ViewAnimations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TranslationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the list passed to the constructor; the list is used as given and indexed by
     * adapter position.
     */
    private List<Translation> translations = new ArrayList<Translation>();
    private Context context;

    private View rootView;
    private ClipboardManager clipboard = null;

    /**
     * Bookmark store used both to show the icon state and to add or remove bookmarks from the row
     * buttons.
     */
    BookmarkDbHelper favorites;

    /**
     * Stays null until onCreateViewHolder runs with the feature enabled. The listen button is only
     * wired under that same check.
     */
    TextToSpeech tts;

    /**
     * Optional; a row click is ignored while this is null.
     */
    private TranslationClickListener clickListener;

    public interface TranslationClickListener {
        void onItemClick(View view, Translation obj, int pos);
    }

    public void setOnItemClickListener(TranslationClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    public TranslationAdapter(Context context, List<Translation> translations, ClipboardManager clipboard, View rootView) {
        this.translations = translations;
        this.context = context;
        this.rootView = rootView;
        this.clipboard = clipboard;
        favorites = new BookmarkDbHelper(this.context);
    }

    /**
     * Runs the expand or collapse animation and returns the requested state, so the caller can
     * store it in one assignment.
     */
    private boolean toggleExpanded(boolean expanded, View v, View expandView) {
        if (expanded) {
            ViewAnimations.expand(expandView);
        } else {
            ViewAnimations.collapse(expandView);
        }
        return expanded;
    }

    /**
     * Caches every view a row needs so binding does not search the layout again.
     */
    public class TranslationViewHolder extends RecyclerView.ViewHolder {
        public View parentView;
        public LinearLayout lineLayout;
        public View expandView;
        public ImageView favoriteButton;
        public ImageView favoriteSetButton;
        public TextView wordView;
        public FloatingActionButton listenButton;
        public FloatingActionButton copyButton;
        public FloatingActionButton zoomButton;
        public TextView translatedView;

        public TranslationViewHolder(View view) {
            super(view);
            zoomButton = (FloatingActionButton) view.findViewById(R.id.but_zoom);
            favoriteButton = view.findViewById(R.id.favorite);
            favoriteSetButton = view.findViewById(R.id.favoriteSet);
            wordView = (TextView) view.findViewById(R.id.name);
            translatedView = (TextView) view.findViewById(R.id.translated);
            lineLayout = (LinearLayout) view.findViewById(R.id.line);
            expandView = view.findViewById(R.id.lyt_expand);
            parentView = view.findViewById(R.id.lyt_parent);
            listenButton = (FloatingActionButton) view.findViewById(R.id.but_listen_input);
            copyButton = (FloatingActionButton) view.findViewById(R.id.but_copy);
        }
    }

    @Override
    public int getItemCount() {
        return translations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TranslationViewHolder) {
            final TranslationViewHolder translationHolder = (TranslationViewHolder) holder;
            final Translation item = translations.get(position);
            // Held in a one-element array so the click listener can change it; a new flag starting
            // at false is made on every bind.
            final boolean[] expanded = {false};

            // Capitalizes only the first character, so "hello" is shown as "Hello". The word and
            // the translation must not be empty, since substring(0, 1) throws on an empty string.
            translationHolder.wordView.setText(item.getWord().substring(0, 1).toUpperCase() + item.getWord().substring(1));
            translationHolder.translatedView.setText(item.getTranslation().substring(0, 1).toUpperCase() + item.getTranslation().substring(1));

            // Any stored count above zero counts as bookmarked and shows the filled icon; zero
            // shows the empty icon.
            boolean isBookmark = favorites.getBookmarkCount(item) > 0;
            if (isBookmark) {
                translationHolder.favoriteButton.setVisibility(View.GONE);
                translationHolder.favoriteSetButton.setVisibility(View.VISIBLE);
            } else {
                translationHolder.favoriteSetButton.setVisibility(View.GONE);
                translationHolder.favoriteButton.setVisibility(View.VISIBLE);
            }

            translationHolder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Reads the list again at click time using the position captured when the
                        // row was bound.
                        clickListener.onItemClick(view, translations.get(position), position);
                    }
                }
            });

            translationHolder.lineLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click inverts the flag and animates to match; two clicks return the
                    // section to hidden.
                    expanded[0] = toggleExpanded(!expanded[0], v, translationHolder.expandView);
                }
            });

            if (UiUtils.isFeatureEnabled()) {
                translationHolder.listenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tts.setLanguage(new Locale(context.getString(R.string.learn_locale)));
                        // The four-argument speak that takes an utterance id exists from API 21;
                        // older devices use the three-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            tts.speak(item.getTranslation(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {

                            tts.speak(item.getTranslation(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                });
            } else {
                translationHolder.listenButton.setVisibility(View.GONE);
            }

            translationHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String textToClipboard = item.getTranslation();
                    // An empty translation, or one made of a single NUL character, shows a "no
                    // text" toast and leaves the clipboard unchanged.
                    if (textToClipboard.equals("") || textToClipboard.equals("\0")) {
                        UiUtils.showToast(rootView, context.getString(R.string.no_text), context);
                    } else {
                        ClipData clip = ClipData.newPlainText(context.getString(R.string.translated_text), item.getTranslation());
                        clipboard.setPrimaryClip(clip);
                        UiUtils.showToast(rootView, context.getString(R.string.copied), context);
                    }
                }
            });

            translationHolder.zoomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZoomedText.class);
                    // The zoom screen receives the translation under the extra key "TEXT".
                    intent.putExtra("TEXT", item.getTranslation());
                    context.startActivity(intent);
                }
            });

            // Bookmark
            translationHolder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the bookmark and then swaps the icons directly without rebinding, so
                    // the row reflects the change at once.
                    favorites.insertBookmark(item);
                    UiUtils.showToast(rootView, context.getString(R.string.added_favorites), context);
                    translationHolder.favoriteButton.setVisibility(View.GONE);
                    translationHolder.favoriteSetButton.setVisibility(View.VISIBLE);
                }
            });

            // Bookmark
            translationHolder.favoriteSetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the bookmark and restores the empty icon, mirroring the insert
                    // handler.
                    favorites.deleteBookmark(item);
                    UiUtils.showToast(rootView, context.getString(R.string.deleted_favorites), context);
                    translationHolder.favoriteSetButton.setVisibility(View.GONE);
                    translationHolder.favoriteButton.setVisibility(View.VISIBLE);
                }
            });

            // Show or hide the expanded section
            if (expanded[0]) {
                // The flag is still false at this point of a fresh bind, so every bound or
                // recycled row starts with its section hidden.
                translationHolder.expandView.setVisibility(View.VISIBLE);
            } else {
                translationHolder.expandView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The engine is built once and shared by all rows; the null check stops later view holders
        // from creating another one.
        if (UiUtils.isFeatureEnabled() && tts == null) {
            tts = new TextToSpeech(this.context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Language is applied once initialization reports any status other than ERROR,
                    // and it is set again before each speak call.
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(new Locale(context.getString(R.string.learn_locale)));
                        Log.i("Initializing TTS...", "TTS initialized!");
                    }
                }
            });
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_translation, parent, false);
        return new TranslationViewHolder(view);
    }

}
