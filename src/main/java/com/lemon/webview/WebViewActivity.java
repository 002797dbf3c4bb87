/*
 * Screen showing one titled web page. The title and URL are read from the bundle and written back
 * when state is saved. The ExWebView and progress bar are looked up once, and page start, progress
 * and finish drive the bar's visibility and value. The other listener callbacks keep default
 * WebView behaviour by returning false or null.
 */
package com.lemon.webview;

import android.os.Bundle;
import android.view.View;

import com.lemon.base.ABSActivityImpl;
import com.lemon.progress.ProgressButton;
import com.lemon.util.StringUtil;
import com.lemon.view.R;

public class WebViewActivity extends ABSActivityImpl implements OnWebViewListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        init(savedInstanceState);
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {
        super.initParam(savedInstanceState);
        // Reads the same "name" and "url" keys that saveParam writes, so the page survives
        // recreation.
        this.name=savedInstanceState.getString("name");
        this.url=savedInstanceState.getString("url");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A null name gives an empty title rather than leaving an inherited one.
        if(this.name!=null){
            setTitle(this.name);
        }else {
            setTitle("");
        }
        // Uses webView from initView, so initView must have run before initData; a URL that
        // StringUtil.notEmpty rejects leaves the page unloaded.
        if(StringUtil.notEmpty(url)){
            this.webView.loadUrl(this.url);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(this.progressBar==null){
            this.progressBar=(ProgressButton) findViewById(R.id.progress);
        }
        if(this.webView==null){
            this.webView=(ExWebView)findViewById(R.id.webview);
            // Registers this activity for all page callbacks. The null checks make repeated
            // initView calls reuse the existing views.
            this.webView.setOnWebViewListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void saveParam(Bundle outState) {
        super.saveParam(outState);
        outState.putString("name",this.name);
        outState.putString("url",this.url);
    }

    @Override
    public void OnPageStart(ExWebView view, String url) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnPageFinish(ExWebView view, String url) {
        this.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public <T, E> void OnPageError(ExWebView view, T t, E e) {

    }

    @Override
    public boolean OnPageUrlLoading(ExWebView view, String s) {
        // Returning false lets the WebView load every link itself.
        return false;
    }

    @Override
    public Object OnJSIMethod(ExWebView view, AbsJSInterface jsinterface, String method, Object... obj) {
        return null;
    }

    @Override
    public void OnProgress(ExWebView view, int progress) {
        // The WebView's 0–100 progress value is passed straight to the bar.
        this.progressBar.setProgress(progress);
    }

    @Override
    public <C, T, P> boolean onFileChooser(ExWebView view, C c, T t, P p) {
        return false;
    }


    private ProgressButton progressBar=null;
    private ExWebView webView=null;
    private String name=null;
    private String url=null;
}
