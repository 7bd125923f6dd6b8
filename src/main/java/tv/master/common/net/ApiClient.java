/*
 * Builds and sends the app's HTTP calls. Each public method fills a map body and wraps it with
 * RequestHelper.buildRequest. It then picks a base URL for its service area (stat, pay, wallet,
 * support or chnl) from NetUrlConfigHelper.getConfig() at call time and calls the matching
 * ApiService method from RetrofitManager's per-URL cache. Every returned Observable has
 * RxSchedulers.applySchedulers composed on it. With Retrofit's RxJava2 adapter the request goes
 * out when the Observable is subscribed, not when the method returns.
 */
package tv.master.common.net;

import android.support.annotation.NonNull;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.DeviceIdHelper;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.swipeback.PreferenceUtil;
import com.dallevex.keke.utils.DeviceUtils;
import com.dallevex.keke.utils.NetUrlConfigHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import tv.master.common.net.model.AppReportBean;
import tv.master.common.net.model.CommonConfig;
import tv.master.common.net.model.GiftConfig;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.NetUrlConfig;
import tv.master.common.net.model.OrderInfo;
import tv.master.common.net.model.RankList;
import tv.master.common.net.model.RankTypeList;
import tv.master.common.net.model.RechargeList;
import tv.master.common.net.model.RoomInfoType;
import tv.master.common.net.model.RoomTypeMatch;
import tv.master.common.net.model.WalletInfo;
import tv.master.common.utils.DeviceInfo;
import tv.master.common.utils.JsonUtil;
import tv.master.common.utils.RxSchedulers;

public class ApiClient
{
    /**
     * Computed once per ApiClient. A local name of 1.2.3 gives v1.2.3, which is used as the
     * version path segment and in some bodies.
     */
    private String appVersion = "v" + AppInfo.getLocalName(BaseApp.gContext);

    /**
     * RetrofitManager normalizes the URL and reuses one service per base URL, so calling this for
     * each request does not rebuild Retrofit. An empty URL falls back to UrlConstants.preUrl.
     */
    private ApiService getApiService(String baseUrl)
    {
        return RetrofitManager.getInstance(baseUrl).getApiService();
    }


