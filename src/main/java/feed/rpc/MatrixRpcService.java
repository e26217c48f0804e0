/*
 * Declares a synchronous POST that sends three string values, matrixVersionName, matrixClientTs
 * and matrixSign, to a URL path the caller supplies. StringResponseDeserializer turns the reply
 * into a String.
 */
package feed.rpc;

import com.android.kwai.foundation.network.IRpcService;
import com.android.kwai.foundation.network.SyncResult;
import com.android.kwai.foundation.network.core.annotation.BodyParameter;
import com.android.kwai.foundation.network.core.annotation.Deserializer;
import com.android.kwai.foundation.network.core.annotation.ParameterPath;
import com.android.kwai.foundation.network.core.annotation.Sync;
import com.android.kwai.foundation.network.core.annotation.method.Post;

import org.jetbrains.annotations.NotNull;

public interface MatrixRpcService extends IRpcService {
    @NotNull
    @Post
    @Sync(String.class)
    @Deserializer(StringResponseDeserializer.class)
    SyncResult<String> uploadMatrixSign(@ParameterPath @NotNull String uploadUrl,
                                        @BodyParameter("matrixVersionName") @NotNull String matrixVersionName,
                                        @BodyParameter("matrixClientTs") @NotNull String matrixClientTs,
                                        @BodyParameter("matrixSign") @NotNull String matrixSign);
}
