/*
 * Shows a swipeable pager of remote images, loading each slide with Glide, and opens a fullscreen
 * activity when a slide is tapped. The image list sets the page count and supplies each displayed
 * URL. The insertion-ordered map is read by position to decide whether a slide is a video, in
 * which case its key is passed on instead of the image URL. Both collections are held by reference
 * and are matched index by index, so they must stay in the same order.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.fullscreen_activity;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SliderPoductAddapter extends PagerAdapter {
    int index = 0;
    Activity activity;
    ArrayList<String> image_arraylist;
    /**
     * Entries are matched to slides only by iteration order, which LinkedHashMap keeps as
     * insertion order; a true value marks a video.
     */
    LinkedHashMap<String, Boolean> map;

    private LayoutInflater layoutInflater;

    public SliderPoductAddapter(Activity activity, ArrayList<String> image_arraylist, LinkedHashMap<String, Boolean> map) {
        this.activity = activity;
        this.image_arraylist = image_arraylist;
        this.map = map;
        this.index = 0;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the inflated view returned from instantiateItem, so comparing
        // identity is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.slider_layout, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.im_slider);
        ImageView ivPlayPause = (ImageView) view.findViewById(R.id.ivPlayPause);
        Glide.with(activity)
                .load(image_arraylist.get(position))
                .apply(new RequestOptions().error(R.mipmap.navigation_logo)).placeholder(Utility.getCircularProgressDrawable(activity)).into(imageView);
        ivPlayPause.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);

        Boolean isVideo = false;
        // The size check lets the map be shorter than the image list: any slide past its end is
        // treated as an image, and its play icon is hidden.
        if (map.size() > position) {
            isVideo = new ArrayList<>(map.values()).get(position);
        }

        if (isVideo) {
            ivPlayPause.setVisibility(View.VISIBLE);
        } else {
            ivPlayPause.setVisibility(View.GONE);
        }

        view.setOnClickListener(v -> {
            this.index = 0;
            // Unlike the lookup made at bind time, this one has no size check, so the map must
            // cover this position.
            Boolean isVideo1 = new ArrayList<>(map.values()).get(position);
            String img;
            // For a video the map key is sent as "imagename", and for an image the list URL is
            // sent; the "isVideo" extra tells the fullscreen activity which one it got.
            if (isVideo1) {
                img = new ArrayList<>(map.keySet()).get(position);
            } else {
                img = image_arraylist.get(position);
            }
            activity.startActivity(new Intent(activity, fullscreen_activity.class).putExtra("imagename", img).putExtra("isVideo", isVideo1));
        });
        container.addView(view);
        return view;
    }
}
