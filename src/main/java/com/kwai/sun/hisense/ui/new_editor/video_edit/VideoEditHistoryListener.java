package com.kwai.sun.hisense.ui.new_editor.video_edit;

public interface VideoEditHistoryListener {

    void onHistoryNodeChanged(VideoEditHistoryNode node);
}
