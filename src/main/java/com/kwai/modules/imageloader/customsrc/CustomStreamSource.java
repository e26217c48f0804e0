/*
 * Fixes the custom source's data type to an InputStream.
 */
package com.kwai.modules.imageloader.customsrc;

import java.io.InputStream;

public abstract class CustomStreamSource extends CustomSource<InputStream> {

}
