/*
 * KwaiConversationBiz reads, writes and counts rows of the conversation table in the greenDAO
 * database that KwaiIMDatabaseManager opens for one sub-biz. Reads either go through QueryBuilder
 * chains or through raw SQL strings built here from DAO column names. getCategoryBuilder and the
 * SQL fragment helpers hold the category, jump-category and target-type rules that most list and
 * count queries share. Writes go through insertOrReplace, update or delete and are then announced
 * on the default EventBus through notifyChange or notifyReadEvent, tagged with mSubBiz. Several
 * reads are wrapped in RxJava Observables that do their database work on subscribe.
 */
package com.kwai.imsdk.internal.biz;

import android.database.Cursor;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.chat.sdk.client.MessageException;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiInterestedCategoryInfoResponse;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dbhelper.KwaiDatabaseHelper;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiGroupInfoDao;
import com.kwai.imsdk.internal.event.BizEvent;
import com.kwai.imsdk.internal.event.ConversationCategoryEvent;
import com.kwai.imsdk.internal.event.DatabaseChangedEvent;
import com.kwai.imsdk.internal.event.OnConversationReadEvent;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.GLists;
import com.kwai.imsdk.internal.utils.PrintUtil;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import config3.ImFeatureConfig;

import conversation.ConversationTarget;

import filter.ConversationFilter;

import folder.SessionReference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import log.LogUtils2;
import log.MethodTimer;

import app.chat.model.TagCountHolder;
import app.chat.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.session2.UserIdHelper;

/**
 * Each instance is bound to one sub-biz string, and that string chooses the database, the
 * message-sequence cache and the supported-category configuration used by every query below.
 */
public class KwaiConversationBiz {
  /**
   * Alias given to the per-conversation message count in getActionConversationList; the same
   * string is used in that query's ORDER BY.
   */
  public static final String COUNT = "Count";
  /**
   * Fallback row limit used by several list methods when the caller passes zero or a negative
   * limit.
   */
  public static final int MIN_LIMIT = 10;
  /**
   * This flag is used in two ways: as the jumpCategory argument of getCategoryBuilder, where true
   * adds the jump-category filter and !EXCLUDE leaves it out, and as the exclude argument of
   * getConversationBetweenTime, where true makes both time bounds exclusive.
   */
  public static final boolean EXCLUDE = true;
  /**
   * mDispatcher hands out KwaiConversationBiz instances by sub-biz name; create builds a new one
   * bound to the requested subBiz.
   */
  public static final BizDispatcher<KwaiConversationBiz> mDispatcher =
      new BizDispatcher<KwaiConversationBiz>() {
        @Override
        public KwaiConversationBiz create(String subBiz) {
          // Most methods begin with this pattern: when PatchProxy returns any value other than the
          // PatchProxyResult.class marker, that value is cast and returned, and the body below
          // does not run.
          Object object = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
          if (object != PatchProxyResult.class) {
            return ((KwaiConversationBiz) object);
          }
          return new KwaiConversationBiz(subBiz);
        }
      };
  public static final String TAG = "KwaiConversationBiz";
  /**
   * Passed to KwaiIMDatabaseManager, MsgSeqInfoCache, KwaiIMManagerInternal and KwaiMsgBiz,
   * stamped on saved conversations, and set on each posted event.
   */
  public final String mSubBiz;

  public KwaiConversationBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  /**
   * Shortcut for get(null), so callers that name no sub-biz share whatever instance the dispatcher
   * keeps for a null key.
   */
  public static KwaiConversationBiz get() {
    Object object = PatchProxy.apply(null, null, KwaiConversationBiz.class, "1");
    if (object != PatchProxyResult.class) {
      return ((KwaiConversationBiz) object);
    }
    // Delegates to the static get(String) overload, which asks mDispatcher for the instance.
    return get(null);
  }

  /**
   * Appends an unfiltered branch that admits every target type 6 row, so the enclosing condition
   * becomes "... OR (TargetType = 6)". It is used when no jump category has to be excluded.
   */
  public final void addAggregateNoFilter(StringBuilder sql) {
    if (PatchProxy.applyVoidOneRefs(sql, this, KwaiConversationBiz.class, "44")) {
      return;
    }
    sql.append(" OR (");
    sql.append(KwaiConversationDao.Properties.TargetType.columnName);
    sql.append(" = ");
    sql.append(6);
    sql.append(")");
  }

  /**
   * Narrows the unread query built in getUnreadCountByType by the configured biz unread expiry
   * value. With no category list, every row must have UpdatedTime greater than that value. With a
   * list, rows of target type 6 or 8 pass whatever their time is, and only the other rows must
   * meet the time check.
   */
  public final void addBizUnreadCountSqlConditions(
      @Nullable List<Integer> categoryIdList, StringBuilder sql) {
    if (PatchProxy.applyVoidTwoRefs(categoryIdList, sql, this, KwaiConversationBiz.class, "51")) {
      return;
    }
    // The configured interval is compared directly against UpdatedTime as a literal number, with
    // no arithmetic applied here.
    long expireInterval = ImFeatureConfig.getInstance().getBizUnreadCountExpireInterval();
    // Example with expiry value E and a null or empty list: the appended text is " AND UpdatedTime
    // > E".
    if (CollectionUtils.isEmpty(categoryIdList)) {
      sql.append(" AND ");
      sql.append(KwaiConversationDao.Properties.UpdatedTime.columnName);
      sql.append(" > ");
      sql.append(expireInterval);
    } else {
      sql.append(" AND ");
      sql.append("(");
      sql.append(KwaiConversationDao.Properties.TargetType.columnName);
      sql.append(" in (");
      sql.append(6);
      sql.append(" , ");
      sql.append(8);
      sql.append(")");
      sql.append(" OR (");
      sql.append(KwaiConversationDao.Properties.UpdatedTime.columnName);
      sql.append(" > ");
      sql.append(expireInterval);
      sql.append("))");
    }
  }

  /**
   * Restricts a QueryBuilder to target types 0, 4 and 6, plus type 8 rows whose Target is one of
   * the sub-biz names supported by ImFeatureConfig. It is used by getConversationCountByCategory
   * and getConversationsBySortDescriptor.
   */
  public final void addTargetTypeCondition(QueryBuilder<KwaiConversation> queryBuilder) {
    if (PatchProxy.applyVoidOneRefs(queryBuilder, this, KwaiConversationBiz.class, "79")) {
      return;
    }
    // An empty or null set of supported sub-bizs drops the type 8 branch entirely, so no type 8
    // row can match.
    Set<String> supportSubBizs = ImFeatureConfig.getInstance().getSupportSubBizs();
    if (CollectionUtils.isEmpty(supportSubBizs)) {
      queryBuilder.where(KwaiConversationDao.Properties.TargetType.in(0, 4, 6));
    } else {
      WhereCondition whereCondition =
          queryBuilder.and(
              KwaiConversationDao.Properties.TargetType.eq(8),
              KwaiConversationDao.Properties.Target.in(supportSubBizs));
      // whereOr joins the two alternatives, and greenDAO ANDs this with any conditions already on
      // the builder.
      queryBuilder.whereOr(KwaiConversationDao.Properties.TargetType.in(0, 4, 6), whereCondition);
    }
  }

  /**
   * Turns a set of category ids into a parenthesised SQL list such as "(3,5)", for use after NOT
   * IN in getTargetConditionSql. An empty or null set yields "" so the caller must not append it.
   * The element order follows the set's iteration order.
   */
  public final String buildCategoryConditionSql(Set<Integer> unMatchedCategories) {
    Object object =
        PatchProxy.applyOneRefs(unMatchedCategories, this, KwaiConversationBiz.class, "48");
    if (object != PatchProxyResult.class) {
      return ((String) object);
    }
    // The empty string is returned so that no bare "()" is produced; getTargetConditionSql only
    // calls this method with a non-empty set.
    if (CollectionUtils.isEmpty(unMatchedCategories)) {
      return "";
    }
    StringBuilder result = new StringBuilder("(");
    String[] categories = new String[unMatchedCategories.size()];
    int i = 0;
    for (Integer categoryId : unMatchedCategories) {
      // Each Integer is converted with String.valueOf, so a null element would be written as the
      // text null.
      categories[i++] = String.valueOf(categoryId);
    }
    result.append(StringUtils.join(categories, ","));
    result.append(")");
    return result.toString();
  }

  /**
   * Builds a parenthesised, double-quoted list of sub-biz names for an SQL IN clause; for example
   * the set {a, b} becomes ("a","b") in set iteration order. An empty or null set yields "".
   */
  public final String buildSubBizConditionSql(Set<String> matchedSubBizs) {
    Object object = PatchProxy.applyOneRefs(matchedSubBizs, this, KwaiConversationBiz.class, "47");
    if (object != PatchProxyResult.class) {
      return ((String) object);
    }
    if (CollectionUtils.isEmpty(matchedSubBizs)) {
      return "";
    }
    StringBuilder result = new StringBuilder("(");
    String[] subBizs = new String[matchedSubBizs.size()];
    int i = 0;
    for (String subBiz : matchedSubBizs) {
      // Names are wrapped in double quotes but not escaped, so a name containing a double quote
      // would change the SQL text.
      subBizs[i++] = "\"" + subBiz + "\"";
    }
    result.append(StringUtils.join(subBizs, ","));
    result.append(")");
    return result.toString();
  }

