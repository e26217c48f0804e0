package com.kwai.imsdk.internal.processors.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.kuaishou.im.cloud.task.nano.ImTask;
import com.kwai.chat.sdk.signal.IMClientAppInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The diagnosis task that a server push starts (PushTaskCommandProcessor, type 2) copies the IM
 * database and masks the copy before it is zipped and uploaded: the copy holds no message text,
 * and the live database keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadDatabaseTaskTest {

    @Test
    public void copyIsMaskedAndTheLiveDatabaseKeepsItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KwaiSignalManager.getInstance().init(app, new IMClientAppInfo(), false);
        // A user no other test signs in: the database manager keeps its session per user for the whole run.
        KwaiIMManager.setUserId("5310");
        KwaiIMManager.getInstance().init(app, KwaiIMConfig.create().setSid("imv")
                .setFileSavePath(app.getFilesDir().getPath()).setLogDirPath(app.getCacheDir().getPath()).build());
        AtomicReference<Object> done = new AtomicReference<>();
        KwaiIMManager.getInstance().insertOrUpdateMessage(new TextMsg(0, "2002", "hello"), false,
                new KwaiValueCallback<KwaiMsg>() {
                    @Override
                    public void onSuccess(KwaiMsg result) {
                        done.set(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        done.set(code + " " + msg);
                    }
                });
        for (int i = 0; i < 100 && done.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(done.get()), done.get() instanceof KwaiMsg);

        ImTask.TaskItemInfo item = new ImTask.TaskItemInfo();
        item.taskId = 5;
        UploadDatabaseTask task = new UploadDatabaseTask(null, item, null);
        TaskResult result = new TaskResult(item.taskId);
        task.initUpdateTask();
        task.copyDatabase(result);
        task.maskingData(result);

        assertTrue(result.isSuccess());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(task.backupDatabase.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = copy.rawQuery("SELECT text FROM kwai_message WHERE target = ?", new String[]{"2002"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("测试", cursor.getString(0));
        } finally {
            copy.close();
        }
        assertEquals("hello", KwaiIMManager.getInstance().getMessages(new KwaiConversation(0, "2002")).get(0).getText());
    }
}
