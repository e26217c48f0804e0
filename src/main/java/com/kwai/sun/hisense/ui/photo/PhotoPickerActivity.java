package com.kwai.sun.hisense.ui.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.permission.PermissionTipUtils;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.loader.LocalMediaLoader;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.WindowUtils;
import decoration.GridSpacingItemDecoration;
import uiutil.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseFragmentActivity implements PhotoConfirmAdapter.OnDeleteListener, PhotoPickerAdapter.OnSelectedListener {

    @BindView(R.id.title_tv) TextView titleTv;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.rl_confirm) RelativeLayout confirmRl;
    @BindView(R.id.preview_rv) RecyclerView previewRv;
    @BindView(R.id.tv_time) TextView timeTv;
    @BindView(R.id.tv_tip) TextView tipTv;

    private boolean needCrop;
    private boolean multiSelect;
    private int maxCount;
    private ArrayList<String> selectedPaths;

    private LocalMediaLoader mediaLoader;
    private PhotoPickerAdapter photoAdapter;
    private PhotoConfirmAdapter confirmAdapter;


    private String cropPath;

    public static void start(Activity activity, boolean needCrop, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("multiSelect", false);
        intent.putExtra("needCrop", needCrop);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        ButterKnife.bind(this);
        WindowUtils.setStatusBar(this, -1, true);
        setupTopHead();
        readIntentExtras();
        setupRecyclerViews();
        initMediaLoader();
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        multiSelect = intent.getBooleanExtra("multiSelect", false);
        needCrop = intent.getBooleanExtra("needCrop", false);
        maxCount = intent.getIntExtra("maxCount", 1);
        if (multiSelect) {
            String durationText = intent.getStringExtra("durationText");
            timeTv.setText(durationText);
            tipTv.setText(getString(R.string.max_tip, maxCount));
            selectedPaths = intent.getStringArrayListExtra("selectPhoto");
        }
    }

    private void setupTopHead() {
        View headView = findViewById(R.id.top_head);
        if (WindowUtils.isImmersive(this)) {
            headView.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils.getShortSide(), GlobalData.getStatusBarHeight(this)));
            headView.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.GONE);
        }
    }
    private void setupRecyclerViews() {
        titleTv.getPaint().setFakeBoldText(true);

        photoRv.setHasFixedSize(true);
        photoRv.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.import_video_grid_space), false));
        photoRv.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new PhotoPickerAdapter(this);
        photoAdapter.setSelectMode(multiSelect, maxCount);
        photoAdapter.setOnSelectedListener(this);
        photoRv.setAdapter(photoAdapter);

        previewRv.setHasFixedSize(true);
        previewRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        confirmAdapter = new PhotoConfirmAdapter(this);
        confirmAdapter.setOnDeleteListener(this);
        previewRv.setAdapter(confirmAdapter);
    }

    private void initMediaLoader() {
        mediaLoader = new LocalMediaLoader(this, 2, 0L, 0L);
        PhotoPermissions.requestPhotoPermissions(this);
    }

    @OnClick(com.kwai.hisense.R.id.close_iv)
    protected void clickClose() {
        finish();
    }

    private void loadMedia() {
        mediaLoader.loadMedia(this::onMediaLoaded);
    }

    private void onMediaLoaded(List media, List folders) {
        if (photoAdapter != null) {
            if (media == null || media.isEmpty()) {
                return;
            }

            if (ToastUtils.isEmpty(selectedPaths)){
                photoAdapter.setMediaList(media);
            }else {
                photoAdapter.refreshWithSelected(media, selectedPaths);
            }
        }
    }

    void onPermissionGranted() {
        loadMedia();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    void openCamera() {
        PermissionTipUtils.showTip(this, "");
    }

    void openAlbum() {
        PermissionTipUtils.showTip(this, "");
    }

    @Override
    public void onSingleSelect(String path) {
        if (needCrop) {
            cropAndReturn(path);
        } else {
            returnResult(path);
        }
    }

    @Override
    public void onMultiSelect(List<LocalMedia> selectedImages) {
        if (CollectionUtils.isEmpty(selectedImages)) {
            if (confirmRl.getVisibility() == View.VISIBLE) {
                confirmRl.setVisibility(View.GONE);
                photoRv.setPadding(0, 0, 0, DensityUtils.dpToPx(this, 15f));
            }
        } else {
            if (confirmRl.getVisibility() == View.GONE) {
                confirmRl.setVisibility(View.VISIBLE);
                photoRv.setPadding(0, 0, 0, DensityUtils.dpToPx(this, 165f));
            }
        }
        if (confirmAdapter != null) {
            confirmAdapter.setMedias(selectedImages);
        }
    }

    @OnClick(R.id.tv_next)
    public void next() {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<>();
        list.addAll(photoAdapter.getSelectedPaths());
        intent.putStringArrayListExtra("result", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("CheckResult")
    private void cropAndReturn(String path) {
        try {
            ImageCropper.CropOptions cropOptions = new ImageCropper.CropOptions();
            cropOptions.circleCrop = false;
            ImageCropper imageCropper = new ImageCropper(this);
            imageCropper.setOptions(cropOptions).crop(path).subscribe(this::onCropped, PhotoPickerActivity::handleError);
        } catch (ActivityNotFoundException anfe) {
            returnResult(path);
        }
    }

    private void onCropped(File file) throws Exception {
        cropPath = file.getAbsolutePath();
        returnResult(cropPath);
    }

    private void returnResult(String path) {
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        intent.putStringArrayListExtra("result", list);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onDelete(LocalMedia media) {
        if (photoAdapter != null) {
            photoAdapter.toggleSelect(media);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    // Crop errors are ignored.
    private static void handleError(Throwable throwable) throws Exception {}
}
