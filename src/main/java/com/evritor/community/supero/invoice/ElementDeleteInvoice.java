/*
 * Reuses ElementOpenDoor for everything except the endpoint, which points at the invoice-title
 * deletion path under SERVER_PERSONAL.
 */
package com.evritor.community.supero.invoice;

import com.evritor.community.individuation.ehouse.element.ElementOpenDoor;
import com.evritor.community.utils.ConfigUtils;

/**
 * 删除发票抬头
 */
public class ElementDeleteInvoice extends ElementOpenDoor {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/invoice/deleteInvoice";
    }
}
