package com.zalmevik.framework.common.model.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongCenterMusicInfoTest {

    @Test
    public void parcelRoundTripKeepsFieldsInOrderAndDropsTheTransientOnes() {
        SongCenterMusicInfo song = new Gson().fromJson("{\"id\":\"m1\",\"name\":\"Song\",\"duration\":123456789012,"
                + "\"wantKara\":3,\"musicRecoReason\":{\"reason\":\"hot\"},"
                + "\"singingChorusRoom\":{\"roomInfo\":{\"roomId\":\"r1\",\"userCnt\":4}}}", SongCenterMusicInfo.class);
        assertEquals(4, song.singingChorusRoom.roomInfo.userCount);
        assertEquals("hot", song.musicRecoReason.reason);
        song.activityInfo = new ActivityInfo();
        song.activityInfo.buttonText = "Go";

        Parcel parcel = Parcel.obtain();
        new SongCenterMusicInfo$$Parcelable(song).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SongCenterMusicInfo back = SongCenterMusicInfo$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        parcel.recycle();

        assertEquals("m1", back.id);
        assertEquals("Song", back.name);
        assertEquals(123456789012L, back.duration);
        assertEquals("Go", back.activityInfo.buttonText);
        assertNull(back.singingChorusRoom);
        assertNull(back.musicRecoReason);
        assertEquals(0, back.wantKara);
    }

    @Test
    public void aSharedActivityInfoComesBackShared() {
        SongCenterMusicInfo a = new SongCenterMusicInfo();
        a.activityInfo = new ActivityInfo();
        Parcel parcel = Parcel.obtain();
        org.parceler.IdentityCollection written = new org.parceler.IdentityCollection();
        SongCenterMusicInfo$$Parcelable.write(a, parcel, 0, written);
        com.kwai.hisense.framework.model.feed.ActivityInfo$$Parcelable.write(a.activityInfo, parcel, 0, written);
        parcel.setDataPosition(0);
        org.parceler.IdentityCollection read = new org.parceler.IdentityCollection();
        SongCenterMusicInfo back = SongCenterMusicInfo$$Parcelable.read(parcel, read);
        assertSame(back.activityInfo,
                com.kwai.hisense.framework.model.feed.ActivityInfo$$Parcelable.read(parcel, read));
        parcel.recycle();
    }

    @Test
    public void musicListReadsAnyOfItsKeysAndPagesOnTheCursor() {
        MusicListResponse response = new Gson().fromJson("{\"records\":[{\"id\":\"m1\"}],\"nextCursor\":\"20\"}",
                MusicListResponse.class);
        assertEquals("m1", response.musics.get(0).id);
        assertTrue(response.isHasMore());
        response.nextCursor = "-1";
        assertFalse(response.isHasMore());
        response.nextCursor = null;
        assertFalse(response.isHasMore());
    }
}
