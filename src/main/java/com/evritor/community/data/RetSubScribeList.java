/*
 * Holds a list of subscription entries plus a busType string, on top of the shared RetBase reply
 * handling. Each SubScribeInfo is a Serializable record of one entry. Its int dataType is set only
 * through a constructor, and all other fields are strings. clear discards the list, and print logs
 * the list size and then asks each entry to log its own fields, so print after clear reports
 * data:null.
 */
package com.evritor.community.data;

import android.text.TextUtils;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class RetSubScribeList extends RetBase {
	private static final String TAG = "SubScribeList";
	/**
	 * Null until setList is called, and set back to null by clear.
	 */
	private List<SubScribeInfo> mList;
	private String busType;

	/**
	 * Keeps the caller's list object itself with no copy, so a later clear empties that same list.
	 */
	public void setList(List<SubScribeInfo> mList) {
		this.mList = mList;
	}

	public List<SubScribeInfo> getList() {
		return mList;
	}

	public RetSubScribeList() {
		super(TAG);
	}

	@Override
	public void clear() {
		// Emptying the list before dropping the reference means any other holder of the same list
		// also sees it empty; a null list is left alone.
		if (mList != null) {
			mList.clear();
			mList = null;
		}
	}

	@Override
	public void print() {
		super.print();
		if (mList == null) {
			LogUtils.d(TAG, "data:" + "null");
		} else {
			LogUtils.d(TAG, "data:" + "size=" + mList.size());
			// Every element must be non-null, since print is called on each one.
			for (int i = 0; i < mList.size(); i++) {
				mList.get(i).print();
			}
		}
	}

	public String getBusType() {
		return busType;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	/**
	 * SubScribeList 的实体对象
	 */
	public static class SubScribeInfo implements Serializable {
		private static final long serialVersionUID = 1014794154901004895L;
		/**
		 * An instance field rather than static, so it is stored and serialized with each entry.
		 */
		private final String TAG = "SubScribeInfo";

		/**
		 * Set only by the one-argument constructor; the no-argument constructor leaves it at 0.
		 */
		private int dataType;
		private String busType;
		private String id;
		private String custom;
		private String objectType;
		private String subject;
		private String subscribeTime;
		private String source;
		private String status;
		private String desc;
		private String isNewCreate;
		private String isDiscuss;
		private String discuss;
		private String price;
		private String boardImages;
		private String subscribeStatus;

		public String getBusType() {
			return busType;
		}

		public void setBusType(String busType) {
			this.busType = busType;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public void setObjectType(String objectType) {
			this.objectType = objectType;
		}

		public String getObjectType() {
			return objectType;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubscribeTime(String subscribeTime) {
			this.subscribeTime = subscribeTime;
		}

		public String getSubscribeTime() {
			return subscribeTime;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getSource() {
			return source;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			// Null or empty status becomes "", while the other getters here return the raw field
			// and may return null.
			return TextUtils.isEmpty(status) ? "":status;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

		public String getIsNewCreate() {
			return isNewCreate;
		}

		public void setIsNewCreate(String isNewCreate) {
			this.isNewCreate = isNewCreate;
		}

		public String getIsDiscuss() {
			return isDiscuss;
		}

		public void setIsDiscuss(String isDiscuss) {
			this.isDiscuss = isDiscuss;
		}

		public String getDiscuss() {
			return discuss;
		}

		public void setDiscuss(String discuss) {
			this.discuss = discuss;
		}

		public int getDataType() {
			return dataType;
		}

		public SubScribeInfo(int dataType) {
			super();
			this.dataType = dataType;
		}

		public SubScribeInfo() {
			super();
		}

		/**
		 * Logs only id through isNewCreate; busType, custom, isDiscuss, discuss, price,
		 * boardImages, subscribeStatus and dataType are not printed.
		 */
		public void print() {
			LogUtils.d(TAG, "info:id=" + id);
			LogUtils.d(TAG, "    :objectType=" + objectType);
			LogUtils.d(TAG, "    :subject=" + subject);
			LogUtils.d(TAG, "    :subscribeTime=" + subscribeTime);
			LogUtils.d(TAG, "    :source=" + source);
			LogUtils.d(TAG, "    :status=" + status);
			LogUtils.d(TAG, "    :desc=" + desc);
			LogUtils.d(TAG, "    :isNewCreate=" + isNewCreate);
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getCustom() {
			return custom;
		}

		public void setCustom(String custom) {
			this.custom = custom;
		}

		public String getBoardImages() {
			return boardImages;
		}

		public void setBoardImages(String boardImages) {
			this.boardImages = boardImages;
		}

		public String getSubscribeStatus() {
			return subscribeStatus;
		}

		public void setSubscribeStatus(String subscribeStatus) {
			this.subscribeStatus = subscribeStatus;
		}
	}
}
