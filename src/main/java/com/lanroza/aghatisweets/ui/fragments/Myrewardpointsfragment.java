/*
 * Shows the customer's reward point balances and a loyalty card with a holder name, a composed
 * card number and a QR code. Balances and profile come from PrefManager when they are cached.
 * Otherwise GetmpRewardApi and GetCustomerInfo fetch them and fill the same views in their
 * callbacks. Both profile paths build the card number from the stored one-slot response, the
 * country list and the customer id. They then encode the customer id, name, card number and
 * customer reward id as JSON into a QR bitmap through generateQrCode. The q-fields carry values
 * between these steps, and init must have found the views before either path writes to them.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.RewardResponse;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs MainActivity as its host, because onStart casts the host to it and GetmpRewardApi reads
 * its static earn_id.
 */
public class Myrewardpointsfragment extends Fragment {

    /**
     * Set in onAttach and used by onCreateView, init and the network callbacks for context,
     * strings and PrefManager reads; the fragment lifecycle attaches before onCreateView runs, so
     * it is set by then.
     */
    Activity activity;
    public static final String TAG = Myrewardpointsfragment.class.getSimpleName();
    View mView;
    MyApplication myApp;
    private TextViewCustom tvAvailablebalance, tvEarnedbalance, tvSpent;
    private TextViewCustomBold tvCashAvailablebalance;
    private TextViewCustom txtShowTransaction;
    private ImageView ivQr, ivTransaction, ivReward;
    /**
     * Parts of the QR payload. qrCustomerRewardId starts null rather than empty, which is why the
     * QR check also tests it for null. The others start empty and stay empty when their step
     * fails, which also blocks the QR.
     */
    private String qrCustomerName = "", qrCustomerId = "", qrRewardId = "", qrCustomerRewardId;
    TextView txtCardHolderName,txtCardHolderNum,txtCardHoldeExpiry;

