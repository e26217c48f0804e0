/*
 * Gson-mapped holder for three lists of model configs, read from the JSON keys modelLoads,
 * modelPreLoads and modelInners. Each ModelConfig names a model and carries a priority, a version
 * and a copy flag. Configs compare equal by name alone and sort by ascending priority.
 */
package com.caltetix.android.model.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelConfigs implements Serializable {

    @SerializedName(value = "modelLoads")
    public List<ModelConfig> mModelLoadsConfigs;
    @SerializedName(value = "modelPreLoads")
    public List<ModelConfig> mModelPreLoadsConfigs;
    @SerializedName(value = "modelInners")
    public List<ModelConfig> mModelInnersConfigs;


    @NonNull
    public List<ModelConfig> getModelInnersConfigs() {
        // Creates and stores an empty list on first access, so this getter and
        // getModelLoadsConfigs never return null, and items added to the returned list stay in
        // this object. getModelPreLoadsConfigs has no such guard and can return null.
        if (mModelInnersConfigs == null) {
            mModelInnersConfigs = new ArrayList<>();
        }
        return mModelInnersConfigs;
    }

    @NonNull
    public List<ModelConfig> getModelLoadsConfigs() {
        if (mModelLoadsConfigs == null) {
            mModelLoadsConfigs = new ArrayList<>();
        }
        return mModelLoadsConfigs;
    }

    public List<ModelConfig> getModelPreLoadsConfigs() {
        return mModelPreLoadsConfigs;
    }

    public void setModelLoadsConfigs(List<ModelConfig> modelLoadsConfigs) {
        this.mModelLoadsConfigs = modelLoadsConfigs;
    }

    public void setModelPreLoadsConfigs(List<ModelConfig> modelPreLoadsConfigs) {
        this.mModelPreLoadsConfigs = modelPreLoadsConfigs;
    }

    /**
     * A config's identity is its name: list contains and remove calls match configs with the same
     * name even when their priority or version differ.
     */
    public static class ModelConfig implements Serializable, Comparable<ModelConfig> {


        public String name;
        public int priority;
        public String version;
        public boolean needCopy;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof ModelConfig)) {
                return false;
            }
            // TextUtils.equals is null-safe, so two configs that both have a null name count as
            // equal.
            return TextUtils.equals(name, ((ModelConfig) obj).name);
        }

        public String getName() {
            return name;
        }

        public int getPriority() {
            return priority;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public int hashCode() {
            // The hash follows name, to match equals.
            return name != null ? name.hashCode() : 0;
        }

        public boolean isNeedCopy() {
            return needCopy;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedCopy(boolean needCopy) {
            this.needCopy = needCopy;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public int compareTo(ModelConfig loadInfo) {
            if (loadInfo == null) {
                return 1;
            }
            // Sorts by ascending priority. For example, priority 3 against 5 gives -2, so the
            // priority-3 config comes first. A null argument makes this config compare as larger.
            return priority - loadInfo.priority;
        }
    }


}
