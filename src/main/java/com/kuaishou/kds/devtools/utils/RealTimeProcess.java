/*
 * Runs an external command and passes its output to a listener line by line on a background
 * thread. start launches the process with stderr merged into stdout, keeps it for destroy, and
 * hands it to startReading. startReading opens readers on both streams and starts a thread that
 * forwards each line, then closes the readers and calls onProcessFinish. The readers and last-read
 * lines are instance fields written by that thread.
 */
package com.kuaishou.kds.devtools.utils;

import android.os.Build;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RealTimeProcess {
    public static final String TAG = "KdsDevtoolsProcess";

    public final RealtimeProcessListener listener;
    /**
     * Last line read from each stream, assigned inside the loop condition by the reader thread.
     */
    public String stdoutLine;
    public String stderrLine;
    public BufferedReader stdoutReader;
    public BufferedReader stderrReader;
    public Process process;

    /**
     * On API 26 and up the process is killed forcibly, and only while it is still running, since
     * isAlive and destroyForcibly exist only from that level. Older platforms fall back to
     * destroy. Requires start to have set process.
     */
    public void destroy() {
        if (PatchProxy.applyVoid((Object[]) null, this, RealTimeProcess.class, "3")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            if (process.isAlive()) {
                process.destroyForcibly();
            }
        } else {
            process.destroy();
        }
    }

    public RealTimeProcess(RealtimeProcessListener listener) {
        this.listener = listener;
    }

    public final void startReading(final Process process) {
        if (PatchProxy.applyVoidOneRefs(process, this, RealTimeProcess.class, "2")) {
            return;
        }
        stdoutReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        stderrReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

        Thread t = new Thread() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid((Object[]) null, this, getClass(), "1")) {
                    return;
                }
                try {
                    // stderr is only read once stdout has reached its end
                    while (!((stdoutLine = stdoutReader.readLine()) == null && (stderrLine = stderrReader.readLine()) == null)) {
                        // stdoutLine is null here only when stdout has ended and stderr supplied a
                        // line.
                        if (stdoutLine != null) {
                            listener.onNewStdoutData(stdoutLine);
                        }

                        if (stderrLine != null) {
                            listener.onNewStderrData(stderrLine);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // onProcessFinish fires once reading ends, whether both streams reached their
                    // end or reading threw.
                    closeQuietly(stdoutReader);
                    closeQuietly(stderrReader);
                    listener.onProcessFinish();
                }
            }
        };
        t.start();
    }

    /**
     * Prints rather than propagates a close failure, so the second close and onProcessFinish still
     * run.
     */
    private static void closeQuietly(BufferedReader reader) {
        try {
            reader.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * redirectErrorStream(true) merges stderr into stdout, so every line, including error output,
     * arrives through onNewStdoutData. The error stream the reader thread polls reaches its end at
     * once. If launching throws, startReading is never reached and the listener gets no callbacks,
     * not even onProcessFinish.
     */
    public void start(String... args) {
        if (PatchProxy.applyVoidOneRefs(args, this , RealTimeProcess.class, "1")) {
            return;
        }
        try {
             process = new ProcessBuilder(args).redirectErrorStream(true).start();
            startReading(process);
        } catch (Throwable e) {
            new StringBuilder().append("start: failed for").append(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * All three callbacks run on the reader thread, not on the thread that called start.
     */
    public interface RealtimeProcessListener {
        void onNewStdoutData(@NonNull String data);

        void onNewStderrData(@NonNull String data);

        void onProcessFinish();
    }
}
