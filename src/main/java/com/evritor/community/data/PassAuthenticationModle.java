/*
 * Holds one pass-authentication record as a Serializable value object, with integer codes for its
 * audit, leave and validity states. Three text getters (project name, description and type name)
 * turn comma-separated lists into one entry per line for display. They do this by overwriting the
 * stored field, so after the first call the object keeps the newline form, and later reads and
 * serialized copies see newlines instead of commas.
 */
package com.evritor.community.data;

import android.text.TextUtils;

import java.io.Serializable;

public class PassAuthenticationModle implements Serializable{

	/**
	 * api:查询通行认证信息的cusReview Model
	 */
	private static final long serialVersionUID = 3058004839384408510L;

	/** 未审核 1 */
	public static final int STATUS_UNAUDIT = 0x01;
	/** 审核中 2 */
	public static final int STATUS_AUDITING = 0x02;
	/** 审核通过 3 */
	public static final int STATUS_AUDIT_PASS = 0x03;
	/** 审核不通过 4 */
	public static final int STATUS_AUDIT_NOT_PASS = 0x04;
	/** 审核过期 5 */
	public static final int STATUS_OUT_OF_DATE = 0x05;
	/** lleave -1 未知 0 离院 1 未离院 */
	public static final int STATUS_LEAVE_UNKONW = -1;
	/**
	 * These two codes are the values of lleave, besides -1 for unknown; STATUS_NOT_LEAVE and
	 * STATUS_EFFECTIVE both equal 1, so compare each code only against its own field.
	 */
	public static final int STATUS_LEAVE = 0x00;
	public static final int STATUS_NOT_LEAVE = 0x01;
	/** lstatus 0 过期 1 有效 */
	public static final int STATUS_RENEWAL = 0x00;
	public static final int STATUS_EFFECTIVE = 0x01;

	/**
	 * 标识
	 */
	private String identity;

	/***
	 * 
	 * 通行证类型（多个用逗号分隔）
	 */
	private String projectName;

	/** 说明 */
	private String description;

	/** 所属企业 */
	private String enterId;

	/** 失效日期（空表示不失效） */
	private String loseTime;

	/***
	 * 审核状态
	 * 
	 */
	private int aStatus;

	private String custIdentity;

	private String cid;

	/** 通行证类型名称（多个用逗号分隔） */
	private String cname;

	/** 是否准备离院0离院 1未离院 */
	private int lleave;

	/** 是否有效0过期 1有效 */
	private int lstatus;

	/***
	 * 审核内容
	 * 
	 */
	private RenewalIdentificationModel cusReview;

	public String getProjectName() {
		// Null or empty gives "", so callers never receive null; for example "A,B" becomes "A\nB",
		// and that result replaces the field.
		if (TextUtils.isEmpty(projectName))
			return "";

		if (projectName.contains(","))
			projectName = projectName.replace(",", "\n");

		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	@Deprecated
	public String getDescription() {
		if (TextUtils.isEmpty(description))
			return "";

		if (description.contains(","))
			description = description.replace(",", "\n");

		return description;
	}

	@Deprecated
	public void setDescription(String description) {
		this.description = description;
	}

	public String getEnterId() {
		return enterId;
	}

	public void setEnterId(String enterId) {
		this.enterId = enterId;
	}

	public String getLoseTime() {
		return loseTime;
	}

	public void setLoseTime(String loseTime) {
		this.loseTime = loseTime;
	}

	/**
	 * Not range-checked, so a value outside the STATUS_ audit codes 1 to 5 is returned as is.
	 */
	public int getaStatus() {
		return aStatus;
	}

	public void setaStatus(int aStatus) {
		this.aStatus = aStatus;
	}

	@Deprecated
	public String getCustIdentity() {
		return custIdentity;
	}

	@Deprecated
	public void setCustIdentity(String custIdentity) {
		this.custIdentity = custIdentity;
	}

	public String getCid() {
		return cid;
	}

	/**
	 * Same newline rewriting as getProjectName; cname, cid, lleave, lstatus, identity and
	 * cusReview have no setter in this class.
	 */
	public String getCname() {
		if (TextUtils.isEmpty(cname))
			return "";

		if (cname.contains(","))
			cname = cname.replace(",", "\n");

		return cname;
	}

	public int getLleave() {
		return lleave;
	}

	public int getLstatus() {
		return lstatus;
	}

	public String getIdentity() {
		return identity;
	}

	public RenewalIdentificationModel getCusReview() {
		return cusReview;
	}
}
