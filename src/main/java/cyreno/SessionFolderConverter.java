/*
 * Maps a protocol session folder record onto a SessionFolder by copying its id, name, extra,
 * deleted flag, icon URL, priority and system-folder flag one by one; null input gives null.
 */
package cyreno;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import folder.SessionFolder;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class SessionFolderConverter {
    @Nullable
    public static SessionFolder convertSessionFolder(@Nullable ImSessionFolder.SessionFolderBasic folderBasic) {
        Object apply = PatchProxy.applyOneRefs(folderBasic, null, SessionFolderConverter.class, "1");
        if (apply != PatchProxyResult.class) {
            return (SessionFolder) apply;
        } else if (folderBasic == null) {
            return null;
        } else {
            SessionFolder folder = new SessionFolder();
            folder.setFolderId(folderBasic.sessionFolderId);
            folder.setName(folderBasic.name);
            folder.setExtra(folderBasic.extra);
            // The deleted flag is copied, not filtered on, so deleted folders still come back as
            // objects and callers must check the flag themselves.
            folder.setDeleted(folderBasic.deleted);
            folder.setIconUrl(folderBasic.iconUrl);
            folder.setPriority(folderBasic.folderPriority);
            folder.setSystemFolder(folderBasic.systemFolder);
            return folder;
        }
    }
}
