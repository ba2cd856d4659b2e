/*
 * Lists the user's billing history in a RecyclerView and shows a no-data layout when the list is
 * empty or loading fails. The static orderListItem is a cache shared by every instance. When the
 * fragment becomes visible, through onResume or setMenuVisibility(true), it rebinds from the cache
 * if the cache has entries. Otherwise it fetches with the user token, and setRecyclerView refills
 * the cache. A REFRESH_HISTORY_DATA broadcast received while resumed forces a fresh fetch, and
 * onDestroy empties the cache. On creation the fragment may also open the past-order detail screen
 * when a notification is pending.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.BillingHistory;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.HistoryAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends Fragment {
    View view;
    private RelativeLayout relNoData;
    RecyclerView mRecyclerView;
    MyApplication myApp;
    /**
     * Static, so the cached list outlives any single fragment instance and is shared by all of
     * them.
     */
    public static ArrayList<BillingHistory> orderListItem = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the cache here means the next instance finds it empty and calls getHistory
        // instead of showing stale rows.
        orderListItem.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_billing_history, container, false);

        initObjects();
        Log.d("clickhere", "clickhere_onresume");
        return view;
    }

    private void initObjects() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_billing_history_recycler_view);
        relNoData = (RelativeLayout) view.findViewById(R.id.relNoData);
        // myApp must be set before getHistory runs, because getHistory reads the user token from
        // it.
        myApp = (MyApplication) getActivity().getApplicationContext();

        // The detail screen opens only when it is not already on top and a notification flag with
        // non-empty notification JSON is stored. The cast requires the host to be MainActivity.
        if (getActivity() != null && ((MainActivity) getActivity()).getCurrentTopFragment() != null) {
            if (!((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase(Constants.PAST_ORDER_DETAIL_FRAGMENT)) {
                if (new PrefManager().getIsFromNotification(getContext()) && new PrefManager().getNotificationJsonString(getContext()) != null && !new PrefManager().getNotificationJsonString(getContext()).isEmpty()) {
                    new FragmentHelper().fragmentReplacer(getActivity(), new PastOrderDetailFragment(), Constants.PAST_ORDER_DETAIL_FRAGMENT);
                }
            }
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // When the fragment becomes visible, it makes the same choice as onResume: rebind from a
        // non-empty cache, or fetch. Both paths can run for one appearance.
        if (visible) {
            // visible to user
            if (orderListItem != null && orderListItem.size() > 0) {
                setRecyclerViewCache(orderListItem);
            } else {
                getHistory();
            }
        }
    }

    /**
     * Shows a progress indicator and requests the history in the app language. A 200 response with
     * a body is bound through setRecyclerView. Any other code or a failure shows the no-data
     * layout. A 200 response with a null body only hides the progress.
     */
    public void getHistory() {
        Utility.showProgress(getContext());

        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ArrayList<BillingHistory>> call = apiService.GetHistory(new PrefManager().getAppLanguage(getContext()));
        call.enqueue(new Callback<ArrayList<BillingHistory>>() {
            @Override
            public void onResponse(Call<ArrayList<BillingHistory>> call, Response<ArrayList<BillingHistory>> response) {
                Log.d("getHistory", "" + response.code());
                Utility.cancelProgress();
                if (response.code() == 200) {
                    ArrayList<BillingHistory> orderListItem = response.body();
                    if (orderListItem != null) {
                        setRecyclerView(orderListItem);
                    }
                } else {
                    if (relNoData != null) {
                        relNoData.setVisibility(View.VISIBLE);
                    }

                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<BillingHistory>> call, Throwable t) {
                Utility.cancelProgress();
                Utility.alertDialog(getActivity(), t.getMessage(), false);
                if (relNoData != null) {
                    relNoData.setVisibility(View.VISIBLE);
                }

                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Refills the static cache from the response, then binds. The adapter receives the response
     * list itself, while the cache holds its own list of the same elements.
     */
    private void setRecyclerView(ArrayList<BillingHistory> orderListItem) {
        if (mRecyclerView != null && orderListItem != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // the cache mirrors the latest response only
            this.orderListItem.clear();
            this.orderListItem.addAll(orderListItem);
            // An empty response shows the no-data layout and hides the list.
            if (this.orderListItem != null && !this.orderListItem.isEmpty()) {
                relNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                relNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            mRecyclerView.setAdapter(new HistoryAdapter((AppCompatActivity) getActivity(), orderListItem));
        }
    }

    /**
     * Binds straight from the static cache with no network call; the checks and the adapter both
     * read the static field.
     */
    private void setRecyclerViewCache(ArrayList<BillingHistory> orderListItem) {
        if (mRecyclerView != null && this.orderListItem != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            if (this.orderListItem != null && !this.orderListItem.isEmpty()) {
                relNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                relNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            mRecyclerView.setAdapter(new HistoryAdapter((AppCompatActivity) getActivity(), this.orderListItem));
        }
    }

    /**
     * While registered, each REFRESH_HISTORY_DATA broadcast triggers a new fetch that replaces the
     * cache.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra(Constants.HISTORY_ORDER);
            getHistory();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.d("clickhere", "clickhere_onresume");
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment("history_fragment");
            if (orderListItem != null && orderListItem.size() > 0) {
                setRecyclerViewCache(orderListItem);
            } else {
                getHistory();
            }
            // Registered in onResume and unregistered in onPause, so the two stay paired. A
            // broadcast sent while paused is missed, and the next onResume rebinds from the cache
            // or fetches.
            getActivity().registerReceiver(mMessageReceiver, new IntentFilter(Constants.REFRESH_HISTORY_DATA));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    /**
     * Requests the customer profile with the user token. A 200 response with a body leads on to
     * getHistory; any other code shows the error body in a DialogWarning, and a failure shows an
     * alert.
     */
    private void getCustomerId() {
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ProfileInfo> call = apiService.GetCustomerInfo(new PrefManager().getAppLanguage(getActivity()));
        call.enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                Log.d("getCustomerId", "" + response.code());
                if (response.code() == 200) {
                    ProfileInfo profileInfo = response.body();
                    if (profileInfo != null) {
                        getHistory();
                    }
                } else {
                    try {
                        new DialogWarning((AppCompatActivity) getActivity(), response.errorBody().string()).show();
                    } catch (IOException e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }
}
