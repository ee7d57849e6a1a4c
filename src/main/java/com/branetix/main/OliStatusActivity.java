/*
 * Shows a job's details page in a WebView: the "jobId" extra is substituted into a URL template, a
 * spinner stays up until page progress reaches 100, and the toolbar back button closes the screen.
 * A certificate error cancels the load and shows a dialog whose OK also closes the screen.
 */
package com.branetix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branetix.R;
import com.branetix.databinding.ActivityOliStatusBinding;

public class OliStatusActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private ActivityOliStatusBinding oliStatusBinding;
    /**
     * Page address template; String.replace substitutes the launch's job id for every {jobId}
     * placeholder.
     */
    private final String URL = "https://jobs.example/portal//job_order/view_details.php?id={jobId}&key=YOUR_API_KEY";

    private ProgressDialog loading = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = OliStatusActivity.this;
        oliStatusBinding = DataBindingUtil.setContentView(activity, R.layout.activity_oli_status);

        String jobId = getIntent().getStringExtra("jobId");
        Log.d("TAG", "onCreate: " + URL.replace("{jobId}", jobId));
        oliStatusBinding.webView.loadUrl(URL.replace("{jobId}", jobId));
        // The back key can cancel the spinner; otherwise onProgressChanged dismisses it when
        // progress reaches 100, or onDestroy when the screen goes first.
        loading = new ProgressDialog(activity);
        loading.setCancelable(true);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();

        WebSettings webSettings = oliStatusBinding.webView.getSettings();
        // JavaScript, DOM database storage and file access are turned on, pages are not laid out
        // with a wide viewport, and multiple windows are off.
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        oliStatusBinding.layoutToolbar.btnBack.setOnClickListener(this);

        oliStatusBinding.webView.setWebViewClient(new WebViewClient() {
            // Maps the primary error to a message; any other code keeps the generic text. cancel()
            // stops the load instead of proceeding, and the second setMessage replaces the first,
            // so only the specific message shows.
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String message = "SSL Certificate error. ";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                handler.cancel();

                builder.setMessage("SSL Certificate Error").setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        oliStatusBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Passes alerts to the default handling unchanged.
                return super.onJsAlert(view, url, message, result);
            }

            // The spinner is dismissed at progress 100, which can arrive more than once per page.
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // dismiss the loading dialog once the page has finished loading
                if (progress >= 100) {
                    loading.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Compares against the toolbar back button itself, since it is the only view registered
        // with this listener.
        if (view.equals(oliStatusBinding.layoutToolbar.btnBack)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A page still loading leaves the spinner up; it goes with the screen.
        loading.dismiss();
        super.onDestroy();
    }
}
