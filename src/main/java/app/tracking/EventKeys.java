/*
 * Supplies fixed string literals, three int constants and one reassignable string field for
 * callers to read directly as static fields; the class has no methods and nothing here creates an
 * instance. Every field except emptyLabel is a static final constant initialized with a literal,
 * so the compiler copies its value into each class that reads it, and a changed value reaches
 * those classes only after they are recompiled. Fields are grouped only by their position in the
 * list. Many fields hold the same literal, so different names can yield identical strings. The
 * @Deprecated mark makes references from other, non-deprecated code draw a compiler deprecation
 * warning.
 */
package app.tracking;

/**
 * Names and values used when reporting analytics events.
 */
@Deprecated
public class EventKeys {

    /**
     * Two spellings run through the whole list: upper-case literals with underscores, such as
     * BUTTON_LOG_IN here, and lower-case snake-case ones, such as is_register a few lines down.
     * Each value is used exactly as written, and String.equals in Java is case-sensitive, so a
     * literal must never be re-cased to match its neighbours.
     */
    public static final String buttonLogIn = "BUTTON_LOG_IN";
    public static final String buttonNextPhone = "BUTTON_NEXT_PHONE";
    public static final String buttonClose = "BUTTON_CLOSE";
    public static final String logInSucceed = "LOG_IN_SUCCEED";
    /**
     * A lower-case key placed straight after LOG_IN_SUCCEED; nothing in the code links the two, so
     * any pairing of this key with that event is kept only by the callers that use them together.
     */
    public static final String isRegister = "is_register";
    public static final String logInFailed = "LOG_IN_FAILED";
    /**
     * logInError and logInErrorMsg follow LOG_IN_FAILED in the same way and differ only by the
     * _msg suffix; they are separate strings, so setting a value under one does not set anything
     * under the other.
     */
    public static final String logInError = "log_in_error";
    public static final String logInErrorMsg = "log_in_error_msg";
    public static final String logInCancel = "LOG_IN_CANCEL";
    public static final String saveProfile = "SAVE_PROFILE";
    public static final String modifyProfileStatus = "MODIFY_PROFILE_STATUS";
    /**
     * The five lower-case keys from new_edit to has_nickname sit under the two profile constants
     * above them; three share the has_ prefix, while new_edit and gender do not.
     */
    public static final String newEdit = "new_edit";
    public static final String gender = "gender";
    public static final String hasHead = "has_head";
    public static final String hasBirthday = "has_birthday";
    public static final String hasNickname = "has_nickname";
    public static final String skipButton = "SKIP_BUTTON";
    public static final String editFinishButton = "EDIT_FINISH_BUTTON";
    public static final String obverexTagButton = "OBVEREX_TAG_BUTTON";
    public static final String understandObverexPopup = "UNDERSTAND_OBVEREX_POPUP";
    public static final String searchClick = "SEARCH_CLICK";
    public static final String switchTabType = "SWITCH_TAB_TYPE";
    public static final String switchTabButton = "SWITCH_TAB_BUTTON";
    /**
     * switch_tab here and SWITCH_TAB in recordSwitchTab further down differ only in letter case.
     * equals treats them as different strings, so code matching one will not match the other; only
     * equalsIgnoreCase would treat them as equal.
     */
    public static final String switchTab = "switch_tab";
    public static final String switchTo = "switch_to";
    public static final String confirmLabelButton = "CONFIRM_LABEL_BUTTON";
    public static final String searchHotWord = "SEARCH_HOT_WORD";
    /**
     * hotWordText, opTopicText and recentWordText all hold the literal text. If two of them are
     * used as keys in one map, the map ends up with a single entry, the later put replacing the
     * earlier, so they cannot carry two different values side by side.
     */
    public static final String hotWordText = "text";
    public static final String opTopicButton = "OP_TOPIC_BUTTON";
    public static final String opTopicText = "text";
    public static final String searchRecentWord = "SEARCH_RECENT_WORD";
    public static final String recentWordText = "text";
    public static final String cleanHistory = "CLEAN_HISTORY";
    public static final String searchWordsClick = "SEARCH_WORDS_CLICK";
    public static final String words = "words";
    public static final String searchNoResult = "SEARCH_NO_RESULT";
    public static final String accCard = "ACC_CARD";
    public static final String userCard = "USER_CARD";
    public static final String itemCard = "ITEM_CARD";
    public static final String userId = "user_id";
    /**
     * cardItemId holds item_id, the same literal as itemId much further down; at run time the two
     * names are interchangeable.
     */
    public static final String cardItemId = "item_id";
    /**
     * The literal tab_name is held by five fields: searchTabName, feedTabName, tabName,
     * listTabName and tabSwitchName. Because each is a compile-time constant with the same value,
     * no two of them can be case labels in one switch statement; the compiler rejects the
     * duplicate label.
     */
    public static final String searchTabName = "tab_name";
    public static final String topicChallengeCard = "TOPIC_CHALLENGE_CARD";
    public static final String joinButton = "JOIN_BUTTON";
    public static final String nowJoinButton = "NOW_JOIN_BUTTON";
    /**
     * topicItemCard and itemCard both hold ITEM_CARD. String literals are interned, so even ==
     * between the two fields is true, and nothing at run time can tell which of the two names a
     * caller used.
     */
    public static final String topicItemCard = "ITEM_CARD";
    public static final String draftEntranceCard = "DRAFT_ENTRANCE_CARD";
    public static final String feedTabName = "tab_name";
    /**
     * reco and follow are repeated by listTabReco and listTabFollow lower in the list; either pair
     * yields the same two strings.
     */
    public static final String tabReco = "reco";
    public static final String tabFollow = "follow";
    public static final String kvideoFeedPlayFinish = "KVIDEO_FEED_PLAY_FINISH";
    public static final String activityEntranceButton = "ACTIVITY_ENTRANCE_BUTTON";

