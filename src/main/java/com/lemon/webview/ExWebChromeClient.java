/*
 * Forwards WebChromeClient progress and file-chooser events to one listener and passes itself
 * along, so the receiver can ignore clients it did not create. The three openFileChooser overloads
 * are not overrides of WebChromeClient here. They pass a null view and tag the callback type as
 * "Uri", while onShowFileChooser tags it "Uri[]", so the listener can tell single-file callbacks
 * from multi-file ones.
 */
package com.lemon.webview;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/*页面加载事件的处理类*/
public class ExWebChromeClient extends WebChromeClient {
    ExWebChromeClient(OnChormeClientListener listener){
        mChormeClientListener=listener;
    }

    /*自动允许所有来源的定位权限请求*/
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Grants the request for this origin without retaining it (third argument false), so the
        // next request from the same origin comes through this method again.
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(mChormeClientListener!=null){
            mChormeClientListener.onProgressChanged(this,view,newProgress);
        }
    }


    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams7) {
        if(mChormeClientListener!=null){
            // Returning true tells the WebView the listener owns uploadMsg and will answer it.
            // ExWebView returns false when it has no listener of its own.
            return mChormeClientListener.onFileChooser(this,mWebView,uploadMsg,"Uri[]",fileChooserParams7);
        }else {
            return super.onShowFileChooser(mWebView, uploadMsg, fileChooserParams7);
        }
    }


    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if(mChormeClientListener!=null){
            mChormeClientListener.onFileChooser(this,null,valueCallback,"Uri",null);
        }

    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if(mChormeClientListener!=null){
            mChormeClientListener.onFileChooser(this,null,valueCallback,"Uri",acceptType);
        }
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        if(mChormeClientListener!=null){
            // Accept type and capture value are packed into a two-element String array, which
            // becomes the listener's params argument.
            mChormeClientListener.onFileChooser(this,null,valueCallback,"Uri",new String[]{acceptType,capture});
        }

    }


    public interface OnChormeClientListener{
        void onProgressChanged(ExWebChromeClient webChromeClient, WebView view, int newProgress);
        <C,T,P> boolean onFileChooser(ExWebChromeClient webChromeClient, WebView view, C uploadMsg, T type, P params);
    }
    private OnChormeClientListener mChormeClientListener;
}
