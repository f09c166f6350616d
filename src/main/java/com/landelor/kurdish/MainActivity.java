/*
 * Launcher screen that builds one Category per entry of the categories array, lists them in a
 * RecyclerView, and starts TranslationActivity with the tapped category's name as the CATEGORY
 * extra. Its options menu opens BookmarkActivity with no extra, so that screen shows bookmarks
 * from every category.
 */
package com.landelor.kurdish;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelor.kurdish.adapter.CategoryAdapter;
import com.landelor.kurdish.model.Category;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] names = getResources().getStringArray(R.array.categories);
        // Colors are read by the same index as names, so entry i of each array belongs to one
        // category; a missing color entry yields resource id 0.
        TypedArray colors = getResources().obtainTypedArray(R.array.category_colors);
        List<Category> categories = new ArrayList<Category>();
        for (int i = 0; i < names.length; i++) {
            categories.add(new Category(names[i], R.drawable.placeholder, colors.getResourceId(i, 0)));
        }
        // Returns the TypedArray to the framework once every color id has been copied out.
        colors.recycle();

        CategoryAdapter categoryAdapter = new CategoryAdapter(this, categories);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onItemClick(View view, Category obj, int pos) {
                Intent intent = new Intent(MainActivity.this, TranslationActivity.class);
                // TranslationActivity keeps only phrases whose first field equals this name, so it
                // must match the category names used in the phrases array.
                intent.putExtra("CATEGORY", obj.getName());
                startActivity(intent);
            }
        });

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);
        setContentView(recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookmarks, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmarks) {
            startActivity(new Intent(this, BookmarkActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
