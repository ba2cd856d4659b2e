/*
 * Shows a payment page in a WebView and sends the user back to checkout once the gateway finishes.
 * onCreateView builds the view once and loads DeliveryFragmentTwo.transactionurl.
 * AppWebViewClients keeps every navigation inside the WebView, hides the loading dialog when a
 * page finishes and checks the finished URL. A URL containing the package name asks the
 * DeliveryFragmentTwo found by tag for payment status and pops this fragment. Fixed reject and
 * success URLs also pop it, and the success URL requests bill status too. The static flags
 * isfromwebview and countweb are shared by all instances and gate those return actions.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.AlertDialogCallbackTwoButton;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogLoading;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.Objects;

public class WebviewPaymentFragmnent  extends Fragment {
    private WebView webView;
    /**
     * Prefix of the reject and success URLs matched in onPageFinished. For example, if
     * getAppLanguage returned "en", the success URL would be baseUrl + "aghatisweets_en/success",
     * compared ignoring case.
     */
    String baseUrl = "https://shop.example/";
    private View view;
    /**
     * Set to 1 when the page is first loaded and reset to 0 after the payment-status call, so that
     * call runs at most once per created view.
     */
    public static int isfromwebview = 0;
    /**
     * Set to 1 on every finished page and cleared just before the back press in the package-name
     * branch.
     */
    public static int countweb = 0;

    @Override
    public void onStart() {
        super.onStart();
        // ADJUST_RESIZE lets the keyboard shrink the window so form fields in the page stay
        // visible; onDestroy and the return path switch back to ADJUST_PAN.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ((MainActivity) getActivity()).setCurrentTopFragment("PRODUCT_SEARCH_FRAGMENT");
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public WebviewPaymentFragmnent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The inflated view is kept in a field, so later calls return the same WebView and its
        // page instead of reloading the transaction URL.
        if (Utility.isValueNull(view)) {
            view = inflater.inflate(R.layout.webviewpayment, container, false);
            webView = view.findViewById(R.id.webView1);
            webView.getSettings().setJavaScriptEnabled(true);
            //setting custom webview client for handling loading and error
            webView.setWebViewClient(new AppWebViewClients());

            webView.loadUrl(DeliveryFragmentTwo.transactionurl);
            isfromwebview = 1;
        }
        return view;
    }


    public class AppWebViewClients extends WebViewClient {
        /**
         * Built with the current activity, so the client must be created while the fragment is
         * attached.
         */
        DialogLoading dialogLoading = new DialogLoading(getActivity());

        public AppWebViewClients() {
            // The dialog shows as soon as the client is set, which is before loadUrl, and
            // onPageFinished dismisses it.
            dialogLoading.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every redirect, including the
            // gateway's return URL, inside this WebView so onPageFinished can inspect it.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dialogLoading.dismiss();
            dialogLoading.cancel();
            Log.d("nfinishnew", "nfinishnew" + url);
            Log.d("nfinishnew", "nfinishnew" + view);
            try {
                // The checkout fragment may be registered under either of two tags; the second is
                // tried only when the first finds nothing.
                DeliveryFragmentTwo ss = (DeliveryFragmentTwo) getActivity().getSupportFragmentManager().findFragmentByTag("delivery_fragment");
                if (ss == null) {
                    ss = (DeliveryFragmentTwo) getActivity().getSupportFragmentManager().findFragmentByTag("purchase_fragment");
                }
                countweb = 1;
                // The payment gateway redirects back to a URL carrying the app's package name
                if (url != null && Objects.requireNonNull(url.contains("com.lanroza.aghatisweets")).booleanValue()) {
                    // Restores pan mode before leaving, matching what onDestroy sets.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    if (isfromwebview == 1) {
                        Log.d("nfinishnewisfromwebview", "nfinishnewisfromwebview" + isfromwebview);


                        // The status request goes to the checkout fragment before the back press
                        // below removes this one.
                        ss.callGetPaymentStatus(DeliveryFragmentTwo.checkoutId);

                        isfromwebview = 0;

                    }

                    // countweb was set to 1 above, so this back press runs each time the
                    // package-name URL finishes loading.
                    if (countweb == 1) {
                        countweb = 0;
                        getActivity().onBackPressed();


                    }

                } else if (url.equalsIgnoreCase(baseUrl + "aghatisweets_" + new PrefManager().getAppLanguage(getActivity()) + "/reject")) {
                    getActivity().onBackPressed();

                } else if (url.equalsIgnoreCase(baseUrl + "aghatisweets_" + new PrefManager().getAppLanguage(getActivity()) + "/success")) {
                    // Pops this fragment first, then asks the checkout fragment for bill status
                    // using the static payment ids.
                    getActivity().onBackPressed();
                    ss.GetBillStatus(DeliveryFragmentTwo.paymentRid, DeliveryFragmentTwo.paymentid);
                }
            } catch (Exception ex) {
                // Any failure in the lookups, casts or calls above is only logged, and the WebView
                // stays on screen.
                Log.e("ERROR", " exception e" + ex.getMessage());
            }
        }

        // Informs the user and stops loading after a certificate error
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            Logger.d("nfinishnew SslError URL: " + view.getUrl());

            try {
                String appLanguage = new PrefManager().getAppLanguage(requireContext());
                Logger.d("Language ::" + appLanguage);
                // Only an exact match with Constants.AR selects the Arabic dialog; a null, empty
                // or other language gets the English one.
                if (appLanguage != null && !appLanguage.isEmpty() && appLanguage.contentEquals(Constants.AR)) {
                    Utility.alertDialogwithTwoButton(requireContext(), "تابع بحذر. قد لا يكون هذا الموقع آمنًا. استخدمه على مسؤوليتك الخاصة ، إذا كنت لا ترغب في المتابعة يمكنك إلغاء طلب الدفع في الصفحة التالية. \n", "موافق", "إلغاء", true, new AlertDialogCallbackTwoButton() {
                        @Override
                        public void okClick() {
                            // Both buttons cancel the handler, so the page with the certificate
                            // error is never loaded whichever is chosen.
                            handler.cancel();
                        }

                        @Override
                        public void cancelClick() {
                            handler.cancel();
                        }
                    });
                } else {
                    Utility.alertDialogwithTwoButton(requireContext(), "Proceed with caution. This site may not be secure. Use at your own risk, If you don't wish to proceed you can cancel the payment request on the next page.\n\n", getResources().getString(R.string.ok), getResources().getString(R.string.lbl_cancel), true, new AlertDialogCallbackTwoButton() {
                        @Override
                        public void okClick() {
                            handler.cancel();
                        }

                        @Override
                        public void cancelClick() {
                            handler.cancel();
                        }
                    });
                }
            } catch (Exception e) {
                // If building the language-specific dialog fails, a dialog using the
                // R.string.lbl_popup_ssl resource is shown, which likewise cancels on either
                // button.
                Utility.alertDialogwithTwoButton(requireContext(), getString(R.string.lbl_popup_ssl), getResources().getString(R.string.ok), getResources().getString(R.string.lbl_cancel), true, new AlertDialogCallbackTwoButton() {
                    @Override
                    public void okClick() {
                        handler.cancel();
                    }

                    @Override
                    public void cancelClick() {
                        handler.cancel();
                    }
                });
            }


            Log.d("nfinishnew", "SslError" + error.getUrl());
            Log.d("nfinishnew", "getCertificate" + error.getCertificate());
            Log.d("nfinishnew", "getPrimaryError" + error.getPrimaryError());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
