/*
 * Holds one bound card's bank name, card number text and card type; they are set once in the
 * constructor and only read afterwards.
 */
package com.evritor.community.wallet.bean;


/**
 * 已绑定的银行卡：银行、卡号后四位与卡类型
 */
public class BankCardBean {
    private String bankName;
    private String bankCardNumber;
    private String bankCarType;

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCarType() {
        return bankCarType;
    }

    public BankCardBean(String bankName, String bankCardNumber, String bankCarType) {
        this.bankName = bankName;
        this.bankCardNumber = bankCardNumber;
        this.bankCarType = bankCarType;
    }
}
