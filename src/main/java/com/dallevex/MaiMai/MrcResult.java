/*
 * Holds 67 result codes, each as one shared instance with a code and a description string. The
 * constructor calls place the instances in VALUES by slot, and fromCode and fromName scan the
 * slots in order to map a number or a description back to its instance. Codes come in bands that
 * share a name prefix, such as 50 to 66 for the USER_ entries, 110 to 127 for ROOM_, 150 to 157
 * for MSG_ and 250 to 255 for GIFT_. The only negative code is -1.
 */
package com.dallevex.MaiMai;

public final class MrcResult
{
    /**
     * These compile-time copies of the instance codes are listed in a different order from the
     * instances below. Each must equal the code its instance is constructed with, and as constants
     * they can label switch cases.
     */
    public static final int CODE_USER_NOEXISTS = 54;
    public static final int CODE_USER_PERMISSION_ERR = 56;
    public static final int CODE_USER_STR_ILL = 57;
    public static final int CODE_USER_STR_LONG = 58;
    public static final int CODE_USER_BAN = 59;
    public static final int CODE_USER_NOCHANGE = 60;
    public static final int CODE_USER_ILL_OCC = 61;
    public static final int CODE_USER_MMID_ERR = 62;
    public static final int CODE_USER_TOKEN_ERR = 63;
    public static final int CODE_USER_GUID_ERR = 64;
    public static final int CODE_USER_FROMTYPE_ERR = 65;
    public static final int CODE_USER_UPCERT_ERR = 66;
    public static final int CODE_ROOM_SUCC = 110;
    /**
     * -1 is the only negative code. Its instance sits in slot 0, so fromCode(-1) stops at the
     * first slot.
     */
    public static final int CODE_TAF_ERR = -1;
    public static final int CODE_ROOM_ILLWORD = 124;
    public static final int CODE_ROOM_ILL_OCC = 125;
    public static final int CODE_ROOM_PMSN_MAX = 126;
    public static final int CODE_ROOM_NO_IN = 127;
    public static final int CODE_MSG_SUCC = 150;
    public static final int CODE_MSG_NOROOM = 151;
    public static final int CODE_MSG_URL = 152;
    public static final int CODE_MSG_REPEAT = 153;
    public static final int CODE_MSG_ILLWORD = 154;
    public static final int CODE_MSG_CD = 155;
    public static final int CODE_MSG_BAN = 156;
    public static final int CODE_MSG_TYPE_ERR = 157;
    public static final int CODE_RELA_SUCC = 200;
    public static final int CODE_ROOM_PERMISSION_ERR = 111;
    public static final int CODE_ROOM_PASSWORD_ERR = 112;
    public static final int CODE_ROOM_SEAT_CLOSED = 113;
    public static final int CODE_ROOM_SEAT_OCC = 114;
    public static final int CODE_ROOM_TOKEN_ERR = 115;
    public static final int CODE_ROOM_DB_ERR = 116;
    public static final int CODE_ROOM_NO_EXISTS = 117;
    public static final int CODE_ROOM_TAF_ERR = 118;
    public static final int CODE_ROOM_SEATID_ERR = 119;
    public static final int CODE_ROOM_USR_NOFOUND = 120;
    public static final int CODE_ROOM_BEBAN = 121;
    public static final int CODE_ROOM_WAIT = 122;
    public static final int CODE_ROOM_BAN = 123;
    public static final int CODE_RELA_NO_OWNER = 201;
    public static final int CODE_RELA_DB_ERR = 202;
    public static final int CODE_PHOTO_POS_ERR = 203;
    public static final int CODE_RELA_BAN = 204;
    public static final int CODE_RELA_BEBAN = 205;
    public static final int CODE_RELA_UNEDIT = 206;
    public static final int CODE_PHOTO_ADD_SINGLE = 207;
    public static final int CODE_PHOTO_URL_ERR = 208;
    public static final int CODE_PHOTO_ILL_OCC = 209;
    public static final int CODE_GIFT_SUCC = 250;
    public static final int CODE_GIFT_FAILED = 251;
    public static final int CODE_GIFT_TOKEN_ERR = 252;
    public static final int CODE_GIFT_BAD_API = 253;
    public static final int CODE_GIFT_JAVA_ERR = 254;
    public static final int CODE_GIFT_BAD_ROOM = 255;
    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_UDBTOKEN_ERR = 2;
    public static final int CODE_UDBTOKEN_EXPIRED = 3;
    public static final int CODE_NOTFOUND = 4;
    public static final int CODE_UNKNOWN = 5;
    public static final int CODE_REFRESH = 6;
    public static final int CODE_HIT_BLACKWORD = 7;
    public static final int CODE_USER_SUCC = 50;
    public static final int CODE_USER_NOFOUND = 51;
    public static final int CODE_USER_DUPLICAT = 52;
    public static final int CODE_USER_DBERR = 53;

