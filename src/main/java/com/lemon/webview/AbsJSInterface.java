/*
 * Base for objects exposed to page JavaScript: each exposed method forwards its name and arguments
 * through the owning ExWebView to its listener, falling back to a default when the result has an
 * unexpected type.
 */
package com.lemon.webview;

import android.webkit.JavascriptInterface;

/*web页面交互方法的处理类*/
public abstract class AbsJSInterface {
    private ExWebView mWebView;
    public AbsJSInterface(ExWebView view){
        mWebView=view;
    }
    protected Object doJSIMethod(String method,Object... param){
        if(mWebView==null){
            return null;
        }
        return mWebView.onJSIMethod(this,method,param);
    }

    @JavascriptInterface
    public boolean test(String string){
        Object result = doJSIMethod("test",string);
        if(result instanceof Boolean){
            return (boolean)result;
        }else {
            return false;
        }
    }
}
