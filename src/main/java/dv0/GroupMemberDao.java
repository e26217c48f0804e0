/*
 * Reads and deletes group member rows in the local database, with one instance per subBiz string.
 * Callers obtain an instance through get, which goes through DISPATCHER to the create method.
 * Every method first gives a PatchProxy hook the chance to supply the result: any value other than
 * PatchProxyResult.class is returned, or for void methods a true answer skips the body. Only then
 * does the method go to the subBiz's database.
 */
package dv0;

import androidx.annotation.WorkerThread;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import log.LogUtils2;
import app.session2.UserIdHelper;

public class GroupMemberDao {

    /**
     * Prefixed to each error logged by the delete methods.
     */
    public static final String TAG = "KwaiGroupMemberBiz";

    /**
     * create builds a fresh instance bound to the requested subBiz unless the patch hook supplies
     * one.
     */
    public static final BizDispatcher<GroupMemberDao> DISPATCHER = new BizDispatcher<GroupMemberDao>() {
        @Override
        public GroupMemberDao create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (GroupMemberDao) result;
            }
            return new GroupMemberDao(subBiz);
        }
    };

    /**
     * Selects which KwaiIMDatabaseManager database every query and delete uses.
     */
    public final String subBiz;

    public GroupMemberDao(String subBiz) {
        this.subBiz = subBiz;
    }

    public static final GroupMemberDao get(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, GroupMemberDao.class, "2");
        if (result != PatchProxyResult.class) {
            return (GroupMemberDao) result;
        }
        return DISPATCHER.get(subBiz);
    }

    /**
     * Runs a database query, so it is marked for use off the main thread.
     */
    @WorkerThread
    public List<KwaiGroupMember> queryByGroupId(String groupId) {
        Object result = PatchProxy.applyOneRefs(groupId, this, GroupMemberDao.class, "3");
        if (result != PatchProxyResult.class) {
            return (List<KwaiGroupMember>) result;
        }
        // Filters on both groupId and the current signal user id, so it returns only that user's
        // own member rows in the group, not the whole member list.
        return KwaiIMDatabaseManager.get(subBiz)
                .getGroupMemberDao()
                .queryBuilder()
                .where(
                        KwaiGroupMemberDao.Properties.GroupId.eq(groupId),
                        KwaiGroupMemberDao.Properties.UserId.eq(UserIdHelper.getSignalUserId()))
                .list();
    }

    public void deleteByGroupId(String groupId) {
        if (PatchProxy.applyVoidOneRefs(groupId, this, GroupMemberDao.class, "4")) {
            return;
        }
        try {
            // Loads all rows of the group for any user, then deletes exactly that list.
            List<KwaiGroupMember> list =
                    KwaiIMDatabaseManager.get(subBiz)
                            .getGroupMemberDao()
                            .queryBuilder()
                            .where(KwaiGroupMemberDao.Properties.GroupId.eq(groupId))
                            .list();
            // deleteInTx removes the whole list in one transaction, so a group's rows are deleted
            // together.
            KwaiIMDatabaseManager.get(subBiz).getGroupMemberDao().deleteInTx(list);
        } catch (Throwable tr) {
            // Failures are logged and swallowed; the caller gets no error and cannot tell whether
            // rows were removed.
            LogUtils2.error(TAG + tr);
        }
    }

    public void clearAll() {
        if (PatchProxy.applyVoid(null, this, GroupMemberDao.class, "5")) {
            return;
        }
        try {
            // Empties the member table for this subBiz only, swallowing failures like
            // deleteByGroupId.
            KwaiIMDatabaseManager.get(subBiz).getGroupMemberDao().deleteAll();
        } catch (Throwable tr) {
            LogUtils2.error(TAG + tr);
        }
    }
}
