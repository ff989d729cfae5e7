/*
 * Updates a user's profile. setFixedParams stores the user id, setParams stores the head photo,
 * name and signature, and three more setters add an image id, regId and docCode. generateParams
 * sends them with the cached token. parseResponse fills a new RetUpdatePersonalInfo through
 * parseRet, which is kept until clear.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 修改个人信息：头像、姓名、签名，空的不改
 */
public class UpdatePersonInfoElement extends BaseElement {
    private String mUserId;
    private String mHeadPhoto;
    private String mName;
    private String mSignature;
    private String mImgId;
    private String mRegId;
    private String mDocCode;
    private RetUpdatePersonalInfo mRet;

    /**
     * The token argument is not stored; the request always uses CacheUtils.getToken().
     */
    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String headPhoto, String name, String signature) {
        mHeadPhoto = headPhoto;
        mName = name;
        mSignature = signature;
    }

    public void setImgId(String imgId) {
        mImgId = imgId;
    }

    public void setRegId(String regId) {
        mRegId = regId;
    }

    public void setDocCode(String docCode) {
        mDocCode = docCode;
    }

    public RetUpdatePersonalInfo getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/updatePersonInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // mName goes out under the key nickName and mSignature under personalitySignature, so the
        // server keys differ from the setter's parameter names.
        return signedParams("token", CacheUtils.getToken(), "userId", mUserId, "headPhoto", mHeadPhoto,
                "nickName", mName, "personalitySignature", mSignature, "imgId", mImgId, "regId", mRegId,
                "docCode", mDocCode);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetUpdatePersonalInfo();
        parseRet(response, mRet);
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
