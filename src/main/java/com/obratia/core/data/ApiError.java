/*
 * Turns a request Response into an error record. The response code picks an ErrorType category,
 * and the response, error and HTTP status codes are copied into code, subCode and httpStatus. The
 * setters let callers change any of these after construction.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;

import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;

public class ApiError implements Serializable {

    private static final long serialVersionUID = 6077638341184512473L;
    /**
     * UNKNOWN and -1 are only starting values, because the constructor overwrites both type and
     * code in every case.
     */
    private ErrorType type = ErrorType.UNKNOWN;
    private int code = -1;
    private int subCode;
    private int httpStatus;

    public enum ErrorType {
        CORE,
        GOOGLE,
        MDCIM,
        PSN,
        DOES_NOT_EXIST,
        UNKNOWN
    }

    public ApiError(BaseRequest.Response response) {
        // Each category comes from one exact response code. Any code that no case matches falls to
        // UNKNOWN, so a new server code needs its own case here to get a category.
        switch (response.getResponseCode()) {
            case ServiceConstants.CallbackConstants.GOOGLE_ACCOUNT_EXISTS:
                setType(ErrorType.GOOGLE);
                break;
            case 40288:
                setType(ErrorType.PSN);
                break;
            case ServiceConstants.CallbackConstants.USERNAME_PASSWORD_ACCOUNT_EXISTS:
                setType(ErrorType.CORE);
                break;
            case 40271:
                setType(ErrorType.MDCIM);
                break;
            case ServiceConstants.CallbackConstants.CONSUMER_NOT_FOUND:
                setType(ErrorType.DOES_NOT_EXIST);
                break;
            default:
                setType(ErrorType.UNKNOWN);
        }

        // The raw response code is kept even when the category is UNKNOWN, so callers can still
        // tell unlisted codes apart.
        setCode(response.getResponseCode());
        setSubCode(response.getErrorCode());
        setHttpStatus(response.getHttpStatusCode());
    }

    @NonNull
    public ErrorType getType() {
        return type;
    }
    public int getSubCode() {
        return subCode;
    }
    public int getHttpStatus() {
        return httpStatus;
    }
    public int getCode() {
        return code;
    }

    public void setType(@NonNull ErrorType type) {
        this.type = type;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }
    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }
    public void setCode(int code) {
        this.code = code;
    }
}
