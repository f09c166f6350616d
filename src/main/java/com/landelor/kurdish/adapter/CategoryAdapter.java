/*
 * Shows categories in a RecyclerView, each row with an image tinted by the category color and its
 * name. onCreateViewHolder inflates item_category into a CategoryViewHolder, and onBindViewHolder
 * fills it from the list at the given position. Clicks on the row or on its image both go to a
 * single optional listener set through setOnItemClickListener.
 */
package com.landelor.kurdish.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelor.kurdish.R;
import com.landelor.kurdish.model.Category;
import com.landelor.kurdish.utils.UiUtils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Category> categories;
    private Context context;

    /**
     * May be null until setOnItemClickListener is called; clicks before that are ignored.
     */
    private CategoryClickListener clickListener;

    public interface CategoryClickListener {
        void onItemClick(View view, Category obj, int pos);
    }

    public void setOnItemClickListener(CategoryClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    public CategoryAdapter(Context context, List<Category> categories) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Looks up the row's views once so binding does not repeat findViewById.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public View parentView;
        public ImageView imageView;
        public TextView nameView;

        public CategoryViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            nameView = (TextView) view.findViewById(R.id.name);
            parentView = view.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates CategoryViewHolder, so the cast is what makes the
        // holder's fields reachable.
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;

            final Category category = categories.get(position);
            UiUtils.loadImage(context, categoryHolder.imageView, category.getImage());
            // getColor() is used as a color resource id, resolved through the context resources
            // into a single-color tint list for the image background.
            categoryHolder.imageView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(category.getColor())));
            categoryHolder.nameView.setText(category.getName());
            // The row and its image report the same category and position, so callers cannot tell
            // which of the two was tapped except through the view argument.
            categoryHolder.parentView.setOnClickListener(
                    new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, category, position);
                    }
                }
            });

            categoryHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, category, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

}
