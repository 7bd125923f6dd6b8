/*
 * Declares the Retrofit endpoints behind ApiClient. Each is a POST whose body is an HttpRequest
 * wrapping a string-keyed map, and each returns an Observable of HttpResult around the response
 * type. Every path starts with a slash, so Retrofit keeps only the host of the base URL and drops
 * its path; the prefix such as /stat or /pay therefore comes from these paths. Endpoints with
 * {version} fill it from the @Path argument.
 */
package tv.master.common.net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import tv.master.common.net.model.AppReportBean;
import tv.master.common.net.model.CommonConfig;
import tv.master.common.net.model.GiftConfig;
import tv.master.common.net.model.HttpRequest;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.NetUrlConfig;
import tv.master.common.net.model.OrderInfo;
import tv.master.common.net.model.RankList;
import tv.master.common.net.model.RankTypeList;
import tv.master.common.net.model.RechargeList;
import tv.master.common.net.model.RoomInfoType;
import tv.master.common.net.model.RoomTypeMatch;
import tv.master.common.net.model.WalletInfo;

public interface ApiService
{
    //获取排行榜类型
    @POST("/stat/getRanking/{version}")
    Observable<HttpResult<RankTypeList>> getRankTypes(@Path("version") String version, @Body HttpRequest<Map<String, Object>> body);

    /**
     * ApiClient.fetchRankList picks this when pos is 0. The body carries type and the stored
     * ranking version.
     */
    @POST("/stat/getRichRanking/{version}")
    Observable<HttpResult<RankList>> getRichRanking(@Path("version") String version, @Body HttpRequest<Map<String, Object>> body);

    /**
     * ApiClient.fetchRankList picks this for any pos other than 0, with the same body as the rich
     * ranking.
     */
    @POST("/stat/getAttRanking/{version}")
    Observable<HttpResult<RankList>> getAttRanking(@Path("version") String version, @Body HttpRequest<Map<String, Object>> body);

    //充值列表
    @POST("/pay/recharge/listAll")
    Observable<HttpResult<RechargeList>> listRecharges(@Body HttpRequest<Map<String, Object>> body);

    //获取礼物配置
    @POST("/support/gift/getGiftConfig/{version}")
    Observable<HttpResult<GiftConfig>> getGiftConfig(@Path("version") String version, @Body HttpRequest<Map<String, Object>> body);

    //获取钱包信息
    @POST("/wallet/wallet/acquire")
    Observable<HttpResult<WalletInfo>> getWallet(@Body HttpRequest<Map<String, Object>> body);

    //创建订单
    @POST("/pay/pay/order")
    Observable<HttpResult<OrderInfo>> createOrder(@Body HttpRequest<Map<String, Object>> body);

    //获取订单信息
    @POST("/pay/pay/acquire")
    Observable<HttpResult<OrderInfo>> acquireOrder(@Body HttpRequest<Map<String, Object>> body);

    //获取url
    @POST("/support/url/mapper/{version}")
    Observable<HttpResult<NetUrlConfig>> getUrlMapper(@Path("version") String version, @Body HttpRequest<Map<String, Object>> body);

    /**
     * 获取所有类型
     */
    @POST("/support/rtype/all")
    Observable<HttpResult<RoomInfoType>> getRoomTypes(@Body HttpRequest<Map<String, Object>> body);

    /**
     * 上报客户端信息
     */
    @POST("/chnl/report/clientInfo/{version}")
    Observable<HttpResult<String>> reportClientInfo(@Path("version") String version, @Body HttpRequest<Map<String, Object>> body);

    /**
     * ApiClient passes its v-prefixed app version both here and in the body, along with app set to
     * android.
     */
    @POST("/support/config/{version}")
    Observable<HttpResult<CommonConfig>> getCommonConfig(@Path("version") String version, @Body HttpRequest<Map<String, Object>> body);

    /**
     * The body is the report bean converted to a map plus the app version, and the response is
     * parsed back as an AppReportBean.
     */
    @POST("/chnl/appOper/add")
    Observable<HttpResult<AppReportBean>> addAppReport(@Body HttpRequest<Map<String, Object>> body);

    //房间类型模糊搜索
    @POST("/support/rtype/suggest")
    Observable<HttpResult<RoomTypeMatch>> suggestRoomType(@Body HttpRequest<Map<String, Object>> body);
}
