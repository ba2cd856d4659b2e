/*
 * Shows each product option as a row with its title, a required or optional label and a summary of
 * its chosen values, plus a nested list of choices served by OptionsSelectionAdapter. On each
 * bind, the row's values are matched against the saved custom options in optionlistnew, first by
 * option ID and then by the comma-separated option-type IDs in the saved value; matches are marked
 * selected, their titles are shown, and for some option types the choice is also sent to
 * MainActivity. Choosing an item in a nested list adds a checkbox price to a running total held in
 * MainActivity, reports the save through OnOptionSaveBook, and rebinds that row. Tapping a row
 * goes to onItemClickBook. getdata replaces the saved options and rebinds every row, while setData
 * replaces the option list and rebinds one row.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ProductBookingDetailAdapter extends RecyclerView.Adapter<ProductBookingDetailAdapter.MyViewHolder> implements OptionsSelectionAdapter.OnCheckBoxItemClick {
    private static final String TAG = ProductBookingDetailAdapter.class.getSimpleName();
    /**
     * Static, so every instance of this adapter shares one option list; the constructor and
     * setData both overwrite it.
     */
    public static List<Option> options;
    /**
     * Static and overwritten on every bind with the values of the row being bound, so it only
     * holds the current row's values until the next bind.
     */
    public static List<Value> valueList;

    private int optionPosition = -1;

    private final onItemClickBook onItemClick;
    /**
     * Set to the bound option's type on each bind; it holds only the last row bound.
     */
    private String type = "";
    /**
     * Running totals that both start at zero; radioButtonFinalPrice takes its start value from
     * checkBoxFinalPrice, which is 0 at that point.
     */
    private Double checkBoxFinalPrice = 0d, radioButtonFinalPrice = checkBoxFinalPrice;
    /**
     * list holds the values last given to initAdapter; list1 is rebuilt for optional radio or
     * drop-down rows as a "none" entry followed by those values.
     */
    private ArrayList<Value> list = new ArrayList<>(), list1 = new ArrayList<>();
    private Context context;
    private final OnOptionSaveBook onOptionsSave;
    /**
     * Set from the bound option before initAdapter runs, because initAdapter reads it to choose
     * between required and optional handling.
     */
    String require;
    /**
     * Saved custom options used to restore earlier choices; entries are matched to rows by option
     * ID.
     */
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew;
    MainActivity mainActivity;
    /**
     * Scratch list of matched titles shared by every row; each type branch in onBindViewHolder
     * clears it before use so titles from one row do not carry into the next.
     */
    ArrayList<String> listnew;
    View getParent;

    /**
     * Called when a whole row is tapped, with the bound position, the shared option list, the
     * saved options and the row's holder.
     */
    public interface onItemClickBook {
        void onItemClickBook(int position, List<Option> options, View view, List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew, MyViewHolder holder);
    }

    /**
     * Called when a nested choice is made or the row's save button is pressed, with the row's
     * holder, the option type and the row position.
     */
    public interface OnOptionSaveBook {
        void onOptionsSaveBook(MyViewHolder holder, String optionType, int position);
    }

    /**
     * The context must be a MainActivity, because it is cast to one; any other Activity throws
     * ClassCastException here.
     */
    public ProductBookingDetailAdapter(Activity context, List<Option> options, onItemClickBook onItemClick, OnOptionSaveBook onOptionsSave, List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew) {
        this.options = options;
        this.onItemClick = onItemClick;// item click interface
        this.context = context;
        this.onOptionsSave = onOptionsSave;
        this.optionlistnew = optionlistnew;
        // Starts empty; onBindViewHolder replaces it with each row's values.
        this.valueList = new ArrayList<>();
        // This is the activity hosting this list. setOptionArray, setRadioButtonValue and
        // setCheckBoxValues below go to it, while price updates go through the context cast.
        this.mainActivity = (MainActivity) context;
        this.listnew = new ArrayList<>();
    }

    /**
     * Holds the views of one option row, including the inline text field for "area" options and
     * the nested choice list.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //initialize all components necessary for a particular layout file
        public AppCompatTextView txtItemName, txtRequired, txtItemSelectedData;
        public AppCompatImageView imgRightArrow;
        public RecyclerView rvOptions, recycler_options_radio_checkbox;
        public ConstraintLayout layoptionselection, nestedSV;
        public EditText edtFreeField;
        public RadioGroup radioGroup;
        public TextViewCustomBold txtTitle;
        public AppCompatButton btnSave;
        public AppCompatEditText edtData;
        /**
         * Kept on the holder so the next bind can detach the watcher before attaching a new one.
         */
        public TextWatcher edtDataWatcher;

        MyViewHolder(View view) {
            super(view);
            txtItemName = view.findViewById(R.id.txtItemName);
            imgRightArrow = view.findViewById(R.id.imgRightArrow);
            txtRequired = view.findViewById(R.id.txtRequired);
            txtItemSelectedData = view.findViewById(R.id.txtItemSelectedData);
            edtData = view.findViewById(R.id.edtData);
            recycler_options_radio_checkbox = view.findViewById(R.id.recycler_options_radio_checkbox);
            layoptionselection = view.findViewById(R.id.layoptionselection);
            rvOptions = view.findViewById(R.id.rvOptions);
            radioGroup = view.findViewById(R.id.radioGroup);
            txtTitle = view.findViewById(R.id.txtTitle);
            nestedSV = view.findViewById(R.id.nestedSV);
            edtFreeField = view.findViewById(R.id.edtFreeField);
            btnSave = view.findViewById(R.id.btnSave);
            // Hidden for every new holder, so the click listener set in onBindViewHolder only
            // matters once the button has been made visible.
            btnSave.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's; the price code casts this one to
        // MainActivity, so it must be one too.
        context = parent.getContext();
        //get layout file
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Both this line and the next read the same row, giving the Option and its own values
        // list.
        final Option option = options.get(position);
        valueList = options.get(position).getValues();

        /**
         * Arrow icon depends on the app language (arabic or english)
         * */
        String mCurrentLanguage = new PrefManager().getAppLanguage(context);
        if (mCurrentLanguage.contains(Constants.AR)) {
            holder.imgRightArrow.setImageResource(R.mipmap.notification_arrow);
        } else {
            holder.imgRightArrow.setImageResource(R.mipmap.notification_arrow_left);
        }

        // These fields must be set before initAdapter on the next line, which reads require.
        type = option.getType();
        require = option.getIsRequire();
        // The cast requires getValues to return an ArrayList at runtime; any other List type
        // throws ClassCastException.
        initAdapter((ArrayList<Value>) valueList, option.getType(), holder, position);
        // Only the exact string "1" marks the row as required; any other value, such as "0", shows
        // the optional label.
        if (option.getIsRequire().equals("1")) {
            holder.txtRequired.setText(context.getString(R.string.required));
            if (option.getSelectedData() != null && !option.getSelectedData().isEmpty()) {
                holder.txtRequired.setTextColor(ContextCompat.getColor(context, R.color.gray_a5a5a5));
            } else {
                holder.txtRequired.setTextColor(ContextCompat.getColor(context, R.color.gray_a5a5a5));
            }
        } else {
            holder.txtRequired.setText(context.getString(R.string.optional_));
            holder.txtRequired.setTextColor(ContextCompat.getColor(context, R.color.gray_a5a5a5));
        }

        // Area rows type their answer straight into edtData, so the arrow is hidden; every other
        // type shows the arrow and hides the text field.
        if (option.getType().toLowerCase().equals("area")) {
            holder.edtData.setVisibility(View.VISIBLE);
            holder.imgRightArrow.setVisibility(View.GONE);
        }else{
            holder.edtData.setVisibility(View.GONE);
            holder.imgRightArrow.setVisibility(View.VISIBLE);
        }
        // An empty string counts as nothing chosen; clearing the text in that case stops a
        // recycled holder from showing the previous row's answer.
        if (option.getSelectedData() != null && !option.getSelectedData().isEmpty()) {
            holder.txtItemSelectedData.setText(option.getSelectedData());
            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.txtItemSelectedData.setText("");
        }
        // Holders are recycled, so without this removal the watcher from an earlier bind would
        // keep writing another row's text into that row's Option.
        if (holder.edtDataWatcher != null) {
            holder.edtData.removeTextChangedListener(holder.edtDataWatcher);
        }
        holder.edtDataWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change stores the whole current text as the option's selected data, so the
                // typed answer stays in the model.
                option.setSelectedData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is attached before the saved text is filled in below, so restoring that text
        // also writes it into the option's selected data.
        holder.edtData.addTextChangedListener(holder.edtDataWatcher);
        holder.txtItemName.setText(option.getTitle());
        // Only area rows with no selected data yet get their saved text back; once the watcher has
        // stored a value, later binds skip this, so the user's edits are not overwritten.
        for (int j = 0; j < optionlistnew.size(); j++) {
            if (option.getSelectedData() == null && options.get(position).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId()) && option.getType().equalsIgnoreCase("area")) {
                holder.edtData.setText(optionlistnew.get(j).getOptionValue());
            }
        }

        // Restores choices only while no selected data is stored. For example, a saved entry with
        // option ID "5" and value "12,14" splits into "12" and "14"; a value of this row with
        // option ID "5" and option type ID "14" is marked selected and its title is shown. Spaces
        // are not trimmed, so "12, 14" gives " 14", which does not match "14".
        if (option.getType().equalsIgnoreCase("OPTIONS_ITEMS")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());

                            String string = optionlistnew.get(j).getOptionValue();
                            // Splits the saved value on commas; each piece is compared
                            // case-insensitively with the value's option type ID.
                            ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                            for (int k = 0; k < listnew1.size(); k++) {
                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                    Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                    // The title is added only once even if several saved pieces
                                    // match, but the value is still marked selected on every
                                    // match.
                                    if (!listnew.contains(valueList.get(i).getTitle())) {
                                        listnew.add(valueList.get(i).getTitle());
                                    }
                                    valueList.get(i).setSelected(true);
                                    Log.d("valuelist", "valuelistnewewewew" + valueList.get(i).getTitle());
                                    Log.d("typenew", "typenew" + option.getType());
                                    // Sends the whole values list of this row to MainActivity
                                    // after each match, with the selected flags set so far.
                                    mainActivity.setOptionArray(valueList);
                                }
                            }
                            Log.d("checknewthing", "checknewthing" + listnew);
                            // Shows every title matched so far in this row, joined by commas
                            // without spaces, for example "Small,Large".
                            holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));
                            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("OPTIONS_ITEMS_SELECTED")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());

                            String string = optionlistnew.get(j).getOptionValue();
                            ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                            for (int k = 0; k < listnew1.size(); k++) {
                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                    Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                    if (!listnew.contains(valueList.get(i).getTitle())) {
                                        listnew.add(valueList.get(i).getTitle());
                                    }
                                    valueList.get(i).setSelected(true);
                                    Log.d("valuelist", "valuelistnewewewew" + valueList.get(i).getTitle());
                                    Log.d("typenew", "typenew" + option.getType());
                                    mainActivity.setOptionArray(valueList);
                                }
                            }
                            Log.d("checknewthing", "checknewthing" + listnew);
                            holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));
                            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("OPTIONS_ITEMS_PRODUCT_DETAILS")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());

                            String string = optionlistnew.get(j).getOptionValue();
                            ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                            for (int k = 0; k < listnew1.size(); k++) {
                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                    Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                    if (!listnew.contains(valueList.get(i).getTitle())) {
                                        listnew.add(valueList.get(i).getTitle());
                                    }
                                    valueList.get(i).setSelected(true);
                                    Log.d("valuelist", "valuelistnewewewew" + valueList.get(i).getTitle());
                                    Log.d("typenew", "typenew" + option.getType());
                                    holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                                }
                            }
                            Log.d("checknewthing", "checknewthing" + listnew);
                            holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));
                            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("drop_down")) {
            listnew.clear();
            // The null check runs once before the loops, so if several values match, each match
            // overwrites the selected data and the one matched last stays.
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());
                            String string = optionlistnew.get(j).getOptionValue();
                            ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                            for (int k = 0; k < listnew1.size(); k++) {
                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                    Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                    if (!listnew.contains(valueList.get(i).getTitle())) {
                                        listnew.add(valueList.get(i).getTitle());
                                    }
                                    valueList.get(i).setSelected(true);
                                    Log.d("valuelist", "valuelistnewewewew" + valueList.get(i).getTitle());
                                    Log.d("typenew", "typenew" + option.getType());
                                    // Sent to MainActivity on each match, so the title matched
                                    // last is the one it keeps.
                                    mainActivity.setRadioButtonValue(valueList.get(i).getTitle());
                                    option.setSelectedData(valueList.get(i).getTitle());
                                }
                            }
                            Log.d("checknewthing", "checknewthing" + listnew);
                            holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));
                            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("checkbox")) {
            listnew.clear();
            StringBuilder stbuilder = new StringBuilder();
            Log.d("valuelist", "checkcheck");
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());

                            String string = optionlistnew.get(j).getOptionValue();
                            // An empty or null saved value is skipped here and the row's text is
                            // cleared in the else branch below.
                            if (string != null && !string.isEmpty()) {
                                ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                                for (int k = 0; k < listnew1.size(); k++) {
                                    Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                    if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                        Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                        valueList.get(i).setSelected(true);
                                        // Unlike listnew, the builder is not checked for
                                        // duplicates, so a title matched by two saved pieces
                                        // appears twice in the text.
                                        stbuilder.append(valueList.get(i).getTitle());
                                        stbuilder.append(", ");
                                        if (!listnew.contains(valueList.get(i).getTitle())) {
                                            listnew.add(valueList.get(i).getTitle());
                                        }
                                        // MainActivity gets the text built so far after each
                                        // match; the call after the loop sends the full text for
                                        // this saved entry.
                                        mainActivity.setCheckBoxValues(stbuilder.toString());
                                        Log.d("checknewthing", "checkbox" + mainActivity.getCheckBoxValues());
                                        valueList.get(i).setSelected(true);
                                    }
                                }
                                Log.d("checknewthing", "checkbox" + listnew);
                                Log.d("checknewthing", "checknewthing" + listnew);
                                mainActivity.setCheckBoxValues(stbuilder.toString());
                                // This branch does not store selected data, so the restore runs
                                // again on every bind of this row.
                                holder.txtItemSelectedData.setText(stbuilder);
                                holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                            } else {
                                Log.d("checknewthing", "checkbox" + listnew);
                                Log.d("checknewthing", "checknewthing" + listnew);
                                holder.txtItemSelectedData.setText("");
                            }
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("area")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());

                            String string = optionlistnew.get(j).getOptionValue();
                            ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                            for (int k = 0; k < listnew1.size(); k++) {
                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                    Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                    if (!listnew.contains(valueList.get(i).getTitle())) {
                                        listnew.add(valueList.get(i).getTitle());
                                    }
                                    valueList.get(i).setSelected(true);
                                    Log.d("valuelist", "valuelistnewewewew" + valueList.get(i).getTitle());
                                    Log.d("typenew", "typenew" + option.getType());
                                }
                            }
                            Log.d("checknewthing", "checknewthing" + listnew);
                            holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));
                            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("radio")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());
                            String string = optionlistnew.get(j).getOptionValue();
                            ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                            for (int k = 0; k < listnew1.size(); k++) {
                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                    Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                    valueList.get(i).setSelected(true);
                                    if (!listnew.contains(valueList.get(i).getTitle())) {
                                        listnew.add(valueList.get(i).getTitle());
                                    }
                                    mainActivity.setRadioButtonValue(valueList.get(i).getTitle());
                                }
                            }
                            Log.d("checknewthing", "checknewthing" + listnew);
                            holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));
                            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("OPTIONS_ITEMS_TYPE")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0 && option.getSelectedData() == null) {
                for (int i = 0; i < valueList.size(); i++) {
                    for (int j = 0; j < optionlistnew.size(); j++) {
                        if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());
                            String string = optionlistnew.get(j).getOptionValue();
                            ArrayList<String> listnew1 = new ArrayList<>(Arrays.asList(string.split(",")));
                            for (int k = 0; k < listnew1.size(); k++) {
                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + listnew1.get(k));
                                if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(listnew1.get(k))) {
                                    Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                    valueList.get(i).setSelected(true);
                                    if (!listnew.contains(valueList.get(i).getTitle())) {
                                        listnew.add(valueList.get(i).getTitle());
                                    }
                                    valueList.get(i).setSelected(true);
                                }
                            }
                            Log.d("checknewthing", "checknewthing" + listnew);
                            holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));
                            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
            }
        } else if (option.getType().equalsIgnoreCase("field")) {
            // Looks up the first saved entry with this option ID.
            for (int j = 0; j < optionlistnew.size(); j++) {
                // The saved value is shown as it is, without splitting on commas, because a field
                // holds free text.
                if (option.getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {
                    holder.txtItemSelectedData.setText(optionlistnew.get(j).getOptionValue());
                    holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    break;
                }
            }
        }
        // Shows the arrow and summary again, then reports the save with the position this row was
        // bound at.
        holder.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionsSave != null) {
                    holder.imgRightArrow.setVisibility(View.VISIBLE);
                    holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                    onOptionsSave.onOptionsSaveBook(holder, option.getType(), position);
                }
            }
        });
        // A row tap hands the whole shared option list and the saved options to the listener, not
        // just this row's option.
        holder.itemView.setOnClickListener(view ->
        {
            if (onItemClick != null) {
                onItemClick.onItemClickBook(position, options, view, optionlistnew, holder);
            }
        });
    }

    @Override
    public void onItemClick(Value item, int mainAdapterPosition, String optionType) {
        if (optionType.equals("checkbox")) {
            if (item != null && item.getSelected() && item.getPrice() != null && !item.getPrice().isEmpty()) {
                checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(item.getPrice());

                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
            } else {
                checkBoxFinalPrice = checkBoxFinalPrice - 0.0;
                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null option list shows no rows.
        if (options != null)
            return options.size();
        else
            return 0;
    }

    /**
     * Replaces the shared static list and rebinds only the row at resultPos; other rows keep what
     * they showed until they are rebound.
     */
    public void setData(List<Option> options, int resultPos){
        this.options = options;
        notifyItemChanged(resultPos);
    }

    /**
     * Sets up the nested choice list for one row. Each bind installs a new layout manager and a
     * new OptionsSelectionAdapter, so the nested list always reflects the values at that moment.
     */
    public void initAdapter(ArrayList<Value> list, String OptionType, MyViewHolder holder, int mainAdapterPosition) {
        this.list = list;
        Boolean isFieldNoneAdd = false;
        holder.radioGroup.setVisibility(View.GONE);
        holder.rvOptions.setVisibility(View.VISIBLE);
        holder.nestedSV.setVisibility(View.VISIBLE);
        holder.rvOptions.setLayoutManager(new LinearLayoutManager(context));

        // The type is compared case-sensitively here, while the optional check below lowercases it
        // first.
        if (OptionType.equals("radio") || OptionType.equals("drop_down")) {
            holder.nestedSV.setVisibility(View.VISIBLE);
            holder.edtFreeField.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                // For each selected value, and only while the radio total is above zero, its price
                // is subtracted and the new total is sent to MainActivity; for example, a total of
                // 5.0 and a selected value priced "2.0" leave 3.0.
                if (list.get(i).getSelected() != null && list.get(i).getSelected() && radioButtonFinalPrice > 0.0) {
                    if (this.list.get(i).getPrice() != null && !this.list.get(i).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice - Double.parseDouble(this.list.get(i).getPrice());
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice - 0.0;
                    }
                    Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
                    ((MainActivity) context).setRadioButtonFinalPrice(radioButtonFinalPrice);
                }
            }

        }

        // Reads require from the field set in onBindViewHolder; optional rows set isFieldNoneAdd
        // to true and pass it to the nested adapter.
        if (!require.equals("1")) {
            isFieldNoneAdd = true;
            if (OptionType.toLowerCase().equals("drop_down") || OptionType.toLowerCase().equals("radio")) {
                list1 = new ArrayList<>();
                boolean isDataSelected = false;
                // The selected flag is unboxed here without a null check, so each value must have
                // it set.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelected()) {
                        isDataSelected = true;
                        break;
                    }
                }
                // optional options get a leading "none" entry, preselected when nothing else is selected
                if (isDataSelected) {
                    list1.add(new Value("", "", "", "", Objects.requireNonNull(context).getString(R.string.none), "", Objects.requireNonNull(context).getString(R.string.none), "0.00", "", "0.00", "", "0.00", "", false, 1));
                } else {
                    list1.add(new Value("", "", "", "", Objects.requireNonNull(context).getString(R.string.none), "", Objects.requireNonNull(context).getString(R.string.none), "0.00", "", "0.00", "", "0.00", "", true, 1));
                }
                // list1 is a new list, so adding "none" does not change the option's own values,
                // but every nested position is one greater than the matching value's index.
                list1.addAll(list);
                // The nested callback repeats the checkbox pricing of onItemClick, reports the
                // save for this row, and rebinds it.
                holder.rvOptions.setAdapter(new OptionsSelectionAdapter(context, list1, OptionType, new OptionsSelectionAdapter.OnCheckBoxItemClick() {
                    @Override
                    public void onItemClick(Value item, int position, String optionType) {
                        if (optionType.equals("checkbox")) {
                            if (item != null && item.getSelected() && item.getPrice() != null && !item.getPrice().isEmpty()) {
                                checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(item.getPrice());
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            } else {
                                checkBoxFinalPrice = checkBoxFinalPrice - 0.0;
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            }
                        }
                        if (onOptionsSave != null) {
                            holder.imgRightArrow.setVisibility(View.VISIBLE);
                            holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                            onOptionsSave.onOptionsSaveBook(holder, optionType, mainAdapterPosition);//main option adapter
                        }
                        // Rebinding the row reruns onBindViewHolder and this method, which
                        // rebuilds the "none" entry and its selected state from the values' flags.
                        notifyItemChanged(mainAdapterPosition);//parent notify
                    }
                }, isFieldNoneAdd));
            } else {
                // Optional rows of other types show their values without a "none" entry.
                holder.rvOptions.setAdapter(new OptionsSelectionAdapter(context, list, OptionType, new OptionsSelectionAdapter.OnCheckBoxItemClick() {
                    @Override
                    public void onItemClick(Value item, int position, String optionType) {
                        if (optionType.equals("checkbox")) {
                            if (item != null && item.getSelected() && item.getPrice() != null && !item.getPrice().isEmpty()) {
                                checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(item.getPrice());
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            } else {
                                checkBoxFinalPrice = checkBoxFinalPrice - 0.0;
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            }
                        }
                        if (onOptionsSave != null) {
                            holder.imgRightArrow.setVisibility(View.VISIBLE);
                            holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                            onOptionsSave.onOptionsSaveBook(holder, optionType, mainAdapterPosition);//main option adapter
                        }
                        notifyItemChanged(mainAdapterPosition);//parent notify
                    }
                }, isFieldNoneAdd));
            }
        } else {
            // Required rows never get a "none" entry, whatever their type.
            isFieldNoneAdd = false;
            holder.rvOptions.setAdapter(new OptionsSelectionAdapter(context, list, OptionType, new OptionsSelectionAdapter.OnCheckBoxItemClick() {
                @Override
                public void onItemClick(Value item, int position, String optionType) {
                    if (optionType.equals("checkbox")) {
                        if (item != null && item.getSelected() && item.getPrice() != null && !item.getPrice().isEmpty()) {
                            checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(item.getPrice());
                            ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                            Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                        } else {
                            checkBoxFinalPrice = checkBoxFinalPrice - 0.0;
                            ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                            Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                        }
                    }
                    if (onOptionsSave != null) {
                        holder.imgRightArrow.setVisibility(View.VISIBLE);
                        holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                        onOptionsSave.onOptionsSaveBook(holder, optionType, mainAdapterPosition);//main option adapter
                    }
                    notifyItemChanged(mainAdapterPosition);//parent notify
                }
            }, isFieldNoneAdd));
        }
    }

    /**
     * Replaces the saved options and rebinds every row, so rows that have no selected data yet
     * restore their choices from the new list.
     */
    public void getdata(List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew) {
        this.optionlistnew = optionlistnew;
        notifyDataSetChanged();
    }
}
