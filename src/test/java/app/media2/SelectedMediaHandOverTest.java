package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.kwai.module.component.media.model.QMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picked media reach the next screen: through the store by id, or in the Intent's "image_list". */
@RunWith(RobolectricTestRunner.class)
public class SelectedMediaHandOverTest {

    @Test
    public void storedSelectionIsFetchedOnceByItsId() {
        List<QMedia> picked = Collections.singletonList(new QMedia(7L, "/sdcard/DCIM/a.jpg", 0, 1000L, QMedia.TYPE_IMAGE));
        String id = SelectedMediaStore.getInstance().save(picked);
        assertSame(picked, SelectedMediaStore.getInstance().fetch(id));
        assertNull(SelectedMediaStore.getInstance().fetch(id));
    }

    @Test
    public void pickedVideoKeepsItsKindAndDurationThroughTheIntent() {
        QMedia video = new QMedia(3L, "/sdcard/Movies/b.mp4", 4500L, 2000L, 55L, QMedia.TYPE_VIDEO);
        video.isSelected = true;
        ArrayList<QMedia> list = new ArrayList<>();
        list.add(video);
        Intent sent = new Intent().putParcelableArrayListExtra("image_list", list);

        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        received.setExtrasClassLoader(QMedia.class.getClassLoader());

        ArrayList<QMedia> got = received.getParcelableArrayListExtra("image_list");
        QMedia media = got.get(0);
        assertEquals(video, media);
        assertTrue(media.isVideo());
        assertFalse(media.isImage());
        assertEquals(4500L, media.duration);
        assertTrue(media.isSelected);
    }
}
