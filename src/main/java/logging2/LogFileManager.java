/*
 * Contract for a log file store: checking files, listing log files, setting a callback and
 * flushing.
 */
package logging2;

import java.io.File;
import java.util.List;

public interface LogFileManager {
    List<Boolean> checkFiles(List<File> list);

    List<File> getLogFiles();

    void setCallback(LogEntry logEntry);

    void flush();

}
