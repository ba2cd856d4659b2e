/*
 * Maps one node of the category tree with Gson; children_data holds nodes of the same type, so the
 * tree is walked recursively and stops at a node whose children_data is null or empty. Because the
 * type contains itself, Java serialization of one node also writes the whole subtree below it.
 */
package com.lanroza.aghatisweets.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A sub-category in the category tree, with its own children. Serializable, since CategoryList
 * travels in a Bundle.
 */
public class ChildernListModel implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("resized_image")
    @Expose
    private String resized_image;
    @SerializedName("category_description")
    @Expose
    private String category_description;
    @SerializedName("children_data")
    @Expose
    private List<ChildernListModel> children_data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResized_image() {
        return resized_image;
    }

    public String getCategory_description() {
        return category_description;
    }

    public List<ChildernListModel> getChildren_data() {
        return children_data;
    }
}
