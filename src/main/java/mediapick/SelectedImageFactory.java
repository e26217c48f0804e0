package mediapick;

import android.text.TextUtils;

import com.kwai.module.component.media.model.QMedia;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;

/**
 * Converts between the image picker's three forms of a pick: the local media the loader finds, the
 * QMedia the preview strip and the result list hold, and the SelectedImageInfo the editor keeps. A
 * QMedia made from a SelectedImageInfo carries it as extra data, so the pick maps back unchanged.
 */
public class SelectedImageFactory {

    public static QMedia fromLocalMedia(LocalMedia media) {
        QMedia result = new QMedia(0, media.path, media.duration, media.lastModify,
                media.isVideo() ? QMedia.TYPE_VIDEO : QMedia.TYPE_IMAGE);
        result.extraData = media.extraData;
        return result;
    }

    /** A gallery pick: its path is the file the picture is downloaded to. */
    public static QMedia toGalleryMedia(SelectedImageInfo info) {
        QMedia result = new QMedia(0, info.localPath, info.duration, 0,
                info.isVideo ? QMedia.TYPE_VIDEO : QMedia.TYPE_IMAGE);
        result.extraData = info;
        return result;
    }

    public static QMedia toMedia(SelectedImageInfo info) {
        return toGalleryMedia(info);
    }

    public static QMedia fromSelectedImage(SelectedImageInfo info) {
        return toMedia(info);
    }

    public static SelectedImageInfo toSelectedImageInfo(QMedia media) {
        if (media.extraData instanceof SelectedImageInfo) {
            return (SelectedImageInfo) media.extraData;
        }
        SelectedImageInfo info = new SelectedImageInfo(media.path);
        info.isVideo = media.isVideo();
        info.duration = media.duration;
        return info;
    }

    /** Gallery picks are the same when their gallery ids match; others when their paths do. */
    public static boolean isSameMedia(SelectedImageInfo info, QMedia media) {
        if (info.galleryImageInfo != null && media.extraData instanceof SelectedImageInfo
                && ((SelectedImageInfo) media.extraData).galleryImageInfo != null) {
            return info.galleryImageInfo.id == ((SelectedImageInfo) media.extraData).galleryImageInfo.id;
        }
        return TextUtils.equals(info.localPath, media.path);
    }
}
