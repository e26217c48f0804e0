/*
 * Copies the per-texture widths, heights and presentation time from a native ExternalFilterRequest
 * into plain lists, which are then served as frame sizes and render position.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.List;

public class FilterFrameInfo implements ExternalFilterFrameInfo {
    public List<Integer> widths = new ArrayList<>();
    public List<Integer> heights = new ArrayList<Integer>();
    public double pts = 0.0;

    public static FilterFrameInfo fromRequest(EditorSdk2.ExternalFilterRequest request) {
        // Any hook result other than the PatchProxyResult.class sentinel replaces the whole
        // conversion.
        Object result = PatchProxy.applyOneRefs(request, null, FilterFrameInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (FilterFrameInfo) result;
        }
        FilterFrameInfo frameinfo = new FilterFrameInfo();
        // The loop runs widthsSize() times and reads heights at the same index, so heights needs
        // at least as many entries as widths. Because pts is only set inside the loop, a request
        // with zero widths leaves it at 0.0.
        for (int i = 0; i < request.widthsSize(); i++) {
            frameinfo.widths.add(request.widths(i));
            frameinfo.heights.add(request.heights(i));
            frameinfo.pts = request.pts();
        }
        return frameinfo;
    }

    @Override
    public List<Integer> getFrameHeight() {
        return heights;
    }

    @Override
    public List<Integer> getFrameWidth() {
        return widths;
    }

    @Override
    public double getRenderPos() {
        return pts;
    }
}
