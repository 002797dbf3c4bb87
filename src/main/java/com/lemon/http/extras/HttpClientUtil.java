/*
 * Lazily builds one shared Apache HttpClient and hands the same instance to every caller. The
 * client uses a thread-safe connection pool for http on port 80 and https on port 443, with pool,
 * timeout and buffer settings from initHttpParams. HTTPS sockets come from InnerSSLSocketFactory,
 * whose TLS context checks server certificates with the platform's default trust manager.
 * Hostnames are checked in the browser-compatible style.
 */
package com.lemon.http.extras;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 异步请求客户端工具类--获取HttpClient实体类
 */

public class HttpClientUtil {

    /** 连接超时时间，单位毫秒ms--3秒 */
    private static final int    TIMEOUT            = 3000;
    /** socket时间--5分钟 */
    private static final int    SO_TIMEOUT         = 1000 * 60 * 5;
    /** 最大连接数 */
    private static final int    DEFAULT_MAX_CONNECTIONS = 5;
    /** HttpClient实例 */
    private volatile static HttpClient httpClient = null;

    /**
     * 取得httpClient实例
     *
     * @return HttpClient实例
     */
    public static HttpClient getHttpClient() {

        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built client, and the second check inside the lock stops two threads from building two
        // clients.
        if (httpClient == null) {
            synchronized (HttpClient.class) {
                if (httpClient == null) {
                    BasicHttpParams httpParams = initHttpParams();

					/*HTTPS信任KeyStore设置--CA认证*/
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    schemeRegistry.register(new Scheme("http",
                            PlainSocketFactory.getSocketFactory(), 80));
                    schemeRegistry.register(new Scheme("https",
                            getSSLSocketFactory(), 443));

                    // The pool and the client share one parameter set, so the same limits and
                    // timeouts apply to taking a pooled connection and to the sockets themselves.
                    ThreadSafeClientConnManager manager = new
                            ThreadSafeClientConnManager(httpParams, schemeRegistry);

                    httpClient = new DefaultHttpClient(manager, httpParams);

                }
            }
        }

        return httpClient;

    }

    /**
     * 取得SSL安全Socket实体
     *
     * @specs 使用系统默认CA认证
     */
    private static SSLSocketFactory getSSLSocketFactory() {

        try {
            // An empty key store of the platform's default type, loaded with no stream and no
            // password, only satisfies the parent constructor; the sockets made below come from
            // the inner TLS context.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory socketFactory = new InnerSSLSocketFactory(trustStore);
            //校验主机名
            socketFactory.setHostnameVerifier(
                    SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            // Any failure in key store or TLS setup is printed, and the method returns null.
            return socketFactory;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 配置HttpParams
     */
    private static BasicHttpParams initHttpParams() {

        BasicHttpParams httpParams = new BasicHttpParams();
        //从连接池获取连接的超时时间
        ConnManagerParams.setTimeout(httpParams, TIMEOUT);
        //单路由最大连接数，最大为5
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
                new ConnPerRouteBean(DEFAULT_MAX_CONNECTIONS));
        //整个连接池的最大连接数
        ConnManagerParams.setMaxTotalConnections(httpParams,
                DEFAULT_MAX_CONNECTIONS);

        // Reads may block for up to five minutes, far longer than the three-second limit for
        // connecting.
        HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
        //设置连接超时时间，3秒
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);

        // Disables Nagle batching so small packets go out at once, and sizes socket buffers at 8
        // KB.
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8 * 1024);
        //设置HTTP协议版本为1.1
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

        return httpParams;
    }

    /**
     * 使用系统默认CA证书认证的SSLSocketFactory实体类
     */
    private static class InnerSSLSocketFactory extends SSLSocketFactory {

        private SSLContext sslContext = SSLContext.getInstance("TLS");

        private InnerSSLSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);


            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null key store makes the factory use the platform's default CA
            // certificates.
            tmf.init((KeyStore) null);
            final X509TrustManager defaultTrustManager =
                    (X509TrustManager) tmf.getTrustManagers()[0];

            // Only server chains are checked, by handing them to that default manager; no key
            // managers are given, so no client certificate is offered.
            sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

            }}, null);

        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException {
            // Both socket overrides use the inner TLS context instead of the one the parent built
            // from the key store, so its trust rules apply to each socket created here.
            return sslContext.getSocketFactory().createSocket(socket, host, port,
                    autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

}
