/*
 * Lists the phrases of one category, taken from the CATEGORY extra, in a RecyclerView whose
 * adapter also gets the clipboard and the content root. The category is kept in a field so the
 * bookmarks menu item can open BookmarkActivity limited to the same category.
 */
package com.landelor.kurdish;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelor.kurdish.adapter.TranslationAdapter;
import com.landelor.kurdish.model.Translation;

import java.util.ArrayList;
import java.util.List;

public class TranslationActivity extends AppCompatActivity {

    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getStringExtra("CATEGORY");

        // Each phrase is "category|English|Kurdish".
        List<Translation> translations = new ArrayList<Translation>();
        for (String phrase : getResources().getStringArray(R.array.phrases)) {
            // The bar is escaped because split takes a regular expression; for example
            // "Numbers|One|Yek" yields [Numbers, One, Yek] and becomes Translation(One, Yek,
            // Numbers).
            String[] parts = phrase.split("\\|");
            // A null category matches nothing and gives an empty list; parts[1] and parts[2] are
            // read only for matching phrases, so a matching entry with fewer than three fields
            // throws.
            if (parts[0].equals(category)) {
                translations.add(new Translation(parts[1], parts[2], parts[0]));
            }
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        recyclerView.setAdapter(new TranslationAdapter(this, translations,
                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE), findViewById(android.R.id.content)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookmarks, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmarks) {
            Intent intent = new Intent(this, BookmarkActivity.class);
            intent.putExtra("CATEGORY", category);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
