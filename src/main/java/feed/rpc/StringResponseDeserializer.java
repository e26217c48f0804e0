/*
 * Names the String deserializer that MatrixRpcService's upload call declares for its response.
 */
package feed.rpc;

import com.android.kwai.foundation.network.core.deserializers.IDeserializer;

public final class StringResponseDeserializer implements IDeserializer<String>{
}
