/*
 * Handles the POST request and JSON envelope in the same way as the list string request, but on
 * success it passes the whole response object, code included, to the listener as text instead of
 * just its "data" field. getParams builds the form body from the BaseElement, and
 * parseNetworkResponse decodes the reply and sorts it by "code". StringRequest's delivery then
 * hands the string on. Failing codes map to the same error types, and log lines use the
 * "ListStringRequest:" prefix.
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
import com.android.volley.toolbox.StringRequest;
import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ListStringRequestForCode extends StringRequest implements IParseList {
    /**
     * Provides the URL, action and form parameters; set by the base constructor that the other two
     * call.
     */
    private BaseElement baseElement;
    
    public ListStringRequestForCode(int method, BaseElement baseElement,
                                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The listener and error listener go to StringRequest, which owns delivery.
        super(method, baseElement.getUrl(), listener, errorListener);
        this.baseElement = baseElement;

    }

    public ListStringRequestForCode(BaseElement baseElement,
    		Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.POST, baseElement,listener, errorListener);
        // The tag defaults to the action, letting callers cancel by tag.
        setTag(baseElement.getAction());
    }
    
    public ListStringRequestForCode(BaseElement baseElement,String tag,
			Response.Listener<String> listener, Response.ErrorListener errorListener){
    	this(Method.POST, baseElement,listener, errorListener);
    	setTag(tag);
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Names or values that are null or empty are omitted, and a later pair with the same name
        // replaces an earlier one.
        Map<String, String> params = new HashMap<String, String>();
        for (NameValuePair pair : baseElement.generateParams()) {
            String name = pair.getName();
            String value = pair.getValue();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                params.put(name, value);
            }
        }
        // The whole pair list is logged, including pairs left out of the body.
        LogUtils.i("ListStringRequest:" + baseElement.getAction(), baseElement.getUrl(), baseElement.generateParams());
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
       Response<String> result;
        try {
            // Uses the header charset, defaulting to ISO-8859-1 when Content-Type carries none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject ret = new JSONObject(jsonString);

            // The text is turned back into ISO-8859-1 bytes and read as UTF-8, restoring
            // multi-byte characters that a single-byte first decode split apart. The re-decoded
            // object replaces ret, so it is also what a success passes on.
            if ("10003".equals(ret.optString("code"))) {
				try {
				    String charJsonString = new String(jsonString.getBytes("ISO-8859-1"), "utf-8");
				     ret = new JSONObject(charJsonString);
				} catch (UnsupportedEncodingException e) {
				     e.printStackTrace();
				}
			}
            
            LogUtils.i("ListStringRequest:" + baseElement.getAction(), "parseNetworkResponse:" + ret.toString());

            // The delivered string is ret re-serialized by JSONObject.toString, without the
            // original whitespace, rather than the raw body bytes.
            if ("000".equals(ret.optString("code"))) {
                ret.optString("data");
                // the whole response object is passed on, not just its data
                result = Response.success(
                        ret.toString(),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Other codes become errors; a missing "code" reads as "" and lands in the
                // unknown-status branch with empty describe, code and data.
                if("10000".equals(ret.optString("code"))){//用户登录过期了
                    result = Response.error(new LoginTimeOutException());
                }else if("10001".equals(ret.optString("code"))){
                	result = Response.error(new OldVersionException(ret.optString("data"),ret.optString("describe")));
                }else if("500".equals(ret.optString("code"))){
                    // describe is appended so the connection error still carries the server's text
                    // after "code:500,".
                    result = Response.error(new NoConnectionError(new Throwable("code:500,"+ret.optString("describe"))));
                }else{
                    result = Response.error(new UnkonwStatusException(ret.optString("describe"), ret.optString("code"), ret.optString("data")));
                }
            }
            
        } catch (UnsupportedEncodingException e) {
            // Charset or JSON failures reach the error listener as a ParseError.
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(String response) {
        super.deliverResponse(response);
    }

	@Override
	public <T> List<T> getPersons(String jsonString, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		return list;
	}

	@Override
	public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
		// Replaces any requested policy with a 10000 ms timeout and zero retries. Volley's Request
		// constructor routes its default policy through this override, so it applies from the
		// start.
		return super.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

    
}
