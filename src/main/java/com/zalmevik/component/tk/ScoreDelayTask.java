/*
 * Runs as a delayed task against a loaded container view. If the activity's container is still
 * alive, it replaces the view's data with a second set of three score lines serialized to JSON.
 * ValteVexBundleActivity posts it two seconds after setting the first data set. It reads the
 * activity's kwaiTKContainer field when it runs, not when it is built, so a destroy that happens
 * in between stops the update.
 */
package com.zalmevik.component.tk;

import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.util6.JsonUtils;

import elvelia.ElveLiaManager;

/**
 * Pushes a second set of score lines into the view once it has been shown for a while.
 */
  public final class ScoreDelayTask implements Runnable {
        /**
         * Holding the activity rather than its manager lets the container state be read when the
         * task runs, not when it is posted.
         */
        public final ValteVexBundleActivity activity;

        public final ElveLiaContainerWrapView view;


        @Override
        public final void run() {
            // A true return means a patch handled the call, and the method returns before
            // onMethodExit runs.
            if (PatchProxy.applyVoidWithListener(null, this, ScoreDelayTask.class, "1")) {
                return;
            }
            ElveLiaManager reloadable = this.activity.kwaiTKContainer;
            // Despite the variable name, this is true only when the container exists and has not
            // been destroyed. After onDestroy, or if initTkContainer never set the field, no data
            // is pushed.
            boolean isDestroyed = reloadable != null && !(reloadable.isDestroyed());
            if (isDestroyed) {
                ElveLiaContainerWrapView elveLiaContainerWrapView = this.view;
                // setData takes an Object array whose single element is the JSON string.
                Object[] objArr = new Object[1];
                ValteVexBundleActivity.ScoreLinesStyle scoreLinesStyle = new ValteVexBundleActivity.ScoreLinesStyle();
                List<ValteVexBundleActivity.ScoreLinesStyle.OneScoreLine> arrayList = new ArrayList<>();
                ValteVexBundleActivity.ScoreLinesStyle.OneScoreLine oneScoreLine1 = new ValteVexBundleActivity.ScoreLinesStyle.OneScoreLine();
                oneScoreLine1.setHead("https://emoji.bj.bcebos.com/yige-aigc/index_aigc/final/toolspics/pc_aigc.png");
                oneScoreLine1.setMax(10000L);
                // The three lines carry cur 7000, 1000 and 5000, each against max 10000. They
                // replace the two lines, cur 1000 and 3000, that were set at load time.
                oneScoreLine1.setCur(7000L);
                oneScoreLine1.setColor("#FFE9BE");
                arrayList.add(oneScoreLine1);
                ValteVexBundleActivity.ScoreLinesStyle.OneScoreLine oneScoreLine2 = new ValteVexBundleActivity.ScoreLinesStyle.OneScoreLine();
                oneScoreLine2.setHead("https://emoji.bj.bcebos.com/yige-aigc/index_aigc/final/toolspics/pc_aigc.png");
                oneScoreLine2.setMax(10000L);
                oneScoreLine2.setCur(1000L);
                oneScoreLine2.setColor("#FFE9BE");
                arrayList.add(oneScoreLine2);
                ValteVexBundleActivity.ScoreLinesStyle.OneScoreLine oneScoreLine3 = new ValteVexBundleActivity.ScoreLinesStyle.OneScoreLine();
                oneScoreLine3.setHead("https://emoji.bj.bcebos.com/yige-aigc/index_aigc/final/toolspics/pc_aigc.png");
                oneScoreLine3.setMax(10000L);
                oneScoreLine3.setCur(5000L);
                oneScoreLine3.setColor("#FFE9BE");
                arrayList.add(oneScoreLine3);
                scoreLinesStyle.setScoreLines(arrayList);
                // ScoreLinesStyle is serialized under its SerializedName keys, so the payload
                // holds a scoreLines array of objects with head, max, cur and color.
                objArr[0] = JsonUtils.toJson(scoreLinesStyle);
                elveLiaContainerWrapView.setData(objArr);
            }
            // Reached only when no patch took over the call.
            PatchProxy.onMethodExit(ScoreDelayTask.class, "1");
        }

        public ScoreDelayTask(ValteVexBundleActivity activity, ElveLiaContainerWrapView view) {
            this.activity = activity;
            this.view = view;
        }
    }
