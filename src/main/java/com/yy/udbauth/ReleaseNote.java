/*
 * Declares one private static byte array per field named Ver2_0_0 through Ver2_6_2. The class has
 * no members beyond these fields and the default constructor.
 */
package com.yy.udbauth;

public class ReleaseNote
{

    /**
     * Every field is initialised with new byte[0], so each has length zero rather than being null.
     */
    private static byte[] Ver2_6_2 =   new byte[0];
    private static byte[] Ver2_6_1 =   new byte[0];
    private static byte[] Ver2_5_1 =   new byte[0];
    private static byte[] Ver2_5_0 =   new byte[0];
    private static byte[] Ver2_4_8 =   new byte[0];
    private static byte[] Ver2_4_7 =   new byte[0];
    private static byte[] Ver2_4_6 =   new byte[0];
    private static byte[] Ver2_4_5 =   new byte[0];
    private static byte[] Ver2_4_0 =   new byte[0];
    private static byte[] Ver2_1_2 =   new byte[0];
    private static byte[] Ver2_1_1 =   new byte[0];
    private static byte[] Ver2_1_0 =   new byte[0];
    private static byte[] Ver2_0_5 =   new byte[0];
    private static byte[] Ver2_0_4 =   new byte[0];
    private static byte[] Ver2_0_3 =   new byte[0];
    private static byte[] Ver2_0_2 =   new byte[0];
    private static byte[] Ver2_0_1 =   new byte[0];
    private static byte[] Ver2_0_0 =   new byte[0];


}
