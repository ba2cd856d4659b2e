/*
 * Shows one row per configurable attribute, each holding a horizontal list of its values drawn by
 * a nested ConfigurableProductValueAdapter. When a value is picked, the callback scans every
 * attribute for selected options and recomputes each option's availability from the selected
 * labels. It then looks for a child product whose option values all match the selection. On a
 * match it passes sku, image, price and an attribute-id to option-id map to the listener, and in
 * every case it redraws all rows. The option objects are shared with the nested adapters and
 * changed in place, so both see the same flags.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ChildDatum;
import com.lanroza.aghatisweets.model.ConfigurableOption;
import com.lanroza.aghatisweets.model.Option_;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigurableProductAdapter extends RecyclerView.Adapter<ConfigurableProductAdapter.MyViewHolder> {

    private Activity activity;
    private List<ConfigurableOption> configurableOptions;
    private List<ChildDatum> childData;
    private OnOptionsClickListener onOptionsClickListener;
    /**
     * Maps attribute id to selected option id, and is the map handed to the listener. It is
     * replaced rather than cleared on each pick, so a map already handed out is not changed later.
     */
    private HashMap<String, String> SelectedValueMap = new HashMap<>();


    public ConfigurableProductAdapter(Activity activity, List<ConfigurableOption> configurableOptions, List<ChildDatum> childData, OnOptionsClickListener onOptionsClickListener) {
        this.activity = activity;
        this.configurableOptions = configurableOptions;
        this.childData = childData;
        this.onOptionsClickListener = onOptionsClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.configurable_product_options, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.productName.setText(configurableOptions.get(position).getLabel());
        // A fresh nested adapter is built on every bind and given the whole option list. Its
        // callback reports the picked value's position as optionPosition, while position
        // identifies this row.
        ConfigurableProductValueAdapter newAdapter = new ConfigurableProductValueAdapter(activity, configurableOptions, childData, position, configurableOptions.get(position), (optionPosition) -> {
            List<String> configOptions = new ArrayList<>();
            List<String> configOptionId = new ArrayList<>();
            SelectedValueMap = new HashMap<>();
            // Collect the labels and attribute ids of all currently selected options
            for (int i = 0; i < configurableOptions.size(); i++) {
                // If one attribute had two selected options, both labels would be collected and
                // its id added twice, while the map keeps only the later option id.
                for (int j = 0; j < configurableOptions.get(i).getOptions().size(); j++) {
                    if (configurableOptions.get(i).getOptions().get(j).isSelectedOptions()) {
                        configOptions.add(configurableOptions.get(i).getOptions().get(j).getLabel());
                        configOptionId.add(configurableOptions.get(i).getId());
                        SelectedValueMap.put(configurableOptions.get(i).getId(), configurableOptions.get(i).getOptions().get(j).getId());
                    }
                }
            }
            // Mark options as available when they combine with any selected label
            if (configOptions.size() > 0){
                for (int i = 0; i < configurableOptions.size(); i++) {
                    ConfigurableOption configOptionList = configurableOptions.get(i);
                    for (int j = 0; j < configOptionList.getOptions().size(); j++) {
                        // Options with null config options are skipped, so they keep whatever
                        // availability flag they already had.
                        if (configOptionList.getOptions().get(j).getConfigOptions() != null) {
                            boolean isTrue = false;
                            for (int k = 0; k < configOptions.size(); k++) {
                                String array = configOptions.get(k);
                                if (configOptionList.getOptions().get(j).getConfigOptions().contains(array)) {
                                    isTrue = true;
                                    break;
                                }
                            }

                            // With exactly one selection, the other values of that same attribute
                            // must stay available so the user can switch between them. The
                            // attribute is found by its id.
                            if (configOptions.size() == 1 && configOptionId.size() == 1) {
                                if (isTrue){
                                    configOptionList.getOptions().get(j).setIsAvailable(isTrue);
                                    configurableOptions.get(i).getOptions().get(j).setIsAvailable(isTrue);
                                } else if (configOptionId.get(0).equalsIgnoreCase(configOptionList.getId())) {
                                    // Options of the only selected attribute stay selectable
                                    configOptionList.getOptions().get(j).setIsAvailable(true);
                                    configurableOptions.get(i).getOptions().get(j).setIsAvailable(true);
                                }else {
                                    configOptionList.getOptions().get(j).setIsAvailable(isTrue);
                                    configurableOptions.get(i).getOptions().get(j).setIsAvailable(isTrue);
                                }
                            } else {
                                // With two or more selections an option needs to match only one of
                                // them. For example, with "Red" and "Large" selected, an option
                                // listing "Red" but not "Large" still stays available.
                                configOptionList.getOptions().get(j).setIsAvailable(isTrue);
                                configurableOptions.get(i).getOptions().get(j).setIsAvailable(isTrue);

                            }
                        }
                    }
                }
            }else{
                // With nothing selected, every option is made available again, including those
                // whose config options are null.
                for (int i = 0; i < configurableOptions.size(); i++) {
                    ConfigurableOption configOptionList = configurableOptions.get(i);
                    for (int j = 0; j < configOptionList.getOptions().size(); j++) {
                        configOptionList.getOptions().get(j).setIsAvailable(true);
                        configurableOptions.get(i).getOptions().get(j).setIsAvailable(true);
                    }
                }
            }

            // Logs the whole option list and the selected labels as JSON at error level on every
            // pick.
            Log.e("TAG", "Whole List" + new Gson().toJson(configurableOptions));
            Log.e("TAG", "selected list main " + new Gson().toJson(configOptions));
            List<String> result = new ArrayList<>();
            ChildDatum datum = null;
            // Find the child product whose options match exactly the selected labels
            for (int k = 0; k < childData.size(); k++) {
                List<String> isTrueInd = new ArrayList<>();
                ChildDatum children = childData.get(k);
                for (int l = 0; l < children.getOptions().size(); l++) {
                    // Example: if the selected labels are [Red, Large] and a child's values are
                    // [Red, Large], this gives Y,Y. The size 2 equals 2 selections, so that child
                    // matches.
                    if (configOptions.contains(children.getOptions().get(l).getValue()))
                        isTrueInd.add("Y");
                    else
                        isTrueInd.add("N");
                }
                if (!isTrueInd.contains("N")) {
                    // The size check rejects a child with fewer values than selections. For
                    // example, values [Red] against [Red, Large] gives Y alone, size 1 not 2. The
                    // break keeps the first child that matches.
                    if (isTrueInd.size() == configOptions.size()){
                        datum = children;
                        break;
                    }
                }
            }
            // When no child matches, for example after a partial selection, the listener is not
            // called, but the rows are still refreshed below.
            if (datum != null) {
                Log.d("Attribute", "Finalized ChildData price "+ datum.getPrice());
                onOptionsClickListener.onOptionsClick(optionPosition, position, datum.getSku(), datum.getImage(), SelectedValueMap, datum.getPrice());
            }
            // Rebinding every row builds new nested adapters that read the updated availability
            // and selection flags.
            notifyDataSetChanged();
        });
        // Each row's values scroll horizontally.
        holder.rvPrrvConfigurableitemsvalue.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        holder.rvPrrvConfigurableitemsvalue.setAdapter(newAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per attribute, so the row index doubles as the index into configurableOptions.
        return configurableOptions.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvPrrvConfigurableitemsvalue;
        TextViewCustomBold productName;

        public MyViewHolder(View itemView) {
            super(itemView);
            rvPrrvConfigurableitemsvalue = itemView.findViewById(R.id.rvPrrvConfigurableitemsvalue);
            productName = itemView.findViewById(R.id.productName);
        }
    }

    public interface OnOptionsClickListener {
        /**
         * SelectedValue receives the picked value's position, configurablePos the row index, and
         * configOpt the matched child's sku. The map is the attribute-id to option-id map built
         * for this pick.
         */
        void onOptionsClick(int SelectedValue, int configurablePos, String configOpt, String image, HashMap<String, String> map, String price);
    }
}
