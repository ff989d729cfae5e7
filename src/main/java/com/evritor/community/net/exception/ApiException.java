/*
 * Unchecked exception that carries a server business error code and its description, kept apart
 * and also joined into the message as code:description.
 */
package com.evritor.community.net.exception;

/**
 * 服务端返回的业务错误(非"000"的code与describe)
 */
public class ApiException extends RuntimeException {
    private final String errorCode;
    private final String errorDescription;

    public ApiException(String errorCode, String errorDescription) {
        // For example, code 101 with description "bad token" gives the message 101:bad token.
        super(errorCode + ":" + errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
