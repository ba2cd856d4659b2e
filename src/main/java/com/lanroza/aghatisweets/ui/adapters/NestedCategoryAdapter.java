/*
 * Binds ChildernListModel rows for one category level, each with its name and a Glide-loaded
 * resized image that falls back to the navigation logo. refresh swaps in another level's list and
 * redraws every row, so the owning screen can move between levels without a new adapter. A tap on
 * the ripple view reads the item at its current adapter position. With children, the item goes to
 * onclickCallback together with its child list. Otherwise it goes to onProductListApi with its id
 * and the model itself. Both calls also pass the image, name and description.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.CutomLayoutNestedCategoryBinding;
import com.lanroza.aghatisweets.model.ChildernListModel;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.List;

/**
 * One level of the category tree on the nested category screen. A tapped category with children
 * is handed back through onclickCallback, a leaf through onProductListApi.
 */
public class NestedCategoryAdapter extends RecyclerView.Adapter<NestedCategoryAdapter.MyViewHolder> {

    private Activity activity;
    private List<ChildernListModel> childernListModels;
    private OnclickCallback onclickCallback;

    public NestedCategoryAdapter(Activity activity, List<ChildernListModel> childernListModels, OnclickCallback onclickCallback) {
        this.activity = activity;
        this.childernListModels = childernListModels;
        this.onclickCallback = onclickCallback;
    }

    /**
     * Without a callback the rows only show; taps do nothing.
     */
    public NestedCategoryAdapter(Activity activity, List<ChildernListModel> childernListModels) {
        this(activity, childernListModels, null);
    }

    /**
     * Shows another level in place of the current one.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refresh(List<ChildernListModel> childernListModels) {
        // The new list is held as the reference passed in, and the full redraw rebinds every row,
        // so nothing from the previous level stays on screen.
        this.childernListModels = childernListModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(CutomLayoutNestedCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChildernListModel model = childernListModels.get(position);
        holder.binding.listItemShoppingTvTitle.setText(model.getName());
        Glide.with(activity).load(model.getResized_image()).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(activity))).into(holder.binding.ivSubcategory);

        holder.binding.ripple.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // With no callback, or a row that has lost its position, the tap is dropped before the
            // list is read.
            if (onclickCallback == null || pos < 0) {
                return;
            }
            ChildernListModel item = childernListModels.get(pos);
            // An empty child list counts as a leaf, the same as a null one.
            if (item.getChildren_data() != null && item.getChildren_data().size() > 0) {
                onclickCallback.onclickCallback(pos, item.getChildren_data(), item.getResized_image(), item.getName(), item.getCategory_description());
            } else {
                onclickCallback.onProductListApi(pos, item.getId(), item.getResized_image(), item.getName(), item, item.getCategory_description());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return childernListModels == null ? 0 : childernListModels.size();
    }

    /**
     * Both methods receive the tapped position, image path, name as header and description. They
     * differ in getting either the child list or the id and the model.
     */
    public interface OnclickCallback {
        void onclickCallback(int pos, List<ChildernListModel> childernListModels, String imagePath, String header, String catDesc);

        void onProductListApi(int pos, String id, String imagePath, String header, ChildernListModel childernListModel, String catDesc);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CutomLayoutNestedCategoryBinding binding;

        MyViewHolder(CutomLayoutNestedCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
