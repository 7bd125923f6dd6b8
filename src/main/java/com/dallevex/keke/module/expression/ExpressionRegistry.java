/*
 * Static catalog of chat expressions, built once when the class loads: each Expression is stored
 * in expressionMap by its id, and expressionList holds the same objects in display order for the
 * picker panel. Static helpers look expressions up by string id, load a drawable for an
 * ExpressionBean and build GIF paths under the image directory. The collections are public and
 * mutable, so any change to them affects later lookups and newly built panels.
 */
package com.dallevex.keke.module.expression;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;

import com.dallevex.keke.R;
import com.dallevex.keke.chatui.bean.ExpressionBean;
import com.dallevex.keke.storage.StorageConfig;

import java.util.ArrayList;

public class ExpressionRegistry {

    /**
     * Evaluated once at class load, so later changes to the image directory are not picked up
     * unless this field is reassigned.
     */
    public static String baseUrl = StorageConfig.getImageDir() + "expression/";

    /**
     * Keys equal each Expression's own id field. ArrayMap keeps keys in a sorted array and finds
     * them by binary search, trading lookup speed for memory.
     */
    public static ArrayMap<Integer, Expression> expressionMap = new ArrayMap<>();
    /**
     * Same objects as the map, ordered for display; ExpressionPanel pages through this list.
     */
    public static ArrayList<Expression> expressionList = new ArrayList<>();

    /**
     * Frame resources for the expression with id 1, in the order stored; the array is shared with
     * that Expression, not copied.
     */
    static int[] diceFrames = {
            R.drawable.e_0001_1,
            R.drawable.e_0001_2,
            R.drawable.e_0001_3,
            R.drawable.e_0001_4,
            R.drawable.e_0001_5,
            R.drawable.e_0001_6,
    };
    static int[] rpsFrames = {
            R.drawable.e_0002_3,
            R.drawable.e_0002_1,
            R.drawable.e_0002_2,
    };
    static int[] truthFrames = {
            R.drawable.e_0003_01,
            R.drawable.e_0003_05,
    };
    /**
     * Frame resources for the expression with id 2, which uses the e_0004 drawables.
     */
    static int[] sortFrames = {
            R.drawable.e_0004_1,
            R.drawable.e_0004_2,
            R.drawable.e_0004_3,
            R.drawable.e_0004_4,
            R.drawable.e_0004_5,
            R.drawable.e_0004_6,
            R.drawable.e_0004_7,
            R.drawable.e_0004_8,
    };

