/*
 * Sends deform intensities to Westeros after translating each config category into a deform mode.
 * The constructor copies deformParams.json from the assets into the app's root folder, and gives
 * that path to the Westeros resource manager. It builds the category-to-mode map from the same
 * file. setIntensityForCategory then looks up the mode and sends one deform command.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import android.content.Context;
import android.util.Log;

import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectCommandType;

import java.util.HashMap;

public class KSDeformFilter implements KSIntensityAdjustable {
    private Westeros westeros;
    private HashMap<Integer, Integer> modeByCategory;

    /**
     * Returns the destination path even when the copy fails; the copy result is only logged.
     */
    private String copyDeformConfig(Context context) {
        String destinationPath = FileUtil.rootPath(context) + "/deformParams.json";
        boolean success = FileUtil.copyAssetsFile(context.getAssets(), "deformParams.json", destinationPath);
        Log.d("KSDeformFilter", "deformParams status: " + success);

        return destinationPath;
    }

    public KSDeformFilter(Westeros westeros, Context context) {
        KSDeformConfig config = KSDeformConfig.defaultConfig(context);
        this.westeros = westeros;
        this.modeByCategory = new HashMap<Integer, Integer>();
        this.westeros.getResourceManager().setDeformJsonPath(this.copyDeformConfig(context));
        // params without an explicit mode get consecutive modes starting at 6
        Integer lastIndex = 6;
        // For example, params {category 1, mode 2}, {category 4} and {category 5} map 1 to 2, 4 to
        // 6 and 5 to 7; if a category repeats, its last mode wins.
        for (KSDeformParam deformEntity : config.deformParams) {
            // Entries without a category are skipped and do not use up a generated mode.
            if (deformEntity.category == null) {
                continue;
            }
            Integer value = null;
            if (deformEntity.mode != null) {
                value = deformEntity.mode;
            } else {
                value = lastIndex;
                lastIndex = lastIndex + 1;
            }
            this.modeByCategory.put(deformEntity.category, value);
        }
    }

    @Override
    public void setIntensityForCategory(float intensity, Integer category) {
        Integer mode = this.modeForCategory(category);
        EffectCommand cmd = EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kSetDeformIntensity)
                .setDeformIndensity(intensity)
                .setDeformMode(mode)
                .build();
        this.westeros.getFaceMagicController().sendEffectCommand(cmd);
    }

    private Integer modeForCategory(Integer category) {
        return this.modeByCategory.get(category);
    }
}