    public static final String grabWheatSolitarieButton = "GRAB_WHEAT_SOLITARIE_BUTTON";
    /**
     * The player constants from PLAYER_PREPARE_START to USER_PLAY_DURATION are all upper-case
     * names; playerCatonStart and playerCatonDuration share the PLAYER_CATON_ prefix and differ
     * only in the final word.
     */
    public static final String playerPrepareStart = "PLAYER_PREPARE_START";
    public static final String playerFirstScreenStatus = "PLAYER_FIRST_SCREEN_STATUS";
    public static final String playerCatonStart = "PLAYER_CATON_START";
    public static final String playerCatonDuration = "PLAYER_CATON_DURATION";
    public static final String userPlayDuration = "USER_PLAY_DURATION";
    public static final String clickSearch = "CLICK_SEARCH";
    public static final String inviteChannel = "INVITE_CHANNEL";
    public static final String successPublish = "SUCCESS_PUBLISH";
    public static final String sourceFeedKvideoDetails = "SOURCE_FEED_KVIDEO_DETAILS";
    public static final String isAuthor = "is_author";
    public static final String clickMsgPush = "CLICK_MSG_PUSH";
    public static final String chatType = "chat_type";
    public static final String messageForwardButton = "MESSAGE_FORWARD_BUTTON";
    public static final String chatButton = "CHAT_BUTTON";
    public static final String privateMessageCard = "PRIVATE_MESSAGE_CARD";
    public static final String privateImPopupMessageItem = "PRIVATE_IM_POPUP_MESSAGE_ITEM";
    public static final String privateMessageSendButton = "PRIVATE_MESSAGE_SEND_BUTTON";
    public static final String messageCard = "MESSAGE_CARD";
    public static final String thankLikeButton = "THANK_LIKE_BUTTON";
    public static final String likeCommentInMessage = "LIKE_COMMENT_IN_MESSAGE";
    public static final String cancelLikeCommentInMessage = "CANCEL_LIKE_COMMENT_IN_MESSAGE";
    public static final String replyCommentInMessage = "REPLY_COMMENT_IN_MESSAGE";
    public static final String replyCommentSuccessInMessage = "REPLY_COMMENT_SUCCESS_IN_MESSAGE";
    public static final String customerServiceBubble = "CUSTOMER_SERVICE_BUBBLE";
    public static final String messageType = "message_type";
    public static final String ksongDownloadStatus = "KSONG_DOWNLOAD_STATUS";
    public static final String startRecord = "START_RECORD";
    public static final String reRecord = "RE_RECORD";
    public static final String windowReRecord = "WINDOW_RE_RECORD";
    public static final String windowGiveUpRecord = "WINDOW_GIVE_UP_RECORD";
    public static final String reRecordSeg = "RE_RECORD_SEG";
    /**
     * recordSwitchTab drops the _BUTTON suffix that switchTabButton carries, so SWITCH_TAB and
     * SWITCH_TAB_BUTTON are distinct upper-case names as well as distinct from the lower-case
     * switch_tab.
     */
    public static final String recordSwitchTab = "SWITCH_TAB";
    public static final String monitor = "MONITOR";
    public static final String recordButton = "RECORD_BUTTON";
    public static final String recordStatus = "record_status";
    /**
     * customized_part_start and customized_part_end extend the literal customized_part held by
     * customizedPart further down; all three are different strings, and none is built from another
     * at run time.
     */
    public static final String customizedPartStart = "customized_part_start";
    public static final String customizedPartEnd = "customized_part_end";
    public static final String cappellaEntranceButton = "CAPPELLA_ENTRANCE_BUTTON";
    public static final String support = "support";
    public static final String cappellaButton = "CAPPELLA_BUTTON";
    public static final String cappellaRecordTime = "CAPPELLA_RECORD_TIME";
    /**
     * The bare key duration is one of several duration literals; recordDuration (record_duration)
     * and videoDuration (video_duration) are separate keys and do not equal this one.
     */
    public static final String duration = "duration";
    public static final String findToneSuccessPopup = "FIND_TONE_SUCCESS_POPUP";
    public static final String toneValue = "tone_value";
    /**
     * The literal reads MUSIC_PLAY_ERRO_STATUS, which does not follow the field name letter for
     * letter. Code that compares or emits these values sees only the literal, so a search for this
     * value by its text must use that exact spelling, and re-spelling it produces a different
     * string.
     */
    public static final String musicPlayErrorStatus = "MUSIC_PLAY_ERRO_STATUS";
    public static final String kFinishAutoAlignmentStatus = "K_FINISH_AUTO_ALIGNMENT_STATUS";
    public static final String kFinishAutoVolumeStatus = "K_FINISH_AUTO_VOLUME_STATUS";
    public static final String skipPreludeButton = "SKIP_PRELUDE_BUTTON";
    public static final String guideAccSwitch = "GUIDE_ACC_SWITCH";
    public static final String guideOpen = "guide_open";
    public static final String transpose = "TRANSPOSE";

    public static final String value = "value";
    public static final String pitchLineFoldUnfoldButton = "PITCH_LINE_FOLD_UNFOLD_BUTTON";
    public static final String foldUnfold = "fold_unfold";
    public static final String recordFinish = "RECORD_FINISH";
    public static final String monitorStatus = "monitor_status";
    /**
     * factory_on through blue_tooth are plain words without the _status or _count endings the
     * surrounding keys carry; they sit between monitorStatus and switchStatus, and the code does
     * not bind any of them to a particular key.
     */
    public static final String factoryOn = "factory_on";
    public static final String factoryOff = "factory_off";
    public static final String nofactoryOff = "nofactory_off";
    public static final String noheadphone = "noheadphone";
    public static final String noFactory = "no_factory";
    public static final String blueTooth = "blue_tooth";
    public static final String switchStatus = "switch_status";
    public static final String reRecordCount = "re_record_count";
    public static final String recordTime = "record_time";
    public static final String headsetStatus = "headset_status";
    public static final String autoAddPhotoCard = "AUTO_ADD_PHOTO_CARD";
    public static final String featurePhotoCard = "FEATURE_PHOTO_CARD";
    public static final String randomRefreshTemplateButton = "RANDOM_REFRESH_TEMPLATE_BUTTON";
    public static final String moreTemplateButton = "MORE_TEMPLATE_BUTTON";
    public static final String reverbPreset = "REVERB_PRESET";
    public static final String reverbType = "reverb_type";
    public static final String reverbName = "reverb_name";
    public static final String reverbPresetSlideItem = "REVERB_PRESET_SLIDE_ITEM";
    public static final String eqPresetSlideItem = "EQ_PRESET_SLIDE_ITEM";
    public static final String eqPreset = "EQ_PRESET";
    public static final String eqType = "eq_type";
    public static final String eqName = "eq_name";
    public static final String reRecordPopup = "RE_RECORD_POPUP";
    public static final String recordEditPagePublish = "RECORD_EDIT_PAGE_PUBLISH";
    public static final String editPhotoVideoButton = "EDIT_PHOTO_VIDEO_BUTTON";
    public static final String editVideoPopup = "EDIT_VIDEO_POPUP";
    public static final String reVideoConfirmPopup = "RE_VIDEO_CONFIRM_POPUP";
    public static final String replaceVideoConfirmPopup = "REPLACE_VIDEO_CONFIRM_POPUP";
    public static final String publishFailOperateButton = "PUBLISH_FAIL_OPERATE_BUTTON";
    public static final String templateCard = "TEMPLATE_CARD";
    public static final String templateType = "template_type";
    public static final String newMvTemplateName = "new_mv_template_name";
    public static final String mvPhotoResult = "MV_PHOTO_RESULT";
    public static final String suggestId = "suggest_id";
    /**
     * galleryCount holds gallary_count, spelled differently from the field name; only the literal
     * reaches code that reads the field.
     */
    public static final String galleryCount = "gallary_count";
    public static final String suggestCount = "suggest_count";
    public static final String buttonPublish = "BUTTON_PUBLISH";
    public static final String editFinish = "EDIT_FINISH";
    /**
     * The nine keys from here down form three families, voice, acc and alignment, each with a
     * _count, a _sug_value and a _final_value form. The unprefixed sug_value and final_value held
     * by sugValue and finalValue further down are separate strings, not equal to any of these
     * nine.
     */
    public static final String voiceAdjustCount = "voice_adjust_count";
    public static final String accAdjustCount = "acc_adjust_count";
    public static final String alignmentAdjustCount = "alignment_adjust_count";
    public static final String voiceAdjustSugValue = "voice_adjust_sug_value";
    public static final String accAdjustSugValue = "acc_adjust_sug_value";
    public static final String alignmentAdjustSugValue = "alignment_adjust_sug_value";
    public static final String voiceAdjustFinalValue = "voice_adjust_final_value";
    public static final String accAdjustFinalValue = "acc_adjust_final_value";
    public static final String alignmentAdjustFinalValue = "alignment_adjust_final_value";

