/*
 * Inflates the pick-up locations layout and returns it as is; the fragment binds no views and
 * keeps no state, so the screen shows only what the layout defines.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.R;

public class PickUpLocationsFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_up_locations, container, false);


        return view;
    }
}
