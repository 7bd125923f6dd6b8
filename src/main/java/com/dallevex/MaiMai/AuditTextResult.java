/*
 * Represents the outcome of a text audit as one shared instance per result, each holding a code
 * and a name. The constructors register the instances in VALUES by slot as the class initializes.
 * The lookups below map a code or a name back to its instance.
 */
package com.dallevex.MaiMai;

public final class AuditTextResult
{
    /**
     * These are constant copies of the instance codes, usable as switch labels. Keep them equal to
     * the codes the instances are built with below.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ILL_CLIENT = 1;
    public static final int CODE_URL_FAILED = 2;
    public static final int CODE_REPEATED = 3;
    public static final int CODE_ILL_WORD = 4;
    public static final int CODE_BAN = 5;
    public static final int CODE_CD = 6;

    private AuditTextResult(int index, int code, String name)
    {
        this.name = name;
        this.code = code;
        VALUES[index] = this;
    }

    public static AuditTextResult fromCode(int code)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    /**
     * Compares the argument with each instance's name through toString. Because equals is called
     * on the stored name, a null argument matches nothing and falls through to the assertion or to
     * null.
     */
    public static AuditTextResult fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].toString().equals(name))
                return VALUES[i];
        assert false;
        return null;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return name;
    }

    private String name = new String();
    private int code;
    private static AuditTextResult[] VALUES = new AuditTextResult[7];
    public static final AuditTextResult SUCCESS =
    new AuditTextResult(0, 0, "EAuditTextSuccess");
    public static final AuditTextResult ILL_CLIENT =
    new AuditTextResult(1, 1, "EAuditTextIllClient");
    public static final AuditTextResult URL_FAILED =
    new AuditTextResult(2, 2, "EAuditTextUrlFailed");
    public static final AuditTextResult REPEATED =
    new AuditTextResult(3, 3, "EAuditTextRepeated");
    public static final AuditTextResult ILL_WORD =
    new AuditTextResult(4, 4, "EAuditTextIllWord");
    public static final AuditTextResult BAN =
    new AuditTextResult(5, 5, "EAuditTextBan");
    public static final AuditTextResult CD =
    new AuditTextResult(6, 6, "EAuditTextCD");

}
