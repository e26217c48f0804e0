/*
 * Runs a pick-an-image flow for subclasses. An action sheet offers camera or gallery, each branch
 * first asks for a runtime permission and then opens the camera or gallery screen, and
 * onActivityResult sends the outcome to onImagePicked or onPickCancelled. useCrop is set by
 * showPickDialog and read later, both to decide whether a camera shot goes through cropHelper and
 * to build the crop flag passed to the gallery. takePhoto must set photoFile before the camera
 * result with request code 1 arrives. Both outcome hooks are empty here, so subclasses override
 * them to receive results.
 */
package com.kwai.hisense.album.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.hisense.album.GallerySelectorListener;
import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.kwai.hisense.album.model.SelectGalleryParams;

import com.kwai.sun.hisense.ui.photo.CameraLauncher;
import photo.ImageCropHelper;
import photo.PathUtil;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;

import com.kwai.sun.hisense.util.KeyboardUtil;

import permission.PermissionRequester;

import actionsheet.ActionSheetBuilder;
import gallery.GalleryHelper;

/**
 * 统一的图片裁剪、选择从相册、拍照处理流程
 */
public class BaseImageActivity extends BaseActivity {

    /**
     * Written only by showPickDialog and read after the permission and activity-result round
     * trips, so it must be set before either flow starts.
     */
    public boolean useCrop;

    /**
     * Target file for the camera shot, created anew by each takePhoto call and deleted again if
     * the camera returns without RESULT_OK.
     */
    public File photoFile;

    /**
     * Written by onCroppedFile; the request code 2 branch of onActivityResult reports this stored
     * value as the picked image.
     */
    public String filePath;

    /**
     * Bound to this activity; it starts cropping for camera shots and decodes crop results in the
     * last branch of onActivityResult.
     */
    public final ImageCropHelper cropHelper = new ImageCropHelper(this);

    /**
     * Gallery entry point that skips the action sheet: once storage permission is granted it opens
     * the gallery with fixed params that do not depend on useCrop.
     */
    public void pickFromGallery() {
        PermissionRequester.INSTANCE.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this, this::onGalleryPermissionResult);
    }

    public void onPickCancelled() {
    }

    public void onImagePicked(String path) {
    }

    public void showDefaultPickDialog() {
        showPickDialog(true);
    }

    public void showPickDialog(boolean isNeedCropFile) {
        // Stored before the sheet is built because the permission callbacks and onActivityResult
        // read it only later.
        this.useCrop = isNeedCropFile;
        KeyboardUtil.hideSoftInput(getCurrentFocus());
        ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder(this);
        actionSheetBuilder.addItem(new ActionSheetBuilder.ActionItem("拍摄").setListener(s -> requestCameraPermission(s)).build());
        actionSheetBuilder.addItem(new ActionSheetBuilder.ActionItem("相册").setListener(s -> requestStoragePermissionForCrop(s)).build());
        // The sheet's cancel item and a dialog cancel (back press or outside tap) both end in
        // onPickCancelled.
        actionSheetBuilder.setCancelListener(this::onPickDialogCancelClick);
        Dialog dialog = actionSheetBuilder.create(this);
        dialog.setOnCancelListener(this::onPickDialogDismissed);
        dialog.show();
    }

    private void requestCameraPermission(String permission) {
        PermissionRequester.INSTANCE.request(new String[]{Manifest.permission.CAMERA}, this, this::onCameraPermissionResult);
    }

    /**
     * A denied permission does nothing, so onPickCancelled is not called in that case.
     */
    private Unit onCameraPermissionResult(Boolean granted) {
        if (granted) {
            takePhoto();
        }
        return Unit.INSTANCE;
    }

    private void requestStoragePermissionForCrop(String permission) {
        PermissionRequester.INSTANCE.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this, this::onCropGalleryPermissionResult);
    }

    private Unit onCropGalleryPermissionResult(Boolean granted) {
        if (granted) {
            // The crop flag argument is 1 when useCrop is set and 0 otherwise; the other arguments
            // are fixed.
            GalleryHelper.INSTANCE.open(this, new SelectGalleryParams(Integer.MAX_VALUE, null, 1, 0, "", "", useCrop ? 1 : 0, ""));
        }
        return Unit.INSTANCE;
    }

    private void onPickDialogCancelClick(View view2) {
        onPickCancelled();
    }

    private void onPickDialogDismissed(DialogInterface dialogInterface) {
        onPickCancelled();
    }

    private Unit onGalleryPermissionResult(Boolean granted) {
        if (granted) {
            GalleryHelper.INSTANCE.open(this, new SelectGalleryParams(Integer.MAX_VALUE, null, 0, 1, "", "", 0, ""));
        }
        return Unit.INSTANCE;
    }

    /**
     * Launches the camera with request code 1, which onActivityResult matches to the camera
     * branch.
     */
    public final void takePhoto() {
        this.photoFile = new File(PathUtil.getPhotoPath());
        CameraLauncher.launch(this, photoFile, 1);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (useCrop) {
                    if (photoFile != null) {
                        try {
                            // Crops to a rectangle because circle is off. If no activity can
                            // handle the crop request, the uncropped photo path is reported
                            // instead, so the pick still completes.
                            ImageCropHelper.Options options = new ImageCropHelper.Options();
                            options.circle = false;
                            cropHelper.withOptions(options)
                                    .crop(photoFile.getAbsolutePath());
                        } catch (ActivityNotFoundException e) {
                            onImagePicked(photoFile.getAbsolutePath());
                        }
                    }
                } else {
                    if (photoFile != null) {
                        onImagePicked(photoFile.getAbsolutePath());
                    } else {
                        ToastUtil.showToast("图片不存在");
                    }
                }
            } else {
                // On a cancelled or failed shot the listener is told, and the target file is
                // removed if it exists.
                onPickCancelled();
                if (photoFile != null && photoFile.exists()) {
                    photoFile.delete();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                onImagePicked(filePath);
            } else {
                onPickCancelled();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Every remaining result passes through both helpers. A false return from
            // GalleryHelper.handleResult is reported as a cancellation unless a cropped file was
            // already reported.
            final boolean[] cropped = {false};
            // The one-element array lets the lambda mark that a cropped file was reported, because
            // a local boolean cannot be assigned inside a lambda.
            cropHelper.handleActivityResult(requestCode, resultCode, data, file -> {
                cropped[0] = true;
                return onCroppedFile(file);
            });
            if (!GalleryHelper.INSTANCE.handleResult(requestCode, resultCode, data, new GallerySelectorListener() {
                @Override
                public void onGallerySelect(@NonNull ArrayList<BaseGalleryMedia> selectList, @Nullable String cropPath) {
                    // Only the first selected item is reported, and an empty selection counts as a
                    // cancel.
                    if (!selectList.isEmpty()) {
                        onImagePicked(selectList.get(0).getPath());
                    } else {
                        onPickCancelled();
                    }
                }
            }) && !cropped[0]) {
                onPickCancelled();
            }
        }
    }

    private Unit onCroppedFile(File croppedFile) {
        // The cropped path is stored in filePath before it is reported, so later reads of filePath
        // return the same path.
        this.onImagePicked(filePath = croppedFile.getAbsolutePath());
        return Unit.INSTANCE;
    }
}
