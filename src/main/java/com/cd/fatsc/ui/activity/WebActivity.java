/*
 * Shows a web page in a WebView, loading the "url" extra and, when present, putting the "title"
 * extra in the header. initWeb turns on JavaScript and DOM storage and fits the page to the screen
 * width. On KitKat and above it picks the text-autosizing layout. It installs a client that keeps
 * navigation inside this WebView and cancels loads that hit certificate errors. The back button
 * finishes the activity.
 */
package com.cd.fatsc.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView titleTv;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initBar();


        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the header keeps the text from the layout.
        if(title != null){
            titleTv.setText(title);
        }

        initWeb();
    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js
        //设置是否允许DOM存储API，默认为false。
        webSettings.setDomStorageEnabled(true);

        // 参数是true适应屏幕的宽度 为false缩放到屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置自适应屏幕，两者合用

        webView.setWebViewClient(new MyWebViewClient());
        // TEXT_AUTOSIZING exists only from API 19, so older devices get NORMAL.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }else{
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // Runs after the client is installed, so link taps from the first page already go through
        // MyWebViewClient.
        webView.loadUrl(url);
    }

    //Web视图
    class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);//在当前WebView内加载跳转的网页，返回true表示由应用接管加载
            return true;
        }


        /**
         * Both page callbacks only call the superclass and add no behaviour.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();      //证书错误时中止连接
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
