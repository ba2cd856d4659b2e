/*
 * Binds the fragment_change_password layout: three EditText inputs and a TextViewCustom under a
 * RelativeLayout root. inflate builds the layout and delegates to bind, which finds the four
 * children by ID in field order. The binding is constructed only if every one exists; otherwise
 * bind throws a NullPointerException naming the first missing field.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText changePassFragmentCurPass;

  @NonNull
  public final EditText changePassFragmentNewPass;

  @NonNull
  public final EditText changePassFragmentRenewPass;

  @NonNull
  public final TextViewCustom changePassFragmentSave;

  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText changePassFragmentCurPass, @NonNull EditText changePassFragmentNewPass,
      @NonNull EditText changePassFragmentRenewPass, @NonNull TextViewCustom changePassFragmentSave) {
    this.rootView = rootView;
    this.changePassFragmentCurPass = changePassFragmentCurPass;
    this.changePassFragmentNewPass = changePassFragmentNewPass;
    this.changePassFragmentRenewPass = changePassFragmentRenewPass;
    this.changePassFragmentSave = changePassFragmentSave;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached for the caller to attach.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses false so bind receives the layout's own root; the manual addView then
   * honours attachToParent, which requires a non-null parent.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // name is set before each lookup so the throw after the block names the failing view. If only
    // change_pass_fragment_save is missing, the message ends in changePassFragmentSave after the
    // three inputs were already found.
    missingId: {
      id = R.id.change_pass_fragment_cur_pass;
      name = "changePassFragmentCurPass";
      EditText changePassFragmentCurPass = rootView.findViewById(id);
      if (changePassFragmentCurPass == null) {
        break missingId;
      }

      id = R.id.change_pass_fragment_new_pass;
      name = "changePassFragmentNewPass";
      EditText changePassFragmentNewPass = rootView.findViewById(id);
      if (changePassFragmentNewPass == null) {
        break missingId;
      }

      id = R.id.change_pass_fragment_renew_pass;
      name = "changePassFragmentRenewPass";
      EditText changePassFragmentRenewPass = rootView.findViewById(id);
      if (changePassFragmentRenewPass == null) {
        break missingId;
      }

      id = R.id.change_pass_fragment_save;
      name = "changePassFragmentSave";
      TextViewCustom changePassFragmentSave = rootView.findViewById(id);
      if (changePassFragmentSave == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout; a different root type
      // raises ClassCastException here.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView,
          changePassFragmentCurPass, changePassFragmentNewPass, changePassFragmentRenewPass,
          changePassFragmentSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
