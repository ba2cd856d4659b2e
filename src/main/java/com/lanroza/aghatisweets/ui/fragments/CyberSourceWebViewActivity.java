/*
 * Shows a payment page in a WebView and returns to the caller once navigation reaches a final
 * page. init enables JavaScript, wide viewport and DOM storage, installs WebViewController and
 * loads the URL from a static field of DeliveryFragmentTwo, which must be set before this activity
 * starts. WebViewController checks the last path segment of each navigated URL. When it names a
 * receipt, cancellation or decline, the listener puts that segment into the result intent under
 * Constants.NAME with RESULT_OK and finishes. Certificate errors raise a two-button dialog in the
 * app language.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanroza.aghatisweets.Interface.AlertDialogCallbackTwoButton;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

public class CyberSourceWebViewActivity extends Activity {


    private WebView webView;


    public CyberSourceWebViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewpayment);
        init();
    }

    private void init() {
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The listener is the only path back to the activity: the caller learns the outcome solely
        // from the result intent, for example receipt for a URL ending in /receipt.
        webView.setWebViewClient(new WebViewController(new OnCompleteListener() {
            @Override
            public void onComplete(String urlname) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.NAME, urlname);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        }));
        // Read from a static field, so the page loaded is whatever value was last stored there.
        webView.loadUrl(DeliveryFragmentTwo.cyberSourceUrl);
        Logger.d("cyberSource webUrl::" + DeliveryFragmentTwo.cyberSourceUrl);

    }

    /**
     * Callback from WebViewController to the activity, invoked with the final path segment of the
     * URL.
     */
    interface OnCompleteListener {
        void onComplete(String urlName);
    }

    //UrlHandler class
    public class WebViewController extends WebViewClient {

        OnCompleteListener listener;

        public WebViewController(OnCompleteListener listener) {
            this.listener = listener;
        }

        /**
         * Logs the kind of certificate problem, then asks the user through a dialog; both buttons
         * call handler.cancel(), so the load with the certificate error is cancelled whichever is
         * pressed.
         */
        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            Logger.d("nfinishnew SslError URL: " + view.getUrl());
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    Logger.d("SslError : The certificate authority is not trusted.");
                    Logger.d("SslError : The certificate has expired.");
                    break;
                case SslError.SSL_EXPIRED:
                    Logger.d("SslError : The certificate has expired.");
                    break;
                case SslError.SSL_IDMISMATCH:
                    Logger.d("SslError : The certificate Hostname mismatch.");
                    break;
                case SslError.SSL_NOTYETVALID:
                    Logger.d("SslError : The certificate is not yet valid.");
                    break;
            }
            // The message follows the saved app language: the Arabic text when it equals
            // Constants.AR, English otherwise; if anything here throws, a dialog with the
            // localized lbl_popup_ssl string is shown instead.
            try {
                String language = new PrefManager().getAppLanguage(CyberSourceWebViewActivity.this);
                Logger.d("Language ::" + language);
                if (language != null && !language.isEmpty() && language.contentEquals(Constants.AR)) {
                    Utility.alertDialogwithTwoButton(CyberSourceWebViewActivity.this, "تابع بحذر. قد لا يكون هذا الموقع آمنًا. استخدمه على مسؤوليتك الخاصة ، إذا كنت لا ترغب في المتابعة يمكنك إلغاء طلب الدفع في الصفحة التالية. " + "\n", "موافق", "الغاء", true, new AlertDialogCallbackTwoButton() {
                        @Override
                        public void okClick() {
                            handler.cancel();
                        }

                        @Override
                        public void cancelClick() {
                            handler.cancel();
                        }
                    });
                } else {
                    Utility.alertDialogwithTwoButton(CyberSourceWebViewActivity.this, "Proceed with caution. This site may not be secure. Use at your own risk, If you don't wish to proceed you can cancel the payment request on the next page." + "\n\n", getResources().getString(R.string.ok), getResources().getString(R.string.lbl_cancel), true, new AlertDialogCallbackTwoButton() {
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
                Utility.alertDialogwithTwoButton(CyberSourceWebViewActivity.this, getString(R.string.lbl_popup_ssl), getResources().getString(R.string.ok), getResources().getString(R.string.lbl_cancel), true, new AlertDialogCallbackTwoButton() {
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
            Log.d("nfinishnew", "SslError URL" + error.getUrl());
            Log.d("nfinishnew", "getCertificate" + error.getCertificate());
            Log.d("nfinishnew", "getPrimaryError" + error.getPrimaryError());
        }

        /**
         * Example: a URL ending in /checkout/receipt splits into segments whose last is receipt,
         * which matches and fires onComplete. split drops trailing empty strings, so for a URL
         * ending in a slash the segment before the slash is used.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is loaded explicitly here; returning true for ordinary pages stops the
            // WebView from loading it a second time on its own.
            view.loadUrl(url);
            String[] words = url.split("/");
            String lastUrlName = words[(words.length - 1)];
            Logger.d("CyberSource lastUrlName::" + lastUrlName);

            // contains is used rather than equality, so a segment such as receipt?id=3 with a
            // query string attached still counts as final.
            if (lastUrlName.contains("receipt") ||
                    lastUrlName.contains("canceled") ||
                    lastUrlName.contains("declined")) {
                listener.onComplete(lastUrlName);
                return false;
            }
            return true;
        }

    }
}
