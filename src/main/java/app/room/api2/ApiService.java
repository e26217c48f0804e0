/*
 * Declares HTTP endpoints for a Retrofit client. Each method maps to a GET or POST under
 * /hey-server or /room-server and returns an RxJava Observable of the parsed response. GET methods
 * pass their arguments as query parameters, POST methods send a Map as the request body, and
 * getRebatePackage puts its argument into the path. The Observables do nothing until subscribed;
 * each subscription issues the request and emits the decoded body or an error.
 */
package app.room.api2;

import kotlin.Unit;

import com.zalmevik.feature.api.ktv.model.ChargePackageInfoResponse;
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse;
import com.zalmevik.feature.api.ktv.model.PrepayInfoResponse;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.hisense.live.data.service.response.NextBoxListModel;
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraDetailPageInfo;
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraOverviewInfo;
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordsList;
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxDetailModel;
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistory;
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistoryResponse;
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxMessageListModel;
import com.kwai.hisense.live.module.room.usercard.model.GiftCollectionModel;
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomModel;
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    @GET("/hey-server/api/v1/gift/catalogue/records")
    Observable<AlvoTraRecordsList> getGiftCatalogueRecords(
            @Query("userId") String userId,
            @Query("catalogueId") String catalogueId,
            @Query("giftId") String giftId,
            @Query("tab") String tab,
            @Query("cursor") String cursor);

    @GET("/hey-server/api/v1/gift/catalogue/detail")
    Observable<AlvoTraDetailPageInfo> getGiftCatalogueDetail(
            @Query("userId") String userId,
            @Query("catalogueId") String catalogueId);


    @GET("/hey-server/api/v1/gift/catalogue/getRecent")
    Observable<GiftCollectionModel> getRecentCatalogue(@Query("userId") String userId);

    @GET("/hey-server/api/v1/gift/catalogue/overview")
    Observable<AlvoTraOverviewInfo> getGiftCatalogueOverview(@Query("userId") String userId);

    /**
     * The body map is serialized by whichever converter the Retrofit instance was built with, and
     * the response is read into NONE.
     */
    @POST("/hey-server/api/v1/user/black")
    Observable<NONE> addToBlackList(@Body Map<String, String> paramsMap);

    @POST("/hey-server/api/v1/user/removeBlack")
    Observable<NONE> removeFromBlackList(@Body Map<String, String> paramsMap);

    /**
     * The response is declared as Kotlin Unit, unlike the NONE used by the other calls here that
     * need no response body.
     */
    @POST("/room-server/api/v1/room/reportPushAction")
    Observable<Unit> reportPushAction(@Body Map<String, String> paramsMap);

    @GET("/hey-server/api/v1/profile/gift/board/giftRecords")
    Observable<KtvGiftRecordDetail> getGiftRecords(
            @Query("userId") String userId,
            @Query("giftId") String giftId,
            @Query("cursor") String cursor);

    @GET("/hey-server/api/v1/props/exhibition/getRecent")
    Observable<GiftRoomModel> getRecentExhibition(@Query("userId") String userId);

    @GET("/hey-server/api/v3/publish/prepare")
    Observable<UploadV3Response> getUploadSignature();

    /**
     * Body values are typed Object, so numbers and nested values can be sent alongside strings,
     * unlike the String-only maps of the blacklist calls.
     */
    @POST("/hey-server/api/v3/publish/feedback")
    Observable<NONE> submitFeedback(@Body Map<String, Object> paramsMap);

    /**
     * type is an int and goes into the query as its decimal text.
     */
    @GET("/hey-server/api/v1/roomDraft/template")
    Observable<VideoStyleTemplate> getRoomDraftTemplate(@Query("type") int type);

    @POST("/hey-server/api/v3/pay/prepay")
    Observable<PrepayInfoResponse> payPrepay(@Body Map<String, Object> paramsMap);

    @GET("/hey-server/api/v4/gift/diamondMarket")
    Observable<DiamondChargeInfoResponse> getDiamondMarket();

    @GET("/hey-server/api/v4/luckBox/listAll")
    Observable<NextBoxListModel> getLuckBoxList();

    /**
     * Any of the three query values may be null, in which case that parameter is not sent.
     */
    @GET("/hey-server/api/v3/music/detail")
    Observable<MusicInfo> getMusicInfo(@Query("musicId") String musicId, @Query("llsid") String llsid, @Query("cid") String cid);

    @POST("/hey-server/api/v3/music/getBriefInfos")
    Observable<MusicResponse> getMusicBriefInfos(@Body Map<String, Object> paramsMap);

    /**
     * The argument fills the {path} segment; Retrofit URL-encodes it by default, so a slash inside
     * it is encoded rather than adding a new segment.
     */
    @GET("/hey-server/api/v3/rebate/{path}")
    Observable<ChargePackageInfoResponse> getRebatePackage(@Path("path") String path);

    @POST("/hey-server/api/v1/action/setLiveReminder")
    Observable<NONE> setLiveReminder(@Body Map<String, Object> paramsMap);

    @GET("/hey-server/api/v4/luckBox/getTableInfo")
    Observable<NextBoxDetailModel> getLuckBoxTableInfo(@Query("boxId") String boxId);

    /**
     * Both cursor and boxId are sent as query parameters; a null cursor is omitted from the URL.
     */
    @GET("/hey-server/api/v4/luckBox/rollHistory")
    Observable<NextBoxHistoryResponse> getLuckRollHistory(@Query("cursor") String cursor, @Query("boxId") String boxId);

    @GET("/hey-server/api/v4/luckBox/rollDetail")
    Observable<NextBoxHistory> getLuckRollDetail(@Query("rollId") String rollId, @Query("boxId") String boxId);

    @GET("/hey-server/api/v4/luckBox/getLuckMsg")
    Observable<NextBoxMessageListModel> getLuckMessages(@Query("boxId") String boxId);
}
