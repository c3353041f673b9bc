package com.draratro.dtv.sonytablib;

/**
 * A result class that contains the return code and an error message if an error occurred.
 * Error codes:
 * <ul>
 *     <li>-1: MISSING_CONTEXT - the Context was not provided </li>
 *     <li>-1: MISSING_DATA - the PartnerTabData was not provided </li>
 *     <li>-1: REQUIRED_FIELD_MISSING - some required field is missing in the PartnerTabData </li>
 *     <li>-1: TAB_NOT_INSTALLED - the Sony TAB app is not installed on this TV </li>
 *     <li>-1: ERROR - any other error </li>
 * </ul>
 */
public class SonyTabInsertResult {

    /**
     * Both fields are set only in the constructor and there are no setters, so a result never
     * changes after it is built.
     */
    private String message;
    private int resultCode;

    public SonyTabInsertResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }
}
