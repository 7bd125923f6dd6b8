/*
 * Static text formatters for counts, money amounts in hundredths, random picks and truncation that
 * keeps code points whole. Each method stands alone and builds a new DecimalFormat or Random on
 * every call, so no state is kept between calls.
 */
package com.dallevex.keke.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class FormatUtils {

	/** 
	 * 计数转义 
	 */
	public static String formatCount(long count) {
		String countString = "";
		DecimalFormat df = new DecimalFormat("#.0");
		// Counts below 10000 get thousands grouping, e.g. 1234 gives "1,234". From 10000 the value
		// is divided by 10000, and from 100000000 by 100000000, then shown with one decimal, e.g.
		// 123456 gives "12.3". No unit suffix is added, and negative counts fall into the grouped
		// branch.
		if (count == 0) {
			countString = "0";
		} else if (count < 10000) {
			countString = new DecimalFormat("###,###").format(count);
		} else if (count < 100000000) {
			countString = df.format((double) Double.valueOf(count+"")/10000) + "";
		} else {
			countString = df.format((double) Double.valueOf(count+"")/100000000) + "";
		}
		return countString;
	}


    public static String formatWithSeparators(long count) {
		String countString = "";
		if (count == 0) {
			countString = "0";
		} else {
            countString = new DecimalFormat("###,###").format(count);
		}
		return countString;
	}
	
	public static String formatInt (int count){
		String countString = "";

		try {
			float tempCount = Float.valueOf(count);
			// From 1000 up the value is shown in thousands with one decimal. For 1250, dividing by
			// 100 gives 12.5, rounding gives 13 and dividing by 10 gives "1.3". A value of 999
			// stays "999".
			if (tempCount >= 1000){
				countString =String.valueOf((Math.round(tempCount/100f))/10f) + "";
			}else{
				countString = String.valueOf(count);
			}
		} catch (NumberFormatException e) {
		}
		
		return countString;
	}

    public static String formatDecimal(long amount) {
        String formatString = "";
        if (amount == 0) {
            formatString = "0";
        } else {
            try {
                // Divides by 100 exactly, e.g. 12345 gives "123.45" and 150 gives "1.5".
                formatString = BigDecimal.valueOf(amount).divide(new BigDecimal(100))
                                         .toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatString;
    }

    public static String randomElement(List<String> list) {
        // A null or empty list gives an empty string instead of throwing.
        if (list == null || list.isEmpty())
            return "";

        Random random = new Random();
        int index = random.nextInt(list.size());
        return list.get(index);
    }
    
	public static String truncate(String str, int count) {
		// Keeps code points whole. For "a" followed by an emoji (3 chars) and count 2, the first 2
		// chars hold 2 code points, and offsetByCodePoints moves past the whole surrogate pair, so
		// all 3 chars are kept. A count above the length is capped at the length.
		return str.substring(0, str.offsetByCodePoints(0, str.codePointCount(0,
				Math.min(count, str.length()))));
	}


}
