/*
 * Models the response for one meeting room. It inherits common reply handling from RetBase, holds
 * a BoardRoomInfo with the room's attributes and a list of reminder strings, and can dump both to
 * the debug log. print runs RetBase.print first, then logs the room's fields, then each reminder
 * on its own line. The boardroom accessors read and write the meetingRoom field, and the label
 * accessors on BoardRoomInfo use the label field, so accessor names differ from the stored field
 * names.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class RetMeetingRoomDetail extends RetBase {
	private static final String TAG = "MeetingRoomDetail";
	private BoardRoomInfo meetingRoom;
	private List<String> reminds;
	
	public RetMeetingRoomDetail(){
		// Hands TAG to the RetBase constructor; the same TAG is used by the log lines in print
		// below.
		super(TAG);
	}
	
	public BoardRoomInfo getBoardroom() {
		return meetingRoom;
	}

	public void setBoardroom(BoardRoomInfo boardroom) {
		this.meetingRoom = boardroom;
	}
	public List<String> getReminds() {
		return reminds;
	}

	public void setReminds(List<String> reminds) {
		this.reminds = reminds;
	}
	@Override
	public void clear() {
	}

	@Override
	public void print() {
		super.print();
		// A null room is skipped without any log line, while a null reminds list is logged
		// explicitly as "reminds:null".
		if(meetingRoom != null){
			meetingRoom.print();
		}
		if(reminds == null){
			LogUtils.d(TAG, "reminds:" + "null");
		}else{
			LogUtils.d(TAG, "reminds:" + "size=" + reminds.size());
			// The size is logged first, then each reminder on its own line, so a list of 2
			// produces three log lines.
			for(int i = 0;i < reminds.size();i++){
				LogUtils.d(TAG, "reminds:" + reminds.get(i));
			}
		}
		
	}
	
	/**
	 * Static, so it holds no reference to an outer response. It is Serializable, and every value,
	 * including price, bond and maxNum, is held as a String with no parsing.
	 */
	public static class BoardRoomInfo implements Serializable{
		private String id;
		private String name;
		private String price;
		private String bond;
		private String maxNum;
		private String manger;
		private String consultTel;
		private String label;
		private String unitId;
		private String productId;
		private String code;
		private String unitName;
		private String priceUnit;
		private String enabledStatus;
		private String detail;
		
		
		public String getEnabledStatus() {
			return enabledStatus;
		}

		public void setEnabledStatus(String enabledStatus) {
			this.enabledStatus = enabledStatus;
		}

		public String getId() {
			return id;
		}
		
		public void setId(String id) {
			this.id = id;
		}
		
		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public String getPrice() {
			return price;
		}
		
		public void setPrice(String price) {
			this.price = price;
		}
		
		public String getBond() {
			return bond;
		}
		
		public void setBond(String bond) {
			this.bond = bond;
		}
		
		public String getMaxNum() {
			return maxNum;
		}
		
		public void setMaxNum(String maxNum) {
			this.maxNum = maxNum;
		}
		
		public String getManger() {
			return manger;
		}
		
		public void setManger(String manger) {
			this.manger = manger;
		}
		
		public String getConsultTel() {
			return consultTel;
		}
		
		public void setConsultTel(String consultTel) {
			this.consultTel = consultTel;
		}
		
		/**
		 * Reads and writes the label field; print also logs it under the name boardroomLabel1.
		 */
		public String getBoardroomLabel1() {
			return label;
		}
		
		public void setBoardroomLabel1(String boardroomLabel1) {
			this.label = boardroomLabel1;
		}
		
		public String getUnitId() {
			return unitId;
		}
		
		public void setUnitId(String unitId) {
			this.unitId = unitId;
		}
		
		public String getProductId() {
			return productId;
		}
		
		public void setProductId(String productId) {
			this.productId = productId;
		}
		
		public String getCode() {
			return code;
		}
		
		public void setCode(String code) {
			this.code = code;
		}
		
		public String getUnitName() {
			return unitName;
		}
		
		public void setUnitName(String unitName) {
			this.unitName = unitName;
		}
		
		public String getPriceUnit() {
			return priceUnit;
		}
		
		public void setPriceUnit(String priceUnit) {
			this.priceUnit = priceUnit;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}
		/**
		 * Uses the outer class's TAG, so these lines appear under the same tag as
		 * RetMeetingRoomDetail.print, which calls this method; null fields print as "null".
		 */
		public void print(){
			LogUtils.d(TAG, "info:id=" + id);
			LogUtils.d(TAG, "    :name=" + name);
			LogUtils.d(TAG, "    :price=" + price);
			LogUtils.d(TAG, "    :bond=" + bond);
			LogUtils.d(TAG, "    :maxNum=" + maxNum);
			LogUtils.d(TAG, "    :manger=" + manger);
			LogUtils.d(TAG, "    :consultTel=" + consultTel);
			LogUtils.d(TAG, "    :boardroomLabel1=" + label);
			LogUtils.d(TAG, "    :unitId=" + unitId);
			LogUtils.d(TAG, "    :productId=" + productId);
			LogUtils.d(TAG, "    :code=" + code);
			LogUtils.d(TAG, "    :unitName=" + unitName);
			LogUtils.d(TAG, "    :priceUnit=" + priceUnit);
			LogUtils.d(TAG, "    :enabledStatus=" + enabledStatus);
			LogUtils.d(TAG, "    :detail=" + detail);
		}
		
	}


}
