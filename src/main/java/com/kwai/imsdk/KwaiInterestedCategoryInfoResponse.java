/*
 * Plain holder for an interested-category result: an error code, two unread conversation counts
 * and the last message, each readable and writable through public fields or matching getters and
 * setters.
 */
package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

public class KwaiInterestedCategoryInfoResponse {

  /**
   * Fields are public, so values can change without the setters. Ints that are never set read as
   * 0, and lastMessage reads as null.
   */
  public int errorCode;
  public int unReadCategoryConversationCount;
  public int unMutedUnreadConversationCount;
  public KwaiMsg lastMessage;

  public int getErrorCode() {
    return errorCode;
  }

  public int getUnReadCategoryConversationCount() {
    return unReadCategoryConversationCount;
  }

  public int getUnMutedUnreadConversationCount() {
    return unMutedUnreadConversationCount;
  }

  public KwaiMsg getLastMessage() {
    return lastMessage;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setUnReadCategoryConversationCount(int unReadCategoryConversationCount) {
    this.unReadCategoryConversationCount = unReadCategoryConversationCount;
  }

  public void setUnMutedUnreadConversationCount(int unMutedUnreadConversationCount) {
    this.unMutedUnreadConversationCount = unMutedUnreadConversationCount;
  }

  public void setLastMessage(KwaiMsg lastMessage) {
    this.lastMessage = lastMessage;
  }
}