    /**
     * publishToneValue, publishReverbType and publishEqType repeat the literals of toneValue,
     * reverbType and eqType above; the publish prefix exists only in the field names, never in the
     * strings they hold.
     */
    public static final String publishToneValue = "tone_value";
    public static final String publishReverbType = "reverb_type";
    public static final String reverbTypeSupportAdjust = "reverb_type_support_adjust";
    public static final String reverbTypeAdjust = "reverb_type_adjust";
    public static final String adjustReverbParameter = "adjust_reverb_parameter";
    public static final String adjustReverbParameterValue = "adjust_reverb_parameter_value";
    public static final String publishEqType = "eq_type";
    public static final String mvTemplateType = "mv_template_type";
    public static final String mvTemplateName = "mv_template_name";
    /**
     * new_mv_template_name is held three times, by newMvTemplateName, publishNewMvTemplateName and
     * publishPageNewMvTemplateName, and mv_template_name twice, by mvTemplateName and
     * publishPageMvTemplateName.
     */
    public static final String publishNewMvTemplateName = "new_mv_template_name";
    public static final String finalColorType = "final_color_type";
    public static final String finalFontId = "final_font_id";
    public static final String reduceNoiseStatus = "reduce_noise_status";
    /**
     * publishFrom equals from, and publishStatus is one of many fields holding status, with
     * publishPageStatus, produceStatus, danmuPlayStatus, danmuPickStatus, danmuLikeStatus,
     * panelPickStatus, panelLikeStatus, panelMuteStatus, toggleStatus and singGroupStatus. Using
     * two of them as map keys leaves one entry, and using two as case labels in one switch fails
     * to compile.
     */
    public static final String publishFrom = "from";
    public static final String publishStatus = "status";
    public static final String publishSupportTune = "support_tune";
    public static final String record = "record";
    public static final String draft = "draft";
    public static final String openNoticeBubble = "OPEN_NOTICE_BUBBLE";
    public static final String publishButton = "PUBLISH_BUTTON";
    public static final String isPublic = "is_public";
    public static final String hasDescription = "has_description";
    public static final String fromRecord = "from_record";
    public static final String useRecognizedResult = "use_recognized_result";
    /**
     * publishAtCount and publishTopicCount hold the same at_count and topic_count literals as
     * atCount and topicCount in the general block below.
     */
    public static final String publishAtCount = "at_count";
    public static final String publishTopicCount = "topic_count";
    /**
     * status, support_tune, mv_template_name and new_mv_template_name are repeated here under
     * publishPage names; a caller may use either set and the resulting strings are identical.
     */
    public static final String publishPageStatus = "status";
    public static final String publishPageSupportTune = "support_tune";
    public static final String publishPageMvTemplateName = "mv_template_name";
    public static final String publishPageNewMvTemplateName = "new_mv_template_name";
    public static final String clickAtButton = "CLICK_AT_BUTTON";
    public static final String clickTopicButton = "CLICK_TOPIC_BUTTON";
    public static final String result = "result";
    public static final String recognizeWatermarkLog = "recognize_watermark_log";
    public static final String publishWatermark = "publish_watermark";
    public static final String topicButton = "TOPIC_BUTTON";
    public static final String atButton = "AT_BUTTON";
    /**
     * publishReRecordPopup equals reRecordPopup: both hold RE_RECORD_POPUP.
     */
    public static final String publishReRecordPopup = "RE_RECORD_POPUP";
    /**
     * KVIDEO_EXPORT_UPLOAD_STATUS, REQUEST_TOKEN_STATUS and REQUEST_LICENSE_STATUS are upper-case
     * names ending in _STATUS, distinct from the lower-case status key that many fields share.
     */
    public static final String kvideoExportUploadStatus = "KVIDEO_EXPORT_UPLOAD_STATUS";
    public static final String requestTokenStatus = "REQUEST_TOKEN_STATUS";
    public static final String requestLicenseStatus = "REQUEST_LICENSE_STATUS";
    public static final String danmuEditButton = "DANMU_EDIT_BUTTON";
    public static final String sendDanmuButton = "SEND_DANMU_BUTTON";
    public static final String soundEffectItem = "SOUND_EFFECT_ITEM";
    public static final String confirmSoundEffectButton = "CONFIRM_SOUND_EFFECT_BUTTON";
    /**
     * soundEffectCancel holds cancel, the same literal as the general cancel constant further
     * down.
     */
    public static final String soundEffectCancel = "cancel";
    public static final String beauty = "beauty";
    public static final String adjust = "adjust";
    public static final String itemSynchronizeKsButton = "ITEM_SYNCHRONIZE_KS_BUTTON";
    public static final String checkStatus = "check_status";
    public static final String returnKeepStayPopup = "RETURN_KEEP_STAY_POPUP";
    public static final String saveDraftButton = "SAVE_DRAFT_BUTTON";

