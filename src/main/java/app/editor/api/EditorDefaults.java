/*
 * Fills in omitted arguments for two EditorNavigator calls and then forwards them, so Java callers
 * can use defaults that the interface itself does not supply. Each method reads defaultMask as a
 * bit set in which bit i marks the i-th parameter as omitted, counting from zero at context. Only
 * the bits for parameters that have a default are read, and every other argument passes through
 * unchanged. A non-null handler is rejected before anything is forwarded.
 */
package app.editor.api;

import android.content.Context;

import com.zalmevik.framework.common.model.music.MusicInfo;

import app.dialog2.ValueCallback2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin 接口默认参数的 Java 侧辅助类：按掩码填入缺省值后转调 {@link EditorNavigator}。
 */
public final class EditorDefaults {

    /**
     * {@code show(context, mixMusicInfo, editDuration, shoutingSelectedDuration, videoPath, from)} 展开，
     * 其中 {@code from} 缺省时跟随 {@code mixMusicInfo.cid}。
     */
    public static void show(@NotNull EditorNavigator navigator,
                            @Nullable Context context,
                            @Nullable MusicInfo mixMusicInfo,
                            long editDuration,
                            long shoutingSelectedDuration,
                            @Nullable String videoPath,
                            @Nullable String from,
                            int defaultMask,
                            @Nullable Object handler) {
        // Any non-null handler throws at once, so the navigator is never reached on that path.
        if (handler != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: show");
        }
        String fromValue = from;
        // Bit 0x20 is bit 5, the sixth parameter, from. For example, defaultMask 0x20 discards the
        // passed from and uses mixMusicInfo.cid, while defaultMask 0 forwards from as given.
        if ((defaultMask & 0x20) != 0) {
            // A null mixMusicInfo yields a null from rather than a NullPointerException.
            fromValue = mixMusicInfo == null ? null : mixMusicInfo.cid;
        }
        // The resolved from is the only argument that can differ from what the caller passed.
        navigator.showMusicPanel(context, mixMusicInfo, editDuration, shoutingSelectedDuration, videoPath, fromValue);
    }

    /**
     * {@code startKtvPrepareActivity} 的默认实现，展开默认值：{@code enableEvaluation=false}、
     * {@code pageParams=""}、{@code editResult=null}。
     */
    @SuppressWarnings("unchecked")
    public static void startKtvPrepareActivity(@NotNull EditorNavigator navigator,
                                               @Nullable Context context,
                                               @Nullable String coverPath,
                                               @Nullable String musicId,
                                               long totalDuration,
                                               long segmentDuration,
                                               @Nullable String resultKey,
                                               @Nullable String lrcUrl,
                                               @Nullable String teacherAudioPath,
                                               @Nullable String videoPath,
                                               @Nullable String musicName,
                                               @Nullable String author,
                                               @Nullable String pageFrom,
                                               long beginPos,
                                               int chorusJoinFollow,
                                               @Nullable String musicFirstLetter,
                                               @Nullable String streamId,
                                               @Nullable String requestType,
                                               @Nullable String extraInfo,
                                               @Nullable Boolean enableEvaluation,
                                               @Nullable String pageParams,
                                               @Nullable String editResult,
                                               @Nullable ValueCallback2 callback,
                                               int defaultMask,
                                               @Nullable Object handler) {
        // This is the same guard as in show: a non-null handler aborts before any mask bit is
        // read.
        if (handler != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: startKtvPrepareActivity");
        }
        // Bits 18, 19 and 20 (0x40000, 0x80000 and 0x100000) match enableEvaluation, pageParams
        // and editResult, the 19th to 21st parameters. For example, defaultMask 0x80000 forwards
        // pageParams as the empty string, while the other two arguments pass unchanged.
        Boolean enableEvaluationValue = (defaultMask & 0x40000) != 0 ? Boolean.FALSE : enableEvaluation;
        String pageParamsValue = (defaultMask & 0x80000) != 0 ? "" : pageParams;
        // A set editResult bit forwards null, which is the same as passing null, so the bit only
        // matters when a non-null editResult is supplied.
        String editResultValue = (defaultMask & 0x100000) != 0 ? null : editResult;

        // The raw ValueCallback2 is handed to a ValueCallback2<Boolean> parameter, which is the unchecked
        // conversion the suppression covers.
        navigator.startKtvPrepareActivity(
                context,
                coverPath,
                musicId,
                totalDuration,
                segmentDuration,
                resultKey,
                lrcUrl,
                teacherAudioPath,
                videoPath,
                musicName,
                author,
                pageFrom,
                beginPos,
                chorusJoinFollow,
                musicFirstLetter,
                streamId,
                requestType,
                extraInfo,
                enableEvaluationValue,
                pageParamsValue,
                editResultValue,
                callback);
    }
}
