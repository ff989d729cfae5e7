/*
 * Uses the owner identity request with reviewType fixed at construction. setAuthcode is never
 * called here, so authCode is sent as null.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

/**
 * 以家属或租客身份认证房屋(须业主已添加):同业主认证的接口,身份由reviewType给出,不带验证码
 */
public class IdentityHouseFamilyOrRenterCase extends IdentityHouseOwnerUseCase {

    public IdentityHouseFamilyOrRenterCase(String buildId, String reviewType) {
        super(buildId);
        setReviewType(reviewType);
    }
}