    /**
     * SAVE_DRAFT is distinct from SAVE_DRAFT_BUTTON, PANEL_SAVE_DRAFT and SAVE_DRAFT_PUBLISH_PAGE;
     * they share words, but no two of them are equal strings.
     */
    public static final String saveDraft = "SAVE_DRAFT";
    public static final String recordAddPicVideoWarn = "RECORD_ADD_PIC_VIDEO_WARN";
    public static final String addPhotoVideoAlbum = "ADD_PHOTO_VIDEO_ALBUM";
    public static final String addMaterialButton = "ADD_MATERIAL_BUTTON";
    public static final String finishAddMaterialButton = "FINISH_ADD_MATERIAL_BUTTON";
    /**
     * IS_PUBLIC_WINDOW and the lower-case is_public held by isPublic are unrelated strings despite
     * sharing words; both the case and the _WINDOW suffix differ.
     */
    public static final String isPublicWindow = "IS_PUBLIC_WINDOW";
    public static final String statusPublish = "STATUS_PUBLISH";
    public static final String saveDraftPublishPage = "SAVE_DRAFT_PUBLISH_PAGE";
    public static final String autoTuneButton = "AUTO_TUNE_BUTTON";
    public static final String autoTuneResult = "AUTO_TUNE_RESULT";
    public static final String confirmTuneButton = "CONFIRM_TUNE_BUTTON";
    public static final String confirmTunePopup = "CONFIRM_TUNE_POPUP";
    public static final String recordingAsrPacketLossStatus = "RECORDING_ASR_PACKET_LOSS_STATUS";
    public static final String asrPacketLossStatus = "ASR_PACKET_LOSS_STATUS";
    public static final String startTuneResponseCodeItem = "START_TUNE_RESPONSE_CODE_ITEM";
    public static final String reduceNoiseButton = "REDUCE_NOISE_BUTTON";
    public static final String aecButton = "AEC_BUTTON";
    public static final String accSliderButton = "ACC_SLIDER_BUTTON";
    public static final String vocalSlideButton = "VOCAL_SLIDE_BUTTON";
    public static final String alignmentAdjustSliderButton = "ALIGNMENT_ADJUST_SLIDER_BUTTON";
    public static final String editPanelPopup = "EDIT_PANEL_POPUP";
    /**
     * Here and in the next few lines an upper-case constant is followed by a lower-case key with
     * an is_ prefix: BUTTON_PLAY then is_play, BUTTON_FOLLOW then is_follow, KVIDEO_LIKE then
     * is_like. The list does not enforce this pairing; it is kept only by position.
     */
    public static final String buttonPlay = "BUTTON_PLAY";
    public static final String isPlay = "is_play";
    public static final String userHead = "USER_HEAD";
    public static final String buttonFollow = "BUTTON_FOLLOW";
    public static final String isFollow = "is_follow";
    public static final String kvideoLike = "KVIDEO_LIKE";
    public static final String isLike = "is_like";
    public static final String commentEnter = "COMMENT_ENTER";
    public static final String commentDone = "COMMENT_DONE";
    public static final String accountId = "account_id";
    public static final String windowShare = "WINDOW_SHARE";
    public static final String recordScreenSaveSharePopup = "RECORD_SCREEN_SAVE_SHARE_POPUP";
    public static final String threePointWindow = "THREE_POINT_WINDOW";
    public static final String windowCancelFollow = "WINDOW_CANCEL_FOLLOW";
    public static final String pullBackButton = "PULL_BACK_BUTTON";
    public static final String beReportedUserId = "be_reported_user_id";
    public static final String commentId = "comment_id";
    public static final String buttonSing = "BUTTON_SING";
    public static final String bindingPhonePopup = "BINDING_PHONE_POPUP";
    public static final String importEntranceButton = "IMPORT_ENTRANCE_BUTTON";
    public static final String importButton = "IMPORT_BUTTON";
    public static final String startRecordScreenButton = "START_RECORD_SCREEN_BUTTON";
    public static final String finishRecordScreenButton = "FINISH_RECORD_SCREEN_BUTTON";
    public static final String cancelRecordScreenButton = "CANCEL_RECORD_SCREEN_BUTTON";
    public static final String recordScreenDownloadButton = "RECORD_SCREEN_DOWNLOAD_BUTTON";
    public static final String noticeAuthority = "NOTICE_AUTHORITY";
    public static final String noticeManagePopup = "NOTICE_MANAGE_POPUP";
    public static final String bindingKsPopup = "BINDING_KS_POPUP";
    public static final String bindingKsResultItem = "BINDING_KS_RESULT_ITEM";
    public static final String itemCancelSynchronizeKsPopup = "ITEM_CANCEL_SYNCHRONIZE_KS_POPUP";
    public static final String videoSaveAlbumPopup = "VIDEO_SAVE_ALBUM_POPUP";

    public static final String leftSlideEnterProfileButton = "LEFT_SLIDE_ENTER_PROFILE_BUTTON";
    /**
     * From platform down to type the list holds short, mostly unprefixed lower-case keys. Several
     * repeat literals already held by prefixed fields above, for example itemId and cardItemId,
     * from and publishFrom, atCount and publishAtCount, so general and prefixed names can be mixed
     * without changing the output.
     */
    public static final String platform = "platform";
    public static final String copyLink = "copy_link";
    public static final String kvideoId = "kvideo_id";
    public static final String from = "from";
    public static final String itemId = "item_id";
    public static final String authorId = "author_id";
    public static final String clickArea = "click_area";
    public static final String agree = "agree";
    public static final String cancel = "cancel";
    public static final String exit = "exit";
    public static final String musicId = "music_id";
    public static final String llsid = "llsid";
    public static final String atCount = "at_count";
    public static final String topicCount = "topic_count";
    public static final String dataType = "data_type";
    public static final String cid = "cid";
    public static final String isFavorite = "is_favorite";
    public static final String songListId = "song_list_id";
    public static final String listType = "list_type";
    public static final String songListLlsid = "song_list_llsid";
    /**
     * passbackParam is the only literal written in camel case rather than snake case; its exact
     * letters, including the capital P, are the value.
     */
    public static final String passbackParam = "passbackParam";
    public static final String activityType = "activity_type";
    /**
     * pos is also held by recoPos, so both produce the same key.
     */
    public static final String pos = "pos";
    public static final String topicId = "topic_id";
    public static final String topicName = "topic_name";
    public static final String dynamic = "dynamic";
    public static final String oneClickFollowPopup = "ONE_CLICK_FOLLOW_POPUP";
    public static final String danmuAuthorId = "danmu_author_id";
    public static final String danmuId = "danmu_id";
    public static final String userType = "user_type";
    public static final String wheatType = "wheat_type";
    public static final String danmuAuthor = "danmu_author";
    public static final String videoAuthor = "video_author";
    public static final String other = "other";
    public static final String produceTaskId = "produce_task_id";
    /**
     * produceType shares produce_type with materialProduceType, and produceStatus below holds the
     * widely shared status.
     */
    public static final String produceType = "produce_type";
    public static final String solitarieTaskId = "solitarie_task_id";
    public static final String relationship = "relationship";
    public static final String isSolitaire = "is_solitaire";
    public static final String fromId = "from_id";
    public static final String produceStatus = "status";
    public static final String groupId = "group_id";
    public static final String recordWearEarphone = "record_wear_earphone";
    public static final String danmuLlsid = "danmu_llsid";
    public static final String accType = "acc_type";
    public static final String hotPart = "hot_part";
    public static final String customizedPart = "customized_part";
    public static final String wholeAcc = "whole_acc";
    public static final String solitarie = "solitarie";
    /**
     * video_duration is held again by materialVideoDuration, so the two names give the same
     * string.
     */
    public static final String videoDuration = "video_duration";
    public static final String type = "type";

