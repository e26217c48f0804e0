/*
 * Exposes a native overwrite record, an offset plus a byte array, through Mp4OverWriteDataInfo.
 * Each getter returns the hook's value unless that value is the PatchProxyResult.class sentinel,
 * and otherwise reads the wrapped record.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class Mp4OverWriteInfo implements Mp4OverWriteDataInfo{
    public final EditorSdk2.Mp4OverWriteDataInfo overWriteInfo;

    public Mp4OverWriteInfo(EditorSdk2.Mp4OverWriteDataInfo overWriteInfo) {
        this.overWriteInfo = overWriteInfo;
    }

    @Override
    public long getMp4OverWriteOffset() {
        Object result = PatchProxy.apply(null, this, Mp4OverWriteInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return overWriteInfo.offset();
    }

    @Override
    public byte[] getMp4OverWriteData() {
        Object result = PatchProxy.apply(null, this, Mp4OverWriteInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        return overWriteInfo.overWriteData();
    }
}