  /**
   * Convenience overload that always passes action code 1 to the three-argument version.
   */
  public boolean bulkInsertKwaiConversation(
      List<KwaiConversation> conversationList, boolean isNotifyChange) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              conversationList, isNotifyChange, this, KwaiConversationBiz.class, "16");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object);
      }
    }
    return bulkInsertKwaiConversation(conversationList, isNotifyChange, 1);
  }

  /**
   * Clears the stored last-message content of one conversation and announces it with action 2. A
   * missing conversation is a silent no-op, and any exception is logged rather than thrown.
   */
  public void cleanConversationLastMsg(String target, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidTwoRefs(target, targetType, this, KwaiConversationBiz.class, "20")) {
      return;
    }
    try {
      // Uses the plain lookup, so a conversation hidden by compatUnsupportedCategoryId is still
      // found and cleared.
      KwaiConversation conversation = getKwaiConversation(target, targetType);
      if (conversation != null) {
        conversation.setLastContent(null);
        // update() rewrites the existing row by key rather than inserting, so it relies on the
        // entity having been loaded from this DAO.
        getDao().update(conversation);
        notifyChange(Collections.singletonList(conversation), 2);
      }
    } catch (Exception e) {
      LogUtils2.errorTaggedThrowable(TAG, "cleanConversationLastMsg", e);
    }
  }

  /**
   * Resets every unread indicator of one conversation (unread count, mark-unread flag, reminders
   * and biz unread count) and persists it through updateConversation. A failed lookup is logged
   * and leaves conversation null, which makes the method a no-op.
   */
  public void clearConversationUnreadCount(String target, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidTwoRefs(
            target, targetType, this, KwaiConversationBiz.class, "12")) {
      return;
    }
    MethodTimer timer = new MethodTimer("KwaiConversationBiz#clearConversationUnreadCount");
    LogUtils2.debug(timer.toStepString("target: " + target + ", targetType: " + targetType));
    KwaiConversation conversation = null;
    try {
      conversation = getKwaiConversation(target, targetType);
    } catch (Throwable throwable) {
      LogUtils2.errorTagged("getKwaiConversationInDB", throwable.getMessage());
    }
    LogUtils2.debug(timer.toStepString("conversation: " + conversation));
    // needMarkToRead on the entity decides whether any write happens, so an already-read
    // conversation causes no database write and no change event.
    if (conversation != null && conversation.needMarkToRead()) {
      conversation.setUnreadCount(0);
      conversation.setMarkUnread(false);
      conversation.setReminders(null);
      conversation.setBizUnreadCount(0);
      // The biz read sequence is moved up to the highest sequence cached for this target, if the
      // cache has one; otherwise the stored BizReadSeqId is left unchanged.
      MsgSeqInfo info = MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(target, targetType);
      if (info != null) {
        conversation.setBizReadSeqId(info.getMaxSeq());
      }
      // updateConversation stamps mSubBiz, does insertOrReplace and posts a change event with
      // action 2.
      updateConversation(conversation);
    }
  }

  /**
   * Removes, in place, every reminder whose mMsgId is at or below readSeq, and keeps the later
   * ones and any null entries. For example, with readSeq 10 and ids 8, 10 and 12, only 12 remains.
   * The list must support Iterator.remove.
   */
  public final void clearReadMessageRemindBody(List<KwaiRemindBody> reminders, long readSeq) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidTwoRefs(
            reminders, readSeq, this, KwaiConversationBiz.class, "14")) {
      return;
    }
    if (CollectionUtils.isEmpty(reminders)) {
      return;
    }
    Iterator<KwaiRemindBody> iterator = reminders.iterator();
    while (iterator.hasNext()) {
      KwaiRemindBody remind = iterator.next();
      // Null entries are skipped rather than removed, so they stay in the list.
      if (null == remind || remind.mMsgId > readSeq) {
        continue;
      }
      iterator.remove();
    }
  }

  /**
   * Resets WeightFactor to 0 on every conversation in the category that currently has a non-zero
   * value, then writes them back in one transaction without posting a change event. Errors are
   * only logged.
   */
  public final void clearWeightFactorInDB(int categoryId) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidOneRefs(categoryId, this, KwaiConversationBiz.class, "77")) {
      return;
    }
    try {
      // Filtering on notEq(0) limits the write to rows that actually change.
      List<KwaiConversation> conversationList =
          getDao()
              .queryBuilder()
              .where(KwaiConversationDao.Properties.Category.eq(categoryId))
              .where(KwaiConversationDao.Properties.WeightFactor.notEq(0))
              .list();
      for (KwaiConversation conversation : conversationList) {
        conversation.setWeightFactor(0);
      }
      // Passing isNotifyChange=false means listeners are not told about the weight reset.
      bulkInsertKwaiConversation(conversationList, false);
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
  }

  /**
   * Removes, in place, every conversation that the single-item compatUnsupportedCategoryId turns
   * into null, meaning target type 6 rows whose jump category this sub-biz does not support. A
   * null or empty list is left alone, and the list must support Iterator.remove.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void compatUnsupportedCategoryId(List<KwaiConversation> conversationList) {
    if (PatchProxy.applyVoidOneRefs(conversationList, this, KwaiConversationBiz.class, "61")) {
      return;
    }
    if (!CollectionUtils.isEmpty(conversationList)) {
      Iterator<KwaiConversation> iterator = conversationList.iterator();
      while (iterator.hasNext()) {
        // The returned value is only used as a keep-or-drop test, and the element stays as it was
        // in the list.
        KwaiConversation dupConversation = compatUnsupportedCategoryId(iterator.next());
        if (dupConversation == null) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Deletes every row of this sub-biz's conversation table and posts a category event with
   * category -1 and action 1 instead of a per-row change list. Returns false and logs on failure.
   */
  public boolean deleteAllKwaiConversation() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "21");
    if (object != PatchProxyResult.class) {
      return ((Boolean) object);
    }
    try {
      getDao().deleteAll();
      // This resolves to the notifyChange(int, int) overload, so listeners receive a
      // ConversationCategoryEvent.
      notifyChange(-1, 1);
      return true;
    } catch (Throwable throwable) {
      LogUtils2.errorWithThrowable(TAG, throwable);
      return false;
    }
  }

  /**
   * Deletes one conversation only if it exists, and reports true only in that case. The change
   * event carries a new entity holding just the target, type and the deleted row's category, so
   * listeners can still tell which category list changed.
   */
  public boolean deleteConversation(String target, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              target, targetType, this, KwaiConversationBiz.class, "23");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object);
      }
    }
    try {
      LogUtils2.info("deleteConversation, target: " + target + ", targetType: " + targetType);
      KwaiConversation conversation = getKwaiConversation(target, targetType);
      // When the row is missing, nothing is deleted and no event is posted, so the method returns
      // false.
      if (conversation != null) {
        getTargetBuilder(target, targetType)
            .buildDelete()
            .executeDeleteWithoutDetachingEntities();
        // Action 3 is the code this class uses for delete notifications, also used in
        // deleteKwaiConversation(List).
        notifyChange(
            Collections.singletonList(
                new KwaiConversation(target, targetType, conversation.getCategory())),
            3);
        return true;
      }
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return false;
  }

  /**
   * Deletes several conversations in one DELETE statement keyed on (target, targetType) pairs,
   * then posts a single DatabaseChangedEvent with action 3 for the whole list. An empty or null
   * list returns false without touching the database.
   */
  public boolean deleteKwaiConversation(List<KwaiConversation> conversationList) {
    Object object =
        PatchProxy.applyOneRefs(conversationList, this, KwaiConversationBiz.class, "18");
    if (object != PatchProxyResult.class) {
      return ((Boolean) object);
    }
    if (CollectionUtils.isEmpty(conversationList)) {
      return false;
    }
    QueryBuilder<KwaiConversation> queryBuilder = getDao().queryBuilder();
    List<String> whereArray = new ArrayList<>();
    List<Object> whereArgs = new ArrayList<>();
    // Each element adds a "(Target=? AND TargetType=?)" group and two bound arguments. Both values
    // are bound as strings, so for example two elements yield "(...) OR (...)" with four
    // arguments.
    for (ChatTarget target : conversationList) {
      whereArray.add(
          "("
              + KwaiConversationDao.Properties.Target.columnName
              + "=?"
              + " AND "
              + KwaiConversationDao.Properties.TargetType.columnName
              + "=?)");
      whereArgs.add(String.valueOf(target.getTarget()));
      whereArgs.add(String.valueOf(target.getTargetType()));
    }
    // The values are bound as arguments rather than pasted into the SQL, so target strings cannot
    // alter the statement.
    WhereCondition condition =
        new WhereCondition.StringCondition(
            StringUtils.join(whereArray.toArray(), " OR "), whereArgs.toArray());
    queryBuilder.where(condition);
    try {
      queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
      DatabaseChangedEvent<KwaiConversation> event =
          new DatabaseChangedEvent<>(
              KwaiIMDatabaseManager.get(mSubBiz).getConversationDao().getTablename(),
              KwaiIMDatabaseManager.get(mSubBiz).getDatabaseName());
      // Unlike notifyChange(List, int), this event does not run compatUnsupportedCategoryId on the
      // list, so listeners receive exactly the entries the caller passed.
      event.setChangeTargetList(3, conversationList);
      event.setSubBiz(mSubBiz);
      EventBus.getDefault().post(event);
      return true;
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return false;
  }

  /**
   * Deletes all conversations selected by getCategoryBuilder without the jump filter, so category
   * 0 also removes rows whose category is not in the supported list. A category event with action
   * 1 follows.
   */
  @Deprecated
  public boolean deleteKwaiConversationByCategory(int category) {
    LogUtils2.debug("deleteKwaiConversationByCategory, category: " + category);
    try {
      // Rows are deleted without detaching cached entities, so entity objects already held in
      // memory are left as they are.
      getCategoryBuilder(category, false).buildDelete().executeDeleteWithoutDetachingEntities();
      notifyChange(category, 1);
      return true;
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return false;
  }

  /**
   * Drops the whole database for subBiz, but only when the manager for that sub-biz currently has
   * open the file name expected for the current IM user. This prevents dropping a database that
   * belongs to a different user id.
   */
  public void deleteSubBizAggregate(String subBiz) {
    if (PatchProxy.applyVoidOneRefs(subBiz, this, KwaiConversationBiz.class, "70")) {
      return;
    }
    KwaiIMDatabaseManager manager = KwaiIMDatabaseManager.get(subBiz);
    // A null IM user id is turned into the empty string before the file name is derived.
    String dbName =
        KwaiDatabaseHelper.getDatabaseName(
            subBiz, "imsdk.db", TextUtils.emptyIfNull(UserIdHelper.getImUserId()));
    // The name comparison is the only guard before dropDatabase, and a mismatch makes the method a
    // silent no-op.
    if (android.text.TextUtils.equals(manager.getDatabaseName(), dbName)) {
      manager.dropDatabase();
    }
  }

  /**
   * Lazily wraps queryUnreadConversations into SessionReference items that carry target, type and
   * the conversation itself. The query runs on each subscription, on the subscribing thread, and
   * the list order is whatever the database returns.
   */
  public Observable<List<SessionReference>> fetchAllUnreadConversation(
      Set<Integer> ignoredCategoryIds) {
    Object object =
        PatchProxy.applyOneRefs(ignoredCategoryIds, this, KwaiConversationBiz.class, "69");
    if (object != PatchProxyResult.class) {
      return ((Observable<List<SessionReference>>) object);
    }
    // fromCallable sends any exception from the query to onError rather than throwing it to the
    // caller.
    return Observable.fromCallable(
        () -> {
          List<KwaiConversation> conversationList = queryUnreadConversations(ignoredCategoryIds);
          List<SessionReference> sessionReferenceList = new ArrayList<>();
          for (KwaiConversation conversation : conversationList) {
            SessionReference item = new SessionReference();
            item.setTarget(conversation.getTarget());
            item.setTargetType(conversation.getTargetType());
            item.setConversation(conversation);
            sessionReferenceList.add(item);
          }
          return sessionReferenceList;
        });
  }

  /**
   * Builds category statistics from two queries: all conversations in the category with unread
   * messages, newest first, and the unmuted subset of them. Exceptions are not caught here and
   * reach the caller.
   */
  public KwaiInterestedCategoryInfoResponse fetchInterestedInfoOfCategory(int categoryId) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(categoryId, this, KwaiConversationBiz.class, "71");
      if (object != PatchProxyResult.class) {
        return ((KwaiInterestedCategoryInfoResponse) object);
      }
    }
    // Ordering by UpdatedTime descending makes element 0 the most recently updated unread
    // conversation, whose last message is reported.
    List<KwaiConversation> validatedConversationList =
        getDao()
            .queryBuilder()
            .where(KwaiConversationDao.Properties.Category.eq(categoryId))
            .where(KwaiConversationDao.Properties.UnreadCount.gt(0))
            .orderDesc(KwaiConversationDao.Properties.UpdatedTime)
            .list();
    // Example: 3 unread conversations in the category, 1 of them muted, gives an unread
    // conversation count of 3 and an unmuted count of 2.
    List<KwaiConversation> unmuteList =
        getDao()
            .queryBuilder()
            .where(KwaiConversationDao.Properties.Category.eq(categoryId))
            .where(KwaiConversationDao.Properties.UnreadCount.gt(0))
            .where(KwaiConversationDao.Properties.Mute.eq(0))
            .list();

    KwaiInterestedCategoryInfoResponse response = new KwaiInterestedCategoryInfoResponse();
    if (CollectionUtils.isEmpty(validatedConversationList)) {
      response.setUnReadCategoryConversationCount(0);
    } else {
      response.setUnReadCategoryConversationCount(validatedConversationList.size());
      // When there are no unread conversations, lastMessage is never set on the response.
      response.setLastMessage(validatedConversationList.get(0).getLastMessage());
    }
    response.setUnMutedUnreadConversationCount(
        CollectionUtils.isEmpty(unmuteList) ? 0 : unmuteList.size());
    return response;
  }

  /**
   * Lists conversations in the category that the user flagged as unread, newest first, without the
   * jump filter. Unsupported type 6 rows are then removed; exceptions are passed on to the caller.
   */
  public List<KwaiConversation> fetchMarkedUnreadConversationsInCategory(int categoryId)
      throws Throwable {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(categoryId, this, KwaiConversationBiz.class, "57");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    List<KwaiConversation> list =
        getCategoryBuilder(categoryId, !EXCLUDE)
            .where(KwaiConversationDao.Properties.MarkUnread.eq(Boolean.TRUE))
            .orderDesc(KwaiConversationDao.Properties.UpdatedTime)
            .build()
            .list();
    // This filters the list in place before it is returned.
    compatUnsupportedCategoryId(list);
    return list;
  }

  /**
   * @return 行为数据
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public List<KwaiConversation> getActionConversationList(long sentTime, int conversationCounts) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              sentTime, conversationCounts, this, KwaiConversationBiz.class, "60");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    // Ranks conversations by how many messages arrived at or after sentTime and returns up to
    // conversationCounts of them, highest count first. Each result is a new type 0 entity holding
    // only the target. SQL errors are logged and give an empty or partial list.
    List<KwaiConversation> result = new ArrayList<>();
    Cursor cursor = null;
    // Every filter sits in the ON clause of the LEFT JOIN, so the filters limit which messages are
    // counted, not which conversations appear. A conversation with no matching message still
    // produces a row with Count 0. Message types 100 through 199 are never counted; for example,
    // type 150 is skipped while 99 and 200 are counted.
    String sql =
        "SELECT kwai_conversation."
            + KwaiConversationDao.Properties.Target.columnName
            + ", count(kwai_message."
            + KwaiMsgDao.Properties.Target.columnName
            + ") AS "
            + COUNT
            + " FROM kwai_conversation LEFT JOIN kwai_message ON kwai_conversation."
            + KwaiConversationDao.Properties.Target.columnName
            + " = kwai_message."
            + KwaiMsgDao.Properties.Target.columnName
            + " AND kwai_message."
            + KwaiMsgDao.Properties.SentTime.columnName
            + ">="
            + sentTime
            + " AND kwai_conversation."
            + KwaiConversationDao.Properties.TargetType.columnName
            + " = 0"
            + getActiveConversationsQueryString()
            + " AND (kwai_message."
            + KwaiMsgDao.Properties.MsgType.columnName
            + " < 100"
            + " OR kwai_message."
            + KwaiMsgDao.Properties.MsgType.columnName
            + " > 199"
            + ")"
            + " GROUP BY kwai_conversation."
            + KwaiConversationDao.Properties.Target.columnName
            + " ORDER BY "
            + COUNT
            + " DESC"
            + " LIMIT "
            + conversationCounts;
    try {
      // rawQuery receives null selection arguments because sentTime and the limit are written
      // directly into the SQL text.
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, null);
      while (cursor.moveToNext()) {
        String target = cursor.getString(0);
        if (!android.text.TextUtils.isEmpty(target)) {
          // Empty targets are dropped, so fewer than conversationCounts entities may come back.
          result.add(new KwaiConversation(0, target));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils2.errorWithThrowable(TAG, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }

  /**
   * Returns an AND clause that keeps rows of the default category or of any category the sub-biz
   * does not list as supported. With supported ids [3, 5], the result is " AND
   * (kwai_conversation.Category = 0 OR kwai_conversation.Category NOT IN ( 3, 5 ) )". The leading
   * AND means it must be appended after an existing condition.
   */
  public final String getActiveConversationsQueryString() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "7");
    if (object != PatchProxyResult.class) {
      return ((String) object);
    }
    List<Integer> supportCategoryIds =
        KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds();
    // The loop puts ", " between ids and " )" after the last one, so a list of one id gives "NOT
    // IN ( 3 )".
    if (!CollectionUtils.isEmpty(supportCategoryIds)) {
      StringBuilder builder =
          new StringBuilder(
              " AND (kwai_conversation" + "." + KwaiConversationDao.Properties.Category.columnName);
      builder.append(" = 0");
      StringBuilder notEqCategoryBuilder =
          new StringBuilder(
              " OR kwai_conversation." + KwaiConversationDao.Properties.Category.columnName);
      notEqCategoryBuilder.append(" NOT IN ( ");
      for (int i = 0; i < supportCategoryIds.size(); i++) {
        if (i < supportCategoryIds.size() - 1) {
          notEqCategoryBuilder.append(supportCategoryIds.get(i) + ", ");
        } else {
          notEqCategoryBuilder.append(supportCategoryIds.get(i) + " )");
        }
      }
      builder.append(notEqCategoryBuilder);
      builder.append(" )");
      return builder.toString();
    } else {
      String str =
          " AND "
              + "kwai_conversation"
              + "."
              + KwaiConversationDao.Properties.Category.columnName
              + " >= 0";
      return str;
    }
  }

  /**
   * Counts all rows of target type 5. If the query fails, the error is logged and 0 is returned.
   */
  public int getAllChannenlsCount() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "58");
    if (object != PatchProxyResult.class) {
      return ((Number) object).intValue();
    }
    Cursor cursor = null;
    // The count runs as raw SQL with no bound arguments, so the empty String array is passed only
    // to fill the parameter.
    String sql =
        "SELECT COUNT("
            + KwaiConversationDao.Properties.Target.columnName
            + ") FROM kwai_conversation"
            + " WHERE "
            + KwaiConversationDao.Properties.TargetType.columnName
            + " = 5";
    int count = 0;
    try {
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, new String[0]);
      cursor.moveToFirst();
      count = cursor.getInt(0);
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return count;
  }

  /**
   * Counts conversations of target types 0, 4 and 8 in one category. A positive categoryId must
   * match exactly, while 0 or any negative value counts every row with category at or below 0.
   * Errors give 0.
   */
  public final int getAllConversationCount(int categoryId) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(categoryId, this, KwaiConversationBiz.class, "49");
      if (object != PatchProxyResult.class) {
        return ((Number) object).intValue();
      }
    }
    StringBuilder builder =
        new StringBuilder("SELECT count(*) FROM kwai_conversation WHERE ");
    // Example: categoryId 7 gives "Category = 7", while categoryId 0 or -2 both give "Category <=
    // 0".
    if (categoryId > 0) {
      builder.append(KwaiConversationDao.Properties.Category.columnName + " = " + categoryId);
    } else {
      builder.append(KwaiConversationDao.Properties.Category.columnName + " <= 0");
    }
    builder.append(" AND ");
    // Types 6 and 5 are left out of this count, unlike addTargetTypeCondition, which admits type
    // 6.
    builder.append(KwaiConversationDao.Properties.TargetType.columnName + " in (0,4,8)");
    String sql = builder.toString();
    int count = 0;
    Cursor cursor = null;
    try {
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, new String[0]);
      cursor.moveToFirst();
      count = cursor.getInt(0);
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return count;
  }

  /**
   * Sums UnreadCount over unmuted conversations of types 0, 4 and 8 in one category, or in the
   * normal categories when categoryId is 0 or negative. A failed query is logged and the sum stays
   * 0.
   */
  public final int getAllConversationUnreadCount(int categoryId) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(categoryId, this, KwaiConversationBiz.class, "38");
      if (object != PatchProxyResult.class) {
        return ((Number) object).intValue();
      }
    }
    MethodTimer timer = new MethodTimer("KwaiConversationBizgetAllConversationUnreadCount");
    // Both branches end in "AND " or are empty so they can be placed directly before the Mute
    // test. Example: categoryId 7 gives "Category = 7 AND ", while 0 uses
    // getCategoryNormalQueryString, which is "" when no category is supported.
    String categorySql =
        categoryId > 0
            ? KwaiConversationDao.Properties.Category.columnName
                + " = "
                + categoryId
                + " AND "
            : getCategoryNormalQueryString();
    // SUM runs only over rows the WHERE clause selects, so muted conversations add nothing
    // whatever their UnreadCount is.
    String sql =
        "SELECT SUM("
            + KwaiConversationDao.Properties.UnreadCount.columnName
            + ") FROM kwai_conversation"
            + " WHERE "
            + categorySql
            + KwaiConversationDao.Properties.Mute.columnName
            + "=0 AND "
            + KwaiConversationDao.Properties.TargetType.columnName
            + " IN (0,4,8)";
    LogUtils2.debug(timer.toStepString(" sql: " + sql));
    int unreadCountSum = 0;
    Cursor cursor = null;
    try {
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, new String[0]);
      cursor.moveToFirst();
      unreadCountSum = cursor.getInt(0);
      LogUtils2.debug(timer.toStepString(" unreadCountSum: " + unreadCountSum));
    } catch (Exception e) {
      LogUtils2.error(timer.toErrorString(e));
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return unreadCountSum;
  }

  /**
   * Same unread sum as getAllConversationUnreadCount, but the target-type filter comes from
   * getTargetTypeSql. That method also admits supported sub-biz rows of type 8 and type 6 rows
   * whose jump category is supported.
   */
  public final int getAllConversationUnreadCountIncludeCategoryAggregate(int categoryId) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(categoryId, this, KwaiConversationBiz.class, "40");
      if (object != PatchProxyResult.class) {
        return ((Number) object).intValue();
      }
    }
    MethodTimer timer =
        new MethodTimer("KwaiConversationBiz#getAllConversationUnreadCountIncludeCategoryAggregate");
    String categorySql =
        categoryId > 0
            ? KwaiConversationDao.Properties.Category.columnName
                + " = "
                + categoryId
                + " AND "
            : getCategoryNormalQueryString();
    String sql =
        "SELECT SUM("
            + KwaiConversationDao.Properties.UnreadCount.columnName
            + ") FROM kwai_conversation"
            + " WHERE "
            + categorySql
            + KwaiConversationDao.Properties.Mute.columnName
            + " =0 ";
    // Wrapping the OR chain in parentheses keeps its OR branches from escaping the preceding
    // category and Mute conditions.
    sql += "AND (" + getTargetTypeSql().toString() + ")";
    LogUtils2.debug(timer.toStepString(" sql: " + sql));
    int unreadCountSum = 0;
    Cursor cursor = null;
    try {
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, new String[0]);
      cursor.moveToFirst();
      unreadCountSum = cursor.getInt(0);
      LogUtils2.debug(timer.toStepString(" unreadCountSum: " + unreadCountSum));
    } catch (Exception e) {
      LogUtils2.error(timer.toErrorString(e));
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return unreadCountSum;
  }

  /**
   * Counts every row in the conversation table for this sub-biz, with no category or type filter;
   * errors give 0.
   */
  public int getAllConversationsCount() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "37");
    if (object != PatchProxyResult.class) {
      return ((Number) object).intValue();
    }
    MethodTimer timer = new MethodTimer("KwaiConversationBizgetAllConversationsCount");
    String sql =
        "SELECT COUNT("
            + KwaiConversationDao.Properties.Target.columnName
            + ") FROM kwai_conversation";
    LogUtils2.debug(timer.toStepString("sql: " + sql));
    int conversationCount = 0;
    Cursor cursor = null;
    try {
      cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, new String[0]);
      cursor.moveToFirst();
      conversationCount = cursor.getInt(0);
      LogUtils2.debug(timer.toStepString("conversationCount: " + conversationCount));
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(timer.toErrorString(e), e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return conversationCount;
  }

  /**
   * Loads the whole table and removes type 6 rows whose jump category is not supported before
   * returning it.
   */
  public List<KwaiConversation> getAllKwaiConversation() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "3");
    if (object != PatchProxyResult.class) {
      return ((List<KwaiConversation>) object);
    }
    List<KwaiConversation> conversationList = getDao().queryBuilder().list();
    // The list is filtered in place, so its size may be smaller than the table row count.
    compatUnsupportedCategoryId(conversationList);
    return conversationList;
  }

  /**
   * Sums unread counts over unmuted conversations in categories at or below 0. The target-type and
   * aggregate rules come from getTargetConditionSql, which receives all four nullable arguments. A
   * failed query is logged and returns 0.
   */
  public int getAllUnreadCountIncludeAggregate(
      @Nullable List<Integer> categoryIdList,
      @Nullable List<String> subBizList,
      @Nullable Set<Integer> unMatchedCategories,
      @Nullable Set<String> unMatchedSubBizs) {
    Object object =
        PatchProxy.applyFourRefs(
            categoryIdList,
            subBizList,
            unMatchedCategories,
            unMatchedSubBizs,
            this,
            KwaiConversationBiz.class,
            "42");
    if (object != PatchProxyResult.class) {
      return ((Number) object).intValue();
    }
    MethodTimer timer = new MethodTimer("KwaiConversationBiz#getAllUnreadCountIncludeAggregate");
    LogUtils2.debugTagged(TAG, timer.toStartString());
    // default aggregate category unread count
    StringBuilder sql =
        new StringBuilder(
            "SELECT SUM("
                + KwaiConversationDao.Properties.UnreadCount.columnName
                + ") FROM kwai_conversation"
                + " WHERE "
                + KwaiConversationDao.Properties.Category.columnName
                + " <= 0 AND "
                + KwaiConversationDao.Properties.Mute.columnName
                + " = 0 ");
    // The appended fragment begins with "AND (" and closes its own parenthesis, so it attaches
    // directly after the trailing space of the Mute condition.
    sql.append(
        getTargetConditionSql(categoryIdList, subBizList, unMatchedCategories, unMatchedSubBizs));
    LogUtils2.debug(timer.toStepString(" sql: " + sql));
    int unreadCountSum = 0;
    // try-with-resources closes the cursor on both the success path and the error path.
    try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql.toString(), new String[0])) {
      cursor.moveToFirst();
      unreadCountSum = cursor.getInt(0);
      LogUtils2.debug(timer.toStepString(" unreadCountSum: " + unreadCountSum));
      LogUtils2.debug(timer.toEndString());
    } catch (Exception e) {
      LogUtils2.error(timer.toErrorString(e));
    }
    return unreadCountSum;
  }

  /**
   * Builds the base category query shared by most list methods. Category 0 selects every
   * non-negative category when no category is supported, or category 0 plus every unsupported
   * category otherwise. Any other category must match exactly. jumpCategory is only applied for
   * category 0.
   */
  public final QueryBuilder<KwaiConversation> getCategoryBuilder(int categoryId, boolean jumpCategory) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(categoryId, jumpCategory, this, KwaiConversationBiz.class, "5");
      if (object != PatchProxyResult.class) {
        return ((QueryBuilder<KwaiConversation>) object);
      }
    }
    QueryBuilder<KwaiConversation> queryBuilder;
    List<Integer> supportCategoryIds =
        KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds();
    // Example with supported ids [3, 5]: category 0 matches rows with category 0, 1 or 9 but not 3
    // or 5, and a negative category stays excluded only when the supported list is empty.
    if (categoryId == 0) {
      if (CollectionUtils.isEmpty(supportCategoryIds)) {
        queryBuilder =
            getDao()
                .queryBuilder()
                .where(KwaiConversationDao.Properties.Category.ge(categoryId));

      } else {
        // whereOr is used because a row qualifies through either the default category or an
        // unsupported one.
        queryBuilder = getDao().queryBuilder();
        queryBuilder.whereOr(
            KwaiConversationDao.Properties.Category.eq(categoryId),
            KwaiConversationDao.Properties.Category.notIn(supportCategoryIds));
      }
    } else {
      queryBuilder =
          getDao().queryBuilder().where(KwaiConversationDao.Properties.Category.eq(categoryId));
    }
    // With the filter on, rows with jump category 0 are kept, and so are rows whose jump category
    // is one of the supported ids.
    if (jumpCategory && categoryId == 0) {
      if (CollectionUtils.isEmpty(supportCategoryIds)) {
        queryBuilder.where(KwaiConversationDao.Properties.JumpCategory.eq(0));
      } else {
        queryBuilder.whereOr(
            KwaiConversationDao.Properties.JumpCategory.eq(0),
            KwaiConversationDao.Properties.JumpCategory.in(supportCategoryIds));
      }
    }
    return queryBuilder;
  }

  /**
   * Returns a WHERE fragment that ends in "AND " and keeps categories at or below 0 or outside the
   * supported list, or "" when nothing is supported. Example: supported [3, 5] gives " ( Category
   * <= 0 OR Category NOT IN (3 ,5 ) )  AND ".
   */
  public final String getCategoryNormalQueryString() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "6");
    if (object != PatchProxyResult.class) {
      return ((String) object);
    }
    List<Integer> supportCategoryIds =
        KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds();
    if (CollectionUtils.isEmpty(supportCategoryIds)) {
      return "";
    } else {
      StringBuilder builder =
          new StringBuilder(
              KwaiConversationDao.Properties.Category.columnName + " NOT IN (");
      for (int i = 0; i < supportCategoryIds.size(); i++) {
        if (i < supportCategoryIds.size() - 1) {
          builder.append(supportCategoryIds.get(i));
          builder.append(" ,");
        } else {
          builder.append(supportCategoryIds.get(i));
          builder.append(" )");
        }
      }
      // The trailing "AND " is part of the contract: callers concatenate the next condition
      // straight after it.
      return " ( "
          + KwaiConversationDao.Properties.Category.columnName
          + " <= 0 OR "
          + builder
          + " )  AND ";
    }
  }

  /**
   * Lists conversations of one priority whose UpdatedTime falls between two bounds, ordered
   * ascending or descending. With exclude set, the bounds are shrunk by 1 each so that both
   * endpoints are left out. Errors return null rather than an empty list.
   */
  @Nullable
  public final List<KwaiConversation> getConversationBetweenTime(
      int priority,
      long startValue,
      long endValue,
      int category,
      boolean exclude,
      boolean orderByDesc) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.apply(
              new Object[] {priority, startValue, endValue, category, exclude, orderByDesc},
              this,
              KwaiConversationBiz.class,
              "55");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    // No jump filter is applied, so category 0 spans every row that getCategoryBuilder admits for
    // it.
    QueryBuilder<KwaiConversation> queryBuilder =
        getCategoryBuilder(category, !EXCLUDE)
            .where(KwaiConversationDao.Properties.Priority.eq(priority));
    if (orderByDesc) {
      queryBuilder.orderDesc(KwaiConversationDao.Properties.UpdatedTime);
    } else {
      queryBuilder.orderAsc(KwaiConversationDao.Properties.UpdatedTime);
    }
    try {
      // SQL BETWEEN includes both ends, so exclude=true with bounds 100 and 200 queries 101 to
      // 199, while exclude=false queries 100 to 200.
      List<KwaiConversation> result =
          queryBuilder
              .where(
                  exclude
                      ? KwaiConversationDao.Properties.UpdatedTime.between(
                          startValue + 1, endValue - 1)
                      : KwaiConversationDao.Properties.UpdatedTime.between(startValue, endValue))
              .list();
      compatUnsupportedCategoryId(result);
      return result;
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return null;
  }

  /**
   * Builds a keyset-style page query on (Priority, UpdatedTime) and returns at most maxNum rows.
   * The Boolean in each Pair selects "after" (greater than, ascending) when true and "before"
   * (less than, descending) when false. or chooses which key is primary when both pairs are given.
   */
  public List<KwaiConversation> getConversationByConditions(
      int category,
      int maxNum,
      Pair<Integer, Boolean> priorityParams,
      Pair<Long, Boolean> timeParams,
      boolean or) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.apply(
              new Object[] {category, maxNum, priorityParams, timeParams, or},
              this,
              KwaiConversationBiz.class,
              "19");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    // No jump filter is applied here, so category 0 uses the broad category rule.
    QueryBuilder<KwaiConversation> queryBuilder = getCategoryBuilder(category, !EXCLUDE);
    if (priorityParams != null && timeParams != null) {
      String[] args = new String[2];
      // Priority is the primary key in this branch. Example: priority (5, false) and time (1000,
      // false) give ((Priority<"5") OR (Priority="5" AND UpdatedTime<"1000")), ordered by Priority
      // DESC then UpdatedTime DESC.
      if (or) {
        if (priorityParams.second) {
          args[0] =
              "("
                  + KwaiConversationDao.Properties.Priority.columnName
                  + ">\""
                  + priorityParams.first
                  + "\")";
          queryBuilder.orderAsc(KwaiConversationDao.Properties.Priority);
        } else {
          args[0] =
              "("
                  + KwaiConversationDao.Properties.Priority.columnName
                  + "<\""
                  + priorityParams.first
                  + "\")";
          queryBuilder.orderDesc(KwaiConversationDao.Properties.Priority);
        }
        if (timeParams.second) {
          args[1] =
              "("
                  + KwaiConversationDao.Properties.Priority.columnName
                  + "=\""
                  + priorityParams.first
                  + "\" AND "
                  + KwaiConversationDao.Properties.UpdatedTime.columnName
                  + ">\""
                  + timeParams.first
                  + "\")";
          queryBuilder.orderAsc(KwaiConversationDao.Properties.UpdatedTime);
        } else {
          args[1] =
              "("
                  + KwaiConversationDao.Properties.Priority.columnName
                  + "=\""
                  + priorityParams.first
                  + "\" AND "
                  + KwaiConversationDao.Properties.UpdatedTime.columnName
                  + "<\""
                  + timeParams.first
                  + "\")";
          queryBuilder.orderDesc(KwaiConversationDao.Properties.UpdatedTime);
        }
      } else {
        // UpdatedTime is the primary key in this branch. Example: time (1000, false) and priority
        // (5, true) give ((UpdatedTime<"1000") OR (UpdatedTime="1000" AND Priority>"5")), ordered
        // by UpdatedTime DESC then Priority ASC.
        if (timeParams.second) {
          args[0] =
              "("
                  + KwaiConversationDao.Properties.UpdatedTime.columnName
                  + ">\""
                  + timeParams.first
                  + "\")";
          queryBuilder.orderAsc(KwaiConversationDao.Properties.UpdatedTime);
        } else {
          args[0] =
              "("
                  + KwaiConversationDao.Properties.UpdatedTime.columnName
                  + "<\""
                  + timeParams.first
                  + "\")";
          queryBuilder.orderDesc(KwaiConversationDao.Properties.UpdatedTime);
        }
        if (priorityParams.second) {
          args[1] =
              "("
                  + KwaiConversationDao.Properties.UpdatedTime.columnName
                  + "=\""
                  + timeParams.first
                  + "\" AND "
                  + KwaiConversationDao.Properties.Priority.columnName
                  + ">\""
                  + priorityParams.first
                  + "\")";
          queryBuilder.orderAsc(KwaiConversationDao.Properties.Priority);
        } else {
          args[1] =
              "("
                  + KwaiConversationDao.Properties.UpdatedTime.columnName
                  + "=\""
                  + timeParams.first
                  + "\" AND "
                  + KwaiConversationDao.Properties.Priority.columnName
                  + "<\""
                  + priorityParams.first
                  + "\")";
          queryBuilder.orderDesc(KwaiConversationDao.Properties.Priority);
        }
      }
      // The two alternatives are ORed inside one parenthesis, so the whole group ANDs with the
      // category condition already on the builder.
      String where = "(" + StringUtils.join(args, " OR ") + ")";
      queryBuilder.where(new WhereCondition.StringCondition(where));
    } else if (priorityParams != null) {
      if (priorityParams.second) {
        queryBuilder.where(KwaiConversationDao.Properties.Priority.gt(priorityParams.first));
        queryBuilder.orderAsc(KwaiConversationDao.Properties.Priority);
      } else {
        queryBuilder.where(KwaiConversationDao.Properties.Priority.lt(priorityParams.first));
        queryBuilder.orderDesc(KwaiConversationDao.Properties.Priority);
      }
    } else if (timeParams != null) {
      if (timeParams.second) {
        queryBuilder.where(KwaiConversationDao.Properties.UpdatedTime.gt(timeParams.first));
        queryBuilder.orderAsc(KwaiConversationDao.Properties.UpdatedTime);
      } else {
        queryBuilder.where(KwaiConversationDao.Properties.UpdatedTime.lt(timeParams.first));
        queryBuilder.orderDesc(KwaiConversationDao.Properties.UpdatedTime);
      }
    }
    // The query has no SQL LIMIT; every matching row is loaded and then trimmed in memory.
    List<KwaiConversation> result = new ArrayList<>();
    List<KwaiConversation> dataList = queryBuilder.build().list();
    if (!CollectionUtils.isEmpty(dataList)) {
      // Example: 25 matching rows with maxNum 10 keep rows 0 to 9. Removing unsupported type 6
      // rows afterwards can leave fewer than maxNum.
      if (dataList.size() >= maxNum) {
        result.addAll(dataList.subList(0, maxNum));
      } else {
        result.addAll(dataList);
      }
      // Filtering happens on the trimmed copy, so rows dropped here are not replaced by later
      // rows.
      compatUnsupportedCategoryId(result);
    }
    return result;
  }

  /**
   * Finds the first type 6 conversation whose JumpCategory equals the given id and stamps it with
   * mSubBiz before returning it. Returns null when none exists or the query fails.
   */
  public final KwaiConversation getConversationByJumpCategoryId(int jumpCategoryId) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(
              jumpCategoryId, this, KwaiConversationBiz.class, "36");
      if (object != PatchProxyResult.class) {
        return ((KwaiConversation) object);
      }
    }
    try {
      // limit(1) makes the pick arbitrary when several type 6 rows share a jump category, because
      // no order is given.
      List<KwaiConversation> list =
          getDao()
              .queryBuilder()
              .where(KwaiConversationDao.Properties.TargetType.eq(6))
              .where(KwaiConversationDao.Properties.JumpCategory.eq(jumpCategoryId))
              .limit(1)
              .list();
      if (!CollectionUtils.isEmpty(list)) {
        // Setting the sub-biz here changes only the returned entity object, not the stored row.
        list.get(0).setSubBiz(mSubBiz);
        return list.get(0);
      }
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return null;
  }

  /**
   * Counts conversations in a category, limited to target types 0, 4 and 6 and supported type 8
   * sub-bizs. Errors are logged and give 0.
   */
  public final long getConversationCountByCategory(int category) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(category, this, KwaiConversationBiz.class, "73");
      if (object != PatchProxyResult.class) {
        return ((Number) object).longValue();
      }
    }
    long count = 0;
    try {
      QueryBuilder<KwaiConversation> builder = getDao().queryBuilder();
      // A non-positive category uses "at or below" that same value. Example: category 0 counts
      // categories <= 0, while category -1 counts only categories <= -1.
      if (category > 0) {
        builder.where(KwaiConversationDao.Properties.Category.eq(category));
      } else {
        builder.where(KwaiConversationDao.Properties.Category.le(category));
      }
      // The target-type rule is ANDed onto the category condition already on the builder.
      addTargetTypeCondition(builder);
      count = builder.count();
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + "getConversationsByCategory, " + throwable);
    }
    return count;
  }

  /**
   * Pages backwards through a category's conversations from lastConversation's UpdatedTime, or
   * from the newest when it is null, keeping only those that listener accepts. The method stops
   * once limit matches are collected. The returned TaggedValue holds the matches in value and, in
   * selected, whether limit was reached.
   */
  public TaggedValue<List<KwaiConversation>> getConversationListByFilter(
      KwaiConversation lastConversation,
      int category,
      int limit,
      ConversationFilter<KwaiConversation> listener) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyFourRefs(
              lastConversation,
              category,
              limit,
              listener,
              this,
              KwaiConversationBiz.class,
              "74");
      if (object != PatchProxyResult.class) {
        return ((TaggedValue<List<KwaiConversation>>) object);
      }
    }
    // Long.MAX_VALUE as the start means the first page begins at the newest conversation.
    long lastConversationUpdateTimestamp =
        lastConversation == null ? Long.MAX_VALUE : lastConversation.getUpdatedTime();
    Pair<Long, Boolean> timeParams = new Pair<>(lastConversationUpdateTimestamp, false);
    TaggedValue<List<KwaiConversation>> taggedValue = new TaggedValue();
    taggedValue.selected = true;
    List<KwaiConversation> list = new ArrayList<>();
    // readWithPredicate fills list in place and its return value replaces the selected flag set
    // just above.
    taggedValue.selected = readWithPredicate(category, limit, listener, timeParams, 0, list);
    taggedValue.value = list;
    return taggedValue;
  }

  /**
   * Lists conversations of one priority updated at or before timeStamp, ordered by UpdatedTime.
   * When the result is exactly result_limit rows long and they all share one UpdatedTime, it
   * re-queries through getConversationBetweenTime with exclusive bounds. Errors are logged and
   * return whatever list was loaded, possibly null.
   */
  @Nullable
  public final List<KwaiConversation> getConversations(
      int priority, long timeStamp, int category, int limit, boolean orderByDesc) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.apply(
              new Object[] {priority, timeStamp, category, limit, orderByDesc},
              this,
              KwaiConversationBiz.class,
              "29");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    // result_limit is only used in the size check below; the builder itself has no SQL limit.
    int result_limit = limit <= 0 ? MIN_LIMIT : limit;
    QueryBuilder<KwaiConversation> builder = getCategoryBuilder(category, !EXCLUDE);
    builder
        .where(KwaiConversationDao.Properties.Priority.eq(priority),
            KwaiConversationDao.Properties.UpdatedTime.le(timeStamp));
    if (orderByDesc) {
      builder.orderDesc(KwaiConversationDao.Properties.UpdatedTime);
    } else {
      builder.orderAsc(KwaiConversationDao.Properties.UpdatedTime);
    }
    List<KwaiConversation> list = null;
    try {
      list = builder.list();
      compatUnsupportedCategoryId(list);
      // Comparing first and last UpdatedTime detects a page whose rows all carry the same
      // timestamp, which is only checked when more than one row came back.
      if (list != null
          && list.size() > 1
          && list.size() == result_limit
          && list.get(0).getUpdatedTime() == list.get(list.size() - 1).getUpdatedTime()) {
        // The re-query passes timeStamp-1 and timeStamp as bounds with exclude set, and its
        // result, possibly null, replaces the list.
        return getConversationBetweenTime(
            priority, timeStamp - 1, timeStamp, category, EXCLUDE, orderByDesc);
      }
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return list;
  }

  /**
   * Loads conversations with exactly this category value. It uses no category builder rule, no
   * target-type filter and no compat filtering, and returns an empty list if the query throws.
   */
  public final List<KwaiConversation> getConversationsByCategory(int category) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(category, this, KwaiConversationBiz.class, "72");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    List<KwaiConversation> list = new ArrayList<>();
    try {
      list =
          getDao()
              .queryBuilder()
              .where(KwaiConversationDao.Properties.Category.eq(category))
              .list();

    } catch (Throwable throwable) {
      LogUtils2.error(TAG + "getConversationsByCategory, " + throwable);
    }
    return list;
  }

  /**
   * Loads conversations of one target type whose Target is in the given id set, newest first.
   * Returns an empty immutable list if the query fails.
   */
  public List<KwaiConversation> getConversationsByConversationsId(
      Set<String> conversationIdList, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              conversationIdList, targetType, this,
              KwaiConversationBiz.class, "63");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    QueryBuilder<KwaiConversation> queryBuilder =
        getDao()
            .queryBuilder()
            .where(KwaiConversationDao.Properties.TargetType.eq(targetType))
            .where(KwaiConversationDao.Properties.Target.in(conversationIdList))
            .orderDesc(KwaiConversationDao.Properties.UpdatedTime);
    try {
      // forCurrentThread returns a query instance bound to the calling thread, as greenDAO
      // requires before a built Query is used on a thread.
      return queryBuilder.build().forCurrentThread().list();
    } catch (Exception e) {
      LogUtils2.error(e.getMessage());
    }
    return Collections.emptyList();
  }

  /**
   * Applies the caller's sort descriptors in list order (the first is the primary key), with the
   * jump filter and the target-type rule, and returns at most limit rows. Unknown sort keys are
   * skipped, and sortDescriptors must not be null.
   */
  public List<KwaiConversation> getConversationsBySortDescriptor(
      int category, int limit, List<SortDescriptor> sortDescriptors) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              category, limit, sortDescriptors, this,
              KwaiConversationBiz.class, "78");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    QueryBuilder<KwaiConversation> queryBuilder = getCategoryBuilder(category, EXCLUDE);

    // Example: descriptors [(2, false), (1, true)] order by Priority DESC and then UpdatedTime
    // ASC.
    for (int index = 0; index < sortDescriptors.size(); index++) {
      SortDescriptor sortDescriptor = sortDescriptors.get(index);
      Property key = getProperty(sortDescriptor.key);
      if (key != null) {
        if (sortDescriptor.ascending) {
          queryBuilder.orderAsc(key);
        } else {
          queryBuilder.orderDesc(key);
        }
      }
    }

    // The target-type rule is added after the ordering; greenDAO keeps where and order clauses
    // separate, so the order of these calls does not change the SQL.
    addTargetTypeCondition(queryBuilder);
    try {
      return queryBuilder.limit(limit).build().forCurrentThread().list();
    } catch (Exception e) {
      LogUtils2.error(e.getMessage());
    }
    return Collections.emptyList();
  }

  /**
   * Returns up to result_limit conversations of the category, newest first, with the jump filter
   * applied. Priority is matched only when it is non-null. Unsupported type 6 rows are removed
   * afterwards; errors return null.
   */
  @Nullable
  public final List<KwaiConversation> getConversationsCompatUnsupportedCategoryId(
      Integer priority, int category, int limit) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              priority,
              category,
              limit,
              this,
              KwaiConversationBiz.class,
              "30");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    int result_limit = limit <= 0 ? MIN_LIMIT : limit;
    List<KwaiConversation> list = null;
    try {
      // EXCLUDE here means the jump-category filter is applied, which only matters for category 0.
      QueryBuilder<KwaiConversation> queryBuilder = getCategoryBuilder(category, EXCLUDE);
      if (priority != null) {
        queryBuilder = queryBuilder
            .where(KwaiConversationDao.Properties.Priority.eq(priority));
      }
      list = queryBuilder
          .orderDesc(KwaiConversationDao.Properties.UpdatedTime)
          .limit(result_limit).list();
      compatUnsupportedCategoryId(list);
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return list;
  }

  /**
   * Returns conversations with priority at or above the given value, highest priority first and
   * newest first within a priority, capped at limit (10 when limit is 0 or negative). Errors are
   * logged and return null.
   */
  public final List<KwaiConversation> getConversationsGePriority(int priority, int category, int limit) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              priority, category, limit, this,
              KwaiConversationBiz.class, "35");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    if (limit <= 0) {
      limit = MIN_LIMIT;
    }
    List<KwaiConversation> list = null;
    try {
      // Priority and UpdatedTime are both descending, so the two keys together fix the order
      // within each priority.
      list =
          getCategoryBuilder(category, !EXCLUDE)
              .where(
                  KwaiConversationDao.Properties.Priority.ge(priority))
              .orderDesc(
                  KwaiConversationDao.Properties.Priority,
                  KwaiConversationDao.Properties.UpdatedTime)
              .limit(limit)
              .list();
      compatUnsupportedCategoryId(list);
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return list;
  }

  /**
   * Lists conversations of one priority updated strictly after timeStamp, newest first, with the
   * jump filter. There is no row limit. Errors leave the result null.
   */
  @Nullable
  public final List<KwaiConversation> getConversationsGtUpdatedTime(int priority,
      int category, long timeStamp) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              priority, category, timeStamp, this,
              KwaiConversationBiz.class, "34");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    List<KwaiConversation> list = null;
    try {
      // Both conditions passed to one where call are ANDed by greenDAO.
      QueryBuilder<KwaiConversation> queryBuilder = getCategoryBuilder(
          category, EXCLUDE);
      queryBuilder
          .where(KwaiConversationDao.Properties.Priority.eq(priority),
              KwaiConversationDao.Properties.UpdatedTime.gt(timeStamp));
      list = queryBuilder
          .orderDesc(KwaiConversationDao.Properties.UpdatedTime).list();
      compatUnsupportedCategoryId(list);
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return list;
  }

  /**
   * Lists conversations of one priority updated strictly before timeStamp, newest first, with the
   * jump filter, capped at limit (10 when non-positive). Errors return null.
   */
  @Nullable
  public final List<KwaiConversation> getConversationsLtUpdatedTime(
      int priority, int category, long timeStamp, int limit) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyFourRefs(
              priority, category, timeStamp, limit,
              this, KwaiConversationBiz.class, "33");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    if (limit <= 0) {
      limit = MIN_LIMIT;
    }
    List<KwaiConversation> list = null;
    try {
      QueryBuilder<KwaiConversation> queryBuilder = getCategoryBuilder(
          category, EXCLUDE);
      queryBuilder
          .where(KwaiConversationDao.Properties.Priority.eq(priority),
              KwaiConversationDao.Properties.UpdatedTime.lt(timeStamp));
      list = queryBuilder
          .orderDesc(KwaiConversationDao.Properties.UpdatedTime)
          .limit(limit).list();
      compatUnsupportedCategoryId(list);
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return list;
  }

  /**
   * 按照显示顺序查询会话列表
   */
  public List<KwaiConversation> getConversationsOrderByShow(
      int category, int priority, long timestamp, int limit) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyFourRefs(
              category, priority, timestamp, limit,
              this, KwaiConversationBiz.class, "56");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    try {
      // The page is everything at the given priority up to timestamp, plus every lower priority,
      // in display order of Priority DESC then UpdatedTime DESC. No jump filter is applied, and
      // errors return null.
      QueryBuilder<KwaiConversation> queryBuilder = getCategoryBuilder(category, !EXCLUDE);
      // queryBuilder.and only builds a condition object; it is added to the query through the
      // whereOr call below.
      WhereCondition where1 = queryBuilder.and(
          KwaiConversationDao.Properties.Priority.eq(priority),
          KwaiConversationDao.Properties.UpdatedTime.le(timestamp));
      WhereCondition where2 = KwaiConversationDao.Properties.Priority.lt(priority);
      queryBuilder.whereOr(where1, where2);
      queryBuilder.orderDesc(
          KwaiConversationDao.Properties.Priority,
          KwaiConversationDao.Properties.UpdatedTime);
      queryBuilder.limit(Math.max(limit, limit + 1)); // 多查询一条，判断是否还有更多数据
      List<KwaiConversation> list = queryBuilder.build().list();
      compatUnsupportedCategoryId(list);
      return list;
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
      return null;
    }
  }

  /**
   * 获取指定分组的未读会话
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public List<KwaiConversation> getConversationsWithUnreadCount(int jumpCategoryId) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(
              jumpCategoryId, this, KwaiConversationBiz.class, "39");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    List<KwaiConversation> list = null;
    try {
      // Returns unmuted conversations with unread messages whose JumpCategory matches, with no
      // category or type filter. The result is null if the query fails.
      QueryBuilder<KwaiConversation> queryBuilder = getDao().queryBuilder();
      list =
          queryBuilder
              .where(KwaiConversationDao.Properties.UnreadCount.gt(0),
                  KwaiConversationDao.Properties.JumpCategory.eq(jumpCategoryId),
                  KwaiConversationDao.Properties.Mute.eq(0))
              .list();
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return list;
  }

  /**
   * The DAO is fetched again from the manager on each call, so it always belongs to the database
   * currently registered for mSubBiz.
   */
  public final KwaiConversationDao getDao() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "4");
    if (object != PatchProxyResult.class) {
      return ((KwaiConversationDao) object);
    }
    return KwaiIMDatabaseManager.get(mSubBiz).getConversationDao();
  }

  /**
   * 获取最重要的会话列表
   *
   * @param conversationCounts：最大返回会话列表数量
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public List<KwaiConversation> getImportantConversationList(int conversationCounts, int category) {
    // Returns the top conversationCounts conversations of the category by Importance, then
    // UpdatedTime. The category rule applies without the jump filter, and no compat filtering is
    // done.
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              conversationCounts, category, this, KwaiConversationBiz.class,
              "59");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    // No try/catch surrounds this query, so database errors reach the caller.
    return getCategoryBuilder(category, !EXCLUDE)
        .orderDesc(
            KwaiConversationDao.Properties.Importance,
            KwaiConversationDao.Properties.UpdatedTime)
        .limit(conversationCounts)
        .list();
  }

  /**
   * Looks up one conversation by (target, targetType) with no category filtering. Returns the
   * first row if several match, and null when none match or the query fails.
   */
  @Nullable
  public KwaiConversation getKwaiConversation(String target, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              target, targetType, this, KwaiConversationBiz.class,
              "25");
      if (object != PatchProxyResult.class) {
        return ((KwaiConversation) object);
      }
    }
    try {
      // build().list() loads all matches even though only the first is used.
      List<KwaiConversation> list = getTargetBuilder(target, targetType).build().list();
      if (!CollectionUtils.isEmpty(list)) {
        return list.get(0);
      }
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return null;
  }

  /**
   * Same lookup as getKwaiConversation, but a type 6 row whose jump category is not supported
   * comes back as null.
   */
  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public KwaiConversation getKwaiConversationCompatUnsupportedCategory(
      String target, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              target, targetType, this, KwaiConversationBiz.class,
              "26");
      if (object != PatchProxyResult.class) {
        return ((KwaiConversation) object);
      }
    }
    try {
      List<KwaiConversation> list = getTargetBuilder(target, targetType).build().list();
      if (!CollectionUtils.isEmpty(list)) {
        return compatUnsupportedCategoryId(list.get(0));
      }
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return null;
  }

  /**
   * Loads conversations of one target type for a list of targets into a map keyed by (target,
   * targetType), skipping unsupported type 6 rows. An empty or null list throws MessageException
   * 1004, and query errors are logged and rethrown.
   */
  public Map<Pair<String, Integer>, KwaiConversation> getKwaiConversations(
      List<String> targetList, int targetType)
      throws Exception {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              targetList, targetType, this, KwaiConversationBiz.class,
              "27");
      if (object != PatchProxyResult.class) {
        return ((Map<Pair<String, Integer>, KwaiConversation>) object);
      }
    }
    // The error is thrown before any query, so callers must handle an exception rather than an
    // empty map for empty input.
    if (CollectionUtils.isEmpty(targetList)) {
      throw new MessageException(1004);
    }
    List<KwaiConversation> conversations = null;
    try {
      // Target.in binds one parameter per element, so a very long targetList becomes a single
      // large IN list; the single-argument overload splits its input into chunks of 100.
      conversations = getDao().queryBuilder()
          .where(KwaiConversationDao.Properties.TargetType.eq(targetType),
              KwaiConversationDao.Properties.Target.in(targetList)).list();
      if (conversations != null && conversations.size() > 0) {
        Map<Pair<String, Integer>, KwaiConversation> map = new HashMap<>();
        for (KwaiConversation conversation : conversations) {
          // The loop variable is reassigned to the filtered result, and null results are not put
          // into the map.
          conversation = compatUnsupportedCategoryId(conversation);
          if (null != conversation) {
            map.put(new Pair<>(conversation.getTarget(), conversation.getTargetType()),
                conversation);
          }
        }

        return map;
      }
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
      throw e;
    }
    return Collections.emptyMap();
  }

  /**
   * Returns the most recently updated unmuted conversation in categories at or below 0, or null if
   * there is none or the query fails.
   */
  @Nullable
  public final KwaiConversation getLastConversationWithUpdatedTime() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "32");
    if (object != PatchProxyResult.class) {
      return ((KwaiConversation) object);
    }
    KwaiConversation conversation = null;
    try {
      QueryBuilder<KwaiConversation> queryBuilder = getDao().queryBuilder();
      // unique() returns the single row, or null when there is none; limit(1) keeps the result to
      // one row.
      conversation =
          (KwaiConversation)
              queryBuilder
                  .where(
                      KwaiConversationDao.Properties.Category.le(0),
                      KwaiConversationDao.Properties.Mute.eq(0))
                  .orderDesc(KwaiConversationDao.Properties.UpdatedTime)
                  .limit(1)
                  .build()
                  .unique();
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return conversation;
  }

  /**
   * Returns the subBizList entries that also appear in supportSubbizList, as a set so duplicates
   * collapse. Null names are ignored, and either list being empty gives an empty set.
   */
  @VisibleForTesting
  public Set<String> getMatchedSubBizList(List<String> subBizList, Set<String> supportSubbizList) {
    Object object =
        PatchProxy.applyTwoRefs(
            subBizList, supportSubbizList, this, KwaiConversationBiz.class,
            "46");
    if (object != PatchProxyResult.class) {
      return ((Set<String>) object);
    }
    Set<String> matchedSubBizs = new HashSet<>();
    if (CollectionUtils.isEmpty(subBizList) || CollectionUtils.isEmpty(supportSubbizList)) {
      return matchedSubBizs;
    }
    // Example: subBizList [a, b, a, null] with support {b, a} gives {a, b}.
    for (String subBiz : subBizList) {
      if (subBiz != null && supportSubbizList.contains(subBiz)) {
        matchedSubBizs.add(subBiz);
      }
    }
    return matchedSubBizs;
  }

  /**
   * Maps a SortDescriptor key to a column: 1 is UpdatedTime, 2 is Priority and 3 is WeightFactor.
   * Any other key returns null and is skipped by getConversationsBySortDescriptor.
   */
  public final Property getProperty(int key) {
    if (key == 1) {
      return KwaiConversationDao.Properties.UpdatedTime;
    } else if (key == 2) {
      return KwaiConversationDao.Properties.Priority;
    } else if (key == 3) {
      return KwaiConversationDao.Properties.WeightFactor;
    }
    return null;
  }

  /**
   * Returns an unexecuted builder matching one (target, targetType) pair. Lookup and delete
   * methods share it, so they always select the same rows.
   */
  public final QueryBuilder<KwaiConversation> getTargetBuilder(String target, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              target, targetType, this, KwaiConversationBiz.class,
              "24");
      if (object != PatchProxyResult.class) {
        return ((QueryBuilder<KwaiConversation>) object);
      }
    }
    QueryBuilder<KwaiConversation> queryBuilder = getDao().queryBuilder();
    queryBuilder
        .where(KwaiConversationDao.Properties.Target.eq(target),
            KwaiConversationDao.Properties.TargetType.eq(targetType));
    return queryBuilder;
  }

  /**
   * Builds the "AND (...)" target clause for getAllUnreadCountIncludeAggregate from types 0 and 4,
   * the matching sub-biz rows of type 8 and the type 6 aggregate rows. Example: subBizList [a, b],
   * unMatchedSubBizs {b}, unMatchedCategories {3, 5} and categoryIdList [5] give "AND (TargetType
   * in (0,4) OR (TargetType = 8 AND Target IN ("b")) OR (TargetType = 6 AND JumpCategory NOT IN
   * (3)))".
   */
  @NonNull
  @VisibleForTesting
  public String getTargetConditionSql(
      @Nullable List<Integer> categoryIdList,
      @Nullable List<String> subBizList,
      @Nullable Set<Integer> unMatchedCategories,
      @Nullable Set<String> unMatchedSubBizs) {
    Object object =
        PatchProxy.applyFourRefs(
            categoryIdList,
            subBizList,
            unMatchedCategories,
            unMatchedSubBizs,
            this,
            KwaiConversationBiz.class,
            "43");
    if (object != PatchProxyResult.class) {
      return ((String) object);
    }
    // The opening parenthesis is closed at the end of this method, so every OR branch added below
    // stays inside one AND group.
    StringBuilder sql =
        new StringBuilder(
            "AND ("
                + KwaiConversationDao.Properties.TargetType.columnName
                + " in (0,4)");
    // Sub-biz rows are only included when the name appears in both subBizList and
    // unMatchedSubBizs.
    Set<String> matchedSubBizs = getMatchedSubBizList(subBizList, unMatchedSubBizs);
    if (!CollectionUtils.isEmpty(matchedSubBizs)) {
      sql.append(" OR (");
      sql.append(KwaiConversationDao.Properties.TargetType.columnName);
      sql.append(" = ");
      sql.append(8);
      sql.append(" AND ");
      sql.append(KwaiConversationDao.Properties.Target.columnName);
      sql.append(" IN ");
      sql.append(buildSubBizConditionSql(matchedSubBizs));
      sql.append(")");
    }
    // With no categories to exclude, every type 6 row is counted.
    if (CollectionUtils.isEmpty(unMatchedCategories)) {
      addAggregateNoFilter(sql);
    } else {
      // When every unmatched category also appears in categoryIdList, the filtered set is empty
      // and all type 6 rows are counted again.
      Set<Integer> unMatchedNonEmptyCategories =
          getUnmatchedCategoryList(categoryIdList, unMatchedCategories);
      if (CollectionUtils.isEmpty(unMatchedNonEmptyCategories)) {
        addAggregateNoFilter(sql);
      } else {
        sql.append(" OR (");
        sql.append(KwaiConversationDao.Properties.TargetType.columnName);
        sql.append(" = ");
        sql.append(6);
        sql.append(" AND ");
        sql.append(KwaiConversationDao.Properties.JumpCategory.columnName);
        sql.append(" NOT IN ");
        sql.append(buildCategoryConditionSql(unMatchedNonEmptyCategories));
        sql.append(")");
      }
    }
    sql.append(")");
    return sql.toString();
  }

  /**
   * Returns a mutable OR chain of target-type conditions without the outer parentheses. Example
   * with sub-bizs [a, b] and supported categories [3, 5]: "TargetType in (0,4) or (TargetType = 8
   * AND Target in ("a","b")) or (TargetType = 6 AND JumpCategory in (3,5))".
   */
  public final StringBuilder getTargetTypeSql() {
    Object object = PatchProxy.apply(null, this, KwaiConversationBiz.class, "41");
    if (object != PatchProxyResult.class) {
      return ((StringBuilder) object);
    }
    StringBuilder stringBuilder = new StringBuilder();
    // The type 0 and 4 condition is always present, so the chain is never empty even when both
    // lists below are empty.
    String caondition =
        KwaiConversationDao.Properties.TargetType.columnName
            + " in (0,4)";
    stringBuilder.append(caondition);
    // add sub_biz target sql
    int subBizSize = KwaiIMManager.getSupportSubBizList().size();
    if (subBizSize > 0) {
      caondition =
          "("
              + KwaiConversationDao.Properties.TargetType.columnName
              + " = 8"
              + " AND "
              + KwaiConversationDao.Properties.Target.columnName
              + " in (";
      StringBuilder stringBuilderSubTarget = new StringBuilder(caondition);
      for (int i = 0; i < subBizSize; i++) {
        if (i == subBizSize - 1) {
          stringBuilderSubTarget.append("\"" + KwaiIMManager.getSupportSubBizList().get(i) + "\"))");
        } else {
          stringBuilderSubTarget.append("\"" + KwaiIMManager.getSupportSubBizList().get(i) + "\",");
        }
      }
      if (!android.text.TextUtils.isEmpty(stringBuilderSubTarget)) {
        stringBuilder = stringBuilder.append(" or " + stringBuilderSubTarget);
      }
    }
    // add jump category sql
    List<Integer> supportCategoryIds =
        KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds();
    if (!CollectionUtils.isEmpty(supportCategoryIds)) {
      String jumpcaondition =
          "("
              + KwaiConversationDao.Properties.TargetType.columnName
              + " = 6"
              + " AND "
              + KwaiConversationDao.Properties.JumpCategory.columnName
              + " in (";
      StringBuilder stringBuilderJumpCategory = new StringBuilder(jumpcaondition);
      stringBuilderJumpCategory.append(android.text.TextUtils.join(",", supportCategoryIds));
      stringBuilderJumpCategory.append("))");
      if (!android.text.TextUtils.isEmpty(stringBuilderJumpCategory)) {
        stringBuilder = stringBuilder.append(" or " + stringBuilderJumpCategory);
      }
    }
    return stringBuilder;
  }

  /**
   * Returns a copy of unMatchedCategories that keeps only non-null ids which do not appear in
   * categoryIdList. When categoryIdList is null or empty, the full copy is returned unchanged.
   * Example: unMatched {3, 5, null} with categoryIdList [5] gives {3}.
   */
  @VisibleForTesting
  public Set<Integer> getUnmatchedCategoryList(
      @Nullable List<Integer> categoryIdList, Set<Integer> unMatchedCategories) {
    Object object =
        PatchProxy.applyTwoRefs(
            categoryIdList, unMatchedCategories, this, KwaiConversationBiz.class,
            "45");
    if (object != PatchProxyResult.class) {
      return ((Set<Integer>) object);
    }
    Set<Integer> unMatchedNonEmptyCategories = new HashSet<>(unMatchedCategories);
    if (CollectionUtils.isEmpty(categoryIdList)) {
      return unMatchedNonEmptyCategories;
    }
    // Removing from the copy while iterating the original set avoids modifying the set being
    // iterated.
    for (Integer category : unMatchedCategories) {
      if (category != null && !categoryIdList.contains(category)) {
        continue;
      }
      unMatchedNonEmptyCategories.remove(category);
    }
    return unMatchedNonEmptyCategories;
  }

  /**
   * Emits one TagCountHolder of unread totals for unmuted category 0 conversations with unread
   * messages, then completes. Group conversations are joined with kwai_group_info to split private
   * from public groups. The query runs on subscribe, and failures go to onError.
   */
  public Observable<TagCountHolder> getUnreadCountByType(
      @Nullable List<String> subBizList, @Nullable List<Integer> categoryIdList) {
    Object object =
        PatchProxy.applyTwoRefs(
            subBizList, categoryIdList, this, KwaiConversationBiz.class, "50");
    if (object != PatchProxyResult.class) {
      return ((Observable<TagCountHolder>) object);
    }
    // Observable.create defers all work until subscription, and every subscriber runs the query
    // again.
    return Observable.create(
        emitter -> {
          long curTime = System.currentTimeMillis();
          // The LEFT JOIN keeps conversations with no group-info row, so non-group targets still
          // appear with an empty GroupType.
          StringBuilder sql =
              new StringBuilder(
                  "SELECT "
                      + KwaiConversationDao.Properties.UnreadCount.columnName
                      + ","
                      + KwaiConversationDao.Properties.BizUnreadCount.columnName
                      + ","
                      + KwaiConversationDao.Properties.BizReadSeqId.columnName
                      + ","
                      + KwaiConversationDao.Properties.Target.columnName
                      + ","
                      + KwaiConversationDao.Properties.TargetType.columnName
                      + ","
                      + KwaiConversationDao.Properties.JumpCategory.columnName
                      + ","
                      + KwaiGroupInfoDao.Properties.GroupType.columnName
                      + " FROM kwai_conversation"
                      + " LEFT JOIN kwai_group_info"
                      + " ON "
                      + KwaiConversationDao.Properties.Target.columnName
                      + " = "
                      + KwaiGroupInfoDao.Properties.GroupId.columnName
                      + " WHERE "
                      + KwaiConversationDao.Properties.Category.columnName
                      + " = 0 AND "
                      + KwaiConversationDao.Properties.UnreadCount.columnName
                      + " > 0 AND "
                      + KwaiConversationDao.Properties.Mute.columnName
                      + " = 0 ");
          // The config flag is read once and used both for the SQL conditions and when reading the
          // cursor, so the two stay consistent within one run.
          boolean isBizUnreadCount = ImFeatureConfig.getInstance().isBizUnreadCount();
          if (isBizUnreadCount) {
            addBizUnreadCountSqlConditions(categoryIdList, sql);
          }
          LogUtils2.infoTagged(TAG, "getUnreadCountByType sql:" + sql);
          // The cursor is closed by try-with-resources after the holder has been emitted.
          try (Cursor cursor =
              KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql.toString(), new String[0])) {
            emitter.onNext(
                handleCursorData(subBizList, categoryIdList, cursor, isBizUnreadCount));
            emitter.onComplete();
            LogUtils2.infoTagged(TAG, "getUnreadCountByType cost: " + (System.currentTimeMillis() - curTime));
          } catch (Exception e) {
            LogUtils2.errorTaggedThrowable(TAG, "getUnreadCountByType failed", e);
            emitter.onError(e);
          }
        });
  }


  /**
   * Returns the newest pageSize conversations of target types 0 and 4, with no category filter, or
   * an empty list when there are none.
   */
  public List<KwaiConversation> getValidatedConversation(int pageSize) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyOneRefs(
              pageSize, this, KwaiConversationBiz.class, "80");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    List<KwaiConversation> itemConversationList =
        getDao()
            .queryBuilder()
            .where(KwaiConversationDao.Properties.TargetType.in(0, 4))
            .orderDesc(KwaiConversationDao.Properties.UpdatedTime)
            .limit(pageSize)
            .list();
    return CollectionUtils.isEmpty(itemConversationList) ? Collections.emptyList() : itemConversationList;
  }

  /**
   * For target types 0 and 4 only, replaces the raw unread count with the stored biz unread count
   * when a biz read sequence has been recorded. Example: unread 7, biz unread 2 and BizReadSeqId
   * 150 give 2, while BizReadSeqId 0 keeps 7.
   */
  public final int handleBizUnreadCount(Cursor cursor, int unreadCount, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              cursor, unreadCount, targetType, this,
              KwaiConversationBiz.class, "53");
      if (object != PatchProxyResult.class) {
        return ((Number) object).intValue();
      }
    }
    if (targetType == 0 || targetType == 4) {
      int bizUnreadCount =
          cursor.getInt(cursor.getColumnIndex(KwaiConversationDao.Properties.BizUnreadCount.columnName));
      long bizReadSeqId =
          cursor.getLong(cursor.getColumnIndex(KwaiConversationDao.Properties.BizReadSeqId.columnName));
      // A BizReadSeqId of 0 or less means no biz read point is stored, so the plain UnreadCount is
      // used.
      unreadCount = bizReadSeqId > 0 ? bizUnreadCount : unreadCount;
      LogUtils2.infoTagged(
          TAG,
          "getUnreadCountByType bizReadSeqId: "
              + bizReadSeqId
              + " unreadCount: "
              + unreadCount);
    }
    return unreadCount;
  }

  /**
   * Walks the cursor from getUnreadCountByType and tallies unread counts into three maps for the
   * TagCountHolder. Type 0 is added to c2cUnreadCount, type 4 goes to privateGroup or publicGroup
   * by group type, type 8 counts per requested sub-biz and type 6 counts per requested jump
   * category.
   */
  public final TagCountHolder handleCursorData(
      @Nullable List<String> subBizList,
      @Nullable List<Integer> categoryIdList,
      Cursor cursor,
      boolean isBizUnreadCount) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyFourRefs(
              subBizList,
              categoryIdList,
              cursor,
              isBizUnreadCount,
              this,
              KwaiConversationBiz.class,
              "52");
      if (object != PatchProxyResult.class) {
        return ((TagCountHolder) object);
      }
    }
    Map<String, Integer> caryCountMap = new HashMap<>();
    Map<Integer, Integer> jumpCountMap = new HashMap<>();
    Map<String, Integer> subBizCountMap = new HashMap<>();
    int c2cUnreadCount = 0;
    int privateGroupCount = 0;
    int publicGroupCount = 0;
    // Columns are looked up by name on each row, so the SELECT list order in getUnreadCountByType
    // does not matter here.
    while (cursor.moveToNext()) {
      int unreadCount =
          cursor.getInt(cursor.getColumnIndex(KwaiConversationDao.Properties.UnreadCount.columnName));
      int targetType =
          cursor.getInt(cursor.getColumnIndex(KwaiConversationDao.Properties.TargetType.columnName));
      if (isBizUnreadCount) {
        unreadCount = handleBizUnreadCount(cursor, unreadCount, targetType);
      }
      int groupType =
          cursor.getInt(cursor.getColumnIndex(KwaiGroupInfoDao.Properties.GroupType.columnName));
      // Type 4 rows whose group type is neither 3 nor 4 fall through both branches and are not
      // counted anywhere.
      if (targetType == 0) {
        c2cUnreadCount += unreadCount;
      } else if (targetType == 4) {
        if (groupType == 3) {
          privateGroupCount += unreadCount;
        } else if (groupType == 4) {
          publicGroupCount += unreadCount;
        }
      } else if (!CollectionUtils.isEmpty(subBizList)
          && targetType == 8) {
        String subBiz =
            cursor.getString(cursor.getColumnIndex(KwaiConversationDao.Properties.Target.columnName));
        // put overwrites rather than adds, so if two type 8 rows shared a target the later row's
        // count would replace the earlier one; jump categories behave the same way.
        if (subBizList.contains(subBiz)) {
          subBizCountMap.put(subBiz, unreadCount);
        }
      } else if (!CollectionUtils.isEmpty(categoryIdList)
          && targetType == 6) {
        int categoryId =
            cursor.getInt(cursor.getColumnIndex(KwaiConversationDao.Properties.JumpCategory.columnName));
        if (categoryIdList.contains(categoryId)) {
          jumpCountMap.put(categoryId, unreadCount);
        }
      }
    }
    caryCountMap.put("c2cUnreadCount", c2cUnreadCount);
    caryCountMap.put("privateGroup", privateGroupCount);
    caryCountMap.put("publicGroup", publicGroupCount);
    return new TagCountHolder(caryCountMap, jumpCountMap, subBizCountMap);
  }

  /**
   * Sets unread and biz unread counts to 0 on every conversation with a non-zero unread count,
   * moves each biz read sequence to the cached maximum and clears reminders. The rows are saved in
   * one transaction, then a read event and a change event are posted. Category -1 means all
   * conversations.
   */
  public final void markConversationUnreadCountAsZero(int category) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidOneRefs(category, this, KwaiConversationBiz.class, "54")) {
      return;
    }
    try {
      QueryBuilder<KwaiConversation> queryBuilder;
      // -1 skips the category builder entirely, so even rows hidden by the category rules are
      // cleared.
      if (category == -1) {
        queryBuilder = getDao().queryBuilder();
      } else {
        queryBuilder = getCategoryBuilder(category, !EXCLUDE);
      }
      List<KwaiConversation> list =
          queryBuilder
              .where(KwaiConversationDao.Properties.UnreadCount.notEq(0))
              .list();
      // Only UnreadCount is filtered on; MarkUnread is not reset here, unlike
      // clearConversationUnreadCount.
      for (KwaiConversation conversation : list) {
        conversation.setUnreadCount(0);
        conversation.setBizUnreadCount(0);
        MsgSeqInfo info =
            MsgSeqInfoCache.getInstance(mSubBiz)
                .getMsgSeqInfo(
                    conversation.getTarget(), conversation.getTargetType());
        if (info != null) {
          conversation.setBizReadSeqId(info.getMaxSeq());
        }
        // An empty list is set here, whereas clearConversationUnreadCount sets null.
        conversation.setReminders(Collections.emptyList());
      }
      // updateInTx writes all rows in one transaction before any event is posted, so listeners see
      // the saved state.
      getDao().updateInTx(list);
      notifyReadEvent(list);
      notifyChange(list, 2);
    } catch (Throwable throwable) {
      LogUtils2.errorThrowable(throwable);
    }
  }

  /**
   * Posts a DatabaseChangedEvent for the conversation table with the given action code and list,
   * tagged with mSubBiz. Unsupported type 6 rows are first removed from the list in place.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void notifyChange(List<KwaiConversation> conversationList, int action) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidTwoRefs(
            conversationList, action, this, KwaiConversationBiz.class, "8")) {
      return;
    }
    DatabaseChangedEvent<KwaiConversation> event =
        new DatabaseChangedEvent<>(
            "kwai_conversation",
            KwaiIMDatabaseManager.get(mSubBiz).getDatabaseName());
    // The caller's list is changed by this call, so the event and the caller both see the filtered
    // contents.
    compatUnsupportedCategoryId(conversationList);
    if (!CollectionUtils.isEmpty(conversationList)
        && (!android.text.TextUtils.equals(conversationList.get(0).getSubBiz(), "")
            || !android.text.TextUtils.equals(conversationList.get(0).getSubBiz(), "0"))) {
      PrintUtil.printConversation(mSubBiz, conversationList.get(0),
          "before notifyChange eventbus");
    }
    // The event carries the same list object, not a copy.
    event.setChangedDataList(action, conversationList);
    event.setSubBiz(mSubBiz);
    EventBus.getDefault().post(event);
  }

  /**
   * Posts an OnConversationReadEvent for the given conversations, tagged with mSubBiz; it does no
   * database work.
   */
  public final void notifyReadEvent(List<KwaiConversation> conversationList) {
    if (PatchProxy.applyVoidOneRefs(conversationList, this, KwaiConversationBiz.class, "10")) {
      return;
    }
    BizEvent event = new OnConversationReadEvent(conversationList);
    event.setSubBiz(mSubBiz);
    EventBus.getDefault().post(event);
  }

  /**
   * 只查自己的数据库，不会去主动触发请求回源
   */
  public Observable<KwaiConversation> queryConversation(String target, int targetType) {
    // Returns an Observable that reads one conversation from the local database on subscribe. It
    // emits the conversation and completes when found, or fails with MessageSDKException -200 when
    // no row matches. No network request is made.
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              target, targetType, this, KwaiConversationBiz.class,
              "67");
      if (object != PatchProxyResult.class) {
        return ((Observable<KwaiConversation>) object);
      }
    }
    return Observable.create(
        emitter -> {
          // greenDAO's unique() returns null for no row, which the check below turns into an error
          // instead of an empty completion.
          KwaiConversation conversation =
              getDao()
                  .queryBuilder()
                  .where(KwaiConversationDao.Properties.Target.eq(target),
                      KwaiConversationDao.Properties.TargetType.eq(targetType))
                  .build()
                  .forCurrentThread()
                  .unique();
          if (conversation != null) {
            emitter.onNext(conversation);
            emitter.onComplete();
          } else {
            emitter.onError(new MessageSDKException(-200, "no data found"));
          }
        });
  }

  /**
   * Returns an Observable that loads, on subscribe, every conversation matching the given (target,
   * type) pairs in a single OR query with bound arguments. Null entries in the set are skipped.
   */
  public Observable<List<KwaiConversation>> queryConversations(
      @NonNull Set<ConversationTarget> targetList) {
    Object object = PatchProxy.applyOneRefs(targetList, this, KwaiConversationBiz.class, "64");
    if (object != PatchProxyResult.class) {
      return ((Observable<List<KwaiConversation>>) object);
    }
    return Observable.create(
        emitter -> {
          // Each non-null target adds one "(Target=? AND TargetType=?)" group and two string
          // arguments, so three targets give three groups joined by OR and six arguments.
          List<String> whereArray = new ArrayList<>();
          List<Object> whereArgs = new ArrayList<>();
          for (ConversationTarget target : targetList) {
            if (target != null) {
              whereArray.add(
                  "("
                      + KwaiConversationDao.Properties.Target.columnName
                      + "=?"
                      + " AND "
                      + KwaiConversationDao.Properties.TargetType.columnName
                      + "=?)");
              whereArgs.add(String.valueOf(target.getTarget()));
              whereArgs.add(String.valueOf(target.getTargetType()));
            }
          }
          // Exceptions thrown inside the create lambda reach the subscriber through onError.
          List<KwaiConversation> conversations =
              getDao()
                  .queryBuilder()
                  .where(
                      new WhereCondition.StringCondition(
                          StringUtils.join(whereArray.toArray(), " OR "),
                          whereArgs.toArray()))
                  .build()
                  .forCurrentThread()
                  .list();
          if (conversations != null) {
            emitter.onNext(conversations);
            emitter.onComplete();
          } else {
            emitter.onError(new MessageSDKException(-200, "no data found"));
          }
        });
  }

  /**
   * Converts folder references into a set of ConversationTarget pairs and flat-maps them into
   * queryConversations, so the database read happens when the chain is subscribed.
   */
  public Observable<List<KwaiConversation>> queryConversationsByConversationFolderReference(
      List<SessionReference> referenceList) {
    Object object =
        PatchProxy.applyOneRefs(referenceList, this, KwaiConversationBiz.class, "65");
    if (object != PatchProxyResult.class) {
      return ((Observable<List<KwaiConversation>>) object);
    }
    // The explicit type argument lets flatMap pass the set straight to queryConversations.
    return Observable.<Set<ConversationTarget>>create(
            emitter -> {
              Set<ConversationTarget> targets = new HashSet<>();
              for (SessionReference reference : referenceList) {
                targets.add(new ConversationTarget(reference.getTarget(), reference.getTargetType()));
              }
              emitter.onNext(targets);
              emitter.onComplete();
            })
        .flatMap(this::queryConversations);
  }

  /**
   * Loads, on subscribe, the conversations among targetList that are linked to folderId by a
   * reference row whose deleted flag is 0. One raw query runs per target, and per-target failures
   * are logged and skipped. A single list is emitted at the end.
   */
  public Observable<List<KwaiConversation>> queryConversationsInFolder(
      @NonNull Set<ConversationTarget> targetList, @NonNull final String folderId) {
    Object object =
        PatchProxy.applyTwoRefs(targetList, folderId, this, KwaiConversationBiz.class, "66");
    if (object != PatchProxyResult.class) {
      return ((Observable<List<KwaiConversation>>) object);
    }
    MethodTimer timer = new MethodTimer("KwaiConversationBizqueryConversationsInFolder");
    return Observable.create(
        emitter -> {
          List<KwaiConversation> result = new ArrayList<>();
          // Target, type and folder id are bound as arguments, so the SQL text is the same for
          // every target.
          for (ConversationTarget target : targetList) {
            // target, target type and folder id are bound as arguments
            String sql =
                "SELECT * FROM kwai_conversation"
                    + " INNER JOIN conversation_folder_reference"
                    + " ON kwai_conversation."
                    + KwaiConversationDao.Properties.Target.columnName
                    + " = conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationId
                    .columnName
                    + " AND kwai_conversation."
                    + KwaiConversationDao.Properties.TargetType.columnName
                    + " = conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties
                    .ConversationType.columnName
                    + " AND conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties
                    .ConversationId.columnName
                    + " = ?"
                    + " AND conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties
                    .ConversationType.columnName
                    + " = ?"
                    + " AND "
                    + KwaiConversationFolderReferenceDao.Properties.FolderId
                    .columnName
                    + " = ?"
                    + " AND "
                    + KwaiConversationFolderReferenceDao.Properties.Deleted
                    .columnName
                    + " = 0";
            LogUtils2.debug(timer.toStepString("sql " + sql));
            // The query goes through the DaoSession opened for the current IM user id, with a null
            // id replaced by the empty string.
            try (Cursor cursor =
                KwaiIMDatabaseManager.get(mSubBiz).getDaoSession(TextUtils.emptyIfNull(UserIdHelper.getImUserId()))
                    .getDatabase()
                    .rawQuery(
                        sql,
                        new String[] {
                          String.valueOf(target.getTarget()),
                          String.valueOf(target.getTargetType()),
                          folderId
                        })) {
              while (cursor.moveToNext()) {
                // readEntity reads from column offset 0; this works because SELECT * lists the
                // kwai_conversation columns first, since it is the first table in the join.
                result.add(getDao().readEntity(cursor, 0));
              }
            } catch (Exception e) {
              LogUtils2.errorWithThrowable(timer.toErrorString(e), e);
            }
          }
          emitter.onNext(result);
          emitter.onComplete();
        });
  }

  /**
   * Loads every conversation that has unread messages or is flagged unread, excluding types 6 and
   * 8 and, optionally, the given categories. There is no compat filtering or ordering, and an
   * empty list is returned on failure.
   */
  public final List<KwaiConversation> queryUnreadConversations(Set<Integer> ignoredCategoryIds) {
    Object object =
        PatchProxy.applyOneRefs(ignoredCategoryIds, this, KwaiConversationBiz.class, "68");
    if (object != PatchProxyResult.class) {
      return ((List<KwaiConversation>) object);
    }
    // greenDAO ANDs the whereOr group with the later where calls, giving (UnreadCount > 0 OR
    // MarkUnread) AND TargetType != 6 AND TargetType != 8.
    QueryBuilder<KwaiConversation> queryBuilder =
        getDao()
            .queryBuilder()
            .whereOr(
                KwaiConversationDao.Properties.UnreadCount.gt(0),
                KwaiConversationDao.Properties.MarkUnread.eq(true))
            .where(KwaiConversationDao.Properties.TargetType.notEq(6))
            .where(KwaiConversationDao.Properties.TargetType.notEq(8));
    if (!CollectionUtils.isEmpty(ignoredCategoryIds)) {
      queryBuilder.where(KwaiConversationDao.Properties.Category.notIn(ignoredCategoryIds));
    }
    try {
      return queryBuilder.build().forCurrentThread().list();
    } catch (Exception e) {
      LogUtils2.error(e.getMessage());
    }
    return Collections.emptyList();
  }

  /**
   * Pages backwards by UpdatedTime through getConversationByConditions, adding every conversation
   * that listener accepts to readCount. Returns true as soon as targetCount reaches limit, and
   * false when a page comes back empty. readCount is an output list, not a count.
   */
  public final boolean readWithPredicate(
      int category,
      int limit,
      ConversationFilter<KwaiConversation> listener,
      Pair<Long, Boolean> timeParams,
      int targetCount,
      List<KwaiConversation> readCount) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.apply(
              new Object[] {category, limit, listener, timeParams, targetCount, readCount},
              this,
              KwaiConversationBiz.class,
              "75");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object);
      }
    }
    Pair<Long, Boolean> lastTimeParams = timeParams;
    // Example: with limit 0, the first page is trimmed to 0 rows and the method returns false
    // straight away.
    while (targetCount <= limit) {
      List<KwaiConversation> conversations =
          getConversationByConditions(category, limit, null, lastTimeParams, false);
      // Working on a copy keeps the listener's view independent of the page list, which
      // compatUnsupportedCategoryId may have already filtered.
      List<KwaiConversation> copyConversations = CollectionUtils.copyFrom(conversations);
      if (copyConversations.size() == 0) {
        return false;
      }
      int size = copyConversations.size();
      for (int index = 0; index < size; ++index) {
        if (!listener.test(copyConversations.get(index))) {
          continue;
        } else {
          readCount.add(copyConversations.get(index));
          if (++targetCount >= limit) {
            return true;
          }
        }
      }
      // The next page starts strictly before the last row's UpdatedTime, because the Boolean false
      // selects "less than" in getConversationByConditions.
      lastTimeParams = new Pair<>((copyConversations.get(--size)).getUpdatedTime(), false);
    }
    return false;
  }

  /**
   * Stamps the conversation with mSubBiz, saves it with insertOrReplace and posts a change event
   * with action 2. Returns false for null input or a failed write.
   */
  public final boolean updateConversation(@NonNull KwaiConversation conversation) {
    Object object = PatchProxy.applyOneRefs(conversation, this, KwaiConversationBiz.class, "11");
    if (object != PatchProxyResult.class) {
      return ((Boolean) object);
    }
    // The parameter is marked @NonNull, but null is still checked and answered with false.
    if (null == conversation) {
      return false;
    }
    try {
      conversation.setSubBiz(mSubBiz);
      getDao().insertOrReplace(conversation);
      notifyChange(Collections.singletonList(conversation), 2);
      return true;
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return false;
  }

  /**
   * Lowers a conversation's unread count by the number of messages KwaiMsgBiz reports as read
   * between the given sequences. It also clears the mark-unread flag, drops reminders at or below
   * bizReadSeq and saves the result. Errors are logged.
   */
  public void updateConversationByReadSeq(
      String target, int targetType, long bizReadSeq, long saveInfosMaxSeq) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidFourRefs(
            target,
            targetType,
            bizReadSeq,
            saveInfosMaxSeq,
            this,
            KwaiConversationBiz.class,
            "13")) {
      return;
    }
    KwaiConversation conversation = null;
    try {
      conversation = getKwaiConversation(target, targetType);
      if (conversation != null && conversation.needMarkToRead()) {
        // The read count comes from the message layer, so this method depends on KwaiMsgBiz for
        // the same sub-biz having the message rows.
        int conversationReadCount =
            (int) KwaiMsgBiz.get(mSubBiz).getConversationReadCount(
                target, targetType, bizReadSeq, saveInfosMaxSeq);
        LogUtils2.debug("updateConversationByReadSeq: count = " + conversationReadCount);
        // The result is clamped at 0; for example, unread 5 with 8 read messages gives 0, not -3.
        conversation.setUnreadCount(
            Math.max(conversation.getUnreadCount() - conversationReadCount, 0));
        conversation.setMarkUnread(false);
        // Reminders are pruned in place on the entity's list before it is saved.
        clearReadMessageRemindBody(conversation.getReminders(), bizReadSeq);
        updateConversation(conversation);
      }
    } catch (Throwable throwable) {
      LogUtils2.errorTagged("updateConversationUnreadCount", throwable.getMessage());
    }
  }

  /**
   * Stores a new target read sequence on an existing conversation and saves it through
   * updateConversation. Returns false when the lookup throws or no row exists.
   */
  public boolean updateConversationTargetReadSeq(
      String target, int targetType, long targetReadSeq) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              target, targetType, targetReadSeq, this,
              KwaiConversationBiz.class, "15");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object);
      }
    }
    KwaiConversation conversation = null;
    try {
      conversation = getKwaiConversation(target, targetType);
    } catch (Throwable throwable) {
      LogUtils2.errorTagged("getKwaiConversationInDB", throwable.getMessage());
      return false;
    }
    // No row is created when the conversation is missing.
    if (conversation != null) {
      conversation.setTargetReadSeqId(targetReadSeq);
      return updateConversation(conversation);
    }
    return false;
  }

  /**
   * Same write path as updateConversation: stamp mSubBiz, insertOrReplace and notify with action
   * 2. Returns false on null or failure.
   */
  @Deprecated
  public boolean updateKwaiConversation(@NonNull KwaiConversation conversation) {
    if (null == conversation) {
      return false;
    }
    try {
      conversation.setSubBiz(mSubBiz);
      getDao().insertOrReplace(conversation);
      notifyChange(Collections.singletonList(conversation), 2);
      return true;
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return false;
  }

  /**
   * Resets all weight factors in the category, then copies each input conversation's WeightFactor
   * onto the matching stored row in that category, and saves the rows without posting events.
   * Inputs with no stored row in the category are skipped. Returns false only if a lookup throws.
   */
  public boolean updateWeightFactorForConversation(
      List<KwaiConversation> conversationList, int category) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              conversationList, category, this, KwaiConversationBiz.class,
              "76");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object);
      }
    }
    try {
      // Clearing first means any conversation not in conversationList ends up with weight 0.
      clearWeightFactorInDB(category);
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + "updateWeightFactorForConversation, " + throwable);
      return false;
    }
    if (!CollectionUtils.isEmpty(conversationList)) {
      List<KwaiConversation> conversations = new ArrayList<>();
      // One query runs per input entry, so n inputs cost n lookups plus one bulk write.
      for (int i = 0; i < conversationList.size(); i++) {
        List<KwaiConversation> conversationCategory = null;
        try {
          conversationCategory =
              getDao()
                  .queryBuilder()
                  .where(KwaiConversationDao.Properties.Category.eq(category))
                  .where(KwaiConversationDao.Properties.TargetType.eq(conversationList.get(i)
                          .getTargetType()),
                      KwaiConversationDao.Properties.Target.eq(conversationList.get(i)
                          .getTarget()))
                  .list();
        } catch (Throwable throwable) {
          LogUtils2.error(TAG + throwable);
          return false;
        }
        if (!CollectionUtils.isEmpty(conversationCategory)) {
          KwaiConversation conversation = conversationCategory.get(0);
          conversation.setWeightFactor(conversationList.get(i).getWeightFactor());
          conversations.add(conversation);
        }
      }
      // bulkInsertKwaiConversation returns false for an empty list, but that result is ignored and
      // this method still returns true.
      bulkInsertKwaiConversation(conversations, false);
    }
    return true;
  }

  /**
   * Returns the instance for the sub-biz from mDispatcher, which builds new ones through its
   * create method.
   */
  public static KwaiConversationBiz get(String subBiz) {
    Object object = PatchProxy.applyOneRefs(subBiz, null, KwaiConversationBiz.class, "2");
    if (object != PatchProxyResult.class) {
      return ((KwaiConversationBiz) object);
    }
    return mDispatcher.get(subBiz);
  }

  /**
   * Stamps each non-null conversation with mSubBiz and saves the whole list with
   * insertOrReplaceInTx in one transaction. The change event with the given action is posted only
   * when isNotifyChange is true. An empty or null list returns false with a warning, and failures
   * are logged and return false.
   */
  public boolean bulkInsertKwaiConversation(
      List<KwaiConversation> conversationList,
      boolean isNotifyChange,
      int action) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              conversationList,
              isNotifyChange,
              action,
              this,
              KwaiConversationBiz.class,
              "17");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object);
      }
    }
    // The empty check comes before the timer and the write, so an empty call touches no database.
    if (CollectionUtils.isEmpty(conversationList)) {
      LogUtils2.warnTagged("KwaiConversationBiz", "bulkInsertKwaiConversation with empty list");
      return false;
    }
    MethodTimer timer = new MethodTimer("KwaiConversationBiz#bulkInsertKwaiConversation");
    LogUtils2.debug(
        timer.toStartString()
            + " conversationList: "
            + CollectionUtils.size(conversationList)
            + " isNotifyChange: "
            + isNotifyChange);
    try {
      // Null elements are skipped here, but they are still passed to insertOrReplaceInTx.
      for (KwaiConversation conversation : conversationList) {
        if (conversation != null) {
          conversation.setSubBiz(mSubBiz);
        }
      }
      // When the transaction fails, no notification is sent and false is returned.
      getDao().insertOrReplaceInTx(conversationList);
      if (isNotifyChange) {
        notifyChange(conversationList, action);
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils2.error(timer.toErrorString(e));
    }
    return false;
  }

  /**
   * Returns null for a type 6 conversation whose jump category is not supported by this sub-biz,
   * and the conversation itself otherwise. Null input returns null.
   */
  public final KwaiConversation compatUnsupportedCategoryId(KwaiConversation conversation) {
    Object object = PatchProxy.applyOneRefs(conversation, this, KwaiConversationBiz.class, "62");
    if (object != PatchProxyResult.class) {
      return ((KwaiConversation) object);
    }
    // jump-category conversations whose category is not supported are hidden
    if (conversation != null
        && conversation.getTargetType() == 6
        && !KwaiIMManagerInternal.getInstance(mSubBiz).isSupportCategoryId(conversation.getJumpCategory())) {
      return null;
    }
    return conversation;
  }

  /**
   * Posts a ConversationCategoryEvent for a whole category with the given action code, used when
   * rows are removed in bulk rather than listed one by one.
   */
  public final void notifyChange(int category, int action) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)
        && PatchProxy.applyVoidTwoRefs(
            category, action, this,
            KwaiConversationBiz.class, "9")) {
      return;
    }
    ConversationCategoryEvent event = new ConversationCategoryEvent(category);
    event.setType(action);
    event.setSubBiz(mSubBiz);
    EventBus.getDefault().post(event);
  }

  /**
   * Returns the newest conversationCounts conversations with exactly this category value,
   * optionally of one priority. Unlike getCategoryBuilder, category 0 matches only rows with
   * category 0, and no compat filtering is done. Errors are logged and return an empty list.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  @NonNull
  public final List<KwaiConversation> getConversations(
      Integer priority, int category, int conversationCounts) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyThreeRefs(
              priority, category, conversationCounts, this,
              KwaiConversationBiz.class, "31");
      if (object != PatchProxyResult.class) {
        return ((List<KwaiConversation>) object);
      }
    }
    if (conversationCounts <= 0) {
      conversationCounts = MIN_LIMIT;
    }
    List<KwaiConversation> result = new ArrayList<>();
    try {
      // Category.eq is used directly, so rows in unsupported categories are not gathered into
      // category 0 here.
      QueryBuilder<KwaiConversation> builder = getDao()
          .queryBuilder()
          .where(KwaiConversationDao.Properties.Category.eq(category));
      if (priority != null) {
        builder = builder.where(KwaiConversationDao.Properties.Priority.eq(priority));
      }
      result = builder.orderDesc(KwaiConversationDao.Properties.UpdatedTime)
          .limit(conversationCounts).list();
    } catch (Throwable throwable) {
      LogUtils2.error(TAG + throwable);
    }
    return result;
  }

  /**
   * Loads conversations of any target type whose Target is in targetList, querying in chunks of
   * 100 so no IN list grows past 100 parameters. The map is keyed by (targetType, target), the
   * reverse of the two-argument overload. An empty or null list gives an empty map, and errors are
   * logged and rethrown.
   */
  public Map<Pair<Integer, String>, KwaiConversation> getKwaiConversations(
      List<String> targetList) {
    Object object = PatchProxy.applyOneRefs(targetList, this, KwaiConversationBiz.class, "28");
    if (object != PatchProxyResult.class) {
      return ((Map<Pair<Integer, String>, KwaiConversation>) object);
    }
    if (CollectionUtils.isEmpty(targetList)) {
      return Collections.emptyMap();
    }
    try {
      List<KwaiConversation> conversations = new ArrayList<>();
      // Example: 250 targets run three queries of 100, 100 and 50 names; blockingIterable runs
      // them on the calling thread and waits for each result.
      for (List<KwaiConversation> partition :
          Observable.fromIterable(GLists.partition(targetList, 100))
              .map(
                  list ->
                      getDao().queryBuilder()
                          .where(KwaiConversationDao.Properties.Target.in(list))
                          .list())
              .blockingIterable()) {
        conversations.addAll(partition);
      }
      if (conversations.size() > 0) {
        Map<Pair<Integer, String>, KwaiConversation> map = new HashMap<>();
        for (KwaiConversation item : conversations) {
          // A later row with the same (type, target) key overwrites an earlier one.
          map.put(
              new Pair<>(item.getTargetType(), item.getTarget()),
              item);
        }

        return map;
      }
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
      throw e;
    }
    return Collections.emptyMap();
  }

  /**
   * Deletes the rows for (target, targetType) whether or not any exist, and always posts a change
   * event with action 3 on success. The event carries an entity built only from target type and
   * target, so no category is attached. Returns false only if the delete throws.
   */
  public boolean deleteKwaiConversation(String target, int targetType) {
    if (PatchProxy.isSupport(KwaiConversationBiz.class)) {
      Object object =
          PatchProxy.applyTwoRefs(
              target, targetType, this, KwaiConversationBiz.class,
              "22");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object);
      }
    }
    try {
      LogUtils2.info("deleteKwaiConversation, target: " + target + ", targetType: " + targetType);
      getTargetBuilder(target, targetType)
          .buildDelete()
          .executeDeleteWithoutDetachingEntities();
      // Because existence is not checked, listeners are notified even when no row was actually
      // removed.
      notifyChange(
          Collections.singletonList(new KwaiConversation(targetType, target)), 3);
      return true;
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }
    return false;
  }
}
