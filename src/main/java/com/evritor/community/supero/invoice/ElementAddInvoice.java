/*
 * Creates or edits an invoice title. setEditInvoice chooses between the add and update endpoints
 * and, when editing, adds the id from setId. setParams supplies eight field values, which are
 * paired with KEYS by position, and the whole list goes through the inherited sign method.
 */
package com.evritor.community.supero.invoice;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新增或编辑(带id)发票抬头
 */
public class ElementAddInvoice extends BaseElement {
    private boolean mEditInvoice;
    private String mId;
    private String[] mValues;
    /**
     * Order must match the array built in setParams: index 0 is type and index 7 is buyerTel.
     */
    private static final String[] KEYS = {"type", "title", "buyerTaxNum", "buyerAddress", "bank", "bankAccount", "isDefault", "buyerTel"};

    public void setEditInvoice(boolean editInvoice) {
        mEditInvoice = editInvoice;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setParams(String type, String title, String taxNum, String address, String bank, String bankAccount, String isDefault, String tel) {
        mValues = new String[]{type, title, taxNum, address, bank, bankAccount, isDefault, tel};
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + (mEditInvoice ? "/invoice/updateInvoice" : "/invoice/addInvoice");
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (mEditInvoice) {
            params.add(new BasicNameValuePair("id", mId));
        }
        // If setParams was never called, only id (when editing) and token are sent; otherwise an
        // edit yields ten pairs and an add yields nine.
        for (int i = 0; mValues != null && i < KEYS.length; i++) {
            params.add(new BasicNameValuePair(KEYS[i], mValues[i]));
        }
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        return sign(params);
    }

    @Override
    public void parseResponse(String response) {
    }
}
