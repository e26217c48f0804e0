/*
 * Single-method callback that hands implementers a changed VideoEditHistoryNode.
 */
package app.edittrack;

import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditHistoryNode;

public interface VideoEditHistoryListener {

    void onHistoryNodeChanged(VideoEditHistoryNode node);
}
