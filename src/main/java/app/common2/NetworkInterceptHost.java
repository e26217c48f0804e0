/*
 * Host hooks for network optimisation. They supply the pre-request source, cache typed response
 * objects per URL through a KdsNetworkOptConfig editor, and match URLs against a whitelist. They
 * also expose an Activity and produce packet data inside an OkHttp interceptor chain.
 */
package app.common2;

import android.app.Activity;

import com.kwai.kds.networkoptimize.klink.KrnNetworkPacketData;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * NetworkInterceptHost
 */
public interface NetworkInterceptHost {

    /**
     * Supplies the PreRequestSource used for pre-requests.
     */
    com.kwai.kds.networkoptimize.prerequest.PreRequestSource getPrerequestConfig();

    <T> void cacheResponse(String url, com.kwai.kds.networkoptimize.KdsNetworkOptConfig.Editor editor, Type type, T resultObject);

    /*
     *  是否需要拦截和特定URL匹配
     * */
    boolean isWhitelisted(String url);

    /**
     * 需要拦截的URL列表
     */
    void setWhitelist(String url, ArrayList<String> whitelist);

    /**
     * 获取Activity
     */
    Activity getActivity();

    /**
     * 拦截的Packet数据获取
     */
    KrnNetworkPacketData interceptPacket(Request request, Interceptor.Chain chain, int delayT, KrnNetworkPacketData packData);
}
