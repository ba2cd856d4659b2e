/*
 * Binds the views of the fragment_options layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds the two bold text views, the radio group
 * and the recycler view by id, and passes them with the root to the private constructor. Callers
 * then read the fixed references instead of repeating lookups. bind can also be called on its own
 * for a tree inflated elsewhere.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class FragmentOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCustomBold fragmentOptionsAdd;

  @NonNull
  public final RadioGroup fragmentOptionsRadioGroup;

  @NonNull
  public final RecyclerView fragmentOptionsRv;

  @NonNull
  public final TextViewCustomBold fragmentOptionsTitle;

  /**
   * Private, so every instance comes from bind after all four lookups succeeded; it stores each
   * argument as given.
   */
  private FragmentOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustomBold fragmentOptionsAdd,
      @NonNull RadioGroup fragmentOptionsRadioGroup, @NonNull RecyclerView fragmentOptionsRv,
      @NonNull TextViewCustomBold fragmentOptionsTitle) {
    this.rootView = rootView;
    this.fragmentOptionsAdd = fragmentOptionsAdd;
    this.fragmentOptionsRadioGroup = fragmentOptionsRadioGroup;
    this.fragmentOptionsRv = fragmentOptionsRv;
    this.fragmentOptionsTitle = fragmentOptionsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens separately below, and a true flag with a null parent fails with a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    String missingId;
    missingId: {
      missingId = "fragmentOptionsAdd";
      TextViewCustomBold fragmentOptionsAdd = rootView.findViewById(R.id.fragment_options_add);
      if (fragmentOptionsAdd == null) {
        break missingId;
      }

      missingId = "fragmentOptionsRadioGroup";
      RadioGroup fragmentOptionsRadioGroup = rootView.findViewById(R.id.fragment_options_radio_group);
      if (fragmentOptionsRadioGroup == null) {
        break missingId;
      }

      missingId = "fragmentOptionsRv";
      RecyclerView fragmentOptionsRv = rootView.findViewById(R.id.fragment_options_rv);
      if (fragmentOptionsRv == null) {
        break missingId;
      }

      missingId = "fragmentOptionsTitle";
      TextViewCustomBold fragmentOptionsTitle = rootView.findViewById(R.id.fragment_options_title);
      if (fragmentOptionsTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentOptionsBinding((RelativeLayout) rootView, fragmentOptionsAdd,
          fragmentOptionsRadioGroup, fragmentOptionsRv, fragmentOptionsTitle);
    }
    // Every break follows an assignment, so missingId names the lookup that failed, e.g. a layout
    // without fragment_options_rv gives "Missing required view with ID: fragmentOptionsRv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
