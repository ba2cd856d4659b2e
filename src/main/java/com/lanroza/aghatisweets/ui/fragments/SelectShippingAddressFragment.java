/*
 * Lists the customer's saved shipping addresses and lets the user pick, edit, delete or add one.
 * onCreateView builds the views and an adapter over the shared shippingAddress list, then
 * getCustomerInfo fetches the profile and replaces that list. It also reconciles the delivery
 * position and street text stored in PrefManager. Row taps come back through onItemClick: delete
 * calls the delete API, which updates the list and the stored position and then fetches again,
 * while choosing an address posts an EventBus event and goes back.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.EventBusData;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectShippingAddressFragment extends Fragment implements ShippingAddressAdapter.OnItemClick, View.OnClickListener {

    private RecyclerView rvShippingAddress;
    private ShippingAddressAdapter shippingAddressAdapter;
    private TextViewCustom txtAddNewAddress, txtNoAddressFound;
    private AppCompatImageView imgRightArrow;
    private LinearLayoutCompat linBottom;
    /**
     * Shared with the adapter but replaced wholesale by getCustomerInfo, so every change is handed
     * to the adapter again through setData.
     */
    private List<ReqAddress> shippingAddress = new ArrayList<>();
    private MyApplication myApp;
    /**
     * Static, so it outlives this fragment instance; it is written only when the user taps the
     * deliver button on a row.
     */
    public static int selectedAddressPosition = 0;
    /**
     * Copy of the stored delivery position, taken on each profile response; -1 there means no
     * address is selected.
     */
    private int selectedItem = -1;

    @Override
    public void onStart() {
        // Runs on every start, so MainActivity's top-fragment tag is restored when returning from
        // the address form.
        super.onStart();
        ((MainActivity) getActivity()).setCurrentTopFragment("select_shipping_address_fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_shipping_address, container, false);
        initView(view);
        return view;
    }

    /**
     * initialize view
     */
    private void initView(View view) {
        rvShippingAddress = view.findViewById(R.id.rvShippingAddress);
        txtAddNewAddress = view.findViewById(R.id.txtAddNewAddress);
        imgRightArrow = view.findViewById(R.id.imgRightArrow);
        linBottom = view.findViewById(R.id.linBottom);
        txtNoAddressFound = view.findViewById(R.id.txtNoAddressFound);

        myApp = (MyApplication)(getActivity().getApplicationContext());
        txtAddNewAddress.setOnClickListener(this);
        imgRightArrow.setOnClickListener(this);
        linBottom.setOnClickListener(this);
        // Stays hidden until a profile response brings at least one address.
        rvShippingAddress.setVisibility(View.GONE);
        Utility.hideKeyboard(getActivity());

        initRecyclerView();
        getCustomerInfo();

        // Uses contains, so any stored language value that includes the Arabic code gets the
        // left-pointing arrow.
        if (new PrefManager().getAppLanguage(getActivity()).contains(Constants.AR)) {
            imgRightArrow.setImageResource(R.mipmap.ic_left_arrow);
            imgRightArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else {
            imgRightArrow.setImageResource(R.mipmap.ic_right_arrow);
            imgRightArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * initialize recycler view
     */
    private void initRecyclerView() {
        // The adapter starts with the empty initial list; later lists only reach it through
        // setData.
        shippingAddressAdapter = new ShippingAddressAdapter(shippingAddress, this);
        rvShippingAddress.setItemAnimator(new DefaultItemAnimator());
        rvShippingAddress.setAdapter(shippingAddressAdapter);
    }

    /**
     * call Remove address api
     *
     * @param addressID customer address ID
     * @param position  position of deleted item
     */
    private void callDeleteAddressApi(int addressID, int position) {
        Log.d(">>>>>>>>", "callDeleteAddressApi: ");
        Utility.showProgress(getContext());
        // The delete call is built with the admin token, while the profile fetch below uses the
        // user token.
        Call<Boolean> call = ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                .callDeleteAddressApi(new PrefManager().getAppLanguage(getActivity()), addressID);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Utility.cancelProgress();
                // Only status 200 is handled; any other code just dismisses the progress dialog
                // and leaves the list unchanged.
                if (response.code() == 200) {
                    shippingAddress.remove(position);
                    // Keeps the stored selection on the same address: with stored position 3 and
                    // position 1 deleted, it becomes 2. A stored position equal to the deleted one
                    // was already reset to -1 in onItemClick.
                    int storedPosition = new PrefManager().getDeliveryAddressPosition(getContext());
                    if (storedPosition > position) {
                        new PrefManager().setDeliveryAddressPosition(getContext(), storedPosition - 1);
                    }
                    shippingAddressAdapter.setData(shippingAddress, getContext());
                    if (shippingAddress == null || shippingAddress.isEmpty()) {
                        txtNoAddressFound.setVisibility(View.VISIBLE);
                    }else {
                        txtNoAddressFound.setVisibility(View.GONE);
                    }
                    // Reloads from the server so the list and the stored selection match the
                    // server's data after the removal.
                    getCustomerInfo();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Utility.cancelProgress();
                Utility.alertDialog(getActivity(), t.getMessage(), false);
                Log.e("ERROR", " exception response" + t.getMessage());
            }
        });
    }

    /**
     * Get Customer Info
     */
    private void getCustomerInfo() {
        Utility.showProgress(getContext());

        Call<ProfileInfo> responseBodyCall = ApiClient.createService(ApiInterface.class, myApp.getUserToken())
                .GetCustomerInfo(new PrefManager().getAppLanguage(getActivity()));

        responseBodyCall.enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                Utility.cancelProgress();
                ProfileInfo profileInfo = response.body();
                // Read before the list is replaced, so it reflects the selection saved from
                // earlier taps or deletions.
                selectedItem = new PrefManager().getDeliveryAddressPosition(getActivity());

                if (profileInfo != null) {
                    new PrefManager().setProfileInfo(getActivity(), profileInfo);
                }

                // A null body or an empty address list leaves the RecyclerView as it was and shows
                // only the empty-state text.
                if (profileInfo != null && profileInfo.getAddresses() != null && !profileInfo.getAddresses().isEmpty()) {
                    shippingAddress = profileInfo.getAddresses();

                    if (shippingAddress.size() > 0) {
                        // Position 0 is saved first as a default; each branch below then
                        // overwrites it.
                        setAddressForDelivery(0);
                        // After a new address is saved, the last entry is selected; the flag is
                        // cleared so this happens only once.
                        if (EnterNewAddressDeliveryFragment.isNew){
                            EnterNewAddressDeliveryFragment.isNew = false;
                            int selectedPosition = 0;
                            if (shippingAddress.size() > 0) selectedPosition = shippingAddress.size() - 1;
                            setAddressForDelivery(selectedPosition);
                        }else if (selectedItem >= 0 && selectedItem < shippingAddress.size()) {
                            setAddressForDelivery(selectedItem);
                        }else {
                            // An out-of-range position, such as -1 or 5 with 3 addresses, is
                            // written back and the street text is emptied, undoing the default of
                            // 0 saved above.
                            new PrefManager().setDeliveryAddressPosition(getContext(), selectedItem);
                            new PrefManager().setDeliveryAddress(getContext(), "");
                        }
                    }
                    rvShippingAddress.setVisibility(View.VISIBLE);
                    shippingAddressAdapter.setData(shippingAddress, getContext());
                    txtNoAddressFound.setVisibility(View.GONE);
                } else {
                    txtNoAddressFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Utility.cancelProgress();
                Log.e("ERROR", " exception response" + t.getMessage());
                rvShippingAddress.setVisibility(View.GONE);
                Utility.alertDialog(getActivity(), t.getMessage(), false);
                txtNoAddressFound.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shipping address click listener for edit, delete and deliver to this address
     */
    @Override
    public void onItemClick(View view, int position) {

        // Any tap except delete first makes that row the delivery address, so editing also selects
        // it.
        if (view.getId() != R.id.btnDelete) {
            setAddressForDelivery(position);
        }
        switch (view.getId()) {
            case R.id.btnEdit:
                EnterNewAddressDeliveryFragment transaction = new EnterNewAddressDeliveryFragment();
                if (shippingAddress != null && !shippingAddress.isEmpty()) {
                    transaction.setAddress(shippingAddress.get(position));
                }
                new FragmentHelper().fragmentReplacer(getActivity(), transaction, "enter_new_address");
                break;
            case R.id.btnDelete:
                if (shippingAddress != null && !shippingAddress.isEmpty()) {
                    // Deleting the selected address clears the stored selection before the request
                    // is sent, so a failed delete still leaves nothing selected.
                    if (new PrefManager().getDeliveryAddressPosition(getContext()) >= 0 && position == new PrefManager().getDeliveryAddressPosition(getContext())){
                        new PrefManager().setDeliveryAddressPosition(getContext(), -1);
                        new PrefManager().setDeliveryAddress(getContext(), "");
                    }
                    callDeleteAddressApi(shippingAddress.get(position).getId(), position);
                }
                break;
            case R.id.btnDeliverToThisAddress:
                // The position goes both to the static field and into the event; the adapter's
                // static flag is set before the event is posted and the fragment pops itself.
                selectedAddressPosition = position;

                EventBusData obj = new EventBusData();
                ShippingAddressAdapter.rbShippingAddressisChecked = "selected";

                obj.setIsFromSelctShippingAddress("isFromSelctShippingAddress");
                obj.setSelectedShippingAddressPosition(position);

                EventBus.getDefault().post(obj);
                Log.e("ADDRESS", "setupeventbus" + selectedAddressPosition + "eventbus" + obj);
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Builds the street text of the selected address and saves its position to Shared pref
     * @param position selected Address position
     */
    private void setAddressForDelivery(int position){
        // Joins the street lines with single spaces, e.g. ["12 Main St", "Apt 4"] gives "12 Main
        // St Apt 4". A null or empty street list saves an empty string, but the position is still
        // stored. The position must be a valid index into shippingAddress.
        StringBuilder addressMsg = new StringBuilder();
        if (shippingAddress.get(position).getStreet() != null && !shippingAddress.get(position).getStreet().isEmpty()) {
            for (int i = 0; i < shippingAddress.get(position).getStreet().size(); i++) {
                if (i == 0) {
                    addressMsg.append(shippingAddress.get(position).getStreet().get(i));
                }else {
                    addressMsg.append(" ").append(shippingAddress.get(position).getStreet().get(i));
                }
            }
        }
        String address = "" + addressMsg;
        new PrefManager().setDeliveryAddress(getContext(), address);

        new PrefManager().setDeliveryAddressPosition(getContext(), position); // set select address Position
    }

    @Override
    public void onClick(View view) {
        // All three controls open an empty new-address form; setIsFrom(false) is the only setup it
        // gets, with no address passed as in the edit case.
        switch (view.getId()) {
            case R.id.imgRightArrow:
            case R.id.linBottom:
            case R.id.txtAddNewAddress:
                EnterNewAddressDeliveryFragment transaction = new EnterNewAddressDeliveryFragment();
                transaction.setIsFrom(false);
                new FragmentHelper().fragmentReplacer(getActivity(), transaction, "enter_new_address");
                break;
        }
    }
}
