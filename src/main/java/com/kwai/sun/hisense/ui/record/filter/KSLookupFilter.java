/*
 * Turns a lookup filter item into a single effect command and sends it through the face-magic
 * controller of the plugin given at construction. An item whose lookupID is -1 clears the current
 * lookup effect instead of switching to a new one.
 */
package com.kwai.sun.hisense.ui.record.filter;

import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectCommandType;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;

public class KSLookupFilter {
    private FacelessPlugin facelessPlugin;

    public KSLookupFilter(FacelessPlugin facelessPlugin) {
        this.facelessPlugin = facelessPlugin;
    }

    public void setLookupFilter(KSLookupFilterItem filter) {
        int type = filter.type;
        // Only the first lookup path is used. With no paths, the command carries an empty path.
        String lookupPath = !filter.lookupPaths.isEmpty() ? filter.lookupPaths.get(0) : "";
        int dimension = filter.dimension;
        float intensity = filter.intensity;
        EffectCommand command = null;
        if (filter.lookupID == -1) {
            command = EffectCommand.newBuilder().setCommandType(EffectCommandType.kClearLookupEffect).build();
        } else {
            command = EffectCommand.newBuilder().setCommandType(EffectCommandType.kSwitchLookupEffect).setLookupType(type).setLookupPath(lookupPath).setLookupDimension(dimension).setLookupIntensity(intensity).build();
        }
        facelessPlugin.getFaceMagicController().sendEffectCommand(command);
    }
}
