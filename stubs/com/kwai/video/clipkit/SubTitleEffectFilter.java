/*
 * Stand-in for the clip kit's subtitle renderer (com.kwai.video.clipkit.SubTitleEffectFilter), part of
 * the native editor SDK that is not in src/main/java and no registry serves; the text renderer is not
 * rebuilt. It keeps the subtitles it is given (id -> effect, position), numbers new ones from 0, and
 * answers from what it keeps; it draws nothing, so it knows no rendered corners (getCornerPoints
 * gives null) and leaves every frame as it is.
 */
package com.kwai.video.clipkit;

import android.content.Context;
import android.graphics.PointF;

import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2;

import org.wysaid.nativePort.CGESubTitleEffect;

import java.util.LinkedHashMap;
import java.util.Map;

public class SubTitleEffectFilter extends ExternalFilterRequestListenerV2 {

    public enum TextAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    /** Told before a title is laid out for a frame; the stand-in renders nothing and so never calls it. */
    public interface SubTitleListener {
        void willUpdateSubTitle(int index, double startTime, double endTime);
    }

    /** One subtitle as EditService.changeSubtitleEffect gives it: text, effect and timing (seconds). */
    public static class SubtitleEffect {
        public String text;
        public int effectType;
        public double start;
        public double duration;
        public double fadeIn;
        public double fadeOut;

        @Override
        public String toString() {
            return "SubtitleEffect{" + text + ", type " + effectType + ", " + start + "+" + duration + "}";
        }
    }

    /** Where a subtitle stands on the frame: centre (x, y), scale and rotation. */
    public static class Position {
        public float x;
        public float y;
        public float scale = 1f;
        public float rotate;
    }

    /** The same placement in the form the newer subtitle configs give it. */
    public static class Transformation {
        public double x;
        public double y;
        public double scale = 1;
        public double rotate;
    }

    /** What the filter holds for one subtitle. */
    public static class SubtitleInfo {
        public final int id;
        public final SubtitleEffect effect;
        public final Position position;

        SubtitleInfo(int id, SubtitleEffect effect, Position position) {
            this.id = id;
            this.effect = effect;
            this.position = position;
        }
    }

    /** A rendered title's size; 0 x 0 while nothing is rendered. */
    public static class TitleSize {
        public int width;
        public int height;
    }

    /** The full style of a subtitle, as app.subtitle.SubtitleEffectConverter builds it. */
    public static class EffectFilterConfig {
        public String text;
        public String textColor;
        public int textSize;
        public String backgroundColor;
        public double backgroundScaleX;
        public double backgroundScaleY;
        public double backgroundCornerRadius;
        public boolean fakeBoldText;
        public boolean isVisible = true;
        public CGESubTitleEffect.EffectType type;
        public double startTime;
        public double duration;
        public TextAlignment textAlignment = TextAlignment.CENTER;
        public String textFont;
        public String shadowColor;
        public double shadowDx;
        public double shadowDy;
        public double shadowRadius;
        public CGESubTitleEffect.CGETextDirection textDirection;
        public double lineSpacing;
        public double kerning;
        public double strokeWidth;
        public String strokeColor;
        public double fadeInTime;
        public double fadeOutTime;
        public boolean isPlayLoop;
    }

    private final Map<Integer, SubtitleInfo> subtitles = new LinkedHashMap<>();
    private final Map<Integer, EffectFilterConfig> titles = new LinkedHashMap<>();
    private final Map<Integer, Transformation> titleTransforms = new LinkedHashMap<>();
    private int nextId;
    private int previewTitleId = -1;
    private int updateType;
    private String resourceDir;
    private SubTitleListener listener;
    private int renderMode;
    private String fontPath;
    private int alpha = 255;
    private int blend;

    public SubTitleEffectFilter(Context context) {
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setSubTitleListener(SubTitleListener listener) {
        this.listener = listener;
    }

    public synchronized int addSubtitle(SubtitleEffect effect) {
        int id = nextId++;
        subtitles.put(id, new SubtitleInfo(id, effect, new Position()));
        return id;
    }

    public synchronized void updateSubtitle(SubtitleEffect effect, int id) {
        SubtitleInfo old = subtitles.get(id);
        subtitles.put(id, new SubtitleInfo(id, effect, old == null ? new Position() : old.position));
    }

    public synchronized void setPosition(Position position, int id) {
        SubtitleInfo old = subtitles.get(id);
        if (old != null) {
            subtitles.put(id, new SubtitleInfo(id, old.effect, position));
        }
    }

    public synchronized SubtitleInfo getSubtitleInfo(int id) {
        return subtitles.get(id);
    }

    public synchronized boolean removeSubtitle(int id) {
        return subtitles.remove(id) != null;
    }

    /** Keeps a styled title under a new id (numbered with the subtitles) and returns the id. */
    public synchronized int addTitle(EffectFilterConfig config) {
        int id = nextId++;
        titles.put(id, config);
        return id;
    }

    public synchronized void updateTitleConfig(EffectFilterConfig config, int id) {
        titles.put(id, config);
    }

    public synchronized void updateTitleTransform(Transformation transformation, int id) {
        titleTransforms.put(id, transformation);
    }

    public synchronized boolean removeTitle(int id) {
        titleTransforms.remove(id);
        return titles.remove(id) != null;
    }

    /** Nothing is rendered, so every title measures 0 x 0. */
    public TitleSize getTitlePlace(int id) {
        return new TitleSize();
    }

    /** Nothing is rendered, so no title corner is known. */
    public PointF[] getTitlePoints(int id) {
        return null;
    }

    public synchronized void startPreview(int id) {
        previewTitleId = id;
    }

    public synchronized void stopPreview(int id) {
        if (previewTitleId == id) {
            previewTitleId = -1;
        }
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setResourceDir(String resourceDir) {
        this.resourceDir = resourceDir;
    }

    /** Nothing is rendered, so no corner is known. */
    public PointF[] getCornerPoints(int id) {
        return null;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBlend(int blend) {
        this.blend = blend;
    }

    @Override
    public void init(ExternalFilterInitParams initParams) {
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo frameInfo) {
        return null;
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams releaseParams) {
        synchronized (this) {
            subtitles.clear();
            titles.clear();
            titleTransforms.clear();
        }
    }
}
