/*
 * Stands in for the sign-in SDK's AuthEvent (the sign-in service is not rebuilt here): the answers
 * the SDK sends its EventWatchers. uiAction: 0 done, 1 refused, 2 another verification is needed
 * (see nextVerifies), 4 the verification code was wrong (a new picture comes with it).
 */
package com.yy.udbauth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public class AuthEvent {
    public static final int UI_SUCCESS = 0;
    public static final int UI_FAILED = 1;
    public static final int UI_NEXT_VERIFY = 2;
    public static final int UI_VERIFY_FAILED = 4;

    public static class AuthBaseEvent {
        public int uiAction;
        public int errCode;
        public String description;
    }

    /** A step the service asks for before it signs in: strategy 1 is a picture code. */
    public static class NextVerify {
        public int strategy;
        public String promptTitle;
        public String promptContent;
        /** For a picture code: the picture, PNG in Base64. */
        public String data;

        public Bitmap getPictureCodeBitmap() {
            return picture(data);
        }
    }

    public static class ThirdPartyInfo {
        public String imageUrl;
        public String nickname;
        public String gender;
    }

    public static class LoginEvent extends AuthBaseEvent {
        public String uid;
        public String passport;
        public boolean isNewUser;
        public List<NextVerify> nextVerifies = new ArrayList<>();
        public ThirdPartyInfo thirdPartyInfo;
        /** The new picture of a wrong picture code (uiAction 4), PNG in Base64. */
        public String pic;

        public String getUid() {
            return uid;
        }

        public Bitmap getPictureCodeBitmap() {
            if (pic == null && !nextVerifies.isEmpty()) {
                return nextVerifies.get(0).getPictureCodeBitmap();
            }
            return picture(pic);
        }
    }

    public static class TimeoutEvent extends AuthBaseEvent {
    }

    public static class SendSmsEvent extends AuthBaseEvent {
    }

    public static class VerifySmsCodeEvent extends AuthBaseEvent {
    }

    public static class SmsModPwdEvent extends AuthBaseEvent {
    }

    public static class CheckRegisterEvent extends AuthBaseEvent {
        /** Set when the number is already registered. */
        public String uid;

        public String getUid() {
            return uid;
        }
    }

    public static class CheckModPwdEvent extends AuthBaseEvent {
        public String uid;
        public String mobileMask;
        public boolean isLoginMobile;
        public String url;

        public String getUid() {
            return uid;
        }
    }

    public static class RefreshPicEvent extends AuthBaseEvent {
        /** PNG in Base64. */
        public String pic;

        public Bitmap getPictureCodeBitmap() {
            return picture(pic);
        }
    }

    static Bitmap picture(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
