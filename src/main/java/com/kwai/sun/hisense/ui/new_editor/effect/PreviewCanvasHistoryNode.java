/*
 * Records one preview-canvas history entry as an IModel: an int change type, an undo flag and two
 * nullable EditorSdk2.AssetTransform values. The fields are public and mirrored by final getters
 * and setters that assign or return them directly, without checks or copies.
 */
package com.kwai.sun.hisense.ui.new_editor.effect;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import org.jetbrains.annotations.Nullable;

public class PreviewCanvasHistoryNode extends IModel {
   public int currentType;
   public boolean isUndo;
   /**
    * Either transform may be null; the setters store the given reference, so later changes to that
    * object show up in this node.
    */
   @Nullable
   public EditorSdk2.AssetTransform assetTransform;
   @Nullable
   public EditorSdk2.AssetTransform lastAssetTransform;

    public final int getCurrentType() {
        return this.currentType;
    }

    public final void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public final boolean isUndo() {
        return this.isUndo;
    }

    public final void setUndo(boolean isUndo) {
        this.isUndo = isUndo;
    }

    @Nullable
    public final EditorSdk2.AssetTransform getAssetTransform() {
        return this.assetTransform;
    }

    public final void setAssetTransform(@Nullable EditorSdk2.AssetTransform assetTransform) {
        this.assetTransform = assetTransform;
    }

    @Nullable
    public final EditorSdk2.AssetTransform getLastAssetTransform() {
        return this.lastAssetTransform;
    }

    public final void setLastAssetTransform(@Nullable EditorSdk2.AssetTransform lastAssetTransform) {
        this.lastAssetTransform = lastAssetTransform;
    }
}
