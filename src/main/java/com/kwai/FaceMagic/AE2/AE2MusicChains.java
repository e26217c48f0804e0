/*
 * Wraps a native music-chains object and its two native record types behind Java handles that each
 * hold a raw pointer and an ownership flag. A caller fills a ProjectConfig through its setters,
 * passes it to create, then drives the result with setCurrentTime and render; each getter and
 * setter forwards to an AE2JNI function with the stored pointer, so no field values live in Java.
 * Before each native call, the method asks PatchProxy whether a replacement is registered and, if
 * one answers, returns its value or skips the native call. Native memory is freed only through
 * delete or finalize, and only on handles built with the ownership flag set, such as those from
 * the no-argument constructors.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2MusicChains {
    /**
     * When true, delete frees the native object; it is cleared before the free so a second delete
     * cannot free the same memory again.
     */
    public transient boolean swigCMemOwn;
    /**
     * Address of the native object; zero means no object or already released, and delete resets it
     * to zero.
     */
    public transient long swigCPtr;

    /**
     * Adopts an existing native pointer without allocating; with cMemoryOwn true a later delete
     * frees it, with false delete only forgets it.
     */
    public AE2MusicChains(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Builds the native object from config's pointer, where a null config passes zero. A zero
     * result returns null, and any other pointer is wrapped without ownership, so delete on the
     * returned handle never frees the native object.
     */
    public static AE2MusicChains create(ProjectConfig config) {
        Object noChains = null;
        Object patched = PatchProxy.applyOneRefs(config, (Object)null, AE2MusicChains.class, "3");
        // PatchProxyResult.class is the sentinel for no replacement; any other value is returned
        // as is and the native create is never reached.
        if (patched != PatchProxyResult.class) {
            return (AE2MusicChains)patched;
        }

        long cPtr = AE2JNI.AE2MusicChains_create(ProjectConfig.getCPtr(config), config);
        return cPtr == 0L ? (AE2MusicChains)noChains : new AE2MusicChains(cPtr, false);
    }

    /**
     * Null-tolerant pointer read used when handing a wrapper to native code: a null handle yields
     * zero instead of throwing.
     */
    public static long getCPtr(AE2MusicChains chains) {
        return chains == null ? 0L : chains.swigCPtr;
    }

    /**
     * Synchronized so two callers, such as a user call and the finalizer, cannot both see the
     * ownership flag set and free twice. Trace: an owned handle with pointer nonzero clears the
     * flag, frees, then zeroes the pointer; a second call sees zero and does nothing. A non-owned
     * handle only zeroes its pointer. If applyVoid returns true, nothing happens and the pointer
     * stays set.
     */
    public synchronized void delete() {
        if (PatchProxy.applyVoid((Object)null, this, AE2MusicChains.class, "2")) {
        }
        else {
            if (this.swigCPtr != 0L) {
                if (this.swigCMemOwn) {
                    // Cleared before the native free so the flag never claims memory that has
                    // already been released.
                    this.swigCMemOwn = false;
                    AE2JNI.delete_AE2MusicChains(this.swigCPtr);
                }

                // Zeroed for owned and non-owned handles alike, so every later delete falls
                // through the nonzero check and does nothing.
                this.swigCPtr = 0L;
            }

        }
    }

    /**
     * Garbage-collection hook that releases owned native memory through delete unless PatchProxy
     * handles the call first.
     */
    @Override
    public void finalize() {
        if (PatchProxy.applyVoid((Object)null, this, AE2MusicChains.class, "1")) {
        }
        else {
            this.delete();
        }
    }

    /**
     * Renders the given frame with an extra flag through the two-argument native entry.
     */
    public void render(int frame, boolean flag) {
        // The native call runs when PatchProxy reports no support for this class, or when
        // applyVoidTwoRefs returns false to say it did not handle the call.
        if (!PatchProxy.isSupport(AE2MusicChains.class) || !PatchProxy.applyVoidTwoRefs(frame, flag, this, AE2MusicChains.class, "4")) {
            AE2JNI.AE2MusicChains_render__SWIG_0(this.swigCPtr, this, frame, flag);
        }
    }

    /**
     * Forwards time to the native current-time setter behind the same PatchProxy gate as render.
     */
    public void setCurrentTime(float time) {
        if (!PatchProxy.isSupport(AE2MusicChains.class) || !PatchProxy.applyVoidOneRefs(time, this, AE2MusicChains.class, "6")) {
            AE2JNI.AE2MusicChains_setCurrentTime(this.swigCPtr, this, time);
        }
    }

    /**
     * Single-argument overload that reaches its own native entry rather than delegating to
     * render(frame, flag).
     */
    public void render(int frame) {
        if (!PatchProxy.isSupport(AE2MusicChains.class) || !PatchProxy.applyVoidOneRefs(frame, this, AE2MusicChains.class, "5")) {
            AE2JNI.AE2MusicChains_render__SWIG_1(this.swigCPtr, this, frame);
        }
    }

    /**
     * Allocates a fresh native object and owns it, so delete or finalize will free it.
     */
    public AE2MusicChains() {
        this(AE2JNI.new_AE2MusicChains(), true);
    }

    /**
     * Handle to a native record for one custom entry, following the same pointer, ownership and
     * delete rules as the outer class.
     */
    public static class CustomInfo {
        public transient boolean swigCMemOwn;
        public transient long swigCPtr;

        public CustomInfo(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        public static long getCPtr(CustomInfo info) {
            return info == null ? 0L : info.swigCPtr;
        }

        /**
         * Same release sequence as the outer delete: free once if owned, then zero the pointer so
         * repeat calls do nothing.
         */
        public synchronized void delete() {
            if (PatchProxy.applyVoid((Object)null, this, CustomInfo.class, "2")) {
            }
            else {
                if (this.swigCPtr != 0L) {
                    if (this.swigCMemOwn) {
                        this.swigCMemOwn = false;
                        AE2JNI.delete_AE2MusicChains_CustomInfo(this.swigCPtr);
                    }

                    this.swigCPtr = 0L;
                }

            }
        }

        @Override
        public void finalize() {
            if (PatchProxy.applyVoid((Object)null, this, CustomInfo.class, "1")) {
            }
            else {
                this.delete();
            }
        }

        /**
         * Returns the native index, or a patched value narrowed through Number.intValue when
         * PatchProxy supplies one.
         */
        public int getIndex() {
            Object patched = PatchProxy.apply((Object)null, this, CustomInfo.class, "4");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).intValue();
            }

            // Reads the value stored in native memory each time, so it reflects any change made by
            // native code since the last call.
            return AE2JNI.AE2MusicChains_CustomInfo_index_get(this.swigCPtr, this);
        }

        public void setIndex(int index) {
            if (!PatchProxy.isSupport(CustomInfo.class) || !PatchProxy.applyVoidOneRefs(index, this, CustomInfo.class, "3")) {
                AE2JNI.AE2MusicChains_CustomInfo_index_set(this.swigCPtr, this, index);
            }
        }

        public String getIconPath() {
            Object patched = PatchProxy.apply((Object)null, this, CustomInfo.class, "6");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_CustomInfo_iconPath_get(this.swigCPtr, this);
        }

        /**
         * String setters call applyVoidOneRefs without first checking isSupport, unlike the
         * numeric setters; the native set runs whenever that call returns false.
         */
        public void setIconPath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, CustomInfo.class, "5")) {
                AE2JNI.AE2MusicChains_CustomInfo_iconPath_set(this.swigCPtr, this, path);
            }
        }

        public String getHeadWearPath() {
            Object patched = PatchProxy.apply((Object)null, this, CustomInfo.class, "8");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_CustomInfo_headWearPath_get(this.swigCPtr, this);
        }

        public void setHeadWearPath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, CustomInfo.class, "7")) {
                AE2JNI.AE2MusicChains_CustomInfo_headWearPath_set(this.swigCPtr, this, path);
            }
        }

        /**
         * A patched value must be a Number; it is converted with floatValue, so an Integer 2 from
         * the patch comes back as 2.0f.
         */
        public float getStartTime() {
            Object patched = PatchProxy.apply((Object)null, this, CustomInfo.class, "10");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_CustomInfo_startTime_get(this.swigCPtr, this);
        }

        public void setStartTime(float time) {
            if (!PatchProxy.isSupport(CustomInfo.class) || !PatchProxy.applyVoidOneRefs(time, this, CustomInfo.class, "9")) {
                AE2JNI.AE2MusicChains_CustomInfo_startTime_set(this.swigCPtr, this, time);
            }
        }

        public float getEndTime() {
            Object patched = PatchProxy.apply((Object)null, this, CustomInfo.class, "12");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_CustomInfo_endTime_get(this.swigCPtr, this);
        }

        public void setEndTime(float time) {
            if (!PatchProxy.isSupport(CustomInfo.class) || !PatchProxy.applyVoidOneRefs(time, this, CustomInfo.class, "11")) {
                AE2JNI.AE2MusicChains_CustomInfo_endTime_set(this.swigCPtr, this, time);
            }
        }

        /**
         * Allocates and owns a new native record, freed by delete or finalize.
         */
        public CustomInfo() {
            this(AE2JNI.new_AE2MusicChains_CustomInfo(), true);
        }
    }

    /**
     * Handle to the native settings record that create reads: counts, canvas size, frame rate, a
     * time span and several asset paths. Values are held in native memory, so a getter reads the
     * current native field rather than a Java copy.
     */
    public static class ProjectConfig {
        public transient boolean swigCMemOwn;
        public transient long swigCPtr;

        public ProjectConfig(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        public static long getCPtr(ProjectConfig config) {
            return config == null ? 0L : config.swigCPtr;
        }

        /**
         * Frees the native settings once if owned, then zeroes the pointer; a non-owned handle
         * only forgets its pointer.
         */
        public synchronized void delete() {
            if (PatchProxy.applyVoid((Object)null, this, ProjectConfig.class, "2")) {
            }
            else {
                if (this.swigCPtr != 0L) {
                    if (this.swigCMemOwn) {
                        this.swigCMemOwn = false;
                        AE2JNI.delete_AE2MusicChains_ProjectConfig(this.swigCPtr);
                    }

                    this.swigCPtr = 0L;
                }

            }
        }

        @Override
        public void finalize() {
            if (PatchProxy.applyVoid((Object)null, this, ProjectConfig.class, "1")) {
            }
            else {
                this.delete();
            }
        }

        /**
         * Reads through the native getter; a patched result must be a Number and is narrowed with
         * intValue.
         */
        public int getMaxCustomNum() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "4");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).intValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_maxCustomNum_get(this.swigCPtr, this);
        }

        public void setMaxCustomNum(int num) {
            // The native set is skipped only when PatchProxy supports this class and
            // applyVoidOneRefs returns true.
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(num, this, ProjectConfig.class, "3")) {
                AE2JNI.AE2MusicChains_ProjectConfig_maxCustomNum_set(this.swigCPtr, this, num);
            }
        }

        public int getSuccesAnimSeqNum() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "6");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).intValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_succesAnimSeqNum_get(this.swigCPtr, this);
        }

        public void setSuccesAnimSeqNum(int num) {
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(num, this, ProjectConfig.class, "5")) {
                AE2JNI.AE2MusicChains_ProjectConfig_succesAnimSeqNum_set(this.swigCPtr, this, num);
            }
        }

        /**
         * Width and height travel as floats with no conversion or range check on the Java side.
         */
        public float getWidth() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "8");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_width_get(this.swigCPtr, this);
        }

        public void setWidth(float width) {
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(width, this, ProjectConfig.class, "7")) {
                AE2JNI.AE2MusicChains_ProjectConfig_width_set(this.swigCPtr, this, width);
            }
        }

        public float getHeight() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "10");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_height_get(this.swigCPtr, this);
        }

        public void setHeight(float height) {
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(height, this, ProjectConfig.class, "9")) {
                AE2JNI.AE2MusicChains_ProjectConfig_height_set(this.swigCPtr, this, height);
            }
        }

        public float getFrameRate() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "12");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_frameRate_get(this.swigCPtr, this);
        }

        /**
         * Stored as given; any mapping between frame numbers passed to render and seconds passed
         * to setCurrentTime happens outside the code shown here.
         */
        public void setFrameRate(float frameRate) {
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(frameRate, this, ProjectConfig.class, "11")) {
                AE2JNI.AE2MusicChains_ProjectConfig_frameRate_set(this.swigCPtr, this, frameRate);
            }
        }

        public float getStartTime() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "14");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_startTime_get(this.swigCPtr, this);
        }

        public void setStartTime(float time) {
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(time, this, ProjectConfig.class, "13")) {
                AE2JNI.AE2MusicChains_ProjectConfig_startTime_set(this.swigCPtr, this, time);
            }
        }

        public float getEndTime() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "16");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_endTime_get(this.swigCPtr, this);
        }

        public void setEndTime(float time) {
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(time, this, ProjectConfig.class, "15")) {
                AE2JNI.AE2MusicChains_ProjectConfig_endTime_set(this.swigCPtr, this, time);
            }
        }

        public float getIconSwingTime() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "18");
            if (patched != PatchProxyResult.class) {
                return ((Number)patched).floatValue();
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_iconSwingTime_get(this.swigCPtr, this);
        }

        public void setIconSwingTime(float time) {
            if (!PatchProxy.isSupport(ProjectConfig.class) || !PatchProxy.applyVoidOneRefs(time, this, ProjectConfig.class, "17")) {
                AE2JNI.AE2MusicChains_ProjectConfig_iconSwingTime_set(this.swigCPtr, this, time);
            }
        }

        public String getLinePath() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "20");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_linePath_get(this.swigCPtr, this);
        }

        /**
         * The path string goes straight to native code; a null path is passed through without a
         * Java-side check.
         */
        public void setLinePath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, ProjectConfig.class, "19")) {
                AE2JNI.AE2MusicChains_ProjectConfig_linePath_set(this.swigCPtr, this, path);
            }
        }

        /**
         * Each call builds a new wrapper around the native pointer without ownership, so deleting
         * it never frees the config's storage, and two calls give distinct Java objects for the
         * same pointer. A zero pointer yields null. The type is AE2MusicChainsCustomInfo, not the
         * nested CustomInfo.
         */
        public AE2MusicChainsCustomInfo getCustomInfos() {
            Object noInfo = null;
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "22");
            if (patched != PatchProxyResult.class) {
                return (AE2MusicChainsCustomInfo)patched;
            }

            long cPtr = AE2JNI.AE2MusicChains_ProjectConfig_customInfos_get(this.swigCPtr, this);
            // Wrapping with ownership false keeps the config as the only owner of this memory.
            return cPtr == 0L ? (AE2MusicChainsCustomInfo)noInfo : new AE2MusicChainsCustomInfo(cPtr, false);
        }

        /**
         * Passes both the wrapper's pointer, or zero for a null wrapper, and the wrapper itself to
         * the native setter.
         */
        public void setCustomInfos(AE2MusicChainsCustomInfo infos) {
            if (!PatchProxy.applyVoidOneRefs(infos, this, ProjectConfig.class, "21")) {
                AE2JNI.AE2MusicChains_ProjectConfig_customInfos_set(this.swigCPtr, this, AE2MusicChainsCustomInfo.getCPtr(infos), infos);
            }
        }

        public String getSuccessAnimPath() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "24");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_successAnimPath_get(this.swigCPtr, this);
        }

        public void setSuccessAnimPath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, ProjectConfig.class, "23")) {
                AE2JNI.AE2MusicChains_ProjectConfig_successAnimPath_set(this.swigCPtr, this, path);
            }
        }

        public String getSafaPath() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "26");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_safaPath_get(this.swigCPtr, this);
        }

        public void setSafaPath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, ProjectConfig.class, "25")) {
                AE2JNI.AE2MusicChains_ProjectConfig_safaPath_set(this.swigCPtr, this, path);
            }
        }

        public String getIconSeqPath() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "28");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_iconSeqPath_get(this.swigCPtr, this);
        }

        public void setIconSeqPath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, ProjectConfig.class, "27")) {
                AE2JNI.AE2MusicChains_ProjectConfig_iconSeqPath_set(this.swigCPtr, this, path);
            }
        }

        public String getBubbleSeqPath() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "30");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_bubbleSeqPath_get(this.swigCPtr, this);
        }

        public void setBubbleSeqPath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, ProjectConfig.class, "29")) {
                AE2JNI.AE2MusicChains_ProjectConfig_bubbleSeqPath_set(this.swigCPtr, this, path);
            }
        }

        public String getDragonSeqPath() {
            Object patched = PatchProxy.apply((Object)null, this, ProjectConfig.class, "32");
            if (patched != PatchProxyResult.class) {
                return (String)patched;
            }

            return AE2JNI.AE2MusicChains_ProjectConfig_dragonSeqPath_get(this.swigCPtr, this);
        }

        public void setDragonSeqPath(String path) {
            if (!PatchProxy.applyVoidOneRefs(path, this, ProjectConfig.class, "31")) {
                AE2JNI.AE2MusicChains_ProjectConfig_dragonSeqPath_set(this.swigCPtr, this, path);
            }
        }

        /**
         * Allocates and owns new native settings, ready to be filled by the setters and passed to
         * create.
         */
        public ProjectConfig() {
            this(AE2JNI.new_AE2MusicChains_ProjectConfig(), true);
        }
    }
}
