/*
 * Keeps, in debug builds only, an index of script-backed view trees for a layout inspector and
 * answers its commands. Root proxies enter through addRootJsObj and leave through removeJsObj or
 * removeRootJsObj, while attachProxy and detachProxy track extra trees shown beside a root; these
 * calls keep the bundle, view-key, attached, node-lookup and overlay maps in step. onMessage
 * dispatches DOM.* commands: buildDomRequest walks a tree into JSON and fills nativeViews, which
 * the later detail, highlight, save and update commands read, so a DOM.request normally comes
 * first. Highlighting draws a red outline either as an overlay inside the root's container or as a
 * separate window. Tree snapshots are kept only for the bundle that isTreeDiffEnabled selects.
 */
package container.inspector;

import v8util.JsRefUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.profiler.ProfilerManager;
import app.zalnedex.BuildConfig2;
import app.util3.AppContextHolder;

import com.zalnedex.core.component.TKBaseNativeModule;
import com.zalnedex.core.component.TKBaseView;
import com.zalnedex.core.component.view.ElveLia;
import com.zalnedex.core.debug.BaseDebugRecorder;
import com.gardatro.v8.V8ObjectProxy;

import zalnedex.log.ZalnedexLog;

import valtevex.AppEnvironment;
import display.ScreenUtils;

import bridge.BridgeContext;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most methods start by checking BuildConfig2.isDebug and return an empty, null or default value
 * otherwise. All maps here are plain HashMaps and no locking is done beyond getInstance, so the
 * state is only consistent when calls do not overlap.
 */
public class LayoutTreeManager extends BaseDebugRecorder {

    public static final String TAG = "TKLayoutManager";

    /**
     * Written only inside getInstance under the class lock; being volatile lets the unlocked first
     * check see a fully built object. It is never created when isDebug is false, so getInstance
     * then returns null.
     */
    public static volatile LayoutTreeManager instance;
    /**
     * Suffix source for view keys that repeat within one bundle in proxiesByBundle. It is shared
     * by all bundles and only grows, starting at 1, so the first duplicate "home" becomes "home_1"
     * and a later duplicate in any bundle gets the next number.
     */
    public int nodeIdCounter = 1;

    /**
     * 数据存储
     */
    public final Map<String, Map<String, V8ObjectProxy>> proxiesByBundle = new HashMap<>();//bundleId - 当前bundleId所有的原生对象
    /**
     * Each list keeps root proxies in the order addRootJsObj added them and may mix bundles;
     * getRootProxy filters it by bundle and treats the position as the viewId. Keys here are never
     * suffixed, unlike proxiesByBundle.
     */
    public final Map<String, ArrayList<V8ObjectProxy>> proxiesByViewKey = new HashMap<>();//viewKey - 当前viewKey所有的原生对象
    /**
     * Inner keys are the matching root view key when the attached proxy has the same handle as a
     * root, otherwise bundleId + "_" + handle; see attachProxy.
     */
    public final Map<String, Map<String, V8ObjectProxy>> attachedProxies = new HashMap<>();//bundleId - 当前bundleId所有挂载的native对象
    /**
     * Despite the outer key, the inner map is handle string to view, filled by buildTreeJson
     * during buildDomRequest and read by findNativeView. Entries are added but only cleared when
     * the view key is removed.
     */
    public final Map<String, Map<String, TKBaseView>> nativeViews = new HashMap<>();//viewKey - 当前viewKey所有view

    /**
     * UI 管理
     */
    public final Map<String, TKBaseView> highlightedViews = new HashMap<>();//viewKey - 记录当前高亮的view
    /**
     * Only one window-level highlight exists at a time; showHighlightWindow replaces it and
     * removeHighlightWindow clears it, whatever view key it belonged to.
     */
    public View overlayView;//Overlay所在的View，最外层用
    /**
     * Each overlay here is a child added to the root view's parent container by updateOverlay and
     * reused for later highlights with the same view key.
     */
    public final Map<String, View> overlayViews = new HashMap<>();//viewKey - 标记所在的View

