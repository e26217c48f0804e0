/*
 * Stand-in for the clip kit's barrage overlay filter (com.kwai.video.clipkit.ClipBarrageFilter), part of the native
 * editor SDK that no registry serves. The renderer is not rebuilt: it keeps the overlay parameters and, per frame,
 * the barrages whose time span holds the frame's render position.
 */
package com.kwai.video.clipkit;

import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

import java.util.ArrayList;
import java.util.List;

public class ClipBarrageFilter extends ClipFilterBase {
    private final ClipBarrrageParam param;
    private final List<ClipBarrrageParam.Item> shown = new ArrayList<>();

    public ClipBarrageFilter(ClipBarrrageParam param) {
        this.param = param;
    }

    public ClipBarrrageParam getParam() {
        return param;
    }

    /** The barrages on screen at the last filtered frame. */
    public List<ClipBarrrageParam.Item> getShownBarrages() {
        return shown;
    }

    @Override
    public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request, ExternalFilterResult result) {
        shown.clear();
        if (request != null && param != null && param.barrages != null) {
            for (ClipBarrrageParam.Item item : param.barrages) {
                if (request.renderPos >= item.startTime && request.renderPos <= item.endTime) {
                    shown.add(item);
                }
            }
        }
        return result;
    }
}
