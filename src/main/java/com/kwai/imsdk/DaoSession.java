/*
 * Holds one DAO per entity for a single greenDAO session and maps each entity class to its DAO.
 * The constructor clones each DaoConfig from the master's map and sets up that copy's identity
 * scope with the requested type. It then builds the DAO over the copy and registers it for the
 * entity class; clear() empties those scopes. Because the configs are cloned, each session has its
 * own entity cache but shares the database handle passed to super. The map must contain all
 * thirteen DAO classes that DaoMaster registers.
 */
package com.kwai.imsdk;

import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.data.RetryDatabaseModelDao;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.entity.KeyValueDao;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.kwai.imsdk.internal.entity.KwaiGroupMemberDao;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfoDao;
import com.kwai.imsdk.internal.entity.KwaiReceipt;
import com.kwai.imsdk.internal.entity.KwaiReceiptDao;
import com.kwai.imsdk.model.attachment.KwaiIMAttachmentDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.imsdk.model.tag.KwaiIMConversationTagDao;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.msg.SupplementMsgRangeDao;
import com.kwai.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import app.im.model.ImAttachment;

import folder.SessionFolder;

import folder.SessionReference;

import tag.SessionTag;

import app.chat2.SupplementMsgRange;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each owns the identity scope its DAO reads and
     * writes, and clear() works through these fields.
     */
    public final DaoConfig kwaiConversationDaoConfig;
    public final DaoConfig retryDatabaseModelDaoConfig;
    public final DaoConfig keyValueDaoConfig;
    public final DaoConfig kwaiGroupInfoDaoConfig;
    public final DaoConfig kwaiGroupMemberDaoConfig;
    public final DaoConfig kwaiIMGroupMessageReadInfoDaoConfig;
    public final DaoConfig kwaiReceiptDaoConfig;
    public final DaoConfig kwaiIMAttachmentDaoConfig;
    public final DaoConfig kwaiConversationFolderDaoConfig;
    public final DaoConfig kwaiConversationFolderReferenceDaoConfig;
    public final DaoConfig kwaiIMConversationTagDaoConfig;
    public final DaoConfig kwaiMsgDaoConfig;
    public final DaoConfig supplementMsgRangeDaoConfig;

    /**
     * Built once in the constructor over the matching config above and returned by the getters
     * below; the same instance is registered for its entity class.
     */
    public final KwaiConversationDao kwaiConversationDao;
    public final RetryDatabaseModelDao retryDatabaseModelDao;
    public final KeyValueDao keyValueDao;
    public final KwaiGroupInfoDao kwaiGroupInfoDao;
    public final KwaiGroupMemberDao kwaiGroupMemberDao;
    public final KwaiIMGroupMessageReadInfoDao kwaiIMGroupMessageReadInfoDao;
    public final KwaiReceiptDao kwaiReceiptDao;
    public final KwaiIMAttachmentDao kwaiIMAttachmentDao;
    public final KwaiConversationFolderDao kwaiConversationFolderDao;
    public final KwaiConversationFolderReferenceDao kwaiConversationFolderReferenceDao;
    public final KwaiIMConversationTagDao kwaiIMConversationTagDao;
    public final KwaiMsgDao kwaiMsgDao;
    public final SupplementMsgRangeDao supplementMsgRangeDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database handle that every DAO created below uses through this session.
        super(db);

        // clone() gives this session its own config, so the identity scope set up next is not
        // shared with other sessions built from the same map. A missing map entry makes get return
        // null and the clone call throw.
        kwaiConversationDaoConfig = daoConfigMap.get(KwaiConversationDao.class).clone();
        // The scope type decides caching: with Session, loading the same key twice returns the
        // same object until clear() is called.
        kwaiConversationDaoConfig.initIdentityScope(type);

        retryDatabaseModelDaoConfig = daoConfigMap.get(RetryDatabaseModelDao.class).clone();
        retryDatabaseModelDaoConfig.initIdentityScope(type);

        keyValueDaoConfig = daoConfigMap.get(KeyValueDao.class).clone();
        keyValueDaoConfig.initIdentityScope(type);

        kwaiGroupInfoDaoConfig = daoConfigMap.get(KwaiGroupInfoDao.class).clone();
        kwaiGroupInfoDaoConfig.initIdentityScope(type);

        kwaiGroupMemberDaoConfig = daoConfigMap.get(KwaiGroupMemberDao.class).clone();
        kwaiGroupMemberDaoConfig.initIdentityScope(type);

        kwaiIMGroupMessageReadInfoDaoConfig = daoConfigMap.get(KwaiIMGroupMessageReadInfoDao.class).clone();
        kwaiIMGroupMessageReadInfoDaoConfig.initIdentityScope(type);

        kwaiReceiptDaoConfig = daoConfigMap.get(KwaiReceiptDao.class).clone();
        kwaiReceiptDaoConfig.initIdentityScope(type);

        kwaiIMAttachmentDaoConfig = daoConfigMap.get(KwaiIMAttachmentDao.class).clone();
        kwaiIMAttachmentDaoConfig.initIdentityScope(type);

        kwaiConversationFolderDaoConfig = daoConfigMap.get(KwaiConversationFolderDao.class).clone();
        kwaiConversationFolderDaoConfig.initIdentityScope(type);

        kwaiConversationFolderReferenceDaoConfig = daoConfigMap.get(KwaiConversationFolderReferenceDao.class)
                .clone();
        kwaiConversationFolderReferenceDaoConfig.initIdentityScope(type);

        kwaiIMConversationTagDaoConfig = daoConfigMap.get(KwaiIMConversationTagDao.class).clone();
        kwaiIMConversationTagDaoConfig.initIdentityScope(type);

        kwaiMsgDaoConfig = daoConfigMap.get(KwaiMsgDao.class).clone();
        kwaiMsgDaoConfig.initIdentityScope(type);

        supplementMsgRangeDaoConfig = daoConfigMap.get(SupplementMsgRangeDao.class).clone();
        supplementMsgRangeDaoConfig.initIdentityScope(type);

        // Each DAO reads its config's identity scope when it is constructed, so every
        // initIdentityScope call above must come before these constructors.
        kwaiConversationDao = new KwaiConversationDao(kwaiConversationDaoConfig, this);
        retryDatabaseModelDao = new RetryDatabaseModelDao(retryDatabaseModelDaoConfig, this);
        keyValueDao = new KeyValueDao(keyValueDaoConfig, this);
        kwaiGroupInfoDao = new KwaiGroupInfoDao(kwaiGroupInfoDaoConfig, this);
        kwaiGroupMemberDao = new KwaiGroupMemberDao(kwaiGroupMemberDaoConfig, this);
        kwaiIMGroupMessageReadInfoDao = new KwaiIMGroupMessageReadInfoDao(kwaiIMGroupMessageReadInfoDaoConfig, this);
        kwaiReceiptDao = new KwaiReceiptDao(kwaiReceiptDaoConfig, this);
        kwaiIMAttachmentDao = new KwaiIMAttachmentDao(kwaiIMAttachmentDaoConfig, this);
        kwaiConversationFolderDao = new KwaiConversationFolderDao(kwaiConversationFolderDaoConfig, this);
        kwaiConversationFolderReferenceDao = new KwaiConversationFolderReferenceDao(
                kwaiConversationFolderReferenceDaoConfig, this);
        kwaiIMConversationTagDao = new KwaiIMConversationTagDao(kwaiIMConversationTagDaoConfig, this);
        kwaiMsgDao = new KwaiMsgDao(kwaiMsgDaoConfig, this);
        supplementMsgRangeDao = new SupplementMsgRangeDao(supplementMsgRangeDaoConfig, this);

        // registerDao lets the session's generic calls, such as insert(entity) or load(Class,
        // key), find the DAO from an entity's class. The keys are entity classes, some from other
        // packages, for example ImAttachment for the attachment DAO.
        registerDao(KwaiConversation.class, kwaiConversationDao);
        registerDao(RetryDatabaseModel.class, retryDatabaseModelDao);
        registerDao(KeyValue.class, keyValueDao);
        registerDao(KwaiGroupInfo.class, kwaiGroupInfoDao);
        registerDao(KwaiGroupMember.class, kwaiGroupMemberDao);
        registerDao(KwaiIMGroupMessageReadInfo.class, kwaiIMGroupMessageReadInfoDao);
        registerDao(KwaiReceipt.class, kwaiReceiptDao);
        registerDao(ImAttachment.class, kwaiIMAttachmentDao);
        registerDao(SessionFolder.class, kwaiConversationFolderDao);
        registerDao(SessionReference.class, kwaiConversationFolderReferenceDao);
        registerDao(SessionTag.class, kwaiIMConversationTagDao);
        registerDao(KwaiMsg.class, kwaiMsgDao);
        registerDao(SupplementMsgRange.class, supplementMsgRangeDao);
    }

    /**
     * Empties every DAO's identity scope, so later loads read rows from the database again instead
     * of returning cached objects; stored rows are untouched. When PatchProxy reports the call as
     * handled, nothing is cleared.
     */
    public void clear() {
        if (PatchProxy.applyVoid(null, this, DaoSession.class, "1")) {
            return;
        }
        kwaiConversationDaoConfig.clearIdentityScope();
        retryDatabaseModelDaoConfig.clearIdentityScope();
        keyValueDaoConfig.clearIdentityScope();
        kwaiGroupInfoDaoConfig.clearIdentityScope();
        kwaiGroupMemberDaoConfig.clearIdentityScope();
        kwaiIMGroupMessageReadInfoDaoConfig.clearIdentityScope();
        kwaiReceiptDaoConfig.clearIdentityScope();
        kwaiIMAttachmentDaoConfig.clearIdentityScope();
        kwaiConversationFolderDaoConfig.clearIdentityScope();
        kwaiConversationFolderReferenceDaoConfig.clearIdentityScope();
        kwaiIMConversationTagDaoConfig.clearIdentityScope();
        kwaiMsgDaoConfig.clearIdentityScope();
        supplementMsgRangeDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, the same instance on every call for
     * the life of the session.
     */
    public KwaiConversationDao getKwaiConversationDao() {
        return kwaiConversationDao;
    }

    public RetryDatabaseModelDao getRetryDatabaseModelDao() {
        return retryDatabaseModelDao;
    }

    public KeyValueDao getKeyValueDao() {
        return keyValueDao;
    }

    public KwaiGroupInfoDao getKwaiGroupInfoDao() {
        return kwaiGroupInfoDao;
    }

    public KwaiGroupMemberDao getKwaiGroupMemberDao() {
        return kwaiGroupMemberDao;
    }

    public KwaiIMGroupMessageReadInfoDao getKwaiIMGroupMessageReadInfoDao() {
        return kwaiIMGroupMessageReadInfoDao;
    }

    public KwaiReceiptDao getKwaiReceiptDao() {
        return kwaiReceiptDao;
    }

    public KwaiIMAttachmentDao getKwaiIMAttachmentDao() {
        return kwaiIMAttachmentDao;
    }

    public KwaiConversationFolderDao getKwaiConversationFolderDao() {
        return kwaiConversationFolderDao;
    }

    public KwaiConversationFolderReferenceDao getKwaiConversationFolderReferenceDao() {
        return kwaiConversationFolderReferenceDao;
    }

    public KwaiIMConversationTagDao getKwaiIMConversationTagDao() {
        return kwaiIMConversationTagDao;
    }

    public KwaiMsgDao getKwaiMsgDao() {
        return kwaiMsgDao;
    }

    public SupplementMsgRangeDao getSupplementMsgRangeDao() {
        return supplementMsgRangeDao;
    }
}
