/*
 * Sends search-page analytics events through KanasReporter: each static method copies its
 * arguments into a new Bundle under fixed keys and reports it under a fixed event name. Most
 * methods come in log/report pairs that share one event name. In most pairs the log method sends
 * an operation event through reportOperationTaskWithParams and the report method sends an
 * element-show event through reportElementShowWithBundle. Every method first asks PatchProxy to
 * run it and returns without reporting when that call returns true. The class keeps no state.
 */
package app.search.banner;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.KanasReporter;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;

public class SearchTracker {
    public SearchTracker() {
    }

    /**
     * Although named log, this sends an element-show event; is_follow is the string follow or
     * unfollow taken from the flag, and pos is always item_card.
     */
    public static void logFollow(String authorId, boolean isTrue, String extra) {
        // The early return needs both checks to pass: when isSupport is false the patch call is
        // never made and the event is reported as usual.
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoidThreeRefs(authorId, isTrue, extra, null, SearchTracker.class, "28")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        bundle.putString("is_follow", isTrue ? "follow" : "unfollow");
        bundle.putString("pos", "item_card");
        KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);
    }

    public static void logSingButton(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoid(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId}, null, SearchTracker.class, "27")) {
            return;
        }
        Bundle bundle = new Bundle();
        // llsid, item_id and cid are added only when non-empty (TextUtils.isEmpty is true for null
        // and ""), so a missing id leaves its key out, while music_id, from and produce_task_id
        // are put even when null.
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(itemId)) {
            bundle.putString("item_id", itemId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("music_id", musicId);
        bundle.putString("from", from);
        bundle.putString("produce_task_id", produceTaskId);
        KanasReporter.reportOperationTaskWithParams("BUTTON_SING", bundle);
    }

    public static void logTopicJoin(long topicId, String topicName) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(topicId), topicName, null, SearchTracker.class, "24")) {
            return;
        }
        Bundle bundle = new Bundle();
        // topic_id is stored with putLong, so anything reading this Bundle must read it as a long.
        bundle.putLong("topic_id", topicId);
        bundle.putString("topic_name", topicName);
        KanasReporter.reportOperationTaskWithParams("JOIN_BUTTON", bundle);
    }

    /**
     * Here the naming is reversed: reportCleanHistory sends an operation event and logCleanHistory
     * sends an element-show event, both named CLEAN_HISTORY and with no parameters.
     */
    public static void reportCleanHistory() {
        if (PatchProxy.applyVoid(null, null, SearchTracker.class, "21")) {
            return;
        }
        KanasReporter.reportOperationTask("CLEAN_HISTORY");
    }

    public static void logCleanHistory() {
        if (PatchProxy.applyVoid(null, null, SearchTracker.class, "20")) {
            return;
        }
        KanasReporter.reportElementShow("CLEAN_HISTORY");
    }

    /**
     * Operation event for a recent search word; reportRecentWordSearch sends the same text key as
     * an element-show event.
     */
    public static void logRecentWordSearch(String text) {
        if (PatchProxy.applyVoidOneRefs(text, null, SearchTracker.class, "19")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        KanasReporter.reportOperationTaskWithParams("SEARCH_RECENT_WORD", bundle);
    }

    public static void reportRecentWordSearch(String text) {
        if (PatchProxy.applyVoidOneRefs(text, null, SearchTracker.class, "18")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        KanasReporter.reportElementShowWithBundle("SEARCH_RECENT_WORD", bundle);
    }

    /**
     * logTopicButtonOp and logTopicButtonOpType both send OP_TOPIC_BUTTON, and only the second
     * adds a type key, so events from the two differ by whether type is present.
     */
    public static void logTopicButtonOp(String text, String llsid) {
        if (PatchProxy.applyVoidTwoRefs(text, llsid, null, SearchTracker.class, "16")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("llsid", llsid);
        KanasReporter.reportOperationTaskWithParams("OP_TOPIC_BUTTON", bundle);
    }

    public static void logTopicButtonOpType(String text, String llsid, int type) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoidThreeRefs(text, llsid, Integer.valueOf(type), null, SearchTracker.class, "17")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("llsid", llsid);
        // 1 maps to song, 2 maps to topic, and any other value, such as 0, 3 or a negative number,
        // falls through to activity.
        bundle.putString("type", type == 1 ? "song" : type == 2 ? "topic" : "activity");
        KanasReporter.reportOperationTaskWithParams("OP_TOPIC_BUTTON", bundle);
    }

    public static void reportTopicButtonOp(String text, String llsid) {
        if (PatchProxy.applyVoidTwoRefs(text, llsid, null, SearchTracker.class, "14")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("llsid", llsid);
        KanasReporter.reportElementShowWithBundle("OP_TOPIC_BUTTON", bundle);
    }

    public static void reportTopicButtonOpType(String text, String llsid, int type) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoidThreeRefs(text, llsid, Integer.valueOf(type), null, SearchTracker.class, "15")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("llsid", llsid);
        // This uses the same type mapping as logTopicButtonOpType, so a change to the labels has
        // to be made in both methods.
        bundle.putString("type", type == 1 ? "song" : type == 2 ? "topic" : "activity");
        KanasReporter.reportElementShowWithBundle("OP_TOPIC_BUTTON", bundle);
    }

    /**
     * The parameter order is text, wordType, llsid, and since all three are strings callers must
     * keep that order to land values under the right keys.
     */
    public static void logHotWord(String text, String wordType, String llsid) {
        if (PatchProxy.applyVoidThreeRefs(text, wordType, llsid, null, SearchTracker.class, "13")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("llsid", llsid);
        bundle.putString("word_type", wordType);
        KanasReporter.reportOperationTaskWithParams("SEARCH_HOT_WORD", bundle);
    }

    public static void reportHotWord(String text, String wordType, String llsid) {
        if (PatchProxy.applyVoidThreeRefs(text, wordType, llsid, null, SearchTracker.class, "12")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("llsid", llsid);
        bundle.putString("word_type", wordType);
        KanasReporter.reportElementShowWithBundle("SEARCH_HOT_WORD", bundle);
    }

    /**
     * musicInfo is read without a null check, so callers must pass a non-null value.
     */
    public static void logAccCard(MusicInfo musicInfo, String tabName, int clickPos) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoidThreeRefs(musicInfo, tabName, Integer.valueOf(clickPos), null, SearchTracker.class, "9")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicInfo.getId());
        bundle.putString("llsid", musicInfo.llsid);
        // data_type is always the empty string here, while ITEM_CARD puts data_type as an int.
        bundle.putString("data_type", "");
        bundle.putString("cid", musicInfo.cid);
        // k_music is 1 when the track is karable and 0 otherwise; acc_type is voice_acting only
        // when materialType is 1, so 0, 2 or any other value is reported as ksong.
        bundle.putInt("k_music", musicInfo.karable ? 1 : 0);
        bundle.putString("tab_name", tabName);
        bundle.putString("acc_type", musicInfo.materialType == 1 ? "voice_acting" : "ksong");
        // Only the operation event carries the click position; reportAccCard sends the other keys
        // without it.
        bundle.putInt("search_results_click_pos", clickPos);
        KanasReporter.reportOperationTaskWithParams("ACC_CARD", bundle);
    }

    public static void reportAccCard(MusicInfo musicInfo, String tabName) {
        if (PatchProxy.applyVoidTwoRefs(musicInfo, tabName, null, SearchTracker.class, "6")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicInfo.getId());
        bundle.putString("llsid", musicInfo.llsid);
        bundle.putString("data_type", "");
        bundle.putString("cid", musicInfo.cid);
        bundle.putInt("k_music", musicInfo.karable ? 1 : 0);
        bundle.putString("tab_name", tabName);
        bundle.putString("acc_type", musicInfo.materialType == 1 ? "voice_acting" : "ksong");
        KanasReporter.reportElementShowWithBundle("ACC_CARD", bundle);
    }

    /**
     * The ITEM_CARD operation and show events carry identical keys, with data_type and
     * relationship stored as ints exactly as passed.
     */
    public static void logItemCard(String llsid, String itemId, int dataType, String cid, String tabName, int relationship) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoid(new Object[]{llsid, itemId, Integer.valueOf(dataType), cid, tabName, Integer.valueOf(relationship)}, null, SearchTracker.class, "11")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putInt("data_type", dataType);
        bundle.putString("cid", cid);
        bundle.putString("tab_name", tabName);
        bundle.putInt("relationship", relationship);
        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
    }

    public static void reportItemCard(String llsid, String itemId, int dataType, String cid, String tabName, int relationship) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoid(new Object[]{llsid, itemId, Integer.valueOf(dataType), cid, tabName, Integer.valueOf(relationship)}, null, SearchTracker.class, "8")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putInt("data_type", dataType);
        bundle.putString("cid", cid);
        bundle.putString("tab_name", tabName);
        bundle.putInt("relationship", relationship);
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }

    /**
     * logUserCard takes no recoReasonType, so its operation event never carries reco_reason_type
     * or the extra author_id.
     */
    public static void logUserCard(String llsid, String userId, String cid, String tabName, int relationship) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoid(new Object[]{llsid, userId, cid, tabName, Integer.valueOf(relationship)}, null, SearchTracker.class, "10")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("llsid", llsid);
        bundle.putString("cid", cid);
        bundle.putString("tab_name", tabName);
        bundle.putInt("relationship", relationship);
        KanasReporter.reportOperationTaskWithParams("USER_CARD", bundle);
    }

    public static void reportUserCard(String llsid, String userId, String cid, String tabName, int relationship, int recoReasonType) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoid(new Object[]{llsid, userId, cid, tabName, Integer.valueOf(relationship), Integer.valueOf(recoReasonType)}, null, SearchTracker.class, "7")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("llsid", llsid);
        bundle.putString("cid", cid);
        // A recoReasonType of 0 omits both extra keys; any other value, such as 3, adds
        // reco_reason_type=3 and repeats userId under author_id.
        if (recoReasonType != 0) {
            bundle.putString("author_id", userId);
            bundle.putInt("reco_reason_type", recoReasonType);
        }
        bundle.putString("tab_name", tabName);
        bundle.putInt("relationship", relationship);
        KanasReporter.reportElementShowWithBundle("USER_CARD", bundle);
    }

    /**
     * The query that produced no results is reported as an element-show event with the single key
     * query_word.
     */
    public static void reportNoResult(String queryWord) {
        if (PatchProxy.applyVoidOneRefs(queryWord, null, SearchTracker.class, "5")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("query_word", queryWord);
        KanasReporter.reportElementShowWithBundle("SEARCH_NO_RESULT", bundle);
    }

    /**
     * switchTo is passed through unchanged as switch_to, so callers choose the tab labels.
     */
    public static void logSwitchTab(String switchTo) {
        if (PatchProxy.applyVoidOneRefs(switchTo, null, SearchTracker.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("switch_to", switchTo);
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle);
    }

    /**
     * words and wordsFrom are put as given, without checks for null or empty values.
     */
    public static void logSearchWordsClick(String words, String wordsFrom) {
        if (PatchProxy.applyVoidTwoRefs(words, wordsFrom, null, SearchTracker.class, "4")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("words", words);
        bundle.putString("words_from", wordsFrom);
        KanasReporter.reportOperationTaskWithParams("SEARCH_WORDS_CLICK", bundle);
    }

    /**
     * Challenge card events store topic_id as a long, as logTopicJoin does, but under the
     * TOPIC_CHALLENGE_CARD name.
     */
    public static void logChallengeCard(long topicId, String topicName) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(topicId), topicName, null, SearchTracker.class, "23")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("topic_id", topicId);
        bundle.putString("topic_name", topicName);
        KanasReporter.reportOperationTaskWithParams("TOPIC_CHALLENGE_CARD", bundle);
    }

    public static void reportChallengeCard(long topicId, String topicName) {
        if (PatchProxy.isSupport(SearchTracker.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(topicId), topicName, null, SearchTracker.class, "22")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("topic_id", topicId);
        bundle.putString("topic_name", topicName);
        KanasReporter.reportElementShowWithBundle("TOPIC_CHALLENGE_CARD", bundle);
    }

    public static void logUserHead(String authorId, String llsid, String itemId, String cid) {
        if (PatchProxy.applyVoidFourRefs(authorId, llsid, itemId, cid, null, SearchTracker.class, "26")) {
            return;
        }
        Bundle bundle = new Bundle();
        // This follows the same empty-value rule as logSingButton: llsid, item_id and cid are
        // dropped when null or empty, while author_id is always put.
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(itemId)) {
            bundle.putString("item_id", itemId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("author_id", authorId);
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle);
    }

    /**
     * The show event for a user head carries only author_id, unlike logUserHead, which may also
     * add llsid, item_id and cid.
     */
    public static void reportUserHead(String authorId) {
        if (PatchProxy.applyVoidOneRefs(authorId, null, SearchTracker.class, "25")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);
    }
}
