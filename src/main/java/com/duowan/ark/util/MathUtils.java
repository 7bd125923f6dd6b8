/*
 * Static numeric helpers: a random int in a range, float min and max over any number of arguments,
 * and two ways to widen an int to an unsigned long.
 */
package com.duowan.ark.util;

public class MathUtils {
    
    public static int random(int min, int max) {
        // Math.random is below 1 and the cast truncates, so random(2, 5) yields 2, 3 or 4.
        return (int)(Math.random()*(max-min)+min);
    }
    
    public static float min(float ... numbers) {
        // Calling with no arguments returns 0 rather than failing.
        float result = 0.f;
        if (numbers.length > 0) {
            result = numbers[0];
            for (int i = 1; i < numbers.length; i++) {
                result = Math.min(numbers[i], result);
            }
        }
        
        return result;
    }
    
    public static float max(float ... numbers) {
        float result = 0.f;
        if (numbers.length > 0) {
            result = numbers[0];
            for (int i = 1; i < numbers.length; i++) {
                result = Math.max(numbers[i], result);
            }
        }
        
        return result;
    }

    /**
     * 把int型转成无符号的long。
     */
    public static long getUnsignedInt(int data) {
        // Masking keeps the low 32 bits as a positive value, so -1 becomes 4294967295.
        return data & 0x0FFFFFFFFL;
    }
    
    /**
     * 二进制数扩到更高位的数值
     */
    public static long intBackToLong(int data){
    	// toBinaryString gives the unsigned bit pattern, so parsing it in base 2 gives the same
    	// result as getUnsignedInt, e.g. -1 gives 4294967295.
    	String temp = Integer.toBinaryString(data);
    	return Long.valueOf(temp, 2);
    }
}
