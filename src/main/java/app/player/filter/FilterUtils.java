/*
 * Both helpers ignore the filter they receive and return constants: the no-error code and an empty
 * tag.
 */
package app.player.filter;

import com.kwai.video.player.mid.manifest.v2.filter.RepresentationFilter;

public final class FilterUtils {
    public static RepresentationFilter.ErrCode getDefaultErrCode(RepresentationFilter filter) {
        return RepresentationFilter.ErrCode.CODE_NO_ERR;
    }

    public static String getFilterTag(RepresentationFilter filter) {
        return "";
    }
}
