/*
 * Hosts one TK banner view in a full-screen frame. onCreate builds the frame, shows a config
 * toast, builds the ElveLiaManager and then asks it to load the view keyed "Banner9". On load
 * success the view gets a first set of two score lines as JSON and is added to the frame, and a
 * ScoreDelayTask is posted to swap in three lines two seconds later. That task shares the manager
 * field and skips its update once onDestroy has destroyed the manager. Every method first offers
 * itself to PatchProxy and returns early when a patch handles it.
 */
package com.zalmevik.component.tk;

import bridge.BridgeEvent;
import tkapi.TKLoadOptions;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.switchconfig.SwitchConfigManagerImpl;

import app.util6.JsonUtils;

import elvelia.ElveLiaManager;
import elvelia.ElveLiaManagerBuilder;

public final class ValteVexBundleActivity extends BaseActivity {
    @NotNull
    public static final String BUNDLE_ID = "IMVRoomBanner";
    @NotNull
    public static final String VIEW_KEY = "Banner9";
    @NotNull
    public static final String VIEW_KEY_1 = "App";
    @NotNull
    public static final String VIEW_KEY_2 = "App2";
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreate before loading starts. The load callback adds the loaded view here, and adds
     * nothing while this is still null.
     */
    @Nullable
    public FrameLayout frameContainer;
    /**
     * Built by initTkContainer and read by compileAndAddView, onDestroy and ScoreDelayTask. While
     * it is null nothing is loaded and delayed updates are skipped.
     */
    @Nullable
    public ElveLiaManager kwaiTKContainer;

    /**
     * Data model for the view's setData payload. The SerializedName keys fix the JSON field names,
     * so renaming a Java field leaves the output unchanged while changing a key does not.
     */
    public static final class ScoreLinesStyle extends BaseItem {
        @SerializedName("scoreLines")
        @Nullable
        public List<OneScoreLine> scoreLines;

        @Nullable
        public final List<OneScoreLine> getScoreLines() {
            return this.scoreLines;
        }

        public final void setScoreLines(@Nullable List<OneScoreLine> list) {
            this.scoreLines = list;
        }

        /**
         * One score line: head holds an image URL, color a hex color string, and cur is a value
         * measured against max, for example cur 3000 with max 10000.
         */
        public static final class OneScoreLine extends BaseItem {
            @SerializedName("color")
            @Nullable
            public String color;
            @SerializedName("cur")
            public long cur;
            @SerializedName("head")
            @Nullable
            public String head;
            @SerializedName("max")
            public long max;

            @Nullable
            public final String getColor() {
                return this.color;
            }

            public final long getCur() {
                return this.cur;
            }

            @Nullable
            public final String getHead() {
                return this.head;
            }

            public final long getMax() {
                return this.max;
            }

            public final void setColor(@Nullable String color) {
                this.color = color;
            }

            public final void setCur(long cur) {
                this.cur = cur;
            }

            public final void setHead(@Nullable String head) {
                this.head = head;
            }

            public final void setMax(long max) {
                this.max = max;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, ValteVexBundleActivity.class, "2")) {
            return;
        }
        super.onCreate(bundle);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        viewGroup.setBackgroundColor(Color.parseColor("#CCCCCC"));
        FrameLayout frameLayout = new FrameLayout(this);
        // Passing -1 for both width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the
        // frame fills the content view.
        viewGroup.addView(frameLayout, -1, -1);
        this.frameContainer = frameLayout;
        // initTkContainer must run before compileAndAddView, which loads through kwaiTKContainer
        // and skips loading when it is null. frameContainer is already set by this point, so the
        // success callback can attach the view.
        initSwitch();
        initTkContainer(this);
        compileAndAddView();
    }

