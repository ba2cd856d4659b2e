/*
 * Binds the side navigation menu, rooted at a LinearLayout, to typed references for twenty-seven
 * child views: five images, fourteen custom text entries, one RecyclerView and seven plain views.
 * Both inflate overloads build the tree from R.layout.nav_menu and pass its root to bind, which
 * can also be called on a tree inflated elsewhere. bind looks each ID up in field order and throws
 * on the first absent view, so every field of a returned binding is non-null. All fields are final
 * and public, and callers read them directly.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.TextViewCustom;

/**
 * Instances exist only through bind, since the constructor is private, and the final fields tie
 * each instance to exactly one inflated menu tree.
 */
public final class NavMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first lookup in bind, so a layout missing it fails before any other view is
   * checked.
   */
  @NonNull
  public final ImageView homeGridPoweredBy;

  @NonNull
  public final ImageView ivFb;

  @NonNull
  public final ImageView ivInsta;

  @NonNull
  public final ImageView ivSidemenu;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final TextViewCustom mypoints;

  @NonNull
  public final TextViewCustom navAddLocations;

  @NonNull
  public final TextViewCustom navCallUs;

  @NonNull
  public final TextViewCustom navChangePassword;

  @NonNull
  public final TextViewCustom navCurrency;

  @NonNull
  public final TextViewCustom navHome;

  @NonNull
  public final TextViewCustom navLang;

  @NonNull
  public final TextViewCustom navLogout;

  @NonNull
  public final TextViewCustom navMapLocation;

  @NonNull
  public final TextViewCustom navMyCart;

  @NonNull
  public final TextViewCustom navMyPreviousOrder;

  @NonNull
  public final TextViewCustom navMyProfile;

  @NonNull
  public final TextViewCustom navMyWishlist;

  @NonNull
  public final TextViewCustom navNotifications;

  /**
   * Only located here; this class sets no adapter or layout manager, so the caller must supply
   * both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvSocialMedia;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * the six view fields below it.
   */
  @NonNull
  public final View viewAddLocations;

  @NonNull
  public final View viewMapLocation;

  @NonNull
  public final View viewNavChangePassword;

  @NonNull
  public final View viewNavNotifications;

  @NonNull
  public final View viewmypoints;

  @NonNull
  public final View viewnavcurrency;

  @NonNull
  public final View viewnavwishlist;

  /**
   * Only assigns the root and the twenty-seven views; all presence checks were done by bind before
   * the call.
   */
  private NavMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeGridPoweredBy,
      @NonNull ImageView ivFb, @NonNull ImageView ivInsta, @NonNull ImageView ivSidemenu,
      @NonNull ImageView ivTwitter, @NonNull TextViewCustom mypoints,
      @NonNull TextViewCustom navAddLocations, @NonNull TextViewCustom navCallUs,
      @NonNull TextViewCustom navChangePassword, @NonNull TextViewCustom navCurrency,
      @NonNull TextViewCustom navHome, @NonNull TextViewCustom navLang,
      @NonNull TextViewCustom navLogout, @NonNull TextViewCustom navMapLocation,
      @NonNull TextViewCustom navMyCart, @NonNull TextViewCustom navMyPreviousOrder,
      @NonNull TextViewCustom navMyProfile, @NonNull TextViewCustom navMyWishlist,
      @NonNull TextViewCustom navNotifications, @NonNull RecyclerView rvSocialMedia,
      @NonNull View viewAddLocations, @NonNull View viewMapLocation,
      @NonNull View viewNavChangePassword, @NonNull View viewNavNotifications,
      @NonNull View viewmypoints, @NonNull View viewnavcurrency, @NonNull View viewnavwishlist) {
    this.rootView = rootView;
    this.homeGridPoweredBy = homeGridPoweredBy;
    this.ivFb = ivFb;
    this.ivInsta = ivInsta;
    this.ivSidemenu = ivSidemenu;
    this.ivTwitter = ivTwitter;
    this.mypoints = mypoints;
    this.navAddLocations = navAddLocations;
    this.navCallUs = navCallUs;
    this.navChangePassword = navChangePassword;
    this.navCurrency = navCurrency;
    this.navHome = navHome;
    this.navLang = navLang;
    this.navLogout = navLogout;
    this.navMapLocation = navMapLocation;
    this.navMyCart = navMyCart;
    this.navMyPreviousOrder = navMyPreviousOrder;
    this.navMyProfile = navMyProfile;
    this.navMyWishlist = navMyWishlist;
    this.navNotifications = navNotifications;
    this.rvSocialMedia = rvSocialMedia;
    this.viewAddLocations = viewAddLocations;
    this.viewMapLocation = viewMapLocation;
    this.viewNavChangePassword = viewNavChangePassword;
    this.viewNavNotifications = viewNavNotifications;
    this.viewmypoints = viewmypoints;
    this.viewnavcurrency = viewnavcurrency;
    this.viewnavwishlist = viewnavwishlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, narrowing the ViewBinding return type, so callers can use
    // LinearLayout methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static NavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot stays false because with true the
    // inflater returns the parent, and bind must receive the menu root.
    View root = inflater.inflate(R.layout.nav_menu, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root on the menu; parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuBinding bind(@NonNull View rootView) {
    // Both are overwritten before each lookup, so when a break happens missingName names the view
    // that just failed.
    int id;
    String missingName;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw; later lookups never run.
    missingId: {
      id = R.id.home_grid_powered_by;
      missingName = "homeGridPoweredBy";
      // findViewById searches rootView and its descendants and returns null on no match. The
      // result is cast to ImageView on assignment, so an element of another type fails with
      // ClassCastException instead.
      ImageView homeGridPoweredBy = rootView.findViewById(id);
      if (homeGridPoweredBy == null) {
        break missingId;
      }

      id = R.id.ivFb;
      missingName = "ivFb";
      ImageView ivFb = rootView.findViewById(id);
      if (ivFb == null) {
        break missingId;
      }

      id = R.id.ivInsta;
      missingName = "ivInsta";
      ImageView ivInsta = rootView.findViewById(id);
      if (ivInsta == null) {
        break missingId;
      }

      id = R.id.ivSidemenu;
      missingName = "ivSidemenu";
      ImageView ivSidemenu = rootView.findViewById(id);
      if (ivSidemenu == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      missingName = "ivTwitter";
      ImageView ivTwitter = rootView.findViewById(id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.mypoints;
      missingName = "mypoints";
      TextViewCustom mypoints = rootView.findViewById(id);
      if (mypoints == null) {
        break missingId;
      }

      // The resource IDs mix camelCase and snake_case, but missingName always holds the field
      // name, so nav_add_locations is reported as navAddLocations.
      id = R.id.nav_add_locations;
      missingName = "navAddLocations";
      TextViewCustom navAddLocations = rootView.findViewById(id);
      if (navAddLocations == null) {
        break missingId;
      }

      id = R.id.nav_call_us;
      missingName = "navCallUs";
      TextViewCustom navCallUs = rootView.findViewById(id);
      if (navCallUs == null) {
        break missingId;
      }

      id = R.id.nav_change_password;
      missingName = "navChangePassword";
      TextViewCustom navChangePassword = rootView.findViewById(id);
      if (navChangePassword == null) {
        break missingId;
      }

      id = R.id.nav_currency;
      missingName = "navCurrency";
      TextViewCustom navCurrency = rootView.findViewById(id);
      if (navCurrency == null) {
        break missingId;
      }

      id = R.id.nav_home;
      missingName = "navHome";
      TextViewCustom navHome = rootView.findViewById(id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_lang;
      missingName = "navLang";
      TextViewCustom navLang = rootView.findViewById(id);
      if (navLang == null) {
        break missingId;
      }

      id = R.id.nav_logout;
      missingName = "navLogout";
      TextViewCustom navLogout = rootView.findViewById(id);
      if (navLogout == null) {
        break missingId;
      }

      id = R.id.nav_map_location;
      missingName = "navMapLocation";
      TextViewCustom navMapLocation = rootView.findViewById(id);
      if (navMapLocation == null) {
        break missingId;
      }

      id = R.id.nav_my_cart;
      missingName = "navMyCart";
      TextViewCustom navMyCart = rootView.findViewById(id);
      if (navMyCart == null) {
        break missingId;
      }

      id = R.id.nav_my_previous_order;
      missingName = "navMyPreviousOrder";
      TextViewCustom navMyPreviousOrder = rootView.findViewById(id);
      if (navMyPreviousOrder == null) {
        break missingId;
      }

      id = R.id.nav_my_profile;
      missingName = "navMyProfile";
      TextViewCustom navMyProfile = rootView.findViewById(id);
      if (navMyProfile == null) {
        break missingId;
      }

      id = R.id.nav_my_wishlist;
      missingName = "navMyWishlist";
      TextViewCustom navMyWishlist = rootView.findViewById(id);
      if (navMyWishlist == null) {
        break missingId;
      }

      id = R.id.nav_notifications;
      missingName = "navNotifications";
      TextViewCustom navNotifications = rootView.findViewById(id);
      if (navNotifications == null) {
        break missingId;
      }

      id = R.id.rvSocialMedia;
      missingName = "rvSocialMedia";
      // Typed RecyclerView, so the element behind rvSocialMedia must be a RecyclerView or subclass
      // for the assignment to succeed.
      RecyclerView rvSocialMedia = rootView.findViewById(id);
      if (rvSocialMedia == null) {
        break missingId;
      }

      id = R.id.view_add_locations;
      missingName = "viewAddLocations";
      // With the type View, this lookup and the six after it cannot fail on element type, only on
      // absence of the ID.
      View viewAddLocations = rootView.findViewById(id);
      if (viewAddLocations == null) {
        break missingId;
      }

      id = R.id.viewMapLocation;
      missingName = "viewMapLocation";
      View viewMapLocation = rootView.findViewById(id);
      if (viewMapLocation == null) {
        break missingId;
      }

      id = R.id.viewNavChangePassword;
      missingName = "viewNavChangePassword";
      View viewNavChangePassword = rootView.findViewById(id);
      if (viewNavChangePassword == null) {
        break missingId;
      }

      id = R.id.viewNavNotifications;
      missingName = "viewNavNotifications";
      View viewNavNotifications = rootView.findViewById(id);
      if (viewNavNotifications == null) {
        break missingId;
      }

      id = R.id.viewmypoints;
      missingName = "viewmypoints";
      View viewmypoints = rootView.findViewById(id);
      if (viewmypoints == null) {
        break missingId;
      }

      id = R.id.viewnavcurrency;
      missingName = "viewnavcurrency";
      View viewnavcurrency = rootView.findViewById(id);
      if (viewnavcurrency == null) {
        break missingId;
      }

      // Last check: if only viewnavwishlist is absent, all twenty-six earlier lookups succeed
      // before the throw names it.
      id = R.id.viewnavwishlist;
      missingName = "viewnavwishlist";
      View viewnavwishlist = rootView.findViewById(id);
      if (viewnavwishlist == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found a view; the cast requires the layout root
      // to be a LinearLayout.
      return new NavMenuBinding((LinearLayout) rootView, homeGridPoweredBy, ivFb, ivInsta,
          ivSidemenu, ivTwitter, mypoints, navAddLocations, navCallUs, navChangePassword,
          navCurrency, navHome, navLang, navLogout, navMapLocation, navMyCart, navMyPreviousOrder,
          navMyProfile, navMyWishlist, navNotifications, rvSocialMedia, viewAddLocations,
          viewMapLocation, viewNavChangePassword, viewNavNotifications, viewmypoints,
          viewnavcurrency, viewnavwishlist);
    }
    // Example: if nav_logout is absent, the twelve lookups before it succeed and the fourteen
    // after it never run. The message is then Missing required view with ID: navLogout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
