package app.session2;

import static org.junit.Assert.assertEquals;

import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversation-folder sync: a second request while one runs is turned away. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFolderManagerTest {

    @Test
    public void aSyncRequestedWhileOneRunsStartsNoSecond() {
        ConversationFolderManager manager = new ConversationFolderManager("folder-sync");
        int[] starts = new int[1];
        manager.addSyncListener(new OnKwaiSyncConversationFolderListener() {
            @Override
            public void onSyncConversationFolderStart() {
                starts[0]++;
            }

            @Override
            public void onSyncConversationFolderComplete(int errorCode, String errorMsg) {}
        });

        manager.syncFolders();
        manager.syncFolders();

        assertEquals(1, starts[0]);
    }
}
