package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** The conversation list (ImListFragment): what a loaded page keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ConversationListTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aConversationWhoseExtraIsNotJsonStaysInTheList() {
        KwaiConversation chat = new KwaiConversation(0, "u9");
        chat.setExtra("pinned".getBytes(StandardCharsets.UTF_8));
        List<KwaiConversation> page = Collections.singletonList(chat);
        assertEquals(page, new ImListFragment().filterAiBotConversations(page));
    }
}
