/*
 * Turns an intensity for a numbered beauty subcategory into one effect command and sends it
 * through the Westeros face-magic controller. This is how beauty presets reach the renderer.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectCommandType;

public class KSBeautifyFilter implements KSIntensityAdjustable {
    private Westeros westeros;

    public KSBeautifyFilter(Westeros westeros) {
        this.westeros = westeros;
    }

    @Override
    public void setIntensityForCategory(float intensity, Integer category) {
        EffectCommand cmd = EffectCommand.getDefaultInstance();

        // Subcategory 0 sets brightness and 1 sets softening; any other value keeps the default
        // command instance, which is still sent below.
        switch (category) {
            case 0:
                cmd = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetBright)
                        .setBright(intensity)
                        .build();
                break;
            case 1:
                cmd = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetSoften)
                        .setSoften(intensity)
                        .build();
                break;
        }
        this.westeros.getFaceMagicController().sendEffectCommand(cmd);
    }
}