    static {
        // expressions with animation frames
        expressionMap.put(1, Expression.create("骰子", 1, R.drawable.e_0001_p, diceFrames, R.drawable.e_0001, 1));
        // Ids do not follow the drawable prefixes: id 4 uses the e_0002 set and id 2 uses e_0004,
        // so an id cannot be derived from a resource name. Framed entries use their id as type.
        expressionMap.put(4, Expression.create("猜拳", 4, R.drawable.e_0002_p, rpsFrames, R.drawable.e_0002, 4));
        expressionMap.put(3, Expression.create("真心话大冒险", 3, R.drawable.e_0003_p, truthFrames, R.drawable.e_0003, 3));
        expressionMap.put(2, Expression.create("抽麦序", 2, R.drawable.e_0004_p, sortFrames, R.drawable.e_0004, 2));
        // expressions without frames
        expressionMap.put(1001, Expression.create("亲亲", 1001, R.drawable.e_1001_1, null, R.drawable.e_1001, 0));
        // Frameless entries have null frames, type 0, and the set's _1 drawable as preview.
        expressionMap.put(1002, Expression.create("无语", 1002, R.drawable.e_1002_1, null, R.drawable.e_1002, 0));
        expressionMap.put(1003, Expression.create("开心", 1003, R.drawable.e_1003_1, null, R.drawable.e_1003, 0));
        expressionMap.put(1004, Expression.create("吐舌头", 1004, R.drawable.e_1004_1, null, R.drawable.e_1004, 0));
        expressionMap.put(1005, Expression.create("生气", 1005, R.drawable.e_1005_1, null, R.drawable.e_1005, 0));
        expressionMap.put(1006, Expression.create("色迷迷", 1006, R.drawable.e_1006_1, null, R.drawable.e_1006, 0));
        expressionMap.put(1007, Expression.create("流汗", 1007, R.drawable.e_1007_1, null, R.drawable.e_1007, 0));
        expressionMap.put(1008, Expression.create("哭", 1008, R.drawable.e_1008_1, null, R.drawable.e_1008, 0));
        expressionMap.put(1009, Expression.create("沮丧", 1009, R.drawable.e_1009_1, null, R.drawable.e_1009, 0));
        expressionMap.put(1010, Expression.create("鄙视", 1010, R.drawable.e_1010_1, null, R.drawable.e_1010, 0));
        expressionMap.put(1011, Expression.create("拜拜", 1011, R.drawable.e_1011_1, null, R.drawable.e_1011, 0));
        expressionMap.put(1012, Expression.create("抱抱", 1012, R.drawable.e_1012_1, null, R.drawable.e_1012, 0));
        expressionMap.put(1013, Expression.create("天使", 1013, R.drawable.e_1013_1, null, R.drawable.e_1013, 0));
        expressionMap.put(1014, Expression.create("恶魔", 1014, R.drawable.e_1014_1, null, R.drawable.e_1014, 0));
        expressionMap.put(1015, Expression.create("听音乐", 1015, R.drawable.e_1015_1, null, R.drawable.e_1015, 0));
        // display order: expressions without frames first, framed ones at the end
        expressionList.add(expressionMap.get(1001));
        // Each id must already be in the map above, or get returns null and a null entry lands in
        // the list.
        expressionList.add(expressionMap.get(1002));
        expressionList.add(expressionMap.get(1003));
        expressionList.add(expressionMap.get(1004));
        expressionList.add(expressionMap.get(1005));
        expressionList.add(expressionMap.get(1006));
        expressionList.add(expressionMap.get(1007));
        expressionList.add(expressionMap.get(1008));
        expressionList.add(expressionMap.get(1009));
        expressionList.add(expressionMap.get(1010));
        expressionList.add(expressionMap.get(1011));
        expressionList.add(expressionMap.get(1012));
        expressionList.add(expressionMap.get(1013));
        expressionList.add(expressionMap.get(1014));
        expressionList.add(expressionMap.get(1015));
        // Framed expressions come last, in the order 1, 4, 3, 2; with 18 per panel page, id 2 ends
        // up alone on the second page.
        expressionList.add(expressionMap.get(1));
        expressionList.add(expressionMap.get(4));
        expressionList.add(expressionMap.get(3));
        expressionList.add(expressionMap.get(2));
    }

    /**
     * Parses the string and looks up the map. "1001" returns that expression, "12" parses but has
     * no entry and gives null, and a null or non-numeric string such as " 3" throws
     * NumberFormatException, which is caught and also gives null.
     */
    public static Expression findExpression(Context context, String id) {
        // the map is keyed by Integer ids
        try {
            return expressionMap.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Loads the drawable named by the bean's drawableId and sets its bounds to its intrinsic size;
     * a freshly loaded drawable has empty bounds, so it would otherwise draw at zero size when
     * placed directly.
     */
    public static Drawable getDrawable(Context context, ExpressionBean expression) {
        Drawable drawable = context.getResources().getDrawable(expression.drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Concatenates baseUrl, the id and ".gif", e.g. id 1001 gives the image directory followed by
     * expression/1001.gif; the id is not checked against the registry.
     */
    public static String getGifUrl(int expressionId) {
        return baseUrl + expressionId + ".gif";
    }

    /**
     * Same path as the int overload, taken from expression.id; a null expression throws
     * NullPointerException.
     */
    public static String getGifUrl(Expression expression) {
        return baseUrl + expression.id + ".gif";
    }
}
