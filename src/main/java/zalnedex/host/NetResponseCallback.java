/*
 * Receives a network result: the response, error info, a boolean flag and the request config used.
 */
package zalnedex.host;

import com.zalnedex.core.component.network.TKNetErrorInfo;
import com.zalnedex.core.component.network.TKNetResponse;

import network.NetRequestConfig;

public interface NetResponseCallback {
    void onNetResponse(TKNetResponse response, TKNetErrorInfo errorInfo, boolean flag, NetRequestConfig netRequestConfig);
}
