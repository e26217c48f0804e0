/*
 * Static wrappers that forward page, task, element-show, custom-stat, launch and device-stat
 * events to the Kanas singleton. Every public method first asks PatchProxy whether it handles the
 * call, and skips its own body when it does. Page switching runs through two shared static fields.
 * switchPage computes pageChanged against the previous page, passes pendingEntryTag to Kanas when
 * the page changed, and installs the new page. recordPageEntry and saveEntryTag then build a new
 * pending tag for pages that PageNameFilter accepts. Most task and element methods drop empty
 * actions and print and swallow SDK exceptions, while the custom-stat, launch and device-stat
 * methods have no try/catch.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.EntryTagHolder;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.PageTag;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.page.PageRecord;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.JsonElement;
import bundle.BundleBuilder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Kanas 上报封装，提供页面、任务、元素展示等事件上报
 */
public class KanasReporter {
    /**
     * Written by switchPage before the new page is set: true when Kanas had no current page or the
     * previous page name differs. Read by sendPendingEntryTag and saveEntryTag.
     */
    public static boolean pageChanged = false;
    /**
     * Entry tag built by saveEntryTag. It stays here until sendPendingEntryTag sees pageChanged,
     * hands it to Kanas and resets it to null.
     */
    public static EntryTagHolder pendingEntryTag = null;

    /**
     * 30 × 1000 = 30000 ms, the minimum gap between device-stat reports.
     */
    public static final long DEVICE_STAT_INTERVAL_MS = 30 * 1000;
    /**
     * Starts at 0, so the first reportDeviceStatIfDue call always reports, because the current
     * epoch time minus 0 is far above 30000.
     */
    public static long lastDeviceStatTime = 0;

    /************************* 页面相关API *************************/

