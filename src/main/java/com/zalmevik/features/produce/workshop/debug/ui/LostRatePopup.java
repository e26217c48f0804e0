/*
 * Full-screen debug popup for editing which ASR upload packets are marked as dropped by the
 * server. showForFile loads an ImvAsrResult from a JSON file and fills the input with its dropped
 * indices as comma-separated text. Each edit recomputes the expected loss rate in the info text.
 * The save button parses the input, stores the indices on the result and writes it back to the
 * same path. asrResult and filePath are set in showForFile and read by both listeners.
 */
package com.zalmevik.features.produce.workshop.debug.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult;
import com.kwai.sun.hisense.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util6.JsonUtils;

import files.FileUtils2;

import app.util8.AppContextHolder;

public class LostRatePopup extends PopupWindow {

    public TextView infoText;
    public EditText lostInput;
    public Button saveButton;

    public ImvAsrResult asrResult;
    public String filePath;

    public LostRatePopup() {
        setClippingEnabled(false);
        setContentView(((LayoutInflater) AppContextHolder.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_debug_asr_lostrate, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置弹窗的宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置弹窗的高度
        setFocusable(true); // 设置弹窗内可点击
        setOutsideTouchable(true); // 设置弹窗外可点击
        update();
        //注意背景色问题
        setBackgroundDrawable(new ColorDrawable(0));

        // Views are bound after the content view is set, because bindViews looks them up through
        // getContentView.
        bindViews();
    }

    public final void bindViews() {
        infoText = getContentView().findViewById(R.id.tv_info);
        lostInput = getContentView().findViewById(R.id.et_lost);
        lostInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLostRate(LostRatePopup.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        saveButton = getContentView().findViewById(R.id.btn_save);
        saveButton.setOnClickListener(v -> {
            // Saving does nothing until showForFile has loaded a result.
            if (asrResult == null) {
                return;
            }
            String dropped = lostInput.getText().toString().trim();
            if (TextUtils.isEmpty(dropped)) {
                // Empty input stores an empty list rather than null.
                asrResult.setServerDroppedPackage(new CopyOnWriteArrayList<>());
            } else {
                try {
                    // Each entry must parse as a long, and Long.parseLong does not trim, so "1, 2"
                    // fails. Indices at or above the total package count are skipped silently:
                    // with 10 packages, "3,12" stores only 3.
                    String[] split = dropped.split(",");
                    CopyOnWriteArrayList<Long> droppedPackages = new CopyOnWriteArrayList<>();
                    for (String s : split) {
                        Long part = Long.parseLong(s);
                        if (part < asrResult.getTotalPackage()) {
                            droppedPackages.add(part);
                        }
                    }
                    asrResult.setServerDroppedPackage(droppedPackages);
                } catch (Exception e) {
                    // On any parse failure the result keeps its previous list and nothing is
                    // written.
                    ToastUtil.showToast("格式错误");
                    return;
                }
            }
            String json = JsonUtils.getGson().toJson(asrResult);
            File file = new File(filePath);
            // The JSON is written to a .tmp sibling first, so a failed write leaves the existing
            // file untouched. Only after that write is the old file deleted and the temp file
            // renamed over it.
            File tempFile = new File(filePath + ".tmp");
            try {
                FileUtils2.writeString(tempFile, json);
                if (file.exists()) {
                    file.delete();
                }
                if (!tempFile.renameTo(file)) {
                    throw new IOException("rename failed");
                }
                // The popup closes only after the rename succeeds. On failure it stays open and
                // shows an error toast.
                dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("保存文件失败");
            }
        });
    }

    public void showForFile(String path, View root) {
        // filePath is updated even when the popup is already showing, so a later save goes to the
        // newest path although the view is not reloaded.
        filePath = path;
        if (isShowing()) {
            return;
        }
        // For a missing or empty path, loading is skipped and asrResult and the input keep
        // whatever an earlier call set. The popup is still shown.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            try {
                File lostFile = new File(path);
                String asrInfoJson = FileUtils2.readString(lostFile);
                ImvAsrResult result = JsonUtils.getGson().fromJson(asrInfoJson, ImvAsrResult.class);
                if (result == null) {
                    // Gson returns null for empty JSON, and that case is handled as a read
                    // failure.
                    throw new IOException("empty asr info");
                }
                asrResult = result;
                if (asrResult.getServerDroppedPackage() != null && !asrResult.getServerDroppedPackage().isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Long str : asrResult.getServerDroppedPackage()) {
                        stringBuilder.append(str).append(",");
                    }
                    // Removes the trailing comma, so indices 2 and 5 become "2,5".
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    lostInput.setText(stringBuilder.toString());
                } else {
                    lostInput.setText("");
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public static void refreshLostRate(LostRatePopup popup, String input) {
        popup.showLostRate(input);
    }

    public final void showLostRate(String input) {
        if (asrResult != null) {
            StringBuilder info = new StringBuilder();
            // The highest valid index is totalPackage - 1, for example 9 when there are 10
            // packages.
            info.append("最大包index：").append(asrResult.getTotalPackage() - 1L).append("\n");
            info.append("预计丢包率：");
            if (TextUtils.isEmpty(input)) {
                info.append("0%");
            } else {
                try {
                    String[] s = input.split(",");
                    List<Long> droppedPackages = new ArrayList<>();
                    for (String str : s) {
                        Long part = Long.parseLong(str);
                        if (part < asrResult.getTotalPackage()) {
                            droppedPackages.add(part);
                        }
                    }
                    // The rate is the count of in-range indices divided by the total, times 100.
                    // With 10 packages, "1,3,20" gives 2 * 100 / 10 = 20.0%. Duplicate indices are
                    // not removed, so each copy is counted.
                    float lostRate = droppedPackages.size() * 100.0f / asrResult.getTotalPackage();
                    info.append(lostRate).append("%");
                } catch (Exception ignore) {
                }
            }
            infoText.setText(info.toString());
        }
    }
}
