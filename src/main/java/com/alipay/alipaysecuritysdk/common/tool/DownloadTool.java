/*
 * Exposes two native byte-reading methods. The static block runs PkFragmentBuilder.init before
 * either one can be called.
 */
package com.alipay.alipaysecuritysdk.common.tool;

import loader.PkFragmentBuilder;

import java.io.InputStream;

public class DownloadTool
{
    static
    {
        PkFragmentBuilder.init();
    }

    public static native byte[] getBytesByInputStream(InputStream inputStream);

    public static native byte[] readFileFromUrl(String url);
}