    public static final String danmuFrom = "danmu_from";
    public static final String danmuManghe = "danmu_manghe";
    public static final String authorPick = "author_pick";
    public static final String author = "author";
    public static final String likePos = "like_pos";
    public static final String danmuHeadLikeIcon = "danmu_head_like_icon";
    public static final String doubleClick = "double_click";
    public static final String commentPanelDanmu = "comment_panel_danmu";
    public static final String danmuPanel = "danmu_panel";
    public static final String roomId = "room_id";
    public static final String materialType = "material_type";
    /**
     * The four cover literals run their words together with no underscore, and two use words other
     * than the field name: productionCover holds featurephoto and productionVideoCover holds
     * producevideo. Only the literal text is seen by code that reads these fields.
     */
    public static final String albumPhotoCover = "albumphoto";
    public static final String productionCover = "featurephoto";
    public static final String albumVideoCover = "albumvideo";
    public static final String productionVideoCover = "producevideo";
    public static final String lipsynch = "lipsynch";
    public static final String template = "template";
    public static final String materialProduceType = "produce_type";
    public static final String music = "music";
    public static final String video = "video";
    public static final String startRecordFrom = "start_record";
    public static final String finishRecordFrom = "finish_record";
    public static final String materialVideoDuration = "video_duration";
    public static final String commentPanelShow = "COMMENT_PANEL_SHOW";
    public static final String commentPanelHidden = "COMMENT_PANEL_HIDDEN";
    public static final String tabButton = "TAB_BUTTON";
    public static final String tabName = "tab_name";
    public static final String commentPanelDanmuBubble = "COMMENT_PANEL_DANMU_BUBBLE";
    public static final String commentPanelDanmuPlayButton = "COMMENT_PANEL_DANMU_PLAY_BUTTON";
    /**
     * A shared status key followed by a pair of plain words, here play and pause, recurs in the
     * pick, like and mute groups below; nothing in the code ties each word to its key.
     */
    public static final String danmuPlayStatus = "status";
    public static final String play = "play";
    public static final String pause = "pause";
    public static final String commentPanelDanmuPreviewButton = "COMMENT_PANEL_DANMU_PREVIEW_BUTTON";
    public static final String commentPanelDanmuDeleteButton = "COMMENT_PANEL_DANMU_DELETE_BUTTON";
    public static final String commentPanelDanmuPickButton = "COMMENT_PANEL_DANMU_PICK_BUTTON";
    public static final String danmuPanelPopup = "DANMU_PANEL_POPUP";
    /**
     * pick, cancel_pick, like and cancel_like each appear twice, here and in the panel group a few
     * lines lower as panelPick, panelCancelPick, panelLike and panelCancelLike; the two sets are
     * equal strings.
     */
    public static final String danmuPickStatus = "status";
    public static final String pick = "pick";
    public static final String cancelPick = "cancel_pick";
    public static final String danmuLikeButton = "DANMU_LIKE_BUTTON";
    public static final String danmuLikeStatus = "status";
    public static final String like = "like";
    public static final String cancelLike = "cancel_like";
    public static final String commentPanelDanmuCommentEnterButton = "COMMENT_PANEL_DANMU_COMMENT_ENTER_BUTTON";
    public static final String commentPanelDanmuCommentSendButton = "COMMENT_PANEL_DANMU_COMMENT_SEND_BUTTON";
    public static final String danmuDeletePopup = "DANMU_DELETE_POPUP";
    /**
     * emptyLabel is the only field declared without final. It is therefore not a constant
     * variable: reads are not inlined into callers, any code can assign to it, every reader sees
     * the value assigned last rather than the initializer, and it cannot serve as a switch case
     * label.
     */
    public static String emptyLabel = "";
    public static final String pressSingButton = "PRESS_SING_BUTTON";
    public static final String pressSingShortDialog = "PRESS_SING_SHORT_DIALOG";
    public static final String pressSingDurationDialog = "PRESS_SING_DURATION_DIALOG";
    /**
     * record_duration sits among the press-sing dialog constants, between
     * PRESS_SING_DURATION_DIALOG and PRESS_SING_LONG_DIALOG.
     */
    public static final String recordDuration = "record_duration";
    public static final String pressSingLongDialog = "PRESS_SING_LONG_DIALOG";