    public final void compileAndAddView() {
        if (PatchProxy.applyVoid(null, this, ValteVexBundleActivity.class, "4")) {
            return;
        }
        TKLoadOptions tKLoadOptions = new TKLoadOptions();
        tKLoadOptions.light = 2;
        ElveLiaManager reloadable = this.kwaiTKContainer;
        if (reloadable != null) {
            // Loads the view keyed VIEW_KEY with a timeout of 15000 and a null third argument. The
            // outcome arrives through the listener below, not as a return value.
            reloadable.load(tKLoadOptions, 15000L, null, new ElveLiaContainerWrapView.LoadListener() {
                @Override
                public void onLoadSuccess(ElveLiaContainerWrapView elveLiaContainerWrapView, BridgeEvent bridgeEvent) {
                    if (PatchProxy.applyVoidTwoRefs(elveLiaContainerWrapView, bridgeEvent, this, getClass(), "1")) {
                        return;
                    }
                    // The data is set and the delayed task posted only for a non-null view, and
                    // both happen before the view is added to the frame.
                    if (elveLiaContainerWrapView != null) {
                        ValteVexBundleActivity valteVexBundleActivity = ValteVexBundleActivity.this;
                        Object[] objArr = new Object[1];
                        ScoreLinesStyle scoreLinesStyle = new ScoreLinesStyle();
                        List<ScoreLinesStyle.OneScoreLine> arrayList = new ArrayList<>();
                        ScoreLinesStyle.OneScoreLine oneScoreLine1 = new ScoreLinesStyle.OneScoreLine();
                        oneScoreLine1.setHead("https://emoji.bj.bcebos.com/yige-aigc/index_aigc/final/toolspics/pc_aigc.png");
                        oneScoreLine1.setMax(10000L);
                        oneScoreLine1.setCur(1000L);
                        oneScoreLine1.setColor("#FFE9BE");
                        arrayList.add(oneScoreLine1);
                        ScoreLinesStyle.OneScoreLine oneScoreLine2 = new ScoreLinesStyle.OneScoreLine();
                        oneScoreLine2.setHead("https://emoji.bj.bcebos.com/yige-aigc/index_aigc/final/toolspics/pc_aigc.png");
                        oneScoreLine2.setMax(10000L);
                        oneScoreLine2.setCur(3000L);
                        oneScoreLine2.setColor("#FFE9BE");
                        arrayList.add(oneScoreLine2);
                        scoreLinesStyle.setScoreLines(arrayList);
                        objArr[0] = JsonUtils.toJson(scoreLinesStyle);
                        elveLiaContainerWrapView.setData(objArr);
                        // View.postDelayed takes milliseconds, so the three-line update runs about
                        // 2 seconds after the load. The task receives this activity so it can
                        // check the manager's state when it runs.
                        elveLiaContainerWrapView.postDelayed(new ScoreDelayTask(valteVexBundleActivity, elveLiaContainerWrapView), 2000);
                    }
                    FrameLayout frameLayout = ValteVexBundleActivity.this.frameContainer;
                    if (frameLayout != null) {
                        frameLayout.addView(elveLiaContainerWrapView);
                    }
                }

                @Override
                public void onLoadFailed(ElveLiaContainerWrapView elveLiaContainerWrapView, int code, Throwable throwable, BridgeEvent bridgeEvent) {
                    // Unlike the other methods, this one checks isSupport before applying the
                    // four-argument patch.
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidFourRefs(elveLiaContainerWrapView, Integer.valueOf(code), throwable, bridgeEvent, this, getClass(), "2")) {
                        return;
                    }
                    // A failure is only reported, by a toast showing the error code and the
                    // throwable. Nothing is retried and no view is added.
                    ToastUtil.showToast("加载View失败(" + code + ")-" + throwable);
                }
            }, VIEW_KEY);
        }
    }

    public final void initSwitch() {
        if (PatchProxy.applyVoid(null, this, ValteVexBundleActivity.class, "3")) {
            return;
        }
        // Shows the current "subThreadUICheck" switch value as a toast, with false as the default
        // when the config has no value.
        ToastUtil.showToast("123: " + SwitchConfigManagerImpl.getInstance().getBoolean("subThreadUICheck", false));
    }

    public final void initTkContainer(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ValteVexBundleActivity.class, "1")) {
            return;
        }
        // The literal "IMVRoomBanner" equals BUNDLE_ID. Debug mode is on and the container
        // background is white.
        this.kwaiTKContainer = new ElveLiaManagerBuilder(activity, null, "IMVRoomBanner", "imv")
                .debug(true).setBackgroundColor(Color.WHITE)
                .build();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, ValteVexBundleActivity.class, "5")) {
            return;
        }
        // Destroying the manager after super.onDestroy also makes any pending ScoreDelayTask skip
        // its update, because that task checks isDestroyed.
        super.onDestroy();
        ElveLiaManager reloadable = this.kwaiTKContainer;
        if (reloadable != null) {
            reloadable.onDestroy();
        }
    }

    /**
     * Empty holder, referenced only by the static Companion field.
     */
    public static final class Companion {
    }

}
