/*
 * Keeps the network URL config in a static cache that getConfig fills from preferences on first
 * use, with a separate preference key in debuggable builds. fetchConfig asks the server for a
 * fresh config, and ConfigFetchSubscriber then overwrites the cache and saves it through
 * saveConfig. setConfig replaces the cache only in memory.
 */
package com.dallevex.keke.utils;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.Ark;
import com.dallevex.keke.ui.swipeback.PreferenceUtil;

import tv.master.common.net.ApiClient;
import tv.master.common.net.model.NetUrlConfig;
import tv.master.common.utils.JsonUtil;

public class NetUrlConfigHelper
{
    public static final String TAG = "NetUrlUtil";

    private static final String CONFIG_KEY = "maimai_url_config";
    private static final String DEBUG_CONFIG_KEY = "maimai_url_config_debug";

    /**
     * Package-private so that ConfigFetchSubscriber can write it; a null value means the next
     * getConfig reloads from preferences.
     */
    static NetUrlConfig cachedConfig;

    public static NetUrlConfig getConfig() {
        if (cachedConfig == null) {
            cachedConfig = JsonUtil.fromJson(!Ark.debuggable() ? PreferenceUtil.getString(BaseApp.gContext,
                NetUrlConfigHelper.CONFIG_KEY, "") :
                PreferenceUtil.getString(BaseApp.gContext, NetUrlConfigHelper.DEBUG_CONFIG_KEY, ""), NetUrlConfig.class);
            // If parsing yields null, an empty NetUrlConfig is cached instead. getConfig therefore
            // does not return null, and preferences are not read again until the cache is cleared.
            if (cachedConfig == null) {
                cachedConfig = new NetUrlConfig();
            }
        }
        return cachedConfig;
    }

    public static void setConfig(NetUrlConfig config) {
        cachedConfig = config;
    }

    public interface ConfigCallback
    {
        void onComplete();
    }

    public static void fetchConfig(final ConfigCallback callback) {
        // Returns right away, and ConfigFetchSubscriber runs the callback on both success and
        // failure.
        new ApiClient().fetchUrlMapper().subscribe(new ConfigFetchSubscriber(callback));
    }

    static void saveConfig(NetUrlConfig config) {
        // Debug and release configs are stored under different keys, so neither overwrites the
        // other.
        if (!Ark.debuggable()) {
            PreferenceUtil.putString(BaseApp.gContext, NetUrlConfigHelper.CONFIG_KEY, JsonUtil.toJson
                    (config));
        } else {
            PreferenceUtil.putString(BaseApp.gContext, NetUrlConfigHelper.DEBUG_CONFIG_KEY,
                JsonUtil.toJson(config));
        }
    }
}
