/*
 * Ad error categories with int codes. The switch in getErrorType has only a default branch, so
 * every source and error code yields OTHER_ERROR.
 */
package os.sdk.adv.ad.enums;

import os.sdk.adv.ad.AdConfig;

public enum ErrorType {
    /**
     * 无广告填充
     */
    NO_FILL(0),
    /**
     * 网络问题
     */
    NETWORK_ERROR(1),
    /**
     * 其他问题
     */
    OTHER_ERROR(2),

    ;

    public int code;

    ErrorType(int code) {
        this.code = code;
    }

    public static ErrorType getErrorType(AdConfig.AdSource source, int errorCode) {

        switch (source) {
            default:
                break;
        }

        return OTHER_ERROR;
    }

    public int value() {
        return code;
    }
}
