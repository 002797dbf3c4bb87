/*
 * Forwards WebViewClient page events to one OnViewClientListener and passes itself along, so the
 * listener can tell which client fired. SSL, resource and HTTP errors are funnelled into one
 * generic onReceivedError and differ only by argument types: (SslErrorHandler, SslError),
 * (WebResourceRequest, WebResourceError) or (WebResourceRequest, WebResourceResponse). Without a
 * listener, every callback keeps the default result.
 */
package com.lemon.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*页面加载事件的处理类*/
public class ExWebViewClient extends WebViewClient {

    public interface OnViewClientListener{
        void onPageStarted(ExWebViewClient webViewClient, WebView view, String url, Bitmap favicon);
        void onPageFinished(ExWebViewClient webViewClient, WebView view, String url);
        <T,E> void onReceivedError(ExWebViewClient webViewClient, WebView view, T t, E e);
        boolean shouldOverrideUrlLoading(ExWebViewClient webViewClient, WebView view, String url);
        boolean shouldOverrideUrlLoading(ExWebViewClient webViewClient, WebView view, WebResourceRequest request);
    }
    ExWebViewClient(OnViewClientListener listener){
        mViewClientListener=listener;
    }



    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(mViewClientListener!=null){
            mViewClientListener.onPageFinished(this,view,url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(mViewClientListener!=null){
            mViewClientListener.onPageStarted(this,view,url,favicon);
        }
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if(mViewClientListener!=null){
            mViewClientListener.onReceivedError(this,view,handler,error);
        }
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if(mViewClientListener!=null){
            mViewClientListener.onReceivedError(this,view,request,error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if(mViewClientListener!=null){
            mViewClientListener.onReceivedError(this,view,request,errorResponse);
        }
    }

    /**
     * String form used on older API levels; without a listener, false lets the WebView load the
     * URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if(mViewClientListener!=null){
           return mViewClientListener.shouldOverrideUrlLoading(this,view,url);
        }
       return false;
    }

    /**
     * Request form from API 21; it follows the same listener contract as the string form.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if(mViewClientListener!=null){
            return mViewClientListener.shouldOverrideUrlLoading(this,view,request);
        }
        return false;
    }

    /**
     * Set only in the package-private constructor. If it is null, every callback falls back to its
     * default.
     */
    private OnViewClientListener mViewClientListener;
}
