/*
 * Works out how a feed video fits the screen from its size, or from its play area when one is set.
 * computeOrientation fills ratio, ratioLabel, mode, heightRatio and cropRect in one pass by
 * comparing the video's width/height ratio with the screen ratio, which is read once when the
 * object is constructed.
 */
package app.feed.state;

import android.graphics.Rect;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.PlayArea;
import com.kwai.robust.PatchProxy;

import java.util.Locale;

import app.ui.screen.ScreenUtils;
import app.util8.AppContextHolder;

public class VideoOrientation {
    public static final int MODE_EQUAL = 0;
    public static final int MODE_WIDTH_FIT = 1;
    public static final int MODE_HEIGHT_FIT = 2;

    public final float screenRatio = ScreenUtils.getScreenRatio(AppContextHolder.getAppContext());

    //视频分辨率比例 width/height
    public float ratio;
    //视频分辨率
    public String ratioLabel;
    //视频模式
    public int mode;
    // height/width of the same frame (1 / ratio): the feed list sizes its cover with it, e.g. 3:4
    // gives 1.333
    public float heightRatio;
    //video crop
    public Rect cropRect;

    public void computeOrientation(FeedInfo feed) {
        if (PatchProxy.applyVoidOneRefs(feed, this, VideoOrientation.class, "1")) {
            return;
        }
        if (feed.getVideoInfo() == null) {
            return;
        }
        // A zero dimension is replaced by 3x4 in the feed's own VideoInfo, so without a play area
        // the ratio below never divides by zero.
        if (feed.getVideoInfo().width == 0 || feed.getVideoInfo().height == 0) {
            feed.getVideoInfo().width = 3;
            feed.getVideoInfo().height = 4;
        }

        PlayArea playArea = feed.getVideoInfo().playArea;
        if (playArea == null) {
            cropRect = null;
        } else {
            cropRect = new Rect(playArea.x, playArea.y, playArea.x + playArea.width, playArea.y + playArea.height);
        }
        // When a play area exists it sets the ratio instead of the full frame: a 1080x1920 video
        // with a 1080x1080 play area gives ratio 1.0.
        int w = playArea != null ? playArea.width : feed.getVideoInfo().width;
        int h = playArea != null ? playArea.height : feed.getVideoInfo().height;

        float videoRatio = (float) w / (float) h;
        // A video wider than the screen gets MODE_HEIGHT_FIT with an "h," label, and a narrower
        // one gets MODE_WIDTH_FIT with a "w," label. For example, 1920x1080 (1.78) against a 0.5
        // screen gives HEIGHT_FIT and "h,1920:1080".
        if (videoRatio > this.screenRatio) {
            this.mode = MODE_HEIGHT_FIT;
            this.ratioLabel = String.format(Locale.CHINA, "h,%d:%d", w, h);
            this.ratio = videoRatio;
        } else if (videoRatio < screenRatio) {
            this.mode = MODE_WIDTH_FIT;
            this.ratioLabel = String.format(Locale.CHINA, "w,%d:%d", w, h);
            this.ratio = videoRatio;
        } else {
            // Reached only on an exact float match; the screen ratio is stored and the label stays
            // empty.
            this.mode = MODE_EQUAL;
            this.ratio = this.screenRatio;
            this.ratioLabel = "";
        }
        this.heightRatio = 1f / this.ratio;
    }
}
