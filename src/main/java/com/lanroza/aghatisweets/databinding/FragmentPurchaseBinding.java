/*
 * Binds the views of the fragment_purchase layout to typed, final fields, so callers reach each
 * widget without doing their own id lookups. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an already inflated root straight
 * to bind. bind looks up every id beneath the root in a fixed order. It stops at the first
 * required view that is absent and throws an exception naming it; otherwise it hands all the found
 * views to the private constructor in one call. The resulting object holds no state besides those
 * references, and getRoot returns the ScrollView at the top of the hierarchy.
 */
package com.lanroza.aghatisweets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;

public final class FragmentPurchaseBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, kept private and exposed only through getRoot; it is the
     * very view that was passed to bind, narrowed to ScrollView, so it is the same object the
     * caller holds.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The four button fields below are required lookups in bind, so after construction none of
     * them is null and a caller can attach listeners without checking first.
     */
    @NonNull
    public final AppCompatButton btnActivate;

    @NonNull
    public final AppCompatButton btnPurchase;

    @NonNull
    public final AppCompatButton btnSendOtp;

    @NonNull
    public final AppCompatButton btnValidateOtpAndPlaceOrder;

    /**
     * Both checkbox fields are required; their checked state lives in the widgets themselves and
     * this binding keeps no copy, so reading isChecked reflects the current screen.
     */
    @NonNull
    public final CheckBox chkPybypoints;

    @NonNull
    public final CheckBox chkTerms;

    /**
     * The text input fields are typed as the project's EditTextCustom class; the view the layout
     * inflates under each id must be that class or a subclass, or bind throws a class cast error
     * instead of the missing-view message.
     */
    @NonNull
    public final EditTextCustom edtCVV;

    @NonNull
    public final EditTextCustom edtCardHolderName;

    @NonNull
    public final EditTextCustom edtCardNumber;

    /**
     * Despite its prefix, this field, like edtExpiryYear, is declared as a RelativeLayout
     * container, not an EditTextCustom, so text methods are not available on it and code needing a
     * text value must use another field.
     */
    @NonNull
    public final RelativeLayout edtExpiryMonth;

    @NonNull
    public final RelativeLayout edtExpiryYear;

    /**
     * edtOTP and edtPromotionCode are bound whether or not the screen currently shows them;
     * findViewById also finds hidden or gone views, so bind fails only when the id is absent from
     * the hierarchy, not when the view is invisible.
     */
    @NonNull
    public final EditTextCustom edtOTP;

    @NonNull
    public final EditTextCustom edtPromotionCode;

    /**
     * The only nullable field: bind looks up guideviecard without a null check, so it is null
     * whenever the inflated hierarchy lacks a view with that id, and every use must test it first.
     */
    @Nullable
    public final View guideviecard;

    /**
     * The image fields from imgCardMaster through ivStripe are plain AppCompatImageView
     * references; bind only checks that each exists and sets nothing on them.
     */
    @NonNull
    public final AppCompatImageView imgCardMaster;

    @NonNull
    public final AppCompatImageView imgCardVisa;

    @NonNull
    public final AppCompatImageView ivPaypal;

    @NonNull
    public final AppCompatImageView ivStripe;

    /**
     * Seven LinearLayout containers, all required; because they are ordinary view groups, changing
     * the visibility of one also hides or shows every child it holds.
     */
    @NonNull
    public final LinearLayout linear1;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final LinearLayout llAvailablebalance;

    @NonNull
    public final LinearLayout llMainLayout;

    @NonNull
    public final LinearLayout llYouwillearn;

    @NonNull
    public final LinearLayout llcashequivalent;

    @NonNull
    public final LinearLayout llpaybypoints;

    /**
     * Six radio button fields, each found separately by id; this class does not tie them into a
     * group, so any mutual exclusion between them must come from the layout or from caller code.
     */
    @NonNull
    public final AppCompatRadioButton rbCard;

    @NonNull
    public final AppCompatRadioButton rbCashOnDelivery;

    @NonNull
    public final AppCompatRadioButton rbMobicash;

    @NonNull
    public final AppCompatRadioButton rbPaypal;

    @NonNull
    public final AppCompatRadioButton rbStripe;

    @NonNull
    public final AppCompatRadioButton rbZaincash;

    /**
     * This class sets neither an adapter nor a layout manager on the RecyclerView; anything the
     * layout itself does not declare must be supplied by the caller before rows can appear.
     */
    @NonNull
    public final RecyclerView rvItems;

    /**
     * A separate field from rootView: bind finds it with findViewById on the root, which also
     * matches the root itself, so if the top ScrollView carries this id, the two fields refer to
     * the same object.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * This class sets no adapter on either spinner; unless the layout supplies entries, the caller
     * must attach one before a selection can be read.
     */
    @NonNull
    public final Spinner spinnerExpiryMonth;

    @NonNull
    public final Spinner spinnerExpiryYear;

    /**
     * The text fields from here to valYouWillEarn use two project classes, TextViewCustom and
     * TextViewCustomBold; each field's declared class is fixed in this file, so moving a view
     * between the two in the layout needs the matching type change here and in bind, unless one
     * class extends the other.
     */
    @NonNull
    public final TextViewCustom tvAvailablebalance;

    @NonNull
    public final TextViewCustom tvCashequievalent;

    @NonNull
    public final TextViewCustom txtBranchLocation;

    @NonNull
    public final TextViewCustom txtCashOnDelivery;

    /**
     * Labels often come in pairs such as txtDeliveryAddress and txtDeliveryAddressData, and the
     * halves of a pair need not share a class: here the label is TextViewCustomBold while its Data
     * partner is TextViewCustom.
     */
    @NonNull
    public final TextViewCustomBold txtDeliveryAddress;

    @NonNull
    public final TextViewCustom txtDeliveryAddressData;

    @NonNull
    public final TextViewCustom txtDeliveryCharges;

    @NonNull
    public final TextViewCustomBold txtDeliveryFee;

    @NonNull
    public final TextViewCustomBold txtDeliveryFeeData;

    @NonNull
    public final TextViewCustomBold txtDeliveryTime;

    @NonNull
    public final TextViewCustom txtDeliveryTimeData;

    @NonNull
    public final TextViewCustomBold txtDiscount;

    @NonNull
    public final TextViewCustomBold txtDiscountData;

    @NonNull
    public final TextViewCustomBold txtDiscountRewardpoint;

    @NonNull
    public final TextViewCustomBold txtDiscountRewardpointData;

    @NonNull
    public final TextViewCustomBold txtHeaderBranch;

    @NonNull
    public final TextViewCustom txtMobicash;

    @NonNull
    public final TextViewCustomBold txtPaymentMethod;

    @NonNull
    public final TextViewCustom txtPaypal;

    @NonNull
    public final TextViewCustomBold txtPromotionCode;

    @NonNull
    public final TextViewCustomBold txtRestaurantName;

    @NonNull
    public final TextViewCustom txtStripe;

    @NonNull
    public final TextViewCustomBold txtSubtotal;

    @NonNull
    public final TextViewCustomBold txtSubtotalData;

    @NonNull
    public final TextViewCustomBold txtTaxApplied;

    @NonNull
    public final TextViewCustomBold txtTaxAppliedData;

    @NonNull
    public final TextViewCustom txtTerms;

    @NonNull
    public final TextViewCustomBold txtTotalAmount;

    @NonNull
    public final TextViewCustomBold txtTotalAmountData;

    @NonNull
    public final TextViewCustom txtYouWillEarn;

    @NonNull
    public final TextViewCustom txtZaincash;

    /**
     * Field names follow the layout ids exactly, odd case included, because each bind lookup uses
     * the matching R.id constant; renaming an id in the layout needs the same rename in bind, and
     * usually here as well.
     */
    @NonNull
    public final TextViewCustomBold txtloyaltypoint;

    /**
     * valYouWillEarn is a plain TextViewCustom, unlike several other value fields such as
     * txtTotalAmountData, which use the bold class; code that casts these fields must follow the
     * declared types.
     */
    @NonNull
    public final TextViewCustom valYouWillEarn;

    /**
     * The fields from viewCOD to the end are typed only as View, so bind accepts any widget class
     * under these ids, and callers get only View methods such as setVisibility or
     * setOnClickListener without a cast.
     */
    @NonNull
    public final View viewCOD;

    @NonNull
    public final View viewCard;

    @NonNull
    public final View viewCardClick;

    @NonNull
    public final View viewDeliveryAddress;

    @NonNull
    public final View viewDeliveryTime;

    @NonNull
    public final View viewEdtGeneralRequest;

    @NonNull
    public final View viewGeneralRequest;

    @NonNull
    public final View viewLoyalty;

    @NonNull
    public final View viewMobicash;

    @NonNull
    public final View viewPaypal;

    @NonNull
    public final View viewPromotionCode;

    @NonNull
    public final View viewRestaurantName;

    @NonNull
    public final View viewSpace;

    @NonNull
    public final View viewSpaceLinear2;

    @NonNull
    public final View viewSpaceMobicash;

    @NonNull
    public final View viewSpaceZaincash;

    @NonNull
    public final View viewStripe;

    @NonNull
    public final View viewZaincash;

    /**
     * Private, so bind is the only way to build an instance; it receives every view already
     * resolved, and because many parameters share a type, the argument order in bind must follow
     * this list exactly, since a swapped pair of same-typed views would still compile and cross
     * the fields.
     */
    private FragmentPurchaseBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton btnActivate, @NonNull AppCompatButton btnPurchase,
            @NonNull AppCompatButton btnSendOtp,
            @NonNull AppCompatButton btnValidateOtpAndPlaceOrder, @NonNull CheckBox chkPybypoints,
            @NonNull CheckBox chkTerms, @NonNull EditTextCustom edtCVV,
            @NonNull EditTextCustom edtCardHolderName, @NonNull EditTextCustom edtCardNumber,
            @NonNull RelativeLayout edtExpiryMonth, @NonNull RelativeLayout edtExpiryYear,
            @NonNull EditTextCustom edtOTP, @NonNull EditTextCustom edtPromotionCode,
            @Nullable View guideviecard, @NonNull AppCompatImageView imgCardMaster,
            @NonNull AppCompatImageView imgCardVisa, @NonNull AppCompatImageView ivPaypal,
            @NonNull AppCompatImageView ivStripe, @NonNull LinearLayout linear1,
            @NonNull LinearLayout linear2, @NonNull LinearLayout llAvailablebalance,
            @NonNull LinearLayout llMainLayout, @NonNull LinearLayout llYouwillearn,
            @NonNull LinearLayout llcashequivalent, @NonNull LinearLayout llpaybypoints,
            @NonNull AppCompatRadioButton rbCard, @NonNull AppCompatRadioButton rbCashOnDelivery,
            @NonNull AppCompatRadioButton rbMobicash, @NonNull AppCompatRadioButton rbPaypal,
            @NonNull AppCompatRadioButton rbStripe, @NonNull AppCompatRadioButton rbZaincash,
            @NonNull RecyclerView rvItems, @NonNull ScrollView scrollView,
            @NonNull Spinner spinnerExpiryMonth, @NonNull Spinner spinnerExpiryYear,
            @NonNull TextViewCustom tvAvailablebalance, @NonNull TextViewCustom tvCashequievalent,
            @NonNull TextViewCustom txtBranchLocation, @NonNull TextViewCustom txtCashOnDelivery,
            @NonNull TextViewCustomBold txtDeliveryAddress,
            @NonNull TextViewCustom txtDeliveryAddressData,
            @NonNull TextViewCustom txtDeliveryCharges, @NonNull TextViewCustomBold txtDeliveryFee,
            @NonNull TextViewCustomBold txtDeliveryFeeData,
            @NonNull TextViewCustomBold txtDeliveryTime,
            @NonNull TextViewCustom txtDeliveryTimeData, @NonNull TextViewCustomBold txtDiscount,
            @NonNull TextViewCustomBold txtDiscountData,
            @NonNull TextViewCustomBold txtDiscountRewardpoint,
            @NonNull TextViewCustomBold txtDiscountRewardpointData,
            @NonNull TextViewCustomBold txtHeaderBranch, @NonNull TextViewCustom txtMobicash,
            @NonNull TextViewCustomBold txtPaymentMethod, @NonNull TextViewCustom txtPaypal,
            @NonNull TextViewCustomBold txtPromotionCode,
            @NonNull TextViewCustomBold txtRestaurantName, @NonNull TextViewCustom txtStripe,
            @NonNull TextViewCustomBold txtSubtotal, @NonNull TextViewCustomBold txtSubtotalData,
            @NonNull TextViewCustomBold txtTaxApplied, @NonNull TextViewCustomBold txtTaxAppliedData,
            @NonNull TextViewCustom txtTerms, @NonNull TextViewCustomBold txtTotalAmount,
            @NonNull TextViewCustomBold txtTotalAmountData,
            @NonNull TextViewCustom txtYouWillEarn, @NonNull TextViewCustom txtZaincash,
            @NonNull TextViewCustomBold txtloyaltypoint, @NonNull TextViewCustom valYouWillEarn,
            @NonNull View viewCOD, @NonNull View viewCard, @NonNull View viewCardClick,
            @NonNull View viewDeliveryAddress, @NonNull View viewDeliveryTime,
            @NonNull View viewEdtGeneralRequest, @NonNull View viewGeneralRequest,
            @NonNull View viewLoyalty, @NonNull View viewMobicash, @NonNull View viewPaypal,
            @NonNull View viewPromotionCode, @NonNull View viewRestaurantName,
            @NonNull View viewSpace, @NonNull View viewSpaceLinear2,
            @NonNull View viewSpaceMobicash, @NonNull View viewSpaceZaincash,
            @NonNull View viewStripe, @NonNull View viewZaincash) {
        // Each assignment runs once and every field is final, so after construction the binding
        // never changes which views it points to.
        this.rootView = rootView;
        this.btnActivate = btnActivate;
        this.btnPurchase = btnPurchase;
        this.btnSendOtp = btnSendOtp;
        this.btnValidateOtpAndPlaceOrder = btnValidateOtpAndPlaceOrder;
        this.chkPybypoints = chkPybypoints;
        this.chkTerms = chkTerms;
        this.edtCVV = edtCVV;
        this.edtCardHolderName = edtCardHolderName;
        this.edtCardNumber = edtCardNumber;
        this.edtExpiryMonth = edtExpiryMonth;
        this.edtExpiryYear = edtExpiryYear;
        this.edtOTP = edtOTP;
        this.edtPromotionCode = edtPromotionCode;
        // Stored as given, which may be null; this is the one assignment whose value bind did not
        // test.
        this.guideviecard = guideviecard;
        this.imgCardMaster = imgCardMaster;
        this.imgCardVisa = imgCardVisa;
        this.ivPaypal = ivPaypal;
        this.ivStripe = ivStripe;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.llAvailablebalance = llAvailablebalance;
        this.llMainLayout = llMainLayout;
        this.llYouwillearn = llYouwillearn;
        this.llcashequivalent = llcashequivalent;
        this.llpaybypoints = llpaybypoints;
        this.rbCard = rbCard;
        this.rbCashOnDelivery = rbCashOnDelivery;
        this.rbMobicash = rbMobicash;
        this.rbPaypal = rbPaypal;
        this.rbStripe = rbStripe;
        this.rbZaincash = rbZaincash;
        this.rvItems = rvItems;
        this.scrollView = scrollView;
        this.spinnerExpiryMonth = spinnerExpiryMonth;
        this.spinnerExpiryYear = spinnerExpiryYear;
        this.tvAvailablebalance = tvAvailablebalance;
        this.tvCashequievalent = tvCashequievalent;
        this.txtBranchLocation = txtBranchLocation;
        this.txtCashOnDelivery = txtCashOnDelivery;
        this.txtDeliveryAddress = txtDeliveryAddress;
        this.txtDeliveryAddressData = txtDeliveryAddressData;
        this.txtDeliveryCharges = txtDeliveryCharges;
        this.txtDeliveryFee = txtDeliveryFee;
        this.txtDeliveryFeeData = txtDeliveryFeeData;
        this.txtDeliveryTime = txtDeliveryTime;
        this.txtDeliveryTimeData = txtDeliveryTimeData;
        this.txtDiscount = txtDiscount;
        this.txtDiscountData = txtDiscountData;
        this.txtDiscountRewardpoint = txtDiscountRewardpoint;
        this.txtDiscountRewardpointData = txtDiscountRewardpointData;
        this.txtHeaderBranch = txtHeaderBranch;
        this.txtMobicash = txtMobicash;
        this.txtPaymentMethod = txtPaymentMethod;
        this.txtPaypal = txtPaypal;
        this.txtPromotionCode = txtPromotionCode;
        this.txtRestaurantName = txtRestaurantName;
        this.txtStripe = txtStripe;
        this.txtSubtotal = txtSubtotal;
        this.txtSubtotalData = txtSubtotalData;
        this.txtTaxApplied = txtTaxApplied;
        this.txtTaxAppliedData = txtTaxAppliedData;
        this.txtTerms = txtTerms;
        this.txtTotalAmount = txtTotalAmount;
        this.txtTotalAmountData = txtTotalAmountData;
        this.txtYouWillEarn = txtYouWillEarn;
        this.txtZaincash = txtZaincash;
        this.txtloyaltypoint = txtloyaltypoint;
        this.valYouWillEarn = valYouWillEarn;
        this.viewCOD = viewCOD;
        this.viewCard = viewCard;
        this.viewCardClick = viewCardClick;
        this.viewDeliveryAddress = viewDeliveryAddress;
        this.viewDeliveryTime = viewDeliveryTime;
        this.viewEdtGeneralRequest = viewEdtGeneralRequest;
        this.viewGeneralRequest = viewGeneralRequest;
        this.viewLoyalty = viewLoyalty;
        this.viewMobicash = viewMobicash;
        this.viewPaypal = viewPaypal;
        this.viewPromotionCode = viewPromotionCode;
        this.viewRestaurantName = viewRestaurantName;
        this.viewSpace = viewSpace;
        this.viewSpaceLinear2 = viewSpaceLinear2;
        this.viewSpaceMobicash = viewSpaceMobicash;
        this.viewSpaceZaincash = viewSpaceZaincash;
        this.viewStripe = viewStripe;
        this.viewZaincash = viewZaincash;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // No null check is needed here: rootView comes from bind's argument, which bind already
        // dereferenced for its lookups before reaching the constructor.
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment; with no parent, LayoutInflater ignores the
     * layout_ attributes on the layout's root element, so the root carries no resolved layout
     * parameters until something adds it to a parent.
     */
    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_purchase and binds it; when a parent is given, it supplies layout
     * parameters for the root even if attachToParent is false. Precondition: parent must be
     * non-null when attachToParent is true, because the root is then added with parent.addView.
     */
    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as the attach flag so that inflate returns the layout root itself rather
        // than the parent, which is the view bind needs; when attachment is wanted, it is done by
        // hand just below.
        View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
        if (attachToParent) {
            // addView without a params argument keeps the layout parameters the root already has,
            // and those were generated from this same parent during inflation.
            parent.addView(root);
        }
        // A missing required view surfaces from here as the exception thrown in bind, and by then
        // the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Resolves every id beneath rootView and builds the binding; the argument must be the root of
     * this layout and must be a ScrollView, or the final cast fails.
     */
    @NonNull
    public static FragmentPurchaseBinding bind(@NonNull View rootView) {
        // Every view except guideviecard is required; the first missing one is reported by name.
        int id;
        // The labelled block lets each failed lookup jump past the return to the error code after
        // it; id always holds the id of the lookup being tried, so after a break it names the view
        // that was absent.
        missingId: {
            // The order of lookups decides which view is reported when several are absent: with
            // both btnPurchase and rvItems missing, the break happens at btnPurchase, the message
            // names it, and rvItems is never looked up.
            id = R.id.btnActivate;
            // findViewById is generic, so its result is cast to the declared local type at this
            // assignment; a view of an incompatible class under this id throws ClassCastException
            // here instead of taking the break below.
            AppCompatButton btnActivate = rootView.findViewById(id);
            if (btnActivate == null) {
                break missingId;
            }

            id = R.id.btnPurchase;
            AppCompatButton btnPurchase = rootView.findViewById(id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btnSendOtp;
            AppCompatButton btnSendOtp = rootView.findViewById(id);
            if (btnSendOtp == null) {
                break missingId;
            }

            id = R.id.btnValidateOtpAndPlaceOrder;
            AppCompatButton btnValidateOtpAndPlaceOrder = rootView.findViewById(id);
            if (btnValidateOtpAndPlaceOrder == null) {
                break missingId;
            }

            id = R.id.chkPybypoints;
            CheckBox chkPybypoints = rootView.findViewById(id);
            if (chkPybypoints == null) {
                break missingId;
            }

            id = R.id.chkTerms;
            CheckBox chkTerms = rootView.findViewById(id);
            if (chkTerms == null) {
                break missingId;
            }

            id = R.id.edtCVV;
            EditTextCustom edtCVV = rootView.findViewById(id);
            if (edtCVV == null) {
                break missingId;
            }

            id = R.id.edtCardHolderName;
            EditTextCustom edtCardHolderName = rootView.findViewById(id);
            if (edtCardHolderName == null) {
                break missingId;
            }

            id = R.id.edtCardNumber;
            EditTextCustom edtCardNumber = rootView.findViewById(id);
            if (edtCardNumber == null) {
                break missingId;
            }

            id = R.id.edtExpiryMonth;
            // This lookup expects a RelativeLayout even though the id starts with edt; an edit
            // text under this id would fail the cast rather than count as missing.
            RelativeLayout edtExpiryMonth = rootView.findViewById(id);
            if (edtExpiryMonth == null) {
                break missingId;
            }

            id = R.id.edtExpiryYear;
            RelativeLayout edtExpiryYear = rootView.findViewById(id);
            if (edtExpiryYear == null) {
                break missingId;
            }

            id = R.id.edtOTP;
            EditTextCustom edtOTP = rootView.findViewById(id);
            if (edtOTP == null) {
                break missingId;
            }

            id = R.id.edtPromotionCode;
            EditTextCustom edtPromotionCode = rootView.findViewById(id);
            if (edtPromotionCode == null) {
                break missingId;
            }

            // id is still updated here even though no break follows; any later failed lookup
            // overwrites id before breaking, so guideviecard is never the name reported.
            id = R.id.guideviecard;
            // A null result is kept and passed to the constructor; nothing else in bind depends on
            // this view being present.
            View guideviecard = rootView.findViewById(id);

            // The required checks resume here; from this lookup on, each null again breaks to the
            // error path.
            id = R.id.imgCardMaster;
            AppCompatImageView imgCardMaster = rootView.findViewById(id);
            if (imgCardMaster == null) {
                break missingId;
            }

            id = R.id.imgCardVisa;
            AppCompatImageView imgCardVisa = rootView.findViewById(id);
            if (imgCardVisa == null) {
                break missingId;
            }

            id = R.id.ivPaypal;
            AppCompatImageView ivPaypal = rootView.findViewById(id);
            if (ivPaypal == null) {
                break missingId;
            }

            id = R.id.ivStripe;
            AppCompatImageView ivStripe = rootView.findViewById(id);
            if (ivStripe == null) {
                break missingId;
            }

            id = R.id.linear1;
            LinearLayout linear1 = rootView.findViewById(id);
            if (linear1 == null) {
                break missingId;
            }

            id = R.id.linear2;
            LinearLayout linear2 = rootView.findViewById(id);
            if (linear2 == null) {
                break missingId;
            }

            id = R.id.llAvailablebalance;
            LinearLayout llAvailablebalance = rootView.findViewById(id);
            if (llAvailablebalance == null) {
                break missingId;
            }

            id = R.id.llMainLayout;
            LinearLayout llMainLayout = rootView.findViewById(id);
            if (llMainLayout == null) {
                break missingId;
            }

            id = R.id.llYouwillearn;
            LinearLayout llYouwillearn = rootView.findViewById(id);
            if (llYouwillearn == null) {
                break missingId;
            }

            id = R.id.llcashequivalent;
            LinearLayout llcashequivalent = rootView.findViewById(id);
            if (llcashequivalent == null) {
                break missingId;
            }

            id = R.id.llpaybypoints;
            LinearLayout llpaybypoints = rootView.findViewById(id);
            if (llpaybypoints == null) {
                break missingId;
            }

            // Each radio button is checked on its own, so a layout that lacks only rbZaincash
            // still fails, and the message names rbZaincash.
            id = R.id.rbCard;
            AppCompatRadioButton rbCard = rootView.findViewById(id);
            if (rbCard == null) {
                break missingId;
            }

            id = R.id.rbCashOnDelivery;
            AppCompatRadioButton rbCashOnDelivery = rootView.findViewById(id);
            if (rbCashOnDelivery == null) {
                break missingId;
            }

            id = R.id.rbMobicash;
            AppCompatRadioButton rbMobicash = rootView.findViewById(id);
            if (rbMobicash == null) {
                break missingId;
            }

            id = R.id.rbPaypal;
            AppCompatRadioButton rbPaypal = rootView.findViewById(id);
            if (rbPaypal == null) {
                break missingId;
            }

            id = R.id.rbStripe;
            AppCompatRadioButton rbStripe = rootView.findViewById(id);
            if (rbStripe == null) {
                break missingId;
            }

            id = R.id.rbZaincash;
            AppCompatRadioButton rbZaincash = rootView.findViewById(id);
            if (rbZaincash == null) {
                break missingId;
            }

            id = R.id.rvItems;
            RecyclerView rvItems = rootView.findViewById(id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // Because findViewById also tests the view it is called on, this succeeds when the
            // root ScrollView itself has the scrollView id, even with no nested view of that id.
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spinnerExpiryMonth;
            Spinner spinnerExpiryMonth = rootView.findViewById(id);
            if (spinnerExpiryMonth == null) {
                break missingId;
            }

            id = R.id.spinnerExpiryYear;
            Spinner spinnerExpiryYear = rootView.findViewById(id);
            if (spinnerExpiryYear == null) {
                break missingId;
            }

            id = R.id.tvAvailablebalance;
            TextViewCustom tvAvailablebalance = rootView.findViewById(id);
            if (tvAvailablebalance == null) {
                break missingId;
            }

            id = R.id.tvCashequievalent;
            TextViewCustom tvCashequievalent = rootView.findViewById(id);
            if (tvCashequievalent == null) {
                break missingId;
            }

            id = R.id.txtBranchLocation;
            TextViewCustom txtBranchLocation = rootView.findViewById(id);
            if (txtBranchLocation == null) {
                break missingId;
            }

            id = R.id.txtCashOnDelivery;
            TextViewCustom txtCashOnDelivery = rootView.findViewById(id);
            if (txtCashOnDelivery == null) {
                break missingId;
            }

            id = R.id.txtDeliveryAddress;
            TextViewCustomBold txtDeliveryAddress = rootView.findViewById(id);
            if (txtDeliveryAddress == null) {
                break missingId;
            }

            // The Data partner is looked up as the plain class while its label just above was the
            // bold one; each lookup's type must match its own view in the layout.
            id = R.id.txtDeliveryAddressData;
            TextViewCustom txtDeliveryAddressData = rootView.findViewById(id);
            if (txtDeliveryAddressData == null) {
                break missingId;
            }

            id = R.id.txtDeliveryCharges;
            TextViewCustom txtDeliveryCharges = rootView.findViewById(id);
            if (txtDeliveryCharges == null) {
                break missingId;
            }

            id = R.id.txtDeliveryFee;
            TextViewCustomBold txtDeliveryFee = rootView.findViewById(id);
            if (txtDeliveryFee == null) {
                break missingId;
            }

            id = R.id.txtDeliveryFeeData;
            TextViewCustomBold txtDeliveryFeeData = rootView.findViewById(id);
            if (txtDeliveryFeeData == null) {
                break missingId;
            }

            id = R.id.txtDeliveryTime;
            TextViewCustomBold txtDeliveryTime = rootView.findViewById(id);
            if (txtDeliveryTime == null) {
                break missingId;
            }

            id = R.id.txtDeliveryTimeData;
            TextViewCustom txtDeliveryTimeData = rootView.findViewById(id);
            if (txtDeliveryTimeData == null) {
                break missingId;
            }

            id = R.id.txtDiscount;
            TextViewCustomBold txtDiscount = rootView.findViewById(id);
            if (txtDiscount == null) {
                break missingId;
            }

            id = R.id.txtDiscountData;
            TextViewCustomBold txtDiscountData = rootView.findViewById(id);
            if (txtDiscountData == null) {
                break missingId;
            }

            id = R.id.txtDiscountRewardpoint;
            TextViewCustomBold txtDiscountRewardpoint = rootView.findViewById(id);
            if (txtDiscountRewardpoint == null) {
                break missingId;
            }

            id = R.id.txtDiscountRewardpointData;
            TextViewCustomBold txtDiscountRewardpointData = rootView.findViewById(id);
            if (txtDiscountRewardpointData == null) {
                break missingId;
            }

            id = R.id.txtHeaderBranch;
            TextViewCustomBold txtHeaderBranch = rootView.findViewById(id);
            if (txtHeaderBranch == null) {
                break missingId;
            }

            id = R.id.txtMobicash;
            TextViewCustom txtMobicash = rootView.findViewById(id);
            if (txtMobicash == null) {
                break missingId;
            }

            id = R.id.txtPaymentMethod;
            TextViewCustomBold txtPaymentMethod = rootView.findViewById(id);
            if (txtPaymentMethod == null) {
                break missingId;
            }

            id = R.id.txtPaypal;
            TextViewCustom txtPaypal = rootView.findViewById(id);
            if (txtPaypal == null) {
                break missingId;
            }

            id = R.id.txtPromotionCode;
            TextViewCustomBold txtPromotionCode = rootView.findViewById(id);
            if (txtPromotionCode == null) {
                break missingId;
            }

            id = R.id.txtRestaurantName;
            TextViewCustomBold txtRestaurantName = rootView.findViewById(id);
            if (txtRestaurantName == null) {
                break missingId;
            }

            id = R.id.txtStripe;
            TextViewCustom txtStripe = rootView.findViewById(id);
            if (txtStripe == null) {
                break missingId;
            }

            id = R.id.txtSubtotal;
            TextViewCustomBold txtSubtotal = rootView.findViewById(id);
            if (txtSubtotal == null) {
                break missingId;
            }

            id = R.id.txtSubtotalData;
            TextViewCustomBold txtSubtotalData = rootView.findViewById(id);
            if (txtSubtotalData == null) {
                break missingId;
            }

            id = R.id.txtTaxApplied;
            TextViewCustomBold txtTaxApplied = rootView.findViewById(id);
            if (txtTaxApplied == null) {
                break missingId;
            }

            id = R.id.txtTaxAppliedData;
            TextViewCustomBold txtTaxAppliedData = rootView.findViewById(id);
            if (txtTaxAppliedData == null) {
                break missingId;
            }

            id = R.id.txtTerms;
            TextViewCustom txtTerms = rootView.findViewById(id);
            if (txtTerms == null) {
                break missingId;
            }

            id = R.id.txtTotalAmount;
            TextViewCustomBold txtTotalAmount = rootView.findViewById(id);
            if (txtTotalAmount == null) {
                break missingId;
            }

            id = R.id.txtTotalAmountData;
            TextViewCustomBold txtTotalAmountData = rootView.findViewById(id);
            if (txtTotalAmountData == null) {
                break missingId;
            }

            id = R.id.txtYouWillEarn;
            TextViewCustom txtYouWillEarn = rootView.findViewById(id);
            if (txtYouWillEarn == null) {
                break missingId;
            }

            id = R.id.txtZaincash;
            TextViewCustom txtZaincash = rootView.findViewById(id);
            if (txtZaincash == null) {
                break missingId;
            }

            id = R.id.txtloyaltypoint;
            TextViewCustomBold txtloyaltypoint = rootView.findViewById(id);
            if (txtloyaltypoint == null) {
                break missingId;
            }

            id = R.id.valYouWillEarn;
            TextViewCustom valYouWillEarn = rootView.findViewById(id);
            if (valYouWillEarn == null) {
                break missingId;
            }

            // From here on the locals are plain View, so only presence is tested, and any widget
            // class under these ids passes.
            id = R.id.viewCOD;
            View viewCOD = rootView.findViewById(id);
            if (viewCOD == null) {
                break missingId;
            }

            id = R.id.viewCard;
            View viewCard = rootView.findViewById(id);
            if (viewCard == null) {
                break missingId;
            }

            id = R.id.viewCardClick;
            View viewCardClick = rootView.findViewById(id);
            if (viewCardClick == null) {
                break missingId;
            }

            id = R.id.viewDeliveryAddress;
            View viewDeliveryAddress = rootView.findViewById(id);
            if (viewDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.viewDeliveryTime;
            View viewDeliveryTime = rootView.findViewById(id);
            if (viewDeliveryTime == null) {
                break missingId;
            }

            id = R.id.viewEdtGeneralRequest;
            View viewEdtGeneralRequest = rootView.findViewById(id);
            if (viewEdtGeneralRequest == null) {
                break missingId;
            }

            id = R.id.viewGeneralRequest;
            View viewGeneralRequest = rootView.findViewById(id);
            if (viewGeneralRequest == null) {
                break missingId;
            }

            id = R.id.viewLoyalty;
            View viewLoyalty = rootView.findViewById(id);
            if (viewLoyalty == null) {
                break missingId;
            }

            id = R.id.viewMobicash;
            View viewMobicash = rootView.findViewById(id);
            if (viewMobicash == null) {
                break missingId;
            }

            id = R.id.viewPaypal;
            View viewPaypal = rootView.findViewById(id);
            if (viewPaypal == null) {
                break missingId;
            }

            id = R.id.viewPromotionCode;
            View viewPromotionCode = rootView.findViewById(id);
            if (viewPromotionCode == null) {
                break missingId;
            }

            id = R.id.viewRestaurantName;
            View viewRestaurantName = rootView.findViewById(id);
            if (viewRestaurantName == null) {
                break missingId;
            }

            id = R.id.viewSpace;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            id = R.id.viewSpaceLinear2;
            View viewSpaceLinear2 = rootView.findViewById(id);
            if (viewSpaceLinear2 == null) {
                break missingId;
            }

            id = R.id.viewSpaceMobicash;
            View viewSpaceMobicash = rootView.findViewById(id);
            if (viewSpaceMobicash == null) {
                break missingId;
            }

            id = R.id.viewSpaceZaincash;
            View viewSpaceZaincash = rootView.findViewById(id);
            if (viewSpaceZaincash == null) {
                break missingId;
            }

            id = R.id.viewStripe;
            View viewStripe = rootView.findViewById(id);
            if (viewStripe == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every required id was
            // found, since any earlier null would have left the block.
            id = R.id.viewZaincash;
            View viewZaincash = rootView.findViewById(id);
            if (viewZaincash == null) {
                break missingId;
            }

            // The cast to ScrollView runs only after all lookups pass, so a wrong root type with
            // every id present throws ClassCastException here, while a wrong root that also lacks
            // an id reports the missing id first.
            return new FragmentPurchaseBinding((ScrollView) rootView, btnActivate, btnPurchase,
                    btnSendOtp, btnValidateOtpAndPlaceOrder, chkPybypoints, chkTerms, edtCVV,
                    edtCardHolderName, edtCardNumber, edtExpiryMonth, edtExpiryYear, edtOTP,
                    edtPromotionCode, guideviecard, imgCardMaster, imgCardVisa, ivPaypal, ivStripe,
                    linear1, linear2, llAvailablebalance, llMainLayout, llYouwillearn,
                    llcashequivalent, llpaybypoints, rbCard, rbCashOnDelivery, rbMobicash, rbPaypal,
                    rbStripe, rbZaincash, rvItems, scrollView, spinnerExpiryMonth, spinnerExpiryYear,
                    tvAvailablebalance, tvCashequievalent, txtBranchLocation, txtCashOnDelivery,
                    txtDeliveryAddress, txtDeliveryAddressData, txtDeliveryCharges, txtDeliveryFee,
                    txtDeliveryFeeData, txtDeliveryTime, txtDeliveryTimeData, txtDiscount,
                    txtDiscountData, txtDiscountRewardpoint, txtDiscountRewardpointData,
                    txtHeaderBranch, txtMobicash, txtPaymentMethod, txtPaypal, txtPromotionCode,
                    txtRestaurantName, txtStripe, txtSubtotal, txtSubtotalData, txtTaxApplied,
                    txtTaxAppliedData, txtTerms, txtTotalAmount, txtTotalAmountData,
                    txtYouWillEarn, txtZaincash, txtloyaltypoint, valYouWillEarn, viewCOD, viewCard,
                    viewCardClick, viewDeliveryAddress, viewDeliveryTime, viewEdtGeneralRequest,
                    viewGeneralRequest, viewLoyalty, viewMobicash, viewPaypal, viewPromotionCode,
                    viewRestaurantName, viewSpace, viewSpaceLinear2, viewSpaceMobicash,
                    viewSpaceZaincash, viewStripe, viewZaincash);
        }
        // This is reached only through a break, so id is the id of the failed lookup;
        // getResourceEntryName turns it back into its resource name, so a missing btnSendOtp
        // yields a message ending in btnSendOtp.
        String missingId = rootView.getResources().getResourceEntryName(id);
        // The name is appended with concat, and neither inflate method catches this, so callers
        // that go through inflate see the same NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