    /**
     * 关闭自动页面上报
     */
    public static void disableAutoPageTracking() {
        // When PatchProxy reports that it handled the call, the method returns without touching
        // Kanas.
        if (PatchProxy.applyVoid(null, null, KanasReporter.class, "2")) {
            return;
        }
        try {
            Kanas.get().disableAutoPageView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断SDK是否已经初始化
     */
    public static boolean isInited() {
        // PatchProxy returns the PatchProxyResult.class sentinel when it does not handle the call.
        // Any other value is the answer and is cast to Boolean.
        Object result = PatchProxy.apply(null, null, KanasReporter.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        try {
            return Kanas.get().checkInited();
        } catch (Exception e) {
            // Any exception, including one from Kanas.get() itself, is treated as "not
            // initialised".
            return false;
        }
    }

    /**
     * 进入页面，不带参数
     */
    public static void enterPage(String pageName) {
        if (PatchProxy.applyVoidOneRefs(pageName, null, KanasReporter.class, "3")) {
            return;
        }
        // Same as enterPageWithParams with no params.
        enterPageWithParams(pageName, null);
    }

    /**
     * 参数为 page name 和 page params
     */
    public static void enterPageWithParams(String pageName, Bundle params) {
        if (PatchProxy.applyVoidTwoRefs(pageName, params, null, KanasReporter.class, "4")) {
            return;
        }
        // Passes a null identity, so the built Page carries no identity.
        switchPage(pageName, params, null);
    }

    /**
     * 切换当前页面，可附带参数和页面标识
     */
    public static void switchPage(String pageName, Bundle params, String pageIdentity) {
        if (PatchProxy.applyVoidThreeRefs(pageName, params, pageIdentity, null, KanasReporter.class, "5")) {
            return;
        }
        // Null or empty names are ignored, and neither pageChanged nor the current page is
        // touched.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        try {
            // Must be computed before setCurrentPage replaces the page. Example: current page
            // "home", new name "home" gives false; new name "detail" gives true.
            pageChanged = Kanas.get().getCurrentPage() == null
                    || !TextUtils.equals(
                    Kanas.get().getCurrentPage().name,
                    pageName);
            // Runs while the old page is still current, so a tag saved for the previous page is
            // passed on only when the page actually changed.
            sendPendingEntryTag();
            Page.Builder currentPage = Page.builder().name(pageName);
            if (params != null) {
                currentPage.params(params);
            }
            if (pageIdentity != null) {
                currentPage.identity(pageIdentity);
            }
            // Once set, getCurrentPageTag builds its tag from this page's name and identity.
            Kanas.get().setCurrentPage(currentPage.build());
            // getCurrentPageTag now describes the new page. Any entry tag Kanas holds for that tag
            // is removed before recordPageEntry stores a new pending one.
            if (getCurrentPageTag() != null) {
                Kanas.get().removeEntryTag(getCurrentPageTag());
            }
            recordPageEntry(pageName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an entry for pageName into pendingEntryTag through saveEntryTag. It is called by
     * switchPage after the new page is set, so the tag is attached to that page.
     */
    public static void recordPageEntry(String pageName, Bundle params) {
        if (PatchProxy.applyVoidTwoRefs(pageName, params, null, KanasReporter.class, "6")) {
            return;
        }
        // 只有 PageNameFilter 认可的页面才会被记录在 pendingEntryTag 中
        if (!PageNameFilter.INSTANCE.isSpecialPage(pageName)) {
            return;
        }

        // The builder collects page_name and, when params is non-null, page_params under the
        // "params" key. saveEntryTag later reads the resulting bundles map.
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.putString("page_name", pageName).build();
        if (null != params) {
            bundleBuilder.withKey("params")
                    .putBundle("page_params", params)
                    .build();
        }
        saveEntryTag(bundleBuilder);
    }

    public static void sendPendingEntryTag() {
        if (PatchProxy.applyVoid(null, null, KanasReporter.class, "7")) {
            return;
        }
        // Both conditions are needed. If the page is unchanged, the pending tag is kept so that
        // later entries for the same page can still reach it through saveEntryTag.
        if (pendingEntryTag != null && pageChanged) {
            Kanas.get().setEntryTag(pendingEntryTag);
            pendingEntryTag = null;
        }
    }

    public static void saveEntryTag(BundleBuilder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, null, KanasReporter.class, "9")) {
            return;
        }
        // A null pageTag (no current page) always starts a fresh builder and stores that null tag.
        PageTag pageTag = getCurrentPageTag();
        EntryTagHolder.Builder tagBuilder = null;
        // The pending tag is reused only when it belongs to the same page: equal pageIdentity
        // (TextUtils.equals, so both-null counts as equal) and equal activityHash. Otherwise it is
        // replaced by a new holder.
        if (pageTag != null && pendingEntryTag != null &&
                TextUtils.equals(pendingEntryTag.pageTag().pageIdentity(), pageTag.pageIdentity()) &&
                Objects.equals(pendingEntryTag.pageTag().activityHash(), pageTag.activityHash())) {
            tagBuilder = pendingEntryTag.toBuilder();
        } else {
            tagBuilder = EntryTagHolder.builder();
        }
        tagBuilder.pageTag(pageTag);
        // On a page change, the map is appended to the tag maps already in the builder. On the
        // same page, the list is set to a one-element list holding only this map.
        if (pageChanged) {
            tagBuilder.addTagMap(builder.bundles);
        } else {
            ArrayList<Map<String, JsonElement>> bundleList = new ArrayList<>();
            bundleList.add(builder.bundles);
            tagBuilder.tagMapList(bundleList);
        }
        // Not sent yet; switchPage passes it on through sendPendingEntryTag once the page changes.
        pendingEntryTag = tagBuilder.build();
    }

    @Nullable
    public static PageTag getCurrentPageTag() {
        Object result = PatchProxy.apply(null, null, KanasReporter.class, "8");
        if (result != PatchProxyResult.class) {
            return (PageTag) result;
        }
        // Returns null when Kanas has no current page. Otherwise the tag combines that page's name
        // and identity with the current Activity's hashCode.
        PageRecord currentPage = Kanas.get().getCurrentPage();
        Activity currentActivity = PageTracker.INSTANCE.getCurrentActivity();
        // Stays 0 when PageTracker has no current Activity, so tags made with no Activity all
        // share activityHash 0.
        int activityHash = 0;
        if (currentActivity != null) {
            activityHash = currentActivity.hashCode();
        }
        return currentPage != null ? PageTag.builder()
                .pageName(currentPage.name)
                .pageIdentity(currentPage.identity)
                .activityHash(activityHash)
                .build() : null;
    }

    /************************* 事件、任务相关API *************************/
    /**
     * 上报自定义统计事件，参数为 Map
     */
    public static void reportCustomStatWithMap(String action, Map<String, String> params, boolean isInstantUpload) {
        // PatchProxy.apply is consulted only when isSupport reports the class as supported.
        if (PatchProxy.isSupport(KanasReporter.class)
                && PatchProxy.applyVoidThreeRefs(action, params, isInstantUpload, null, KanasReporter.class, "10")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Not wrapped in try/catch, so an exception from Kanas reaches the caller. params is
        // passed as given, null included.
        Kanas.get().addCustomStatEvent(action, params, isInstantUpload);
    }

    /**
     * 上报自定义统计事件，参数为字符串
     */
    public static void reportCustomStatWithValue(String action, String value, boolean isInstantUpload) {
        if (PatchProxy.isSupport(KanasReporter.class)
                && PatchProxy.applyVoidThreeRefs(action, value, isInstantUpload, null, KanasReporter.class, "11")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Same path as the Map variant, with a single string value.
        Kanas.get().addCustomStatEvent(action, value, isInstantUpload);
    }

    /**
     * 上报一个点击操作任务
     * @param action 动作名称
     * @param params 任务参数，可空
     */
    public static void reportOperationTaskWithParams(String action, @Nullable Bundle params) {
        if (PatchProxy.applyVoidTwoRefs(action, params, null, KanasReporter.class, "15")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            // Clicked operation task: type 1 and operationType 1. A null params is passed straight
            // to the builder.
            Task task = Task.builder()
                    .action(action)
                    .type(1)
                    .operationType(1)
                    .params(params)
                    .build();
            Kanas.get().addTaskEvent(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param action 动作名称
     */
    public static void reportOperationTask(String action) {
        if (PatchProxy.applyVoidOneRefs(action, null, KanasReporter.class, "19")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            // Same type 1 / operationType 1 task as reportOperationTaskWithParams, built without
            // params.
            Task task = Task.builder()
                    .action(action)
                    .type(1)
                    .operationType(1)
                    .build();
            Kanas.get().addTaskEvent(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param action 点击事件，对应到Task的Action字段
     * @param value 字符串形式的参数
     */
    public static void reportOperationTaskWithValue(String action, String value) {
        if (PatchProxy.applyVoidTwoRefs(action, value, null, KanasReporter.class, "17")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("value", value);

            Task.Builder task = Task.builder()
                    .type(1)
                    .operationType(1);

            // The task's params is the raw value string, passed as given even when null.
            Kanas.get().addTaskEvent(task.action(action).params(value).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 这个方法用于上报点击事件，将一个 key-value 结构包装到 `params` 字段中
     * key 或 value 为空时不带参数上报
     * @param action 点击事件，对应到Task的Action字段
     * @param key 参数名，可空
     * @param value 参数值，可空
     */
    public static void reportOperationTaskWithKeyValue(String action, String key, String value) {
        if (PatchProxy.applyVoidThreeRefs(action, key, value, null, KanasReporter.class, "18")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Bundle params = null;
        // Params are attached only when both key and value are non-empty. Example: key "tab" with
        // value "" reports the action with null params.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params = new Bundle();
            params.putString(key, value);
        }
        reportOperationTaskWithParams(action, params);
    }

    /**
     * @param action 展示事件，对应到Element的Action字段
     */
    public static void reportElementShowWithBundle(@NonNull String action, @Nullable Bundle params) {
        if (PatchProxy.applyVoidTwoRefs(action, params, null, KanasReporter.class, "13")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Unlike the task methods, a null Bundle drops the whole event instead of reporting the
        // action alone.
        if (null == params) {
            return;
        }
        try {
            Element element = Element.builder()
                    .action(action)
                    .params(params)
                    .build();
            Kanas.get().addElementShowEvent(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param action 展示事件，对应到Element的Action字段
     * @param value 字符串形式的参数
     */
    public static void reportElementShowWithValue(@NonNull String action, @Nullable String value) {
        if (PatchProxy.applyVoidTwoRefs(action, value, null, KanasReporter.class, "14")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Only null is rejected here, so an empty string value is still reported.
        if (null == value) {
            return;
        }
        try {
            Element element = Element.builder()
                    .action(action)
                    .params(value)
                    .build();
            Kanas.get().addElementShowEvent(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param action 展示事件，对应到Element的Action字段
     */
    public static void reportElementShow(String action) {
        if (PatchProxy.applyVoidOneRefs(action, null, KanasReporter.class, "12")) {
            return;
        }
        try {
            // An empty action is skipped inside the try, and nothing is sent.
            if (!TextUtils.isEmpty(action)) {
                Element element = Element.builder()
                        .action(action)
                        .build();
                Kanas.get().addElementShowEvent(element);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报冷启动事件
     */
    public static void reportAppLaunch() {
        if (PatchProxy.applyVoid(null, null, KanasReporter.class, "23")) {
            return;
        }
        ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
        // Always reported as a cold launch with mode 1. Nothing here checks whether the app
        // actually started cold.
        launchEvent.cold = true;
        launchEvent.mode = 1;
        Kanas.get().addAppLaunchEvent(launchEvent);
    }

    /**
     * 用于上报 type = 3 的任务
     * @param action 动作名称
     * @param params 任务信息
     */
    public static void reportTaskOfType3(String action, @Nullable Bundle params) {
        if (PatchProxy.applyVoidTwoRefs(action, params, null, KanasReporter.class, "20")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            // Type 3 task with no operationType set, unlike the type 1 operation tasks.
            Task task = Task.builder()
                    .action(action)
                    .type(3)
                    .params(params)
                    .build();
            Kanas.get().addTaskEvent(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于上报 type = 2 的任务
     * @param action 动作名称
     * @param params 任务信息
     */
    public static void reportTaskOfType2(String action, @Nullable Bundle params) {
        if (PatchProxy.applyVoidTwoRefs(action, params, null, KanasReporter.class, "21")) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            // Type 2 task, built like the type 3 one but with type 2.
            Task task = Task.builder()
                    .action(action)
                    .type(2)
                    .params(params)
                    .build();
            Kanas.get().addTaskEvent(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 距上次上报超过30秒才会再次上报设备状态
     */
    public static void reportDeviceStatIfDue() {
        if (PatchProxy.applyVoid(null, null, KanasReporter.class, "22")) {
            return;
        }
        long now = System.currentTimeMillis();
        // The check is strict. Example: last report at 100000, a call at 130000 (gap 30000) is
        // skipped, and a call at 130001 reports and stores 130001.
        if (now - lastDeviceStatTime > DEVICE_STAT_INTERVAL_MS) {
            lastDeviceStatTime = now;
            Kanas.get().addDeviceStatEvent();
        }
    }
}
