/*
 * Carries the result of a login: one LoginInfo record with account details, status, token and
 * related strings, plus lists of ProjectInfo and CustIdentity entries. The outer class adds
 * logging through print and a reset through clear on top of RetBase. The nested types have setters
 * for most fields, so a login record can be built or updated locally as well as filled from a
 * response.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 登录返回信息
 */
public class RetLogin extends RetBase
{
	/**
	 * Used both as the argument passed to the RetBase constructor and as the log tag in print, so
	 * changing it changes both.
	 */
	private static final String TAG = "RetLogin";
	/**
	 * Null until setLoginInfo or deserialization fills it, and null again after clear.
	 */
	private LoginInfo mLoginInfo;

	public RetLogin()
	{
		super(TAG);
	}

	public LoginInfo getLoginInfo()
	{
		return mLoginInfo;
	}

	public void setLoginInfo(LoginInfo loginInfo)
	{
		mLoginInfo = loginInfo;
	}

	/**
	 * Runs the inherited print first, then adds one debug line with account and status; when
	 * mLoginInfo is null that extra line is skipped and only the inherited output appears.
	 */
	@Override
	public void print()
	{
		super.print();
		if (mLoginInfo != null)
		{
			LogUtils.d(TAG, "account:" + mLoginInfo.getAccount() + ",status:" + mLoginInfo.getStatus());
		}
	}

	/**
	 * Overrides the inherited clear with a reset of mLoginInfo alone, without calling
	 * super.clear(); afterwards getLoginInfo returns null and print skips its account line.
	 */
	@Override
	public void clear()
	{
		mLoginInfo = null;
	}

	public static class LoginInfo implements Serializable
	{
		private String id;
		private String account;
		private String nickName;
		private String userName;
		private String userPwd;
		private String tel;
		private String pEmail;
		private String cEmail;
		private String status;
		private String token;
		private String ticket;
		private String auditDesc;
		private String privateVal;
		private String privateNum;
		private String accType;
		private String showPass;
		private String individualName;
		/**
		 * Read and written through getProject and setProject, names that differ from the field.
		 */
		private List<ProjectInfo> projectList;
		private List<CustIdentity> custList;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserPwd(String userPwd) {
			this.userPwd = userPwd;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getPEmail() {
			return pEmail;
		}

		public void setPEmail(String pEmail) {
			this.pEmail = pEmail;
		}

		public String getCEmail() {
			return cEmail;
		}

		public void setCEmail(String cEmail) {
			this.cEmail = cEmail;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setTicket(String ticket) {
			this.ticket = ticket;
		}

		public String getAuditDesc() {
			return auditDesc;
		}

		public void setAuditDesc(String auditDesc) {
			this.auditDesc = auditDesc;
		}

		public String getPrivateVal() {
			return privateVal;
		}

		public void setPrivateVal(String privateVal) {
			this.privateVal = privateVal;
		}

		public String getPrivateNum() {
			return privateNum;
		}

		public void setPrivateNum(String privateNum) {
			this.privateNum = privateNum;
		}

		public String getAccType() {
			return accType;
		}

		public void setAccType(String accType) {
			this.accType = accType;
		}

		/** "1": 有圈费账户 */
		public String getShowPass() {
			return showPass;
		}

		public void setShowPass(String showPass) {
			this.showPass = showPass;
		}

		public String getIndividualName() {
			return individualName;
		}

		public void setIndividualName(String individualName) {
			this.individualName = individualName;
		}

		public List<ProjectInfo> getProject() {
			return projectList;
		}

		public void setProject(List<ProjectInfo> projectList) {
			this.projectList = projectList;
		}

		public List<CustIdentity> getCustList() {
			return custList;
		}

		public void setCustList(List<CustIdentity> custList) {
			this.custList = custList;
		}

	}

	/**
	 * Project entry within a login; id and projectName have getters and setters, while regionCode
	 * has a getter only.
	 */
	public static class ProjectInfo implements Serializable
	{
		private String id;
		private String projectCode;
		private String projectName;
		private String regionCode;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setProjectCode(String projectCode) {
			this.projectCode = projectCode;
		}

		public String getProjectName() {
			return projectName;
		}

		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}

		public String getRegionCode() {
			return regionCode;
		}
	}

	/**
	 * Both fields are strings with getters and setters, so an entry's audit status can be changed
	 * in place.
	 */
	public static class CustIdentity implements Serializable
	{
		private String auditStatus;
		private String custIdentity;

		public String getAuditStatus() {
			return auditStatus;
		}

		public void setAuditStatus(String auditStatus) {
			this.auditStatus = auditStatus;
		}

		public String getCustIdentity() {
			return custIdentity;
		}

		public void setCustIdentity(String custIdentity) {
			this.custIdentity = custIdentity;
		}
	}
}