    /**
     * Snapshot lists grow in the order addTreeSnapshot is called, oldest first, and only exist for
     * the bundle isTreeDiffEnabled accepts.
     */
    public final Map<String, Map<String, Map<Integer, ArrayList<JSONObject>>>> treeSnapshots = new HashMap<>();//bundleId - viewKey - viewId - 快照列表

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, the
     * inner one stops two threads that both saw null from each creating one.
     */
    public static LayoutTreeManager getInstance() {
        if (BuildConfig2.isDebug && instance == null) {
            synchronized (LayoutTreeManager.class) {
                if (instance == null) {
                    instance = new LayoutTreeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns one session id per root proxy registered for the bundle, so the same id can appear
     * more than once. A missing or empty bundle entry, or a release build, gives null rather than
     * an empty list.
     */
    public ArrayList<String> getSessionIds(@NonNull String bundleId) {
        ArrayList<String> sessionList = new ArrayList<>();
        if (BuildConfig2.isDebug) {
            Map<String, V8ObjectProxy> proxies = proxiesByBundle.get(bundleId);
            if (proxies != null && !proxies.isEmpty()) {
                for (V8ObjectProxy proxy : proxies.values()) {
                    sessionList.add(proxy.v8.sessionId);
                }
                return sessionList;
            }
        }
        return null;
    }

    /**
     * Returns the stored snapshots for one root in the order they were taken. Any missing level of
     * the three nested maps throws inside the try and leaves the array empty, the same as when
     * diffing is off for the bundle.
     */
    public final JSONArray getTreeSnapshots(@NonNull String bundleId, @NonNull String viewKey, int viewId) {
        JSONArray array = new JSONArray();
        if (BuildConfig2.isDebug) {
            try {
                if (isTreeDiffEnabled(bundleId)) {
                    // The three chained get calls assume every level exists; a missing level lands
                    // in the catch below.
                    for (JSONObject snapshot : treeSnapshots.get(bundleId).get(viewKey).get(viewId)) {
                        array.put(snapshot);
                    }
                }
            } catch (Throwable e) {
                ZalnedexLog.info("Container", TAG, "getTreeSnapshots Exception " + e.getMessage());
            }
        }
        return array;
    }

    /**
     * 计算树节点数及深度
     */
    public Pair<Integer, Integer> getNodeCountAndDepth(@NonNull String bundleId, @NonNull String viewKey, int viewId) {
        if (BuildConfig2.isDebug) {
            try {
                // The viewId picks the n-th root of this bundle under viewKey, as getRootProxy
                // describes. With no root found, or on any exception, the result is the pair (0,
                // 0).
                V8ObjectProxy rootProxy = getRootProxy(bundleId, viewKey, viewId);
                if (rootProxy != null) {
                    int nodeCount = countNodes(rootProxy);

                    // The attached tree registered under the same view key is added to the count,
                    // so a root of 4 nodes plus an attached tree of 2 reports 6.
                    if (attachedProxies.containsKey(bundleId)) {
                        V8ObjectProxy attachProxy = attachedProxies.get(bundleId).get(viewKey);

                        if (attachProxy != null) {
                            nodeCount += countNodes(attachProxy);
                        }
                    }
                    // Depth looks only at the root tree, not the attached one; a root with one
                    // child that has one child gives depth 3.
                    int tressDepth = getTreeDepth(rootProxy);
                    return new Pair<>(nodeCount, tressDepth);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return new Pair<>(0, 0);
    }

    /**
     * Breadth-first count that includes the root itself, so a lone root gives 1 and a root with
     * two leaf children gives 3. A null proxy or release build gives 0.
     */
    public final int countNodes(V8ObjectProxy proxy) {
        if (!BuildConfig2.isDebug) {
            return 0;
        }
        if (proxy == null) {
            return 0;
        }
        // The proxy's native object must be a TKBaseView, otherwise the cast throws to the caller.
        TKBaseView rootView = (TKBaseView) proxy.getNativeObject();

        final Deque<TKBaseView> queue = new LinkedList<>();
        queue.offer(rootView);
        int nodeCount = 0;

        // Nodes with a null child list count as leaves; each polled view adds exactly one to the
        // total.
        while (!queue.isEmpty()) {
            TKBaseView currentView = queue.poll();
            nodeCount++;
            if (currentView.getChildren() != null) {
                for (TKBaseView child : (List<TKBaseView>) currentView.getChildren()) {
                    queue.offer(child);
                }
            }
        }
        return nodeCount;
    }

    /**
     * Recursive depth where a leaf is 1 and each level adds one: root → child → grandchild gives
     * 3, taking the deepest branch when children differ.
     */
    public final int getTreeDepth(@NonNull V8ObjectProxy proxy) {
        if (!BuildConfig2.isDebug) {
            return 1;
        }
        int maxDepth = 1;
        List<TKBaseView> children = ((TKBaseView) proxy.getNativeObject()).getChildren();
        if (children.size() > 0) {
            for (TKBaseView child : children) {
                // Recursion goes through each child's script proxy rather than the view itself, so
                // every child must carry a V8ObjectProxy as its JS object.
                int tempDepth = getTreeDepth((V8ObjectProxy) child.getJsObj()) + 1;
                if (tempDepth > maxDepth) {
                    maxDepth = tempDepth;
                }
            }
        }
        return maxDepth;
    }

    /**
     * 统计无效节点：冗余嵌套的TKView、无样式的叶子TKView，以及无内容的TKText、TKButton、TKImageView
     */
    public HashMap<String, Integer> countViewTypes(@NonNull String bundleId, @NonNull String viewKey, int viewId) {
        HashMap<String, Integer> viewCounts = new HashMap<>();
        if (!BuildConfig2.isDebug) {
            return viewCounts;
        }
        // The result maps a class name to how many nodes of that class look useless by the rules
        // below; an empty map means none were found, no root matched, or the build is not a debug
        // one.
        V8ObjectProxy rootProxy = getRootProxy(bundleId, viewKey, viewId);
        if (rootProxy != null) {
            TKBaseView rootView = (TKBaseView) rootProxy.getNativeObject();

            final Deque<TKBaseView> queue = new LinkedList<>();
            queue.offer(rootView);
            int viewNum = 0;
            int textNum = 0;
            int buttonNum = 0;
            int imageNum = 0;
            while (!queue.isEmpty()) {
                TKBaseView currentView = queue.poll();
                // An inner node counts only when it is a ElveLia with exactly one child that is
                // also a ElveLia. In a chain A→B→C of TKViews, A and B count as 2, and C counts
                // once more only if its style is empty.
                if (currentView.getChildren() != null && currentView.getChildren().size() > 0) {
                    List<TKBaseView> children = currentView.getChildren();
                    // Children are queued before the class check so the walk still descends into
                    // nodes that do not count; the continue below only skips the increment.
                    for (TKBaseView child : children) {
                        queue.offer(child);
                    }
                    try {
                        if (!"ElveLia".equals(currentView.collectViewAttrs().optString("className"))
                                || children.size() != 1
                                || !"ElveLia".equals(children.get(0).collectViewAttrs().optString("className"))) {
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    viewNum++;
                } else {
                    try {
                        // Leaves are judged by their class name from collectViewAttrs: an ElveLia
                        // counts when its style map is empty, and the other three when they lack
                        // the attributes that give them content.
                        JSONObject viewAttrs = currentView.collectViewAttrs();
                        switch (viewAttrs.optString("className")) {
                            case "ElveLia":
                                if (currentView.style.isEmpty()) {
                                    viewNum++;
                                }
                                break;
                            case "TKText":
                                if (!viewAttrs.has("text") && !viewAttrs.has("richText")) {//TKText无text/richText属性时计数
                                    textNum++;
                                }
                                break;
                            case "TKButton":
                                // A button counts only when both conditions hold, so a styled
                                // button without text, or a text button without style, is not
                                // counted.
                                if (!viewAttrs.has("text") && currentView.style.isEmpty()) {
                                    buttonNum++;
                                }
                                break;
                            case "TKImageView":
                                if (!(viewAttrs.has("uri")
                                        || viewAttrs.has("cdnUrl")
                                        || viewAttrs.has("iconName")
                                        || viewAttrs.has("src"))) {//TKImageView无图片来源属性时计数
                                    imageNum++;
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Keys are written only for non-zero totals, so callers should treat a missing key as
            // zero.
            if (viewNum > 0) {
                viewCounts.put("ElveLia", viewNum);
            }
            if (textNum > 0) {
                viewCounts.put("TKText", textNum);
            }
            if (buttonNum > 0) {
                viewCounts.put("TKButton", buttonNum);
            }
            if (imageNum > 0) {
                viewCounts.put("TKImageView", imageNum);
            }
        }
        return viewCounts;
    }

    /**
     * 获取列表中不在根节点树内的view的属性
     *
     * @param viewId    根节点序号
     * @param exclusive 待检查的view列表
     * @return 不在根节点树内的view的属性
     */
    public JSONArray getChangedAttrs(@NonNull String bundleId, @NonNull String viewKey, int viewId, @NonNull List<V8ObjectProxy> exclusive) {
        try {
            // An empty exclusive list, missing root or any exception yields null; a non-null empty
            // array means every proxy in the list was found inside the root's tree.
            if (BuildConfig2.isDebug && !exclusive.isEmpty()) {
                V8ObjectProxy rootProxy = getRootProxy(bundleId, viewKey, viewId);
                if (rootProxy != null) {
                    JSONArray resultArray = new JSONArray();
                    for (V8ObjectProxy proxy : exclusive) {
                        // Membership is decided by handle equality while walking the root tree, so
                        // only proxies outside it have their attributes reported.
                        if (!containsProxy(rootProxy, proxy)) {
                            resultArray.put(((TKBaseView) proxy.getNativeObject()).collectViewAttrs());
                        }
                    }
                    return resultArray;
                }
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    /**
     * Root lookup by position: with proxiesByViewKey["home"] = [A of bundle x, B of bundle y, C of
     * bundle x], bundle x with viewId 1 yields C. A negative or too-large viewId, or no list for
     * the key, gives null.
     */
    public final V8ObjectProxy getRootProxy(@NonNull String bundleId, @NonNull String viewKey, int viewId) {

        if (BuildConfig2.isDebug && viewId >= 0) {
            try {
                ArrayList<V8ObjectProxy> currRootViews = proxiesByViewKey.get(viewKey);
                if (currRootViews != null && currRootViews.size() > 0) {
                    ArrayList<V8ObjectProxy> currBundleRootViews = new ArrayList<>(); //过滤当前的bundleId
                    for (V8ObjectProxy v8Obj : currRootViews) {
                        // Filtering keeps the original insertion order, which is what makes viewId
                        // a stable position among this bundle's roots.
                        if (v8Obj.v8.bundleId.equals(bundleId)) {
                            currBundleRootViews.add(v8Obj);
                        }
                    }
                    if (viewId < currBundleRootViews.size()) {
                        return currBundleRootViews.get(viewId);
                    }
                }
            } catch (Throwable e) {
                ZalnedexLog.info("Container", TAG, "getRootJsObj Exception " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 判断两个js对象之间的关系
     *
     * @return 是否包含在内
     */
    public final boolean containsProxy(@NonNull V8ObjectProxy rootView, @NonNull V8ObjectProxy targetView) {
        try {
            if (BuildConfig2.isDebug) {
                // Two proxies are the same node when their handles are equal; otherwise the search
                // recurses depth-first through each child's script proxy and stops at the first
                // hit.
                if (rootView.getHandle() == targetView.getHandle()) {
                    return true;
                } else {
                    List<TKBaseView> children = ((TKBaseView) rootView.getNativeObject()).getChildren();
                    if (children != null && children.size() > 0) {
                        for (TKBaseView childView : children) {
                            if (containsProxy((V8ObjectProxy) childView.getJsObj(), targetView)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ZalnedexLog.info("Container", TAG, "isViewOnScreen Exception " + e.getMessage());
        }
        return false;
    }

    /**
     * 添加根节点到跟节点列表
     */
    public void addRootJsObj(@NonNull String bundleId, @NonNull String viewKey, @NonNull V8ObjectProxy view) {
        if (!BuildConfig2.isDebug) {
            return;
        }

        // The unsuffixed key is used for the cross-bundle list, so every root under this key is
        // reachable by position through getRootProxy.
        ArrayList<V8ObjectProxy> refsList = proxiesByViewKey.get(viewKey);
        if (refsList == null) {
            refsList = new ArrayList<>();
            proxiesByViewKey.put(viewKey, refsList);
        }
        // The list is not checked for duplicates; adding the same proxy twice gives it two
        // positions.
        refsList.add(view);

        Map<String, V8ObjectProxy> refs = proxiesByBundle.get(bundleId);
        if (refs == null) {
            refs = new HashMap<>();
            proxiesByBundle.put(bundleId, refs);
        } else {
            // Only the bundle map is keyed uniquely: a second "home" in one bundle is stored as
            // "home_" plus the counter, e.g. "home_1". The reassigned viewKey affects only the put
            // below.
            if (refs.containsKey(viewKey)) {  //存在相同的viewKey,则加一个索引id
                viewKey = viewKey + "_" + nodeIdCounter++;
            }
        }
        refs.put(viewKey, view);

    }

    /**
     * 移除跟节点列表中的元素
     */
    public void removeRootJsObj(@NonNull String bundleId, long handle) {
        if (!BuildConfig2.isDebug) {
            return;
        }
        try {
            ArrayList<String> removeViewKeys = new ArrayList<>();
            ArrayList<V8ObjectProxy> removeImplyViews = new ArrayList<>();

            // Explicit iterators are used so empty view-key lists and proxies that JsRefUtil
            // reports as invalid can be dropped during the scan without breaking the iteration.
            Iterator<String> viewKeyIterator = proxiesByViewKey.keySet().iterator();
            while (viewKeyIterator.hasNext()) {
                String viewKey = viewKeyIterator.next();

                ArrayList<V8ObjectProxy> implyViews = proxiesByViewKey.get(viewKey);
                if (implyViews == null || implyViews.isEmpty()) {
                    viewKeyIterator.remove();
                    continue;
                }

                Iterator<V8ObjectProxy> proxyIterator = implyViews.iterator();
                while (proxyIterator.hasNext()) {
                    V8ObjectProxy proxy = proxyIterator.next();
                    if (JsRefUtil.isValid(proxy)) {
                        // Matches are only collected here and removed after the scan, since
                        // removing from implyViews while its iterator is open would break the
                        // loop.
                        if (proxy.v8.getHandle() == handle) {
                            removeViewKeys.add(viewKey);
                            removeImplyViews.add(proxy);
                        }
                    } else {
                        proxyIterator.remove();
                    }
                }
            }

            // The two lists are parallel: entry i of removeViewKeys names the list that holds
            // entry i of removeImplyViews. A key whose list ends up empty is dropped.
            int count = removeViewKeys.size();
            for (int i = 0; i < count; i++) {
                ArrayList<V8ObjectProxy> implyViews = proxiesByViewKey.get(removeViewKeys.get(i));
                implyViews.remove(removeImplyViews.get(i));
                if (implyViews.isEmpty()) {
                    proxiesByViewKey.remove(removeViewKeys.get(i));
                }
            }

            // The whole bundle is then discarded: every view key it registered, including suffixed
            // ones, loses its node lookup, highlight record and overlay map entry, and its
            // attached proxies go too.
            Map<String, V8ObjectProxy> removeObjects = proxiesByBundle.remove(bundleId);
            if (removeObjects != null) {
                for (String key : removeObjects.keySet()) {
                    nativeViews.remove(key);
                    highlightedViews.remove(key);
                    overlayViews.remove(key);
                }
            }
            attachedProxies.remove(bundleId);

            // Snapshots are only stored for the bundle selected for diffing, so only then is there
            // anything to drop.
            if (isTreeDiffEnabled(bundleId)) {
                treeSnapshots.remove(bundleId);
            }
        } catch (Throwable e) {
            ZalnedexLog.error("Container", TAG, "removeRootJsObj Exception: " + bundleId, e);
        }
    }

    /**
     * 移除跟节点列表中的元素
     */
    public void removeJsObj(@NonNull String bundleId, @NonNull String viewKey, int viewId, @NonNull V8ObjectProxy obj) {
        if (!BuildConfig2.isDebug) {
            return;
        }
        try {
            // Removes one root: the proxy leaves the cross-bundle list and the list is dropped
            // once empty, so later getRootProxy positions for this key shift down by one.
            ArrayList<V8ObjectProxy> refs = proxiesByViewKey.get(viewKey);
            if (refs != null) {
                refs.remove(obj);
                if (refs.isEmpty()) {
                    proxiesByViewKey.remove(viewKey);
                }
            }

            // The bundle entry is pruned when its last view key goes, which is what lets
            // getSessionIds return null for a bundle with no roots left.
            Map<String, V8ObjectProxy> proxies = proxiesByBundle.get(bundleId);
            if (proxies != null) {
                proxies.remove(viewKey);
                if (proxies.isEmpty()) proxiesByBundle.remove(bundleId);

                // Per-view state is cleared only when the bundle is known, including the attached
                // proxy stored under this view key.
                nativeViews.remove(viewKey);
                highlightedViews.remove(viewKey);
                overlayViews.remove(viewKey);
                removeAttachedProxy(bundleId, viewKey);
            }

            // Snapshots are pruned level by level: the viewId list, then the view key map once
            // empty, then the bundle entry once empty.
            if (isTreeDiffEnabled(bundleId)) {
                Map<String, Map<Integer, ArrayList<JSONObject>>> viewKeys = treeSnapshots.get(bundleId);
                if (viewKeys != null && viewKeys.containsKey(viewKey)) {
                    Map<Integer, ArrayList<JSONObject>> viewIds = viewKeys.get(viewKey);
                    if (viewIds != null) {
                        viewIds.remove(viewId);
                        if (viewIds.isEmpty()) {
                            viewKeys.remove(viewKey);
                            if (viewKeys.isEmpty()) {
                                treeSnapshots.remove(bundleId);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ZalnedexLog.error("Container", TAG, "removeRootJsObj Exception: " + bundleId + ", " + viewKey + ", " + viewId, e);
        }
    }

    /**
     * 添加单个附带的View至附带列表中
     *
     * @param obj 目标对象
     */
    public void attachProxy(@NonNull String bundleId, @NonNull V8ObjectProxy obj) {
        if (BuildConfig2.isDebug) {
            // Default key for an attached tree that matches no root; bundle "b" and handle 42 give
            // "b_42".
            String proxyId = bundleId + "_" + obj.v8.getHandle();
            Map<String, V8ObjectProxy> proxies = proxiesByBundle.get(bundleId);
            if (proxies != null) {
                // When a root of this bundle has the same handle, the attached proxy is stored
                // under that root's view key instead, which is the key findAttachedView and
                // getNodeCountAndDepth look up. An existing entry with that key is replaced.
                for (String viewKey : proxies.keySet()) {
                    if (proxies.get(viewKey).v8.getHandle() == obj.v8.getHandle()) {
                        proxyId = viewKey;
                        break;
                    }
                }
            }

            Map<String, V8ObjectProxy> refs = attachedProxies.get(bundleId);
            if (refs == null) {
                refs = new HashMap<>();
                attachedProxies.put(bundleId, refs);
            }
            refs.put(proxyId, obj);
        }
    }

    /**
     * 移除附带的proxy及高亮窗口
     */
    public void detachProxy(@NonNull String bundleId, @NonNull V8ObjectProxy obj) {
        if (BuildConfig2.isDebug) {
            // The entry is found by handle, not by key, because attachProxy may have stored it
            // under either a view key or the bundle-plus-handle form.
            Map<String, V8ObjectProxy> proxies = attachedProxies.get(bundleId);
            if (proxies != null) {
                for (String viewKey : proxies.keySet()) {
                    if (proxies.get(viewKey).v8.getHandle() == obj.v8.getHandle()) {
                        removeAttachedProxy(bundleId, viewKey);
                        break;
                    }
                }
            }
            // The window overlay is removed whether or not a matching entry was found, since it is
            // shared by all views.
            removeHighlightWindow((TKBaseView) obj.getNativeObject());
        }
    }

    /**
     * Drops one attached entry and then the bundle's map once it is empty, so attachedProxies
     * never holds empty bundles from this path.
     */
    public final void removeAttachedProxy(@NonNull String bundleId, @NonNull String viewKey) {
        if (BuildConfig2.isDebug) {
            Map<String, V8ObjectProxy> refs = attachedProxies.get(bundleId);
            if (refs != null) {
                refs.remove(viewKey);

                if (refs.isEmpty()) {
                    attachedProxies.remove(bundleId);
                }
            }
        }
    }

    /**
     * Draws a red 5-pixel outline along its bounds, which the overlay view stretches to the
     * highlighted node's size.
     */
    public static class HighlightDrawable extends Drawable {
        public Paint paint;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The paint is built on first draw and reused after that.
            if (paint == null) {
                paint = new Paint();
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(5);
            }
            canvas.drawRect(getBounds(), paint);
        }

        /**
         * Alpha and colour filter requests are ignored, so the outline always keeps its fixed
         * colour; showHighlightWindow sets transparency on the window instead.
         */
        @Override
        public void setAlpha(int i) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reporting TRANSPARENT tells the view system this drawable may leave pixels
            // uncovered, which holds for an outline.
            return PixelFormat.TRANSPARENT;
        }
    }

    /**
     * Walks up to the topmost parent. Returns -1 unless that node is a ElveLia.
     */
    public int getViewId2(@NonNull V8ObjectProxy rootView) {
        if (!BuildConfig2.isDebug) {
            return -1;
        }
        // An invalid proxy or a native object that is not a TKBaseView also yields -1.
        if (JsRefUtil.isValid(rootView)) {
            if (rootView.getNativeObject() instanceof TKBaseView) {
                TKBaseView view = findRootView((TKBaseView) rootView.getNativeObject());
                if (view instanceof ElveLia) {
                    return ((ElveLia) view).getViewId();
                }
            }
        }
        return -1;
    }

    /**
     * Same walk as getViewId2 but returns the top ElveLia's view key; any failure, non-ElveLia top
     * node or release build gives an empty string.
     */
    public String getViewKey2(V8ObjectProxy rootView) {
        if (!BuildConfig2.isDebug) {
            return "";
        }
        try {
            if (JsRefUtil.isValid(rootView)) {
                if (rootView.getNativeObject() instanceof TKBaseView) {
                    TKBaseView view = findRootView((TKBaseView) rootView.getNativeObject());
                    if (view instanceof ElveLia) {
                        return ((ElveLia) view).getViewKey();
                    }
                }
            }
        } catch (Throwable ignored) {

        }
        return "";
    }

    /**
     * Follows getParent until a node has none and returns that node, so a view without a parent is
     * its own root. A null input or release build gives null.
     */
    public final TKBaseView findRootView(TKBaseView baseView) {
        if (!BuildConfig2.isDebug) {
            return null;
        }
        if (baseView == null) return null;

        TKBaseView parent = baseView.getParent();
        if (parent == null) return baseView;

        return findRootView(parent);
    }

    /**
     * 设备信息
     *
     * @return 设备信息
     */
    public final JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        if (!BuildConfig2.isDebug) {
            return info;
        }

        try {
            // Width and height are converted to dp through ScreenUtils, while density is the raw
            // scale factor; a 1080-pixel width at density 3 would report 360.
            DisplayMetrics dm = AppContextHolder.getContext().getResources().getDisplayMetrics();
            info.put("deviceWidth", ScreenUtils.pxToDp(dm.widthPixels));
            info.put("deviceHeight", ScreenUtils.pxToDp(dm.heightPixels));
            info.put("density", dm.density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Positions a per-view-key outline inside the root's parent container over the given view; a
     * missing bundle, view key or parent throws inside the try and is only printed.
     */
    public final void updateOverlay(String bundleId, String viewKey, TKBaseView high) {

        if (BuildConfig2.isDebug) {
            // The container is the parent of the registered root view for this bundle and key, so
            // the overlay shares the root's coordinate space.
            try {
                //获取根节点所在的容器
                ViewGroup rootContainer = (ViewGroup) ((TKBaseView) proxiesByBundle.get(bundleId)
                        .get(viewKey)
                        .getNativeObject())
                        .getView()
                        .getParent();
                Context context = rootContainer.getContext();
                View coverView = overlayViews.get(viewKey);

                // The overlay is created and added once per view key, brought to the front so it
                // draws over the root, and reused on later calls.
                if (coverView == null) {
                    coverView = createOverlayView(context);
                    ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    rootContainer.addView(coverView, rootParams);
                    coverView.bringToFront();
                    overlayViews.put(viewKey, coverView);
                }
                int[] rootLoc = new int[2];//根节点位置
                rootContainer.getLocationOnScreen(rootLoc);
                int[] highLightLoc = new int[2];//自身位置
                high.getView().getLocationOnScreen(highLightLoc);
                //覆盖层的布局参数
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();

                // Screen positions include the container's scale while margins are in its unscaled
                // space, so the offset is divided by the scale: a view at screen x 300 in a
                // container at x 100 with scaleX 0.5 gets leftMargin 400.
                float scaleXValue = rootContainer.getScaleX();
                float scaleYValue = rootContainer.getScaleY();
                params.leftMargin = (int) ((highLightLoc[0] - rootLoc[0]) / scaleXValue);
                params.topMargin = (int) ((highLightLoc[1] - rootLoc[1]) / scaleYValue);
                // Width and height come from the view's own unscaled size, matching the unscaled
                // margins.
                params.width = high.getView().getWidth();
                params.height = high.getView().getHeight();

                // 应用更新的布局参数到覆盖层视图
                coverView.setLayoutParams(params);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a bare view whose background is the red outline; release builds get null.
     */
    public final View createOverlayView(@NonNull Context context) {
        if (!BuildConfig2.isDebug) return null;

        View view = new View(context);
        view.setBackground(new HighlightDrawable());
        return view;
    }

    public final void showHighlightWindow(String bundleId, String viewKey, @NonNull TKBaseView high) {
        if (BuildConfig2.isDebug) {
            try {
                // Clears the previous window outline first, since only one window overlay is
                // tracked in overlayView.
                removeHighlightWindow(high);

                Context context = high.getContext();
                WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                overlayView = createOverlayView(context);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.packageName = context.getPackageName();
                // Not focusable and not touchable, so the outline window never takes input from
                // the page beneath it.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                params.alpha = 0.7f;//透明度
                params.gravity = Gravity.TOP | Gravity.LEFT;

                int[] loc = new int[2];
                high.getView().getLocationOnScreen(loc);

                // The root's container is looked up only for its scale; a missing bundle or view
                // key throws here and no window is added.
                ViewGroup rootContainer = (ViewGroup) ((TKBaseView) proxiesByBundle.get(bundleId)
                        .get(viewKey)
                        .getNativeObject())
                        .getView()
                        .getParent();

                float scaleXValue = rootContainer.getScaleX();
                float scaleYValue = rootContainer.getScaleY();

                // Window coordinates are screen position divided by the container scale, and y
                // also subtracts the status bar height: a view at y 500 with a 60-pixel status bar
                // and scaleY 1 gives y 440.
                params.x = (int) (loc[0] / scaleXValue);
                params.y = (int) ((loc[1] - ScreenUtils.getStatusBarHeight()) / scaleYValue);
                params.width = high.getView().getWidth();
                params.height = high.getView().getHeight();

                // overlayView already holds the new view, so if addView fails the next
                // removeHighlightWindow still tries to remove it.
                windowMgr.addView(overlayView, params);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The target is only used to reach a WindowManager; the removed overlay is whichever one
     * showHighlightWindow last added.
     */
    public final void removeHighlightWindow(@NonNull TKBaseView target) {
        if (BuildConfig2.isDebug) {
            try {
                // Clearing the field after removal keeps a second call from removing the same view
                // again.
                if (overlayView != null) {
                    WindowManager windowMgr = (WindowManager) target.getContext().getSystemService(Context.WINDOW_SERVICE);
                    windowMgr.removeView(overlayView);
                    overlayView = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeOverlayView(String bundleId, String viewKey) {
        if (BuildConfig2.isDebug) {
            try {
                // The map entry is removed before the parent lookup, so even if that lookup throws
                // the key no longer maps to an overlay.
                View overlay = overlayViews.remove(viewKey);
                if (overlay != null) {
                    ViewGroup parent = (ViewGroup) ((TKBaseView) proxiesByBundle.get(bundleId)
                            .get(viewKey)
                            .getNativeObject())
                            .getView()
                            .getParent();
                    parent.removeView(overlay);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends a snapshot only for the bundle selected for diffing; intermediate maps are created
     * on first use so the caller needs no setup.
     */
    public void addTreeSnapshot(@NonNull String bundleId, @NonNull String viewKey, int viewId, @NonNull String name, @NonNull TKBaseView rootView) {
        if (BuildConfig2.isDebug) {
            try {
                if (!isTreeDiffEnabled(bundleId)) {
                    return;
                }

                JSONObject treeSnapshot = createTreeSnapshot(name, rootView);

                Map<String, Map<Integer, ArrayList<JSONObject>>> viewKeys = treeSnapshots.get(bundleId);
                if (viewKeys == null) {
                    viewKeys = new HashMap<>();
                    treeSnapshots.put(bundleId, viewKeys);
                }

                Map<Integer, ArrayList<JSONObject>> viewIds = viewKeys.get(viewKey);
                if (viewIds == null) {
                    viewIds = new HashMap<>();
                    viewKeys.put(viewKey, viewIds);
                }

                ArrayList<JSONObject> snapshots = viewIds.get(viewId);
                if (snapshots == null) {
                    snapshots = new ArrayList<>();
                    viewIds.put(viewId, snapshots);
                }

                // Appending keeps the list oldest first, which getTreeSnapshots and DOM.treeDiff
                // return as is.
                snapshots.add(treeSnapshot);
            } catch (Throwable e) {
                ZalnedexLog.info("Container", TAG, "addTreeSnapshot Exception " + e.getMessage());
            }
        }
    }

    /**
     * Produces {section, DOM.request, DOM.detail}: the tree shape from buildTreeJson plus, per
     * node handle, its yoga and view attributes. On an exception the partly filled object is still
     * returned.
     */
    public final JSONObject createTreeSnapshot(@NonNull String name, @NonNull TKBaseView rootView) {

        JSONObject info = new JSONObject();

        if (BuildConfig2.isDebug) {
            try {
                // A fresh map is used so snapshots never add entries to nativeViews.
                Map<String, TKBaseView> treeNodes = new HashMap<>();
                info.put("section", name);
                info.put("DOM.request", buildTreeJson(rootView, treeNodes));

                JSONObject detailsMap = new JSONObject();
                if (!treeNodes.isEmpty()) {
                    for (String key : treeNodes.keySet()) {
                        TKBaseView node = treeNodes.get(key);
                        JSONObject details = new JSONObject();
                        details.put("yogaAttrs", node.collectYogaAttrs());
                        details.put("viewAttrs", node.collectViewAttrs());
                        detailsMap.put(key, details);
                    }
                }
                info.put("DOM.detail", detailsMap);
            } catch (Throwable e) {
                ZalnedexLog.error("Container", TAG, "createTreeSnapshot Exception " + name, e);
            }
        }
        return info;
    }

    /**
     * Looks for the node first among the trees walked by buildDomRequest, then in the attached
     * tree of the same view key; when neither finds it, the dereference fails inside the try and
     * null is returned.
     */
    public final @Nullable JSONObject getNodeDetail(String bundleId, String viewKey, String id) {
        if (BuildConfig2.isDebug) {

            TKBaseView detailsView = findNativeView(viewKey, id);
            if (detailsView == null) {
                detailsView = findAttachedView(bundleId, viewKey, id);
            }

            try {
                JSONObject attrInfo = new JSONObject();
                attrInfo.put("yogaAttrs", detailsView.collectYogaAttrs());
                attrInfo.put("viewAttrs", detailsView.collectViewAttrs());
                return attrInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads nativeViews by its first argument, which callers here pass a view key; the loop
     * returns the same entry as a direct get for id.
     */
    public final @Nullable TKBaseView findNativeView(@NonNull String bundleId, @NonNull String id) {

        if (BuildConfig2.isDebug) {
            Map<String, TKBaseView> map = nativeViews.get(bundleId);
            if (map == null) {
                return null;
            }
            for (String key : map.keySet()) {
                if (key.equals(id)) {
                    return map.get(id);
                }
            }
        }
        return null;
    }

    /**
     * Searches only the attached tree stored under the given view key for this bundle, or returns
     * null when none is stored.
     */
    public final @Nullable TKBaseView findAttachedView(@NonNull String bundleId, @NonNull String viewKey, @NonNull String id) {

        if (BuildConfig2.isDebug) {
            Map<String, V8ObjectProxy> attachedProxyMap = attachedProxies.get(bundleId);
            if (attachedProxyMap != null) {
                V8ObjectProxy proxy = attachedProxyMap.get(viewKey);
                if (proxy != null) {
                    return findNodeById(proxy, id);
                }
            }
        }
        return null;
    }

    public final @Nullable TKBaseView findNodeById(@NonNull V8ObjectProxy rootView, @NonNull String id) {

        if (BuildConfig2.isDebug) {
            TKBaseView rootNode = (TKBaseView) rootView.getNativeObject();
            // The id is a handle in decimal text as written by buildTreeJson; text that is not a
            // number makes Long.parseLong throw to the caller.
            if (rootView.getHandle() == Long.parseLong(id)) {
                return rootNode;
            } else {
                List<TKBaseView> children = rootNode.getChildren();
                if (children != null) {
                    for (TKBaseView child : children) {
                        // Depth-first through each child's script proxy, returning the first node
                        // whose handle matches.
                        TKBaseView node = findNodeById((V8ObjectProxy) child.getJsObj(), id);
                        if (node != null) {
                            return node;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final JSONObject buildTreeJson(@NonNull TKBaseView rootView, @NonNull Map<String, TKBaseView> records) {
        if (BuildConfig2.isDebug) {
            try {
                JSONObject info = new JSONObject();
                // The node id is the handle of the view's script object, the same key later used
                // by nativeViews, DOM.detail and DOM.update.
                String key = String.valueOf(rootView.getJsObj().getHandle());
                records.put(key, rootView);

                info.put("id", key);
                info.put("name", rootView.getClass().getSimpleName());
                // Views whose proxy came from the class "Dialog-customContainer" are shown as
                // "Dialog" instead of their Java class name.
                if ("Dialog-customContainer".equals(((V8ObjectProxy) rootView.getJsObj()).getOriginClzzName())) {
                    info.put("name", "Dialog");
                }
                List<TKBaseView> children = rootView.getChildren();

                int count = 0;
                if (children != null) {
                    count = children.size();
                }
                // Leaves carry no children key at all; e.g. a root with one leaf gives {id, name,
                // children:[{id, name}]}.
                if (count == 0) {
                    return info;
                }

                JSONArray array = new JSONArray();
                for (int i = 0; i < count; i++) {
                    TKBaseView child = children.get(i);
                    array.put(buildTreeJson(child, records));
                }
                info.put("children", array);
                return info;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final JSONObject buildDomRequest(@NonNull String bundleId, @NonNull String viewKey) {

        if (BuildConfig2.isDebug) {
            // No try block here, so a bundle or view key not registered in proxiesByBundle throws
            // to the caller; onMessage and buildSaveData catch it.
            V8ObjectProxy rootProxy = proxiesByBundle.get(bundleId).get(viewKey);

            TKBaseView rootView = (TKBaseView) rootProxy.getNativeObject();
            Map<String, V8ObjectProxy> attached = attachedProxies.get(bundleId);
            // When an attached tree is stored under this view key, both trees are placed under a
            // synthetic InspectorView, so the result has the root first and the attached tree
            // second as its children.
            if (attached != null) {
                V8ObjectProxy attachedProxy = attached.get(viewKey);
                if (attachedProxy != null) {
                    // The synthetic root gets its own proxy built from the attached proxy's v8
                    // field and the name "layout-inspector-container", and is linked back through
                    // setNativeObject.
                    V8ObjectProxy proxy = new V8ObjectProxy(attachedProxy.v8, "layout-inspector-container");
                    InspectorView newRootView = new InspectorView(
                            new BridgeContext.Builder(
                                    rootView.getTKContext(),
                                    proxy
                            ).build()
                    );
                    proxy.setNativeObject(newRootView);
                    newRootView.addChildProxy(rootProxy);
                    newRootView.addChildProxy(attachedProxy);
                    rootView = newRootView;
                }
            }

            // The lookup map for this view key is reused rather than cleared, so nodes from
            // earlier requests stay findable alongside new ones.
            Map<String, TKBaseView> treeNodes = nativeViews.get(viewKey);
            if (treeNodes == null) {
                treeNodes = new HashMap<>();
                nativeViews.put(viewKey, treeNodes);
            }
            return buildTreeJson(rootView, treeNodes);
        }
        return null;
    }

    public final JSONObject buildSaveData(@NonNull String bundleId, @NonNull String viewKey) {

        JSONObject data = new JSONObject();
        if (BuildConfig2.isDebug) {
            try {
                data.put("bundleId", bundleId);
                data.put("viewKey", viewKey);

                // 序列化env
                data.put("DOM.env", getDeviceInfo());

                // 序列化request
                data.put("DOM.request", buildDomRequest(bundleId, viewKey));

                // 序列化detail
                JSONObject details = new JSONObject();
                // This read has to follow buildDomRequest above, because that call is what fills
                // nativeViews for this view key; each recorded node then gets its detail through
                // getNodeDetail.
                Map<String, TKBaseView> treeNodes = nativeViews.get(viewKey);
                if (treeNodes != null) {
                    for (String key : treeNodes.keySet()) {
                        details.put(key, getNodeDetail(bundleId, viewKey, key));
                    }
                }
                data.put("DOM.detail", details);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * The session id doubles as the bundle id for every lookup, and each command answers through
     * sendResponse with the same session and object handle.
     */
    @Override
    public void onMessage(@NonNull String sessionID, long objHandle, String cmd, JSONObject params) {
        if (BuildConfig2.isDebug) {
            switch (cmd) {
                case "DOM.env":
                    try {
                        sendResponse(sessionID, objHandle, getDeviceInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "DOM.request":
                    try {
                        JSONObject request = new JSONObject();
                        // One tree per view key the bundle registered, including suffixed keys
                        // such as "home_1", each keyed by that view key in the response.
                        for (String vk : proxiesByBundle.get(sessionID).keySet()) {
                            request.put(vk, buildDomRequest(sessionID, vk));
                        }
                        sendResponse(sessionID, objHandle, request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "DOM.save":
                    try {
                        String bundleId = params.optString("bundleId");
                        String viewKey = params.optString("viewKey");
                        // The save data is built from the session id and the requested view key;
                        // the bundleId read above does not enter the result.
                        sendResponse(sessionID, objHandle, buildSaveData(sessionID, viewKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "DOM.detail":

                    // This branch has no try block, so an exception from the lookups reaches the
                    // caller of onMessage.
                    String viewKey = params.optString("viewKey");
                    String id = params.optString("id");
                    sendResponse(sessionID, objHandle, getNodeDetail(sessionID, viewKey, id));
                    break;
                case "DOM.highlightNode":
                    viewKey = params.optString("viewKey");
                    id = params.optString("id");

                    // Attached trees are searched first; only when that fails is the node looked
                    // up among nodes recorded by an earlier DOM.request.
                    boolean isAttached = true;
                    TKBaseView highlight = findAttachedView(sessionID, viewKey, id);
                    if (highlight == null) {
                        isAttached = false;
                        highlight = findNativeView(viewKey, id);
                    }

                    // Asking for the node that is already highlighted toggles it off and removes
                    // both kinds of outline; when neither lookup finds a node and nothing is
                    // recorded, both sides are null and this branch runs too.
                    if (highlight == highlightedViews.get(viewKey)) {
                        highlightedViews.remove(viewKey);
                        removeHighlightWindow(highlight);
                        removeOverlayView(sessionID, viewKey);
                    } else {
                        highlightedViews.put(viewKey, highlight);
                        // Attached nodes get the window outline and lose any in-container overlay,
                        // while nodes of the root tree get the in-container overlay and the window
                        // outline is removed, so only one kind shows per view key.
                        if (isAttached) {
                            removeOverlayView(sessionID, viewKey);//清除掉
                            showHighlightWindow(sessionID, viewKey, highlight);
                        } else {
                            removeHighlightWindow(highlight);
                            updateOverlay(sessionID, viewKey, highlight);
                        }
                    }

                    sendResponse(sessionID, objHandle, new JSONObject());
                    break;
                case "DOM.componentActions":
                    try {
                        int oldViewId = 0;
                        viewKey = params.optString("viewKey");
                        id = params.optString("id");
                        JSONObject result = new JSONObject();
                        // With profile tracing off, an empty result object is still sent so the
                        // request gets an answer.
                        if (AppEnvironment.getInstance().isProfileTraceEnabled()) {
                            V8ObjectProxy rootProxy;
                            ArrayList<V8ObjectProxy> viewKeyProxy = proxiesByViewKey.get(viewKey);
                            String oldViewKey = viewKey;
                            // A view key missing from proxiesByViewKey is taken to be a suffixed
                            // bundle key. The text after the last "_" is dropped, so "list_3"
                            // becomes "list", and the viewId comes from that root's topmost
                            // ElveLia. The check is index > 0, so a key whose only underscore is
                            // its first character is used unchanged.
                            if (viewKeyProxy == null || viewKeyProxy.isEmpty()) {
                                rootProxy = proxiesByBundle.get(sessionID).get(viewKey);
                                int index = viewKey.lastIndexOf("_");
                                if (index > 0) {
                                    oldViewId = getViewId2(rootProxy);
                                    oldViewKey = viewKey.substring(0, index);
                                }
                            } else {
                                // For an unsuffixed key the first root under it is used, and its
                                // viewId comes from its topmost ElveLia.
                                rootProxy = viewKeyProxy.get(0);
                                oldViewId = getViewId2(rootProxy);
                            }
                            ZalnedexLog.debug("Container", TAG, "DOM.componentActions: " + oldViewKey + ", " + oldViewId);
                            // The node id from the request is parsed as a long; a non-numeric id
                            // throws and is logged below, and no response is sent.
                            result.put(
                                    "data",
                                    ProfilerManager.getInstance().getComponentActionList(
                                            rootProxy.v8.getHandle(),
                                            oldViewKey,
                                            oldViewId,
                                            Long.valueOf(id)
                                    )
                            );
                        }
                        sendResponse(sessionID, objHandle, result);
                    } catch (Throwable e) {
                        ZalnedexLog.info("Container", TAG, "DOM.componentActions Exception " + e.getMessage());
                    }
                    break;
                case "DOM.treeDiff":
                    try {
                        int oldViewId = 0;
                        viewKey = params.optString("viewKey");

                        JSONObject result = new JSONObject();
                        if (isTreeDiffEnabled(sessionID)) {
                            V8ObjectProxy rootProxy;
                            ArrayList<V8ObjectProxy> viewKeyProxy = proxiesByViewKey.get(viewKey);
                            String oldViewKey = viewKey;
                            // Same key resolution as DOM.componentActions: a key unknown to
                            // proxiesByViewKey is treated as suffixed, so "list_3" looks up
                            // snapshots for "list" and the viewId of that root's top ElveLia.
                            if (viewKeyProxy == null || viewKeyProxy.isEmpty()) {
                                int index = viewKey.lastIndexOf("_");
                                if (index > 0) {
                                    oldViewId = getViewId2(proxiesByBundle.get(sessionID).get(viewKey));
                                    oldViewKey = viewKey.substring(0, index);
                                }
                            } else {
                                rootProxy = viewKeyProxy.get(0);
                                oldViewId = getViewId2(rootProxy);
                            }
                            ZalnedexLog.debug("Container", TAG, "DOM.treeDiff: " + oldViewKey + ", " + oldViewId);
                            // The stored snapshots come first and a fresh one named "snapshot" of
                            // the current tree is appended last, so the newest state is always the
                            // final element.
                            JSONArray data = getTreeSnapshots(sessionID, oldViewKey, oldViewId);
                            // If no root matches the resolved key and viewId, the dereference
                            // throws, the exception is logged and no response is sent.
                            data.put(createTreeSnapshot("snapshot", (TKBaseView) getRootProxy(sessionID, oldViewKey, oldViewId).getNativeObject()));
                            result.put("data", data);
                        }
                        sendResponse(sessionID, objHandle, result);
                    } catch (Throwable e) {
                        ZalnedexLog.info("Container", TAG, "DOM.treeDiff Exception " + e.getMessage());
                    }
                    break;
                case "DOM.update":
                    try {
                        // The view is found in nodes recorded by an earlier DOM.request, so
                        // updates only reach nodes of a tree that was requested before.
                        String type = params.optString("type");
                        JSONObject data = params.optJSONObject("data");
                        viewKey = data.optString("viewKey");
                        id = data.optString("id");
                        String key = data.optString("key");
                        Object value = data.opt("value");

                        TKBaseNativeModule updateObj = findNativeView(viewKey, id);
                        // The change is forwarded as a call to the script function "onPropChanged"
                        // with the view's script object, the update type, the property key and its
                        // new value.
                        updateObj.getJsObj().v8.executeFunction(
                                "onPropChanged",
                                new Object[]{updateObj.getJsObj(), type, key, value}
                        );
                        sendResponse(sessionID, objHandle, new JSONObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * True only in a debug build with layout tree diffing on and a non-empty debug bundle id equal
     * to the given id, so at most one bundle has snapshots at a time.
     */
    public final boolean isTreeDiffEnabled(String sessionId) {
        if (BuildConfig2.isDebug && AppEnvironment.getInstance().isLayoutTreeDiffEnabled()) {
            String bundleId = AppEnvironment.getInstance().getKdsDebugBundleId();
            if (!TextUtils.isEmpty(bundleId) && bundleId.equals(sessionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synthetic root that buildDomRequest uses to show a root tree and an attached tree side by
     * side.
     */
    public class InspectorView extends ElveLia {

        public InspectorView(BridgeContext bridgeContext) {
            super(bridgeContext);
        }

        //添加需要加载到ROOT下的Proxy.
        public void addChildProxy(@NonNull V8ObjectProxy proxy) {
            // Proxies without a native module are skipped, so the synthetic root may end up with
            // fewer than two children.
            TKBaseView target = (TKBaseView) getNativeModule(proxy);
            if (target == null) return;
            // Children are appended to the inherited orderedChildList in call order, which is why
            // the root tree appears before the attached one.
            orderedChildList.add(target);
        }
    }

}
