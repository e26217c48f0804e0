/*
 * Fixes the custom source's data type to a ByteBuffer.
 */
package com.kwai.modules.imageloader.customsrc;

import java.nio.ByteBuffer;

public abstract class CustomByteBufferSource extends CustomSource<ByteBuffer> {

}
