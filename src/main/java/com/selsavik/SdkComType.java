package com.selsavik;

/**
 * Which sign-in SDK a call goes through: the YY one (LoginSDK) or the HY one (HuyaAuth, UAuth).
 * The int is the bypass value the sign-in server stores per account and per uid.
 */
public enum SdkComType {
    /** Both SDKs know the account; the YY one leads. */
    HYTPYE_MAJOR_YY(1),
    /** Both SDKs know the account; the HY one leads. */
    HYTPYE_MAJOR_HY(2),
    /** Only the HY SDK knows the account. */
    HYTPYE_HY(3);

    private final int type;

    SdkComType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps a stored bypass value back to its type. Values the client does not know (0 means "none
     * stored") take the YY path, which is the initial default of LoginProxy.
     */
    public static SdkComType valueOf(int type) {
        for (SdkComType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return HYTPYE_MAJOR_YY;
    }
}
