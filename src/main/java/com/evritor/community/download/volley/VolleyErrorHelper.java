/*
 * Turns Volley errors, including the custom ones the request classes create from server codes,
 * into reactions the user sees. Private instanceof checks classify each error. getMessage picks a
 * toast text, using the error_network string for nearly every case and reading the body only for
 * server and auth failures. The handleError overloads choose between an update dialog for outdated
 * versions, the login-timeout flow and a toast. They differ only in what they do for an unknown
 * status code: nothing, a caller-given text, or a caller-given string resource.
 */
package com.evritor.community.download.volley;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Returns appropriate message which is to be displayed to the user
 * against the specified error object.
 */
public class VolleyErrorHelper {
	
	/**
	 * Log tag for every error logged in this class.
	 */
	private static final String TAG = "VolleyErrorHelper";

    /**
     * Determines whether the error is related to network
     * @param error
     * @return
     */
    private static boolean isNetworkProblem(Object error) {
    	
        // Volley's NoConnectionError extends NetworkError, so this check also matches missing
        // connections.
        return (error instanceof NetworkError);
    }
    
    
    /**
     * Determines whether the error is a missing connection
     * @param error
     * @return
     */
    private static boolean isNoConnectionProblem(Object error) {
    	
        return (error instanceof NoConnectionError);
    }
    /**
     * Determines whether the error is related to server
     * @param error
     * @return
     */
    private static boolean isServerProblem(Object error) {
        // AuthFailureError counts as a server problem, so its response body is also inspected by
        // handleServerError.
        return (error instanceof ServerError || error instanceof AuthFailureError);
    }
    
    
    public static boolean isLoginTimeOutProblem(Object error) {
        return (error instanceof LoginTimeOutException);
    }
    
    public static boolean isUnkonwStatusProblem(Object error) {
        return (error instanceof UnkonwStatusException);
    }
    
    public static boolean isOldVersionProblem(Object error) {
        return (error instanceof OldVersionException);
    }
    
