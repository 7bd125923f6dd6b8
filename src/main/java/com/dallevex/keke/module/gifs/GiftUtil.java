/*
 * Static home of the gift configuration. giftConfig is filled by GiftSyncTask and
 * GiftConfigCallback and persisted to preferences as JSON. Lookup helpers map gift ids to URLs and
 * prices, and money values to grades and number images. syncGiftConfig starts the chain: cache or
 * asset load, then the network request, then the save in CacheGiftTask. playGiftAnimation parses
 * an SVGA file from a URL, using SvgaDownloader for the network part.
 */
package com.dallevex.keke.module.gifs;

import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.storage.StorageConfig;
import com.dallevex.keke.ui.swipeback.PreferenceUtil;
import com.opensource.svgaplayer.SVGAParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.master.common.net.ApiClient;
import tv.master.common.net.model.Gift;
import tv.master.common.net.model.GiftConfig;
import tv.master.common.net.model.GiftNumComparator;
import tv.master.common.net.model.Grade;
import tv.master.common.net.model.NumList;
import tv.master.common.utils.JsonUtil;

@SuppressWarnings("all")
public class GiftUtil {
    public static final String TAG = "GiftUtil";
    /**
     * Null until the first cache, asset or server load. Most lookups below return an empty value
     * while it is null.
     */
    public static GiftConfig giftConfig;
    public static String giftBaseUrl = StorageConfig.getImageDir() + "gift/";

    public static boolean hasGiftAnimation(int giftId) {
        Gift gift = getGiftById(giftId);
        return gift != null && !TextUtils.isEmpty(gift.gettUrl());
    }

    public static List<Gift> getGiftList() {
        if (giftConfig == null || giftConfig.getGiftList() == null) {
            // Returns a new empty list when nothing is loaded, so callers can iterate without null
            // checks. Otherwise the config's own list is returned.
            return new ArrayList<Gift>();
        }
        return giftConfig.getGiftList();

    }

    public static String getGiftUrl(int giftId) {
        Gift gift = getGiftById(giftId);
        return gift == null ? "" : gift.getgUrl();
    }

    public static String getGiftBUrl(int giftId) {
        Gift gift = getGiftById(giftId);
        return gift == null ? "" : gift.getbUrl();
    }

    public static String getGiftDUrl(int giftId) {
        Gift gift = getGiftById(giftId);
        return gift == null ? "" : gift.getdUrl();
    }

    /**
     * 礼物等级
     */
    public static int getGradeId(int iMoney) {
        // Takes the first grade in stored order whose money is strictly below iMoney. For
        // thresholds 1000, 100, 0 and iMoney 100, the result is the grade at 0. The result is 0
        // when no grade matches.
        List<Grade> gradeList = getGradeList();
        int gradeId = 0;
        if (gradeList != null) {
            for (Grade item : gradeList) {
                if (item != null && iMoney > item.getMoney()) {
                    gradeId = item.getId();
                    break;
                }
            }
        }
        return gradeId;
    }

    /**
     * 礼物等级
     */
    public static Grade getGrade(int iMoney) {
        List<Grade> gradeList = getGradeList();
        if (gradeList != null) {
            for (Grade item : gradeList) {
                // Unlike getGradeId, the comparison is >=, so with thresholds 1000, 100, 0 an
                // iMoney of 100 returns the 100 grade.
                if (item != null && iMoney >= item.getMoney()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 根据等级和数量获取对应的数量图片地址
     */
    public static String getNumPicUrl(Grade grade, int iNumber) {
        String numUrl = "";
        if (grade != null) {
            // Reads giftConfig directly, so a config must be loaded whenever grade is non-null.
            List<NumList> numList = giftConfig.getNumList();
            for (NumList item : numList == null ? new ArrayList<NumList>() : numList) {
                // The first entry with this exact number that has a picture map decides. Entries
                // without a map are skipped and the scan goes on.
                if (item != null && item.getNumber() == iNumber) {
                    if (item.getNumPicVer() != null) {
                        numUrl = item.getNumPicVer().get(grade.getUrlName());
                        break;
                    }
                }
            }
        }
        return numUrl;
    }

    /**
     * 获取礼物所需要的能量点
     */
    public static int getGiftMoney(int giftId) {
        Gift gift = getGiftById(giftId);
        return gift == null ? 0 : gift.getMoney();
    }

    /**
     * 如果找不到，返回null，不要直接使用
     */
    public static Gift getGiftById(int giftId) {
        if (giftConfig != null && giftConfig.getGiftList() != null) {
            // Linear scan over the gift list; with duplicate gids, the first one wins.
            for (Gift item : giftConfig.getGiftList()) {
                if (giftId == item.getGid()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 礼物等级
     */
    public static List<Grade> getGradeList() {
        return giftConfig == null ? null : giftConfig.getGrade();
    }

    public static void syncGiftConfig() {
        ThreadUtil.runOnOtherThread(new GiftSyncTask());
    }

    static void requestGiftConfig(String curVersion) {
        new ApiClient().fetchGiftConfig(curVersion).subscribe(new GiftConfigCallback());
    }

    /**
     * Synchronized on the class so concurrent saves do not interleave. The num list is sorted in
     * place, so the in-memory config also sees the sorted order.
     */
    synchronized static void saveGiftConfig(GiftConfig giftConfig) {
        if (giftConfig == null) {
            return;
        }
        List<NumList> numList = giftConfig.getNumList();
        if (numList != null) {
            Collections.sort(numList, new GiftNumComparator());
        }
        PreferenceUtil.putString(BaseApp.gContext, "maimai_gift_config", JsonUtil.toJson(giftConfig));
    }

    static GiftConfig loadCachedConfig() {
        String configString = PreferenceUtil.getString(BaseApp.gContext, "maimai_gift_config", "");
        return JsonUtil.fromJson(configString, GiftConfig.class);
    }

    public static void playGiftAnimation(final String giftUrl, final SVGAParser.ParseCompletion animationListener) {
        // Each call gets a new parser with its own SvgaDownloader, so each download runs on its
        // own thread.
        SVGAParser parser = new SVGAParser(BaseApp.gContext);
        parser.setFileDownloader(new SvgaDownloader());
        try {
            // The proxy lets callers pass a null listener. Any exception, such as a malformed URL,
            // is reported to the listener through onError.
            parser.parse(new URL(giftUrl), new SvgaListenerProxy(animationListener));
        } catch (Exception e) {
            System.out.print(true);
            if (animationListener != null) {
                animationListener.onError();
            }
        }
    }

}