    /**
     * Reports this screen to MainActivity under the key "rewardpiints" each time the fragment
     * starts; the cast fails if any other activity hosts it.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).setCurrentTopFragment("rewardpiints");
    }

    /**
     * Balances come from the cached reward points or are fetched, and the card and QR come from
     * the cached profile or are fetched. The two checks are independent, so one part can come from
     * cache while the other loads over the network. The view is returned at once, and fetched data
     * arrives later in callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myrewardpointsfragment, container, false);
        myApp = (MyApplication) activity.getApplicationContext();
        // Must run before any setText below, since it looks up the views these fields point to.
        init();
        if (new PrefManager().getRewardsPoints(getActivity()) != null) {
            if (new PrefManager().getRewardsPoints(getActivity()).getPointBalance() != null) {
                // Each count shows as its value, a space and the points string, e.g. 120 becomes
                // "120 " plus that string; a null count shows "0 " plus the string instead.
                tvAvailablebalance.setText(String.valueOf(new PrefManager().getRewardsPoints(getActivity()).getPointBalance()).concat(" ").concat(getString(R.string.points)));
            } else {
                tvAvailablebalance.setText("0 ".concat(getString(R.string.points)));
            }
            if (new PrefManager().getRewardsPoints(getActivity()).getTotalEarnedPoints() != null) {
                tvEarnedbalance.setText(String.valueOf(new PrefManager().getRewardsPoints(getActivity()).getTotalEarnedPoints()).concat(" ").concat(getString(R.string.points)));
            } else {
                tvEarnedbalance.setText("0 ".concat(getString(R.string.points)));
            }
            if (new PrefManager().getRewardsPoints(getActivity()).getTotalSpentPoints() != null) {
                tvSpent.setText(String.valueOf(new PrefManager().getRewardsPoints(getActivity()).getTotalSpentPoints()).concat(" ").concat(getString(R.string.points)));
            } else {
                tvSpent.setText("0 ".concat(getString(R.string.points)));
            }

            // Cash has no null branch here; the value goes straight to
            // Utility.setPriceCurrencyWise for formatting.
            tvCashAvailablebalance.setText(Utility.setPriceCurrencyWise(getActivity(), new PrefManager().getRewardsPoints(getActivity()).getEquivalentCash()));
        } else {
            // Nothing cached, so the balances load asynchronously and are written into these same
            // views.
            GetmpRewardApi();
        }
        if (new PrefManager().getProfileInfo(getActivity()) != null) {
            // The QR customer id comes from the profile read through getActivity(), while the card
            // number below reads the id again through activity.
            qrCustomerId = new PrefManager().getProfileInfo(getActivity()).getId().toString();
            // The "customer_reward_id" attribute is read as the customer reward id. Without it,
            // or with a null value, qrCustomerRewardId stays null and no QR code is drawn.
            for (CustomAttribute attribute : new PrefManager().getProfileInfo(getActivity()).getCustomAttributes()) {
                if (attribute.getAttributeCode().equalsIgnoreCase("customer_reward_id") && attribute.getValue() != null) {
                    Log.d(TAG, "CUSTOMER REWARD ID=>" + attribute.getValue());
                    qrCustomerRewardId = attribute.getValue();
                }
            }
            // Holder name is first and last joined by a space when both are set, or the first name
            // alone when only it is set. Failing those, the later branches check the stored
            // profile read through activity, and the name stays empty if nothing matches. An empty
            // name stops the QR from being drawn.
            String fname = "";
            if (new PrefManager().getProfileInfo(getActivity()).getFirstname() != null && new PrefManager().getProfileInfo(getActivity()).getLastname() != null) {
                fname = new PrefManager().getProfileInfo(getActivity()).getFirstname().concat(" ").concat(new PrefManager().getProfileInfo(getActivity()).getLastname());
            } else if (new PrefManager().getProfileInfo(getActivity()).getFirstname() != null) {
                fname = new PrefManager().getProfileInfo(getActivity()).getFirstname();
            } else if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && new PrefManager().getProfileInfo(activity).getLastname() != null) {
                fname = new PrefManager().getProfileInfo(activity).getFirstname().concat(" ").concat(new PrefManager().getProfileInfo(activity).getLastname());
            } else if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null) {
                fname = new PrefManager().getProfileInfo(activity).getFirstname();
            }

            txtCardHolderName.setText(fname);
            qrCustomerName = fname;

            Log.e("TAG", "qrCustomerRewardId" + qrCustomerRewardId + "qrCustomerId" + qrCustomerId + "qrCustomer name" + qrCustomerName + "qrRewardId" + qrRewardId);
            // All card-number steps share one catch. Any exception, such as a missing one-slot
            // response or country list, is only logged, and the card number text and qrRewardId
            // are not set, so on first load no QR is drawn.
            try {
                String countryCode = "";
                // The country is the one in the stored opening hours. Its phone code comes from
                // the first country-list entry whose id matches, ignoring case. With no match the
                // code stays empty and the card number starts with a space.
                String cntryId = new PrefManager().getOneSlotResponse(activity).getOpeninghours().getCountryId();
                for (int i = 0; i < new PrefManager().getCountryListResponse(activity).size(); i++) {
                    if (new PrefManager().getCountryListResponse(activity).get(i).getId().equalsIgnoreCase(cntryId)) {
                        countryCode = new PrefManager().getCountryListResponse(activity).get(i).getPhoneCode();
                        break;
                    }
                }

                // Card number: padded phone code, website id and customer id in fixed-width groups
                String websiteId = String.valueOf(new PrefManager().getOneSlotResponse(activity).getWebsiteId());
                // Read from the stored profile, the same one checked above.
                String customerId = String.valueOf(new PrefManager().getProfileInfo(activity).getId());
                // The website id is left-padded with zeros and its last digit split off after a
                // space, e.g. "4517" -> "0451 7", "123" -> "0012 3", "7" -> "0000 7". Lengths over
                // 4 are used as they are.
                if (websiteId.length() == 4) {
                    String ww1 = websiteId.substring(0, 3);
                    String ww2 = websiteId.replaceFirst(ww1, "");
                    websiteId = "0".concat(ww1).concat(" ").concat(ww2);
                } else if (websiteId.length() == 3) {
                    String ww1 = websiteId.substring(0, 2);
                    String ww2 = websiteId.replaceFirst(ww1, "");
                    websiteId = "00".concat(ww1).concat(" ").concat(ww2);
                } else if (websiteId.length() == 2) {
                    String ww1 = websiteId.substring(0, 1);
                    String ww2 = websiteId.replaceFirst(ww1, "");
                    websiteId = "000".concat(ww1).concat(" ").concat(ww2);
                } else if (websiteId.length() == 1) {
                    websiteId = "0000 ".concat(websiteId);
                }


                // Customer id is fitted to three chars, a space and four chars: "123456" -> "012
                // 3456", "12345" -> "001 2345", "1234" -> "000 1234", "12" -> "000 0012". Ids
                // longer than six digits are kept as they are. replaceFirst removes the prefix
                // because its first occurrence is at index 0.
                if (customerId.length() == 6) {
                    String ww1 = customerId.substring(0, 2);
                    String ww2 = customerId.replaceFirst(ww1, "");
                    customerId = "0".concat(ww1).concat(" ").concat(ww2);
                } else if (customerId.length() == 5) {
                    String ww1 = customerId.substring(0, 1);
                    String ww2 = customerId.replaceFirst(ww1, "");
                    customerId = "00".concat(ww1).concat(" ").concat(ww2);
                } else if (customerId.length() == 4) {
                    customerId = "000".concat(" ").concat(customerId);
                } else if (customerId.length() == 3) {
                    customerId = "000".concat(" ").concat("0").concat(customerId);
                } else if (customerId.length() == 2) {
                    customerId = "000".concat(" ").concat("00").concat(customerId);
                } else if (customerId.length() == 1) {
                    customerId = "000".concat(" ").concat("000").concat(customerId);
                }


                // Phone code is right-padded with zeros to four chars, e.g. "971" -> "9710" and
                // "1" -> "1000"; an empty code or one of four or more chars is unchanged.
                if (countryCode.length() == 3) {
                    countryCode = countryCode.concat("0");

                } else if (countryCode.length() == 2) {
                    countryCode = countryCode.concat("00");
                } else if (countryCode.length() == 1) {
                    countryCode = countryCode.concat("000");
                }
                // Together the parts fall into four-digit groups, e.g. code "971", website "12"
                // and customer "1234" give "9710 0001 2000 1234".
                txtCardHolderNum.setText(countryCode + " " + websiteId + customerId);

                // The QR reward_id is exactly the displayed card number, spaces included.
                qrRewardId = countryCode + " " + websiteId + customerId;

            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }

            // A QR is drawn only when all four payload values are non-empty; otherwise ivQr is not
            // touched.
            if (qrCustomerRewardId != null && !qrCustomerRewardId.equals("") && !qrCustomerId.equals("") && !qrCustomerName.equals("") && !qrRewardId.equals("")) {
                try {
                    // The payload is a flat JSON object of four string fields, and its string form
                    // is what gets encoded.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("customer_id", qrCustomerId);
                    jsonObject.put("customer_name", qrCustomerName);
                    jsonObject.put("reward_id", qrRewardId);
                    jsonObject.put("customer_reward_id", qrCustomerRewardId);
                    Log.d(TAG, "QR CODE" + jsonObject.toString());
                    generateQrCode(jsonObject.toString());
                } catch (Exception e) {
                    Log.d(TAG, "JSON EXCEPTION" + Log.getStackTraceString(e));
                }
            }


        } else {
            // No cached profile, so the card and QR are built once GetCustomerInfo returns.
            GetCustomerInfo();
        }

        return mView;
    }

    /**
     * Binds the views and wires the transaction link. It sets myApp again from activity, so the
     * click handler has it. The expiry line is always hidden.
     */
    private void init() {
        myApp = (MyApplication) activity.getApplicationContext();
        ivQr = (ImageView) mView.findViewById(R.id.iv_qr);
        txtCardHolderName=(TextView)mView.findViewById(R.id.txtCardHolderName);
        txtCardHolderNum=(TextView)mView.findViewById(R.id.txtCardHolderNum);
        txtCardHoldeExpiry=(TextView)mView.findViewById(R.id.txtCardHoldeExpiry);
        txtCardHoldeExpiry.setVisibility(View.GONE);
        tvAvailablebalance = (TextViewCustom) mView.findViewById(R.id.tvAvailablebalance);
        tvEarnedbalance = (TextViewCustom) mView.findViewById(R.id.tvEarnedbalance);
        tvSpent = (TextViewCustom) mView.findViewById(R.id.tvSpent);
        tvCashAvailablebalance = (TextViewCustomBold) mView.findViewById(R.id.tvCashAvailablebalance);

        txtShowTransaction = (TextViewCustom) mView.findViewById(R.id.txtShowTransaction);
        // Login is checked at click time, not at setup. Logged-in users go to HistoryFragment
        // under the tag "history_fragment", and others get a warning dialog with
        // Constants.NOT_USER.
        txtShowTransaction.setOnClickListener(v -> {
            if (myApp.getIsLogin()) {
                new FragmentHelper().fragmentReplacer(getActivity(), new HistoryFragment(), "history_fragment");
            } else {
                new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context is an Activity.
        activity = (Activity) context;
    }

    /**
     * Loads the profile with the user token and the app language, then repeats the card-number and
     * QR steps of onCreateView on the response. A null body, as from an error response, changes
     * nothing, while a network failure shows its message in an alert dialog.
     */
    private void GetCustomerInfo() {
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ProfileInfo> call = apiInterface.GetCustomerInfo(new PrefManager().getAppLanguage(activity));
        // Callbacks run after onCreateView has returned and write to the views found in init.
        call.enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                ProfileInfo profileInfo = response.body();
                if (profileInfo != null) {
                    qrCustomerId = profileInfo.getId().toString();
                    // Same customer_reward_id scan as the cached path; the last matching non-null
                    // attribute wins.
                    for (CustomAttribute attribute : profileInfo.getCustomAttributes()) {
                        if (attribute.getAttributeCode().equalsIgnoreCase("customer_reward_id") && attribute.getValue() != null) {
                            Log.d(TAG, "CUSTOMER REWARD ID=>" + attribute.getValue());
                            qrCustomerRewardId = attribute.getValue();
                        }
                    }
                    // Saved before the card number is built, because that code reads the customer
                    // id and the name fallbacks from PrefManager, not from profileInfo.
                    new PrefManager().setProfileInfo(activity, profileInfo);


                    String fname = "";
                    if (profileInfo.getFirstname() != null && profileInfo.getLastname() != null) {
                        fname = profileInfo.getFirstname().concat(" ").concat(profileInfo.getLastname());
                    } else if (profileInfo.getFirstname() != null) {
                        fname = profileInfo.getFirstname();
                    } else if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && new PrefManager().getProfileInfo(activity).getLastname() != null) {
                        fname = new PrefManager().getProfileInfo(activity).getFirstname().concat(" ").concat(new PrefManager().getProfileInfo(activity).getLastname());
                    } else if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null) {
                        fname = new PrefManager().getProfileInfo(activity).getFirstname();
                    }

                    txtCardHolderName.setText(fname);
                    qrCustomerName = fname;

                    // Same card-number steps and padding rules as in onCreateView. A failure here
                    // is only logged and does not set qrRewardId.
                    try {
                        String countryCode = "";
                        String cntryId = new PrefManager().getOneSlotResponse(activity).getOpeninghours().getCountryId();
                        for (int i = 0; i < new PrefManager().getCountryListResponse(activity).size(); i++) {
                            if (new PrefManager().getCountryListResponse(activity).get(i).getId().equalsIgnoreCase(cntryId)) {
                                countryCode = new PrefManager().getCountryListResponse(activity).get(i).getPhoneCode();
                                break;
                            }
                        }

                        String websiteId = String.valueOf(new PrefManager().getOneSlotResponse(activity).getWebsiteId());
                        String customerId = String.valueOf(new PrefManager().getProfileInfo(activity).getId());
                        if (websiteId.length() == 4) {
                            String ww1 = websiteId.substring(0, 3);
                            String ww2 = websiteId.replaceFirst(ww1, "");
                            websiteId = "0".concat(ww1).concat(" ").concat(ww2);
                        } else if (websiteId.length() == 3) {
                            String ww1 = websiteId.substring(0, 2);
                            String ww2 = websiteId.replaceFirst(ww1, "");
                            websiteId = "00".concat(ww1).concat(" ").concat(ww2);
                        } else if (websiteId.length() == 2) {
                            String ww1 = websiteId.substring(0, 1);
                            String ww2 = websiteId.replaceFirst(ww1, "");
                            websiteId = "000".concat(ww1).concat(" ").concat(ww2);
                        } else if (websiteId.length() == 1) {
                            websiteId = "0000 ".concat(websiteId);
                        }


                        if (customerId.length() == 6) {
                            String ww1 = customerId.substring(0, 2);
                            String ww2 = customerId.replaceFirst(ww1, "");
                            customerId = "0".concat(ww1).concat(" ").concat(ww2);
                        } else if (customerId.length() == 5) {
                            String ww1 = customerId.substring(0, 1);
                            String ww2 = customerId.replaceFirst(ww1, "");
                            customerId = "00".concat(ww1).concat(" ").concat(ww2);
                        } else if (customerId.length() == 4) {
                            customerId = "000".concat(" ").concat(customerId);
                        } else if (customerId.length() == 3) {
                            customerId = "000".concat(" ").concat("0").concat(customerId);
                        } else if (customerId.length() == 2) {
                            customerId = "000".concat(" ").concat("00").concat(customerId);
                        } else if (customerId.length() == 1) {
                            customerId = "000".concat(" ").concat("000").concat(customerId);
                        }


                        if (countryCode.length() == 3) {
                            countryCode = countryCode.concat("0");

                        } else if (countryCode.length() == 2) {
                            countryCode = countryCode.concat("00");
                        } else if (countryCode.length() == 1) {
                            countryCode = countryCode.concat("000");
                        }
                        txtCardHolderNum.setText(countryCode + " " + websiteId + customerId);

                        qrRewardId = countryCode + " " + websiteId + customerId;

                    } catch (Exception e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }

                    Log.e("TAG", "qrCustomerRewardId" + qrCustomerRewardId + "qrCustomerId" + qrCustomerId + "qrCustomer name" + qrCustomerName + "qrRewardId" + qrRewardId);
                    // Same gate as onCreateView: all four values must be non-empty before a QR is
                    // drawn.
                    if (qrCustomerRewardId != null && !qrCustomerRewardId.equals("") && !qrCustomerId.equals("") && !qrCustomerName.equals("") && !qrRewardId.equals("")) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("customer_id", qrCustomerId);
                            jsonObject.put("customer_name", qrCustomerName);
                            jsonObject.put("reward_id", qrRewardId);
                            jsonObject.put("customer_reward_id", qrCustomerRewardId);
                            Log.d(TAG, "QR CODE" + jsonObject.toString());
                            generateQrCode(jsonObject.toString());
                        } catch (Exception e) {
                            Log.d(TAG, "JSON EXCEPTION" + Log.getStackTraceString(e));
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Log.e("ERROR", " exception response" + t.getMessage());
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }


    /**
     * Encodes the text as a QR bitmap whose size is three quarters of the shorter screen side,
     * e.g. 1080x2340 gives 810, and shows it in ivQr. Encoder errors are logged and leave ivQr
     * unchanged.
     */
    private void generateQrCode(String stringvalue) {
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;

        QRGEncoder qrgEncoder = new QRGEncoder(stringvalue, null, "TEXT_TYPE", smallerDimension);
        try {
            Bitmap bitmap = qrgEncoder.getBitmap();
            ivQr.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.d(TAG, "Exception" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Fetches reward balances with the admin token, the app language and MainActivity.earn_id, and
     * shows a progress indicator until the call ends.
     */
    private void GetmpRewardApi() {
        Utility.showProgress(getActivity());


        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        Call<RewardResponse> call = apiInterface.GetmpRewardApi(new PrefManager().getAppLanguage(getActivity()), MainActivity.earn_id);
        call.enqueue(new Callback<RewardResponse>() {
            @Override
            public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {

                // Only an HTTP 200 with a body updates the views, using the same per-field "0"
                // fallback as the cached path. Any other code leaves them as they were.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getPointBalance() != null) {
                        tvAvailablebalance.setText(String.valueOf(response.body().getPointBalance()).concat(" ").concat(activity.getString(R.string.points)));
                    } else {
                        tvAvailablebalance.setText("0 ".concat(activity.getString(R.string.points)));
                    }
                    if (response.body().getTotalEarnedPoints() != null) {
                        tvEarnedbalance.setText(String.valueOf(response.body().getTotalEarnedPoints()).concat(" ").concat(activity.getString(R.string.points)));
                    } else {
                        tvEarnedbalance.setText("0 ".concat(activity.getString(R.string.points)));
                    }
                    if (response.body().getTotalSpentPoints() != null) {
                        tvSpent.setText(String.valueOf(response.body().getTotalSpentPoints()).concat(" ").concat(activity.getString(R.string.points)));
                    } else {
                        tvSpent.setText("0 ".concat(activity.getString(R.string.points)));
                    }

                    tvCashAvailablebalance.setText(Utility.setPriceCurrencyWise(activity, response.body().getEquivalentCash()));
                }
                // Called after the if, so the indicator closes whether or not the views were
                // updated.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<RewardResponse> call, Throwable t) {
                // On a network failure the three point counts show zero, and the cash text is not
                // touched.
                Utility.cancelProgress();
                tvSpent.setText("0 ".concat(activity.getString(R.string.points)));
                tvEarnedbalance.setText("0 ".concat(activity.getString(R.string.points)));
                tvAvailablebalance.setText("0 ".concat(activity.getString(R.string.points)));
            }
        });
    }

}
