/*
 * Checked exception that carries a string error code next to its message; getErrorMessage returns
 * the same text as getMessage, and the three-argument constructor also keeps the underlying cause.
 */
package com.valdeza.lib.error;

/**
 * 带错误码的异常，错误码由ErrorUtil转换为提示语
 */
public class ExecWithErrorCode extends Exception {

    private final String errorCode;

    public ExecWithErrorCode(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public ExecWithErrorCode(String errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
