/*
 * Wraps WebView so that page-load, error, URL-override, progress, file-chooser and
 * JavaScript-interface events all reach a single OnWebViewListener. Construction installs its own
 * ExWebViewClient and ExWebChromeClient with itself as their listener. Page start and finish,
 * progress and file-chooser callbacks are dropped unless they come from those exact instances.
 * Each loadUrl restores a cookie string saved in private preferences for the same host, and each
 * finished page saves the current cookies back. The loading and error flags are updated from the
 * callbacks and read through isPageLoading and isPageError.
 */
package com.lemon.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lemon.base.BaseApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/*WebView的封装类,对WebViewClient和WebChromeClient进行封装，可以接收监听两个控件的回调并处理交互事件*/
public class ExWebView extends WebView implements ExWebViewClient.OnViewClientListener,ExWebChromeClient.OnChormeClientListener {
    public ExWebView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so settings and both clients are installed however the
        // view is created.
        init(context);
    }

    public ExWebView(Context context){
        this(context,null);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context ctx){
        mContext=ctx;
        BaseApp application=(BaseApp)ctx.getApplicationContext();
        initSetting();
        // The clients are created once here; the identity checks in the callbacks below compare
        // against these fields.
        if(mViewClient==null){
            mViewClient=new ExWebViewClient(this);
        }
        setWebViewClient(mViewClient);
        if(mChromeClient==null){
            mChromeClient=new ExWebChromeClient(this);
        }
        setWebChromeClient(mChromeClient);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance is set per WebView and exists only from API 21, hence
            // the version check.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        // The HTTP cache is not used, so every load goes to the network.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings settings=getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);//不允许file页面跨域访问
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        // Geolocation permission data goes into the app-private "database" directory, which getDir
        // creates if it is absent.
        String dir = mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
    }

    /**
     * Both cookie keys live in the private "cookie" preferences file, which getCookie and
     * setCookie share.
     */
    private SharedPreferences getCookiePreferences(){
       return mContext.getSharedPreferences("cookie",Context.MODE_PRIVATE);
    }
    /**
     * Returns nothing. It copies the WebView cookie string for url into preferences together with
     * its host, overwriting the previous entry, so only the last host is remembered. Nothing is
     * written when there are no cookies or the URL has no host, such as "about:blank".
     */
    private void getCookie(String url){
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        String host = Uri.parse(url).getHost();
        if(cookies!=null && host!=null){
            getCookiePreferences().edit().putString("cookie",cookies).putString("cookie_host",host).apply();
        }
    }
    /**
     * Before a load, restores the saved cookie only when the saved host equals url's host exactly.
     * For example, a cookie saved for "a.example.com" is not applied to "b.example.com". It then
     * re-saves the current cookies and persists the cookie store.
     */
    private void setCookie(String url){
        CookieManager cookieManager = CookieManager.getInstance();
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }
        cookieManager.setAcceptCookie(true);
        String host = Uri.parse(url).getHost();
        String cookie=getCookiePreferences().getString("cookie",null);
        if(cookie!=null && host!=null && host.equals(getCookiePreferences().getString("cookie_host",null))){
            cookieManager.setCookie(url, cookie);
        }
        // Re-reading after the restore saves the merged cookie string under this URL's host.
        getCookie(url);

        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP){
            CookieSyncManager.createInstance(mContext).sync();
        }else {
            //android5.0以上的其它方法
            cookieManager.flush();
        }
    }

    public boolean isPageLoading(){
        return this.isPageLoading;
    }
    public boolean isPageError(){
        return this.isPageError;
    }
    /**
     * Builds a "javascript:fn('param')" call, where js is the function name; with a null param the
     * call is fn() with no argument. The param is escaped so that quotes, backslashes and line
     * breaks stay inside the single-quoted literal, e.g. it's becomes 'it\'s'.
     */
    public void evaluateJS(String js,String param){
        StringBuilder builder=new StringBuilder("javascript:");
        builder.append(js);
        builder.append("(");
        if(param!=null){
            builder.append("'");
            //转义参数，避免破坏JS字符串
            builder.append(param.replace("\\","\\\\").replace("'","\\'")
                    .replace("\n","\\n").replace("\r","\\r"));
            builder.append("'");
        }
        builder.append(")");
        String call = builder.toString();
        // evaluateJavascript exists from API 19 and runs the script without navigating. Older
        // versions go through the overridden loadUrl, which also replaces mUrl; setCookie finds no
        // host in a javascript: URL and restores nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            // The script's return value is discarded by this empty callback.
            evaluateJavascript(call, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            loadUrl(call);
        }
    }

    public void setOnWebViewListener(OnWebViewListener listener){
            this.mWebViewListener=listener;
    }
    @Override
    public void loadUrl(String url) {
        // mUrl keeps the last requested URL for onReceivedError's main-page check. setCookie runs
        // before super.loadUrl so the restored cookie goes out with the first request.
        mUrl=url;
        setCookie(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mUrl=url;
        setCookie(url);
        super.loadUrl(url, additionalHttpHeaders);
    }
    @SuppressLint({"JavascriptInterface","AddJavascriptInterface"})
    public <T extends AbsJSInterface> void addJavascriptInterface(Class<T> clazz,String name) throws IllegalAccessException,
            InstantiationException,NoSuchMethodException,InvocationTargetException{
        // Needs a constructor taking exactly one ExWebView; setAccessible lets it be non-public,
        // and if it is absent NoSuchMethodException is thrown. The instance is bound to this view,
        // so its calls reach this view's listener. A null name falls back to the class's simple
        // name as the JavaScript global.
        Constructor<T> constructor= clazz.getDeclaredConstructor(ExWebView.class);
        constructor.setAccessible(true);
        T obj = constructor.newInstance(this);
        if(name==null){
            name=clazz.getSimpleName();
        }
        super.addJavascriptInterface(obj,name);
    }

    @Override
    public void destroy() {
        // The listener is cleared first, so callbacks from the blank page load reach nobody.
        // super.loadUrl skips the overridden cookie handling. pauseTimers affects every WebView in
        // the process.
        this.setOnWebViewListener(null);
        super.clearHistory();
        super.clearCache(true);
        super.loadUrl("about:blank");
        super.freeMemory();
        super.pauseTimers();
        super.destroy();
    }

    /**
     * Entry point for AbsJSInterface.doJSIMethod. Returns the listener's answer, or null without a
     * listener, which AbsJSInterface.test turns into false.
     */
    public Object onJSIMethod(AbsJSInterface jsinterface, String method, Object... params) {
            OnWebViewListener listener=getOnWebViewListener();
            if(null!=listener){
                return listener.OnJSIMethod(this,jsinterface,method,params);
            }else {
                return null;
            }

    }

    @Override
    public void onPageStarted(ExWebViewClient webViewClient, WebView view, String url, Bitmap favicon) {
        // A new start clears any error flag left over from the previous load.
        if(webViewClient!=mViewClient){
            return;
        }
        isPageError=false;
        isPageLoading=true;
        OnWebViewListener listener=getOnWebViewListener();
        if(null!=listener){
            listener.OnPageStart(this,url);
        }
    }

    @Override
    public void onPageFinished(ExWebViewClient webViewClient, WebView view, String url) {
        if(webViewClient!=mViewClient){
            return;
        }
        isPageLoading=false;
        OnWebViewListener listener=getOnWebViewListener();
        if(null!=listener){
            listener.OnPageFinish(this,url);
        }
        // Saving after each finished page keeps cookies the page set for the next loadUrl of the
        // same host.
        getCookie(url);
    }

    @Override
    public <T, E> void onReceivedError(ExWebViewClient webViewClient, WebView view, T t, E e) {
        // Only main-page failures set isPageError. WebResourceRequest exists from API 21, and its
        // URL must equal the last loadUrl argument exactly, so a failed subresource does not
        // count. SSL errors arrive with a handler instead of a request and only reach the
        // listener.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            if (t instanceof WebResourceRequest) {
                WebResourceRequest request = (WebResourceRequest) t;
                String currentUrl = request.getUrl().toString();
                if (mUrl != null && mUrl.equals(currentUrl)) {
                    isPageError = true;
                }
            }
        }
        OnWebViewListener listener=getOnWebViewListener();
        if(null!=listener){
            listener.OnPageError(this,t,e);
        }
    }

    /**
     * Converts the request URL to a string, so listeners handle both overloads alike. Returning
     * true stops the WebView loading the URL; false lets it continue.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(ExWebViewClient webViewClient, WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if (url == null) {
            return false;
        }
        OnWebViewListener listener = getOnWebViewListener();
        if (null != listener) {
            return listener.OnPageUrlLoading(this, url.toString());
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(ExWebViewClient webViewClient, WebView view, String s) {
        OnWebViewListener listener = getOnWebViewListener();
        if (null != listener) {
            return listener.OnPageUrlLoading(this, s);
        } else {
            return false;
        }
    }

    @Override
    public void onProgressChanged(ExWebChromeClient webChromeClient, WebView view, int newProgress) {
        if(webChromeClient!=mChromeClient){
            return;
        }
        OnWebViewListener listener = getOnWebViewListener();
        if (null != listener) {
            listener.OnProgress(this, newProgress);
        }
    }

    @Override
    public <C, T, P> boolean onFileChooser(ExWebChromeClient webChromeClient, WebView view, C c, T t, P p) {
        // Returning false reports the chooser as not handled, so the WebView keeps its default
        // behaviour.
        if(webChromeClient!=mChromeClient){
            return false;
        }
        OnWebViewListener listener = getOnWebViewListener();
        if (null != listener) {
            return listener.onFileChooser(this, c, t, p);
        } else {
            return false;
        }
    }


    private OnWebViewListener getOnWebViewListener(){
        return this.mWebViewListener;
    }
    private ExWebViewClient mViewClient;
    private ExWebChromeClient mChromeClient;
    private Context mContext;
    private String mUrl;
    /**
     * Set on page start and cleared on page finish by the owned client. isPageError is cleared on
     * start and set only for errors on the main URL.
     */
    private boolean isPageLoading=false;
    private boolean isPageError=false;
    private OnWebViewListener mWebViewListener;
}
