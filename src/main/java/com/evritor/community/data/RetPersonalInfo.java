/*
 * Carries a user's profile: the base reply, given the name "PersonalInfo" through the superclass
 * constructor, plus a nested PersonalInfo of eleven strings. Of those, only nickName and
 * personalitySignature have setters, so they are the two values the app can change in place after
 * loading; the rest are read-only here.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 个人信息
 */
public class RetPersonalInfo extends RetBase {
    private PersonalInfo personalInfo;

    public RetPersonalInfo() {
        super("PersonalInfo");
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public static class PersonalInfo implements Serializable {
        private String individualName;
        private String nickName;
        private String headPhoto;
        private String personalitySignature;
        private String sysAccount;
        private String tel;
        private String pEmail;
        private String cEmail;
        private String imgId;
        private String regId;
        private String docCode;

        public String getIndividualName() {
            return individualName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getPersonalitySignature() {
            return personalitySignature;
        }

        public void setPersonalitySignature(String personalitySignature) {
            this.personalitySignature = personalitySignature;
        }

        public String getSysAccount() {
            return sysAccount;
        }

        public String getTel() {
            return tel;
        }

        /**
         * Because the letter after get is lower-case, bean-style introspection maps getpEmail to
         * the property pEmail; renaming it getPEmail would give the property PEmail instead.
         */
        public String getpEmail() {
            return pEmail;
        }

        /**
         * The same naming rule as getpEmail applies here, giving the property cEmail.
         */
        public String getcEmail() {
            return cEmail;
        }

        public String getImgId() {
            return imgId;
        }

        public String getRegId() {
            return regId;
        }

        public String getDocCode() {
            return docCode;
        }
    }
}