    public static final String pressSingCancelButton = "PRESS_SING_CANCEL_BUTTON";
    public static final String danmuPanelHeadButton = "DANMU_PANEL_HEAD_BUTTON";
    public static final String danmuPanelFollowButton = "DANMU_PANEL_FOLLOW_BUTTON";
    public static final String danmuPanelPickButton = "DANMU_PANEL_PICK_BUTTON";
    public static final String panelPickStatus = "status";
    public static final String panelPick = "pick";
    public static final String panelCancelPick = "cancel_pick";
    public static final String danmuPanelLikeButton = "DANMU_PANEL_LIKE_BUTTON";
    public static final String panelLikeStatus = "status";
    public static final String panelLike = "like";
    public static final String panelCancelLike = "cancel_like";
    public static final String danmuPanelCommentButton = "DANMU_PANEL_COMMENT_BUTTON";
    public static final String danmuPanelDeleteButton = "DANMU_PANEL_DELETE_BUTTON";
    public static final String danmuPanelMuteButton = "DANMU_PANEL_MUTE_BUTTON";
    /**
     * panelMuteStatus is another status key; mute and cancel_mute follow the same pattern as pick
     * with cancel_pick and like with cancel_like: a plain word and its cancel_ form.
     */
    public static final String panelMuteStatus = "status";
    public static final String mute = "mute";
    public static final String cancelMute = "cancel_mute";
    public static final String danmuPanelVocalAlignmentButton = "DANMU_PANEL_VOCAL_ALIGNMENT_BUTTON";
    public static final String danmuVoiceAlignmentReplayButton = "DANMU_VOICE_ALIGNMENT_REPLAY_BUTTON";
    public static final String danmuVoiceAlignmentConfirmButton = "DANMU_VOICE_ALIGNMENT_CONFIRM_BUTTON";
    public static final String switchDanmuCardButton = "SWITCH_DANMU_CARD_BUTTON";
    public static final String followGuideButton = "FOLLOW_GUIDE_BUTTON";
    /**
     * sug_value and final_value are the unprefixed counterparts of the voice, acc and alignment
     * keys above; direction and guide_type each appear only once in the list.
     */
    public static final String sugValue = "sug_value";
    public static final String finalValue = "final_value";
    public static final String direction = "direction";
    public static final String guideType = "guide_type";
    public static final String itemSeekButton = "ITEM_SEEK_BUTTON";
    public static final String danmuButton = "DANMU_BUTTON";
    public static final String listTabName = "tab_name";
    public static final String listTabReco = "reco";
    public static final String listTabFollow = "follow";
    public static final String listen = "listen";
    /**
     * toggleStatus holds status once more; on and off follow as plain values.
     */
    public static final String toggleStatus = "status";
    public static final String on = "on";
    public static final String off = "off";
    public static final String publishDynamicButton = "PUBLISH_DYNAMIC_BUTTON";
    public static final String addPictureButton = "ADD_PICTURE_BUTTON";
    public static final String addAudioButton = "ADD_AUDIO_BUTTON";
    public static final String deleteMaterialButton = "DELETE_MATERIAL_BUTTON";
    public static final String replaceMaterialButton = "REPLACE_MATERIAL_BUTTON";
    public static final String replacePictureButton = "REPLACE_PICTURE_BUTTON";
    public static final String exitButton = "EXIT_BUTTON";
    /**
     * dynamicPublishButton, publishButton and editPublishButton all hold PUBLISH_BUTTON, so a
     * string taken from any of them cannot be told apart from the others by its text alone.
     */
    public static final String dynamicPublishButton = "PUBLISH_BUTTON";
    public static final String exitAudioPopup = "EXIT_AUDIO_POPUP";
    public static final String exitPublishPopup = "EXIT_PUBLISH_POPUP";
    public static final String setTagButton = "SET_TAG_BUTTON";
    public static final String achievementCard = "ACHIEVEMENT_CARD";
    public static final String achievementLeadPopup = "ACHIEVEMENT_LEAD_POPUP";
    public static final String achievementPendantDetailPopup = "ACHIEVEMENT_PENDANT_DETAIL_POPUP";
    public static final String otherAchievementEntranceButton = "OTHER_ACHIEVEMENT_ENTRANCE_BUTTON";
    public static final String leadToastBubble = "LEAD_TOAST_BUBBLE";
    public static final String bannerItem = "BANNER_ITEM";

    public static final String emptyDanmuPopup = "EMPTY_DANMU_POPUP";
    public static final String danmukuCategoryContributeButton = "DANMUKU_CATEGORY_CONTRIBUTE_BUTTON";
    public static final String danmuCard = "DANMU_CARD";
    public static final String pickButton = "PICK_BUTTON";
    public static final String danmuAdjustButton = "DANMU_ADJUST_BUTTON";
    public static final String contributeDanmuKuButton = "CONTRIBUTE_DANMUKU_BUTTON";
    public static final String backgroundSwitchAudioButton = "BACKGROUND_SWITCH_AUDIO_BUTTON";
    public static final String backgroundWakeUpButton = "BACKGROUND_WAKE_UP_BUTTON";
    public static final String deeplinkButton = "DEEPLINK_BUTTON";
    public static final String rankEntranceButton = "RANK_ENTRANCE_BUTTON";
    public static final String panelEdit = "PANEL_EDIT";
    public static final String panelCanvas = "PANEL_CANVAS";
    public static final String editCut = "EDIT_CUT";
    public static final String editSpin = "EDIT_SPIN";
    public static final String editMirror = "EDIT_MIRROR";
    public static final String editSpeed = "EDIT_SPEED";
    /**
     * EDIT_DELET is the literal as written and matches the field name; re-spelling the literal
     * makes it a different string.
     */
    public static final String editDelet = "EDIT_DELET";
    public static final String editExchange = "EDIT_EXCHANGE";
    public static final String canvasColorClick = "CANVAS_COLOR_CLICK";
    public static final String canvasPicClick = "CANVAS_PIC_CLICK";
    public static final String canvasBlurClick = "CANVAS_BLUR_CLICK";
    public static final String panelCanvasColor = "PANEL_CANVAS_COLOR";
    public static final String panelCanvasPic = "PANEL_CANVAS_PIC";
    public static final String panelCanvasBlur = "PANEL_CANVAS_BLUR";
    public static final String panelCanvasSize = "PANEL_CANVAS_SIZE";
    public static final String canvasSize = "CANVAS_SIZE";
    public static final String canvasColor = "CANVAS_COLOR";
    public static final String canvasPic = "CANVAS_PIC";
    public static final String canvasBlur = "CANVAS_BLUR";
    public static final String canvasCustomize = "CANVAS_CUSTOMIZE";
    public static final String panelFilter = "PANEL_FILTER";
    public static final String panelAddLyric = "PANEL_ADD_LYRIC";
    public static final String addLyricCancel = "ADD_LYRIC_CANCEL";
    public static final String addLyricConfirm = "ADD_LYRIC_CONFIRM";
    public static final String panelIdentifySubtitle = "PANEL_IDENTIFY_SUBTITLE";
    public static final String panelIdentifySuccess = "PANEL_IDENTIFY_SUCCESS";
    public static final String panelIdentifyFail = "PANEL_IDENTIFY_FAIL";
    public static final String identifyCancel = "IDENTIFY_CANCEL";
    public static final String identifyRetry = "IDENTIFY_RETRY";
    public static final String panelSoundEffect = "PANEL_SOUND_EFFECT";
    public static final String panelSoundReviseAcmp = "PANEL_SOUND_REVISE_ACMP";
    public static final String panelSoundReverb = "PANEL_SOUND_REVERB";
    public static final String panelSoundCompressor = "PANEL_SOUND_COMPRESSOR";
    public static final String panelSoundEq = "PANEL_SOUND_EQ";
    public static final String sliderReverbVolume = "SLIDER_REVERB_VOLUME";
    public static final String sliderRoomSize = "SLIDER_ROOM_SIZE";
    public static final String sliderReverbTone = "SLIDER_REVERB_TONE";
    public static final String sliderReflection = "SLIDER_REFLECTION";
    public static final String sliderDelayMin = "SLIDER_DELAY_MIN";
    public static final String sliderDelayMax = "SLIDER_DELAY_MAX";
    public static final String sliderDry = "SLIDER_DRY";
    public static final String sliderCompressorVolume = "SLIDER_COMPRESSOR_VOLUME";

