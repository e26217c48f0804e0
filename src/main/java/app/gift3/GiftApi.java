/*
 * Declares Retrofit endpoints for sending gifts, loading gift panel tabs, wealth info and
 * preloaded gifts, plus a few room actions, each returned as an RxJava Observable. Paths under
 * /room-server and /hey-server are resolved against the base URL of the Retrofit instance that
 * builds the implementation. Most write calls take a Map body that the configured converter
 * serializes. The {path} variants let the caller pick the last path segment at call time. Nothing
 * here holds state, and each subscription to a returned Observable issues its own request.
 */
package app.gift3;

import com.zalmevik.component.component.gift.model.GiftWealthInfo;
import com.zalmevik.component.component.gift.model.PreloadGiftResponse;
import com.zalmevik.component.component.gift.model.SendGiftResponse;
import com.zalmevik.framework.common.model.gift.GiftSendInfoResponse;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Callers get an implementation from a Retrofit instance; the interface has no default methods or
 * shared fields.
 */
public interface GiftApi {

    /**
     * 发送送礼
     */
    @POST("/room-server/api/v4/room/gift/batchSendGift")
    @NotNull
    Observable<SendGiftResponse> batchSendGift(@Body @NotNull Map<String, Object> body);

    /**
     * 发送送礼
     */
    @POST("/room-server/api/v4/room/gift/{path}")
    @NotNull
    Observable<SendGiftResponse> sendRoomGiftByPath(@Path("path") @NotNull String path, @Body @NotNull Map<String, Object> body);

    /**
     * 通用发送送礼
     */
    @POST("/hey-server/api/v1/gift/generalSendGift")
    @NotNull
    Observable<SendGiftResponse> generalSendGift(@Body @NotNull Map<String, Object> body);

    /**
     * 预加载的礼物
     */
    @GET("/hey-server/api/v4/gift/preloadGifts")
    @NotNull
    Observable<PreloadGiftResponse> getPreloadGifts();

    /**
     * Posts the mic application body to the room server. Like updateKaraokePrice, exchangeGift and
     * submitReturnGift, the response is typed NONE rather than a gift model.
     */
    @POST("/room-server/api/v1/room/pai/apply")
    @NotNull
    Observable<NONE> applyForMic(@Body @NotNull Map<String, Object> requestBody);

    /**
     * 更新卡拉OK金额
     */
    @POST("/room-server/api/v1/karaokeOrder/priceManage/update")
    @NotNull
    Observable<NONE> updateKaraokePrice(@Body @NotNull Map<String, Object> body);

    /**
     * 拉取财富信息
     */
    @GET("/hey-server/api/v4/wealth/briefInfo")
    @NotNull
    Observable<GiftWealthInfo> getWealthInfo();

    /**
     * 送礼
     */
    @POST("/hey-server/api/v4/gift/sendGift")
    @NotNull
    Observable<GiftSendInfoResponse> sendGift(@QueryMap @NotNull Map<String, String> body, @Body @NotNull Map<String, Object> giftSendInfo);

    /**
     * 通用发送送礼
     */
    @POST("/hey-server/api/v1/gift/{path}")
    @NotNull
    Observable<SendGiftResponse> sendGiftByPath(@Path("path") @NotNull String path, @Body @NotNull Map<String, Object> body);

    /**
     * 送礼面板数据
     */
    @GET("/hey-server/api/v5/gift/giftTab")
    @NotNull
    Observable<NewGiftMarketInfoResponse> getGiftMarketTab(@Query("source") int source, @Query("gameRoundUuid") @NotNull String gameRoundUuid,
                                                           @Query("tab") int tab, @Query("itemId") @NotNull String itemId,
                                                           @Query("roomSceneType") int roomSceneType,
                                                           @Query("keepsakeId") @Nullable String keepsakeId,
                                                           @Query("defaultSkuId") @Nullable String defaultSkuId);
    /**
     * Fetches the wishlist gift tab for a room, parsed into the same NewGiftMarketInfoResponse as
     * getGiftMarketTab. In getGiftMarketTab, Retrofit leaves the nullable keepsakeId and
     * defaultSkuId out of the URL when they are null, while the int parameters are always sent.
     */
    @GET("/room-server/api/v1/wishlist/giftTab")
    @NotNull
    Observable<NewGiftMarketInfoResponse> getGiftTab(@Query("roomId") @NotNull String roomId, @Query("roomSceneType") int roomSceneType);

    /**
     * 兑换礼物
     */
    @POST("/room-server/api/v4/room/gift/exchangeGiftRequest")
    @NotNull
    Observable<NONE> exchangeGift(@Body @NotNull Map<String, Object> body);

    /**
     * 送礼提交回礼
     */
    @POST("/room-server/api/v4/room/gift/returngift/submit")
    @NotNull
    Observable<NONE> submitReturnGift(@Body @NotNull Map<String, Object> body);

}
