/*
 * Renders the values of one configurable product attribute (configurableOption1) and keeps the
 * full attribute list (configurableOption) in step with every selection made here. A "swatch"
 * attribute gets one row per value, drawn as a colour block when its hash is a hex colour and as
 * text otherwise. A "select" attribute gets a single row holding a spinner of all its labels. A
 * click on an available swatch value first updates the selection flags in both structures, then
 * RefreshAvailable recomputes availability across every attribute and rebinds, and only then is
 * the listener told the index. Binding and click handlers read the option at the holder's
 * position, so the matching element of configurableOption must list its options in the same order
 * as configurableOption1.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ChildDatum;
import com.lanroza.aghatisweets.model.ConfigurableOption;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ConfigurableProductValueAdapter extends RecyclerView.Adapter<ConfigurableProductValueAdapter.MyViewHolder>{

    private Activity activity;
    /**
     * The attribute whose values are shown; it decides the item count and every bound row, and
     * RefreshAvailable may point it at the list element with the same id.
     */
    private ConfigurableOption configurableOption1;
    /**
     * All attributes of the product; selection flags are mirrored into the element whose id equals
     * configurableOption1's id, and availability is recomputed over all of it.
     */
    private List<ConfigurableOption> configurableOption;
    private int posm;
    /**
     * Counts spinner callbacks; only callbacks after the first one change the selection.
     */
    int check=0;
    private List<ChildDatum> childData;
    OnItemClickListener onItemClickListener;

    /**
     * Keeps the lists and listener by reference, so flag changes made through this adapter show up
     * in the same objects held by the caller.
     */
    ConfigurableProductValueAdapter(Activity activity,
                                    List<ConfigurableOption> configurableOption,
                                    List<ChildDatum> childData, int posm,ConfigurableOption configurableOption1,
                                    OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.check=0;
        this.childData = childData;
        this.configurableOption = configurableOption;
        this.configurableOption1 = configurableOption1;
        this.onItemClickListener = onItemClickListener;
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listIds = new ArrayList<>();

        for(int i=0;i<configurableOption.size();i++)
        {
            for(int j=0;j<configurableOption.get(i).getOptions().size();j++)
            {
                if(configurableOption.get(i).getOptions().get(j).isSelectedOptions())
                {
                    list.add(configurableOption.get(i).getOptions().get(j).getLabel());
                    listIds.add(configurableOption.get(i).getId());
                }
            }
        }

    }
    /**
     * Gathers the label of every selected value across all attributes, paired with its attribute's
     * id, then sets each value's availability from those labels and rebinds all rows. For example,
     * with only "Red" selected under attribute "color", a size value whose config options contain
     * "Red" becomes available and one without it becomes unavailable, while another color value
     * such as "Blue" stays available because it belongs to the attribute of the single selection.
     */
    public void RefreshAvailable()
    {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listIds = new ArrayList<>();

        for(int i=0;i<configurableOption.size();i++)
        {
            for(int j=0;j<configurableOption.get(i).getOptions().size();j++)
            {
                if(configurableOption.get(i).getOptions().get(j).isSelectedOptions())
                {
                    list.add(configurableOption.get(i).getOptions().get(j).getLabel());
                    listIds.add(configurableOption.get(i).getId());
                }
            }
        }
        // With no selection at all the else branch marks every value available, so the first
        // choice is never restricted.
        if(list.size()>0)
        {
            for(int i=0;i<configurableOption.size();i++)
            {
                // The local variable shadows the field but is the same element as
                // this.configurableOption.get(i), so each pair of setIsAvailable calls below sets
                // one flag twice.
                ConfigurableOption configurableOption = this.configurableOption.get(i);
                for(int j=0;j<configurableOption.getOptions().size();j++)
                {
                    // Values with null config options are skipped and keep whatever availability
                    // flag they already had.
                    if(configurableOption.getOptions().get(j).getConfigOptions()!=null)
                    {
                        boolean check = false;
                        // A value counts as compatible when its config options contain at least
                        // one selected label; with two selections "Red" and "M", one match on
                        // either is enough.
                        for(int k=0;k<list.size();k++)
                        {
                            String selection = list.get(k);
                            if(configurableOption.getOptions().get(j).getConfigOptions().contains(selection))
                            {
                                check=true;
                                break;
                            }
                        }
                        // The exception to the match rule applies only while exactly one value is
                        // selected, so the other values of that same attribute remain choosable
                        // for switching.
                        if(list.size()==1&&listIds.size()==1&&!check)
                        {
                            if(listIds.get(0).equalsIgnoreCase(configurableOption.getId()))
                            {
                                configurableOption.getOptions().get(j).setIsAvailable(true);
                                this.configurableOption.get(i).getOptions().get(j).setIsAvailable(true);
                            }else {
                                configurableOption.getOptions().get(j).setIsAvailable(check);
                                this.configurableOption.get(i).getOptions().get(j).setIsAvailable(check);
                            }
                        }else {
                            configurableOption.getOptions().get(j).setIsAvailable(check);
                            this.configurableOption.get(i).getOptions().get(j).setIsAvailable(check);
                        }

                    }
                }
                // Re-points configurableOption1 at the list element whose id equals its id, so
                // binding reads the flags just updated.
                if(configurableOption.getId().equalsIgnoreCase(configurableOption1.getId()))
                {
                    configurableOption1 = configurableOption;
                }
            }

        }else {
            // Nothing is selected: every value of every attribute is made available.
            for(int i=0;i<configurableOption.size();i++)
            {
                ConfigurableOption configurableOption = this.configurableOption.get(i);
                for(int j=0;j<configurableOption.getOptions().size();j++)
                {

                    configurableOption.getOptions().get(j).setIsAvailable(true);
                    this.configurableOption.get(i).getOptions().get(j).setIsAvailable(true);
                }
                if(configurableOption.getId().equalsIgnoreCase(configurableOption1.getId()))
                {
                    configurableOption1 = configurableOption;
                }
            }
        }

        Log.e("TAG","Whole List"+new Gson().toJson(this.configurableOption));
        Log.e("TAG","this List"+new Gson().toJson(this.configurableOption1));
        Log.e("TAG","selected list "+new Gson().toJson(list));
        // Rebinds every row so the new availability and selection styling show at once.
        this.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Both the swatch and the select type use this one layout; binding decides which parts are
     * visible.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.configuable_product_value, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * The position indexes configurableOption1's options; for a "select" attribute only position 0
     * is bound and the spinner covers all options.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Base selection styling: a selected value gets the marker and the primary-colour border,
        // others a light grey border.
        if(configurableOption1.getOptions().get(position).isSelectedOptions())
        {
            holder.viewSelected.setVisibility(View.VISIBLE);
            holder.relativeswatchtext.setBackground(activity.getResources().getDrawable(R.drawable.border_colorprimary));
        }else {
            holder.viewSelected.setVisibility(View.GONE);
            holder.relativeswatchtext.setBackground(activity.getResources().getDrawable(R.drawable.border_light_grey));
        }


        // Swatch rows first show both the colour and the text container, then hide one of them
        // depending on the hash.
        if (configurableOption1.getType().equalsIgnoreCase("swatch")) {

            holder.relativeswatch.setVisibility(View.VISIBLE);
            holder.relativeswatchtext.setVisibility(View.VISIBLE);
            holder.linearSpinner.setVisibility(View.GONE);
            // Accepts a leading # with six or three hex digits; a hash such as "#FF0000" fills
            // view1 with that colour, while anything that fails the pattern is shown as text in
            // text1.
            Pattern p = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
            Log.e("TAG","list position"+posm);
            // Available values clear any red cross foreground the recycled holder may still carry
            // from an unavailable value.
            if(configurableOption1.getOptions().get(position).getIsAvailable())
                    {
                        holder.relativeswatchtext.setForeground(null);
                        // A null or empty hash leaves the colour and text views as they were.
                        if (configurableOption1.getOptions().get(position).getHash() != null && !configurableOption1.getOptions().get(position).getHash().equalsIgnoreCase("")) {
                if (p.matcher(configurableOption1.getOptions().get(position).getHash()).matches()) {
                    holder.relativeswatchtext.setVisibility(View.GONE);
                    holder.view1.setBackgroundColor(Color.parseColor(configurableOption1.getOptions().get(position).getHash()));
                } else {
                    holder.relativeswatch.setVisibility(View.GONE);
                    holder.text1.setText(configurableOption1.getOptions().get(position).getHash());
                }

            }
                if(configurableOption1.getOptions().get(position).isSelectedOptions())
                {

                    Log.e("TAG","selected "+ configurableOption1.getOptions().get(position).getLabel());
                    holder.viewSelected.setVisibility(View.VISIBLE);
                    holder.relativeswatchtext.setBackground(activity.getResources().getDrawable(R.drawable.border_colorprimary));
                }else {
                    holder.viewSelected.setVisibility(View.GONE);
                    holder.relativeswatchtext.setBackground(activity.getResources().getDrawable(R.drawable.border_light_grey));
                }

            }
                    else
                    {
                        // Unavailable values get the same content but always the red cross and red
                        // border; only the selected marker still follows the selection flag.
                        if (configurableOption1.getOptions().get(position).getHash() != null && !configurableOption1.getOptions().get(position).getHash().equalsIgnoreCase("")) {
                if (p.matcher(configurableOption1.getOptions().get(position).getHash()).matches()) {
                    holder.relativeswatchtext.setVisibility(View.GONE);
                    holder.view1.setBackgroundColor(Color.parseColor(configurableOption1.getOptions().get(position).getHash()));
                } else {
                    holder.relativeswatch.setVisibility(View.GONE);
                    holder.text1.setText(configurableOption1.getOptions().get(position).getHash());
                }

            }
                        if(configurableOption1.getOptions().get(position).isSelectedOptions())
                        {
                            holder.viewSelected.setVisibility(View.VISIBLE);
                            holder.relativeswatchtext.setForeground(activity.getResources().getDrawable(R.drawable.cross_red));
                            holder.relativeswatchtext.setBackground(activity.getResources().getDrawable(R.drawable.border_red));
                        }else {
                            holder.viewSelected.setVisibility(View.GONE);
                            holder.relativeswatchtext.setForeground(activity.getResources().getDrawable(R.drawable.cross_red));
                            holder.relativeswatchtext.setBackground(activity.getResources().getDrawable(R.drawable.border_red));

                        }

                    }
        }

        // Builds the spinner labels in option order, so a spinner index equals an option index;
        // the last selected option becomes the initial selection, and index 0 is used when none is
        // selected.
        if(configurableOption1.getType().equalsIgnoreCase("select"))
        {
            List<String> types_spinner1 = new ArrayList<String>();
            int position1 = 0;
            for(int i=0;i<configurableOption1.getOptions().size();i++)
            {
                if(configurableOption1.getOptions().get(i).isSelectedOptions())
                {
                    position1=i;
                }
                types_spinner1.add(configurableOption1.getOptions().get(i).getLabel());
            }



            holder.relativeswatch.setVisibility(View.GONE);
            holder.relativeswatchtext.setVisibility(View.GONE);
            holder.linearSpinner.setVisibility(View.VISIBLE);
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(activity, R.layout.simple_dropdown_item_1line, types_spinner1);
            holder.spinner1.setAdapter(dataAdapter1);
            holder.spinner1.setSelection(position1);
            holder.spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {

                    // The first callback after the spinner is set up is skipped, so the selection
                    // made in binding is not applied a second time.
                    check++;
                    if(check>1)
                    {

                        //reset the selection for current configurable option values
                       for(int i=0;i<configurableOption1.getOptions().size();i++)
                       {
                           if(configurableOption1.getOptions().get(i).isSelectedOptions())
                           {
                               configurableOption1.getOptions().get(i).setSelectediOptions(false);
                           }

                       }

                       //reset the selections of the matching option in the full list
                        for(int i=0;i<configurableOption.size();i++)
                        {
                            if(configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId()))
                            {
                                for(int j=0;j<configurableOption.get(i).getOptions().size();j++)
                                {
                                    if(configurableOption.get(i).getOptions().get(j).isSelectedOptions())
                                    {
                                        configurableOption.get(i).getOptions().get(j).setSelectediOptions(false);
                                    }
                                }
                            }
                        }

                        // Marks the chosen index in the matching list element, relying on its
                        // options being in the same order as the spinner labels.
                        for(int i=0;i<configurableOption.size();i++)
                        {
                            if(configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId()))
                            {
                                configurableOption.get(i).getOptions().get(position1).setSelectediOptions(true);
                            }
                        }
                        configurableOption1.getOptions().get(position1).setSelectediOptions(true);

                        // The listener gets the chosen option index only after both structures
                        // have been updated.
                        onItemClickListener.onItemClick(position1);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });



        }

       // Tapping a colour block toggles the value: an unselected value becomes the only selection
       // of this attribute, a selected one is deselected, and in both cases availability is
       // recomputed before the listener runs. Unavailable values only show a toast.
       holder
                .view1.setOnClickListener(view -> {
                    if(configurableOption1.getOptions().get(position).getIsAvailable()) {

                        if (!configurableOption1.getOptions().get(position).isSelectedOptions()) {

                            // Clears any earlier selection in this attribute so at most one of its
                            // values stays selected.
                            for (int i = 0; i < configurableOption1.getOptions().size(); i++) {
                                if (configurableOption1.getOptions().get(i).isSelectedOptions()) {
                                    configurableOption1.getOptions().get(i).setSelectediOptions(false);
                                }

                            }


                            for (int i = 0; i < configurableOption.size(); i++) {

                                if(configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId())) {
                                    for (int j = 0; j < configurableOption.get(i).getOptions().size(); j++) {
                                        if (configurableOption.get(i).getOptions().get(j).isSelectedOptions()) {
                                            configurableOption.get(i).getOptions().get(j).setSelectediOptions(false);
                                        }
                                    }
                                }
                            }


                            for (int i = 0; i < configurableOption.size(); i++) {
                                if (configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId())) {
                                    // Uses the row position on the matching list element, which
                                    // requires the same option order as configurableOption1.
                                    configurableOption.get(i).getOptions().get(position).setSelectediOptions(true);
                                }
                            }
                            configurableOption1.getOptions().get(position).setSelectediOptions(true);
                            // Availability must be recomputed after the flags change, because
                            // RefreshAvailable reads the selected labels from the list.
                            RefreshAvailable();
                            onItemClickListener.onItemClick(position);
                        } else {
                            // Deselecting an already selected value leaves this attribute with no
                            // selection; RefreshAvailable then loosens the restrictions on the
                            // other attributes.
                            configurableOption1.getOptions().get(position).setSelectediOptions(false);

                            for (int i = 0; i < configurableOption.size(); i++) {

                                if (configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId())) {
                                    configurableOption.get(i).getOptions().get(position).setSelectediOptions(false);
                                }
                            }

                            RefreshAvailable();
                            onItemClickListener.onItemClick(position);
                        }
                    }else {
                        // Shows the not-available message centred on screen; the selection stays
                        // unchanged.
                        Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.not_available), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });

        // The same toggle logic as the colour block, for swatches whose hash is shown as text.
        holder
                .text1.setOnClickListener(view -> {
                    if(configurableOption1.getOptions().get(position).getIsAvailable()) {

                        if (!configurableOption1.getOptions().get(position).isSelectedOptions()) {

                            for (int i = 0; i < configurableOption1.getOptions().size(); i++) {
                                if (configurableOption1.getOptions().get(i).isSelectedOptions()) {
                                    configurableOption1.getOptions().get(i).setSelectediOptions(false);
                                }

                            }


                            for (int i = 0; i < configurableOption.size(); i++) {

                                if (configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId())) {
                                    for (int j = 0; j < configurableOption.get(i).getOptions().size(); j++) {
                                        if (configurableOption.get(i).getOptions().get(j).isSelectedOptions()) {
                                            configurableOption.get(i).getOptions().get(j).setSelectediOptions(false);
                                        }
                                    }
                                }
                            }


                            for (int i = 0; i < configurableOption.size(); i++) {
                                if (configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId())) {
                                    configurableOption.get(i).getOptions().get(position).setSelectediOptions(true);
                                }
                            }
                            configurableOption1.getOptions().get(position).setSelectediOptions(true);
                            RefreshAvailable();
                            onItemClickListener.onItemClick(position);
                        } else {
                            configurableOption1.getOptions().get(position).setSelectediOptions(false);

                            for (int i = 0; i < configurableOption.size(); i++) {

                                if (configurableOption.get(i).getId().equalsIgnoreCase(configurableOption1.getId())) {
                                    configurableOption.get(i).getOptions().get(position).setSelectediOptions(false);
                                }
                            }

                            RefreshAvailable();
                            onItemClickListener.onItemClick(position);
                        }
                    }else {
                        Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.not_available), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });


    }

    /**
     * Called with the index of the affected option within configurableOption1 once its selection
     * flags are updated.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A "select" attribute uses one row for its spinner, while every other type uses one row per
     * option; for example, a swatch with four values gives four rows.
     */
    @Override
    public int getItemCount() {
        if(configurableOption1.getType().equalsIgnoreCase("select"))
        {
            return 1;
        }
        else {
            return configurableOption1.getOptions().size();
        }
    }

    /**
     * Looks up the row's views once per inflated layout so binding can switch their visibility and
     * styling.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View viewSelected;
        TextViewCustomBold text1;
        Spinner spinner1;
        View view1;
        RelativeLayout relativeswatchtext,linearSpinner, relativeswatch;

        public MyViewHolder(View itemView) {
            super(itemView);

            spinner1 = (Spinner) itemView.findViewById(R.id.spinner1);
            relativeswatch =  itemView.findViewById(R.id.relativeswatch);
            view1 = (View) itemView.findViewById(R.id.view1);
            viewSelected = (View) itemView.findViewById(R.id.viewSelected);
            linearSpinner = (RelativeLayout)itemView.findViewById(R.id.linearSpinner);
            text1 = (TextViewCustomBold) itemView.findViewById(R.id.text1);
            relativeswatchtext = (RelativeLayout) itemView.findViewById(R.id.relativeswatchtext);
        }
    }


}