    public static final String sliderCompressorGain = "SLIDER_COMPRESSOR_GAIN";
    /**
     * The ten EQ slider literals end in digits or in a number with a lower-case k, for example
     * SLIDER_EQ_1k, so unlike the other upper-case literals here they are not entirely upper case;
     * code matching them must keep the k lower case.
     */
    public static final String sliderEq31 = "SLIDER_EQ_31";
    public static final String sliderEq62 = "SLIDER_EQ_62";
    public static final String sliderEq125 = "SLIDER_EQ_125";
    public static final String sliderEq250 = "SLIDER_EQ_250";
    public static final String sliderEq500 = "SLIDER_EQ_500";
    public static final String sliderEq1k = "SLIDER_EQ_1k";
    public static final String sliderEq2k = "SLIDER_EQ_2k";
    public static final String sliderEq4k = "SLIDER_EQ_4k";
    public static final String sliderEq8k = "SLIDER_EQ_8k";
    public static final String sliderEq16k = "SLIDER_EQ_16k";
    public static final String sliderAcmpVolume = "SLIDER_ACMP_VOLUME";
    public static final String sliderPersonVolume = "SLIDER_PERSON_VOLUME";
    public static final String sliderVolume = "SLIDER_VOLUME";
    public static final String filterIcon = "FILTER_ICON";
    public static final String soundEffectMode = "SOUND_EFFECT_MODE";
    public static final String subtitleClick = "SUBTITLE_CLICK";
    /**
     * The literal reads SUBTITLE_INDENTIFY, which differs from the field name subtitleIdentify by
     * one letter; matching is by the literal.
     */
    public static final String subtitleIdentify = "SUBTITLE_INDENTIFY";
    public static final String subtitleSearch = "SUBTITLE_SEARCH";
    public static final String editImport = "EDIT_IMPORT";
    public static final String discardDraft = "DISCARD_DRAFT";
    public static final String panelSaveDraft = "PANEL_SAVE_DRAFT";
    public static final String editPlay = "EDIT_PLAY";
    public static final String editBackward = "EDIT_BACKWARD";
    public static final String editForward = "EDIT_FORWARD";
    public static final String editUndo = "EDIT_UNDO";
    public static final String editRedo = "EDIT_REDO";
    public static final String sdkInitializationFailed = "SDK_INITIALIZATION_FAILED";
    public static final String fullPhotoButton = "FULL_PHOTO_BUTTON";
    public static final String panelSubtitleStyle = "PANEL_SUBTITLE_STYLE";
    public static final String panelSubtitleAnimation = "PANEL_SUBTITLE_ANIMATION";
    public static final String panelSubtitleKeyboard = "PANEL_SUBTITLE_KEYBOARD";
    public static final String panelSubtitle = "PANEL_SUBTITLE";
    public static final String saveVideo = "SAVE_VIDEO";
    public static final String editPublishButton = "PUBLISH_BUTTON";
    public static final String songRecognizeResult = "SONG_RECOGNIZE_RESULT";
    public static final String subtitleAlignment = "SUBTITLE_ALIGNMENT";
    public static final String subtitleAnimation = "SUBTITLE_ANIMATION";
    public static final String subtitleColor = "SUBTITLE_COLOR";
    public static final String subtitleFrame = "SUBTITLE_FRAME";
    public static final String subtitleBackground = "SUBTITLE_BACKGROUND";
    public static final String subtitleShadow = "SUBTITLE_SHADOW";
    public static final String subtitleFont = "SUBTITLE_FONT";
    public static final String subtitleOutward = "SUBTITLE_OUTWARD";
    public static final String lyricsFontItem = "LYRICS_FONT_ITEM";
    public static final String lyricsColorItem = "LYRICS_COLOR_ITEM";
    public static final String activityBannerCard = "ACTIVITY_BANNER_CARD";
    public static final String otherProfileRelationship = "OTHER_PROFILE_RELATIONSHIP";
    public static final String singGroupButton = "SING_GROUP_BUTTON";
    public static final String joinSingGroupButton = "JOIN_SING_GROUP_BUTTON";
    public static final String joinSingGroupPopup = "JOIN_SING_GROUP_POPUP";
    public static final String createGroupPopup = "CREATE_GROUP_POPUP";

