/*
 * Runs HTTP DELETE, GET, POST and PUT calls through the client from HttpClientUtil, either
 * blocking and returning the filled AbsResp, or through AbsRxHttp with an IHttpCallBack. Each
 * blocking method builds its request with an init helper and records it in requestMap under its
 * AbsResp while it executes. It then hands the response to AbsResp.parse. The callback forms wrap
 * a blocking call in an AbsRxHttp, fire OnStart, register the callback in callbackMap in begain
 * and drop it in finish. cancel uses both maps: it aborts the recorded request and reports
 * OnCancel and OnEnd to the registered callback.
 */
package com.lemon.http;

import io.reactivex.ObservableEmitter;

import com.lemon.http.extras.AbsRxHttp;
import com.lemon.http.extras.BasicPair;
import com.lemon.http.extras.ExMultipartEntity;
import com.lemon.http.extras.FormEntityFactory;
import com.lemon.http.extras.HttpClientUtil;
import com.lemon.http.listener.IDownLoadCallBack;
import com.lemon.http.listener.IHttpCallBack;
import com.lemon.http.listener.IUpLoadCallBack;
import com.lemon.http.resp.AbsResp;
import com.lemon.http.resp.DownResp;
import com.lemon.http.resp.UpResp;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

/**
 * Every member is static, so both maps are shared by all callers and threads, and the AbsResp
 * instance is the key that ties a running request and its callback to cancel.
 */
public class ExHttpClient {
    /**
     * Holds the request currently executing for each AbsResp. An entry lives only between the put
     * before execute and the remove after it or in the catch, so cancel finds nothing once a call
     * has returned.
     */
    private static ConcurrentHashMap<AbsResp, HttpUriRequest> requestMap = new ConcurrentHashMap<>();
    /**
     * Callbacks registered by the callback-style methods; cancel removes the entry, so this map
     * notifies a given callback of cancellation at most once.
     */
    private static ConcurrentHashMap<AbsResp, IHttpCallBack> callbackMap = new ConcurrentHashMap<>();

    /**
     * Does nothing if the request has already finished, was never started or is already aborted,
     * because the blocking methods remove it from requestMap as soon as execute returns or throws.
     * An abort during execute normally ends it with an exception, which the blocking method's
     * catch turns into code -1 with the error stored.
     */
    public static void cancel(AbsResp resp) {
        HttpUriRequest httpUriRequest = requestMap.remove(resp);
        if (httpUriRequest != null && !httpUriRequest.isAborted()) {
            httpUriRequest.abort();
            // The callback is notified only when one was registered in callbackMap; OnCancel comes
            // first, then OnEnd, both with the resp id.
            IHttpCallBack callBack = callbackMap.remove(resp);
            if (callBack != null) {
                callBack.OnCancel(resp.getId());
                callBack.OnEnd(resp.getId());
            }
        }
    }


    /**
     * Blocking DELETE; params are appended to the URL as a query, not sent as a body. Returns null
     * for a null resp, the result of AbsResp.parse on success, or resp itself with code -1 and the
     * Throwable on any failure, including an abort from cancel.
     */
    public static AbsResp delete(AbsResp resp, String url, ArrayList<BasicHeader> headerList, Params params, IDownLoadCallBack downLoadCallBack) {
        if (resp == null) {
            return null;
        }
        try {
            HttpDelete request = initHttpDelete(url, initHeaders(headerList), params);
            // Recorded before execute so cancel can abort the request while it runs.
            requestMap.put(resp, request);
            HttpResponse httpResponse = HttpClientUtil.getHttpClient().execute(request);
            // Removed right after execute, so a later cancel neither aborts a finished request nor
            // fires any callback.
            requestMap.remove(resp);
            return AbsResp.parse(httpResponse, resp, downLoadCallBack);
        } catch (Throwable e) {
            // Also cleared on failure; every Throwable, not only I/O errors, lands here and is
            // stored on resp.
            requestMap.remove(resp);
            resp.setCode(-1);
            resp.setError(e);
        }
        return resp;
    }

