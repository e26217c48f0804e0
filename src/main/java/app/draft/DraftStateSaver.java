package app.draft;

import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 草稿箱状态同步逻辑
 */
public interface DraftStateSaver {
    /**
     * 实体类的状态存储到示例中
     */
    void saveInstance(@NotNull VideoEditDraftInfo draftInfo);

    /**
     * 从示例中恢复状态到实体类中
     */
    void restoreInstance(@NotNull VideoEditDraftInfo draftInfo);
}
