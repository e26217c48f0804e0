/*
 * Shows a single-page, non-cancelable guide dialog whose image and title depend on the type passed
 * to setTypeAndShow. loadGuide reads a GuideResp JSON string cached in default preferences under
 * KEY, or fetches one from the API on the io scheduler and handles it on the main thread. The
 * matching show method gives the adapter a one-entry list, refreshes it and calls show(); missing
 * data, a null response or a load error dismisses instead. Both the close button and the adapter's
 * button dismiss the dialog.
 */
package com.kwai.sun.hisense.ui.editor.guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.model.GuideResp;
import com.kwai.sun.hisense.util.okhttp.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EditGuideDialog extends Dialog {

    public static int TYPE_LYRIC = 0;
    public static int TYPE_PIC = 1;
    public static int TYPE_SING = 2;//演唱片段编辑引导
    public static int TYPE_EXCHANGE = 3;//保留声音 给所选片段替换照片
    public static final String KEY = "edit_new_guide";
    public static final String KEY_SP_SING = "key_edit_sing_guide";//演唱片段编辑引导
    public static final String KEY_SP_REPLACE = "key_edit_replace_guide";//保留声音给所选片段替换照片
    /**
     * Defaults to 0, the lyric type, until setTypeAndShow assigns it; loadGuide and applyGuide
     * both read it.
     */
    private int type;

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.magic_indicator)
    MagicIndicator indicator;

    private EditGuideAdapter adapter;

    public EditGuideDialog(Context context) {
        this(context, R.style.BottomThemeDialog);
    }

    public EditGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_lyric_guide);
        ButterKnife.bind(this);
        // Back press and outside taps do not close the dialog, so dismissal comes only from the
        // close button, the adapter button or the load paths.
        setCancelable(false);
        configureWindow();

        adapter = new EditGuideAdapter(context);
        adapter.setOnClickListener(this::dismiss);
        vpGuide.setAdapter(adapter);

        // Only one page is ever supplied, so the indicator stays hidden.
        indicator.setVisibility(View.GONE);
        indicator.setBackgroundColor(Color.TRANSPARENT);
    }

    private void configureWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the MATCH_PARENT width span the full window instead of
        // being inset.
        decorView.setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void loadGuide() {
        String sp = PreferenceUtils.getDefaultString(getContext(),KEY, "");
        // A non-empty cached string is parsed and used without a network request; in either path a
        // type outside the four constants neither shows nor dismisses.
        if (!TextUtils.isEmpty(sp)) {
            Gson gson = new Gson();
            GuideResp guideResp = gson.fromJson(sp, GuideResp.class);
            if (type == TYPE_LYRIC) {
                showLyricGuide(guideResp.lycEditGuideSources);
            } else if (type == TYPE_PIC) {
                showPicGuide(guideResp.picEditGuideSources);
            } else if (type == TYPE_SING) {
                showSingGuide(guideResp.singGuideSources, "演唱片段可以替换图片");
            } else if (type == TYPE_EXCHANGE) {
                showSingGuide(guideResp.replaceGuideSources, "保留声音 给所选片段替换照片");
            }
        } else {
            ApiClient.getInstance().apiService.getGuideResp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::applyGuide, this::onLoadError);
        }
    }

    private void applyGuide(GuideResp resp) throws Exception {
        if (resp == null) {
            dismiss();
            return;
        }

        if (type == TYPE_LYRIC) {
            showLyricGuide(resp.lycEditGuideSources);
        } else if (type == TYPE_PIC) {
            showPicGuide(resp.picEditGuideSources);
        } else if (type == TYPE_SING) {
            showSingGuide(resp.singGuideSources, "演唱片段可以替换图片");
        } else if (type == TYPE_EXCHANGE) {
            showSingGuide(resp.replaceGuideSources, "保留声音 给所选片段替换照片");
        }
    }

    /**
     * Any failure of the request dismisses the dialog rather than showing an empty page.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        dismiss();
    }

    /**
     * Only the first URL is used, so a list of three shows one page; the empty description makes
     * the adapter show its tv_know button, which dismisses through the listener set in initView.
     */
    private void showLyricGuide(List<String> resList) {
        if (resList != null && resList.size() >= 1) {
            List<GuideModel> guides = new ArrayList<>(1);
            guides.add(new GuideModel(resList.get(0),"播放视频后点击文字 逐句添加",""));
            adapter.setDataList(guides);
            adapter.notifyDataSetChanged();
            show();
        } else {
            dismiss();
        }
    }

    private void showPicGuide(List<String> resList) {
        if (resList != null && resList.size() >= 1) {
            List<GuideModel> guides = new ArrayList<>(1);
            guides.add(new GuideModel(resList.get(0), "切换视频画幅 才能调整背景", ""));
            adapter.setDataList(guides);
            adapter.notifyDataSetChanged();
            show();
        } else {
            dismiss();
        }
    }

    /**
     * Unlike the list-based variants, this takes one resource string and the title chosen by the
     * caller.
     */
    private void showSingGuide(String res, String title) {
        if (TextUtils.isEmpty(res)) {
            dismiss();
        } else {
            List<GuideModel> guides = new ArrayList<>(1);
            guides.add(new GuideModel(res, title, ""));
            adapter.setDataList(guides);
            adapter.notifyDataSetChanged();
            show();
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }

    /**
     * type must be set before loadGuide runs because both the cached and network paths read it;
     * show() may run later, once the request completes, or not at all.
     */
    public void setTypeAndShow(int type) {
        this.type = type;
        loadGuide();
    }

}
