/*
 * Collects per-container render metrics that Gson writes under the @SerializedName keys: component
 * and cache version info, stage timestamps, click counts, match results and a flash monitor map.
 * notifyNsrMatchFailed picks either the view-type collector or the child-count collector, and
 * collectSizeNotMatchInfo records frame mismatches on its own. Each collector lazily builds
 * mNotFullMatchInfo, which holds a not_match_reason map of counters and a details map of per-kind
 * lists. Removal and size-change notifications feed setMonitorFailureInfo, which stores a
 * failureInfo entry per monitor name in mMonitor and sets noFlash to false.
 */
package com.facebook.react.views.nsr;

import com.facebook.react.views.nsr.uimanager.NsrNode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;

import nsrshadow.NsrShadowNode;
import nsrshadow.NsrShadowNodeTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NsrPerfData implements Serializable {

    //<editor-fold desc="componentInfo">
    // 组件名
    @SerializedName("name")
    public String mComponentName;

    // version code
    @SerializedName("versionCode")
    public int mVersionCode;

    // cache data的 version code
    @SerializedName("cacheVersionCode")
    public int mCacheVersionCode;

    @SerializedName("bundleID")
    public String mBundleID;

    //</editor-fold>

    //<editor-fold desc="timestamp">
    // container create
    @SerializedName("create")
    public long mContainerTimeStamp = 0;

    // getCache 开始时间
    @SerializedName("getCacheStart")
    public long mGetCacheStartTimeStamp = 0;

    // 开始序列化Js树时间
    @SerializedName("serializeStart")
    public long mSerializeStartTimeStamp = 0;

    // 开始根据cache NsrNode树时间
    @SerializedName("buildNsrNodeStart")
    public long mBuildNsrNodeStartTimeStamp = 0;

    // 根据cache NsrNode树结束时间
    @SerializedName("buildNsrNodeEnd")
    public long mBuildNsrNodeEndTimeStamp = 0;

    // 开始Nsr Draw时间
    @SerializedName("nsrStart")
    public long mNsrStartTimeStamp = 0;

    // 结束Nsr Draw时间
    @SerializedName("nsrEnd")
    public long mNsrEndTimeStamp = 0;

    @SerializedName("clickTimes")
    public int mClickTimes = 0; // Nsr click

    @SerializedName("nsrMatchStart")
    public long mNsrMatchStartTimeStamp = 0; // nsr match start

    @SerializedName("nsrMatchEnd")
    public long mNsrMatchEndTimeStamp = 0; // nsr match end

    @SerializedName("fullMatch")
    public boolean mFullMatch = false; // nsr full match

    @SerializedName("failedType")
    public int mFailedType = -1; // nsr match failed type

    @SerializedName("serializeEx")
    public boolean mSerializeException = false; // serialize exception

    @SerializedName("hookClick")
    public int mHookClickTimes = 0; // hook点击次数

    @SerializedName("lastHookClick")
    public long mLastHookClickTimeStamp = 0; // 最后一次hook点击时间

    @SerializedName("setUserNsrDynamicDataStart")
    public long mSetUserNsrDynamicDataTimeStamp = 0; // 调用setUserNsrDynamicData时间

    @SerializedName("setUserNsrDynamicDataSuccess")
    public boolean mSetUserNsrDynamicDataSuccess = false; // 调用setUserNsrDynamicData是否成功

    @SerializedName("cancelStart")
    public long mCancelStartTimeStamp = 0; // 取消开始时间

    @SerializedName("jsNsrMatchStart")
    public long mJsNsrMatchStartTimeStamp = 0; // js nsr match start

    /**
     * Serialized as the enum's ordinal, so reordering the BlockType constants changes the number
     * written; it starts at DEFAULT's ordinal.
     */
    @SerializedName("blockType")
    public int mBlockType = BlockType.DEFAULT.ordinal(); // 阻塞类型

    /**
     * Flash monitor: the noFlash flag plus one entry per monitor name that reported a removal or a
     * size change, each entry a map holding failureInfo.
     */
    @SerializedName("monitor")
    public HashMap<String, Object> mMonitor; // 闪动monitor

    public NsrPerfData() {
        mMonitor = new HashMap<>();
        // Starts true; setMonitorFailureInfo sets it false on the first recorded failure, and
        // nothing here sets it back.
        mMonitor.put("noFlash", true);
    }
    //</editor-fold>

    @Expose(deserialize = false, serialize = false)
    public Map<String, Map> mNotFullMatchInfo;


    /**
     * Records one child-count mismatch. It bumps not_match_reason.child_count_not_match and
     * appends to details.childCount the JS node's view class and styles, the NSR node's props, and
     * the name and props of every child on each side. If either argument is null, nothing is
     * recorded, not even the counter.
     */
    public final void collectChildCountNotMatchInfo(NsrShadowNodeTree jsDiffNode, NsrNode nsrNode) {
        if (PatchProxy.applyVoidTwoRefs(jsDiffNode, nsrNode, this, NsrPerfData.class, "7")) {
            return;
        }
        if (jsDiffNode == null || nsrNode == null) {
            return;
        }

        // Created on first use, so it stays null until one of the collectors runs.
        if (mNotFullMatchInfo == null) {
            mNotFullMatchInfo = new HashMap<>();
        }

        // Counter example: the first call stores 1, and after three calls the entry reads 3; the
        // other reason keys sit beside it in the same map.
        if (mNotFullMatchInfo.get("not_match_reason") != null) {
            Map<String, Integer> map = mNotFullMatchInfo.get("not_match_reason");
            if (map != null && map.get("child_count_not_match") != null) {
                map.put("child_count_not_match", map.get("child_count_not_match") + 1);
            } else {
                map.put("child_count_not_match", 1);
            }
        } else {
            Map<String, Integer> map = new HashMap<>();
            map.put("child_count_not_match", 1);
            mNotFullMatchInfo.put("not_match_reason", map);
        }

        HashMap<String, Object> detailInfo = new HashMap<>();
        detailInfo.put("name", jsDiffNode.getNode().getViewClass());
        // jsProps is left out when the JS node has no styles map, while nsrProps is always put,
        // even when the NsrNode's props are null.
        if (jsDiffNode.getNode().getStylesMap() != null) {
            detailInfo.put("jsProps", jsDiffNode.getNode().getStylesMap().toHashMap());
        }
        detailInfo.put("nsrProps", nsrNode.mProps);

        int jsChildCount = jsDiffNode.getChildCount();
        // Each child list is added only when that side has children, so a side with none has no
        // jsChildren or nsrChildren key at all.
        if (jsChildCount > 0) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < jsDiffNode.getChildCount(); i++) {
                HashMap<String, Object> item = new HashMap<>();
                NsrShadowNode node = jsDiffNode.getChildAt(i).getNode();
                item.put("jsChildName", node.getViewClass());
                if (node.getStylesMap() != null) {
                    item.put("jsChildProps", node.getStylesMap().toHashMap());
                }
                list.add(item);
            }
            detailInfo.put("jsChildren", list);
        }

        if (nsrNode.getChildCount() > 0) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < nsrNode.getChildCount(); i++) {
                HashMap<String, Object> item = new HashMap<>();
                NsrNode node = nsrNode.getChildAt(i);
                item.put("nsrChildName", node.mClassName);
                item.put("nsrChildProps", node.mProps);
                list.add(item);
            }
            detailInfo.put("nsrChildren", list);
        }

        // details groups entries by kind (childCount, size, type), and each list grows by one
        // entry per recorded mismatch.
        if (mNotFullMatchInfo.get("details") != null) {
            Map<String, ArrayList<Object>> details = mNotFullMatchInfo.get("details");
            if (details != null && details.get("childCount") != null) {
                details.get("childCount").add(detailInfo);
            } else {
                ArrayList<Object> list = new ArrayList<>();
                list.add(detailInfo);
                details.put("childCount", list);
            }
        } else {
            Map<String, ArrayList<Object>> map = new HashMap<>();
            ArrayList<Object> list = new ArrayList<>();
            list.add(detailInfo);
            map.put("childCount", list);
            mNotFullMatchInfo.put("details", map);
        }
    }

    /**
     * Records one position or size mismatch. It bumps size_not_match and appends to details.size
     * the NSR class name, both sides' props, and the JS frame next to the NSR node's mX, mY,
     * mWidth and mHeight. jsDiffNode may be null, but nsrNode is read without a check and must be
     * non-null.
     */
    public void collectSizeNotMatchInfo(NsrShadowNodeTree jsDiffNode, NsrNode nsrNode, int jsX, int jsY, int jsWidth, int jsHeight) {
        if (PatchProxy.isSupport(NsrPerfData.class) && PatchProxy.applyVoid(new Object[]{jsDiffNode, nsrNode, jsX, jsY, jsWidth, jsHeight}, this, NsrPerfData.class, "8")) {
            return;
        }
        // Nodes flagged isSkipNsrShadowNode are ignored before anything is counted, so they never
        // show up as size mismatches.
        if (jsDiffNode != null && jsDiffNode.getNode().isSkipNsrShadowNode()) {
            return;
        }
        if (mNotFullMatchInfo == null) {
            mNotFullMatchInfo = new HashMap<>();
        }

        if (mNotFullMatchInfo.get("not_match_reason") != null) {
            Map<String, Integer> map = mNotFullMatchInfo.get("not_match_reason");
            if (map != null && map.get("size_not_match") != null) {
                map.put("size_not_match", map.get("size_not_match") + 1);
            } else {
                map.put("size_not_match", 1);
            }
        } else {
            Map<String, Integer> map = new HashMap<>();
            map.put("size_not_match", 1);
            mNotFullMatchInfo.put("not_match_reason", map);
        }

        HashMap<String, Object> detailInfo = new HashMap<>();
        detailInfo.put("name", nsrNode.mClassName);
        if (jsDiffNode != null && jsDiffNode.getNode().getStylesMap() != null) {
            detailInfo.put("jsProps", jsDiffNode.getNode().getStylesMap().toHashMap());
        }
        detailInfo.put("nsrProps", nsrNode.mProps);

        // Example: a JS frame of x 0, y 10, w 100, h 50 against an NSR node at 0, 10, 100, 48 is
        // stored as jsSize and nsrSize side by side, leaving the difference to whoever reads the
        // report.
        HashMap<String, Object> jsSize = new HashMap<>();
        jsSize.put("x", jsX);
        jsSize.put("y", jsY);
        jsSize.put("w", jsWidth);
        jsSize.put("h", jsHeight);
        detailInfo.put("jsSize", jsSize);

        HashMap<String, Object> nsrSize = new HashMap<>();
        nsrSize.put("x", nsrNode.mX);
        nsrSize.put("y", nsrNode.mY);
        nsrSize.put("w", nsrNode.mWidth);
        nsrSize.put("h", nsrNode.mHeight);
        detailInfo.put("nsrSize", nsrSize);

        if (mNotFullMatchInfo.get("details") != null) {
            Map<String, ArrayList<Object>> details = mNotFullMatchInfo.get("details");
            if (details != null) {
                if (details.get("size") != null) {
                    details.get("size").add(detailInfo);
                } else {
                    ArrayList<Object> list = new ArrayList<>();
                    list.add(detailInfo);
                    details.put("size", list);
                }
            }
        } else {
            Map<String, ArrayList<Object>> map = new HashMap<>();
            ArrayList<Object> list = new ArrayList<>();
            list.add(detailInfo);
            map.put("size", list);
            mNotFullMatchInfo.put("details", map);
        }
    }

    /**
     * Records one view-class mismatch: it bumps type_not_match and appends to details.type the JS
     * and NSR class names with both sides' props. Neither argument is null-checked;
     * notifyNsrMatchFailed only calls it with both non-null.
     */
    public final void collectViewTypeNotMatchInfo(NsrNode nsrNode, NsrShadowNodeTree jsNode) {
        if (PatchProxy.applyVoidTwoRefs(nsrNode, jsNode, this, NsrPerfData.class, "6")) {
            return;
        }
        if (mNotFullMatchInfo == null) {
            mNotFullMatchInfo = new HashMap<>();
        }

        if (mNotFullMatchInfo.get("not_match_reason") != null) {
            Map<String, Integer> map = mNotFullMatchInfo.get("not_match_reason");
            if (map != null && map.get("type_not_match") != null) {
                map.put("type_not_match", map.get("type_not_match") + 1);
            } else {
                map.put("type_not_match", 1);
            }
        } else {
            Map<String, Integer> map = new HashMap<>();
            map.put("type_not_match", 1);
            mNotFullMatchInfo.put("not_match_reason", map);
        }

        HashMap<String, Object> detailInfo = new HashMap<>();
        detailInfo.put("jsName", jsNode.getNode().getViewClass());
        detailInfo.put("nsrName", nsrNode.mClassName);
        if (jsNode.getNode().getStylesMap() != null) {
            detailInfo.put("jsProps", jsNode.getNode().getStylesMap().toHashMap());
        }
        detailInfo.put("nsrProps", nsrNode.mProps);

        if (mNotFullMatchInfo.get("details") != null) {
            Map<String, ArrayList<Object>> details = mNotFullMatchInfo.get("details");
            if (details != null && details.get("type") != null) {
                details.get("type").add(detailInfo);
            } else {
                ArrayList<Object> list = new ArrayList<>();
                list.add(detailInfo);
                details.put("type", list);
            }
        } else {
            Map<String, ArrayList<Object>> map = new HashMap<>();
            ArrayList<Object> list = new ArrayList<>();
            list.add(detailInfo);
            map.put("type", list);
            mNotFullMatchInfo.put("details", map);
        }
    }

    /**
     * When both nsrNode and jsDiffTree exist, a mismatch is logged only if their class names
     * differ: NSR View against JS Text adds a type entry, while equal names log nothing. If either
     * is null, the failure is treated as a child-count mismatch between jsNode and beforeNsrNode,
     * which collectChildCountNotMatchInfo drops if either of those is also null.
     */
    public void notifyNsrMatchFailed(NsrShadowNodeTree jsNode, NsrNode beforeNsrNode, NsrNode nsrNode, NsrShadowNodeTree jsDiffTree) {
        if (PatchProxy.applyVoidFourRefs(jsNode, beforeNsrNode, nsrNode, jsDiffTree, this, NsrPerfData.class, "5")) {
            return;
        }
        if (nsrNode != null && jsDiffTree != null) {
            if (!nsrNode.mClassName.equals(jsDiffTree.getNode().getViewClass())) {
                this.collectViewTypeNotMatchInfo(nsrNode, jsDiffTree);
            }
        } else {
            this.collectChildCountNotMatchInfo(jsNode, beforeNsrNode);
        }
    }

    /**
     * Walks the removed node's children depth first. A child with a monitor name is reported and
     * its own subtree is not visited, while an unnamed child is searched further. Example: unnamed
     * A with named child B, whose child C is also named, records only B. The node passed in is
     * never reported itself, only its descendants.
     */
    public final void notifySubViewRemoved(NsrNode nsrNode) {
        if (PatchProxy.applyVoidOneRefs(nsrNode, this, NsrPerfData.class, "2")) {
            return;
        }
        if (nsrNode == null) {
            return;
        }
        for (int i = 0; i < nsrNode.getChildCount(); i++) {
            NsrNode childNode = nsrNode.getChildAt(i);
            if (childNode.mMonitorName != null) {
                notifyViewOrSubViewRemoved(childNode.mMonitorName, childNode);
            } else {
                notifySubViewRemoved(childNode);
            }
        }
    }

    /**
     * View Or Native SubView Removed, Detection Flash ReDraw
     *
     * @param monitorName 自定义名
     * @param nsrNode     removed node
     */
    public void notifyViewOrSubViewRemoved(String monitorName, NsrNode nsrNode) {
        if (PatchProxy.applyVoidTwoRefs(monitorName, nsrNode, this, NsrPerfData.class, "1")) {
            return;
        }
        // A monitor name takes precedence: a type 0 (removed) entry is recorded and the subtree is
        // not walked. Only when the name is null are the node's descendants searched for named
        // views. A later removal under the same name replaces the earlier entry.
        if (monitorName != null) {
            HashMap<String, Object> layoutInfo = new HashMap<>();
            layoutInfo.put("type", 0);
            HashMap<String, Object> failureInfo = new HashMap<>();
            failureInfo.put("failureInfo", layoutInfo);
            setMonitorFailureInfo(monitorName, failureInfo);
        } else if (nsrNode != null) {
            notifySubViewRemoved(nsrNode);
        }
    }

    /**
     * View Or Native SubView Size Changed, Detection Flash ReDraw
     *
     * @param monitorName  自定义名
     * @param oldNsrNode   old nsr node
     * @param newLeft      new left
     * @param newTop       new top
     * @param newRight     new width
     * @param newBottom    new height
     */
    public void notifyViewOrSubViewSizeChanged(String monitorName, NsrNode oldNsrNode, int newLeft, int newTop, int newRight, int newBottom) {
        if (PatchProxy.isSupport(NsrPerfData.class) && PatchProxy.applyVoid(new Object[]{monitorName, oldNsrNode, newLeft, newTop, newRight, newBottom}, this, NsrPerfData.class, "3")) {
            return;
        }
        // only the first change per monitor name is recorded
        if (monitorName == null || oldNsrNode == null || mMonitor.get(monitorName) != null) {
            return;
        }
        // Type 1 marks a layout change, beside the type 0 used for removals; the old frame comes
        // from the NsrNode and the new one from the arguments.
        HashMap<String, Object> layoutInfo = new HashMap<>();
        layoutInfo.put("type", 1);

        HashMap<String, Object> oldLayout = new HashMap<>();
        oldLayout.put("x", oldNsrNode.mX);
        oldLayout.put("y", oldNsrNode.mY);
        oldLayout.put("w", oldNsrNode.mWidth);
        oldLayout.put("h", oldNsrNode.mHeight);
        layoutInfo.put("oldLayout", oldLayout);

        HashMap<String, Object> newLayout = new HashMap<>();
        newLayout.put("x", newLeft);
        newLayout.put("y", newTop);
        // newRight and newBottom go into w and h exactly as passed, with no arithmetic on left or
        // top.
        newLayout.put("w", newRight);
        newLayout.put("h", newBottom);
        layoutInfo.put("newLayout", newLayout);

        HashMap<String, Object> failureInfo = new HashMap<>();
        failureInfo.put("failureInfo", layoutInfo);

        setMonitorFailureInfo(monitorName, failureInfo);
    }

    /**
     * Any non-null key and value set noFlash to false and store the value under the key, replacing
     * an earlier value for that key. A null key or value records nothing and leaves noFlash as it
     * was.
     */
    public final void setMonitorFailureInfo(String key, Object value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, NsrPerfData.class, "4")) {
            return;
        }
        if (key == null || value == null) {
            return;
        }
        mMonitor.put("noFlash", false);
        mMonitor.put(key, value);
    }

}
