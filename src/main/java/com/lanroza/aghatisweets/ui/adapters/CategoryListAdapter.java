/*
 * Shows each CategoryList as a tile with its name and a Glide-loaded resized image. The image
 * falls back to the navigation logo on error and shows a circular progress drawable while loading.
 * A tap on the tile's more view must pass the static processClick gate, which it then clears so
 * further taps are ignored. A category with children is serialized whole into a bundle and sent to
 * NestedCategoryFragment through fragmentReplacerWithBundle. A leaf passes its id to
 * SubCategoryFragment through fragmentAdderWithBundle. The constructor needs the application
 * context to be a MyApplication, and the children branch needs the activity to be a MainActivity,
 * or the casts throw ClassCastException.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.ListItemShoppingBinding;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.NestedCategoryFragment;
import com.lanroza.aghatisweets.ui.fragments.SubCategoryFragment;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;

/**
 * Top-level category tiles of the home screen. A category with children opens the nested category
 * screen, a category without children opens its product list.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

    /**
     * Click gate shared by all tiles. A tap clears it once it starts navigation; the home screen
     * and MainActivity set it back to true.
     */
    public static boolean processClick = true;
    private AppCompatActivity activity;
    private ArrayList<CategoryList> categoryList;
    private MyApplication myApp;

    public CategoryListAdapter(AppCompatActivity activity, ArrayList<CategoryList> categoryList) {
        this.activity = activity;
        this.categoryList = categoryList;
        // Kept for the user token that the children branch passes to MainActivity.getList.
        this.myApp = (MyApplication) activity.getApplicationContext();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ListItemShoppingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CategoryList category = categoryList.get(position);
        holder.binding.listItemShoppingTvTitle.setText(category.getName());
        // The error image and the placeholder are set through two separate RequestOptions applied
        // in turn, and Glide merges both onto the request.
        Glide.with(activity).load(category.getResized_image()).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(activity))).into(holder.binding.listItemShoppingImageThumb);

        holder.binding.more.setOnClickListener(v -> {
            // A negative adapter position means the row is being removed or rebound. Checking it
            // before the gate is cleared leaves the gate open, so a later valid tap still works.
            if (!processClick || holder.getAdapterPosition() < 0) {
                return;
            }
            // Cleared before any navigation so a second quick tap cannot open a second screen;
            // nothing in this adapter sets it back.
            processClick = false;
            // The item is read at the current adapter position, which may have moved since this
            // row was bound.
            CategoryList item = categoryList.get(holder.getAdapterPosition());
            // Same routing and arguments as the category notification on the home screen.
            if (item.getChildren_data() != null && item.getChildren_data().size() > 0) {
                Bundle b = new Bundle();
                b.putSerializable("category_Lists", item);
                b.putString("Subcategory_thumb_url", item.getResized_image());
                b.putString("Subcategory_title", item.getName());
                b.putString("SUBCATEGORY_DESC", item.getCategory_description());
                MainActivity.getList(activity, myApp.getUserToken());
                // The nested screen builds from its arguments only when it is already recorded as
                // the top fragment; any other top name makes it restore a previous level.
                ((MainActivity) activity).setCurrentTopFragment("NestedCategoryFragment");
                new FragmentHelper().fragmentReplacerWithBundle(activity, new NestedCategoryFragment(), b, "NestedCategoryFragment");
            } else {
                Bundle b = new Bundle();
                b.putSerializable("SliderPos", item.getId());
                b.putString("Subcategory_thumb_url", item.getResized_image());
                b.putString("Subcategory_title", item.getName());
                b.putString("SUBCATEGORY_DESC", item.getCategory_description());
                // The leaf bundle carries the category id under SliderPos instead of the whole
                // item, and uses the sub_category_fragment tag.
                new FragmentHelper().fragmentAdderWithBundle(activity, new SubCategoryFragment(), b, "sub_category_fragment");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null category list shows no tiles.
        return categoryList == null ? 0 : categoryList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ListItemShoppingBinding binding;

        MyViewHolder(ListItemShoppingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
