/*
 * Reads the deformParams.json asset, a bare JSON array, into a list of deform parameters with
 * Gson; KSDeformFilter uses it to map categories to modes.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.camerasdk.utils.IOUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class KSDeformConfig implements Serializable, Cloneable {
    public List<KSDeformParam> deformParams;

    private KSDeformConfig() {
    }

    public static KSDeformConfig defaultConfig(Context context) {
        KSDeformConfig config = new KSDeformConfig();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<KSDeformParam>>() {
            }.getType();
            List<KSDeformParam> deformParams = gson.fromJson(IOUtils.getAssetsFile("deformParams.json", context), type);
            config.deformParams = deformParams;
        } catch (Exception e) {
            // On failure the config is still returned, but its deformParams stays null.
            e.printStackTrace();
        }

        return config;
    }

}
