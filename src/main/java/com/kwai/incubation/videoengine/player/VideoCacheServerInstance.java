/*
 * Keeps one lazily built HttpProxyCacheServer, configured with a custom file-name generator;
 * initProxy builds it only while the static field is null, and getProxy returns null until then.
 */
package com.kwai.incubation.videoengine.player;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.MyFileNameGenerator;

public class VideoCacheServerInstance {

    public static volatile HttpProxyCacheServer proxy ;

    public static HttpProxyCacheServer getProxy() {
        return proxy ;
    }

    public static void initProxy(Context context) {
        if (proxy == null) {
            proxy = newProxy(context);
        }
    }

    /**
     * Builds a new server on every call without storing it; only initProxy assigns the shared
     * field.
     */
    public static HttpProxyCacheServer newProxy(Context context) {

        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
        // 自定义文件名生成器
        builder.fileNameGenerator(new MyFileNameGenerator());

        return builder.build();
    }

}
