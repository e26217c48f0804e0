/*
 * Brings clip files into a local output directory through the SDK's ClipImportHandler, skipping
 * clips whose imported file already exists. importClips gathers the pending clips, builds input,
 * temp and final path arrays indexed by pending position, and runs one handler while the calling
 * thread blocks on an ImportWaitState until the finish callback notifies it. The static
 * currentHandler holds the running handler so a new import can cancel it first, and the callbacks
 * clear it. Results come back by renaming temp files to their final names and storing that path on
 * each clip.
 */
package com.kwai.editor.video_edit.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.ClipImportException;
import com.kwai.video.clipkit.ClipImportHandler;

import app.digest.HashUtils;

import draft.model.ClipPathSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClipImportHelper {

    public interface IClipListener {
        void onClipFinish();
    }

    /**
     * Shared by the importing thread and the finish callback; waiting tells the callback that a
     * thread is, or is about to be, blocked on this object.
     */
    public static class ImportWaitState {
        public boolean waiting;
    }

    public static ClipImportHandler currentHandler;

    public static ClipImportHandler setCurrentHandler(ClipImportHandler handler){
        currentHandler = handler;
        return currentHandler;
    }

    /**
     * Final name is outputDir + "export_" + HashUtils.safeMd5Hex(localPath) + the text from the
     * last dot, e.g. "/out/" and "/m/v.mp4" give "/out/export_<hex>.mp4"; with no dot nothing is
     * appended. outputDir is joined without a separator, so it must end with one.
     */
    public static String getExportPath(String outputDir, String localPath) {
        // PatchProxy may supply the result in place of the body; the same guard opens most methods
        // here.
        Object result = PatchProxy.applyTwoRefs(outputDir, localPath, null, ClipImportHelper.class, "2");
        if (result != PatchProxyResult.class) return ((String) result);
        int p = localPath.lastIndexOf(".");
        if (p < 0) {
            return outputDir + "export_" + HashUtils.safeMd5Hex(localPath);
        }
        return outputDir + "export_" + HashUtils.safeMd5Hex(localPath) + localPath.substring(p);
    }

    /**
     * Same scheme with a "temp_export_" prefix: the handler writes here and onClipImportSuccess
     * renames to the export path, so an unfinished import is not left at the path importClips
     * takes as done.
     */
    public static String getTempExportPath(String outputDir, String localPath) {
        Object result = PatchProxy.applyTwoRefs(outputDir, localPath, null, ClipImportHelper.class, "3");
        if (result != PatchProxyResult.class) return ((String) result);
        int p = localPath.lastIndexOf(".");
        if (p < 0) {
            return outputDir + "temp_export_" + HashUtils.safeMd5Hex(localPath);
        }
        return outputDir + "temp_export_" + HashUtils.safeMd5Hex(localPath) + localPath.substring(p);
    }

    /**
     * Static synchronized, so imports run one at a time; it blocks until the handler finishes,
     * hence the worker-thread requirement.
     */
    @WorkerThread
    public static synchronized <T extends ClipPathSource> void importClips(Context context, String path, List<T> clips, String outputDir) {
        if (PatchProxy.applyVoidFourRefs(context, path, clips, outputDir, null, ClipImportHelper.class, "1"))
            return;
        // Cancels whatever handler a previous call left registered before starting a new one.
        if(currentHandler != null){
            currentHandler.cancel();
        }

        ImportWaitState c = new ImportWaitState();
        List<T> pending = new ArrayList<>();
        // A clip counts as done when its recorded clip path, or failing that its computed export
        // path, names an existing file; otherwise it joins pending.
        for(T clip: clips){
            String outputPath = clip.getClipLocalPath();
            if(TextUtils.isEmpty(outputPath)){
                outputPath = getExportPath(outputDir, clip.getLocalPath());
            }
            if(TextUtils.isEmpty(outputPath) || !new File(outputPath).exists()) {
                pending.add(clip);
            }
        }
        if (pending.size() == 0)
            return;
        String[] input = new String[pending.size()];
        final String[] output = new String[pending.size()];
        final String[] tempOutput = new String[pending.size()];
        // The three arrays share pending's indexes, which the handler echoes back as index in its
        // callbacks.
        for (int i = 0; i < pending.size(); i++) {
            input[i] = pending.get(i).getLocalPath();
            output[i] = getExportPath(outputDir, pending.get(i).getLocalPath());
            tempOutput[i] = getTempExportPath(outputDir, pending.get(i).getLocalPath());
        }

        try {
            currentHandler = setCurrentHandler(new ClipImportHandler(path, input, tempOutput, ""));
            currentHandler.setImportHandlerListener(new ClipImportHandler.ClipImportHandlerListener() {
                @Override
                public void onClipImportCanceled() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "3"))
                        return;
                    // Cancel and error clear currentHandler, so a later call has nothing to
                    // cancel.
                    currentHandler = setCurrentHandler(null);
                }

                @Override
                public void onClipImportError(int index, ClipImportException exception) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(index, exception, this, getClass(), "4"))
                        return;
                    currentHandler = setCurrentHandler(null);
                }

                @Override
                public void onClipImportFinish(ClipImportHandler.ClipImportResult result) {
                    if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "2"))
                        return;

                    currentHandler = setCurrentHandler(null);
                    // Notifies only when the importer set waiting, which it does just before
                    // blocking.
                    if (c.waiting) {
                        synchronized (c) {
                            c.notifyAll();
                        }
                    }
                }

                @Override
                public void onClipImportProgress(int index, double progress, double duration) {
                }

                @Override
                public void onClipImportSuccess(int index, String outPath) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(index, outPath, this, getClass(), "1"))
                        return;

                    // Moves the temp output to its final path and records it on the clip, so a
                    // later call finds the file and skips the clip.
                    new File(outPath).renameTo(new File(output[index]));
                    pending.get(index).setClipLocalPath(output[index]);
                }
            });

            // One entry per input; the first positive entry triggers a single run over all inputs,
            // then the loop breaks. With no positive entry, run is never called and the method
            // returns without waiting.
            int[] rebuild = currentHandler.isNeedRebuild(context);
            for (int i = 0; i < rebuild.length; i++) {
                if (rebuild[i] > 0) {
                    // The directory must exist before run, since the handler writes its temp files
                    // into it.
                    File outputFolder = new File(outputDir);
                    if(!outputFolder.exists()){
                        outputFolder.mkdirs();
                    }
                    // Started under c's lock, after waiting is set: a worker that finishes at once
                    // notifies only once this thread waits, so the wakeup is not lost.
                    c.waiting = true;
                    synchronized (c) {
                        currentHandler.run(context);
                        c.wait();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Interruption and SDK errors are logged and swallowed; the caller just returns, with
            // the interrupt flag set again so it can see the wait was cut short.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }
    }
}
