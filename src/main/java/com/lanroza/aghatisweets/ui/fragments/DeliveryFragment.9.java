package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {
	Activity activity;
	/**
	 * These are static, so they outlive this fragment. The code here only ever sets them to true.
	 */
	public static boolean isCOD, isVisa, isMaster, isStripe;
	ArrayList<Object> clsRegionList;
	public static String countryCode = "";
	private MyApplication myApp;
	private TextViewCustomBold txtDeliveryLocation;
	private TextViewCustom txtDeliveryAddress, txtDeliveryChargeValue, txtTotalValue;
	private AppCompatRadioButton rbPickUp, rbDeliverTo, rbShareYourLocation,rbDinein;
	private EditTextCustom spinnerHint;
	private Double lat, lng;
	String lastname, firstname;
	private String preparationTime, restaurantName;
	private ScrollView scrollView;
	private CustomMapView mapView;
	private AppCompatEditText edtDate, edtTime;
	private TextViewCustom  valBranch;
	private WorkingHoursResponse workingHoursResponse;
	private boolean isRegionAvailable;
	private boolean isOrderCanBePlaced;

	String timenew1;
	String initiallyTotalPrice;

	/**
	 * Fetches shipping totals for the chosen location. A 200 response marks the region available
	 * and the order placeable. Any other code clears both flags, so checkValidationForPlacingOrder
	 * then refuses the order.
	 */
	private void callGetShippingInformation(float[] distance, int i) {
		Utility.showProgress(activity);
		Call<ShippingInformationResponse> callGetShippingInformation = ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callGetShippingInformation(shippingInfoRequest(distance, i), new PrefManager().getAppLanguage(activity));
		callGetShippingInformation.enqueue(new Callback<ShippingInformationResponse>() {
			@Override
			public void onResponse(Call<ShippingInformationResponse> call, retrofit2.Response<ShippingInformationResponse> response) {
				Log.d("TAG", "onResponse: " + call.toString());
				// The response can arrive after the fragment has lost its activity. In that case
				// the flags and views are left untouched.
				if (response.code() == 200 && activity != null) {
					isRegionAvailable = true;
					isOrderCanBePlaced = true;
					ShippingInformationResponse shippingInformationResponse = response.body();
					if (getContext() != null) {
						// The whole response is cached before any field is checked, so a body with
						// an empty shipping amount is still stored.
						new PrefManager().setShippingInfoResponse(activity, shippingInformationResponse);
					}
					if (shippingInformationResponse != null && shippingInformationResponse.getTotals().getShippingAmount() != null) {
						if (!shippingInformationResponse.getTotals().getShippingAmount().isEmpty()) {


							if (!(shippingInformationResponse.getTotals().getBaseCurrencyCode() == null || shippingInformationResponse.getTotals().getBaseCurrencyCode().isEmpty())) {
								if (!(String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()) == null || String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()).length() == 0)) {
									// The label is compared with the localized no-address text.
									// While that text shows, the charge stays "--" even when the
									// server sent an amount.
									if (txtDeliveryAddress.getText().toString().contentEquals(getString(R.string.no_address_found))) {
										txtDeliveryChargeValue.setText("--");
									} else {
										txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()), activity));
									}
								} else {
									txtDeliveryChargeValue.setText("--");
									ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
									txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));
								}
								// This runs after either branch above, so the base grand total
								// from the response is the total that stays shown.
								txtTotalValue.setText(MyHelper.PriceFormatter(shippingInformationResponse.getTotals().getBaseGrandTotal(), activity));
                                // Payment codes are matched ignoring case. Codes not listed here
                                // are ignored.
                                for (int i = 0; i <shippingInformationResponse.getPaymentMethods().size(); i++ ) {
													if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
														isCOD = true;
													} else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
														isVisa = true;
													} else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
														isMaster = true;
													} else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("stripemobile")) {
														isStripe = true;
													}
												}
                            }
						}
					}
				} else {
					isOrderCanBePlaced = false;
					isRegionAvailable = false;
					if (response.message() != null && !response.message().isEmpty()) {
						String errorMessage = activity.getString(R.string.unable_to_recognize_your_delivery_address);
						Utility.displayMessage(activity, errorMessage);
					}
				}
				// The progress indicator is dismissed on every response path, including non-200.
				Utility.cancelProgress();
			}

			@Override
			public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
				Utility.cancelProgress();
				Log.d("GetShippingInformation", "onFailure: ");
				if (activity != null) {
					Utility.alertDialog(activity, t.getMessage(), false);
				}
			}
		});
	}

	/**
	 * Date and time are checked only while CartFragment.isDeliveryTimeVisible is set. Otherwise
	 * this always returns true.
	 */
	private Boolean checkValidation() {
		if (CartFragment.isDeliveryTimeVisible) {
			if (Utility.isStringNull(edtDate.getText().toString().trim())) {
				Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
				return false;
			}
			if (Utility.isStringNull(edtTime.getText().toString().trim())) {
				Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
				return false;
			}
		}
		return true;
	}

	/**
	 * Date and time are required here even when CartFragment.isDeliveryTimeVisible is false. At
	 * least one delivery option must also be checked, and the last shipping call must have
	 * succeeded. The order of the checks decides which message the user sees first.
	 */
	private Boolean checkValidationForPlacingOrder() {
		if (Utility.isStringNull(edtDate.getText().toString().trim())) {
			Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
			return false;
		}
		if (Utility.isStringNull(edtTime.getText().toString().trim())) {
			Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
			return false;
		}

		if (!rbShareYourLocation.isChecked() && !rbDeliverTo.isChecked() && !rbPickUp.isChecked()&& !rbDinein.isChecked()) {
			Utility.displayMessage(activity, activity.getString(R.string.please_select_location));
			return false;
		}
		if (!isRegionAvailable) {
			Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
			return false;
		}
		if (!isOrderCanBePlaced) {
			Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
			return false;
		}
		return true;
	}

	/**
	 * The terms come from the cached one-slot response. When they are null, nothing happens and no
	 * message is shown.
	 */
	private void callTermsApi() {
		TermsAndConditionResponse termsAndConditionResponse = new PrefManager().getOneSlotResponse(activity).getTerms();
		if (termsAndConditionResponse != null) {
			onPlaceOrderClick(termsAndConditionResponse);
		}
	}

	/**
	 * The stored option follows this priority when more than one radio is checked: share location,
	 * then deliver to, then pickup, then dine-in.
	 */
	private void onPlaceOrderClick(TermsAndConditionResponse termsAndConditionResponse) {
		if (checkValidationForPlacingOrder()) {
			if (rbShareYourLocation.isChecked()) {
				new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
			} else if (rbDeliverTo.isChecked()) {
				new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
			} else if (rbPickUp.isChecked()) {
				new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
			} else if (rbDinein.isChecked()) {
				new PrefManager().setSelectedOptionForDelivery(activity, Constants.DINE_IN);
			} else {
				new PrefManager().setSelectedOptionForDelivery(activity, "");
			}
			Bundle bundle = new Bundle();
			bundle.putString(Constants.DELIVERY_ADDRESS_FOR_PURCHASE, txtDeliveryAddress.getText().toString().trim());
			bundle.putString("agreement_ids", termsAndConditionResponse.getAgreementIds());
			bundle.putString("checkbox_name", termsAndConditionResponse.getCheckboxName());
			bundle.putString("terms_url", termsAndConditionResponse.getTermsUrl());
			bundle.putString("branchAddress",valBranch.getText().toString());
			bundle.putString(Constants.DELIVERY_DATE_FOR_PURCHASE, Objects.requireNonNull(edtDate.getText()).toString().trim());
			bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE, Objects.requireNonNull(edtTime.getText()).toString().trim());
			// An empty timenew1 falls back to the time field and is saved back into the field, so
			// later calls reuse that value.
			if(timenew1.equalsIgnoreCase("")){
				timenew1=Objects.requireNonNull(edtTime.getText()).toString().trim();
				bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
			}else{
				bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
			}

			// If lat or lng was never set, String.valueOf writes the text "null" into the bundle.
			bundle.putString("mapLatitude", String.valueOf(lat));
			bundle.putString("mapLongitude", String.valueOf(lng));
			bundle.putString("firstName", firstname);
			bundle.putString("lastName", lastname);
			bundle.putString("preparationTime", preparationTime);
			bundle.putString(Constants.DELIVERY_RESTAURANT_NAME_FOR_PURCHASE, restaurantName);
			// isBooking is copied only when arguments exist, and it defaults to true when the key
			// is absent.
			if (getArguments() != null) {
				bundle.putBoolean("isBooking", getArguments().getBoolean("isBooking", true));
			}
			WebviewPaymentFragmnent.isfromwebview=2;
			new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PurchaseFragment(), bundle, "purchase_fragment");
		}
	}

	/**
	 * The pickup radio is checked only when PickupAdapter.address is non-empty, but its drawable
	 * is set to selected either way. The saved delivery address is cleared before the estimate is
	 * requested again.
	 */
	private void onPickUpClick() {
		new PrefManager().setDeliveryAddress(activity, "");
		if(PickupAdapter.address!=null&&!PickupAdapter.address.equalsIgnoreCase("")) {
			rbPickUp.setChecked(true);
		}else {
			rbPickUp.setChecked(false);
		}
		rbDinein.setChecked(false);
		rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
		rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
		rbDeliverTo.setChecked(false);
		rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
		rbShareYourLocation.setChecked(false);
		rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
		if(PickupAdapter.address!=null&&!PickupAdapter.address.equalsIgnoreCase("")) {

			txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address).concat(PickupAdapter.address));
		}else {
			txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
		}
		callGetEstimateShippingInformation(null, "", "", true, 0);
	}

	private void onDeliverToClick() {

		if (onDeliverToClickValidation()) {
			setAddressOnClickOfDeliverToView();
		}
	}

	private void callget_oneshotapi() {
		Log.d("okhttp", "oneshot: oneshot api calling");

		// Locale.ENGLISH keeps the digits in today's dd/MM/yyyy date ASCII whatever the device
		// locale is.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

		String date = sdf.format(new Date());
		Call<OneShotModel> call = RetrofitClient.getInstance("https://oneshot-api.example/").getMyApi().callget_oneshotapi(
						Constants.APP_JSON,
						"Bearer YOUR_ONESHOT_API_TOKEN",
						new PrefManager().getAppLanguage(getActivity()), date);
		call.request().url();
		call.enqueue(new Callback<OneShotModel>() {
			@Override
			public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
				Log.d("onResponse", response.code()+" "+ response.body());
				Log.d("onResponseoneshot", "onResponseoneshot" + response);
				Log.d("okhttp", "oneshot: response"+ response.body());

                if (response.code() == 200) {
                    if(response.body()!=null){
                    if(response.body().getCountryphone_data()!=null){
                    if (response.code() == 200) {
                        // The list is saved and then read back from preferences. Only the first
                        // country whose id matches countryCode, ignoring case, is used.
                        new PrefManager().setCountryListResponse(getActivity(), (ArrayList<ClsCountry>) response.body().getCountryphone_data());
                        ArrayList<ClsCountry> countryList = new PrefManager().getCountryListResponse(getActivity());
                        ClsCountry data = null;
                        for (int i = 0; i < countryList.size(); i++) {
                            if (countryList.get(i).getId().equalsIgnoreCase(countryCode)) {
                                data = countryList.get(i);
                                Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + data);
                                break;
                            }
                        }
                        if (data != null) {
                            if (data.getAvailableRegions() != null) {
                                if (!data.getAvailableRegions().isEmpty()) {
                                    for (ClsCountry.AvailableRegionsEntity s : data.getAvailableRegions()) {
                                        // Regions named by the REGION constants are left out.
                                        // REGION_1 and REGION_2 are compared with equals on the
                                        // lowercased name, so they match only if the constants are
                                        // lowercase. REGION_3 is compared ignoring case. Matches
                                        // are appended, and the list is not cleared here.
                                        if (!s.getName().toLowerCase().equals(Constants.REGION_1) && !s.getName().toLowerCase().equals(Constants.REGION_2) && !s.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                                            clsRegionList.add(s);
                                        }
                                    }
                                }
                            }
                        }
                    }}}
                }
			}

			@Override
			public void onFailure(Call<OneShotModel> call, Throwable t) {
				Log.d("onResponseoneshot", "onResponseoneshotfail");
			}
		});
	}

	/**
	 * Builds the label from the saved address position. The estimate is requested whenever the
	 * position is valid, even if the street list is empty. An out-of-range position shows the
	 * no-address text.
	 */
	private void setAddressOnClickOfDeliverToView() {
		if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()) {
			StringBuilder stringBuilder = new StringBuilder();
			int position = new PrefManager().getDeliveryAddressPosition(activity);
			if (position >= 0 && new PrefManager().getProfileInfo(activity).getAddresses().size() > position) {
				ArrayList<String> streetAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getStreet();
				if (streetAddress != null && streetAddress.size() > 0) {
					// Street lines are joined with single spaces, e.g. ["Street 5", "Bldg 2"]
					// becomes "Street 5 Bldg 2".
					for (int i = 0; i < streetAddress.size(); i++) {
						if (i == 0) {
							stringBuilder.append(streetAddress.get(i));
						} else {
							stringBuilder.append(" ");
							stringBuilder.append(streetAddress.get(i));
						}
					}
					// Null names become empty strings, so the label never contains "null".
					if(new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname()==null){
						lastname="";
					}else {
						lastname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname();
					}
					if(new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname()==null){
						firstname="";
					}
					else {
						firstname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname();
					}
					new PrefManager().setDeliveryAddress(activity, stringBuilder.toString());
					// Label format is "first last", a newline, then "street, region".
					txtDeliveryAddress.setText(firstname+" "+lastname+"\n"+stringBuilder + ", " + new PrefManager().getProfileInfo(activity).getAddresses().get(position).getRegion().getRegion());
				}
				callGetEstimateShippingInformation(null, "", "", true, 0);
			} else {
				txtDeliveryAddress.setText(getText(R.string.no_address_found));
			}
		} else {
			txtDeliveryAddress.setText(getText(R.string.no_address_found));
		}
	}

	/**
	 * Resets the charge to "--" and the total to initiallyTotalPrice before leaving, so stale
	 * estimates are not shown on return.
	 */
	private void onRightArrowClick() {
		spinnerHint.setText("");
		spinnerHint.setVisibility(View.GONE);
		txtDeliveryChargeValue.setText("--");
		txtTotalValue.setText(initiallyTotalPrice);
		mapView.setVisibility(View.GONE);
		new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
		// Because && binds tighter than ||, this reads as (has saved addresses) ||
		// !checkValidation(). With saved addresses, the address list opens only when validation
		// passes. Without any, the new-address screen opens only when validation passes; otherwise
		// nothing opens.
		if (new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() || !checkValidation()) {
			if (checkValidation()) {
				new FragmentHelper().fragmentReplacer(getActivity(), new SelectShippingAddressFragment(), "select_shipping_address_fragment");
			}
		} else {
			EnterNewAddressFragment enterNewAddressFragment= new EnterNewAddressFragment();
			enterNewAddressFragment.setIsFrom(true);
			new FragmentHelper().fragmentReplacer(getActivity(), enterNewAddressFragment, "enter_new_address");
		}
	}

	/**
	 * The hint becomes visible before validation runs. The map and the radio changes apply only
	 * when validation passes.
	 */
	private void onShareYourLocationClick() {
		new PrefManager().setDeliveryAddress(activity, "");
		spinnerHint.setVisibility(View.VISIBLE);
		if (checkValidation()) {
			mapView.setVisibility(View.VISIBLE);
			rbShareYourLocation.setChecked(true);
			rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
			rbDeliverTo.setChecked(false);
			rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
			rbPickUp.setChecked(false);
			rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
			new Handler().postDelayed(() -> scrollToView(scrollView, txtDeliveryLocation), 100);
			if (rbShareYourLocation.isChecked()) {
				// Only a strictly positive latitude and longitude are treated as a set location.
				// Zero or negative values skip the lookup.
				if (lat > 0 && lng > 0) {
					getAddress(lat, lng);
					refreshPosition(getReqAddress(), true);
					float[] distance = new float[1];
					// distance[0] receives the distance in metres from the shop to the chosen
					// point. The shop coordinates must parse as numbers.
					Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), lat, lng, distance);
					Log.d("TAG", "onMapClick: " + distance[0]);
					callGetGoogleAddress(lat + "," + lng, distance);
				}
			}
		}
	}
}
