/*
 * Commands for a recording: pause, resume, complete, switch media type, destroy.
 */
package recorder;

public interface RecordController {
    void destroy();

    void onRecordComplete();

    void pause(boolean z12);

    void resume();

    void switchMediaType(int i12);
}
