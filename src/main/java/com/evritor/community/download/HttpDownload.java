/*
 * Sends each element as a Volley POST: the element gives the URL and parameters and parses a
 * successful reply. The listener then gets the element's action with 0, or -1 and the error text.
 * Requests are kept in mRequests so clear can cancel them.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evritor.community.app.MyApplication;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 发送配置元素的请求，返回内容交给元素解析后以其操作类型通知监听者；ret非0为网络错误
 */
public class HttpDownload
{
	private static final String TAG = "HttpDownload";

	public interface OnDownloadFinishedListener
	{
		void onDownloadFinished(String action, int ret, String describe);
	}

	private OnDownloadFinishedListener mListener;
	private List<Request<?>> mRequests = new ArrayList<Request<?>>();

	public HttpDownload(OnDownloadFinishedListener listener)
	{
		mListener = listener;
	}

	public void downloadTask(final BaseElement element)
	{
		final String action = element.getAction();
		StringRequest request = new StringRequest(Request.Method.POST, element.getUrl(), new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				// Parsing first lets the listener read the element's result when notified.
				element.parseResponse(response);
				mListener.onDownloadFinished(action, 0, null);
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				LogUtils.e(TAG, action + ":" + error);
				// A null error message becomes the text "null" here.
				mListener.onDownloadFinished(action, -1, String.valueOf(error.getMessage()));
			}
		})
		{
			@Override
			protected Map<String, String> getParams()
			{
				Map<String, String> params = new HashMap<String, String>();
				for (NameValuePair pair : element.generateParams())
				{
					// Pairs with an empty or null name or value are skipped; a repeated name keeps
					// its last value in the HashMap.
					if (!TextUtils.isEmpty(pair.getName()) && !TextUtils.isEmpty(pair.getValue()))
					{
						params.put(pair.getName(), pair.getValue());
					}
				}
				return params;
			}
		};
		request.setTag(action);
		mRequests.add(request);
		MyApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Cancelled Volley requests deliver no callback, so the listener hears nothing for them.
	 */
	public void clear()
	{
		for (Request<?> request : mRequests)
		{
			request.cancel();
		}
		mRequests.clear();
	}
}
