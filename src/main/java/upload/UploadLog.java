package upload;

public class UploadLog {

    public interface LogSink{
        void debug(String tag, String msg);

        void error(String tag, String msg);
    }

    public static LogSink sink;

    public static final String TAG = "ObiwanUploader";

    public static void debug2(String tag, String msg) {
        LogSink sink = UploadLog.sink;
        if (sink != null) {
            sink.debug(tag, msg);
        }
    }

    public static void error3(String tag, String msg) {
        LogSink sink = UploadLog.sink;
        if (sink != null) {
            sink.error(tag, msg);
        }
    }

}
