/*
 * No-op OnWebViewListener: it ignores events, declines URL overrides and file choosers with false,
 * and returns null to JavaScript calls, which AbsJSInterface.test turns into false. Subclasses can
 * override only the callbacks they need.
 */
package com.lemon.webview;

public class WebViewListenerImpl implements OnWebViewListener{



    @Override
    public void OnPageStart(ExWebView view, String url) {

    }
    @Override
    public void OnPageFinish(ExWebView view, String url) {

    }
    @Override
    public boolean OnPageUrlLoading(ExWebView view, String s) {
        return false;
    }
    @Override
    public void OnProgress(ExWebView view, int progress) {

    }
    @Override
    public <C, T, P> boolean onFileChooser(ExWebView view,C c, T t, P p){
        return false;
    }

    @Override
    public <T, E> void OnPageError(ExWebView view, T t, E e) {

    }

    @Override
    public Object OnJSIMethod(ExWebView view, AbsJSInterface jsinterface, String method, Object... obj) {
        return null;
    }
}
