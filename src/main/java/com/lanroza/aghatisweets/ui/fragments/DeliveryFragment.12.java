package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import java.util.Objects;

/**
 * Shows the delivery, pickup and dine-in choices and keeps the shown charge and total in step with
 * the chosen option.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

    String initiallyTotalPrice;
    private AppCompatEditText edtDate;
    private EditTextCustom spinnerHint;
    private TextViewCustom txtDeliveryChargeValue, txtTotalValue;
    private CustomMapView mapView;
    View viewShareYourLocationBg;
    /**
     * pickup is static, so the last choice stays visible to other code and to later instances of
     * this fragment.
     */
    public static boolean pickup ;
    public static int count_next;
    MyApplication mApp;
    Activity activity;
    RecyclerView spinnerArea;
    private TextViewCustom txtDeliveryAddress;
    private boolean isOrderCanBePlaced;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewDinein: {
                spinnerArea.setVisibility(View.GONE);
                pickup = false;
                txtDeliveryChargeValue.setText("--");
                Bundle data = new Bundle();
                // WhichOption is 1 for dine-in and 0 for the pickup and branch paths. Only the
                // branch paths also set the Branch flag.
                data.putInt("WhichOption", 1);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DINE_IN);
                isOrderCanBePlaced = false;

                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }
                // Every screen switch here uses the same "delivery_fragment" tag.
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data, "delivery_fragment");
                break;
            }
            case R.id.edtDate: {
                openDatePickerDialog();

                break;
            }
            case R.id.edtTime: {
                // A time can only be picked after a date. requireNonNull throws if the field
                // returns a null Editable.
                if (Utility.isStringNull(Objects.requireNonNull(edtDate.getText()).toString().trim()))
                    Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                else {
                    openTimePickerDialog();
                }
                break;
            }
            case R.id.txtShareYourLocation:
            case R.id.imgRightArrow: {
                onRightArrowClick();
                break;
            }
            case R.id.txtDeliverTo: {
                onRightArrowClick();
                break;
            }
            case R.id.imgArraowBranch: {
                Bundle data = new Bundle();
                data.putInt("WhichOption", 0);
                data.putBoolean("Branch", true);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data, "delivery_fragment");

                break;
            }
            case R.id.rbPickUp:
            case R.id.viewPickUp:
            case R.id.txtPickUp: {
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(initiallyTotalPrice);
                spinnerHint.setText("");
                mapView.setVisibility(View.GONE);
                pickup = true;
                txtDeliveryChargeValue.setText("--");
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
                isOrderCanBePlaced = false;
                // The location background strip is stretched to full width. Its height comes from
                // a dimension that depends on whether the device is a tablet.
                ViewGroup.LayoutParams layoutParams = viewShareYourLocationBg.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (Utility.isTablet(activity)) {
                    layoutParams.height = (int) activity.getResources().getDimension(R.dimen._28sdp);
                } else {
                    layoutParams.height = (int) activity.getResources().getDimension(R.dimen._40sdp);
                }

                viewShareYourLocationBg.setLayoutParams(layoutParams);
                spinnerArea.setVisibility(View.GONE);
                if (mapView.getVisibility() == View.VISIBLE)
                    mapView.setVisibility(View.GONE);
                Bundle data1 = new Bundle();
                data1.putInt("WhichOption", 0);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data1, "delivery_fragment");
                break;
            }
            case R.id.txtBranch: {
                Bundle data = new Bundle();
                data.putInt("WhichOption", 0);
                data.putBoolean("Branch", true);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data, "delivery_fragment");

                break;
            }
            case R.id.imgRightArrowMap: {
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(initiallyTotalPrice);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                // The request is started on the host activity, so the 3001 result arrives in the
                // activity's onActivityResult and not in this fragment.
                activity.startActivityForResult(intent, 3001);
                break;
            }
            case R.id.spinnerHint: {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                activity.startActivityForResult(intent, 3001);
                break;
            }
            case R.id.rbDeliverTo: {
                onRightArrowClick();
                break;
            }
            case R.id.viewBelowShareLocationBg: {
                spinnerArea.setVisibility(View.GONE);
                pickup = false;
                txtDeliveryChargeValue.setText("--");
                // Unlike the pickup and map branches, this one rebuilds the total from the stored
                // grand price instead of reusing initiallyTotalPrice.
                txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));
                txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                isOrderCanBePlaced = false;
                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);

                }
                onDeliverToClick();
                break;
            }
            case R.id.btnPlaceOrder: {
                // The delivery charge text doubles as the order gate. Every option switch resets
                // it to "--", so an order can only go ahead once something has written a real
                // charge over it.
                if (!txtDeliveryChargeValue.getText().toString().equalsIgnoreCase("--")) {
                    // count_next is static, so this guard is shared by every instance. Nothing in
                    // this class resets it, so callTermsApi runs at most once until it is cleared
                    // somewhere else.
                    if (count_next == 0) {
                        callTermsApi();
                        count_next++;
                    }
                } else {
                    Toast.makeText(mApp, getString(R.string.no_address_found), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Location text updates are received but ignored.
     */
    @Override
    public void setLocationText(String text) {
    }
}
