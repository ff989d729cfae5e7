/*
 * Request element that submits an identity verification. Callers pick a role with setIdentity and
 * setOtherType, fill the matching fields with one of the setParams methods, and for renewal add
 * the earlier record's data through the renewal setters. generateParams then sends every field
 * regardless of role, adds the renewal fields only when renewal is on, and parseResponse keeps
 * only code and describe.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetCertificate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交身份认证：业主UIT001、员工UIT002、其他UIT003（公司1/个人0），重新认证带上次的资料
 */
public class CertificateElement extends BaseElement {
    private String mIdentity;
    /**
     * Defaults to 0 and is always sent, even for owner and staff requests.
     */
    private int mOtherType;
    private String mName;
    private String mPhone;
    private String mPropertyId;
    private String mJob;
    private String mEnterpriseId;
    private String mEmail;
    private String mImgId;
    private String mIdNo;
    private String mCause;
    private String mChosenId;
    /**
     * Controls whether generateParams adds the six renewal params; it is false by default, so they
     * are left out.
     */
    private boolean mRenewal;
    private String mObjectId;
    private String mImage;
    private String mImageId;
    private String mDocCode;
    private boolean mChangeWorkcard;
    private boolean mChangeIdentity;
    private RetCertificate mRet;

    public void setFixedParams(String token) {
    }

    public void setIdentity(String identity) {
        mIdentity = identity;
    }

    public void setOtherType(int otherType) {
        mOtherType = otherType;
    }

    /**
     * Each setter writes only its own fields and never clears the others, so values left by an
     * earlier call on the same instance are still sent. For example, setParamsOwner followed by
     * setParamsStaff keeps the owner's phone and property id.
     */
    public void setParamsOwner(String name, String phone, String propertyId) {
        mName = name;
        mPhone = phone;
        mPropertyId = propertyId;
    }

    public void setParamsStaff(String name, String job, String enterpriseId, String email, String imgId) {
        mName = name;
        mJob = job;
        mEnterpriseId = enterpriseId;
        mEmail = email;
        mImgId = imgId;
    }

    public void setParamsOtherCompany(String name, String phone, String enterpriseId, String idNo, String imgId) {
        mName = name;
        mPhone = phone;
        mEnterpriseId = enterpriseId;
        mIdNo = idNo;
        mImgId = imgId;
    }

    /**
     * Joins the image ids with commas, so ["a","b"] becomes "a,b" and a null list becomes an empty
     * string.
     */
    public void setParamsOtherCompany(String name, String phone, String enterpriseId, String idNo, List<String> imgs) {
        setParamsOtherCompany(name, phone, enterpriseId, idNo, join(imgs));
    }

    public void setParamsOtherPerson(String name, String phone, String chosenId, String cause, String idNo, String imgId) {
        mName = name;
        mPhone = phone;
        mChosenId = chosenId;
        mCause = cause;
        mIdNo = idNo;
        mImgId = imgId;
    }

    public void setParamsOtherPerson(String name, String phone, String chosenId, String cause, String idNo, List<String> imgs) {
        setParamsOtherPerson(name, phone, chosenId, cause, idNo, join(imgs));
    }

    public void setRenewal(boolean renewal) {
        mRenewal = renewal;
    }

    /**
     * Writes the same field as the last argument of setRenewalData, so whichever method runs later
     * decides which objectId is sent.
     */
    public void setRenewalObjectId(String objectId) {
        mObjectId = objectId;
    }

    public void setRenewalData(String image, String imageId, String docCode, String objectId) {
        mImage = image;
        mImageId = imageId;
        mDocCode = docCode;
        mObjectId = objectId;
    }

    public void setRenewalChangeWorkcard(boolean change) {
        mChangeWorkcard = change;
    }

    public void setRenewalChangeIdentity(boolean change) {
        mChangeIdentity = change;
    }

    public RetCertificate getRet() {
        return mRet;
    }

    private static String join(List<String> list) {
        // TextUtils.join on an empty list gives "", the same result as a null list.
        return list == null ? "" : TextUtils.join(",", list);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_IDENTITY + "/identity/addCertificate";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Every field is added even when unset, so all roles share one parameter set and missing
        // values are passed as null.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("identity", mIdentity));
        params.add(new BasicNameValuePair("otherType", String.valueOf(mOtherType)));
        params.add(new BasicNameValuePair("custName", mName));
        params.add(new BasicNameValuePair("custPhone", mPhone));
        params.add(new BasicNameValuePair("propertyId", mPropertyId));
        params.add(new BasicNameValuePair("job", mJob));
        params.add(new BasicNameValuePair("enterpriseId", mEnterpriseId));
        params.add(new BasicNameValuePair("email", mEmail));
        params.add(new BasicNameValuePair("imgId", mImgId));
        params.add(new BasicNameValuePair("credentialsVal", mIdNo));
        params.add(new BasicNameValuePair("cause", mCause));
        params.add(new BasicNameValuePair("chosenId", mChosenId));
        if (mRenewal) {
            params.add(new BasicNameValuePair("objectId", mObjectId));
            params.add(new BasicNameValuePair("image", mImage));
            params.add(new BasicNameValuePair("imageId", mImageId));
            params.add(new BasicNameValuePair("docCode", mDocCode));
            // The booleans are sent as "true" or "false".
            params.add(new BasicNameValuePair("changeWorkcard", String.valueOf(mChangeWorkcard)));
            params.add(new BasicNameValuePair("changeIdentity", String.valueOf(mChangeIdentity)));
        }
        // Stat params come last, after all identity and renewal pairs. Unlike signedParams, this
        // adds no timestamp or sign.
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Only code and describe are read from the reply.
        mRet = new RetCertificate();
        parseRet(response, mRet);
    }

    @Override
    public void clear() {
        // Drops the result, so getRet returns null until the next reply.
        mRet = null;
    }
}
