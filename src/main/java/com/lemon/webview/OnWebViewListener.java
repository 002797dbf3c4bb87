/*
 * Callbacks that ExWebView delivers to its owner. The generic parameters carry whatever objects
 * the underlying client passed, so implementations check their types before use.
 */
package com.lemon.webview;

/*WebView的回调接口*/
public interface OnWebViewListener {
    void OnPageStart(ExWebView view,String url);
    void OnPageFinish(ExWebView view,String url);
    <T,E> void OnPageError(ExWebView view,T t,E e);
    boolean OnPageUrlLoading(ExWebView view,String s);
    Object OnJSIMethod(ExWebView view,AbsJSInterface jsinterface,String method,Object... obj);
    void OnProgress(ExWebView view,int progress);
    <C,T,P> boolean onFileChooser(ExWebView view,C c,T t,P p);
}