    public static final String singGroupStatus = "status";
    /**
     * tabSwitchButton repeats SWITCH_TAB_BUTTON from switchTabButton, and tabSwitchName is the
     * fifth holder of tab_name.
     */
    public static final String tabSwitchButton = "SWITCH_TAB_BUTTON";
    public static final String tabSwitchName = "tab_name";
    public static final String webcamButton = "WEBCAM_BUTTON";
    public static final String beautyButton = "BEAUTY_BUTTON";
    public static final String lightBarButton = "LIGHT_BAR_BUTTON";
    /**
     * pictureMaterialType equals materialType; both hold material_type.
     */
    public static final String pictureMaterialType = "material_type";
    public static final String pictureDetail = "PICTURE_DETAIL";
    public static final String savePicturePopup = "SAVE_PICTURE_POPUP";
    public static final String singDanmu = "sing_danmu";
    public static final String viewProfile = "view_profile";
    public static final String previous = "previous";
    public static final String next = "next";
    public static final String recoReasonType = "reco_reason_type";
    public static final String recoPos = "pos";
    public static final String lookMoreButton = "LOOK_MORE_BUTTON";
    public static final String closeRecoFriendButton = "CLOSE_RECO_FRIEND_BUTTON";
    public static final String appearSolitaireButton = "APPEAR_SOLITAIRE_BUTTON";
    public static final String exitSolitariePopup = "EXIT_SOLITARIE_POPUP";
    public static final String startRecordButton = "START_RECORD_BUTTON";
    public static final String solitarieReRecordButton = "SOLITARIE_RE_RECORD_BUTTON";
    public static final String finishButton = "FINISH_BUTTON";
    public static final String exceptionOperationButton = "EXCEPTION_OPERATION_BUTTON";
    public static final String listenAudioPlayAllButton = "LISTEN_AUDIO_PLAY_ALL_BUTTON";
    public static final String listenAudioPlaySingleButton = "LISTEN_AUDIO_PLAY_SINGLE_BUTTON";
    public static final String clickPos = "click_pos";
    public static final String playerPos = "player_pos";
    public static final String playStatus = "play_status";
    /**
     * SOLITAIRE_LIMIT_CONDITON_POPUP is spelled differently from the field name; the literal is
     * what any comparison sees.
     */
    public static final String solitaireLimitConditionPopup = "SOLITAIRE_LIMIT_CONDITON_POPUP";
    public static final String signInPopup = "SIGN_IN_POPUP";
    public static final String signInSuccessPopup = "SIGN_IN_SUCCESS_POPUP";
    public static final String giveGiftPopup = "GIVE_GIFT_POPUP";
    public static final String editThanksMessagePopup = "EDIT_THANKS_MESSAGE_POPUP";
    public static final String editThanksMessagePopupSaveButton = "EDIT_THANKS_MESSAGE_POPUP_SAVE_BUTTON";
    public static final String buyVipPopup = "BUY_VIP_POPUP";
    public static final String buyVipPopupButton = "BUY_VIP_POPUP_BUTTON";
    public static final String firstRechargeBanner = "FIRST_RECHARGE_BANNER";
    public static final String firstRechargePackagePopupButton = "FIRST_RECHARGE_PACKAGE_POPUP_BUTTON";
    public static final String earnCoinButton = "EARN_COIN_BUTTON";
    public static final String earnCoinButtonShow = "EARN_COIN_BUTTON_SHOW";
    public static final String rechargeEntranceButton = "RECHARGE_ENTRANCE_BUTTON";
    /**
     * RECHARGE_PANNEL_CHECKED_BUTTON also departs from the field's spelling; keep the literal
     * unchanged when searching for or matching this value.
     */
    public static final String rechargePanelCheckedButton = "RECHARGE_PANNEL_CHECKED_BUTTON";
    public static final String rechargeButton = "RECHARGE_BUTTON";
    public static final String rechargeFailItem = "RECHARGE_FAIL_ITEM";
    public static final String giveGiftPopupSendButton = "GIVE_GIFT_POPUP_SEND_BUTTON";
    public static final String sendFreeGiftButton = "SEND_FREE_GIFT_BUTTON";
    public static final String coinNotEnoughPopup = "COIN_NOT_ENOUGH_POPUP";
    public static final String itemRankButton = "ITEM_RANK_BUTTON";
    /**
     * rankUserHead reuses USER_HEAD from userHead, so the two names give one string.
     */
    public static final String rankUserHead = "USER_HEAD";
    /**
     * The literal GIVE_GIFT_RANK_BUTTON shares little with the field name giveGalvoVioButton, so
     * locate this constant by its literal rather than its name.
     */
    public static final String giveGalvoVioButton = "GIVE_GIFT_RANK_BUTTON";
    public static final String messageReplyButton = "MESSAGE_REPLY_BUTTON";
    public static final String personWorksOperationButton = "PERSON_WORKS_OPERATION_BUTTON";

    public static final String rulePopup = "RULE_POPUP";
    public static final String favoriteButton = "FAVORITE_BUTTON";
    public static final String commentLikeButton = "COMMENT_LIKE_BUTTON";
    public static final String onScreenCommentButton = "ON_SCREEN_COMMENT_BUTTON";
    public static final String guideEvaluatePopup = "GUIDE_EVALUATE_POPUP";
    public static final String myObverexCard = "MY_OBVEREX_CARD";
    public static final String nowCreateButton = "NOW_CREATE_BUTTON";
    public static final String randomMatchRoomButton = "RANDOM_MATCH_ROOM_BUTTON";
    public static final String aiDiscernGrabWheatSingResultItem = "AI_DISCERN_GRAB_WHEAT_SING_RESULT_ITEM";
    public static final String accSourceDownloadStatus = "ACC_SOURCE_DOWNLOAD_STATUS";
    /**
     * Both solteZa fields hold GRAB_MIC literals that do not echo their names; the two differ only
     * in DOWNLOAD versus PLAY.
     */
    public static final String solteZaAudioSourceDownloadStatus = "GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS";
    public static final String solteZaAudioSourcePlayStatus = "GRAB_MIC_AUDIO_SOURCE_PLAY_STATUS";
    public static final String oneMoreGrabWheatDeployButton = "ONE_MORE_GRAB_WHEAT_DEPLOY_BUTTON";
    public static final String joinGameSuccessItem = "JOIN_GAME_SUCCESS_ITEM";
    public static final String joinGameFinishItem = "JOIN_GAME_FINISH_ITEM";
    public static final String grabWheatSuccess = "GRAB_WHEAT_SUCCESS";
    /**
     * wheatSaveDraftButton equals saveDraftButton: both hold SAVE_DRAFT_BUTTON.
     */
    public static final String wheatSaveDraftButton = "SAVE_DRAFT_BUTTON";
    public static final String teenagerStylePopup = "TEENAGER_STYLE_POPUP";
    public static final String teenagerStyleResultItem = "TEENAGER_STYLE_RESULT_ITEM";
    public static final String giftJikaCard = "GIFT_JIKA_CARD";
    public static final String giftJikaDetailPopup = "GIFT_JIKA_DETAIL_POPUP";
    public static final String danmuWorkBtnStatus = "danmu_work_btn_status";

    /**
     * modeZero, modeOne and modeTwo are the only int fields, holding 0, 1 and 2; as constant
     * variables they are inlined into callers and can be used as case labels. They follow
     * danmuWorkBtnStatus, but nothing here assigns a meaning to each number.
     */
    public static final int modeZero = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;

    public static final String danmuWorkButton = "DANMU_WORK_BUTTON";
    public static final String danmuWorkPreview = "DANMU_WORK_PREVIEW";
    /**
     * GO_PUBLISH_BOTTON_CLICK and, three lines down, FEEDBACK_REASON_BOTTON_CLICK spell the middle
     * word differently from their field names; both literals must be matched as written.
     */
    public static final String goPublishButtonClick = "GO_PUBLISH_BOTTON_CLICK";
    public static final String returnStayPopup = "RETURN_STAY_POPUP";
    public static final String feedbackReasonPopup = "FEEDBACK_REASON_POPUP";
    public static final String feedbackReasonButtonClick = "FEEDBACK_REASON_BOTTON_CLICK";
    public static final String userFeedbackType = "user_feedback_type";
    public static final String dmFromItemId = "dm_from_item_id";
    /**
     * SWITCH_TO here and switch_to in switchTo near the top differ only in case, so they are two
     * distinct strings; switch_result is a separate key.
     */
    public static final String switchToAction = "SWITCH_TO";
    public static final String switchResult = "switch_result";
    /**
     * item_from is followed by danmu, song_room and record_publish, plain lower-case words like
     * the other value-like entries in the list; nothing in the code binds them to item_from.
     */
    public static final String itemFrom = "item_from";
    public static final String danmu = "danmu";
    public static final String songRoom = "song_room";
    public static final String recordPublish = "record_publish";
}
