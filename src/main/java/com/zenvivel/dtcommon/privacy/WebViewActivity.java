/*
 * Shows a web page in a full-screen WebView with a title bar and a back button. The URL and title
 * come from a Bundle stored in the launching Intent under BasicConstant.IntentKeysBase.BUNDLE and
 * are read once when onCreate calls init(). JavaScript and DOM storage are enabled, links stay
 * inside the same WebView, and the back button finishes the activity.
 */
package com.zenvivel.dtcommon.privacy;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalia.common.BasicConstant;
import com.zenvivel.dtcommon.R;

public class WebViewActivity extends AppCompatActivity {
    private WebView wbReport;
    private ImageView ivBack;
    private TextView tvNormalTitle;
    private String loadUrl;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_common);

        init();
    }

    protected void init() {
        tvNormalTitle = findViewById(R.id.tvNormalTitle);
        wbReport = findViewById(R.id.wbReport);
        ivBack = findViewById(R.id.ivBack);

        // Without the bundle, loadUrl stays null and the title keeps whatever the layout sets.
        Bundle bundle = getIntent().getBundleExtra(BasicConstant.IntentKeysBase.BUNDLE);
        if (null != bundle) {
            loadUrl = bundle.getString(BasicConstant.IntentKeysBase.WEB_URL);
            title = bundle.getString(BasicConstant.IntentKeysBase.TITLE);
            tvNormalTitle.setText(title);
        }

        wbReport.getSettings().setJavaScriptEnabled(true);
        wbReport.getSettings().setDomStorageEnabled(true);
        wbReport.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Delegates to the default WebViewClient handling, which cancels the load on a
                // certificate error.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        WebSettings webSettings = wbReport.getSettings();
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode lets an https page load some http content,
            // such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wbReport.loadUrl(loadUrl);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
