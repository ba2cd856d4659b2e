/*
 * Binds product customisation options to list rows, restores earlier choices onto them and sends
 * those choices and price totals to the hosting MainActivity. Each bind shows an option's title, a
 * required or optional label, a summary of what is selected, a nested OptionsSelectionAdapter list
 * and, for "area" options, a text field. Saved choices come from optionlistnew and are matched to
 * the option's Value items by option id and option type id; matches are marked selected, shown as
 * text and, for some types, passed to the activity. Nested selections, the save button and row
 * taps go out through OnOptionSave and OnItemClick. A nested selection then rebinds its row with
 * notifyItemChanged, and getdata swaps the saved list and rebinds every row.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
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

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.MyViewHolder> {
    private static final String TAG = ProductDetailAdapter.class.getSimpleName();
    /**
     * Static, so every instance of this adapter shares it. The constructor resets it to an empty
     * list and each bind replaces it with the bound option's values, so it holds the values of the
     * row bound most recently.
     */
    public static List<Value> valueList;

    private final OnItemClick onItemClick;
    private Context context;
    private int optionPosition = -1;
    private String type = "";
    public List<Option> options;
    private final OnOptionSave onOptionsSave;

    /**
     * Saved custom options. Each entry has an option id and an option value; for choice types the
     * value is a comma-separated list matched against Value option type ids, and for "field" and
     * "area" it is the text itself.
     */
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew;

    View getParent;
    /**
     * Starts at 0.0. initAdapter only subtracts from it, and only while it is above zero, and
     * publishes each new value to MainActivity.
     */
    private Double radioButtonFinalPrice = 0.0;
    /**
     * Running checkbox total. Each nested selection reported as checkbox with a price adds that
     * price, and the result goes to MainActivity.
     */
    private Double checkBoxFinalPrice = 0.0;
    MainActivity mainActivity;
    /**
     * Scratch list of selected titles, reused across binds. Each choice branch of onBindViewHolder
     * clears it first, and titles are added only once each.
     */
    ArrayList<String> listnew;
    public ProductDetailAdapter(Activity context, List<Option> options, OnItemClick onItemClick,
                                OnOptionSave onOptionsSave, List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew) {
        this.options = options;
        this.onItemClick = onItemClick;
        this.context = context;
        this.onOptionsSave = onOptionsSave;
        this.optionlistnew = optionlistnew;
        valueList = new ArrayList<>();
        // This is the activity in context. Values set through it and the price totals both go to
        // the activity hosting this list.
        mainActivity = (MainActivity) context;
        listnew = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's activity. The casts to MainActivity in
        // initAdapter therefore need this context to be that activity.
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_items, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Set by each bind just before initAdapter runs, which reads it to choose between the required
     * and optional nested lists. It must be set first or initAdapter sees the previous row's
     * value.
     */
    String require;

    /**
     * The bind order matters. The values are stored, the nested list is built, the labels are set,
     * the area watcher is detached and then reattached after the text is filled, and saved choices
     * are restored by type. Only after all that are the click listeners attached for this
     * position.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Option data = options.get(position);
        // Replaces the shared static list with this option's values. The restoration loops below
        // read and mark this list.
        ProductDetailAdapter.valueList = options.get(position).getValues();


        // The arrow icon follows the app language. Arabic gets notification_arrow and any other
        // language gets the left-pointing variant.
        if (new PrefManager().getAppLanguage(context).contains(Constants.AR)) {
            holder.imgRightArrow.setImageResource(R.mipmap.notification_arrow);
        } else {
            holder.imgRightArrow.setImageResource(R.mipmap.notification_arrow_left);
        }

        type = data.getType();

        require = data.getIsRequire();

        // The cast needs getValues to return an ArrayList. initAdapter runs before the restoration
        // loops below, so its check for a selected item only sees selections already stored on the
        // Value objects.
        initAdapter((ArrayList<Value>) valueList, data.getType(), holder, position, data);


        // "1" marks a required option. getIsRequire must not be null here, because equals is
        // called on it.
        if (data.getIsRequire().equals("1")) {
            holder.txtRequired.setText(context.getString(R.string.required));
            if (data.getSelectedData() != null && !data.getSelectedData().isEmpty()) {
                holder.txtRequired.setTextColor(ContextCompat.getColor(context, R.color.gray_a5a5a5));
            } else {
                holder.txtRequired.setTextColor(ContextCompat.getColor(context, R.color.gray_a5a5a5));
            }
        } else {
            holder.txtRequired.setText(context.getString(R.string.optional_));
            holder.txtRequired.setTextColor(ContextCompat.getColor(context, R.color.gray_a5a5a5));
        }

        // Free-text "area" options show the edit field and hide the arrow. Every other type does
        // the opposite.
        if (data.getType().equalsIgnoreCase("area")) {
            holder.edtData.setVisibility(View.VISIBLE);
            holder.imgRightArrow.setVisibility(View.GONE);
        } else {
            holder.edtData.setVisibility(View.GONE);
            holder.imgRightArrow.setVisibility(View.VISIBLE);
        }
        // Existing selected data is shown in the primary colour. When there is none, the text is
        // cleared.
        if (data.getSelectedData() != null && !data.getSelectedData().isEmpty()) {
            holder.txtItemSelectedData.setText(data.getSelectedData());
            holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.txtItemSelectedData.setText("");
        }
        // Holders are recycled. Without removing the old watcher, the setText below would fire it
        // and write this row's text into the Option bound before.
        if (holder.areaWatcher != null) {
            holder.edtData.removeTextChangedListener(holder.areaWatcher);
            holder.areaWatcher = null;
        }
        if (data.getType().equalsIgnoreCase("area")) {
            // The watcher writes every change straight into the bound Option's selected data.
            // Nothing else is needed to keep the typed text when the row is rebound.
            holder.areaWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    data.setSelectedData(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            };
        }
        holder.txtItemName.setText(data.getTitle());

        // The TextWatcher above is attached only after the field is filled. The field shows the
        // option's selected data, or, when there is none yet, the saved value of the first saved
        // entry with this option id, which also becomes the selected data. Otherwise it is empty.
        holder.edtData.setText(data.getType().equalsIgnoreCase("area") && data.getSelectedData() != null ? data.getSelectedData() : "");
        for (int i = 0; i<optionlistnew.size(); i++){
            if (data.getSelectedData() == null && options.get(position).getOptionId().equalsIgnoreCase(optionlistnew.get(i).getOptionId()) && data.getType().equalsIgnoreCase("area")){
                holder.edtData.setText(optionlistnew.get(i).getOptionValue());
                data.setSelectedData(optionlistnew.get(i).getOptionValue());
                break;
            }



        }

        // The watcher is attached only after the text is set, so filling the field during bind
        // does not trigger it.
        if (holder.areaWatcher != null) holder.edtData.addTextChangedListener(holder.areaWatcher);

        // Choice types restore saved selections only while the option's selected data is null; an
        // empty string does not count as null. Each Value is paired with every saved entry that
        // has the same option id. That entry's value is split on commas, and each token is
        // compared case-insensitively with the Value's option type id. Tokens are not trimmed, so
        // " 15" does not match "15". The saved value must not be null here, because only the
        // checkbox branch checks for that.
        if (data.getType().equalsIgnoreCase("OPTIONS_ITEMS")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                // The summary is rewritten for each matching saved entry, even
                                // when no token matched. With values 12 "Small", 13 "Medium" and
                                // 15 "Nuts" and a saved value of "12,15", the text goes from
                                // "Small" to "Small" to "Small,Nuts", because listnew carries over
                                // between values.
                                Log.d("valuelistcheckcheck","valuelistcheckcheck"+optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));





                                for (int k = 0; k < myList.size(); k++) {
                                    Log.d("valuelistcheckcheck","valuelistcheckcheck"+myList.get(k));
                                    if ( valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
                                            Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                            if (!listnew.contains(valueList.get(i).getTitle())) {
                                                listnew.add(valueList.get(i).getTitle());

                                            }
                                            valueList.get(i).setSelected(true);
                                            Log.d("valuelist", "valuelistnewewewew" +valueList.get(i).getTitle());

                                            Log.d("typenew", "typenew" + data.getType());
                                            // The whole value list is passed to the activity, not
                                            // only the matched item, once for every matching
                                            // token.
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
            }

        } else if (data.getType().equalsIgnoreCase("OPTIONS_ITEMS_SELECTED")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                Log.d("valuelistcheckcheck","valuelistcheckcheck"+optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));




                                for (int k = 0; k < myList.size(); k++) {
                                    Log.d("valuelistcheckcheck","valuelistcheckcheck"+myList.get(k));
                                    if ( valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
                                        Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                        if (!listnew.contains(valueList.get(i).getTitle())) {
                                            listnew.add(valueList.get(i).getTitle());

                                        }
                                        valueList.get(i).setSelected(true);
                                        Log.d("valuelist", "valuelistnewewewew" +valueList.get(i).getTitle());

                                        Log.d("typenew", "typenew" + data.getType());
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
            }

        } else if (data.getType().equalsIgnoreCase("OPTIONS_ITEMS_PRODUCT_DETAILS")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                Log.d("valuelistcheckcheck","valuelistcheckcheck"+optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));





                                for (int k = 0; k < myList.size(); k++) {
                                    Log.d("valuelistcheckcheck","valuelistcheckcheck"+myList.get(k));
                                    if ( valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
                                        Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                        if (!listnew.contains(valueList.get(i).getTitle())) {
                                            listnew.add(valueList.get(i).getTitle());

                                        }
                                        valueList.get(i).setSelected(true);
                                        Log.d("valuelist", "valuelistnewewewew" +valueList.get(i).getTitle());

                                        Log.d("typenew", "typenew" + data.getType());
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
            }

        }


        else if (data.getType().equalsIgnoreCase("drop_down")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                Log.d("valuelistcheckcheck","valuelistcheckcheck"+optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));




                                for (int k = 0; k < myList.size(); k++) {
                                    Log.d("valuelistcheckcheck","valuelistcheckcheck"+myList.get(k));
                                    if ( valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
                                        Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());
                                        if (!listnew.contains(valueList.get(i).getTitle())) {
                                            listnew.add(valueList.get(i).getTitle());

                                        }
                                        valueList.get(i).setSelected(true);
                                        Log.d("valuelist", "valuelistnewewewew" +valueList.get(i).getTitle());

                                        Log.d("typenew", "typenew" + data.getType());
                                        mainActivity.setRadioButtonValue(valueList.get(i).getTitle());
                                        data.setSelectedData(valueList.get(i).getTitle());
                                    }

                                }




                                Log.d("checknewthing", "checknewthing" + listnew);
                                holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));


                                holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));


                            }
                        }
                    }
                }
            }

        } else if (data.getType().equalsIgnoreCase("checkbox")) {
            listnew.clear();
            StringBuilder stringBuilder = new StringBuilder();
            Log.d("valuelist", "checkcheck");
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                // A null or empty saved value clears the summary instead of
                                // splitting, so this is the only choice branch that accepts a
                                // missing value.
                                if (data1 != null && !data1.isEmpty()) {
                                    ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));


                                    for (int k = 0; k < myList.size(); k++) {
                                        Log.d("valuelistcheckcheck", "valuelistcheckcheck" + myList.get(k));
                                        if (valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
                                            Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());

                                            valueList.get(i).setSelected(true);
                                            stringBuilder.append(valueList.get(i).getTitle());
                                            stringBuilder.append(", ");
                                            if (!listnew.contains(valueList.get(i).getTitle())) {
                                                listnew.add(valueList.get(i).getTitle());

                                            }
                                            // The activity receives the partial text after each
                                            // match, then the complete text for this entry after
                                            // the token loop.
                                            mainActivity.setCheckBoxValues(stringBuilder.toString());
                                            Log.d("checknewthing", "checkbox" + mainActivity.getCheckBoxValues());
                                            valueList.get(i).setSelected(true);
                                        }

                                    }




                                    Log.d("checknewthing", "checkbox" + listnew);
                                    Log.d("checknewthing", "checknewthing" + listnew);
                                    mainActivity.setCheckBoxValues(stringBuilder.toString());
                                    holder.txtItemSelectedData.setText(stringBuilder);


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
            }

        } else if (data.getType().equalsIgnoreCase("area")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                Log.d("valuelistcheckcheck","valuelistcheckcheck"+optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));

                                for (int k = 0; k < myList.size(); k++) {
                                    Log.d("valuelistcheckcheck","valuelistcheckcheck"+myList.get(k));
                                    if ( valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
                                        Log.d("checknewthing", "checknewthing" + valueList.get(i).getTitle());

                                        if (!listnew.contains(valueList.get(i).getTitle())) {
                                            listnew.add(valueList.get(i).getTitle());

                                        }
                                        valueList.get(i).setSelected(true);
                                        Log.d("valuelist", "valuelistnewewewew" +valueList.get(i).getTitle());

                                        Log.d("typenew", "typenew" + data.getType());
                                    }

                                }




                                Log.d("checknewthing", "checknewthing" + listnew);
                                holder.txtItemSelectedData.setText(TextUtils.join(",", listnew));


                                holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));


                            }
                        }
                    }
                }
            }

        } else if (data.getType().equalsIgnoreCase("radio")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                Log.d("valuelistcheckcheck","valuelistcheckcheck"+optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));



                                for (int k = 0; k < myList.size(); k++) {
                                    Log.d("valuelistcheckcheck","valuelistcheckcheck"+myList.get(k));
                                    if ( valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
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
            }

        } else if (data.getType().equalsIgnoreCase("OPTIONS_ITEMS_TYPE")) {
            listnew.clear();
            if (valueList != null && valueList.size() != 0) {
                if (data.getSelectedData() == null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        for (int j = 0; j < optionlistnew.size(); j++) {
                            if (valueList.get(i).getOptionId().equalsIgnoreCase(optionlistnew.get(j).getOptionId())) {

                                Log.d("valuelistcheckcheck","valuelistcheckcheck"+optionlistnew.get(j).getOptionValue());
                                String data1 = optionlistnew.get(j).getOptionValue();
                                ArrayList<String> myList = new ArrayList<String>(Arrays.asList(data1.split(",")));



                                for (int k = 0; k < myList.size(); k++) {
                                    Log.d("valuelistcheckcheck","valuelistcheckcheck"+myList.get(k));
                                    if ( valueList.get(i).getOptionTypeId().equalsIgnoreCase(myList.get(k))) {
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
            }


        } else if (data.getType().equalsIgnoreCase("field")) {
            // The field type looks up the first saved entry with this option id.
            for (int i = 0; i < optionlistnew.size(); i++) {
                if (data.getOptionId().equalsIgnoreCase(optionlistnew.get(i).getOptionId())) {
                    holder.txtItemSelectedData.setText(optionlistnew.get(i).getOptionValue());
                    // The text view shows the saved value whatever the selection, but the Option's
                    // selected data is filled only when it is still null. An existing selection is
                    // therefore kept.
                    if (data.getSelectedData() == null) data.setSelectedData(optionlistnew.get(i).getOptionValue());
                    holder.txtItemSelectedData.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    break;
                }
            }

        }


        // The save button is hidden when the holder is created, but this listener still forwards
        // the holder, type and position whenever the button is clicked.
        holder.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionsSave != null) {
                    holder.imgRightArrow.setVisibility(View.VISIBLE);
                    holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                    onOptionsSave.onOptionsSave(holder, data.getType(), position);
                }
            }
        });


        // The position is the one captured by this bind. The listener sends the full options list
        // and the saved entries so the receiver can act on any row.
        holder.itemView.setOnClickListener(view1 -> {
            if (onItemClick != null)
                onItemClick.onItemClick(position, options, view1, optionlistnew,holder);
        });
    }

    /**
     * A null options list counts as an empty list.
     */
    @Override
    public int getItemCount() {
        if (options != null) {
            return options.size();
        } else {
            return 0;
        }
    }

    /**
     * initAdapter sets list to the bound row's values. list1 is rebuilt only for optional radio or
     * drop-down rows, with the "none" entry in front.
     */
    private ArrayList<Value> list = new ArrayList<>();
    private ArrayList<Value> list1 = new ArrayList<>();

    /**
     * Builds the nested option list for one row. For radio and drop-down it first takes already
     * selected prices back out of the running total. Optional rows get addNoneValue set to true,
     * and optional radio or drop-down rows get an extra leading "none" Value. Each nested click
     * updates the checkbox total, forwards to OnOptionSave and rebinds the row.
     */
    public void initAdapter(ArrayList<Value> list, String dropDownType, MyViewHolder holder, int mainAdapterPosition, Option option) {
        this.list = list;
        // The radio group is always hidden, so every type is shown through the nested
        // RecyclerView, which gets a new LinearLayoutManager on each bind.
        holder.radioGroup.setVisibility(View.GONE);
        holder.rvOptions.setVisibility(View.VISIBLE);
        holder.nestedSV.setVisibility(View.VISIBLE);
        holder.rvOptions.setLayoutManager(new LinearLayoutManager(context));


        if (dropDownType.equals("radio") || dropDownType.equals("drop_down")) {
            holder.nestedSV.setVisibility(View.VISIBLE);
            holder.edtFreeField.setVisibility(View.GONE);
            // Take the prices of already selected single-choice values back out of the running total
            for (int k = 0; k < list.size(); k++) {
                // With a total of 30.0 and a selected value priced "10", the total becomes 20.0
                // and is published. An empty or null price subtracts nothing. A price that is not
                // numeric makes parseDouble throw.
                if (list.get(k).getSelected() != null && list.get(k).getSelected() && radioButtonFinalPrice > 0) {
                    if (this.list.get(k).getPrice() != null && !this.list.get(k).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice - Double.parseDouble(this.list.get(k).getPrice());
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice - 0.0;
                    }

                    Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
                    ((MainActivity) context).setRadioButtonFinalPrice(radioButtonFinalPrice);
                }
            }
        }

        // Any value other than "1" counts as optional. Optional rows pass addNoneValue as true to
        // the nested adapter.
        if (!require.equals("1")) {
            Boolean addNoneValue = true;

            if (dropDownType.toLowerCase().equals("drop_down") || dropDownType.toLowerCase().equals("radio")) {

                list1 = new ArrayList<Value>();

                boolean itemSelecte = false;

                for (int i = 0; i < list.size(); i++) {
                    // Unlike the price loop above, this check has no null guard, so every Value
                    // here needs a non-null selected flag to avoid an unboxing error.
                    if (list.get(i).getSelected()) {
                        itemSelecte = true;
                        break;
                    }
                }
                // Optional single-choice options get a leading "none" entry, selected when nothing else is
                if (itemSelecte == true) {
                    // The two "none" entries differ only in their selected flag. It is unselected
                    // when a real value is already selected.
                    list1.add(new Value("", "", "", "", Objects.requireNonNull(context).getString(R.string.none), "", Objects.requireNonNull(context).getString(R.string.none), "0.00", "", "0.00", "", "0.00", "", false, 1));
                } else {
                    list1.add(new Value("", "", "", "", Objects.requireNonNull(context).getString(R.string.none), "", Objects.requireNonNull(context).getString(R.string.none), "0.00", "", "0.00", "", "0.00", "", true, 1));
                }

                // list1 holds the same Value objects as list, behind the "none" entry, so
                // selection changes made through the nested adapter reach the option's own values.
                list1.addAll(list);
                holder.rvOptions.setAdapter(new OptionsSelectionAdapter(context, list1, dropDownType, new OptionsSelectionAdapter.OnCheckBoxItemClick() {
                    @Override
                    public void onItemClick(Value item, int pos, String type) {

                        // The type comes from OptionsSelectionAdapter. A selected item with a
                        // price of "2.5" raises a total of 5.0 to 7.5. An unselected or unpriced
                        // item leaves the total unchanged but still publishes it.
                        if (type.equals("checkbox")) {
                            if (item != null && item.getSelected() && item.getPrice() != null && !item.getPrice().isEmpty()) {
                                checkBoxFinalPrice += Double.parseDouble(item.getPrice());
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            } else {
                                checkBoxFinalPrice -= 0.0;
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            }

                        }
                        if (onOptionsSave != null) {
                            holder.imgRightArrow.setVisibility(View.VISIBLE);
                            holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                            onOptionsSave.onOptionsSave(holder, type, mainAdapterPosition);
                        }

                        // Rebinding the row runs onBindViewHolder again, which rebuilds this
                        // nested adapter and refreshes the summary.
                        notifyItemChanged(mainAdapterPosition);
                    }
                }, addNoneValue));
            } else {
                // Optional rows that are neither radio nor drop-down use the option's own list
                // with no "none" entry, but still pass addNoneValue as true.
                holder.rvOptions.setAdapter(new OptionsSelectionAdapter(context, list, dropDownType, new OptionsSelectionAdapter.OnCheckBoxItemClick() {
                    @Override
                    public void onItemClick(Value item, int pos, String type) {
                        if (type.equals("checkbox")) {
                            if (item != null && item.getSelected() && item.getPrice() != null && !item.getPrice().isEmpty()) {
                                checkBoxFinalPrice += Double.parseDouble(item.getPrice());
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            } else {
                                checkBoxFinalPrice -= 0.0;
                                ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                            }

                        }
                        if (onOptionsSave != null) {
                            holder.imgRightArrow.setVisibility(View.VISIBLE);
                            holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                            onOptionsSave.onOptionsSave(holder, type, mainAdapterPosition);
                        }

                        notifyItemChanged(mainAdapterPosition);
                    }
                }, addNoneValue));
            }


        } else {
            // Required rows get no "none" entry and pass false, so one of the option's own values
            // must be chosen.
            Boolean addNoneValue = false;


            holder.rvOptions.setAdapter(new OptionsSelectionAdapter(context, list, dropDownType, new OptionsSelectionAdapter.OnCheckBoxItemClick() {
                @Override
                public void onItemClick(Value item, int pos, String type) {
                    if (type.equals("checkbox")) {
                        if (item != null && item.getSelected() && item.getPrice() != null && !item.getPrice().isEmpty()) {
                            checkBoxFinalPrice += Double.parseDouble(item.getPrice());
                            ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                            Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                        } else {
                            checkBoxFinalPrice -= 0.0;
                            ((MainActivity) context).setCheckBoxFinalPrice(checkBoxFinalPrice);
                            Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
                        }
                    }
                    if (onOptionsSave != null) {
                        holder.imgRightArrow.setVisibility(View.VISIBLE);
                        holder.txtItemSelectedData.setVisibility(View.VISIBLE);
                        onOptionsSave.onOptionsSave(holder, type, mainAdapterPosition);
                    }

                    notifyItemChanged(mainAdapterPosition);
                }
            }, addNoneValue));
        }


    }

    /**
     * Receives a row tap with its position, every option, the tapped view, the saved entries and
     * the holder.
     */
    public interface OnItemClick {
        void onItemClick(int pos, List<Option> options, View view, List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew, MyViewHolder holder);
    }

    /**
     * Receives the holder, the type and the row position when the save button is clicked or a
     * nested item is selected.
     */
    public interface OnOptionSave {
        void onOptionsSave(MyViewHolder holder, String type, int adapterPosition);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void getdata(List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionlistnew) {
        this.optionlistnew = optionlistnew;
        notifyDataSetChanged();

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtItemName, txtRequired;
        public AppCompatImageView imgRightArrow;
        public TextViewCustomBold txtTitle;
        public EditText edtFreeField;
        public AppCompatTextView txtItemSelectedData;
        public RecyclerView rvOptions;
        public RadioGroup radioGroup;
        public RecyclerView recycler_options_radio_checkbox;
        public AppCompatButton btnSave;
        public AppCompatEditText edtData;
        public ConstraintLayout layoptionselection;
        public ConstraintLayout nestedSV;
        /**
         * Kept per holder so that a later bind can detach it before the holder shows another
         * option.
         */
        private TextWatcher areaWatcher;

        MyViewHolder(View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            imgRightArrow = itemView.findViewById(R.id.imgRightArrow);
            txtRequired = itemView.findViewById(R.id.txtRequired);
            txtItemSelectedData = itemView.findViewById(R.id.txtItemSelectedData);
            edtData = itemView.findViewById(R.id.edtData);
            recycler_options_radio_checkbox = itemView.findViewById(R.id.recycler_options_radio_checkbox);
            layoptionselection = itemView.findViewById(R.id.layoptionselection);
            rvOptions = itemView.findViewById(R.id.rvOptions);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            nestedSV = itemView.findViewById(R.id.nestedSV);
            edtFreeField = itemView.findViewById(R.id.edtFreeField);
            btnSave = itemView.findViewById(R.id.btnSave);
            // The save button starts hidden. The row's click listener and the nested list handle
            // selection instead.
            btnSave.setVisibility(View.GONE);
        }
    }
}
