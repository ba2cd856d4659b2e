/*
 * A region picker screen that shows the delivery regions in a scrollable list, narrows them as the
 * user types, and returns the tapped region to the caller. Regions come from the one-shot response
 * cached by PrefManager when it is present; otherwise they are fetched over the network, cached,
 * and then shown. clsRegionList backs the adapter and is the source for filtering,
 * clsRegionListmain holds the same full set, and filteredList holds the current matches. A tap
 * sets RESULT_OK with the extras "SelectedLocation" (the name) and "areaPos" (its index in the
 * full list), then finishes.
 */
package com.lanroza.aghatisweets.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.adapters.RegionRecyclrAdapter;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAreaActivity extends AppCompatActivity {
    private RecyclerView rcvArea;
    private RecyclerView.LayoutManager mLayoutManager;

    private EditTextCustom edtSearch;
    /**
     * Stays null until filter() first runs. The tap handlers check it so that a tapped row
     * position is read from the filtered rows rather than the full list.
     */
    ArrayList<Object> filteredList;
    /**
     * Holds the full region set, filled alongside clsRegionList. The network-path tap handler
     * looks up areaPos in this list.
     */
    ArrayList<Object> clsRegionListmain = new ArrayList<>();
    MyApplication mApp;
    private RegionRecyclrAdapter regionSpinnerAdapter;

    /**
     * The list handed to the adapter and scanned by filter(); filled from the cache or the network
     * response.
     */
    ArrayList<Object> clsRegionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_area);
        mApp = (MyApplication) getApplicationContext();
        initView();
    }


    /**
     * The list is loaded before the watcher is attached, so the adapter can already exist when the
     * first keystroke arrives.
     */
    public void initView() {
        edtSearch = findViewById(R.id.edtSearch);
        rcvArea = findViewById(R.id.rcvArea);
        callGetCountryPhoneByAbreviation1();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null until a region list has been loaded, and filter() calls into
                // it. Without this check, typing before the load completes would throw.
                if (regionSpinnerAdapter != null) {
                    filter(s.toString(), false);
                }
            }
        });
    }

    /**
     * Builds the list from the cached country list instead of the one-shot regions. It uses the
     * country whose id matches DeliveryFragmentTwo.countryCode, ignoring case. If no country list
     * is cached, it falls back to the network call.
     */
    private void callGetCountryPhoneByAbreviation() {
        try {
            if (new PrefManager().getCountryListResponse(SearchAreaActivity.this) != null) {
                ArrayList<ClsCountry> countryList = new PrefManager().getCountryListResponse(this);
                ClsCountry object = null;
                for (int i = 0; i < countryList.size(); i++) {
                    if (countryList.get(i).getId().equalsIgnoreCase(DeliveryFragmentTwo.countryCode)) {
                        object = countryList.get(i);
                        Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + countryList.get(i));
                        break;
                    }
                }
                // No matching country, or a country without regions, leaves the list empty, but an
                // adapter is still attached.
                if (object != null && object.getAvailableRegions() != null &&
                        !object.getAvailableRegions().isEmpty()) {
                    for (ClsCountry.AvailableRegionsEntity tablerateDetails : object.getAvailableRegions()) {
                        // Drops regions whose lowercased name equals one of three constants. The
                        // first two use a plain equals against the lowercased name, so they match
                        // only if the constant itself is lowercase.
                        if (!tablerateDetails.getName().toLowerCase().equals(Constants.REGION_1) &&
                                !tablerateDetails.getName().toLowerCase().equals(Constants.REGION_2) &&
                                !tablerateDetails.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                            clsRegionList.add(tablerateDetails);
                        }
                    }
                }


                mLayoutManager = new LinearLayoutManager(SearchAreaActivity.this, RecyclerView.VERTICAL, false);
                regionSpinnerAdapter = new RegionRecyclrAdapter(SearchAreaActivity.this, clsRegionList,
                        true, (position) -> {
                    String selectedregion = "";
                    // Once the user has typed, position refers to the filtered rows. Before any
                    // typing, filteredList is null and the full list is read instead.
                    if (filteredList != null && filteredList.size() >= position) {
                        if (new PrefManager().getAppLanguage(SearchAreaActivity.this).contains(Constants.AR)) {
                            selectedregion = ((Region) filteredList.get(position)).getName();
                        } else {
                            selectedregion = ((Region) filteredList.get(position)).getName();
                        }
                    } else {
                        if (new PrefManager().getAppLanguage(SearchAreaActivity.this).contains(Constants.AR)) {
                            selectedregion = ((Region) clsRegionList.get(position)).getName();
                        } else {
                            selectedregion = ((Region) clsRegionList.get(position)).getName();
                        }
                    }

                    // Maps the chosen name back to its first case-insensitive match in the full
                    // list. For example, with [Alpha, Beta, Salt] filtered to [Salt], tapping row
                    // 0 gives areaPos 2. If no name matches, areaPos stays 0.
                    int areaPos = 0;
                    for (int i = 0; i < clsRegionList.size(); i++) {
                        if (selectedregion.equalsIgnoreCase(((Region) clsRegionList.get(i)).getName())) {
                            areaPos = i;
                            break;
                        }
                    }

                    // setText fires the TextWatcher, which filters down to the chosen name. The
                    // call that follows then restores the full list in the adapter before the
                    // screen finishes.
                    edtSearch.setText(selectedregion);
                    filter("", true);
                    Intent in = new Intent();
                    in.putExtra("SelectedLocation", selectedregion);
                    in.putExtra("areaPos", areaPos);
                    setResult(RESULT_OK, in);
                    finish();

                });
                rcvArea.setLayoutManager(mLayoutManager);
                rcvArea.setAdapter(regionSpinnerAdapter);
            } else {

                callget_oneshotapi();
            }

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();
        }

    }

    /**
     * The path initView uses. It reads the regions from the cached one-shot response. If that
     * response has no tablerate details or no regions, it fetches them over the network instead.
     */
    private void callGetCountryPhoneByAbreviation1() {
        try {
            // The cached response is fetched again for each check. If PrefManager returns null
            // here, the chained call throws, and control ends in the catch block, which only logs
            // and dismisses the progress indicator.
            if (new PrefManager().getOneSlotResponse(SearchAreaActivity.this).getTablerateDetails() != null
                    && new PrefManager().getOneSlotResponse(SearchAreaActivity.this).getTablerateDetails().getRegions() != null) {


                ArrayList regionSpinnerList = new ArrayList<>();
                regionSpinnerList.addAll(new PrefManager().getOneSlotResponse(SearchAreaActivity.this)
                        .getTablerateDetails().getRegions());
                // Both lists receive the same items. clsRegionListmain keeps the full set for
                // index lookup, and clsRegionList goes to the adapter.
                clsRegionListmain.addAll(regionSpinnerList);
                clsRegionList.addAll(regionSpinnerList);
                mLayoutManager = new LinearLayoutManager(SearchAreaActivity.this, RecyclerView.VERTICAL, false);
                regionSpinnerAdapter = new RegionRecyclrAdapter(SearchAreaActivity.this,
                        clsRegionList, true, (position) -> {
                    String selectedregion = "";
                    // Same row-to-name resolution as the other handlers: read from the filtered
                    // rows once filtering has happened, otherwise from the full list.
                    if (filteredList != null && filteredList.size() >= position) {
                        if (new PrefManager().getAppLanguage(SearchAreaActivity.this).contains(Constants.AR)) {
                            selectedregion = ((Region) filteredList.get(position)).getName();
                        } else {
                            selectedregion = ((Region) filteredList.get(position)).getName();
                        }
                    } else {
                        if (new PrefManager().getAppLanguage(SearchAreaActivity.this).contains(Constants.AR)) {
                            selectedregion = ((Region) clsRegionList.get(position)).getName();
                        } else {
                            selectedregion = ((Region) clsRegionList.get(position)).getName();
                        }
                    }
                    // The index is searched in clsRegionList, which holds the same items as
                    // clsRegionListmain on this path.
                    int areaPos = 0;
                    for (int i = 0; i < clsRegionList.size(); i++) {
                        if (selectedregion.equalsIgnoreCase(((Region) clsRegionList.get(i)).getName())) {
                            areaPos = i;
                            break;
                        }
                    }
                    edtSearch.setText(selectedregion);
                    filter("", true);
                    Intent in = new Intent();
                    in.putExtra("SelectedLocation", selectedregion);
                    in.putExtra("areaPos", areaPos);
                    setResult(RESULT_OK, in);
                    finish();
                });
                rcvArea.setLayoutManager(mLayoutManager);
                rcvArea.setAdapter(regionSpinnerAdapter);
            } else {
                callget_oneshotapi();
            }

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();
        }
    }

    /**
     * Fetches the one-shot data asynchronously. It caches the response so that later screens take
     * the cached path, then rebuilds the list and adapter from the fresh regions.
     */
    private void callget_oneshotapi() {
        Log.d("okhttp", "oneshot: oneshot api calling");

        // Locale.ENGLISH keeps the day, month and year digits in ASCII whatever the device locale,
        // so the request always carries a dd/MM/yyyy string of plain digits.
        String dateofapiform=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        // The request sends a JSON content type, a bearer authorization header, the app language
        // from PrefManager, and today's date.
        retrofit2.Call<OneShotModel> callGetCountryPhoneByAbreviation = RetrofitClient.getInstance("https://oneshot-api.example/")
                .getMyApi().callget_oneshotapi(Constants.APP_JSON,"Bearer YOUR_API_TOKEN",new PrefManager().getAppLanguage(SearchAreaActivity.this),
                        dateofapiform);

        callGetCountryPhoneByAbreviation.request().url();
        // enqueue runs the request off the main thread. Retrofit on Android then delivers
        // onResponse and onFailure on the main thread, which is why the views can be touched
        // directly in them.
        callGetCountryPhoneByAbreviation.enqueue(new retrofit2.Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                if (response.body() != null) {
                    // The country list and the whole response are stored before being read back,
                    // so the reads below see this response.
                    new PrefManager().setCountryListResponse(SearchAreaActivity.this, (ArrayList) response.body().getCountryphone_data());
                    new PrefManager().setOneSlotResponse(SearchAreaActivity.this, response.body());
                    ArrayList<ClsCountry> countryList = new PrefManager().getCountryListResponse(SearchAreaActivity.this);
                    // The matching country is only logged here; nothing from it feeds the region
                    // list.
                    for (int i = 0; i < countryList.size(); i++) {
                        if (countryList.get(i).getId().equalsIgnoreCase(DeliveryFragmentTwo.countryCode)) {
                            Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + countryList.get(i));
                            break;
                        }
                    }

                    if (new PrefManager().getOneSlotResponse(SearchAreaActivity.this).getTablerateDetails() != null
                            && new PrefManager().getOneSlotResponse(SearchAreaActivity.this).getTablerateDetails().getRegions() != null) {
                        // Both lists are emptied before the refill, so entries loaded earlier are
                        // not duplicated when the response arrives.
                        if (clsRegionList != null && clsRegionList.size() > 0) {
                            clsRegionList.clear();
                        }
                        if (clsRegionListmain != null && clsRegionListmain.size() > 0) {
                            clsRegionListmain.clear();
                        }



                        ArrayList regionSpinnerList = new ArrayList<>();
                        regionSpinnerList.addAll(new PrefManager().getOneSlotResponse(SearchAreaActivity.this)
                                .getTablerateDetails().getRegions());
                        clsRegionListmain.addAll(regionSpinnerList);
                        clsRegionList.addAll(regionSpinnerList);
                        mLayoutManager = new LinearLayoutManager(SearchAreaActivity.this, RecyclerView.VERTICAL, false);

                        // A new adapter replaces any earlier one, and the watcher's null check now
                        // lets filtering run.
                        regionSpinnerAdapter = new RegionRecyclrAdapter(SearchAreaActivity.this,
                                clsRegionList, true, (position) -> {
                            String selectedregion = "";
                            if (filteredList != null && filteredList.size() >= position) {
                                if (new PrefManager().getAppLanguage(SearchAreaActivity.this).contains(Constants.AR)) {
                                    selectedregion = ((Region) filteredList.get(position)).getName();
                                } else {
                                    selectedregion = ((Region) filteredList.get(position)).getName();
                                }
                            } else {
                                if (new PrefManager().getAppLanguage(SearchAreaActivity.this).contains(Constants.AR)) {
                                    selectedregion = ((Region) clsRegionList.get(position)).getName();
                                } else {
                                    selectedregion = ((Region) clsRegionList.get(position)).getName();
                                }
                            }


                            // The index in the main list is kept when the name is found there, otherwise 0
                            int areaPos = 0;
                            for (int i = 0; i < clsRegionListmain.size(); i++) {
                                if (selectedregion.equalsIgnoreCase(((ClsCountry.AvailableRegionsEntity) clsRegionListmain.get(i)).getName())) {
                                    Log.e("Area", "region name " + selectedregion + " listname " + ((ClsCountry.AvailableRegionsEntity) clsRegionListmain.get(i)).getName());

                                    areaPos = i;
                                    break;
                                }
                            }
                            edtSearch.setText(selectedregion);
                            filter("", true);
                            Intent in = new Intent();
                            in.putExtra("SelectedLocation", selectedregion);
                            in.putExtra("areaPos", areaPos);
                            setResult(RESULT_OK, in);
                            finish();

                        });
                        rcvArea.setLayoutManager(mLayoutManager);
                        rcvArea.setAdapter(regionSpinnerAdapter);
                    }
                }
                // The progress indicator is dismissed after every response, whether or not it had
                // a body or regions.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
                // A failed request is only logged, so the list keeps whatever it held before
                // (empty if nothing was cached).
                Log.d("onResponseoneshot", "onResponseoneshotfail");
            }
        });
    }

    /**
     * Rebuilds filteredList from clsRegionList on each call. It never touches the source list, so
     * clearing the text brings back every region.
     */
    private void filter(String text, boolean isClearSearch) {

        filteredList = new ArrayList<>();

        // The clear path copies every region without testing the text.
        if (isClearSearch) {
            filteredList.addAll(clsRegionList);
        } else {

            for (Object item : clsRegionList) {

                // Case-insensitive substring match. For example, "Al" keeps "Alpha" and "Salt" but
                // not "Beta". An empty text matches every name.
                if (((Region) item).getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }

            }
        }

        // The adapter switches to the new list, and the row positions that the tap handlers
        // receive now refer to filteredList.
        regionSpinnerAdapter.filterList(filteredList);

    }


}
