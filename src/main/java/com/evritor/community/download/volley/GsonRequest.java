/*
 * Sends a form-encoded POST request and turns the server's JSON envelope into a typed object with
 * Gson. Volley calls getParams to build the body from the BaseElement's name/value pairs. It then
 * calls parseNetworkResponse on a worker thread, which decodes the body, reads its "code" field,
 * and either parses the "data" field into mClass or maps the code to one of several error types.
 * Successful results reach deliverResponse, which forwards them to the listener. The BaseElement
 * supplies the URL, the tag and the parameters, and parseNetworkResponse also reads it for
 * logging.
 */
package com.evritor.community.download.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {

    /**
     * One Gson instance serves both the logged parse and the delivered parse of the "data" field.
     */
    protected Gson       mGson = new Gson();
    /**
     * Target type for the "data" field; Gson produces an instance of it, or null for empty input.
     */
    protected Class<T> mClass;
    private final Response.Listener<T> mListener;
    /**
     * Set only by the two BaseElement constructors; getParams and the parse log both read it.
     */
    private BaseElement element;

    /**
     * Every public constructor delegates here and fixes the HTTP method to POST.
     */
    protected GsonRequest(int method,String url,Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClass = clazz;
        mListener = listener;
    }
    public GsonRequest(String url, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, clazz, listener, errorListener);
    }

    public GsonRequest(BaseElement baseElement, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(Method.POST, baseElement.getUrl(), clazz, listener, errorListener);
        // Tagging with the action lets callers cancel all pending requests for that action through
        // the queue's cancelAll.
        setTag(baseElement.getAction());
        element = baseElement;
    }

    public GsonRequest(BaseElement baseElement, Class<T> clazz, String tag,Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(Method.POST, baseElement.getUrl(), clazz, listener, errorListener);
        // Same as the action-tagged constructor, but with a caller-chosen tag, so unrelated
        // actions can be cancelled as one group.
        setTag(tag);
        element = baseElement;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Pairs with a null or empty name or value are dropped, and a repeated name keeps its last
        // value: (a,"1"), (b,""), (a,"2") becomes {a="2"}.
        Map<String, String> params = new HashMap<String, String>();
        for (NameValuePair pair : element.generateParams()) {
            String name = pair.getName();
            String value = pair.getValue();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                params.put(name, value);
            }
        }
        // The log shows the full pair list, including pairs that were filtered out above.
        LogUtils.i("GsonRequest:" + element.getAction(), element.getUrl(), element.generateParams());
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;

        try {
            // The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when
            // none is given.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject ret = new JSONObject(jsonString);

            // For this code the body is decoded again: the string is encoded back to ISO-8859-1,
            // which recovers the original bytes when the first decode used ISO-8859-1, and those
            // bytes are read as UTF-8. An unsupported charset keeps the first parse, while
            // re-decoded text that is not valid JSON ends as a ParseError.
            if ("10003".equals(ret.optString("code"))) {
                try {
                    String charJsonString = new String(jsonString.getBytes("ISO-8859-1"), "utf-8");
                    ret = new JSONObject(charJsonString);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            
            LogUtils.i("GsonRequest:" + element.getAction(), "parseNetworkResponse:" + ret.toString());

            // optString yields "" for a missing field, so a body without "code" falls through to
            // the unknown-status branch. A nested "data" object arrives as its JSON text, and an
            // empty "data" makes Gson return null.
            if ("000".equals(ret.optString("code"))) {
                String data = ret.optString("data");
                LogUtils.i("data++++++:" + data, "data--------:" + mGson.fromJson(data, mClass));
                result = Response.success(
                        mGson.fromJson(data, mClass),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Each non-success code becomes a distinct error type so VolleyErrorHelper can
                // route it: login expiry, an outdated version carrying "data" and "describe", code
                // 500 reported as a connection error, and anything else as an unknown status with
                // describe, code and data.
                if("10000".equals(ret.optString("code"))){//用户登录过期了
                    result = Response.error(new LoginTimeOutException());
                }else if("10001".equals(ret.optString("code"))){
                	result = Response.error(new OldVersionException(ret.optString("data"),ret.optString("describe")));
                }else if("500".equals(ret.optString("code"))){
                    result = Response.error(new NoConnectionError(new Throwable("code:500")));
                }else{
                    result = Response.error(new UnkonwStatusException(ret.optString("describe"), ret.optString("code"), ret.optString("data")));
                }

            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name or a body that is not a JSON object both reach the error
            // listener as a ParseError.
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener, the parsed result is not delivered anywhere.
        if(mListener != null){
            mListener.onResponse(response);
        }
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        // The argument is ignored, so every policy set on this request becomes a 10000 ms timeout
        // with zero retries and the default backoff multiplier. Volley's Request constructor
        // installs its default through this method, so the override applies from construction.
        return super.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
