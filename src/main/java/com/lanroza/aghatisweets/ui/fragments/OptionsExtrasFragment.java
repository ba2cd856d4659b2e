/*
 * Presents one option group of a product and forwards each pick to the ProductDetailsFragment
 * given to the constructor, tagged with the option position from the arguments. Radio types become
 * RadioButtons generated into a RadioGroup, whose check listener sends the chosen value with true.
 * Other types use an OptionsAdapter that calls back addValue and removeValue, which record the
 * value locally and forward it with false. The add button only navigates back, since each choice
 * is forwarded as it is made.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithValueAdapter;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsAdapter;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

import java.util.ArrayList;

public class OptionsExtrasFragment extends Fragment implements View.OnClickListener, CallBackWithValueAdapter {
    RadioGroup mRadioGroup;
    RecyclerView recyclerView;
    TextViewCustomBold btnAdd;
    TextViewCustomBold mTitle;
    Product mProductsListByCategory;
    String type;
    ArrayList<Value> categoryListSelected;
    View mView;
    private int optionPosition;
    /**
     * Local record of values added through the adapter callbacks; created in initControls, so it
     * exists before any callback can arrive.
     */
    ArrayList<Value> addedValue;
    ProductDetailsFragment productDetailsFragment;

    /**
     * Held directly and used by every selection callback, so it must be non-null before the view
     * is built.
     */
    public OptionsExtrasFragment(ProductDetailsFragment productDetailsFragment) {
        this.productDetailsFragment = productDetailsFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_options, container, false);

        // Controls are bound before getArgs, since getArgs fills the title and builds the option
        // list into them.
        initControls();
        getArgs();

        return mView;
    }

    private void initControls() {
        recyclerView = mView.findViewById(R.id.fragment_options_rv);
        btnAdd = mView.findViewById(R.id.fragment_options_add);
        mTitle = mView.findViewById(R.id.fragment_options_title);
        mRadioGroup = mView.findViewById(R.id.fragment_options_radio_group);
        btnAdd.setOnClickListener(this);
        addedValue = new ArrayList<>();
    }

    private void getArgs() {
        // Nothing is shown unless OPTIONS_ITEMS is present; the radio path uses the pre-checking
        // overload only when OPTIONS_ITEMS_SELECTED has at least one entry.
        if (getArguments() != null && getArguments().getSerializable("OPTIONS_ITEMS") != null) {

            categoryListSelected = (ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS_SELECTED");
            mProductsListByCategory = (Product) getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS");
            mTitle.setText(getArguments().getString("OPTIONS_ITEMS_PRODUCT_TITLE"));
            optionPosition = getArguments().getInt("option_position");

            type = getArguments().getString("OPTIONS_ITEMS_TYPE");
            if (type.equals("radio")) {
                if (categoryListSelected != null)
                    if (categoryListSelected.size() > 0)
                        doRadio((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"), categoryListSelected);
                    else
                        doRadio((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"));
                else {
                    doRadio((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"));
                }
            } else
                initAdapter((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"));
        }
    }

    private void doRadio(ArrayList<Value> value, ArrayList<Value> serializable) {
        mRadioGroup.setVisibility(View.VISIBLE);

        if (value != null) {
            if (value.size() > 0) {

                RadioButton[] rb = new RadioButton[value.size()];
                mRadioGroup.setOrientation(LinearLayout.VERTICAL);

                for (int i = 0; i < value.size(); i++) {
                    rb[i] = new RadioButton(getActivity());
                    // The label is the title followed by the formatted price in parentheses.
                    rb[i].setText(value.get(i).getTitle() + " " + "(" + MyHelper.PriceFormatter(value.get(i).getPrice(), getActivity()) + " )");
                    // Each button's id is its index, so checkedId in the listener indexes value
                    // directly: checking the third button gives id 2 and forwards value.get(2).
                    rb[i].setId(i);
                    mRadioGroup.addView(rb[i]);
                }

                // The listener is attached before the pre-check loop below, so checking the
                // matching button also forwards that value to productDetailsFragment.
                mRadioGroup.setOnCheckedChangeListener((arg0, checkedId) -> productDetailsFragment.addValue(value.get(checkedId), true, optionPosition));
            }
        }

        // Pre-check the button matching the previously selected value
        for (int i = 0; i < value.size(); i++) {
            // Matches titles against the first selected value only; if several buttons share that
            // title, the last match stays checked.
            if (value.get(i).getTitle().equals(serializable.get(0).getTitle())) {
                mRadioGroup.check(i);
            }
        }

    }

    /**
     * Builds the same buttons and listener as the other overload but leaves every button
     * unchecked.
     */
    private void doRadio(ArrayList<Value> value) {
        mRadioGroup.setVisibility(View.VISIBLE);

        if (value != null) {
            if (value.size() > 0) {

                RadioButton[] rb = new RadioButton[value.size()];
                mRadioGroup.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < value.size(); i++) {
                    rb[i] = new RadioButton(getActivity());
                    rb[i].setText(value.get(i).getTitle() + " " + "(" + MyHelper.PriceFormatter(value.get(i).getPrice(), getActivity()) + " )");
                    rb[i].setId(i);
                    mRadioGroup.addView(rb[i]);
                }

                mRadioGroup.setOnCheckedChangeListener((arg0, checkedId) -> productDetailsFragment.addValue(value.get(checkedId), true, optionPosition));
            }
        }

    }

    private void initAdapter(ArrayList<Value> value) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Non-radio types get a list adapter that receives the earlier selection and reports
        // changes through addValue and removeValue.
        recyclerView.setAdapter(new OptionsAdapter(getActivity(), value, this, type, categoryListSelected));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == btnAdd.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void addValue(Value value, Boolean isChecked) {
        addedValue.add(value);
        productDetailsFragment.addValue(value, false, optionPosition);
    }

    @Override
    public void removeValue(Value value, Boolean isChecked) {
        // Removes the first element equal to value, then tells productDetailsFragment to drop it
        // from this option position.
        addedValue.remove(value);
        productDetailsFragment.removeValue(value, false, optionPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen as the activity's top fragment on each resume, skipped while
        // detached.
        if (getActivity() != null)
            ((MainActivity) getActivity()).setCurrentTopFragment("option_extras_fragment");
    }
}
