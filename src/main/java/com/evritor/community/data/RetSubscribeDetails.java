/*
 * Holds a parsed subscription detail response: one SubscribeDetailsInfo record, lists of
 * appraisals, comment records, action buttons and receipts, and a text flag for showing the
 * boardroom. Every setter stores the reference it is given, so the lists held here are the same
 * objects the caller passed in. Most nested holders only get and set, but a few getters derive a
 * value: isShowBoardroom, AppraisalInfo.getAppraisalCount and the cached
 * AppraisalInfo.getProcessTime. print logs the base output first, then the details record, each
 * appraisal and each button through LogUtils, and clear drops or empties some of those same parts.
 * Flags and counts arrive as strings and are compared as text, never parsed.
 */
package com.evritor.community.data;

import android.text.TextUtils;

import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class RetSubscribeDetails extends RetBase {
    /**
     * Receipt entries for the order. Neither print nor clear touches this list, so it keeps its
     * contents after clear().
     */
    private List<ReceiptInfo> receiptInfo;

    public List<ReceiptInfo> getReceiptInfo() {
        return receiptInfo;
    }

    public void setReceiptInfo(List<ReceiptInfo> receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    /**
     * Passed to the base constructor and used as the log tag for the null and size lines in print.
     */
    private static final String TAG = "SubscribeDetails";
    //报修周期信息详情
    private SubscribeDetailsInfo subscribes;
    /**
     * Read and written through getAppraisalList and setAppraisalList, whose names differ from the
     * field's. clear() empties this list in place and then sets the field to null.
     */
    private List<AppraisalInfo> appraisal;
    //报修周期评价详情
    private List<CommentInfo> commentRecords;
    /**
     * Read and written through getButtonList and setButtonList. clear() empties the list but keeps
     * the reference, so a non-null list stays non-null afterward.
     */
    private List<ButtonInfo> buttons;
    /**
     * Raw flag text. isShowBoardroom() gives the boolean reading.
     */
    private String isShowBoardroom;

    /**
     * Starts with every field null, and the setters fill them in. TAG goes to the base
     * constructor.
     */
    public RetSubscribeDetails() {
        super(TAG);
    }

    /**
     * Stores into the field subscribes, so getDetailsInfo and the subscribes checks in print and
     * clear refer to the same object.
     */
    public void setDetailsInfo(SubscribeDetailsInfo subscribes) {
        this.subscribes = subscribes;
    }

    public SubscribeDetailsInfo getDetailsInfo() {
        return subscribes;
    }

    public void setAppraisalList(List<AppraisalInfo> appraisal) {
        this.appraisal = appraisal;
    }

    public List<CommentInfo> getCommentRecords() {
        return commentRecords;
    }

    public void setCommentRecords(List<CommentInfo> commentRecords) {
        this.commentRecords = commentRecords;
    }

    public List<AppraisalInfo> getAppraisalList() {
        return appraisal;
    }

    public void setButtonList(List<ButtonInfo> buttons) {
        this.buttons = buttons;
    }

    public List<ButtonInfo> getButtonList() {
        return buttons;
    }

    public String getIsShowBoardroom() {
        return isShowBoardroom;
    }

    public void setIsShowBoardroom(String isShowBoardroom) {
        this.isShowBoardroom = isShowBoardroom;
    }

    /**
     * True only for the exact text "1". Null and "" fail the isEmpty check, and values such as "
     * 1", "01" or "true" fail equals.
     */
    public boolean isShowBoardroom() {
        return !TextUtils.isEmpty(isShowBoardroom) && isShowBoardroom.equals("1");
    }

    /**
     * Holds an order number and receipt id pair. It declares no serialVersionUID, so Java
     * serialization derives one from the class shape, and any change to its members changes that
     * id.
     */
    public static class ReceiptInfo implements Serializable {
        private String orderNo;
        private String receiptId;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        @Override
        public String toString() {
            // Null fields print as the text null inside the quotes. For example, orderNo null and
            // receiptId "R1" give ReceiptInfo{orderNo='null', receiptId='R1'}.
            return "ReceiptInfo{" +
                    "orderNo='" + orderNo + '\'' +
                    ", receiptId='" + receiptId + '\'' +
                    '}';
        }
    }

    /**
     * Main detail record. All of its fields are text except the paid item list, and the
     * constructor leaves every field null until a setter assigns it.
     */
    public static class SubscribeDetailsInfo implements Serializable {
        /**
         * Fixed id for Java serialization. A stream written under one value cannot be read into a
         * class declaring another, so keep it unchanged when only adding fields.
         */
        private static final long serialVersionUID = -8878453437274422307L;

        /**
         * An instance field rather than a static one, and not transient, so Java serialization
         * writes it with each object. Only print reads it, as the log tag.
         */
        private final String TAG = "SubscribeDetailsInfo";

        private String id;            //ID
        private String bussId;            //业务ID
        private String subject;        //主题
        private String addr;
        private String expectedServiceTime;    //服务时间
        private String emergency;        //紧急程度
        private String source;                //发布源
        private String createTime;            //发布时间
        private String woStatus;            //订单状态
        private String cusName;            //客户姓名
        private String woId;                //我的预约详情
        private String busStepId;            //业务id+流程id
        private String notPay;
        private String proStatus;
        private String businessName;
        private String displayPrice;
        private String appraisalType;
        private String payPrice;
        private String desc;
        private String cancelStatus;    //已预约/取消保洁服务

        private String vendor;            // 服务商名称
        private String contactTel;            // 服务商电话
        private String subscribeCode;  // 预约单编号
        private String payType; //支付方式
        private String returnable;    //退单费用
        private String materialCost;//物资与材料
        private String materialDesc;//物资描述
        private String materialImages;//物资图片
        private String incidentType;//事项类型
        private String isComment;//是否已经评论过了
        private String isDiscuss;//是否需要加入验收大厅
        private String discuss;//用于传给服务商操作加入下验收大厅 1=加入 ，2=取消加入

        /**
         * Stored as the list reference given to setPaidItemList.
         */
        private List<OrderPayItemDetailModel> paidItemList; // 费用明细列表

        private String vendorContactTel;//服务商电话（用于打电话）
        private String shortName;//用于生成短信的短信内容

        public SubscribeDetailsInfo() {

        }

        /**
         * vendor is the only one of vendor, contactTel, subscribeCode and payType with a setter in
         * this class.
         */
        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getVendorContactTel() {
            return vendorContactTel;
        }

        public void setVendorContactTel(String vendorContactTel) {
            this.vendorContactTel = vendorContactTel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setBussId(String bussId) {
            this.bussId = bussId;
        }

        public String getBussId() {
            return bussId;
        }


        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubject() {
            return subject;
        }


        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddr() {
            return addr;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getMaterialCost() {
            return materialCost;
        }

        public void setMaterialCost(String materialCost) {
            this.materialCost = materialCost;
        }

        public String getMaterialDesc() {
            return materialDesc;
        }

        public void setMaterialDesc(String materialDesc) {
            this.materialDesc = materialDesc;
        }

        public String getMaterialImages() {
            return materialImages;
        }

        public void setMaterialImages(String materialImages) {
            this.materialImages = materialImages;
        }

        public String getIncidentType() {
            return incidentType;
        }

        public void setIncidentType(String incidentType) {
            this.incidentType = incidentType;
        }


        public void setExpectedServiceTime(String expectedServiceTime) {
            this.expectedServiceTime = expectedServiceTime;
        }

        public String getExpectedServiceTime() {
            return expectedServiceTime;
        }


        public void setEmergency(String emergency) {
            this.emergency = emergency;
        }

        public String getEmergency() {
            return emergency;
        }


        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }


        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setWoStatus(String woStatus) {
            this.woStatus = woStatus;
        }

        public String getWoStatus() {
            return woStatus;
        }


        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getCusName() {
            return cusName;
        }


        public void setWoId(String woId) {
            this.woId = woId;
        }

        public String getWoId() {
            return woId;
        }

        public void setBusStepId(String busStepId) {
            this.busStepId = busStepId;
        }

        public String getBusStepId() {
            return busStepId;
        }


        public void setNotPay(String notPay) {
            this.notPay = notPay;
        }

        public String getNotPay() {
            return notPay;
        }


        public void setProStatus(String proStatus) {
            this.proStatus = proStatus;
        }

        public String getProStatus() {
            return proStatus;
        }


        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessName() {
            return businessName;
        }


        public void setDisplayPrice(String displayPrice) {
            this.displayPrice = displayPrice;
        }

        public String getDisplayPrice() {
            return displayPrice;
        }

        public void setAppraisalType(String appraisalType) {
            this.appraisalType = appraisalType;
        }

        public String getAppraisalType() {
            return appraisalType;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setCancelStatus(String cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public String getCancelStatus() {
            return cancelStatus;
        }

        public String getVendor() {
            return vendor;
        }

        /**
         * contactTel, subscribeCode and payType have no setters in this class, so for an object
         * filled only through these setters their getters return null.
         */
        public String getContactTel() {
            return contactTel;
        }

        public String getSubscribeCode() {
            return subscribeCode;
        }

        public String getPayType() {
            return payType;
        }

        public String getReturnable() {
            return returnable;
        }

        public void setReturnable(String returnable) {
            this.returnable = returnable;
        }

        public String getIsComment() {
            return isComment;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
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

        public List<OrderPayItemDetailModel> getPaidItemList() {
            return paidItemList;
        }

        public void setPaidItemList(List<OrderPayItemDetailModel> paidItemList) {
            this.paidItemList = paidItemList;
        }

        /**
         * Logs id through isComment, one field per line, with the first line prefixed "info:".
         * Vendor, contactTel, subscribeCode, payType, the material and incident fields, isDiscuss,
         * discuss, paidItemList, vendorContactTel and shortName are not logged, so a new field
         * needs its own line here to appear in the log.
         */
        public void print() {
            LogUtils.d(TAG, "info:id=" + id);
            LogUtils.d(TAG, "    :bussId=" + bussId);
            LogUtils.d(TAG, "    :subject=" + subject);
            LogUtils.d(TAG, "    :addr=" + addr);
            LogUtils.d(TAG, "    :expectedServiceTime=" + expectedServiceTime);
            LogUtils.d(TAG, "    :emergency=" + emergency);
            LogUtils.d(TAG, "    :source=" + source);
            LogUtils.d(TAG, "    :createTime=" + createTime);
            LogUtils.d(TAG, "    :woStatus=" + woStatus);
            LogUtils.d(TAG, "    :cusName=" + cusName);
            LogUtils.d(TAG, "    :woId=" + woId);
            LogUtils.d(TAG, "    :busStepId=" + busStepId);
            LogUtils.d(TAG, "    :notPay=" + notPay);
            LogUtils.d(TAG, "    :proStatus=" + proStatus);
            LogUtils.d(TAG, "    :businessName=" + businessName);
            LogUtils.d(TAG, "    :displayPrice=" + displayPrice);
            LogUtils.d(TAG, "    :appraisalType=" + appraisalType);
            LogUtils.d(TAG, "    :payPrice=" + payPrice);
            LogUtils.d(TAG, "    :desc=" + desc);
            LogUtils.d(TAG, "    :cancelStatus=" + cancelStatus);
            LogUtils.d(TAG, "    :returnable=" + returnable);
            LogUtils.d(TAG, "    :isComment=" + isComment);

        }
    }

    /**
     * One appraisal or process step entry. It holds text fields, a step description model, an
     * image list and an int dateType that only the constructor sets.
     */
    public static class AppraisalInfo implements Serializable {
        /**
         * Serialization id for this class. Changing it makes previously written streams unreadable
         * as this class.
         */
        private static final long serialVersionUID = -6650537646449152355L;
        private final String TAG = "AppraisalInfo";
        private String busName;
        private String woStep;
        private String stepName;
        private String individualName;
        private String contactVal;
        private String appraisalId;
        private String appraisalVal;
        private String appraisalComment;
        private String createTime;
        private String appraisalImg;
        private String woStatus;
        private String imgs;
        private String headImg;
        private String appraisalCount;
        private String currStep;
        private CurrentStepDescriptionModel desc;
        /**
         * Raw time text. getProcessTime formats it into processDate on first use.
         */
        private String processTime;
        /**
         * Cache for the formatted processTime. Only getProcessTime writes it, and no setter resets
         * it.
         */
        private String processDate;
        private String imgPkg;
        /**
         * 0 with the no-argument constructor. It has no setter, so it stays fixed after
         * construction.
         */
        private int dateType;
        private String endTime;
        private List<RetRepairList.ImgInfo> appImgList;

        public AppraisalInfo() {

        }

        /**
         * Sets dateType, leaving every other field null.
         */
        public AppraisalInfo(int dateType) {
            this.dateType = dateType;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public String getBusName() {
            return busName;
        }

        public void setWoStep(String woStep) {
            this.woStep = woStep;
        }

        public String getWoStep() {
            return woStep;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public String getStepName() {
            return stepName;
        }

        public String getCurrStep() {
            return currStep;
        }

        public CurrentStepDescriptionModel getDesc() {
            return desc;
        }

        /**
         * Returns "" when processTime is null or empty, without touching the cache. Otherwise it
         * returns processDate, formatting processTime with Utils.formatTime3 and storing the
         * result first if processDate is empty.
         */
        public String getProcessTime() {
            String mProcessDate;
            if (TextUtils.isEmpty(processTime)) {
                mProcessDate = "";
            } else {
                mProcessDate = processDate;
                // Once processDate holds a non-empty value, later calls return it directly, as
                // long as processTime is non-empty, even if setProcessTime has stored a new time
                // since.
                if (TextUtils.isEmpty(mProcessDate)) {
                    mProcessDate = Utils.formatTime3(processTime);
                    // A null result from formatTime3 becomes "" so the caller never receives null.
                    if (TextUtils.isEmpty(mProcessDate)) {
                        mProcessDate = "";
                    }
                    // Caching here skips formatting on later calls. An empty result is stored as
                    // "", which still counts as empty, so a format that yields nothing is retried
                    // on every call.
                    processDate = mProcessDate;
                }
            }

            return mProcessDate;
        }

        public void setIndividualName(String individualName) {
            this.individualName = individualName;
        }

        public String getIndividualName() {
            return individualName;
        }

        public void setContactVal(String contactVal) {
            this.contactVal = contactVal;
        }

        public String getContactVal() {
            return contactVal;
        }

        public void setAppraisalId(String appraisalId) {
            this.appraisalId = appraisalId;
        }

        public String getAppraisalId() {
            return appraisalId;
        }

        public void setAppraisalVal(String appraisalVal) {
            this.appraisalVal = appraisalVal;
        }

        public String getAppraisalVal() {
            return appraisalVal;
        }

        public void setAppraisalComment(String appraisalComment) {
            this.appraisalComment = appraisalComment;
        }

        public String getAppraisalComment() {
            return appraisalComment;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }


        public void setAppraisalImg(String appraisalImg) {
            this.appraisalImg = appraisalImg;
        }

        public String getAppraisalImg() {
            return appraisalImg;
        }

        public void setWoStatus(String woStatus) {
            this.woStatus = woStatus;
        }

        public String getWoStatus() {
            return woStatus;
        }


        /**
         * Writes the field imgs. The accessor name differs from the field name, and print labels
         * the value imgs.
         */
        public void setImgList(String imgList) {
            this.imgs = imgList;
        }

        public String getImgList() {
            return imgs;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setAppraisalCount(String appraisalCount) {
            this.appraisalCount = appraisalCount;
        }

        public String getAppraisalCount() {
            // Substitutes "0" when the count is null or empty. For example, null gives "0", ""
            // gives "0" and "5" gives "5". print logs the raw field, which may be null.
            return TextUtils.isEmpty(appraisalCount) ? "0" : appraisalCount;
        }

        public void setCurrStep(String currStep) {
            this.currStep = currStep;
        }

        public void setDesc(CurrentStepDescriptionModel desc) {
            this.desc = desc;
        }


        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public String getImgPkg() {
            return imgPkg;
        }

        public void setImgPkg(String imgPkg) {
            this.imgPkg = imgPkg;
        }

        public int getDateType() {
            return dateType;
        }

        /**
         * Logs busName through appraisalCount. currStep, desc, processTime, processDate, imgPkg,
         * dateType, endTime and appImgList are not logged.
         */
        public void print() {
            LogUtils.d(TAG, "info:busName=" + busName);
            LogUtils.d(TAG, "    :woStep=" + woStep);
            LogUtils.d(TAG, "    :stepName=" + stepName);
            LogUtils.d(TAG, "    :individualName=" + individualName);
            LogUtils.d(TAG, "    :contactVal=" + contactVal);
            LogUtils.d(TAG, "    :appraisalId=" + appraisalId);
            LogUtils.d(TAG, "    :appraisalVal=" + appraisalVal);
            LogUtils.d(TAG, "    :appraisalComment=" + appraisalComment);
            LogUtils.d(TAG, "    :createTime=" + createTime);
            LogUtils.d(TAG, "    :appraisalImg=" + appraisalImg);
            LogUtils.d(TAG, "    :woStatus=" + woStatus);
            LogUtils.d(TAG, "    :imgs=" + imgs);
            LogUtils.d(TAG, "    :headImg=" + headImg);
            LogUtils.d(TAG, "    :appraisalCount=" + appraisalCount);

        }
    }

    /**
     * One action button, holding an operation id and label plus type and colour text. Unlike the
     * other nested holders here, it does not implement Serializable.
     */
    public static class ButtonInfo {
        /**
         * Instance field used only as the log tag in print.
         */
        private final String TAG = "ButtonInfo";
        private String operateId;
        private String operateName;
        private String buttonType;
        private String buttonColour;

        public ButtonInfo() {

        }

        public String getOperateId() {
            return operateId;
        }

        public void setOperateId(String operateId) {
            this.operateId = operateId;
        }

        public String getOperateName() {
            return operateName;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        public String getButtonColour() {
            return buttonColour;
        }

        public void setButtonColour(String buttonColour) {
            this.buttonColour = buttonColour;
        }

        /**
         * Logs all four fields, the first line prefixed "info:".
         */
        public void print() {
            LogUtils.d(TAG, "info:operateId=" + operateId);
            LogUtils.d(TAG, "    :operateName=" + operateName);
            LogUtils.d(TAG, "    :buttonType=" + buttonType);
            LogUtils.d(TAG, "    :buttonColour=" + buttonColour);
        }
    }

    /**
     * Has the same text fields as the first group in AppraisalInfo, with dateType set only by a
     * constructor. Its getAppraisalCount has no "0" default and returns null when the count is
     * unset.
     */
    public static class CommentInfo {
        private String busName;//业务流程ID
        private String woStep;//流程步骤ID
        private String stepName;//环节名称
        private String individualName;//	当前步操作人
        private String contactVal;//	当前步操作人电话
        private String appraisalId;//业务评价ID
        private String appraisalVal;//评价分值
        private String appraisalComment;//评论内容
        private String createTime;//创建时间
        private String appraisalImg;//评论图片地址
        private String woStatus;//当前工单状态
        private String headImg;//人员头像地址
        private String appraisalCount;//总评分
        private String imgList;
        /**
         * The explicit 0 matches the default, and only the int constructor changes it.
         */
        private int dateType = 0;

        public CommentInfo() {

        }

        public CommentInfo(int dateType) {
            this.dateType = dateType;
        }

        public int getDateType() {
            return dateType;
        }

        public String getBusName() {
            return busName;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public String getWoStep() {
            return woStep;
        }

        public void setWoStep(String woStep) {
            this.woStep = woStep;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public String getIndividualName() {
            return individualName;
        }

        public void setIndividualName(String individualName) {
            this.individualName = individualName;
        }

        public String getContactVal() {
            return contactVal;
        }

        public void setContactVal(String contactVal) {
            this.contactVal = contactVal;
        }

        public String getAppraisalId() {
            return appraisalId;
        }

        public void setAppraisalId(String appraisalId) {
            this.appraisalId = appraisalId;
        }

        public String getAppraisalVal() {
            return appraisalVal;
        }

        public void setAppraisalVal(String appraisalVal) {
            this.appraisalVal = appraisalVal;
        }

        public String getAppraisalComment() {
            return appraisalComment;
        }

        public void setAppraisalComment(String appraisalComment) {
            this.appraisalComment = appraisalComment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAppraisalImg() {
            return appraisalImg;
        }

        public void setAppraisalImg(String appraisalImg) {
            this.appraisalImg = appraisalImg;
        }

        public String getWoStatus() {
            return woStatus;
        }

        public void setWoStatus(String woStatus) {
            this.woStatus = woStatus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getAppraisalCount() {
            return appraisalCount;
        }

        public void setAppraisalCount(String appraisalCount) {
            this.appraisalCount = appraisalCount;
        }

        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

        @Override
        public String toString() {
            // Omits imgList and dateType. Null fields appear as 'null', as in
            // ReceiptInfo.toString.
            return "CommentInfo{" +
                    "busName='" + busName + '\'' +
                    ", woStep='" + woStep + '\'' +
                    ", stepName='" + stepName + '\'' +
                    ", individualName='" + individualName + '\'' +
                    ", contactVal='" + contactVal + '\'' +
                    ", appraisalId='" + appraisalId + '\'' +
                    ", appraisalVal='" + appraisalVal + '\'' +
                    ", appraisalComment='" + appraisalComment + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", appraisalImg='" + appraisalImg + '\'' +
                    ", woStatus='" + woStatus + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", appraisalCount='" + appraisalCount + '\'' +
                    '}';
        }
    }

    /**
     * Calls the base print first, then logs the details record, the appraisals and the buttons in
     * that order. Each part is logged as null or as its size followed by each element.
     * receiptInfo, commentRecords and isShowBoardroom are not logged.
     */
    @Override
    public void print() {
        super.print();
        if (subscribes == null) {
            LogUtils.d(TAG, "subscribes:null");
        } else {
            subscribes.print();
        }
        if (appraisal == null) {
            LogUtils.d(TAG, "appraisal:null");
        } else {
            LogUtils.d(TAG, "appraisal:size=" + appraisal.size());

            // Calls print on each element in list order. A null element inside the list throws
            // NullPointerException here.
            for (int i = 0; i < appraisal.size(); i++) {
                appraisal.get(i).print();
            }
        }
        if (buttons == null) {
            LogUtils.d(TAG, "buttons:null");
        } else {
            LogUtils.d(TAG, "buttons:size=" + buttons.size());
            for (int i = 0; i < buttons.size(); i++) {
                buttons.get(i).print();
            }
        }
    }

    /**
     * Sets subscribes to null, empties and drops the appraisal list, and empties the button list.
     * The receipt and comment lists and the boardroom flag are left as they were.
     */
    @Override
    public void clear() {
        subscribes = null;
        if (appraisal != null) {
            // Empties the very list passed to setAppraisalList, so any caller still holding that
            // list sees it empty. A list that does not support clear throws
            // UnsupportedOperationException.
            appraisal.clear();
            appraisal = null;
        }
        if (buttons != null) {
            // The field is not set to null, so after clear() getButtonList returns the now empty
            // list instead of null.
            buttons.clear();
        }
    }
}