    public Observable<HttpResult<RankTypeList>> fetchRankTypes()
    {
        // A null map means setData is never called, so only the version in the path varies between
        // calls.
        return getApiService(NetUrlConfigHelper.getConfig().getStat()).getRankTypes(appVersion, RequestHelper.buildRequest(null)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<RankList>> fetchRankList(int pos, String type)
    {

        Map<String, Object> body = new HashMap();
        body.put("type", type);
        // The long stored under rank_key is sent as version, or 0 when nothing is stored.
        body.put("version", PreferenceUtil.getLong(BaseApp.gContext, "rank_key", 0L));

        // Only 0 selects the rich ranking. Every other pos, negative ones included, selects the
        // att ranking with the same body.
        if (pos == 0)
        {
            return getApiService(NetUrlConfigHelper.getConfig().getStat()).getRichRanking(appVersion, RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
        } else
        {
            return getApiService(NetUrlConfigHelper.getConfig().getStat()).getAttRanking(appVersion, RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
        }
    }

    public Observable<HttpResult<RechargeList>> fetchRechargeList()
    {
        Map<String, Object> body = new HashMap<>();
        body.put("app", "android");


        return getApiService(NetUrlConfigHelper.getConfig().getPay()).listRecharges(RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<OrderInfo>> createPayOrder(long price, String payway, int prodId)
    {
        // The order fields sit one level down: the request data holds a single payOrder map.
        // amount is the price passed in unchanged, and chId carries payway.
        Map<String, Object> payOrderBody = new HashMap<>();
        payOrderBody.put("userId", LoginHelper.getLoginUid());
        payOrderBody.put("amount", price);
        payOrderBody.put("unit", "RMB");
        payOrderBody.put("payMethod", "Wap");
        payOrderBody.put("chId", payway);
        payOrderBody.put("prodId", prodId);
        // The IP is looked up at call time here, whereas reportClientInfo reads the
        // DeviceInfo.localIp field.
        payOrderBody.put("userIp", DeviceInfo.getLocalIpAddress());

        Map<String, Object> body = new HashMap<>();
        body.put("payOrder", payOrderBody);

        return getApiService(NetUrlConfigHelper.getConfig().getPay()).createOrder(RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<OrderInfo>> acquireOrder(String pubId)
    {

        Map<String, Object> map = new HashMap<>();
        // The pubId argument is sent under the key appOrderId.
        map.put("appOrderId", pubId);
        return getApiService(NetUrlConfigHelper.getConfig().getPay()).acquireOrder(RequestHelper.buildRequest(map)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<WalletInfo>> fetchWallet()
    {
        Map<String, Object> body = new HashMap<>();
        // The login uid is read when the method is called, not when the Observable is subscribed.
        body.put("userId", LoginHelper.getLoginUid());

        return getApiService(NetUrlConfigHelper.getConfig().getWallet()).getWallet(RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<GiftConfig>> fetchGiftConfig(String version)
    {
        Map<String, Object> body = new HashMap();
        // The body carries the caller's cached config version, while the path gets the "v"-prefixed app version.
        body.put("version", version);

        return getApiService(NetUrlConfigHelper.getConfig().getSupport()).getGiftConfig(appVersion, RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
    }


    public Observable<HttpResult<NetUrlConfig>> fetchUrlMapper()
    {
        Map<String, Object> body = new HashMap<>();
        // appVersion goes both into the path and into the body here.
        body.put("version", appVersion);
        body.put("app", "android");

        return getApiService(NetUrlConfigHelper.getConfig().getSupport()).getUrlMapper(appVersion, RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<AppReportBean>> reportAppOper(@NonNull AppReportBean reportBean)
    {
        // This mutates the caller's bean before serializing it, so the caller sees the uid set
        // afterwards.
        reportBean.setUid(LoginHelper.getLoginUid());
        String json = JsonUtil.toJson(reportBean);
        // Round-trips through JSON to turn the bean's serialized fields into a map. The version
        // put next overwrites any version key the bean produced.
        Map reportMap = JsonUtil.fromJson(json, new HashMap().getClass());
        reportMap.put("version", appVersion);
        // The logged JSON was built before version was added, so the log omits it.
        Logger.info("AppReportUtil ", json.toString());

        return getApiService(NetUrlConfigHelper.getConfig().getChnl()).addAppReport(RequestHelper.buildRequest(reportMap)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<String>> reportClientInfo()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("brandModel", DeviceUtils.getBrand());//设备型号
        map.put("appSystem", DeviceUtils.getModel());
        map.put("deviceId", DeviceIdHelper.getDeviceId(BaseApp.gContext));
        map.put("version", DeviceInfo.localName);//应用版本
        map.put("ticket", LoginHelper.getToken());
        map.put("brand", DeviceUtils.getManufacturer());
        // With no cached user info, lUid is sent as 0 instead of being left out.
        if (SessionCache.userInfoCache.get() != null)
        {
            map.put("lUid", SessionCache.userInfoCache.get().lUid);
        } else
        {
            map.put("lUid", 0);
        }
        map.put("idfa", DeviceUtils.getIdfa(BaseApp.gContext));
        map.put("app", "android");
        map.put("ip", DeviceInfo.localIp);
        return getApiService(NetUrlConfigHelper.getConfig().getChnl()).reportClientInfo(appVersion, RequestHelper.buildRequest(map)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<CommonConfig>> fetchCommonConfig()
    {
        Map<String, Object> body = new HashMap<>();
        body.put("app", "android");
        body.put("version", appVersion);

        return getApiService(NetUrlConfigHelper.getConfig().getSupport()).getCommonConfig(appVersion, RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Sends no data and no version path segment.
     */
    public Observable<HttpResult<RoomInfoType>> fetchRoomTypes()
    {
        return getApiService(NetUrlConfigHelper.getConfig().getSupport()).getRoomTypes(RequestHelper.buildRequest(null)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<HttpResult<RoomTypeMatch>> suggestRoomTypes(String word)
    {
        Map<String, Object> body = new HashMap<>();
        // The search text is passed through exactly as given.
        body.put("word", word);
        return getApiService(NetUrlConfigHelper.getConfig().getSupport()).suggestRoomType(RequestHelper.buildRequest(body)).compose(RxSchedulers.applySchedulers());
    }
}