    /**
     * The field initializer for description runs first, and then the body replaces it with the
     * given string. The last step writes this instance into VALUES at index. Each index must
     * therefore lie in 0 to 66 and be used once; a repeated index overwrites an earlier instance,
     * and one out of range makes class initialization fail.
     */
    private MrcResult(int index, int code, String description)
    {
        this.description = description;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * Scans the slots in order and returns the first match; for code 155 it checks slots 0 to 48
     * and returns MSG_CD. A code between bands, such as 100, matches nothing. In that case the
     * method throws AssertionError if assertions are enabled and otherwise returns null, which
     * callers must handle.
     */
    public static MrcResult fromCode(int code)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    /**
     * Matches against toString, which returns the description. The expected input is therefore the
     * full string, such as "kMRC_MSG_CD", not the field name MSG_CD. Matching is exact and
     * case-sensitive.
     */
    public static MrcResult fromName(String description)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].toString().equals(description))
                return VALUES[i];
        assert false;
        return null;
    }

    public int getCode()
    {
        return code;
    }

    /**
     * Returns the description string, which fromName relies on for its matching.
     */
    @Override
    public String toString()
    {
        return description;
    }

    private String description = new String();
    private int code;
    /**
     * Static initializers run in textual order, so this array is created before any instance. If
     * this declaration moved below the constants, VALUES would still be null when the first
     * constructor stores into it, and class initialization would fail. Its length of 67 equals the
     * number of instances, so the scans never reach a null slot.
     */
    private static MrcResult[] VALUES = new MrcResult[67];
    /**
     * Slots 0 to 8 hold the codes -1 to 7, so from slot 1 onward the slot is one more than the
     * code. That pattern ends at slot 9, where the codes jump to 50.
     */
    public static final MrcResult TAF_ERR =
    new MrcResult(0, -1, "kMRC_TAF_ERR");
    public static final MrcResult OK =
    new MrcResult(1, 0, "kMRC_OK");
    public static final MrcResult FAILED =
    new MrcResult(2, 1, "kMRC_FAILED");
    public static final MrcResult UDBTOKEN_ERR =
    new MrcResult(3, 2, "kMRC_UDBTOKEN_ERR");
    public static final MrcResult UDBTOKEN_EXPIRED =
    new MrcResult(4, 3, "kMRC_UDBTOKEN_EXPIRED");
    public static final MrcResult NOTFOUND =
    new MrcResult(5, 4, "kMRC_NOTFOUND");
    public static final MrcResult UNKNOWN =
    new MrcResult(6, 5, "kMRC_UNKNOWN");
    public static final MrcResult REFRESH =
    new MrcResult(7, 6, "kMRC_REFRESH");
    public static final MrcResult HIT_BLACKWORD =
    new MrcResult(8, 7, "kMRC_HIT_BLACKWORD");
    public static final MrcResult USER_SUCC =
    new MrcResult(9, 50, "kMRC_USER_SUCC");
    public static final MrcResult USER_NOFOUND =
    new MrcResult(10, 51, "kMRC_USER_NOFOUND");
    public static final MrcResult USER_DUPLICAT =
    new MrcResult(11, 52, "kMRC_USER_DUPLICAT");
    public static final MrcResult USER_DBERR =
    new MrcResult(12, 53, "kMRC_USER_DBERR");
    /**
     * Slot 13 holds 54 and slot 14 holds 56, so code 55 has no instance. fromCode(55) scans all 67
     * slots and then reaches the fallback.
     */
    public static final MrcResult USER_NOEXISTS =
    new MrcResult(13, 54, "kMRC_USER_NOEXISTS");
    public static final MrcResult USER_PERMISSION_ERR =
    new MrcResult(14, 56, "kMRC_USER_PERMISSION_ERR");
    public static final MrcResult USER_STR_ILL =
    new MrcResult(15, 57, "kMRC_USER_STR_ILL");
    public static final MrcResult USER_STR_LONG =
    new MrcResult(16, 58, "kMRC_USER_STR_LONG");
    public static final MrcResult USER_BAN =
    new MrcResult(17, 59, "kMRC_USER_BAN");
    public static final MrcResult USER_NOCHANGE =
    new MrcResult(18, 60, "kMRC_USER_NOCHANGE");
    public static final MrcResult USER_ILL_OCC =
    new MrcResult(19, 61, "kMRC_USER_ILL_OCC");
    public static final MrcResult USER_MMID_ERR =
    new MrcResult(20, 62, "kMRC_USER_MMID_ERR");
    public static final MrcResult USER_TOKEN_ERR =
    new MrcResult(21, 63, "kMRC_USER_TOKEN_ERR");
    public static final MrcResult USER_GUID_ERR =
    new MrcResult(22, 64, "kMRC_USER_GUID_ERR");
    public static final MrcResult USER_FROMTYPE_ERR =
    new MrcResult(23, 65, "kMRC_USER_FROMTYPE_ERR");
    public static final MrcResult USER_UPCERT_ERR =
    new MrcResult(24, 66, "kMRC_USER_UPCERT_ERR");
    /**
     * Room results run without gaps from 110 in slot 25 to 127 in slot 42. Within this band the
     * slot is the code minus 85; for example, 124 is in slot 39. fromCode does not use this
     * relation and scans from slot 0.
     */
    public static final MrcResult ROOM_SUCC =
    new MrcResult(25, 110, "kMRC_ROOM_SUCC");
    public static final MrcResult ROOM_PERMISSION_ERR =
    new MrcResult(26, 111, "kMRC_ROOM_PERMISSION_ERR");
    public static final MrcResult ROOM_PASSWORD_ERR =
    new MrcResult(27, 112, "kMRC_ROOM_PASSWORD_ERR");
    public static final MrcResult ROOM_SEAT_CLOSED =
    new MrcResult(28, 113, "kMRC_ROOM_SEAT_CLOSED");
    public static final MrcResult ROOM_SEAT_OCC =
    new MrcResult(29, 114, "kMRC_ROOM_SEAT_OCC");
    public static final MrcResult ROOM_TOKEN_ERR =
    new MrcResult(30, 115, "kMRC_ROOM_TOKEN_ERR");
    public static final MrcResult ROOM_DB_ERR =
    new MrcResult(31, 116, "kMRC_ROOM_DB_ERR");
    public static final MrcResult ROOM_NO_EXISTS =
    new MrcResult(32, 117, "kMRC_ROOM_NO_EXISTS");
    public static final MrcResult ROOM_TAF_ERR =
    new MrcResult(33, 118, "kMRC_ROOM_TAF_ERR");
    public static final MrcResult ROOM_SEATID_ERR =
    new MrcResult(34, 119, "kMRC_ROOM_SEATID_ERR");
    public static final MrcResult ROOM_USR_NOFOUND =
    new MrcResult(35, 120, "kMRC_ROOM_USR_NOFOUND");
    public static final MrcResult ROOM_BEBAN =
    new MrcResult(36, 121, "kMRC_ROOM_BEBAN");
    public static final MrcResult ROOM_WAIT =
    new MrcResult(37, 122, "kMRC_ROOM_WAIT");
    public static final MrcResult ROOM_BAN =
    new MrcResult(38, 123, "kMRC_ROOM_BAN");
    public static final MrcResult ROOM_ILLWORD =
    new MrcResult(39, 124, "kMRC_ROOM_ILLWORD");
    public static final MrcResult ROOM_ILL_OCC =
    new MrcResult(40, 125, "kMRC_ROOM_ILL_OCC");
    public static final MrcResult ROOM_PMSN_MAX =
    new MrcResult(41, 126, "kMRC_ROOM_PMSN_MAX");
    public static final MrcResult ROOM_NO_IN =
    new MrcResult(42, 127, "kMRC_ROOM_NO_IN");
    /**
     * Message results 150 to 157 fill slots 43 to 50, so a lookup for any of them first passes the
     * 43 earlier slots.
     */
    public static final MrcResult MSG_SUCC =
    new MrcResult(43, 150, "kMRC_MSG_SUCC");
    public static final MrcResult MSG_NOROOM =
    new MrcResult(44, 151, "kMRC_MSG_NOROOM");
    public static final MrcResult MSG_URL =
    new MrcResult(45, 152, "kMRC_MSG_URL");
    public static final MrcResult MSG_REPEAT =
    new MrcResult(46, 153, "kMRC_MSG_REPEAT");
    public static final MrcResult MSG_ILLWORD =
    new MrcResult(47, 154, "kMRC_MSG_ILLWORD");
    public static final MrcResult MSG_CD =
    new MrcResult(48, 155, "kMRC_MSG_CD");
    public static final MrcResult MSG_BAN =
    new MrcResult(49, 156, "kMRC_MSG_BAN");
    public static final MrcResult MSG_TYPE_ERR =
    new MrcResult(50, 157, "kMRC_MSG_TYPE_ERR");
    /**
     * The codes 200 to 209 mix RELA_ and PHOTO_ names in one numeric run; for example,
     * PHOTO_POS_ERR is 203, between RELA_DB_ERR and RELA_BAN.
     */
    public static final MrcResult RELA_SUCC =
    new MrcResult(51, 200, "kMRC_RELA_SUCC");
    public static final MrcResult RELA_NO_OWNER =
    new MrcResult(52, 201, "kMRC_RELA_NO_OWNER");
    public static final MrcResult RELA_DB_ERR =
    new MrcResult(53, 202, "kMRC_RELA_DB_ERR");
    public static final MrcResult PHOTO_POS_ERR =
    new MrcResult(54, 203, "kMRC_PHOTO_POS_ERR");
    public static final MrcResult RELA_BAN =
    new MrcResult(55, 204, "kMRC_RELA_BAN");
    public static final MrcResult RELA_BEBAN =
    new MrcResult(56, 205, "kMRC_RELA_BEBAN");
    public static final MrcResult RELA_UNEDIT =
    new MrcResult(57, 206, "kMRC_RELA_UNEDIT");
    public static final MrcResult PHOTO_ADD_SINGLE =
    new MrcResult(58, 207, "kMRC_PHOTO_ADD_SINGLE");
    public static final MrcResult PHOTO_URL_ERR =
    new MrcResult(59, 208, "kMRC_PHOTO_URL_ERR");
    public static final MrcResult PHOTO_ILL_OCC =
    new MrcResult(60, 209, "kMRC_PHOTO_ILL_OCC");
    /**
     * Gift results 250 to 255 take the last six slots, 61 to 66, so fromCode scans nearly the
     * whole array before matching them.
     */
    public static final MrcResult GIFT_SUCC =
    new MrcResult(61, 250, "kMRC_GIFT_SUCC");
    public static final MrcResult GIFT_FAILED =
    new MrcResult(62, 251, "kMRC_GIFT_FAILED");
    public static final MrcResult GIFT_TOKEN_ERR =
    new MrcResult(63, 252, "kMRC_GIFT_TOKEN_ERR");
    public static final MrcResult GIFT_BAD_API =
    new MrcResult(64, 253, "kMRC_GIFT_BAD_API");
    public static final MrcResult GIFT_JAVA_ERR =
    new MrcResult(65, 254, "kMRC_GIFT_JAVA_ERR");
    public static final MrcResult GIFT_BAD_ROOM =
    new MrcResult(66, 255, "kMRC_GIFT_BAD_ROOM");

}
