package uploadapi;

import com.zalmevik.component.feature.uploader.service.params.HSUploadTokenParams;
import com.zalmevik.component.feature.uploader.service.response.HSUploadTokenResponse;
import com.zalmevik.framework.common.model.upload.UploadV3Response;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The upload endpoints the KRN uploader (HSUpLoaderManager) calls: a signature for the cloud upload,
 * then the file addresses for the tokens that upload returned.
 */
public interface UploadApiService {

    @GET("/hey-server/api/v3/publish/prepare")
    Observable<UploadV3Response> getUploadSignature();

    @POST("/hey-server/api/v3/publish/parseTokens")
    Observable<HSUploadTokenResponse> getUploadTokens(@Body HSUploadTokenParams params);
}
