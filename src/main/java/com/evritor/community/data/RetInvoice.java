/*
 * Holds a list of InvoiceInfo records that can be edited after creation: id, name, description and
 * type all have setters, so a record can be built locally and filled field by field.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetInvoice extends RetBase {
    private List<InvoiceInfo> list;

    public List<InvoiceInfo> getList() {
        return list;
    }

    public void setList(List<InvoiceInfo> list) {
        this.list = list;
    }

    public static class InvoiceInfo implements Serializable {
        private int dataType;
        private String id;
        private String invoiceName;
        private String invoiceDesc;
        private String invoiceType;

        /**
         * Leaves dataType at 0 and every String field null.
         */
        public InvoiceInfo() {
        }
        /**
         * Sets dataType, which has no setter, so this class's methods cannot change it afterwards;
         * for example new InvoiceInfo(1) keeps dataType 1 while the setters fill the rest.
         */
        public InvoiceInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public String getInvoiceName() {
            return invoiceName;
        }

        public String getInvoiceDesc() {
            return invoiceDesc;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoiceName(String invoiceName) {
            this.invoiceName = invoiceName;
        }

        public void setInvoiceDesc(String invoiceDesc) {
            this.invoiceDesc = invoiceDesc;
        }
    }
}
