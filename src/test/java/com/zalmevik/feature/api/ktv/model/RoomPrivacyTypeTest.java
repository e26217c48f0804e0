package com.zalmevik.feature.api.ktv.model;

import static org.junit.Assert.assertEquals;

import app.util6.AppContextHolder;

import com.kwai.sun.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoomPrivacyTypeTest {
    @Test
    public void eachTypeHasItsLabelAndUnknownOnesReadPublic() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        RoomPrivacyType.Companion types = RoomPrivacyType.Companion;
        String publicLabel = RuntimeEnvironment.getApplication().getString(R.string.ktv_room_privacy_type_public);

        assertEquals(publicLabel, types.getLabel(RoomPrivacyType.PUBLIC));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ktv_room_privacy_type_friends),
                types.getLabel(RoomPrivacyType.FRIENDS));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ktv_room_privacy_type_share),
                types.getLabel(RoomPrivacyType.SHARE));
        assertEquals(publicLabel, types.getLabel(null));
        assertEquals(publicLabel, types.getLabel(42));
    }
}
