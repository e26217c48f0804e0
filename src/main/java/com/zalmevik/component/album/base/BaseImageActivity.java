/*
 * Lets a subclass get one image path from the camera or the gallery. It does this through the
 * empty hooks onSelectImage and onCancelSelect. showImageDialog records in isNeedCrop whether
 * cropping is wanted, then shows a bottom sheet whose camera and album entries each ask for a
 * permission first. openCamera reserves tempFile and launches capture under REQUEST_CAMERA_CODE,
 * and onActivityResult then crops that file or reports its path directly. Results under any other
 * request code go to the superclass, then imageSupplier, then GalleryHelper.
 */
package com.zalmevik.component.album.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.fragments.PermissionRequester;
import app.gallery.GalleryHelper;
import camera2.CameraIntentLauncher;
import camera2.ImageCropper;
import camera2.MediaPathUtils;

import com.zalmevik.component.album.GallerySelectorListener;
import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.zalmevik.component.album.model.SelectGalleryParams;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;

public class BaseImageActivity extends BaseActivity {
    /**
     * The switch in onActivityResult handles only this code and IMAGE_CROP_CODE itself; any other
     * code goes to the default branch.
     */
    public static final int REQUEST_CAMERA_CODE = 1;
    public static final int IMAGE_CROP_CODE = 2;
    /**
     * The IMAGE_CROP_CODE branch reports this path, and the default branch sets it when
     * imageSupplier delivers a file.
     */
    public String cropImagePath;
    /**
     * Destination for the camera photo, assigned by openCamera before the camera starts and read
     * back when the camera result arrives.
     */
    public File tempFile;
    public final ImageCropper imageSupplier = new ImageCropper(this);
    /**
     * Set by showImageDialog; it chooses between cropping and direct reporting after capture, and
     * becomes the crop flag in the album's gallery parameters.
     */
    public boolean isNeedCrop;

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If PatchProxy reports the call as handled, the method's own body is skipped; the other
        // methods start with the same guard.
        if (PatchProxy.isSupport(BaseImageActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, BaseImageActivity.class, "5")) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                if (resultCode == RESULT_OK) {
                    if (isNeedCrop) {
                        if (tempFile != null) {
                            try {
                                // Requests a non-circular crop of the captured file; if starting
                                // the crop throws ActivityNotFoundException, the uncropped photo
                                // path is reported instead.
                                ImageCropper.CropInfo cropInfo = new ImageCropper.CropInfo();
                                cropInfo.circleCrop = false;
                                imageSupplier.setCropInfo(cropInfo).startCropFromPath(tempFile.getAbsolutePath());
                            } catch (ActivityNotFoundException e) {
                                onSelectImage(tempFile.getAbsolutePath());
                            }
                        }
                    } else {
                        if (tempFile != null) {
                            onSelectImage(tempFile.getAbsolutePath());
                        } else {
                            ToastUtil.showToast("图片不存在");
                        }
                    }
                } else {
                    // A cancelled or failed capture is reported as a cancel, and the file reserved
                    // by openCamera is removed if it was created.
                    onCancelSelect();
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                }
                break;
            case IMAGE_CROP_CODE:
                if (resultCode == RESULT_OK) {
                    onSelectImage(cropImagePath);
                } else {
                    onCancelSelect();
                }
                break;
            default:
                // The superclass sees the result first, then imageSupplier and GalleryHelper are
                // each offered the same result.
                super.onActivityResult(requestCode, resultCode, data);
                // A one-element array lets the lambda record a delivery, since captured locals
                // must be effectively final; the flag stops a later cancel report once an image
                // was supplied.
                final boolean[] supplied = {false};
                imageSupplier.handleResult(requestCode, resultCode, data, file -> {
                    supplied[0] = true;
                    // The delivered path is stored in cropImagePath and passed to onSelectImage in
                    // one step.
                    this.onSelectImage(this.cropImagePath = file.getAbsolutePath());
                    return Unit.INSTANCE;
                });
                boolean handled = GalleryHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data, new GallerySelectorListener() {
                    @Override
                    public void onGallerySelect(@NonNull ArrayList<BaseGalleryMedia> medias, @Nullable String extra) {
                        // Same patch guard as the outer methods, keyed on the anonymous listener's
                        // own class.
                        if (PatchProxy.applyVoidTwoRefs(medias, extra, this, getClass(), "1")) {
                            return;
                        }
                        // Only the first media item is used, so for a list of three, index 0's
                        // path is reported; an empty list counts as a cancel.
                        if (!medias.isEmpty()) {
                            onSelectImage(medias.get(0).getPath());
                        } else {
                            onCancelSelect();
                        }
                    }
                });
                // A false result means GalleryHelper did not claim this request code, which is
                // reported as a cancel unless imageSupplier already delivered an image.
                if (!handled && !supplied[0]) {
                    onCancelSelect();
                }
                break;
        }
    }

    public final void openCamera() {
        if (PatchProxy.applyVoid(null, this, BaseImageActivity.class, "4")) {
            return;
        }
        // tempFile must be set before launch so the REQUEST_CAMERA_CODE branch can find the photo;
        // a second call replaces the reference.
        tempFile = new File(MediaPathUtils.createImageFilePath());
        CameraIntentLauncher.launchCamera(this, tempFile, REQUEST_CAMERA_CODE);
    }

    public void showGallery() {
        if (PatchProxy.applyVoid(null, this, BaseImageActivity.class, "3")) {
            return;
        }
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks for WRITE_EXTERNAL_STORAGE and launches the gallery only if it is granted; a denial
        // calls neither hook.
        PermissionRequester.INSTANCE.showPermissionDialog(permission, this, aBoolean -> {
            if (aBoolean) {
                // Unlike the album entry's parameters, the third and fourth arguments here are 0
                // and 1 instead of 1 and 0, and the crop argument is fixed at 0.
                GalleryHelper.INSTANCE.launchGallery(this, new SelectGalleryParams(
                        Integer.MAX_VALUE,
                        null,
                        0,
                        1,
                        "",
                        "",
                        0,
                        ""
                ));
            }
            return Unit.INSTANCE;
        });
    }

    public void showImageDialog() {
        if (PatchProxy.applyVoid(null, this, BaseImageActivity.class, "1")) {
            return;
        }
        // Without an argument, cropping is requested.
        this.showImageDialog(true);
    }
    public void showImageDialog(boolean isNeedCrop) {
        if (PatchProxy.isSupport(BaseImageActivity.class) && PatchProxy.applyVoidOneRefs(isNeedCrop, this, BaseImageActivity.class, "2")) {
            return;
        }
        // Stored before the sheet appears, because both the camera result branch and the album
        // parameters read it later.
        this.isNeedCrop = isNeedCrop;
        UiStringUtils.hideKeyboard(getCurrentFocus());
        BottomSheetBuilder builder = new BottomSheetBuilder(this);
        // The camera entry asks for CAMERA permission; both the dismiss callback and a denial
        // report a cancel, and a grant opens the camera.
        BottomSheetBuilder.ItemBuilder camera = new BottomSheetBuilder.ItemBuilder("拍摄").setListener(s -> {
            PermissionRequester.INSTANCE.showPermissionDialog(new String[]{Manifest.permission.CAMERA}, this, "权限申请", "", () -> {
                onCancelSelect();
                return Unit.INSTANCE;
            }, aBoolean -> {
                if (aBoolean) {
                    openCamera();
                } else {
                    onCancelSelect();
                }
                return Unit.INSTANCE;
            });
        });
        builder.addItem(camera.build());
        // The album entry asks for READ_EXTERNAL_STORAGE and passes isNeedCrop as 1 or 0 to the
        // gallery.
        BottomSheetBuilder.ItemBuilder album = new BottomSheetBuilder.ItemBuilder("相册").setListener(s -> {
            String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            PermissionRequester.INSTANCE.showPermissionDialog(permission, this, "权限申请", "", () -> {
                onCancelSelect();
                return Unit.INSTANCE;
            }, b -> {
                if (b) {
                    GalleryHelper.INSTANCE.launchGallery(this, new SelectGalleryParams(
                            Integer.MAX_VALUE,
                            null,
                            1,
                            0,
                            "",
                            "",
                            this.isNeedCrop ? 1 : 0,
                            ""
                    ));
                } else {
                    onCancelSelect();
                }
                return Unit.INSTANCE;
            });
        });
        builder.addItem(album.build());
        // Pressing the close button and cancelling the dialog both report a cancel, so dismissing
        // the sheet without choosing still reaches the hook.
        builder.setCloseListener(view -> {
            onCancelSelect();
        });
        Dialog dialog = builder.create(this);
        dialog.setOnCancelListener(dialogInterface -> {
            onCancelSelect();
        });
        dialog.show();
    }

    /**
     * No-op hook that subclasses override to react when no image was chosen.
     */
    public void onCancelSelect() {

    }

    /**
     * No-op hook that subclasses override to receive the chosen, cropped or captured image path.
     */
    public void onSelectImage(String path) {

    }
}
