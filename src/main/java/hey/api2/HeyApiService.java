/*
 * Declares the hey-server HTTP endpoints as a Retrofit interface, and each method becomes a call
 * whose single result arrives through an RxJava Observable. The GET methods take their inputs as
 * query parameters. The JSON-style POSTs send a body through the client's converter. The three
 * multipart POSTs upload OkHttp parts the caller has already built. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries.
 */
package hey.api2;

import com.zalmevik.features.feed.main.feed.model.FrameTemplate;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.model.upload.UploadTokenParams;
import com.zalmevik.framework.common.model.upload.UploadTokenResponse;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.dataclick.util.okhttp.ShowErrorToast;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyleResp;
import com.kwai.sun.hisense.ui.editor_mv.model.PublishTips;
import com.kwai.sun.hisense.ui.new_editor.model.FontStyleResp;
import com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse;
import com.kwai.sun.hisense.ui.upload.model.SubtitleFontAnimResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadSubtitleAudioResponse;

import app.song.SongWrapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HeyApiService {
    @GET("/hey-server/api/v1/kg/bgi-template")
    Observable<List<FrameTemplate>> getBgiTemplates();

    @GET("/hey-server/api/v1/font/anim")
    Observable<SubtitleFontAnimResponse> getSubtitleFontAnim();

    @GET("/hey-server/api/v2/song/fontSignature")
    Observable<FontStyleResp> getFontSignature();

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null songId
     * here, or a null cursor in getLyricStyle, sends the request without that parameter.
     */
    @GET("/hey-server/api/v1/song/detail")
    Observable<SongWrapper> getSongDetail(@Query("songId") String str);

    @GET("/hey-server/api/v2/song/style")
    Observable<LyricStyleResp> getLyricStyle(@Query("cursor") String str);

    @GET("/hey-server/api/v3/publish/prepare")
    Observable<UploadV3Response> getUploadSignature();

    @POST("/hey-server/api/v3/publish/parseTokens")
    Observable<UploadTokenResponse> parseUploadTokens(@Body UploadTokenParams uploadTokenParams);

    @GET("/hey-server/api/v3/publish/getConfig")
    Observable<PublishTips> getPublishTips(@Query("videoType") int i);

    @Multipart
    @POST("/hey-server/api/v3/publish/detectLogos")
    @ShowErrorToast(false)
    Observable<DetectLogoResponse> detectLogos(@Part List<MultipartBody.Part> list, @Query("imageIds") String str);

    @Multipart
    @POST("/hey-server/api/v3/publish/detectMusic")
    Observable<MusicInfo> detectMusic(@Part MultipartBody.Part part);

    @Multipart
    @POST("/hey-server/api/v1/upload/subtitle/parse")
    Observable<UploadSubtitleAudioResponse> parseSubtitle(@Part MultipartBody.Part part);

    /**
     * The map is serialized by whatever converter the Retrofit instance was built with, so its
     * keys and values must be types that converter can write.
     */
    @POST("/hey-server/api/v3/music/search")
    Observable<MusicResponse> searchMusic(@Body Map<String, Object> map);
}
