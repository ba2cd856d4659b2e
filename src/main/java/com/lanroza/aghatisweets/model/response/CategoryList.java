package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.model.ChildernListModel;

/**
 * A top-level category of ac/allcategoriestree with its children. It travels in Bundles.
 */
public class CategoryList extends ChildernListModel {
}
