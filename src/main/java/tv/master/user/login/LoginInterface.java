/*
 * Groups the small value and signal types that the login screens pass to each other through the
 * event bus. They are nested in one holder class so callers name them as LoginInterface.X. Most
 * are bags of public, mutable fields filled by a constructor. Several carry no data at all, and
 * the arrival of the event is the whole message: LoginMainActivity handles FinishEvent, ExitEvent
 * and BanEvent this way. The verification screens post LoginSuccessEvent after a successful step.
 * KickOutFlag and BanTime keep static, process-wide state instead of per-instance data.
 */
package tv.master.user.login;

import com.duowan.ark.signal.annotation.Signal;
import com.dallevex.MaiMai.UserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginInterface {

    /**
     * Constant names are used exactly as written, so renaming one changes the name() and valueOf()
     * results for any code that stores or parses them.
     */
    public static enum ThirdloginEnum {
        twitter,
        facebook,
        google,
        qq,
        qzone,
        weixin,
        weixin_friend,
        wiebo,
        huya
    }


    /**
     * Wraps a user id in an object with a public field, so the id can be handed on and changed by
     * whoever holds the reference.
     */
    public static class UserIdHolder{
        public long userId;

        public UserIdHolder(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Carries no fields, like the other empty event classes here: subscribers react to the type
     * alone.
     */
    public static class ShowDialogEvent{
    }

    public static class RefreshEvent{
    }

    /**
     * Nothing here checks the values, so null or empty strings reach whatever consumes the object.
     */
    public static class LoginCredentials {
        public String userName;
        public String password;
        public String ticket;

        public LoginCredentials(String userName, String password, String ticket) {
            this.userName = userName;
            this.password = password;
            this.ticket = ticket;
        }
    }

    public static class PhoneCredentials {
        public String phone;
        public String smsCode;

        public PhoneCredentials(String phone, String smsCode) {
            this.phone = phone;
            this.smsCode = smsCode;
        }
    }

    /**
     * The platform is the share SDK's SHARE_MEDIA value; the strings are stored exactly as passed.
     */
    public static class ShareInfo {
        public SHARE_MEDIA platform;
        public String title;
        public String content;
        public String url;

        public ShareInfo(SHARE_MEDIA platform, String title, String content, String url) {
            this.platform = platform;
            this.title = title;
            this.content = content;
            this.url = url;
        }
    }

    public static class UserInfoEvent {
        public UserInfo userInfo;

        public UserInfoEvent(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

    // 结束页面
    public static class FinishEvent {
    }

    public static class PhoneEvent {
        public String phone;

        public PhoneEvent(String phone) {
            this.phone = phone;
        }
    }

    public static class TokenEvent {
        public String token;

        public TokenEvent(String token) {
            this.token = token;
        }
    }

    public static class SmsEvent {
    }

    public static class SplashEvent {
    }

    /**
     * Has the same code and message shape as ErrorInfo and ServerError. Because signal handlers
     * are picked by parameter type, the three separate types let a subscriber receive only one
     * kind.
     */
    public static class ResultInfo {
        public int code;
        public String message;

        public ResultInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class ServerError {
        public int code;
        public String message;

        public ServerError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class ExitEvent {
    }

    public static class RetryEvent {
        public int retryCount;

        public RetryEvent(int retryCount) {
            this.retryCount = retryCount;
        }
    }

    public static class RegisterEvent {
        public UserInfo userInfo;

        public RegisterEvent(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

    // 用户被禁
    public static class BanEvent {}

    /**
     * Outcome value that LoginResult carries beside the user info.
     */
    public enum EResult {
        SUCCESS,
        NET_ERR,
        DECODE_ERR,
        ConnectionResult,
        SERVER_ERR;
    }

    public static class LogoutEvent {
    }

    public static class KickOutFlag{
        /**
         * Static, so one value is shared by the whole process and stays set until some code writes
         * false again.
         */
        public static boolean kickedOut = false;
    }

    public static class LoginResult {
        public EResult result;
        public UserInfo userInfo;

        /**
         * Leaves result and userInfo null; callers must fill both before any reader uses them.
         */
        public LoginResult() {
        }

        public LoginResult(EResult result, UserInfo userInfo) {
            this.result = result;
            this.userInfo = userInfo;
        }
    }

    @Signal
    public static class QqResponse extends ResponseBase {

        public QqResponse(int code, String message) {
            super(code, message);
        }

    }

    public static class WeiboResponse extends ResponseBase {

        public WeiboResponse(int code, String message) {
            super(code, message);
        }

    }

    public static class WeixinResponse extends ResponseBase {

        public WeixinResponse(int code, String message) {
            super(code, message);
        }

    }

    /**
     * Private base class for the three response types; code and message are set only through the
     * constructor and read through the getters.
     */
    private static class ResponseBase {
        private int code;
        private String message;

        public ResponseBase(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * banUntil is static, so every new BanTime overwrites the one shared value that getBanUntil
     * returns. For example, new BanTime(100) followed by new BanTime(200) leaves 200 for every
     * reader.
     */
    public static class BanTime {
        static public long banUntil;
        static public long getBanUntil(){
            return banUntil;
        }
        public BanTime(long time) {
            this.banUntil = time;
        }
    }

    public static class TimedMessage {
        public long timestamp;
        public String message;

        public TimedMessage(long timestamp, String message) {
            this.timestamp = timestamp;
            this.message = message;
        }
    }

    /**
     * LoginMainActivity.onAuthResult enters the room only when the user is logged in and either
     * needsVerify is false or finished is true. For example, needsVerify=true with finished=false
     * keeps the login screen open.
     */
    public static class AuthResult {
        long timestamp;
        String message;
        public boolean needsVerify = false;
        public boolean finished    = false;

        public long getTimestamp() {
            return timestamp;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The shorter constructors leave needsVerify and finished at false, so a two-argument
         * AuthResult counts as needing no verification.
         */
        public AuthResult(long time, String msg) {
            this.timestamp = time;
            this.message = msg;
        }

        public AuthResult(long time, String msg, boolean needsVerify) {
            this.timestamp = time;
            this.message = msg;
            this.needsVerify = needsVerify;
        }


        public AuthResult(long time, String msg, boolean needsVerify, boolean finished) {
            this.timestamp = time;
            this.message = msg;
            this.needsVerify = needsVerify;
            this.finished = finished;
        }

        /**
         * No constructor sets this field; it stays null unless a caller assigns it.
         */
        public UserInfo userInfo;
    }

    /**
     * The verification screens build this event with the current login type's value as code,
     * LoginHelper.getLoginUid() as timestamp and LoginHelper.getToken() as message.
     */
    public static class LoginSuccessEvent {
        long timestamp;
        String message;
        int code;

        public long getTimestamp() {
            return timestamp;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        public LoginSuccessEvent(int code, long time, String msg) {
            this.code = code;
            this.timestamp = time;
            this.message = msg;
        }

        public LoginSuccessEvent(int code, long time, String msg, boolean newUser) {
            this.code = code;
            this.timestamp = time;
            this.message = msg;
            this.isNewUser = newUser;
        }

        /**
         * Stays false when the three-argument constructor is used; userInfo is never set by either
         * constructor.
         */
        public boolean isNewUser = false;
        public UserInfo userInfo;
    }

    public static class LogoutSignal {}


}
