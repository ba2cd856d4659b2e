/*
 * Shows one product option group and stores the user's choice, along with running price totals, in
 * MainActivity. The arguments give the title, option type, a require flag and the option values.
 * Radio and drop_down types list their values in a RecyclerView, "field" shows a free-text box,
 * and any other type is handled as a multi-select checkbox list. Price totals start from the
 * activity's stored values in onCreate and grow as items are clicked; onButtonSaveClick recomputes
 * them from zero, writes the chosen titles, ids and prices back to the activity, then notifies the
 * OnSaveClick listener with the type.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;

public class OptionSelectionFragment extends Fragment implements View.OnClickListener, OptionsSelectionAdapter.OnCheckBoxItemClick {

    /**
     * Filled from the "option_position" argument; getInt yields 0 when that key is missing, so the
     * -1 default only holds before getArgs runs.
     */
    private int optionPosition = -1;
    private RecyclerView rvOptions;
    private Product mProductsListByCategory;
    /**
     * Starts empty, so without an OPTIONS_ITEMS_TYPE argument no type branch matches and saving
     * falls through to the checkbox branch.
     */
    private String type = "";
    private TextViewCustomBold txtTitle;
    private AppCompatButton btnSave;
    private OnSaveClick onSaveClick;
    /**
     * Holds the values passed in as arguments; onButtonSaveClick reads selections from this list,
     * so the "none" row added to list1 is never part of what is saved.
     */
    private ArrayList<Value> list = new ArrayList<>();
    /**
     * Adapter list for optional radio and drop_down groups: a "none" row followed by the same
     * Value objects as list.
     */
    private ArrayList<Value> list1 = new ArrayList<>();
    private RadioGroup radioGroup;
    /**
     * Both totals are boxed Doubles used in arithmetic, so they must be set before any click or
     * save; onCreate does that from the activity.
     */
    private Double radioButtonFinalPrice;
    private Double checkBoxFinalPrice;
    View getParent;
    NestedScrollView nestedSV;
    EditText edtFreeField;
    /**
     * Read from the "require" argument; "1" makes initAdapter skip the "none" row and pass false
     * as the adapter's last argument.
     */
    String require;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).setCurrentTopFragment("OPTION_SELECTION_FRAGMENT");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Clears the static ProductDetailFragment.isVisible4 flag once this view is gone.
            ProductDetailFragment.isVisible4 = false;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    public void setOnSaveClick(OnSaveClick onSaveClick) {
        this.onSaveClick = onSaveClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds both totals from what the activity already holds, so clicks add on top of earlier
        // choices instead of starting at zero.
        checkBoxFinalPrice = ((MainActivity) getActivity()).getCheckBoxFinalPrice();
        radioButtonFinalPrice = ((MainActivity) getActivity()).getRadioButtonFinalPrice();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_option_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets are bound before getArgs runs, because getArgs and initAdapter write into them.
        getParent = view;
        initView(view);
        getArgs();
    }

    private void initView(View view) {
        rvOptions = view.findViewById(R.id.rvOptions);
        radioGroup = view.findViewById(R.id.radioGroup);
        txtTitle = view.findViewById(R.id.txtTitle);
        nestedSV = view.findViewById(R.id.nestedSV);
        edtFreeField = view.findViewById(R.id.edtFreeField);
        btnSave = view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
    }

    /**
     * Title, product, type and require are read before the option list, because initAdapter
     * branches on type and require; moving the OPTIONS_ITEMS step earlier would build the list
     * with the empty default type.
     */
    private void getArgs() {
        if (getArguments() != null) {

            if (getArguments().getString("OPTIONS_ITEMS_PRODUCT_TITLE") != null)
                txtTitle.setText(getArguments().getString("OPTIONS_ITEMS_PRODUCT_TITLE"));

            if (getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS") != null)
                mProductsListByCategory = (Product) getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS");

            if (getArguments().getString("OPTIONS_ITEMS_TYPE") != null)
                type = getArguments().getString("OPTIONS_ITEMS_TYPE");


            if (getArguments().getString("require") != null)
                require = getArguments().getString("require");

            optionPosition = getArguments().getInt("option_position");

            if (getArguments().getSerializable("OPTIONS_ITEMS") != null)
                initAdapter((ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS"), type);

            // A "field" type hides the scrolling list and shows the text box, prefilled with the
            // activity's stored free text when that text is non-empty.
            if (type.equals("field")) {
                nestedSV.setVisibility(View.GONE);
                edtFreeField.setVisibility(View.VISIBLE);
                if (((MainActivity) getActivity()).getFreeTextValues() != null && !((MainActivity) getActivity()).getFreeTextValues().equalsIgnoreCase("")) {
                    edtFreeField.setText(((MainActivity) getActivity()).getFreeTextValues());
                }
            }
        }
    }

    private void initAdapter(ArrayList<Value> valueArrayList, String type) {
        list = valueArrayList;
        // The RadioGroup is always hidden here, so radio types are also rendered as adapter rows.
        radioGroup.setVisibility(View.GONE);
        rvOptions.setVisibility(View.VISIBLE);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        Boolean mainType = false;

        if (type.equals("radio") || type.equals("drop_down")) {
            nestedSV.setVisibility(View.VISIBLE);
            edtFreeField.setVisibility(View.GONE);
            for (int i = 0; i < valueArrayList.size(); i++) {
                // Each value that is already selected adds its price to the stored total, but only
                // when that total is already above zero; a total of 12.0 and a selected price of
                // "3.5" gives 15.5, which is pushed to the activity, while a total of 0.0 stays
                // 0.0.
                if (valueArrayList.get(i).getSelected() != null && valueArrayList.get(i).getSelected() && radioButtonFinalPrice > 0) {
                    if (list.get(i).getPrice() != null && !list.get(i).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice + Double.parseDouble(list.get(i).getPrice());
                        mainType = true;
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice - 0.0;
                    }
                    Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
                    ((MainActivity) getActivity()).setRadioButtonFinalPrice(radioButtonFinalPrice);
                }

            }
        }

        // Unless require is "1", radio and drop_down lists get a "none" row first; other types use
        // the values as given, with true as the adapter's last argument, while require "1" passes
        // false.
        if (!require.equals("1")) {
            if (type.toLowerCase().equals("drop_down") || type.toLowerCase().equals("radio")) {
                // Optional choice: prepend a "none" entry, pre-selected only when nothing else is selected
                list1 = new ArrayList<>();
                mainType = false;
                for (int i = 0; i < valueArrayList.size(); i++) {
                    if (valueArrayList.get(i).getSelected()) {
                        mainType = true;
                        break;
                    }
                }
                if (mainType) {
                    list1.add(new Value("0", "0", "", "", getActivity().getString(R.string.none), "", getActivity().getString(R.string.none), "0.00", "", "0.00", "", "0.00", "", false, 1));

                } else {
                    list1.add(new Value("0", "0", "", "", getActivity().getString(R.string.none), "", getActivity().getString(R.string.none), "0.00", "", "0.00", "", "0.00", "", true, 1));

                }
                list1.addAll(valueArrayList);
                rvOptions.setAdapter(new OptionsSelectionAdapter(getActivity(), list1, type, this, true));
            } else {
                rvOptions.setAdapter(new OptionsSelectionAdapter(getActivity(), valueArrayList, type, this, true));

            }
        } else {
            rvOptions.setAdapter(new OptionsSelectionAdapter(getActivity(), valueArrayList, type, this, false));

        }
    }

    @Override
    public void onClick(View v) {
        // The save button only triggers back navigation; storing values happens in
        // onButtonSaveClick, which this class never calls itself.
        if (v.getId() == R.id.btnSave) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Rebuilds the result from scratch: both totals reset to 0.0, only the branch for the current
     * type writes to the activity, and the listener is told the type afterwards.
     */
    public void onButtonSaveClick() {


        radioButtonFinalPrice = 0.0;
        checkBoxFinalPrice = 0.0;
        Utility.hideKeyboard(getActivity());
        ((MainActivity) getActivity()).setCurrentTopFragment("OPTION_SELECTION_FRAGMENT");

        if (type.equals("radio") || type.equals("drop_down")) {
            String valueSelected = "";
            String valueId = "";
            // With several selected entries, the last one's title and id win while every selected
            // price is summed.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) {
                    valueSelected = list.get(i).getTitle();
                    valueId = list.get(i).getOptionTypeId();
                    if (list.get(i).getPrice() != null && !list.get(i).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice + Double.parseDouble(list.get(i).getPrice());
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice + 0.0;
                    }

                }
            }
            Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
            ((MainActivity) getActivity()).setRadioButtonFinalPrice(radioButtonFinalPrice);
            ((MainActivity) getActivity()).setRadioButtonValue(valueSelected);
            ((MainActivity) getActivity()).setRadioButtonValueIDs(valueId);
        } else if (type.equals("field")) {
            ((MainActivity) getActivity()).setFreeTextValuesIDs(edtFreeField.getText().toString());
            ((MainActivity) getActivity()).setFreeTextValues(edtFreeField.getText().toString());
        } else {
            StringBuilder result = null;
            StringBuilder result2 = null;

            try {
                result = new StringBuilder();
                result2 = new StringBuilder();

                // Joins the titles and option type ids of the selected entries, each followed by
                // ", ".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelected()) {
                        result2.append(list.get(i).getOptionTypeId());
                        result2.append(", ");
                        result2.trimToSize();

                        result.append(list.get(i).getTitle());
                        result.append(", ");
                        result.trimToSize();
                    }
                }
                // Drops the comma before the trailing space, and trim then removes the space: for
                // titles A and B, "A, B, " has length 6, deleteCharAt(4) gives "A, B " and trim
                // gives "A, B"; with nothing selected both builders stay empty and are skipped.
                if (result.length() > 1)
                    result.deleteCharAt(result.length() - 2);

                if (result2.length() > 1)
                    result2.deleteCharAt(result2.length() - 2);
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }


            ((MainActivity) getActivity()).setOptionArray(list);
            ((MainActivity) getActivity()).setCheckBoxValuesIDs(result2.toString().trim());
            ((MainActivity) getActivity()).setCheckBoxValues(result.toString().trim());
        }
        // The listener is optional; without one, saving still updates the activity.
        if (onSaveClick != null)
            onSaveClick.onSaveClick(type);
    }

    @Override
    public void onItemClick(Value variant, int position, String type) {
        // Only checkbox clicks change the total: a selected variant with a non-empty price adds
        // it, so 10.0 plus "2.5" gives 12.5, and any other click leaves the total as it is and
        // stores it again.
        if (type.equals("checkbox")) {
            if (variant != null && variant.getSelected() && variant.getPrice() != null && !variant.getPrice().isEmpty()) {
                checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(variant.getPrice());
                ((MainActivity) getActivity()).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
            } else {
                checkBoxFinalPrice = checkBoxFinalPrice - 0.0;
                ((MainActivity) getActivity()).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
            }
        }
    }

    /**
     * Fired at the end of onButtonSaveClick with the option type that was saved.
     */
    public interface OnSaveClick {
        public void onSaveClick(String type);
    }
}
