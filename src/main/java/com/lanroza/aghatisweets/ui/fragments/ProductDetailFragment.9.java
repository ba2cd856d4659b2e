package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives option callbacks from both the product detail and booking adapters, the option
 * selection fragment and the checkbox list. It writes the chosen titles, IDs and price totals into
 * MainActivity and onto the matching option of mProductsListByCategory.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener,ProductDetailAdapter.OnItemClick,
        ProductDetailAdapter.OnOptionSave,ProductBookingDetailAdapter.onItemClickBook,ProductBookingDetailAdapter.OnOptionSaveBook,
        OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {

    /**
     * Every handler indexes into this product's options by position, so it must be set before any
     * callback fires. Being static, it is shared by all instances of this fragment.
     */
    public static Product mProductsListByCategory = null;
    public static Double cartPrice = 0.00;
    /**
     * Every handler casts this to MainActivity, so the host must be a MainActivity or the cast
     * throws.
     */
    Activity activity;
    String require;
    private List<Value> optionArray;
    private int selectedOptionPosition, optionPosition;
    private String type;
    private Double checkBoxFinalPrice, radioButtonFinalPrice;
    private ArrayList<Value> list, list1;
    /**
     * While this is true, a tap on a field option does not add another OptionSelectionFragment.
     * Tapping a choice option also sets it.
     */
    public static boolean isVisible4 = false;

    /**
     * Must be non-null before a save, because every save path reads its size.
     */
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArrayList;


    @Override
    public void onItemClick(int position, List<Option> optionList, View view, List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArraybook, ProductDetailAdapter.MyViewHolder myViewHolder) {
        // These types toggle an inline panel in the row. The separate if below sends "field" to
        // its own screen instead. The two checks are not exclusive chains, so a type must match
        // only one of them.
        if (optionList.get(position).getType().toLowerCase().equals("checkbox") || optionList.get(position).getType().toLowerCase().equals("drop_down") || optionList.get(position).getType().toLowerCase().equals("radio")) {
            cartPrice = null;
            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(selectedOptionPosition).getValues();
            ((MainActivity) activity).setOptionArray(optionArray);

            // The arrow and the selected-data summary are shown only while the panel is collapsed.
            if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
                myViewHolder.layoptionselection.setVisibility(View.GONE);
                myViewHolder.imgRightArrow.setVisibility(View.VISIBLE);
                myViewHolder.txtItemSelectedData.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
                myViewHolder.imgRightArrow.setVisibility(View.GONE);
                myViewHolder.txtItemSelectedData.setVisibility(View.GONE);
            }

            // When opened from the cart, the free text is prefilled from optionArraybook at the
            // same index. The size check skips this when the booking list is shorter than the
            // options list.
            if (CartFragment.isfromcart == 1) {

                if (mProductsListByCategory.getOptions().get(selectedOptionPosition).getType().equalsIgnoreCase("field")) {
                    if (optionArraybook != null && optionArraybook.size() > selectedOptionPosition) {
                        ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionArraybook.get(selectedOptionPosition).getOptionValue());
                    }
                }


            }
            myViewHolder.txtTitle.setText(mProductsListByCategory.getOptions().get(selectedOptionPosition).getTitle());

            type = mProductsListByCategory.getOptions().get(selectedOptionPosition).getType();

            require = mProductsListByCategory.getOptions().get(selectedOptionPosition).getIsRequire();

            // Holds the same index as selectedOptionPosition.
            optionPosition = position;
            isVisible4 = true;

            if (type.equals("field")) {
                myViewHolder.nestedSV.setVisibility(View.GONE);
                myViewHolder.edtFreeField.setVisibility(View.VISIBLE);


                // The edit field is overwritten only when a non-empty value is stored, so text
                // already typed survives an empty store.
                if (((MainActivity) Objects.requireNonNull(getActivity())).getFreeTextValues() != null && !((MainActivity) getActivity()).getFreeTextValues().equalsIgnoreCase("")) {

                    myViewHolder.edtFreeField.setText(((MainActivity) getActivity()).getFreeTextValues());
                }



            }
        }
        // A free-text option is edited on a separate OptionSelectionFragment, which receives the
        // option through the bundle below.
        if (optionList.get(position).getType().toLowerCase().equals("field")) {
            cartPrice = null;

            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(selectedOptionPosition).getValues();

            ((MainActivity) activity).setOptionArray(optionArray);
            Bundle bundle = new Bundle();

            Log.e("TAG"," typeid "+CartFragment.isfromcart+" ");

            if (CartFragment.isfromcart == 1) {

                if (mProductsListByCategory.getOptions().get(selectedOptionPosition).getType().equalsIgnoreCase("field")) {
                    if (optionArraybook != null && optionArraybook.size() > selectedOptionPosition) {
                        ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionArraybook.get(selectedOptionPosition).getOptionValue());
                    }
                }

            }

            // The stored option list must be Serializable or this cast throws. The bundle keys are
            // the contract with the receiving fragment, so renaming one means changing the reader
            // too.
            bundle.putSerializable("OPTIONS_ITEMS", (Serializable) ((MainActivity) activity).getOptionArray());
            bundle.putSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS", mProductsListByCategory);
            bundle.putString("OPTIONS_ITEMS_TYPE", mProductsListByCategory.getOptions().get(selectedOptionPosition).getType());
            bundle.putString("OPTIONS_ITEMS_PRODUCT_TITLE", mProductsListByCategory.getOptions().get(selectedOptionPosition).getTitle());
            bundle.putString("require", mProductsListByCategory.getOptions().get(selectedOptionPosition).getIsRequire());
            bundle.putInt("option_position", selectedOptionPosition);

            // The flag is set before the fragment is added, so repeated taps while it stays true
            // add only one copy.
            if (!isVisible4) {
                if (activity != null) {
                    isVisible4 = true;
                    OptionSelectionFragment optionSelectionFragment = new OptionSelectionFragment();
                    optionSelectionFragment.setOnSaveClick(this);
                    new FragmentHelper().fragmentAdderWithBundle((FragmentActivity) activity, optionSelectionFragment, bundle, "OPTION_SELECTION_FRAGMENT");
                }
            }
        }
    }

    @Override
    public void onOptionsSave(ProductDetailAdapter.MyViewHolder myViewHolder, String type, int optionItemPosition) {
        // Both totals start from zero, so a save recomputes them from the selected flags instead
        // of adding to earlier results.
        checkBoxFinalPrice = radioButtonFinalPrice = 0.00;
        String rbvalue = "";
        String rbvalueIDs = "";
        if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
            myViewHolder.layoptionselection.setVisibility(View.GONE);
        } else {
            myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
        }
        Utility.hideKeyboard(getActivity());
        // The option's values must be an ArrayList instance or this cast throws. The list is the
        // model's own, so the selected flags are read straight from the model.
        list = (ArrayList<Value>) mProductsListByCategory.getOptions().get(optionItemPosition).getValues();


        // For single-choice types, the title and ID come from the last selected value, but prices
        // are summed over every selected value. For example, if two values priced "1.5" and "2"
        // are flagged, the total is 3.5 and the title is the second one's. A non-numeric price
        // throws here, since this branch has no try.
        if (type.equals("radio") || type.equals("drop_down")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) {
                    rbvalue = list.get(i).getTitle();
                    rbvalueIDs = list.get(i).getOptionTypeId();

                    if (list.get(i).getPrice() != null && !list.get(i).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice + Double.parseDouble(list.get(i).getPrice());
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice + 0;
                    }
                }

            }
            Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
            ((MainActivity) Objects.requireNonNull(getActivity())).setRadioButtonFinalPrice(radioButtonFinalPrice);
            ((MainActivity) getActivity()).setRadioButtonValue(rbvalue);
            ((MainActivity) getActivity()).setRadioButtonValueIDs(rbvalueIDs);


        } else if (!type.equals("field")) {
            // Checkbox-style types build comma-separated title and ID lists and sum the prices of
            // the selected values.
            StringBuilder strValues = new StringBuilder();
            StringBuilder strValuesIDs = new StringBuilder();
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelected()) {
                        if (list.get(i).getPrice() != null && !list.get(i).getPrice().isEmpty()) {
                            checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(list.get(i).getPrice());
                        }

                        // Each selected value appends "x, ". For titles A and B the text is "A, B,
                        // ". Deleting the character at length-2 removes the last comma, and the
                        // trim below removes the space, giving "A, B". With nothing selected the
                        // builders stay empty and nothing is deleted.
                        strValuesIDs.append(list.get(i).getOptionTypeId()).append(", ");
                        // trimToSize only shrinks capacity and does not change the text.
                        strValuesIDs.trimToSize();
                        strValues.append(list.get(i).getTitle()).append(", ");
                        strValues.trimToSize();
                    } else {
                        strValuesIDs.append("");
                        strValues.append("");
                    }
                }
                // drop the trailing separator comma
                if (strValues.length() > 1)
                    strValues.deleteCharAt(strValues.length() - 2);
                if (strValuesIDs.length() > 1)
                    strValuesIDs.deleteCharAt(strValuesIDs.length() - 2);
            } catch (Exception e) {
                // A price that fails to parse stops the loop partway. The totals and lists built
                // so far are still published below.
                e.printStackTrace();
            }

            ((MainActivity) Objects.requireNonNull(getActivity())).setOptionArray(list);
            ((MainActivity) getActivity()).setCheckBoxFinalPrice(checkBoxFinalPrice);
            ((MainActivity) getActivity()).setCheckBoxValuesIDs(strValuesIDs.toString().trim());
            ((MainActivity) getActivity()).setCheckBoxValues(strValues.toString().trim());
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).setFreeTextValuesIDs(myViewHolder.edtFreeField.getText().toString());
            ((MainActivity) getActivity()).setFreeTextValues(myViewHolder.edtFreeField.getText().toString());

        }

        cartPrice = null;

        // The values were read from optionItemPosition, but the results are stored on the option
        // at selectedOptionPosition, which the last onItemClick set.
        if (selectedOptionPosition >= 0) {

            if (type.equals("radio") || type.equals("drop_down")) {

                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getRadioButtonValue());

                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getRadioButtonValueIDs());

                // Matching entries in optionArrayList are overwritten only when the stored value
                // is empty, which sets them to an empty string. A non-empty selection leaves them
                // unchanged.
                if (optionArrayList.size() > 0 && ((MainActivity) activity).getRadioButtonValue().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        // Entries are matched to the option by option ID, ignoring case.
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getRadioButtonValue());
                        }
                    }
                }


                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getRadioButtonValueIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getRadioButtonValue());
            } else if (!type.equals("field")) {

                if (optionArrayList.size() > 0 && ((MainActivity) activity).getCheckBoxValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getCheckBoxValues());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getCheckBoxValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getCheckBoxValues());
            } else {
                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getFreeTextValues());

                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getFreeTextValuesIDs());

                if (optionArrayList.size() > 0 && ((MainActivity) activity).getFreeTextValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getFreeTextValues());
                        }
                    }
                }
                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getFreeTextValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getFreeTextValues());
            }


            // cartPrice is cleared again right before calculatePrice runs.
            cartPrice = null;

            calculatePrice();

        }

        Log.e("BOOKNOW", "BOOKNOW " + new Gson().toJson(mProductsListByCategory));

    }


    /**
     * Only checkbox clicks are handled. A selected value with a non-empty price is added to the
     * running total. Any other click republishes the total unchanged, so deselecting never lowers
     * it before the next save recomputes it.
     */
    @Override
    public void onItemClick(Value mValue, int mPosition, String mControlType) {
        if (mControlType.equals("checkbox")) {
            if (mValue != null && mValue.getSelected() && mValue.getPrice() != null && !mValue.getPrice().isEmpty()) {
                checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(mValue.getPrice());
                ((MainActivity) Objects.requireNonNull(getActivity())).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);

            } else {
                checkBoxFinalPrice = checkBoxFinalPrice - 0;
                ((MainActivity) Objects.requireNonNull(getActivity())).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
            }
        }
    }


    /**
     * Mirrors onOptionsSave for the booking adapter's rows. It differs in logging through Logger
     * and in resetting only the checkbox total.
     */
    @Override
    public void onOptionsSaveBook(ProductBookingDetailAdapter.MyViewHolder myViewHolder, String type, int optionItemPosition) {
        String rbvalue = "";
        String rbvalueIDs = "";

        if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
            myViewHolder.layoptionselection.setVisibility(View.GONE);
        } else {
            myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
        }

        Utility.hideKeyboard(getActivity());

        checkBoxFinalPrice = 0.00;
        // The same ArrayList cast rule applies here: the option's values must be an ArrayList.
        list = (ArrayList<Value>) mProductsListByCategory.getOptions().get(optionItemPosition).getValues();
        if (type.equals("radio") || type.equals("drop_down")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) {
                    rbvalue = list.get(i).getTitle();
                    rbvalueIDs = list.get(i).getOptionTypeId();

                    if (list.get(i).getPrice() != null && !list.get(i).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice + Double.parseDouble(list.get(i).getPrice());
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice + 0;
                    }
                }

            }
            Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
            ((MainActivity) Objects.requireNonNull(getActivity())).setRadioButtonFinalPrice(radioButtonFinalPrice);
            ((MainActivity) getActivity()).setRadioButtonValue(rbvalue);
            ((MainActivity) getActivity()).setRadioButtonValueIDs(rbvalueIDs);


        } else if (!type.equals("field")) {

            StringBuilder strValues = new StringBuilder();
            StringBuilder strValuesIDs = new StringBuilder();
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelected()) {
                        if (list.get(i).getPrice() != null && !list.get(i).getPrice().isEmpty()) {
                            checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(list.get(i).getPrice());
                        }

                        strValuesIDs.append(list.get(i).getOptionTypeId()).append(", ");
                        strValuesIDs.trimToSize();
                        strValues.append(list.get(i).getTitle()).append(", ");
                        strValues.trimToSize();
                    } else {
                        strValuesIDs.append("");
                        strValues.append("");
                    }
                }
                // drop the trailing separator comma
                if (strValues.length() > 1)
                    strValues.deleteCharAt(strValues.length() - 2);
                if (strValuesIDs.length() > 1)
                    strValuesIDs.deleteCharAt(strValuesIDs.length() - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((MainActivity) Objects.requireNonNull(getActivity())).setOptionArray(list);
            ((MainActivity) getActivity()).setCheckBoxFinalPrice(checkBoxFinalPrice);
            ((MainActivity) getActivity()).setCheckBoxValuesIDs(strValuesIDs.toString().trim());
            ((MainActivity) getActivity()).setCheckBoxValues(strValues.toString().trim());
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).setFreeTextValuesIDs(myViewHolder.edtFreeField.getText().toString());
            ((MainActivity) getActivity()).setFreeTextValues(myViewHolder.edtFreeField.getText().toString());


        }
        cartPrice = null;

        // As in onOptionsSave, the results go to selectedOptionPosition, not to
        // optionItemPosition.
        if (selectedOptionPosition >= 0) {

            if (type.equals("radio") || type.equals("drop_down")) {

                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getRadioButtonValue());

                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getRadioButtonValueIDs());

                if (optionArrayList.size() > 0 && ((MainActivity) activity).getRadioButtonValue().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getRadioButtonValue());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getRadioButtonValueIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getRadioButtonValue());
            } else if (!type.equals("field")) {
                Logger.d(" BOOKNOW save value " + ((MainActivity) activity).getCheckBoxValues());
                Logger.d("BOOKNOW save IDs " + ((MainActivity) activity).getCheckBoxValuesIDs());
                // Matching entries in optionArrayList are overwritten only when the checkbox
                // summary came out empty.
                if (optionArrayList.size() > 0 && ((MainActivity) activity).getCheckBoxValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getCheckBoxValues());
                        }
                    }
                }


                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getCheckBoxValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getCheckBoxValues());
            } else {
                if (optionArrayList.size() > 0 && ((MainActivity) activity).getFreeTextValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getFreeTextValues());
                        }
                    }
                }
                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getFreeTextValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getFreeTextValues());
            }


            cartPrice = null;

            calculatePrice();

        }

        Logger.d("BOOKNOW " + new Gson().toJson(mProductsListByCategory));

    }


}