    /**
     * Same flow as the blocking delete, with the query built by initHttpGet; downLoadCallBack goes
     * to AbsResp.parse with the response.
     */
    public static AbsResp get(AbsResp resp, String url, ArrayList<BasicHeader> headerList, Params params, IDownLoadCallBack downLoadCallBack) {
        if (resp == null) {
            return null;
        }
        try {
            HttpGet request = initHttpGet(url, initHeaders(headerList), params);
            requestMap.put(resp, request);
            HttpResponse httpResponse = HttpClientUtil.getHttpClient().execute(request);
            requestMap.remove(resp);
            return AbsResp.parse(httpResponse, resp, downLoadCallBack);
        } catch (Throwable e) {
            requestMap.remove(resp);
            resp.setCode(-1);
            resp.setError(e);
        }
        return resp;
    }

    /**
     * Copies the BasicHeader list into a list of the library's Header type; a null list stays null
     * and every init helper then adds no headers.
     */
    private static ArrayList<Header> initHeaders(ArrayList<BasicHeader> headerList) {
        if (headerList == null) {
            return null;
        }

        return new ArrayList<Header>(headerList);
    }

    private static HttpDelete initHttpDelete(String url, ArrayList<Header> headers, Params params) {
        StringBuilder builder = new StringBuilder(url);
        if (params != null) {
            String param = params.getString();
            if (param != null) {
                // contains checks the whole url, so a url that already has a query gets '&' before
                // the new pairs.
                if (!url.contains("?")) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                builder.append(param);
            }
        }

        HttpDelete request = new HttpDelete(builder.toString());
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header);
            }
        }
        return request;
    }

    /**
     * Same query building as initHttpDelete, producing a GET request.
     */
    private static HttpGet initHttpGet(String url, ArrayList<Header> headers, Params params) {
        StringBuilder builder = new StringBuilder(url);
        if (params != null) {
            String param = params.getString();
            if (param != null) {
                if (!url.contains("?")) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                builder.append(param);
            }
        }

        HttpGet request = new HttpGet(builder.toString());
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header);
            }
        }
        return request;
    }

    /**
     * Builds a POST whose body comes from FormEntityFactory.init applied to the pairs; headers are
     * added first, in list order.
     */
    private static HttpPost initHttpPost(String url, ArrayList<Header> headers, ArrayList<BasicPair> param, IUpLoadCallBack upLoadCallBack) {
        HttpPost request = new HttpPost(url);
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header);
            }
        }
        request.setEntity(FormEntityFactory.init(param));
        return request;
    }


    /**
     * Sends content as a UTF-8 string body. A null content leaves the POST without an entity, and
     * if creating the entity throws, the stack trace is printed and the request still goes out
     * without a body.
     */
    private static HttpPost initHttpPostAjax(String url, ArrayList<Header> headers, String content) {
        HttpPost request = new HttpPost(url);
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header);
            }
        }
        if (content != null) {
            try {
                request.setEntity(new StringEntity(content, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return request;
    }

    /**
     * Builds a multipart body only when param has at least one entry; with none the PUT carries no
     * entity. Unlike GET and DELETE, nothing is appended to the URL, and string entries travel as
     * parts.
     */
    private static HttpPut initHttpPut(String url, ArrayList<Header> headers, Params param, IUpLoadCallBack upLoadCallBack) {
        HttpPut request = new HttpPut(url);
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header);
            }
        }
        if (param != null && param.size() > 0) {
            ExMultipartEntity entity = new ExMultipartEntity();
            // The wrapper forwards each progress value from the entity and tolerates a null
            // upLoadCallBack, so the entity always has a listener.
            entity.setUpCallBack(new IUpLoadCallBack() {
                @Override
                public void OnUpProgress(int progress) {
                    if (upLoadCallBack != null) {
                        upLoadCallBack.OnUpProgress(progress);
                    }
                }
            });

            // Parts are added in the order put was called on Params, duplicate keys included.
            for (Params.ContentBodyInfo info : param.list()) {
                entity.addPart(info.key, info.body);
            }
            request.setEntity(entity);
        }
        return request;
    }

    /**
     * PUT counterpart of initHttpPostAjax, with the same handling of null content and entity
     * failure.
     */
    private static HttpPut initHttpPutAjax(String url, ArrayList<Header> headers, String content) {
        HttpPut request = new HttpPut(url);
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header);
            }
        }
        if (content != null) {
            try {
                request.setEntity(new StringEntity(content, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return request;
    }

    /**
     * Blocking multipart POST; upLoadCallBack is wired into the entity by initHttpPost and
     * downLoadCallBack into AbsResp.parse. Null resp and failure are handled as in delete.
     */
    public static AbsResp post(AbsResp resp, String url, ArrayList<BasicHeader> headerList, Params params, IDownLoadCallBack downLoadCallBack, IUpLoadCallBack upLoadCallBack) {
        if (resp == null) {
            return null;
        }
        try {
            // Resolves to the Params overload of initHttpPost because params is typed Params.
            HttpPost request = initHttpPost(url, initHeaders(headerList), params, upLoadCallBack);
            requestMap.put(resp, request);
            HttpResponse httpResponse = HttpClientUtil.getHttpClient().execute(request);
            requestMap.remove(resp);
            return AbsResp.parse(httpResponse, resp, downLoadCallBack);
        } catch (Throwable e) {
            requestMap.remove(resp);
            resp.setCode(-1);
            resp.setError(e);
        }
        return resp;
    }

    /**
     * Blocking POST of a raw string body; no download callback exists here, so parse gets null.
     */
    public static AbsResp postAjax(AbsResp resp, String url, ArrayList<BasicHeader> headerList, String content) {
        if (resp == null) {
            return null;
        }
        try {
            HttpPost request = initHttpPostAjax(url, initHeaders(headerList), content);
            requestMap.put(resp, request);
            HttpResponse httpResponse = HttpClientUtil.getHttpClient().execute(request);
            requestMap.remove(resp);
            return AbsResp.parse(httpResponse, resp, null);
        } catch (Throwable e) {
            requestMap.remove(resp);
            resp.setCode(-1);
            resp.setError(e);
        }
        return resp;
    }


    /**
     * Blocking multipart PUT with the same request tracking and error handling as post.
     */
    public static AbsResp put(AbsResp resp, String url, ArrayList<BasicHeader> headerList, Params params, IDownLoadCallBack downLoadCallBack, IUpLoadCallBack upLoadCallBack) {
        if (resp == null) {
            return null;
        }
        try {
            HttpPut request = initHttpPut(url, initHeaders(headerList), params, upLoadCallBack);
            requestMap.put(resp, request);
            HttpResponse httpResponse = HttpClientUtil.getHttpClient().execute(request);
            requestMap.remove(resp);
            return AbsResp.parse(httpResponse, resp, downLoadCallBack);
        } catch (Throwable e) {
            requestMap.remove(resp);
            resp.setCode(-1);
            resp.setError(e);
        }
        return resp;
    }

    /**
     * Blocking PUT of a raw string body, tracked and handled like postAjax.
     */
    public static AbsResp putAjax(AbsResp resp, String url, ArrayList<BasicHeader> headerList, String content) {
        if (resp == null) {
            return null;
        }
        try {
            HttpPut request = initHttpPutAjax(url, initHeaders(headerList), content);
            requestMap.put(resp, request);
            HttpResponse httpResponse = HttpClientUtil.getHttpClient().execute(request);
            requestMap.remove(resp);
            return AbsResp.parse(httpResponse, resp, null);
        } catch (Throwable e) {
            requestMap.remove(resp);
            resp.setCode(-1);
            resp.setError(e);
        }
        return resp;
    }

    /**
     * Params overload: same multipart build as initHttpPut but for POST; a null or empty param
     * leaves the body unset.
     */
    private static HttpPost initHttpPost(String url, ArrayList<Header> headers, Params param, IUpLoadCallBack upLoadCallBack) {
        HttpPost request = new HttpPost(url);
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header);
            }
        }
        if (param != null && param.size() > 0) {
            ExMultipartEntity entity = new ExMultipartEntity();
            entity.setUpCallBack(new IUpLoadCallBack() {
                @Override
                public void OnUpProgress(int progress) {
                    if (upLoadCallBack != null) {
                        upLoadCallBack.OnUpProgress(progress);
                    }
                }
            });
            for (Params.ContentBodyInfo info : param.list()) {
                entity.addPart(info.key, info.body);
            }
            request.setEntity(entity);
        }
        return request;
    }

    /**
     * resp must be non-null, since resp.getId() is called before the request runs. Download
     * progress values reported during parse are pushed through the emitter as DownResp objects,
     * while the blocking delete's result is what initResp returns.
     */
    public static void delete(final AbsResp resp, final String url, final ArrayList<BasicHeader> headerList, final Params params, final IHttpCallBack callBack) {
        AbsRxHttp rxHttp = new AbsRxHttp(callBack) {
            @Override
            public AbsResp initResp(ObservableEmitter<AbsResp> emitter) {
                return ExHttpClient.delete(resp, url, headerList, params, new IDownLoadCallBack() {
                    @Override
                    public void OnDownProgress(int progress) {
                        emitter.onNext(DownResp.init(progress));
                    }
                });
            }

            @Override
            public void finish() {
                // Drops the callback, so a later cancel for this resp no longer notifies it.
                callbackMap.remove(resp);
            }

            @Override
            public void begain() {
                if (callBack != null) {
                    // Registered only when a callback exists; cancel on a call without one still
                    // aborts but notifies nobody.
                    callbackMap.put(resp, callBack);
                }
            }

        };
        // OnStart runs synchronously in the caller before excute, so it precedes anything reported
        // during or after excute.
        if (callBack != null) {
            callBack.OnStart(resp.getId());
        }
        rxHttp.excute();
    }

    /**
     * Same wiring as the callback-style delete, over the blocking get.
     */
    public static void get(final AbsResp resp, final String url, final ArrayList<BasicHeader> headerList, final Params params, final IHttpCallBack callBack) {
        AbsRxHttp rxHttp = new AbsRxHttp(callBack) {
            @Override
            public void finish() {
                callbackMap.remove(resp);
            }

            @Override
            public void begain() {
                if (callBack != null) {
                    callbackMap.put(resp, callBack);
                }
            }

            @Override
            public AbsResp initResp(ObservableEmitter<AbsResp> emitter) {
                return ExHttpClient.get(resp, url, headerList, params, new IDownLoadCallBack() {
                    @Override
                    public void OnDownProgress(int progress) {
                        emitter.onNext(DownResp.init(progress));
                    }
                });
            }
        };
        if (callBack != null) {
            callBack.OnStart(resp.getId());
        }
        rxHttp.excute();
    }

    /**
     * Blocking form POST from name and value pairs; the body comes from FormEntityFactory rather
     * than a multipart entity, and everything else matches the Params overload.
     */
    public static AbsResp post(AbsResp resp, String url, ArrayList<BasicHeader> headerList, ArrayList<BasicPair> params, IDownLoadCallBack downLoadCallBack, IUpLoadCallBack upLoadCallBack) {
        if (resp == null) {
            return null;
        }
        try {
            HttpPost request = initHttpPost(url, initHeaders(headerList), params, upLoadCallBack);
            requestMap.put(resp, request);
            HttpResponse httpResponse = HttpClientUtil.getHttpClient().execute(request);
            requestMap.remove(resp);
            return AbsResp.parse(httpResponse, resp, downLoadCallBack);
        } catch (Throwable e) {
            requestMap.remove(resp);
            resp.setCode(-1);
            resp.setError(e);
        }
        return resp;
    }

    /**
     * Callback form of postAjax; the string named params is sent as the body, and no progress is
     * emitted, only the response from initResp.
     */
    public static void postAjax(final AbsResp resp, final String url, final ArrayList<BasicHeader> headerList, final String params, final IHttpCallBack callBack) {
        AbsRxHttp rxHttp = new AbsRxHttp(callBack) {
            @Override
            public AbsResp initResp(ObservableEmitter<AbsResp> emitter) {
                return ExHttpClient.postAjax(resp, url, headerList, params);
            }

            @Override
            public void finish() {
                callbackMap.remove(resp);
            }

            @Override
            public void begain() {
                if (callBack != null) {
                    callbackMap.put(resp, callBack);
                }
            }

        };
        if (callBack != null) {
            callBack.OnStart(resp.getId());
        }
        rxHttp.excute();
    }

    /**
     * Emits both DownResp and UpResp progress through the same emitter, alongside the response
     * that initResp returns.
     */
    public static void put(final AbsResp resp, final String url, final ArrayList<BasicHeader> headerList, final Params params, final IHttpCallBack callBack) {
        AbsRxHttp rxHttp = new AbsRxHttp(callBack) {
            @Override
            public AbsResp initResp(ObservableEmitter<AbsResp> emitter) {
                return ExHttpClient.put(resp, url, headerList, params, new IDownLoadCallBack() {
                    @Override
                    public void OnDownProgress(int progress) {
                        emitter.onNext(DownResp.init(progress));
                    }
                }, new IUpLoadCallBack() {
                    @Override
                    public void OnUpProgress(int progress) {
                        emitter.onNext(UpResp.init(progress));
                    }
                });
            }

            @Override
            public void finish() {
                callbackMap.remove(resp);
            }

            @Override
            public void begain() {
                if (callBack != null) {
                    callbackMap.put(resp, callBack);
                }
            }

        };
        if (callBack != null) {
            callBack.OnStart(resp.getId());
        }
        rxHttp.excute();
    }

    /**
     * Callback form of putAjax, without progress events.
     */
    public static void putAjax(final AbsResp resp, final String url, final ArrayList<BasicHeader> headerList, final String params, final IHttpCallBack callBack) {
        AbsRxHttp rxHttp = new AbsRxHttp(callBack) {
            @Override
            public AbsResp initResp(ObservableEmitter<AbsResp> emitter) {

                return ExHttpClient.putAjax(resp, url, headerList, params);
            }

            @Override
            public void finish() {
                callbackMap.remove(resp);

            }

            @Override
            public void begain() {
                if (callBack != null) {
                    callbackMap.put(resp, callBack);
                }
            }

        };
        if (callBack != null) {
            callBack.OnStart(resp.getId());
        }
        rxHttp.excute();
    }

    /**
     * Multipart POST in callback form; upload progress from the entity arrives as UpResp and
     * download progress as DownResp.
     */
    public static void post(final AbsResp resp, final String url, final ArrayList<BasicHeader> headerList, final Params params, final IHttpCallBack callBack) {
        AbsRxHttp rxHttp = new AbsRxHttp(callBack) {
            @Override
            public AbsResp initResp(ObservableEmitter<AbsResp> emitter) {
                return ExHttpClient.post(resp, url, headerList, params, new IDownLoadCallBack() {
                    @Override
                    public void OnDownProgress(int progress) {
                        emitter.onNext(DownResp.init(progress));
                    }
                }, new IUpLoadCallBack() {
                    @Override
                    public void OnUpProgress(int progress) {
                        emitter.onNext(UpResp.init(progress));
                    }
                });
            }

            @Override
            public void finish() {
                callbackMap.remove(resp);

            }

            @Override
            public void begain() {
                if (callBack != null) {
                    callbackMap.put(resp, callBack);
                }
            }

        };
        if (callBack != null) {
            callBack.OnStart(resp.getId());
        }
        rxHttp.excute();
    }

    /**
     * Form POST in callback form built from BasicPair values, with the same callback wiring as the
     * Params version.
     */
    public static void post(final AbsResp resp, final String url, final ArrayList<BasicHeader> headerList, final ArrayList<BasicPair> pairs, final IHttpCallBack callBack) {
        AbsRxHttp rxHttp = new AbsRxHttp(callBack) {
            @Override
            public AbsResp initResp(ObservableEmitter<AbsResp> emitter) {
                return ExHttpClient.post(resp, url, headerList, pairs, new IDownLoadCallBack() {
                    @Override
                    public void OnDownProgress(int progress) {
                        emitter.onNext(DownResp.init(progress));
                    }
                }, new IUpLoadCallBack() {
                    @Override
                    public void OnUpProgress(int progress) {
                        emitter.onNext(UpResp.init(progress));
                    }
                });
            }

            @Override
            public void finish() {
                callbackMap.remove(resp);

            }

            @Override
            public void begain() {
                if (callBack != null) {
                    callbackMap.put(resp, callBack);
                }
            }

        };
        if (callBack != null) {
            callBack.OnStart(resp.getId());
        }
        rxHttp.excute();
    }
}
