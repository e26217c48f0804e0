/*
 * Stores per-conversation sequence state for one sub-business in the shared key-value table.
 * getKey turns a target into a string key by joining its sub-business, target id and type with
 * "_", after dropping the parts that BizDispatcher.notMainBiz rejects. Entries of type 2002 hold a
 * serialized MsgSeqInfo. Entries of type 3003 hold serialized TargetInfo records for conversations
 * whose send-ack failed. The constructor is private, so instances come only through the
 * dispatcher.
 */
package com.kwai.imsdk.internal.biz;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.TargetInfo;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.util.CollectionUtils;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import log.LogUtils2;

public class MsgSeqInfoBiz {
  public final static BizDispatcher<MsgSeqInfoBiz> mDispatcher = new BizDispatcher<MsgSeqInfoBiz>() {
    @Override
    public MsgSeqInfoBiz create(String subBiz) {
      return new MsgSeqInfoBiz(subBiz);
    }
  };
  public final String mSubBiz;


  private MsgSeqInfoBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public static MsgSeqInfoBiz get() {
    return get(null);
  }

  public static MsgSeqInfoBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  public static String getKey(TargetInfo target) {
    // Null sub-business or target become strings before filtering. When all three parts pass,
    // sub-business "a", target "123" and type 0 give "a_123_0".
    return StringUtils.join(Observable
            .fromArray(StringUtils.getStringNotNull(target.getSubBiz()), StringUtils.getStringNotNull(target.getTarget()), String.valueOf(target.getTargetType()))
            .filter(BizDispatcher::notMainBiz)
            .toList()
            .blockingGet(),
        "_");
  }

  @Nullable
  public MsgSeqInfo getMsgSeqInfo(String targetId, int targetType) {
    // The key is built from this instance's sub-business, so each sub-business reads its own seq
    // record.
    KeyValue keyValue = KeyValueTypeBiz.getKeyValue(2002, MsgSeqInfoBiz.getKey(new TargetInfo(mSubBiz, targetId, targetType)));
    return keyValue != null ? new MsgSeqInfo(keyValue.getValue()) : null;
  }

  public long getMaxSeq(String targetId, int targetType) {
    MsgSeqInfo msgSeqInfo = getMsgSeqInfo(targetId, targetType);
    // -1 means no stored record for this conversation.
    return msgSeqInfo != null ? msgSeqInfo.getMaxSeq() : -1;
  }

  public List<TargetInfo> getAllSendAckFaildInfo() {
    try {
      List<KeyValue> keyValues = KeyValueTypeBiz.getKeyValueByType(3003);
      if (!CollectionUtils.isEmpty(keyValues)) {
        // Each stored value is parsed back into a TargetInfo, and only those whose sub-business
        // matches mSubBiz are kept; TextUtils.equals counts two nulls as equal.
        return Observable.fromIterable(keyValues)
            .map(it -> new TargetInfo(it.getValue()))
            .filter(targetInfo -> TextUtils.equals(targetInfo.getSubBiz(), mSubBiz))
            .toList()
            .blockingGet();
      }
    } catch (Throwable e) {
      // Any failure, including a value that will not parse, is logged and yields an empty list.
      LogUtils2.errorThrowable(e);
    }
    return Collections.emptyList();
  }

  public void deleteSendAckFaildInfo(String targetId, int targetType) {
    try {
      // Uses the same key scheme as getKey, so only this sub-business's record for the target is
      // removed; errors are logged, not thrown.
      KeyValueTypeBiz.deleteKeyValue(3003,
          MsgSeqInfoBiz.getKey(new TargetInfo(mSubBiz, targetId, targetType))
      );
    } catch (Throwable e) {
      LogUtils2.errorThrowable(e);
    }
  }
}
