/*
 * Shows one product option's values as either a radio group built at run time or a recycler list,
 * and forwards each choice to the ProductSliderFragment given to the constructor. onCreateView
 * inflates the layout, binds the views and then reads the arguments. The arguments choose the
 * mode: type "radio" builds radio buttons, and any other type hands the list to
 * OptionsSliderAdapter with this fragment as its callback. Radio picks are forwarded with the
 * replace flag true, while addValue and removeValue forward with false, each tagged with the
 * option position. The add button only goes back through the activity.
 */
package com.lanroza.aghatisweets.model.OneShop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithValueAdapter;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

import java.util.ArrayList;

public class OptionsExtrasSliderFragment extends Fragment implements View.OnClickListener, CallBackWithValueAdapter {
    View mView;
    RecyclerView recyclerView;
    TextViewCustomBold mTitle, btnAdd;
    /**
     * Index of this option within the product, read from the option_position argument. Every value
     * forwarded to the product fragment is tagged with it.
     */
    private int optionPosition;

    RadioGroup mRadioGroup;
    /**
     * Values reported through the list callbacks. It is created empty in initControls.
     */
    ArrayList<Value> addedValue;
    ArrayList<Value> categoryListSelected;
    ProductDetail mProductsListByCategory;
    ProductSliderFragment productDetailsFragment;
    String type;

    /**
     * Every selection made in this fragment is forwarded to this product fragment.
     */
    public OptionsExtrasSliderFragment(ProductSliderFragment productDetailsFragment) {
        this.productDetailsFragment = productDetailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_options, container, false);
        // initControls must run before getArgs, because getArgs writes into mTitle and
        // mRadioGroup, and the list path needs recyclerView.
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
        // Nothing is shown unless OPTIONS_ITEMS is present. The other keys are read only after
        // this check, and type must then be non-null because equals is called on it.
        if (getArguments() != null && getArguments().getSerializable("OPTIONS_ITEMS") != null) {
            categoryListSelected = (ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS_SELECTED");
            mProductsListByCategory = (ProductDetail) getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS");
            mTitle.setText(getArguments().getString("OPTIONS_ITEMS_PRODUCT_TITLE"));
            optionPosition = getArguments().getInt("option_position");
            type = getArguments().getString("OPTIONS_ITEMS_TYPE");
            // Radio mode reuses an earlier pick only when a non-empty selected list was passed.
            // Otherwise the one-argument overload builds the group with nothing checked.
            if (type.equals("radio")) {
                if (categoryListSelected != null) {
                    if (categoryListSelected.size() > 0) {
                        doRadio((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"), categoryListSelected);
                    } else {
                        doRadio((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"));
                    }
                } else {
                    doRadio((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"));
                }
            } else {
                initAdapter((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"));
            }
        }
    }


    /**
     * Builds the same radio group as the one-argument overload, then checks the button whose title
     * equals the first selected value's title. For example, values A, B, C with selected [B] check
     * id 1. The listener is attached first, so this check also fires it and forwards that value
     * again.
     */
    private void doRadio(ArrayList<Value> valuesArrayList, ArrayList<Value> categoryListSelected) {
        mRadioGroup.setVisibility(View.VISIBLE);
        if (valuesArrayList != null && valuesArrayList.size() > 0) {
            RadioButton[] rb = new RadioButton[valuesArrayList.size()];

            mRadioGroup.setOrientation(RadioGroup.VERTICAL);
            for (int i = 0; i < valuesArrayList.size(); i++) {
                rb[i] = new RadioButton(getActivity());
                // The label is the title, then the formatted price in parentheses.
                rb[i].setText(valuesArrayList.get(i).getTitle() + " (" + MyHelper.PriceFormatter(valuesArrayList.get(i).getPrice(), getActivity()) + " )");
                // Each button's id is its list index, so the checkedId the listener receives
                // indexes straight back into valuesArrayList.
                rb[i].setId(i);
                mRadioGroup.addView(rb[i]);
            }
            mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // Passes true for the replace flag, unlike the list callbacks, which pass false.
                productDetailsFragment.addValue(valuesArrayList.get(checkedId), true, optionPosition);
            });
        }
        // pre-select the option matching the previously chosen value
        for (int i = 0; i < valuesArrayList.size(); i++) {
            // Titles are compared rather than object identity, so a separately deserialized value
            // still matches. If several titles match, the last one is left checked.
            if (valuesArrayList.get(i).getTitle().equals(categoryListSelected.get(0).getTitle()))
                mRadioGroup.check(i);
        }
    }

    private void doRadio(ArrayList<Value> valuesArrayList) {
        mRadioGroup.setVisibility(View.VISIBLE);
        if (valuesArrayList != null && valuesArrayList.size() > 0) {
            RadioButton[] rb = new RadioButton[valuesArrayList.size()];

            mRadioGroup.setOrientation(RadioGroup.VERTICAL);
            for (int i = 0; i < valuesArrayList.size(); i++) {
                rb[i] = new RadioButton(getActivity());
                rb[i].setText(valuesArrayList.get(i).getTitle() + " (" + MyHelper.PriceFormatter(valuesArrayList.get(i).getPrice(), getActivity()) + " )");
                rb[i].setId(i);
                mRadioGroup.addView(rb[i]);
            }
            mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                productDetailsFragment.addValue(valuesArrayList.get(checkedId), true, optionPosition);
            });
        }

    }

    /**
     * List mode: the adapter gets the values, this fragment as its callback, the type and any
     * earlier selections, which may be null.
     */
    private void initAdapter(ArrayList<Value> valuesArrayList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        OptionsSliderAdapter adapter = new OptionsSliderAdapter(getActivity(), valuesArrayList, this, type, categoryListSelected);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only navigates back through the activity. Selections were already forwarded as they were
        // made.
        if (v.getId() == btnAdd.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void addValue(Value childValuesModel, Boolean isReplace) {
        addedValue.add(childValuesModel);
        productDetailsFragment.addValue(childValuesModel, false, optionPosition);
    }

    @Override
    public void removeValue(Value childValuesModel, Boolean isReplace) {
        // Removal uses the list's equals-based remove, then forwards the removal with false under
        // this option's position.
        addedValue.remove(childValuesModel);
        productDetailsFragment.removeValue(childValuesModel, false, optionPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this fragment as the top one on the host. The host must be a MainActivity, or the
        // cast throws.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment("option_extras_fragment");
        }
    }
}
