/*
 * Binds the option selection layout, rooted in a ConstraintLayout, to a save button, a custom
 * free-text field, a NestedScrollView, a RadioGroup, a RecyclerView of options and a bold title.
 * inflate builds the tree from R.layout.fragment_option_selection and passes the root to bind.
 * bind checks the six children in declaration order and builds the object only when all are
 * present. Callers reach each child through its public final field and the root through getRoot.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class FragmentOptionSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final EditTextCustom edtFreeField;

    @NonNull
    public final NestedScrollView nestedSV;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final TextViewCustomBold txtTitle;

    /**
     * Private; reached only from bind, after each of the six views has passed its null check.
     */
    private FragmentOptionSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSave,
            @NonNull EditTextCustom edtFreeField, @NonNull NestedScrollView nestedSV,
            @NonNull RadioGroup radioGroup, @NonNull RecyclerView rvOptions, @NonNull TextViewCustomBold txtTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.edtFreeField = edtFreeField;
        this.nestedSV = nestedSV;
        this.radioGroup = radioGroup;
        this.rvOptions = rvOptions;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOptionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the returned view is the layout root; when a parent is given, it only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_option_selection, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOptionSelectionBinding bind(@NonNull View rootView) {
        // Field name of the view currently looked up, reported if it is missing
        String missingId;
        // Lookups run btnSave, edtFreeField, nestedSV, radioGroup, rvOptions, txtTitle. For
        // example, a layout lacking R.id.radioGroup stops here with missingId "radioGroup", and
        // rvOptions and txtTitle are never searched.
        missingId: {
            missingId = "btnSave";
            AppCompatButton btnSave = rootView.findViewById(R.id.btnSave);
            if (btnSave == null) {
                break missingId;
            }

            missingId = "edtFreeField";
            EditTextCustom edtFreeField = rootView.findViewById(R.id.edtFreeField);
            if (edtFreeField == null) {
                break missingId;
            }

            missingId = "nestedSV";
            NestedScrollView nestedSV = rootView.findViewById(R.id.nestedSV);
            if (nestedSV == null) {
                break missingId;
            }

            missingId = "radioGroup";
            RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
            if (radioGroup == null) {
                break missingId;
            }

            missingId = "rvOptions";
            RecyclerView rvOptions = rootView.findViewById(R.id.rvOptions);
            if (rvOptions == null) {
                break missingId;
            }

            missingId = "txtTitle";
            TextViewCustomBold txtTitle = rootView.findViewById(R.id.txtTitle);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // after all lookups succeed.
            return new FragmentOptionSelectionBinding((ConstraintLayout) rootView, btnSave, edtFreeField, nestedSV,
                    radioGroup, rvOptions, txtTitle);
        }
        // Reached only through a break, so missingId always holds the field name of the view whose
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
