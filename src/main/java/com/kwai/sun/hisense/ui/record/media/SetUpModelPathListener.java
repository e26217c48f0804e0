/*
 * Callback receiving a non-null map from model info entries to a Boolean flag per model.
 */
package com.kwai.sun.hisense.ui.record.media;

import com.caltetix.android.model.net.ModelInfos;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SetUpModelPathListener {
    void onSetUpModelPath(@NotNull Map<ModelInfos.ModelInfo, Boolean> map);
}
