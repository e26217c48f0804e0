/*
 * Reads a whole asset file into a byte array. It opens the file through SplitAssetHelper, using
 * the assets of the shared AppContext.context.
 */
package app.asset;

import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.runtime.AppContext;

import java.io.InputStream;

public class AssetLoader {
    public static byte[] readAsset(String filename) {
        byte[] buffer = null;
        // A PatchProxy result other than the PatchProxyResult.class sentinel replaces the whole
        // method body and is returned as is.
        Object result = PatchProxy.applyOneRefs(filename, null, AssetLoader.class, "1");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        try (InputStream is = SplitAssetHelper.open(AppContext.context.getResources().getAssets(), filename)) {
            // The size comes from available(), and read() is repeated until the buffer is full or the stream ends.
            buffer = new byte[is.available()];
            int offset = 0;
            int count;
            while (offset < buffer.length && (count = is.read(buffer, offset, buffer.length - offset)) > 0) {
                offset += count;
            }
        } catch (Exception e) {
            // Any failure is only printed. The caller then gets null if opening failed, or a
            // buffer that may be only partly filled if reading failed.
            e.printStackTrace();
        }
        return buffer;
    }
}
