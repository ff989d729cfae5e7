/*
 * Immutable carrier for one house name, returned exactly as given at construction.
 */
package com.evritor.community.individuation.ehouse.payment;

/**
 * 账单页的房屋名称
 */
public class MainMessage {
    private final String message;

    public MainMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
