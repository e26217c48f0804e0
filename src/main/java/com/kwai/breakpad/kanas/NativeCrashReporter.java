package com.kwai.breakpad.kanas;

import android.content.Context;
import android.util.Log;

import com.kwai.breakpad.NativeCrashHandler;
import com.kwai.kanas.Kanas;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.io.FileFilter;

/**
 * The class to extract and report dump logs from the app's external files directory.
 */
public class NativeCrashReporter {

    private File crashDir;
    private Context context;

    public NativeCrashReporter(Context context) {
        this.context = context;
        // Dumps are read from this directory, and its path is handed to the native handler for
        // writing.
        crashDir = new File(context.getExternalFilesDir(null), "kanas_native_crash");
    }

    /**
     * This must be called in an async thread because
     * it needs I/O operation.
     */
    public void installHandler() {
        // Creates the directory on first use. If that fails, the native handler is not installed
        // at all.
        if (!crashDir.exists() && !crashDir.mkdirs()) {
            Log.e("KanasNativeCrashHandler", "Make dir failed. Native crash reporting is disabled.");
            return;
        }
        // forceDump is false and the build version is an empty string.
        NativeCrashHandler.init(context, crashDir.getAbsolutePath(), false, "");
    }

    /**
     * Reports pending .dmp files to Kanas and deletes them. Performs I/O,
     * so it should be called off the main thread.
     */
    public void reportPendingCrashes() {
        // No scheduler is given, so listing, reporting and deleting run on the calling thread.
        // Errors are dropped.
        Observable.fromCallable(this::listDumpFiles).subscribe(NativeCrashReporter::reportAndDelete,
                Functions.emptyConsumer());
    }

    private static boolean isDumpFile(File file) {
        // Matches on the name suffix only, e.g. "abc.dmp". Other files in the directory are left
        // alone.
        return file.getPath().endsWith(".dmp");
    }

    private File[] listDumpFiles() throws Exception {
        FileFilter fileFilter = NativeCrashReporter::isDumpFile;
        return crashDir.listFiles(fileFilter);
    }

    private static void reportAndDelete(File[] files) throws Exception {
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only the file name is passed to addExceptionEvent.
            Kanas.get().addExceptionEvent(file.getName(), 4);
            // A dump that cannot be deleted stays in the directory and is reported again on the
            // next run.
            if (!file.delete()) {
                Log.e("KanasNativeCrashHandler", "Failed to delete log file! Crash maybe reported multiple times.");
            }
        }
    }
}