    /**
     * Returns appropriate message which is to be displayed to the user 
     * against the specified error object.
     * 
     * @param error
     * @param context
     * @return
     */
    public static String getMessage(Object error, Context context) {
    	
    	// Calling toString means a null error throws here, before any check runs.
    	LogUtils.e(TAG,"error:"+error.toString());
    	
    	
    	// Order matters: timeouts and server errors are matched before the general network check.
    	// For example, an AuthFailureError with status 401 and body {"error":"Token expired"}
    	// returns "Token expired", while a TimeoutError returns error_network.
    	if (error instanceof TimeoutError) {
    		return context.getResources().getString(R.string.error_network);
    	}else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return Utils.getString(R.string.error_network);
        } else if(isNoConnectionProblem(error)){
        	return context.getResources().getString(R.string.error_network);
        }else if (isLoginTimeOutProblem(error)) {
            // The only case whose text is fixed here rather than taken from resources.
            return "登录超时，请重新登录！";
        }else if(isUnkonwStatusProblem(error)){
        	return context.getResources().getString(R.string.error_network);
        }
        // Any other error type, such as a ParseError, also gets the network message.
        return context.getResources().getString(R.string.error_network);
    }
    
    /**
     * Routes an error to the update dialog, the login flow or a toast; unknown-status errors
     * produce no feedback in this overload.
     */
    public static void handleError(VolleyError error,Activity activity) {
    	
    	LogUtils.e(TAG,error.toString());

        if(isOldVersionProblem(error)){
        	// The dialog needs the support fragment manager, so with a plain Activity an
        	// outdated-version error shows nothing.
        	if(activity instanceof AppCompatActivity){
        		AppCompatActivity appcompatActivity = (AppCompatActivity)activity;
        		UpdateNoticeDialog dialog = new UpdateNoticeDialog();
        		// The error is handed to the dialog before it is shown under the fixed tag
        		// "UpdateNoticeDialog".
        		dialog.setVolleyError(error);
        		dialog.show(appcompatActivity.getSupportFragmentManager(), "UpdateNoticeDialog");
        	}
        }else if(isUnkonwStatusProblem(error)){
       }
       else if (isLoginTimeOutProblem(error)) {
           // Login expiry goes to the shared timeout handler with this activity.
           Utils.loginTimeout(activity);
       }else
        	ToastUtil.shwoBottomToast(activity, getMessage(error, activity));
    }

    /**
     * Like the two-argument version, but an unknown-status error shows noticeStr, and a null or
     * empty noticeStr shows nothing.
     */
    public static void handleError(VolleyError error, Activity activity,String noticeStr) {

    	LogUtils.e(TAG,error.toString());

        if(isOldVersionProblem(error)){
        	if(activity instanceof AppCompatActivity){
        		AppCompatActivity appcompatActivity = (AppCompatActivity)activity;
        		UpdateNoticeDialog dialog = new UpdateNoticeDialog();
        		dialog.setVolleyError(error);
        		dialog.show(appcompatActivity.getSupportFragmentManager(), "UpdateNoticeDialog");
        	}
        }else if(isUnkonwStatusProblem(error)){
        	if(!TextUtils.isEmpty(noticeStr))
        	ToastUtil.shwoBottomToast(activity, noticeStr);
       }
       else if (isLoginTimeOutProblem(error)) {
           Utils.loginTimeout(activity);
       }else
        	ToastUtil.shwoBottomToast(activity, getMessage(error, activity));
    }
    /**
     * Like the two-argument version, but an unknown-status error shows the string resource resId.
     */
    public static void handleError(VolleyError error, Activity activity,int resId) {
    	
    	LogUtils.e(TAG,error.toString());
    	
        if(isOldVersionProblem(error)){
        	if(activity instanceof AppCompatActivity){
        		AppCompatActivity appcompatActivity = (AppCompatActivity)activity;
        		UpdateNoticeDialog dialog = new UpdateNoticeDialog();
        		dialog.setVolleyError(error);
        		dialog.show(appcompatActivity.getSupportFragmentManager(), "UpdateNoticeDialog");
        	}
        }else if(isUnkonwStatusProblem(error)){
        		ToastUtil.shwoBottomToast(activity, resId);
        }
        else if (isLoginTimeOutProblem(error)) {
            Utils.loginTimeout(activity);
        }else
        	ToastUtil.shwoBottomToast(activity, getMessage(error, activity));
    }
    
    /**
     * Runs only the dialog and login-timeout handling; every other error is logged and otherwise
     * ignored. The two checks are separate ifs rather than an else chain.
     */
    public static void handleErrorWithoutToast(VolleyError error,Activity activity) {
    	
    	LogUtils.e(TAG,error.toString());

    	if(isOldVersionProblem(error)){
        	if(activity instanceof AppCompatActivity){
        		AppCompatActivity appcompatActivity = (AppCompatActivity)activity;
        		UpdateNoticeDialog dialog = new UpdateNoticeDialog();
        		dialog.setVolleyError(error);
        		dialog.show(appcompatActivity.getSupportFragmentManager(), "UpdateNoticeDialog");
        	}
        }
      if (isLoginTimeOutProblem(error)) {
          Utils.loginTimeout(activity);
      }
    }
    /**
     * Handles the server error, tries to determine whether to show a stock message or to 
     * show a message retrieved from the server.
     * 
     * @param err
     * @param context
     * @return
     */
    private static String handleServerError(Object err, Context context) {
        
    	// The cast holds because getMessage calls this only after isServerProblem matched a
    	// ServerError or AuthFailureError, both of which are VolleyError subclasses.
    	VolleyError error = (VolleyError)err;
    	
        NetworkResponse response = error.networkResponse;
        
        String message = "";
        
        // networkResponse may be null, in which case the network message is used.
        if (response != null) {
        	
			// Only 404, 422 and 401 have their body read, so a 500 ServerError gets the network
			// message even if its body has an "error" field.
			switch (response.statusCode) {
			case 404:
			case 422:
			case 401:
					try {
						
						// server might return error like this { "error": "Some error occured" }
						// Use "Gson" to parse the result
						Map<String, String> result = new Gson().fromJson(new String(response.data),
								new TypeToken<Map<String, String>>() {
								}.getType());

						// The "error" value is shown as it is. An empty body makes Gson return
						// null, and a body without "error" falls back to the network message. A
						// body that is not a flat JSON object, such as an array, throws inside
						// Gson and reaches the catch below.
						if (result != null && result.containsKey("error")) {
							message = result.get("error");
						} else {
							message = context.getResources().getString(R.string.error_network);
						}

					} catch (Exception e) {
						e.printStackTrace();
						message = context.getResources().getString(R.string.error_network);
					}

					break;
				default:
					message = context.getResources().getString(R.string.error_network);
					break;
			}
        }
        else
            message = context.getResources().getString(R.string.error_network);
        
        return message;
    }
}
