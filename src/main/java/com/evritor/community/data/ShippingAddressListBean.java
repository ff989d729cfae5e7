/*
 * Holds the user's company and family address lists plus the one address currently chosen. The two
 * selection setters clear each other, so through them at most one choice exists, and
 * getShippingAddress returns it. setEmptyAddress clears both.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class ShippingAddressListBean implements Serializable {
    private List<RetShippingAddress.ShippingAddressInfo> cAddrLst;
    private List<RetShippingAddress.ShippingAddressInfo> fAddrLst;
    private RetShippingAddress.ShippingAddressInfo companyAddress;
    private RetShippingAddress.ShippingAddressInfo familyAddress;

    public List<RetShippingAddress.ShippingAddressInfo> getcAddrLst() {
        return cAddrLst;
    }

    public List<RetShippingAddress.ShippingAddressInfo> getfAddrLst() {
        return fAddrLst;
    }

    /** The chosen address replaces the one of the other kind, so the order goes where the user chose. */
    public void setCompanyAddress(RetShippingAddress.ShippingAddressInfo companyAddress) {
        this.companyAddress = companyAddress;
        this.familyAddress = null;
    }

    public void setFamilyAddress(RetShippingAddress.ShippingAddressInfo familyAddress) {
        // Mirrors setCompanyAddress: choosing a family address drops any company choice.
        this.familyAddress = familyAddress;
        this.companyAddress = null;
    }

    public RetShippingAddress.ShippingAddressInfo getShippingAddress() {
        // Prefers companyAddress when both are set. The setters never leave both set, so that case
        // arises only when the fields were filled some other way.
        return companyAddress != null ? companyAddress : familyAddress;
    }

    public void setEmptyAddress() {
        companyAddress = null;
        familyAddress = null;
    }

    public boolean isEmptyAddress() {
        // True after setEmptyAddress, before any choice is made, or when a setter was passed null.
        return getShippingAddress() == null;
    }
}
