/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: one module's log folder, with a file a day.
 */
package com.kwai.logger.io;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogStore {

    public static class Params {
        public final String moduleName;

        public Params(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    private final File dir;
    private final Params params;

    public LogStore(File dir, String moduleName) {
        this.dir = dir;
        this.params = new Params(moduleName);
    }

    public String getLogDir() {
        return dir.getAbsolutePath();
    }

    public Params getParams() {
        return params;
    }

    /** Today's file, dir/<module>-yyyyMMdd.log; the folder is made where it is missing. */
    public File getCurrentLogFile() {
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(dir, params.moduleName + "-" + day + ".log");
    }

    public List<File> getLogFiles() {
        File[] files = dir.listFiles((folder, name) -> name.endsWith(".log") || name.endsWith(".zip"));
        List<File> result = new ArrayList<>();
        if (files != null) {
            result.addAll(Arrays.asList(files));
        }
        return result;
    }

    /** For each file, whether it is still there. */
    public List<Boolean> checkFiles(List<File> files) {
        List<Boolean> result = new ArrayList<>();
        for (File file : files) {
            result.add(file != null && file.exists());
        }
        return result;
    }
}
