/*
 * Holds the per-page switches for performance reporting. cpu, fps, jank, mem and jsError each keep
 * a FrogCanvasPerfOption whose ratio decides the switch, while network and launch are plain
 * booleans. setOption routes a config key to the matching field and draws any sampled ratio at
 * that moment, through genOption or genRatioFlag. The is*On checks then only read that stored
 * result, so repeated checks on one instance agree.
 */
package com.kuaishou.activity.center.kit.data;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FrogCanvasPerfFlag {

    public static final String K_CPU = "cpu";
    public static final String K_FPS = "fps";
    public static final String K_JANK = "jank";
    public static final String K_MEM = "mem";
    public static final String K_NETWORK = "network";
    public static final String K_LAUNCH = "launch";
    public static final String K_JS_ERROR = "error";

    public FrogCanvasPerfOption cpu;
    public FrogCanvasPerfOption fps;
    public FrogCanvasPerfOption jank;
    public FrogCanvasPerfOption jsError;
    public FrogCanvasPerfOption mem;
    /**
     * These defaults hold until setOption changes them: network starts off and launch starts on.
     */
    public boolean network = false;
    public boolean launch = true;

    public boolean isCpuOn() {
        // When PatchProxy.apply returns anything other than PatchProxyResult.class, that value is
        // returned in place of the body; every method here with a PatchProxy call follows the same
        // pattern.
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfFlag.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // An unset option counts as off, so cpu, fps, jank and mem report nothing unless the
        // config named them.
        return cpu != null && cpu.isFlagOn();
    }

    public boolean isFpsOn() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfFlag.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return fps != null && fps.isFlagOn();
    }

    public boolean isJankOn() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfFlag.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return jank != null && jank.isFlagOn();
    }

    public boolean isJsErrorOn() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfFlag.class, "5");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // Unlike the other checks, an unset jsError counts as on; only a set option whose drawn
        // ratio is not 1 turns it off.
        return jsError == null || jsError.isFlagOn();
    }

    public boolean isMemOn() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfFlag.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return mem != null && mem.isFlagOn();
    }

    public void setOption(String key, FrogCanvasPerfOption value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, FrogCanvasPerfFlag.class, "6")) {
            return;
        }
        // An empty key or null value is ignored and leaves the current field as it was.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        // Unknown keys fall through without change; a repeated key overwrites the field with a
        // fresh draw.
        switch (key) {
            case K_CPU:
                cpu = value.genOption();
                break;
            case K_FPS:
                fps = value.genOption();
                break;
            case K_JANK:
                jank = value.genOption();
                break;
            case K_MEM:
                mem = value.genOption();
                break;
            case K_NETWORK:
                // network and launch keep only the boolean outcome of one draw, not the option
                // itself.
                network = value.genRatioFlag();
                break;
            case K_LAUNCH:
                launch = value.genRatioFlag();
                break;
            case K_JS_ERROR:
                jsError = value.genOption();
                break;
        }
    }
}
