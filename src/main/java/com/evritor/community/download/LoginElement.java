/*
 * Logs a user in through the login server's /user/login path. setParams holds the account and
 * plain password. generateParams sends the password as an MD5 hash, along with the client type,
 * version, cached token, stat parameters, a timestamp and a signature over it. parseResponse
 * builds a RetLogin whose nested LoginInfo, project list and customer identity list mirror the
 * JSON data object, and clear releases that result.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetLogin;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.MD5;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录配置元素
 * 
 */
public class LoginElement extends BaseElement
{
	private final String TAG = "Login";

	private String mAccount;
	private String mPwd;

	/**
	 * 请求地址
	 */
	private String mUrl;

	/**
	 * 返回码信息
	 */
	private RetLogin mRetLogin;

	/**
	 * 操作类型，区分不同的请求
	 */
	private String mAction;

	//类型
	private String  cType;
	//版本号
	private String  cVersion;

	public LoginElement()
	{

		mAction = "Action.Login" + System.currentTimeMillis();
	}

	/**
	 * 登录帐号与密码
	 * 
	 * @param account
	 *            用户账号
	 * @param pwd
	 *            用户密码
	 */
	public void setParams(String account, String pwd)
	{
		mAccount = account;
		mPwd = pwd;
	}

	/**
	 * 获取返回数据
	 * 
	 * @return
	 */
	public RetLogin getRet()
	{
		return mRetLogin;
	}


	public void setcType(String cType) {
		this.cType = cType;
	}

	public void setcVersion(String cVersion) {
		this.cVersion = cVersion;
	}

	@Override
	public String getUrl()
	{
		mUrl = ConfigUtils.SERVER_LOGIN + "/user/login";
		LogUtils.d(TAG, "url:" + mUrl);
		return mUrl;
	}

	@Override
	public List<NameValuePair> generateParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account", mAccount));
		// Only the MD5 digest of the password is placed in the request.
		params.add(new BasicNameValuePair("userPwd", MD5.getMD5(mPwd)));
		// The client type is sent as the constant C3.
		params.add(new BasicNameValuePair("cType","C3"));
		// cVersion is whatever setcVersion stored, and null if it was never called.
		params.add(new BasicNameValuePair("cVersion",cVersion));
		params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
		CacheUtils.addStatParams1(params);
		Date date = new Date();
		long time = date.getTime();
		// Timestamp and sign come from the same millisecond value; time 7000 gives timestamp=7000
		// and sign=getSign("7000").
		params.add(new BasicNameValuePair("timestamp", String.valueOf(time)));
		String result = CacheUtils.getSign(String.valueOf(time));
		params.add(new BasicNameValuePair("sign", result));

		return params;
	}

	@Override
	public void parseResponse(String response)
	{
		// the response carries credentials (token, userPwd), so only its size is logged
		LogUtils.d(TAG, "response length:" + (response == null ? 0 : response.length()));
		try
		{
			// Created before parsing, so a reply that is not JSON still leaves a RetLogin. That
			// RetLogin has no fields set, and print is not called.
			mRetLogin = new RetLogin();
			JSONObject ret = new JSONObject(response);
			mRetLogin.setCode(ret.optString("code"));
			mRetLogin.setDescribe(ret.optString("describe"));
			JSONObject data = ret.optJSONObject("data");
			// When data is missing or is not an object, only code and describe are filled and no
			// LoginInfo is attached.
			if (data != null)
			{
				RetLogin.LoginInfo dataObj = new RetLogin.LoginInfo();
				// dataObj is attached before it is filled; it is the same object, so the setters
				// below still reach the result.
				mRetLogin.setLoginInfo(dataObj);
				dataObj.setId(data.optString("id"));
				dataObj.setAccount(data.optString("account"));
				dataObj.setNickName(data.optString("nickName"));
				dataObj.setUserName(data.optString("userName"));
				dataObj.setUserPwd(data.optString("userPwd"));
				dataObj.setTel(data.optString("tel"));
				dataObj.setPEmail(data.optString("pEmail"));
				dataObj.setCEmail(data.optString("cEmail"));
				dataObj.setStatus(data.optString("status"));
				dataObj.setToken(data.optString("token"));
				dataObj.setTicket(data.optString("ticket"));
				dataObj.setAuditDesc(data.optString("auditDesc"));
				dataObj.setPrivateVal(data.optString("privateVal"));
				dataObj.setPrivateNum(data.optString("privateNum"));
				dataObj.setAccType(data.optString("accType"));
				dataObj.setShowPass(data.optString("showPass"));
				
				// projectList is optional; when it is absent, setProject is not called.
				JSONArray project = data.optJSONArray("projectList");
				if (project != null)
				{
					List<RetLogin.ProjectInfo> infoList = new ArrayList<RetLogin.ProjectInfo>();
					dataObj.setProject(infoList);
					for (int i = 0; i < project.length(); i++)
					{
						// getJSONObject throws if an element is not an object. The outer catch
						// then stops parsing, keeping the entries already added but skipping
						// custList and print.
						JSONObject obj = project.getJSONObject(i);
						if (obj != null)
						{
							RetLogin.ProjectInfo info = new RetLogin.ProjectInfo();
							info.setId(obj.optString("id"));
							info.setProjectCode(obj.optString("projectCode"));
							info.setProjectName(obj.optString("projectName"));
							infoList.add(info);
						}
					}
				}
				
				
				
				// Follows the projectList pattern: each element adds its auditStatus and
				// custIdentity, and a missing array leaves setCustList uncalled.
				JSONArray custList = data.optJSONArray("custList");
				if (custList != null)
				{
					List<RetLogin.CustIdentity> custIdentityList = new ArrayList<RetLogin.CustIdentity>();
					dataObj.setCustList(custIdentityList);
					for (int i = 0; i < custList.length(); i++)
					{
						JSONObject obj = custList.getJSONObject(i);
						if (obj != null)
						{
							RetLogin.CustIdentity info = new RetLogin.CustIdentity();
							info.setAuditStatus(obj.optString("auditStatus"));
							info.setCustIdentity(obj.optString("custIdentity"));
							custIdentityList.add(info);
						}
					}
				}
				
			}
			mRetLogin.print();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public String getAction()
	{
		return mAction;
	}

	@Override
	public void clear()
	{
		// The null check lets clear run safely after a failed or skipped parse.
		if (mRetLogin != null)
		{
			mRetLogin.clear();
			mRetLogin = null;
		}
	}
}
