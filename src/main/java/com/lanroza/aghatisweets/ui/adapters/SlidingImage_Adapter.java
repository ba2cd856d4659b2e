/*
 * Pager adapter that inflates one product slider page for each entry of an integer list; only the
 * list's size is used, as the page count, and each inflated page view is itself the object the
 * pager tracks.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.lanroza.aghatisweets.R;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {
    Context context;
    ArrayList<Integer> images;
    LayoutInflater layoutInflater;

    public SlidingImage_Adapter(Context context, ArrayList<Integer> image_arraylist) {
        this.context = context;
        this.images = image_arraylist;
        // The inflater is fetched once here and reused by every instantiateItem call.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.product_slider, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.product_details_iv_product);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of the product_slider layout to be a LinearLayout; removing
        // it detaches the page that instantiateItem added.
        container.removeView((LinearLayout) object);
    }
}
