/*
 * Converts media records between the picker's three forms, QMedia, SelectedImageInfo and
 * LocalMedia, copying path, duration and the video flag across. A SelectedImageInfo can ride along
 * in a QMedia's extraData, so converting back recovers that same object instead of building a new
 * one, and isSameGalleryImage compares those attached objects. In the QMedia type field, 1 marks a
 * video and 0 is used otherwise.
 */
package com.kwai.sun.hisense.ui.photo;

import com.kwai.editor.video_edit.model.ImportVideoEntity;
import com.kwai.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import java.util.Objects;
import java.util.Random;

public class PhotoMediaConverter {

    public static SelectedImageInfo toSelectedImageInfo(QMedia qMedia) {
        // Returns the attached instance itself, so changes made through the result are visible via
        // qMedia.extraData as well.
        if (qMedia.extraData instanceof SelectedImageInfo) {
            return (SelectedImageInfo) qMedia.extraData;
        }

        // Without an attached info only the path and the video flag are carried over; duration and
        // galleryImageInfo stay unset.
        SelectedImageInfo selectedImageInfo = new SelectedImageInfo(qMedia.path);
        selectedImageInfo.isVideo = qMedia.isVideo();
        return selectedImageInfo;
    }

    public static SelectedImageInfo localMediaToSelectedImageInfo(LocalMedia localMedia) {
        SelectedImageInfo selectedImageInfo = new SelectedImageInfo();
        selectedImageInfo.localPath = localMedia.getPath();
        selectedImageInfo.duration = localMedia.getDuration();
        selectedImageInfo.isVideo = localMedia.isVideo();
        return selectedImageInfo;
    }

    public static QMedia toQMedia(SelectedImageInfo selectedImageInfo) {
        // The SelectedImageInfo is stored as extraData, so toSelectedImageInfo on the result
        // returns this same object; type is fixed at 0 here whatever isVideo holds.
        QMedia qMedia = new QMedia();
        qMedia.path = selectedImageInfo.localPath;
        qMedia.extraData = selectedImageInfo;
        qMedia.type = 0;
        return qMedia;
    }

    public static QMedia localMediaToQMedia(LocalMedia localMedia) {
        QMedia qMedia = new QMedia();
        qMedia.created = localMedia.getLastModify();
        qMedia.duration = localMedia.getDuration();
        // An attached SelectedImageInfo's localPath wins over the LocalMedia's own path, e.g. a
        // LocalMedia with path "a" whose extra holds localPath "b" yields a QMedia with path "b".
        if (localMedia.getExtraData() instanceof SelectedImageInfo) {
            qMedia.path = ((SelectedImageInfo) localMedia.getExtraData()).localPath;
        } else {
            qMedia.path = localMedia.getPath();
        }
        qMedia.type = localMedia.isVideo() ? 1 : 0;
        qMedia.extraData = localMedia.getExtraData();

        return qMedia;
    }

    public static boolean isSameGalleryImage(SelectedImageInfo s, QMedia qMedia) {
        // Gives true only when both sides carry a non-null, equal galleryImageInfo, so two entries
        // whose galleryImageInfo is null never count as the same.
        if (!(qMedia.extraData instanceof SelectedImageInfo)) {
            return false;
        }

        if (s.galleryImageInfo == null) {
            return false;
        }

        return Objects.equals(((SelectedImageInfo) qMedia.extraData).galleryImageInfo, s.galleryImageInfo);
    }

    public static QMedia selectedImageToQMedia(SelectedImageInfo selectedImageInfo) {
        // The id comes from a fresh Random each call, so converting the same info twice gives two
        // QMedia with different ids; created is passed as 0.
        QMedia qMedia = new QMedia(new Random().nextLong(), selectedImageInfo.localPath,
                selectedImageInfo.duration, 0, selectedImageInfo.isVideo ? 1 : 0);
        // Only gallery images get the info attached, which is what later lets isSameGalleryImage
        // match them.
        if (selectedImageInfo.galleryImageInfo != null) {
            qMedia.extraData = selectedImageInfo;
        }

        //如果没有时长，需要给个默认时长
        if (qMedia.duration == 0)
            qMedia.duration = ImportVideoEntity.DEFAULT_DURATION * 1000L;
        return qMedia;
    }
}
