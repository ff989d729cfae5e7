/*
 * Sends a form-encoded POST built from a BaseElement and hands the listener the text of the "data"
 * field from the server's JSON envelope, without parsing it into an object. getParams turns the
 * element's name/value pairs into the body, and parseNetworkResponse decodes the reply and checks
 * its "code". The inherited StringRequest delivery then passes the string to the listener. Error
 * codes map to the same exception types as the Gson-based request, and the code-500 message also
 * carries the server's "describe" text.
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

public class ListStringRequest extends StringRequest implements IParseList {
    /**
     * Source of the URL, action and parameters; every constructor path sets it, so getParams and
     * the parse log can read it.
     */
    private BaseElement baseElement;
    
    /**
     * Base constructor; the other two fix the method to POST and add a tag.
     */
    public ListStringRequest(int method, BaseElement baseElement,
                                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, baseElement.getUrl(), listener, errorListener);
        this.baseElement = baseElement;
    }

    public ListStringRequest(BaseElement baseElement,
    		Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.POST, baseElement,listener, errorListener);
        // Tagged with the action so the queue can cancel requests for it by tag.
        setTag(baseElement.getAction());
    }
    
    public ListStringRequest(BaseElement baseElement,String tag,
			Response.Listener<String> listener, Response.ErrorListener errorListener){
    	this(Method.POST, baseElement,listener, errorListener);
    	setTag(tag);
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Null or empty names and values are skipped, and a repeated name keeps its last value:
        // (id,"7"), (page,""), (id,"8") sends only id=8.
        Map<String, String> params = new HashMap<String, String>();
        for (NameValuePair pair : baseElement.generateParams()) {
            String name = pair.getName();
            String value = pair.getValue();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                params.put(name, value);
            }
        }
        // Logs the unfiltered pair list, so skipped pairs still appear here.
        LogUtils.i("ListStringRequest:" + baseElement.getAction(), baseElement.getUrl(), baseElement.generateParams());
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
       Response<String> result;
        try {
            // Decoded with the charset named in the response headers, or ISO-8859-1 when none is
            // named.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject ret = new JSONObject(jsonString);
            
            // The text is re-read as UTF-8 from its ISO-8859-1 bytes, which restores multi-byte
            // characters that a single-byte first decode split apart. An unsupported charset keeps
            // the first parse, while invalid JSON after re-decoding ends in the outer ParseError.
            if ("10003".equals(ret.optString("code"))) {
				try {
				    String charJsonString = new String(jsonString.getBytes("ISO-8859-1"), "utf-8");
				     ret = new JSONObject(charJsonString);
				} catch (UnsupportedEncodingException e) {
				     e.printStackTrace();
				}
			}

            LogUtils.i("ListStringRequest:" + baseElement.getAction(), "parseNetworkResponse:" + ret.toString());

            // The listener gets "data" as text: a nested object or array arrives as its JSON
            // string, and a missing field arrives as "".
            if ("000".equals(ret.optString("code"))) {
                String data = ret.optString("data");
                result = Response.success(
                        data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Any other code, including a missing one, becomes an error. Only code 500 is
                // reported as a connection problem, with "describe" appended after "code:500,".
                if("10000".equals(ret.optString("code"))){//用户登录过期了
                    result = Response.error(new LoginTimeOutException());
                }else if("10001".equals(ret.optString("code"))){
                	result = Response.error(new OldVersionException(ret.optString("data"),ret.optString("describe")));
                }else if("500".equals(ret.optString("code"))){
                    result = Response.error(new NoConnectionError(new Throwable("code:500,"+ret.optString("describe"))));
                }else{
                    result = Response.error(new UnkonwStatusException(ret.optString("describe"), ret.optString("code"), ret.optString("data")));
                }
            }
            
            
            
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset or a body that is not a JSON object reaches the error
            // listener as a ParseError.
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(String response) {
        // Delivery is left to StringRequest, which passes the string to the listener given at
        // construction.
        super.deliverResponse(response);
    }

	@Override
	public <T> List<T> getPersons(String jsonString, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		return list;
	}

	@Override
	public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
		// Ignores the argument and installs a 10000 ms timeout with no retries. Volley's Request
		// constructor sets its default policy through this method, so the override applies from
		// construction.
		return super.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

    
}
