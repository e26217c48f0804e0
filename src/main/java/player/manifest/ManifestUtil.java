/*
 * Static helpers over a ManifestInterface: counting its representations and serializing it to
 * JSON.
 */
package player.manifest;

import com.kwai.video.player.mid.manifest.ManifestInterface;
import com.kwai.video.wayne.player.util.DebugLog;
import com.kwai.video.wayne.player.util.GsonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public final class ManifestUtil {
    /**
     * A null representation list counts as 0, the same as an empty one.
     */
    public static int getRepCount(ManifestInterface manifestInterface) {
        List repList = manifestInterface.getRepList();
        if (repList == null) {
            return 0;
        }
        return repList.size();
    }

    @Deprecated
    public static String toJsonString(ManifestInterface manifestInterface) {
        // Calls executeRepresentationFilter before serializing. An exception from either step is
        // logged with its full stack trace, captured through a StringWriter, and the method
        // returns null.
        try {
            manifestInterface.executeRepresentationFilter();
            return GsonUtil.KP_MID_GSON.z(manifestInterface);
        } catch (Exception e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            DebugLog.e("KwaiManifest", "KwaiManifest to JsonString fail! cause by: " + e + " Trace: " + stringWriter.toString());
            return null;
        }
    }
}
