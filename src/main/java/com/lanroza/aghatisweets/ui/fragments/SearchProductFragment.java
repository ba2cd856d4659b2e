/*
 * Provides a live product search. Each time the query changes or is submitted and is longer than
 * two characters after trimming, the API is asked for matching products. The results replace the
 * adapter's list, and a two-colour caption shows the result count and the query. The root view is
 * inflated only once and kept in a field, so returning to this fragment reuses the same view,
 * listeners and results.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.SearchProductAdapter;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Truss;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchProductFragment extends Fragment {

    private View view;
    private SearchView searchView;
    private AppCompatTextView txtTypeLetters;
    private RecyclerView rvProducts;
    private SearchProductAdapter searchProductAdapter;
    private MyApplication myApp;
    private ProgressBar searchProgress;

    @Override
    public void onStart() {
        // Each start tells MainActivity that this fragment is on top under the
        // "PRODUCT_SEARCH_FRAGMENT" tag; the cast means the host must be MainActivity.
        super.onStart();
        ((MainActivity) getActivity()).setCurrentTopFragment("PRODUCT_SEARCH_FRAGMENT");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating only when view is null keeps the query and results when the fragment comes
        // back from the back stack; CartFragment.isfromcart is reset to 0 only on that first
        // inflation.
        if (Utility.isValueNull(view)) {
            view = inflater.inflate(R.layout.fragment_search_product, container, false);
            initView(view);
            CartFragment.isfromcart=0;
        }
        return view;
    }

    private void initView(View view) {
        searchView = view.findViewById(R.id.searchView);
        txtTypeLetters = view.findViewById(R.id.txtTypeLetters);
        searchProgress = view.findViewById(R.id.searchProgress);
        rvProducts = view.findViewById(R.id.rvProducts);

        myApp = (MyApplication) getActivity().getApplicationContext();
        try {
            Utility.hideKeyboard(getActivity());
            // The adapter starts with an empty list, so nothing shows until the first search
            // returns.
            initRecyclerView(new ArrayList<Product>(), getActivity());
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The trimmed length must be at least 3: "ab " trims to "ab" (length 2) and is
                    // ignored, while "abc" triggers a search. Returning false leaves the default
                    // SearchView handling in place.
                    if (!query.isEmpty() && query.trim().length() > 2) {
                        callLiveSearch(query);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Every qualifying change starts its own request, so typing "cake" after "cak"
                    // sends two calls.
                    if (!query.isEmpty() && query.trim().length() > 2) {
                        callLiveSearch(query);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e("SearchProduct", "search" + e.getMessage());
        }
    }

    private void callLiveSearch(String query) {
        // The spinner is hidden again only after the result caption is built or when the call
        // fails.
        searchProgress.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        String language = new PrefManager().getAppLanguage(getContext());
        Call<ArrayList<Product>> call = apiService.callLiveSearch(language, query);
        call.enqueue(new Callback<ArrayList<Product>>() {
            @Override
            public void onResponse(Call<ArrayList<Product>> call, Response<ArrayList<Product>> response) {
                try {
                    // Checking getActivity() skips the update when the fragment is no longer
                    // attached by the time the response arrives.
                    if (response.code() == 200 && getActivity() != null && response.body() != null) {
                        searchProductAdapter.setProductsListByCategories(response.body());
                        try {
                            // Builds the caption as a gray "<showing> N <results_for> " followed
                            // by the query in black; for example, 4 results for "cake" gives the
                            // gray part ending in "4 ... " and then "cake" in black.
                            CharSequence spannable = new Truss()
                                    .pushSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.gray)))
                                    .append(getContext().getString(R.string.showing) + " " + response.body().size() + " " + getContext().getString(R.string.results_for) + " ")
                                    .popSpan()
                                    .pushSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black)))
                                    .append(query)
                                    .popSpan()
                                    .build();
                            txtTypeLetters.setText(spannable);
                            searchProgress.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Log.e("SearchProduct", "errr" + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("SearchProduct", "errr" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Product>> call, Throwable t) {
                try {
                    Log.e("ERROR", " exception response" + t.getMessage());
                    searchProgress.setVisibility(View.GONE);
                    // A failed call shows the throwable's message in an alert dialog from Utility.
                    Utility.alertDialog(getActivity(), t.getMessage(), false);
                } catch (Exception e) {
                    Log.e("SearchProduct", "errr" + e.getMessage());
                }
            }
        });
    }

    private void initRecyclerView(ArrayList<Product> productArrayList, FragmentActivity activity) {
        searchProductAdapter = new SearchProductAdapter(productArrayList, activity);
        rvProducts.setHasFixedSize(true);
        rvProducts.setAdapter(searchProductAdapter);
    }
}
