/*
 * Keeps the byte counts and music info in MusicDownloadManager's shared maps in step with each
 * task, keyed by the task's h() value. The two three-argument a and b overrides store the counts
 * and publish a MusicItemHolder. a(task) moves the file to the path from t(), publishes a
 * MusicPositionHolder with state 2, and removes the key from all four maps. The other three
 * overrides only pass the task to manager.onTaskFailed.
 */
package com.kwai.sun.hisense.ui.imp.download;

import android.text.TextUtils;

import com.kwai.sun.hisense.ui.imp.holder.MusicItemHolder;
import com.kwai.sun.hisense.ui.imp.holder.MusicPositionHolder;
import com.kwai.sun.hisense.util.file.FileIoUtils;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.t;

import org.greenrobot.eventbus.c;

import java.io.File;

class MusicDownloadListener extends t {
    final MusicDownloadManager manager;

    MusicDownloadListener(MusicDownloadManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected void a(a_2 task, int current, int total) {
        // Both maps are written under the same key, so a reader can pair them; for example, 512
        // and 2048 give a ratio of 0.25.
        manager.totalBytes.put(task.h(), total);
        manager.soFarBytes.put(task.h(), current);

        // 发送分组进度更新事件
        c.a().d(new MusicItemHolder(manager.musicInfos.get(task.h())));
    }

    @Override
    protected void b(a_2 task, int current, int total) {
        manager.totalBytes.put(task.h(), total);
        manager.soFarBytes.put(task.h(), current);

        // 发送分组进度更新事件
        c.a().d(new MusicItemHolder(manager.musicInfos.get(task.h())));
    }

    @Override
    protected void a(a_2 task) {
        if ((new File(task.h())).exists()) {
            // 缓存成功
            String path = (String) task.t();
            // The copy is skipped when no target is given or the target equals the source, because
            // deleting after copying a file onto itself would leave no file.
            if (!TextUtils.isEmpty(path) && !path.equals(task.h())) {
                // 先拷贝，再删除
                FileIoUtils.copyFile(task.h(), path);
                FileIoUtils.deleteFile(task.h());
            }
        }

        // 发送消息到UI页面，提示缓存成功
        c.a().d(new MusicPositionHolder(manager.musicInfos.get(task.h()), 2));
        // The maps are cleared only after the holder above is built, because musicInfos.get needs
        // the entry to still be there. The holder is sent even when the file check failed.
        manager.totalBytes.remove(task.h());
        manager.soFarBytes.remove(task.h());
        manager.musicInfos.remove(task.h());
        manager.downloadIds.remove(task.h());
    }

    @Override
    protected void c(a_2 task, int current, int total) {
        manager.onTaskFailed(task);
    }

    @Override
    protected void a(a_2 task, Throwable throwable) {
        manager.onTaskFailed(task);
    }

    @Override
    protected void b(a_2 task) {
        manager.onTaskFailed(task);
    }
}
