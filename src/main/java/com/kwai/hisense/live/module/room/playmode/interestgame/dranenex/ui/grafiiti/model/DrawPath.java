/*
 * Serializable stroke model for the graffiti canvas, holding parallel x and y coordinate arrays
 * plus color, width type, path type and two sequence numbers. fromPbArray walks a protobuf path
 * list and calls fromPb on each entry, and fromPb unpacks one protobuf path into the List-based
 * constructor, which fills the arrays through listToFloatArray. Each static helper first asks
 * PatchProxy for a result and returns it whenever it is anything other than the
 * PatchProxyResult.class sentinel; otherwise its own body runs.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model;

import androidx.annotation.ColorInt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class DrawPath implements Serializable {
    public float[] x;
    public float[] y;
    @ColorInt
    public int color;
    public int widthType; // 画笔宽度
    public int pathType;
    public int seq;
    public int operationSeq; //操作顺序

    /**
     * Stores the given arrays by reference, so later changes to them by the caller show through
     * this path.
     */
    public DrawPath(float[] x, float[] y, int color, int widthType, int pathType, int seq, int operationSeq) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.widthType = widthType;
        this.pathType = pathType;
        this.seq = seq;
        this.operationSeq = operationSeq;
    }

    /**
     * Builds fresh primitive arrays from the lists; x and y are expected to be of equal length but
     * nothing checks it.
     */
    public DrawPath(List<Float> x, List<Float> y, int color, int widthType, int pathType, int seq, int operationSeq) {
        this.x = listToFloatArray(x);
        this.y = listToFloatArray(y);
        this.color = color;
        this.widthType = widthType;
        this.pathType = pathType;
        this.seq = seq;
        this.operationSeq = operationSeq;
    }

    public static float[] listToFloatArray(List<Float> x) {
        Object result = PatchProxy.applyOneRefs(x, null, DrawPath.class, "1");
        if (result != PatchProxyResult.class) {
            return (float[]) result;
        }

        // Each Float is unboxed into the new array in list order, so a null list or a null element
        // throws NullPointerException.
        float[] floats = new float[x.size()];
        for (int i = 0; i < x.size(); i++) {
            floats[i] = x.get(i);
        }

        return floats;
    }

    /**
     * A null protobuf path yields null rather than an exception; width and path types are stored
     * as their enum numbers, not the enum objects.
     */
    public static DrawPath fromPb(com.kwai.hisense.live.proto.game.DrawPath path) {
        Object result = PatchProxy.applyOneRefs(path, null, DrawPath.class, "2");
        if (result != PatchProxyResult.class) {
            return (DrawPath) result;
        }

        if (path != null) {
            return new DrawPath(
                    path.getXList(),
                    path.getYList(),
                    path.getColor(),
                    path.getWidthType().getNumber(),
                    path.getPathType().getNumber(),
                    path.getSeq(),
                    path.getOperationSeq()
            );
        }
        return null;
    }

    /**
     * A null list returns null and an empty list returns an empty array; otherwise the result
     * keeps list order and length, e.g. three protobuf paths give a three-slot array, and any null
     * entry becomes a null slot through fromPb.
     */
    public static DrawPath[] fromPbArray(List<com.kwai.hisense.live.proto.game.DrawPath> pathList) {
        Object result = PatchProxy.applyOneRefs(pathList, null, DrawPath.class, "3");
        if (result != PatchProxyResult.class) {
            return (DrawPath[]) result;
        }

        if (pathList == null) {
            return null;
        }

        DrawPath[] drawPaths = new DrawPath[pathList.size()];
        for (int i = 0; i < pathList.size(); i++) {
            drawPaths[i] = fromPb(pathList.get(i));
        }
        return drawPaths;
    }
}
