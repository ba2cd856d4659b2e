/*
 * Binds the profile layout, rooted in a RelativeLayout, to edit fields for name, email, phone and
 * address, a gender Spinner, custom text views for birth date, name, save and cancel, and one
 * optional LinearLayout. inflate creates the view tree from R.layout.fragment_my_profile and
 * passes the root to bind. bind resolves the children; nine are required and stop binding when
 * absent, while linear1 may be null. Code that uses linear1 has to null-check it, unlike every
 * other field.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentMyProfileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only field that can be null; bind stores whatever its lookup returned without checking
     * it.
     */
    @Nullable
    public final LinearLayout linear1;

    @NonNull
    public final EditText myProfileFragmentAddress;

    @NonNull
    public final TextViewCustom myProfileFragmentBirthDate;

    @NonNull
    public final TextViewCustom myProfileFragmentCancel;

    @NonNull
    public final EditText myProfileFragmentEmail;

    @NonNull
    public final Spinner myProfileFragmentGender;

    @NonNull
    public final EditText myProfileFragmentName;

    @NonNull
    public final TextViewCustom myProfileFragmentNameTv;

    @NonNull
    public final EditText myProfileFragmentPhone;

    @NonNull
    public final TextViewCustom myProfileFragmentSave;

    /**
     * Private; bind passes linear1 unchecked and each of the other nine views only after its null
     * check.
     */
    private FragmentMyProfileBinding(@NonNull RelativeLayout rootView, @Nullable LinearLayout linear1,
            @NonNull EditText myProfileFragmentAddress, @NonNull TextViewCustom myProfileFragmentBirthDate,
            @NonNull TextViewCustom myProfileFragmentCancel, @NonNull EditText myProfileFragmentEmail,
            @NonNull Spinner myProfileFragmentGender, @NonNull EditText myProfileFragmentName,
            @NonNull TextViewCustom myProfileFragmentNameTv, @NonNull EditText myProfileFragmentPhone,
            @NonNull TextViewCustom myProfileFragmentSave) {
        this.rootView = rootView;
        this.linear1 = linear1;
        this.myProfileFragmentAddress = myProfileFragmentAddress;
        this.myProfileFragmentBirthDate = myProfileFragmentBirthDate;
        this.myProfileFragmentCancel = myProfileFragmentCancel;
        this.myProfileFragmentEmail = myProfileFragmentEmail;
        this.myProfileFragmentGender = myProfileFragmentGender;
        this.myProfileFragmentName = myProfileFragmentName;
        this.myProfileFragmentNameTv = myProfileFragmentNameTv;
        this.myProfileFragmentPhone = myProfileFragmentPhone;
        this.myProfileFragmentSave = myProfileFragmentSave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout's own root is returned to bind; the parent,
        // when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; a null parent makes addView throw
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View rootView) {
        // Optional view, not present in every layout variant
        LinearLayout linear1 = rootView.findViewById(R.id.linear1);

        // Field name of the view currently looked up, reported if it is missing
        String missingId;
        // Runs after the linear1 lookup, so a missing linear1 never reaches this block and never
        // raises the exception; only the nine views below can. They are checked in field order,
        // and the first null ends the block.
        missingId: {
            missingId = "myProfileFragmentAddress";
            EditText myProfileFragmentAddress = rootView.findViewById(R.id.my_profile_fragment_address);
            if (myProfileFragmentAddress == null) {
                break missingId;
            }

            missingId = "myProfileFragmentBirthDate";
            TextViewCustom myProfileFragmentBirthDate = rootView.findViewById(R.id.my_profile_fragment_birth_date);
            if (myProfileFragmentBirthDate == null) {
                break missingId;
            }

            missingId = "myProfileFragmentCancel";
            TextViewCustom myProfileFragmentCancel = rootView.findViewById(R.id.my_profile_fragment_cancel);
            if (myProfileFragmentCancel == null) {
                break missingId;
            }

            missingId = "myProfileFragmentEmail";
            EditText myProfileFragmentEmail = rootView.findViewById(R.id.my_profile_fragment_email);
            if (myProfileFragmentEmail == null) {
                break missingId;
            }

            missingId = "myProfileFragmentGender";
            // The only lookup typed as Spinner; if R.id.my_profile_fragment_gender belongs to some
            // other widget class, the assignment throws ClassCastException rather than breaking
            // out.
            Spinner myProfileFragmentGender = rootView.findViewById(R.id.my_profile_fragment_gender);
            if (myProfileFragmentGender == null) {
                break missingId;
            }

            missingId = "myProfileFragmentName";
            EditText myProfileFragmentName = rootView.findViewById(R.id.my_profile_fragment_name);
            if (myProfileFragmentName == null) {
                break missingId;
            }

            missingId = "myProfileFragmentNameTv";
            TextViewCustom myProfileFragmentNameTv = rootView.findViewById(R.id.my_profile_fragment_name_tv);
            if (myProfileFragmentNameTv == null) {
                break missingId;
            }

            missingId = "myProfileFragmentPhone";
            EditText myProfileFragmentPhone = rootView.findViewById(R.id.my_profile_fragment_phone);
            if (myProfileFragmentPhone == null) {
                break missingId;
            }

            missingId = "myProfileFragmentSave";
            TextViewCustom myProfileFragmentSave = rootView.findViewById(R.id.my_profile_fragment_save);
            if (myProfileFragmentSave == null) {
                break missingId;
            }

            // Requires rootView to be a RelativeLayout; linear1 is passed through as found,
            // possibly null.
            return new FragmentMyProfileBinding((RelativeLayout) rootView, linear1, myProfileFragmentAddress,
                    myProfileFragmentBirthDate, myProfileFragmentCancel, myProfileFragmentEmail,
                    myProfileFragmentGender, myProfileFragmentName, myProfileFragmentNameTv, myProfileFragmentPhone,
                    myProfileFragmentSave);
        }
        // Example: a layout that has every earlier view but lacks my_profile_fragment_phone ends
        // here with "Missing required view with ID: myProfileFragmentPhone", and the save view is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
