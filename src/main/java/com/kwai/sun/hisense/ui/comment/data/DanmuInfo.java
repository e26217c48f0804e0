/*
 * Holds one barrage's placement and selection state alongside its parsed fields. pick() stores the
 * chosen path index and marks the barrage picked. unPick() clears only the mark. preview() moves
 * the barrage to the extra PREVIEW_PATH_INDEX slot with the normal type. clone() relies on
 * Object.clone, so the copy is shallow and shares audioInfo.
 */
package com.kwai.sun.hisense.ui.comment.data;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class DanmuInfo extends BaseItem implements Cloneable {

    //弹幕支持的皮肤
    public int skinId;
    //弹幕出现的视频时间
    public long startTime;

    //视频Id
    public String itemId;

    public long userId;

    public int isSplit;

    public static final int BARRAGE_TYPE_UNPICK = 0;
    public static final int BARRAGE_TYPE_PICK = 1;
    public static final int BARRAGE_TYPE_NORMAL = 2;
    public static final int BARRAGE_TYPE_HOT = 3;

    /**
     * PREVIEW_PATH_INDEX equals this count, so the preview slot sits one past the last regular
     * path index.
     */
    public static final int PATH_COUNT = 4;

    //只有预览状态下才会使用的 pathIndex
    public static final int PREVIEW_PATH_INDEX = PATH_COUNT;

    public String danmuId;
    public long cmtId;

    //所在描述组
    public int pathIndex;

    public int pickType = BARRAGE_TYPE_UNPICK;

    public AudioInfo audioInfo;

    /**
     * Where the barrage came from; 0 is an ordinary barrage.
     */
    public int danmuSource;

    public void pick(int index) {
        pathIndex = index;
        pickType = BARRAGE_TYPE_PICK;
    }

    /**
     * pathIndex is kept: isPicked turns false but the old index remains.
     */
    public void unPick() {
        pickType = BARRAGE_TYPE_UNPICK;
    }

    public boolean isPicked() {
        return BARRAGE_TYPE_PICK == pickType;
    }

    @Override
    public DanmuInfo clone() throws CloneNotSupportedException {
        return (DanmuInfo) super.clone();
    }

    public void preview() {
        pickType = BARRAGE_TYPE_NORMAL;
        pathIndex = PREVIEW_PATH_INDEX;
    }
}
