/*
 * Carries the details of one repair or subscription order as a Serializable value object; only
 * subscribeCode and vendorContactTel have setters. Many string getters substitute a default for
 * null or empty values, usually "" but "0" for payPrice and isSelfOrder, so those callers need no
 * null checks. The remaining getters return the raw field and may return null. Int fields read as
 * 0 when never set.
 */
package com.evritor.community.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class RepairSubscribeDetailModle implements Serializable {

	private static final long serialVersionUID = 5392751207035627932L;
	private String id;
	private String busId;
	private String incidentCode;
	private String areaId;
	private String subId;
	private String subject;
	private String shortName;
	private String materialCost;
	private String materialDesc;
	private String materialImages;
	private String description;
	private String expectedServiceTime;
	private String incidentType;
	private String businessCode;
	private String businessName;
	private String addr;
	private int grade;
	private int incidentStage;
	private int incidentState;
	private int upnum;
	private int downnum;
	private String imgId;
	private int appraisalNum;
	private int isreleasepublicarea;
	private String createTime;
	private String createBy;
	private int status;
	private String cusName;
	private String contactVal;
	private String woId;
	private String busStepId;
	private String payPrice;
	private String notPay;
	private String actualId;
	private String isSelfOrder;
	private String weekDay;
	private String subscribeCode;
	private String vendor;//运营商
	private String vendorContactTel;//运营商电话
	private String contactTel;//个人电话
	/**
	 * Element type is the ImgInfo class nested in RetRepairList.
	 */
	private List<RetRepairList.ImgInfo> imgList;

	public String getSubscribeCode() {
		return subscribeCode;
	}
	public void setSubscribeCode(String subscribeCode) {
		this.subscribeCode = subscribeCode;
	}

	public String getVendorContactTel() {
		return vendorContactTel;
	}
	public void setVendorContactTel(String vendorContactTel) {
		this.vendorContactTel = vendorContactTel;
	}

	/**
	 * Static, so it reports the class-wide serial version used by Java serialization; changing the
	 * constant makes previously serialized instances fail to deserialize.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getId() {
		// TextUtils.isEmpty is true for both null and a zero-length string, so either maps to "";
		// a string of spaces is not empty and comes back unchanged.
		return TextUtils.isEmpty(id) ? "":id;
	}

	public String getBusId() {
		return TextUtils.isEmpty(busId) ? "":busId;
	}

	public String getIncidentCode() {
		return TextUtils.isEmpty(incidentCode) ? "":incidentCode;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getSubId() {
		return subId;
	}

	public String getSubject() {
		return subject;
	}

	public String getShortName() {
		return TextUtils.isEmpty(shortName) ? "":shortName;
	}

	public String getMaterialCost() {
		return materialCost;
	}

	public String getMaterialDesc() {
		return materialDesc;
	}

	public String getMaterialImages() {
		return materialImages;
	}

	public String getDescription() {
		return TextUtils.isEmpty(description) ? "":description;
	}

	public String getExpectedServiceTime() {
		return TextUtils.isEmpty(expectedServiceTime) ? "":expectedServiceTime;
	}

	public String getIncidentType() {
		return incidentType;
	}

	public String getBusinessCode() {
		return TextUtils.isEmpty(businessCode) ? "":businessCode;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getAddr() {
		return TextUtils.isEmpty(addr) ? "":addr;
	}

	public int getGrade() {
		return grade;
	}

	public int getIncidentStage() {
		return incidentStage;
	}

	public int getIncidentState() {
		return incidentState;
	}

	public int getUpnum() {
		return upnum;
	}

	public int getDownnum() {
		return downnum;
	}

	public String getImgId() {
		return TextUtils.isEmpty(imgId) ? "":imgId;
	}

	public int getAppraisalNum() {
		return appraisalNum;
	}

	public int getIsreleasepublicarea() {
		return isreleasepublicarea;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getStatus() {
		return status;
	}

	public String getCusName() {
		return TextUtils.isEmpty(cusName) ? "":cusName;
	}

	public String getContactVal() {
		return contactVal;
	}

	public String getWoId() {
		return woId;
	}

	public String getBusStepId() {
		return busStepId;
	}

	public String getPayPrice() {
		// A missing price yields "0" rather than "", so a null payPrice gives "0"; any non-empty
		// value, numeric or not, passes through unchanged.
		return TextUtils.isEmpty(payPrice) ? "0":payPrice;
	}

	public String getNotPay() {
		return notPay;
	}

	public String getActualId() {
		return actualId;
	}

	public String getCreateBy() {
		return createBy;
	}

	public String getIsSelfOrder() {
		// Null or empty becomes "0"; other values such as "1" are returned unchanged.
		return TextUtils.isEmpty(isSelfOrder) ? "0":isSelfOrder;
	}

	public String getWeekDay() {
		// Unlike the other defaulting getters, this writes "" back into weekDay, so after the
		// first call the field itself is no longer null.
		if(TextUtils.isEmpty(weekDay)){
			weekDay = "";
		}
		return weekDay;
	}
	public String getVendor() {
		// vendor and contactTel are returned raw and may be null.
		return vendor;
	}
	public String getContactTel() {
		return contactTel;
	}
}
