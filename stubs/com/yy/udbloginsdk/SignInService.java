/*
 * Stands in for the sign-in service behind the sign-in SDKs (LoginSDK, HuyaAuth, UAuth), which is
 * not rebuilt here: it runs in the app's process and keeps its accounts in memory.
 * - An account is registered with a phone number, the SMS code sent to it and a password (SHA-1);
 *   it gets the next uid. Signing in with the phone and that password opens a session: a ticket
 *   (the token apps pass to their servers) and a credit for later credential sign-in.
 * - A wrong password is refused; after three in a row the account also needs a picture code.
 * - An account that requireSecondStep set up (a call of the service's own, for tests and tries)
 *   signs in in two steps: after the right password it asks for the code of that step, an SMS code
 *   (strategy 8, sent on request to the account's number), a mobile-token code (2) or a
 *   hardware-token code (4, both issued when asked for, as the token would show them); the code
 *   and the password then open the session. Other accounts sign in with the password alone.
 * - SMS, picture and token codes are the ones it issued: each is random, used once, and tied to
 *   the number or account and purpose it was issued for. There is no SMS gateway or token device:
 *   an issued code is written to the log, and lastCode(account) returns it.
 */
package com.yy.udbloginsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SignInService {
    public static final int OK = 0;
    public static final int REFUSED = 1;
    public static final int NEXT_VERIFY = 2;
    public static final int WRONG_CODE = 4;
    public static final int STRATEGY_PICTURE = 1;
    public static final int STRATEGY_MOBILE_TOKEN = 2;
    public static final int STRATEGY_HW_TOKEN = 4;
    public static final int STRATEGY_SMS = 8;
    public static final int BYPASS_DEFAULT = 1;

    private static final String TAG = "SignInService";
    private static final int WRONG_PASSWORDS_BEFORE_PICTURE = 3;
    private static final SignInService INSTANCE = new SignInService();

    /** What the service answered. */
    public static final class Answer {
        public final int code;
        public final String description;
        public long uid;
        public boolean newUser;
        public int strategy;
        /** A picture code's picture, PNG in Base64. */
        public String picture;
        public String mobileMask;

        public Answer(int code, String description) {
            this.code = code;
            this.description = description;
        }
    }

    private static final class Account {
        final long uid;
        final String phone;
        String pwdSha1;
        int wrongPasswords;
        boolean needsPicture;
        String credit;
        int byPass = BYPASS_DEFAULT;
        /** The strategy of the account's second step; 0 when it has none. */
        int secondStep;

        Account(long uid, String phone, String pwdSha1) {
            this.uid = uid;
            this.phone = phone;
            this.pwdSha1 = pwdSha1;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<Long, Account> byUid = new HashMap<>();
    /** purpose:account -> code */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** purpose:account whose SMS code was checked */
    private final Set<String> verified = new HashSet<>();
    private final Map<String, Long> tickets = new HashMap<>();
    private long nextUid = 1000001;
    private Account current;
    private String currentTicket;
    private long loginTime;

    public static SignInService get() {
        return INSTANCE;
    }

    /*------------------------------ sign-in ------------------------------*/

    public synchronized Answer login(String account, String pwdSha1) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        if (a.needsPicture) {
            return askPicture(a, "请输入图片验证码");
        }
        return checkPassword(a, pwdSha1);
    }

    public synchronized Answer loginWithPicture(String account, String pwdSha1, String pictureCode) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        if (!takeCode("picture", a.phone, pictureCode, true)) {
            Answer answer = new Answer(WRONG_CODE, "验证码错误");
            answer.picture = issuePicture(a.phone);
            return answer;
        }
        a.needsPicture = false;
        Answer answer = checkPassword(a, pwdSha1);
        if (answer.code != OK) {
            a.needsPicture = true;
        }
        return answer;
    }

    public synchronized Answer refreshPicture(String account) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        Answer answer = new Answer(OK, "");
        answer.picture = issuePicture(a.phone);
        return answer;
    }

    /**
     * The second step of a sign-in: the code of that step (an SMS code sent for "login", or a
     * token code), plus the password.
     */
    public synchronized Answer loginWithSecondStep(int strategy, String account, String pwdSha1, String code) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        if (!takeCode(purposeOf(strategy), a.phone, code, false)) {
            return new Answer(WRONG_CODE, "验证码错误");
        }
        return passwordMatches(a, pwdSha1) ? startSession(a, false) : new Answer(REFUSED, "密码错误");
    }

    /** From now on the account signs in in two steps, the second one of this strategy (0: none). */
    public synchronized void requireSecondStep(String account, int strategy) {
        Account a = byPhone.get(trim(account));
        if (a != null) {
            a.secondStep = strategy;
        }
    }

    /** The second step of a sign-in by uid alone: the SMS code sent for "login". */
    public synchronized Answer loginWithSmsOnly(long uid, String smsCode) {
        Account a = byUid.get(uid);
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        if (!takeCode("login", a.phone, smsCode, false)) {
            return new Answer(WRONG_CODE, "验证码错误");
        }
        return startSession(a, false);
    }

    public synchronized Answer credLogin(long uid, String credit) {
        Account a = byUid.get(uid);
        if (a == null || a.credit == null || !a.credit.equals(credit)) {
            return new Answer(REFUSED, "登录凭证已失效，请重新登录");
        }
        return startSession(a, false);
    }

    public synchronized void logout() {
        if (currentTicket != null) {
            tickets.remove(currentTicket);
        }
        current = null;
        currentTicket = null;
    }

    /** The SMS of a sign-in step ("login") to the account's own number. */
    public synchronized Answer sendSmsTo(String purpose, String account) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        return sendSms(purpose, a.phone);
    }

    /*------------------------------ registration ------------------------------*/

    public synchronized Answer checkRegister(String phone) {
        Account a = byPhone.get(trim(phone));
        if (a != null) {
            Answer answer = new Answer(REFUSED, "该号码已注册");
            answer.uid = a.uid;
            return answer;
        }
        return new Answer(OK, "");
    }

    public synchronized Answer sendSms(String purpose, String phone) {
        phone = trim(phone);
        if (!phone.matches("\\+?\\d{6,15}")) {
            return new Answer(REFUSED, "手机号码格式不正确");
        }
        boolean registered = byPhone.containsKey(phone);
        if (purpose.equals("register") ? registered : !registered) {
            return new Answer(REFUSED, registered ? "该号码已注册" : "账号不存在");
        }
        Log.i(TAG, "SMS to " + phone + ": code " + issueCode(purpose, phone) + " (" + purpose + ")");
        Answer answer = new Answer(OK, "验证码已发送");
        answer.mobileMask = mask(phone);
        return answer;
    }

    public synchronized Answer register(String phone, String smsCode, String pwdSha1) {
        phone = trim(phone);
        if (byPhone.containsKey(phone)) {
            return new Answer(REFUSED, "该号码已注册");
        }
        if (!takeCode("register", phone, smsCode, false)) {
            return new Answer(REFUSED, "验证码错误");
        }
        if (pwdSha1 == null || pwdSha1.isEmpty()) {
            return new Answer(REFUSED, "请设置密码");
        }
        Account a = new Account(nextUid++, phone, pwdSha1);
        byPhone.put(phone, a);
        byUid.put(a.uid, a);
        return startSession(a, true);
    }

    /*------------------------------ passwords ------------------------------*/

    /** Whether the account exists, and the number its codes go to. */
    public synchronized Answer checkAccount(String account) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        Answer answer = new Answer(OK, "");
        answer.uid = a.uid;
        answer.mobileMask = mask(a.phone);
        return answer;
    }

    /** The password SMS of an account, to its number (mobile, when given, must be that number). */
    public synchronized Answer sendPasswordSms(String account, String mobile) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        if (mobile != null && !mobile.isEmpty() && !trim(mobile).equals(a.phone)) {
            return new Answer(REFUSED, "手机号码与账号绑定的不一致");
        }
        return sendSms("password", a.phone);
    }

    public synchronized Answer verifyPasswordSms(String account, String smsCode) {
        Account a = byPhone.get(trim(account));
        if (a == null || !takeCode("password", a.phone, smsCode, false)) {
            return new Answer(REFUSED, "验证码错误");
        }
        verified.add(a.phone);
        return new Answer(OK, "");
    }

    /** Sets a new password; the account's password SMS must have been verified first. */
    public synchronized Answer setPassword(String account, String newPwdSha1) {
        Account a = byPhone.get(trim(account));
        if (a == null) {
            return new Answer(REFUSED, "账号不存在");
        }
        if (!verified.remove(a.phone)) {
            return new Answer(REFUSED, "请先完成短信验证");
        }
        a.pwdSha1 = newPwdSha1;
        a.wrongPasswords = 0;
        a.needsPicture = false;
        return new Answer(OK, "密码修改成功");
    }

    /*------------------------------ sessions and tokens ------------------------------*/

    /** The current session's ticket, "" when nobody is signed in. */
    public synchronized String ticket() {
        return currentTicket == null ? "" : currentTicket;
    }

    /** The uid a ticket was issued to, 0 when the ticket is not valid. */
    public synchronized long uidOfTicket(String ticket) {
        Long uid = ticket == null ? null : tickets.get(ticket);
        return uid == null ? 0 : uid;
    }

    /** The number of the account with this uid; "" when there is none. */
    public synchronized String phoneOf(long uid) {
        Account a = byUid.get(uid);
        return a == null ? "" : a.phone;
    }

    public synchronized long currentUid() {
        return current == null ? 0 : current.uid;
    }

    public synchronized long loginTime() {
        return loginTime;
    }

    public synchronized String credit(long uid) {
        Account a = byUid.get(uid);
        return a == null || a.credit == null ? "" : a.credit;
    }

    public synchronized int byPass(long uid) {
        Account a = byUid.get(uid);
        return a == null ? 0 : a.byPass;
    }

    public synchronized int byPass(String account) {
        Account a = byPhone.get(trim(account));
        return a == null ? BYPASS_DEFAULT : a.byPass;
    }

    public synchronized void setByPass(long uid, int byPass) {
        Account a = byUid.get(uid);
        if (a != null && byPass > 0) {
            a.byPass = byPass;
        }
    }

    /** The last SMS or picture code issued for this number or account. */
    public synchronized String lastCode(String account) {
        return lastCodes.get(trim(account));
    }

    /*------------------------------ inside ------------------------------*/

    private Answer checkPassword(Account a, String pwdSha1) {
        if (!passwordMatches(a, pwdSha1)) {
            return new Answer(REFUSED, "密码错误");
        }
        return a.secondStep == 0 ? startSession(a, false) : askSecondStep(a);
    }

    private boolean passwordMatches(Account a, String pwdSha1) {
        if (pwdSha1 == null || !pwdSha1.equalsIgnoreCase(a.pwdSha1)) {
            if (++a.wrongPasswords >= WRONG_PASSWORDS_BEFORE_PICTURE) {
                a.needsPicture = true;
            }
            return false;
        }
        a.wrongPasswords = 0;
        return true;
    }

    /** An SMS step shows the masked number its code goes to; a token step issues the token's code. */
    private Answer askSecondStep(Account a) {
        Answer answer = new Answer(NEXT_VERIFY, a.secondStep == STRATEGY_SMS ? mask(a.phone) : "请输入令牌上的动态码");
        answer.uid = a.uid;
        answer.strategy = a.secondStep;
        if (a.secondStep != STRATEGY_SMS) {
            Log.i(TAG, "token of " + a.phone + ": code " + issueCode(purposeOf(a.secondStep), a.phone));
        }
        return answer;
    }

    /** A random six-digit code for this purpose and number, replacing the one issued before. */
    private String issueCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        lastCodes.put(phone, code);
        return code;
    }

    private static String purposeOf(int strategy) {
        return strategy == STRATEGY_SMS ? "login" : strategy == STRATEGY_MOBILE_TOKEN ? "mobiletoken" : "hwtoken";
    }

    private Answer askPicture(Account a, String prompt) {
        Answer answer = new Answer(NEXT_VERIFY, prompt);
        answer.uid = a.uid;
        answer.strategy = STRATEGY_PICTURE;
        answer.picture = issuePicture(a.phone);
        return answer;
    }

    private Answer startSession(Account a, boolean newUser) {
        logout();
        current = a;
        currentTicket = hex(16);
        tickets.put(currentTicket, a.uid);
        a.credit = hex(16);
        loginTime = System.currentTimeMillis();
        Answer answer = new Answer(OK, "登录成功");
        answer.uid = a.uid;
        answer.newUser = newUser;
        return answer;
    }

    private boolean takeCode(String purpose, String account, String code, boolean ignoreCase) {
        String issued = codes.get(purpose + ":" + account);
        if (issued == null || code == null) {
            return false;
        }
        boolean ok = ignoreCase ? issued.equalsIgnoreCase(code.trim()) : issued.equals(code.trim());
        if (ok) {
            codes.remove(purpose + ":" + account);
        }
        return ok;
    }

    /** Issues a 4-letter picture code for the account and draws it. */
    private String issuePicture(String account) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        codes.put("picture:" + account, code.toString());
        lastCodes.put(account, code.toString());
        Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
        canvas.drawText(code.toString(), 12, 36, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static String trim(String s) {
        return s == null ? "" : s.replace(" ", "").trim();
    }
}
