/*
 * Defines logging names as string constants in three nested interfaces: whole pages, panels, and
 * single elements or actions. Every constant's value is the same text as its field name, letter
 * for letter and case for case. A caller can therefore pass a constant wherever an event name
 * string is expected, and the logged text matches the code. Interface fields are implicitly
 * public, static and final, so this holds no state and needs no setup or call order.
 */
package com.kwai.sun.hisense.util.log.newlog;

public interface NewLogHelper {
    /**
     * The same word can recur in another group with a different value, such as SEARCH_RESULT here
     * and SEARCH_RESULT_ACMP in ElementEvent. Matching on a prefix can therefore catch names from
     * more than one group.
     */
    interface PageEvent {
        //---------------------------------------------
        //  页面
        //----------------------------------------------
        //首页(推荐)
        String HOME_RECOMMEND = "HOME_RECOMMEND";
        //首页（关注）
        String HOME_FOLLOW = "HOME_FOLLOW";

        //搜索页
        String SEARCH = "SEARCH";

        //搜索结果页
        String SEARCH_RESULT = "SEARCH_RESULT";

        //广场
        String SQUARE = "SQUARE";

        /**
         * These five page names have no label of their own; like the rest, each value is the field
         * name verbatim.
         */
        String NOTIFICATION = "NOTIFICATION";
        String MY_SPACE = "MY_SPACE";
        String FIND_FRIEND = "FIND_FRIEND";
        String EDIT_PROFILE = "EDIT_PROFILE";
        String USER_HOMEPAGE = "USER_HOMEPAGE";

        //伴奏视频列表
        String ACMP_VIDEO_LIST = "ACMP_VIDEO_LIST";

        //发布页_视频录制
        String PUBLISH_VIDEO_RECORDING = "PUBLISH_VIDEO_RECORDING";

        //录音页
        String PUBLISH_AUDIO_RECORDING = "PUBLISH_AUDIO_RECORDING";

        //视频编辑页
        String PUBLISH_VIDEO_EDIT = "PUBLISH_VIDEO_EDIT";

        //选择音乐(发布页)
        String PUBLISH_MUSIC_CHOICE = "PUBLISH_MUSIC_CHOICE";

        //歌词定制（发布页）
        String PUBLISH_LYRIC_CUSTOMIZE = "PUBLISH_LYRIC_CUSTOMIZE";

        //选歌词（发布页）
        String PUBLISH_LYRIC_SERCH = "PUBLISH_LYRIC_SERCH";

        //编辑/修改封面页（发布页）
        String PUBLISH_EDIT_COVER = "PUBLISH_EDIT_COVER";

        //从相册导入(发布页)
        String PUBLISH_ALBUM_IMPORT = "PUBLISH_ALBUM_IMPORT";

        //填写信息(发布页)
        String PUBLISH_FILL_INFORMATION = "PUBLISH_FILL_INFORMATION";

        //自由点(发布页)
        String PUBLISH_FREE_PART = "PUBLISH_FREE_PART";

        /**
         * This value begins with the full text of PUBLISH_ALBUM_IMPORT, so a startsWith check for
         * that page also matches this one.
         */
        String PUBLISH_ALBUM_IMPORT_CHANGED = "PUBLISH_ALBUM_IMPORT_CHANGED";

        //---------------------------------------------
        //  全局通用
        //----------------------------------------------
        //视频详情页
        String VIDEO_DETAIL = "VIDEO_DETAIL";
        String HELP_HTP = "HELP_HTP";
    }

    /**
     * PANEL_FILTER is declared here and again in ElementEvent with the identical value, so the
     * logged string alone cannot show which group was used. In a class that implements both
     * interfaces, a bare PANEL_FILTER is ambiguous and will not compile; it must be written as
     * PanelEvent.PANEL_FILTER or ElementEvent.PANEL_FILTER.
     */
    interface PanelEvent {
        //---------------------------------------------
        //  Panel
        //----------------------------------------------

        //拍摄比例面板
        String PANEL_FORMAT = "PANEL_FORMAT";
        //歌词调整面板
        String PANEL_LYRIC_ADJUSTMENT = "PANEL_LYRIC_ADJUSTMENT";
        //视频列表--视频曝光（有效停留）
        String VIDEO_EXPOSURE = "VIDEO_EXPOSURE";
        //拍摄美颜面板
        String PANEL_BEAUTY = "PANEL_BEAUTY";
        //上传进度
        String PUBLISH_PROGRESS_BAR="PUBLISH_PROGRESS_BAR";
        //上传失败
        String PUBLISH_FAIL_BAR="PUBLISH_FAIL_BAR";
        //上传成功
        String PUBLISH_SUCCESS_BAR="PUBLISH_SUCCESS_BAR";

        //视频详情页 滑某视频
        String HOVER_PLAYER = "HOVER_PLAYER";

        //歌词编辑面板
        String PANEL_LYRIC_EDIT = "PANEL_LYRIC_EDIT";

        //滤镜面板
        String PANEL_FILTER = "PANEL_FILTER";

        //混音面板
        String PANEL_SOUND_EFFECT = "PANEL_SOUND_EFFECT";

        //截取（发布页）
        String PANEL_SONG_PART = "PANEL_SONG_PART";

        //人声变调（发布页）
        String PANEL_VOCAL_SWITCH = "PANEL_VOCAL_SWITCH";
        //调音面板
        String PANEL_SOUND_REVISE_ACMP = "PANEL_SOUND_REVISE_ACMP";
        //空间混响
        String PANEL_SOUND_REVERB = "PANEL_SOUND_REVERB";
        //压缩增益
        String PANEL_SOUND_COMPRESSOR = "PANEL_SOUND_COMPRESSOR";
        //EQ调节
        String PANEL_SOUND_EQ = "PANEL_SOUND_EQ";
        //录音面板
        String PANEL_SOUND_EFFECT_RECORDING = "PANEL_SOUND_EFFECT_RECORDING";
        //更多面板
        String PANEL_SHARE = "PANEL_SHARE";

    }

    /**
     * The prefix does not decide the group: PANEL_EDIT, PANEL_IDENTIFY_SUCCESS, PANEL_ADD_LYRIC
     * and the PANEL_CANVAS names are declared here, not in PanelEvent.
     */
    interface ElementEvent {
        //---------------------------------------------
        //  Element
        //----------------------------------------------
        //编辑：删除
        String EDIT_DELET = "EDIT_DELET";
        String EDIT_SPIN = "EDIT_SPIN";
        String EDIT_MIRROR = "EDIT_MIRROR";

        //图文速度调节（发布页）
        String EDIT_SPEED = "EDIT_SPEED";
        /**
         * Opposite states get separate strings (LIKE/UNLIKE, FOLLOW/UNFOLLOW), so the direction of
         * a toggle is carried by the name itself.
         */
        String LIKE = "LIKE";
        String UNLIKE = "UNLIKE";
        String COMMENT = "COMMENT";
        String FOLLOW = "FOLLOW";
        String UNFOLLOW = "UNFOLLOW";

        //截取视频长度
        String FREE_PART = "FREE_PART";
        /**
         * FREE_PART, HOT_PART and WHOLE are the three range choices under the heading above.
         * FREE_PART is distinct from the page name PUBLISH_FREE_PART.
         */
        String HOT_PART = "HOT_PART";
        String WHOLE = "WHOLE";

        //发布页歌词字幕编辑
        String LYRIC_ALIGNMENT = "LYRIC_ALIGNMENT";
        String LYRIC_COLOR = "LYRIC_COLOR";
        String LYRIC_OUTWARD = "LYRIC_OUTWARD";
        String LYRIC_ICON = "LYRIC_ICON";
        String FILTER_ICON = "FILTER_ICON";
        String IMPORT_VIDEO = "IMPORT_VIDEO";
        String IMPORT_KSONG = "IMPORT_KSONG";


        //发布页视频帧数 循环
        String CYCLE = "CYCLE";
        /**
         * This is the counterpart of CYCLE; the two differ only by the UN_ prefix.
         */
        String UN_CYCLE = "UN_CYCLE";

        //编辑（发布页）
        String PANEL_EDIT = "PANEL_EDIT";
        String EDIT_CUT = "EDIT_CUT";
        String EDIT_COVER = "EDIT_COVER";

        //导出模式（发布页）
        String CROP_SPIN_CLICK = "CROP_SPIN_CLICK";
        String FORMAT_CLICK = "FORMAT_CLICK";
        String RETAKE = "RETAKE";

        //视频背景模式
        String BACKGROUND_IMAGE = "BACKGROUND_IMAGE";
        String BACKGROUND_MODE = "BACKGROUND_MODE";
        String BACKGROUND_COLOR = "BACKGROUND_COLOR";
        String PICTURE_SIZE = "PICTURE_SIZE";

        //取消发布
        String PUBLISH_CANCEL = "PUBLISH_CANCEL";
        //重新发布
        String PUBLISH_RETRY = "PUBLISH_RETRY";

        //评分面板
        String PANEL_IDENTIFY_SUCCESS = "PANEL_IDENTIFY_SUCCESS";
        String PANEL_IDENTIFY_FAIL = "PANEL_IDENTIFY_FAIL";
        String PANEL_IDENTIFY_SUBTITLE = "PANEL_IDENTIFY_SUBTITLE";
        String IDENTIFY_CANCEL = "IDENTIFY_CANCEL";
        String IDENTIFY_RETRY = "IDENTIFY_RETRY";
        //添加歌词面板（发布页）
        String PANEL_ADD_LYRIC = "PANEL_ADD_LYRIC";
        //取消新增字幕(发布页)
        String ADD_LYRIC_CANCEL = "ADD_LYRIC_CANCEL";
        /**
         * This pairs with ADD_LYRIC_CANCEL, so both outcomes of the add-lyric dialog have their
         * own name.
         */
        String ADD_LYRIC_CONFIRM = "ADD_LYRIC_CONFIRM";

        //截取视频范围-播放／暂停
        String PLAY = "PLAY";
        /**
         * This pairs with PLAY, so each direction of the play/pause toggle is a separate name.
         */
        String PAUSE = "PAUSE";

        String CHANGE_VIDEO = "CHANGE_VIDEO";
        //编辑页保存草稿
        String SAVE_DRAFT = "SAVE_DRAFT";
        String SAVE_VIDEO = "SAVE_VIDEO";
        /**
         * PUBLISH is a prefix of PUBLISH_CANCEL and PUBLISH_RETRY in this group and of the
         * PUBLISH_ page names, so only exact equality tells them apart.
         */
        String PUBLISH = "PUBLISH";

        //编辑 交换位置
        String EDIT_EXCHANGE = "EDIT_EXCHANGE";
        //截取视频范围 close  next
        String CLOSE = "CLOSE";
        /**
         * NEXT and PREVIOUS sit with CLOSE under the range-selection heading but carry no page
         * text, so the page must be known from context.
         */
        String NEXT = "NEXT";
        String PREVIOUS = "PREVIOUS";

        String SONG_NAME_POSITION="SONG_NAME_POSITION";
        //混音面板
        //混音音效
        String SOUND_EFFECT_MODE = "SOUND_EFFECT_MODE";

        //调音面板 基本音效
        //混响时长
        String SLIDER_REVERB_TONE = "SLIDER_REVERB_TONE";
        //空间大小
        String SLIDER_REVERB_VOLUME = "SLIDER_REVERB_VOLUME";
        //反射声
        String SLIDER_DELAY_MAX = "SLIDER_DELAY_MAX";
        //混响声
        String SLIDER_DELAY_MIN = "SLIDER_DELAY_MIN";
        //高级音效
        //混响音量
        String SLIDER_ROOM_SIZE = "SLIDER_ROOM_SIZE";
        //混响时长
        String SLIDER_TONE = "SLIDER_TONE";
        //反射声
        String SLIDER_REFLECTION = "SLIDER_REFLECTION";
        //混响声
        String SLIDER_FILTER = "SLIDER_FILTER";
        //干声
        String SLIDER_DRY = "SLIDER_DRY";
        //伴奏音量
        String SLIDER_VOLUME = "SLIDER_VOLUME";


        //降噪
        String NOISE_REDUCTION = "NOISE_REDUCTION";
        //人声变调
        String VOCAL_SWITCH = "VOCAL_SWITCH";
        String VOCAL_ALIGNMENT_CLICK = "VOCAL_ALIGNMENT_CLICK";
        /**
         * The _CLICK name and the SLIDER_ name are separate, so tapping the alignment control and
         * dragging its slider log differently.
         */
        String SLIDER_VOCAL_ALIGNMENT = "SLIDER_VOCAL_ALIGNMENT";
        //滤镜面板
        String PANEL_FILTER = "PANEL_FILTER";
        /**
         * FILTER and PANEL_FILTER are both element names in this group and differ only by the
         * PANEL_ prefix.
         */
        String FILTER = "FILTER";
        //发布页主题背景选择
        String PANEL_CANVAS = "PANEL_CANVAS";
        //发布页主题背景选择－　画布颜色
        String PANEL_CANVAS_COLOR = "PANEL_CANVAS_COLOR";
        //发布页主题背景选择－　画布模糊
        String PANEL_CANVAS_BLUR = "PANEL_CANVAS_BLUR";
        //发布页主题背景选择－　画布图片
        String PANEL_CANVAS_PIC = "PANEL_CANVAS_PIC";
        //发布页主题背景选择－　画布大小
        String PANEL_CANVAS_SIZE = "PANEL_CANVAS_SIZE";
        /**
         * CANVAS_ names differ from the PANEL_CANVAS_ names above. Several have a _CLICK twin (for
         * example CANVAS_COLOR and CANVAS_COLOR_CLICK), so a choice and a tap on the same control
         * stay apart.
         */
        String CANVAS_CUSTOMIZE = "CANVAS_CUSTOMIZE";
        String CANVAS_SIZE = "CANVAS_SIZE";
        String CANVAS_COLOR = "CANVAS_COLOR";
        String CANVAS_COLOR_CLICK = "CANVAS_COLOR_CLICK";
        String CANVAS_BLUR = "CANVAS_BLUR";
        String BLUR_BACKGROUND = "BLUR_BACKGROUND";
        String CANVAS_BLUR_CLICK = "CANVAS_BLUR_CLICK";
        String CANVAS_PIC = "CANVAS_PIC";
        String CANVAS_PIC_CLICK = "CANVAS_PIC_CLICK";

        String SING = "SING";
        /**
         * VIDEO_RECORDING is distinct from the page name PUBLISH_VIDEO_RECORDING in PageEvent.
         */
        String VIDEO_RECORDING = "VIDEO_RECORDING";


        //压缩增益
        String SLIDER_COMPRESSOR_VOLUME = "SLIDER_COMPRESSOR_VOLUME";
        /**
         * The compressor panel has two sliders, volume and gain, named with the shared
         * SLIDER_COMPRESSOR_ prefix.
         */
        String SLIDER_COMPRESSOR_GAIN = "SLIDER_COMPRESSOR_GAIN";
        //伴奏音量
        String SLIDER_ACMP_VOLUME = "SLIDER_ACMP_VOLUME";
        //人声音量
        String SLIDER_PERSON_VOLUME = "SLIDER_PERSON_VOLUME";
        //翻转/反转摄像头
        String CAMERA_FACING = "CAMERA_FACING";
        //均衡器EQ
        String SLIDER_EQ_31 = "SLIDER_EQ_31";
        /**
         * There are ten band constants, SLIDER_EQ_31 through SLIDER_EQ_16k. The larger ones use a
         * lowercase k, so a case-sensitive comparison with "SLIDER_EQ_1K" does not match.
         */
        String SLIDER_EQ_62 = "SLIDER_EQ_62";
        String SLIDER_EQ_125 = "SLIDER_EQ_125";
        String SLIDER_EQ_250 = "SLIDER_EQ_250";
        String SLIDER_EQ_500 = "SLIDER_EQ_500";
        String SLIDER_EQ_1k = "SLIDER_EQ_1k";
        String SLIDER_EQ_2k = "SLIDER_EQ_2k";
        String SLIDER_EQ_4k = "SLIDER_EQ_4k";
        String SLIDER_EQ_8k = "SLIDER_EQ_8k";
        String SLIDER_EQ_16k = "SLIDER_EQ_16k";
        //美颜
        String BEAUTY_LEVEL = "BEAUTY_LEVEL";
        //耳返
        String EAR_RETURN = "EAR_RETURN";

   //搜索
        String SEARCH_ACMP = "SEARCH_ACMP";
        /**
         * Names containing _TAB_ mark result tabs. The others name items or actions, so
         * SEARCH_RESULT_USER and SEARCH_RESULT_TAB_USER are different events.
         */
        String SEARCH_RESULT_ACMP = "SEARCH_RESULT_ACMP";
        String SEARCH_RESULT_TAB_SYNTHESIS ="SEARCH_RESULT_TAB_SYNTHESIS";
        String SEARCH_RESULT_TAB_VIDEO = "SEARCH_RESULT_TAB_VIDEO";
        String SEARCH_RESULT_TAB_USER = "SEARCH_RESULT_TAB_USER";
        String SEARCH_RESULT_TAB_ACMP ="SEARCH_RESULT_TAB_ACMP";
        String SEARCH_RESULT_USER = "SEARCH_RESULT_USER";
        String SEARCH_RESULT_VIDEO = "SEARCH_RESULT_VIDEO";

        //通知页
        String NOTIFICATION_TAB_COMMENT = "NOTIFICATION_TAB_COMMENT";
        /**
         * Together with NOTIFICATION_TAB_COMMENT, these four _TAB_ names cover the notification
         * page tabs.
         */
        String NOTIFICATION_TAB_OFFICIAL = "NOTIFICATION_TAB_OFFICIAL";
        String NOTIFICATION_TAB_FOLLOW = "NOTIFICATION_TAB_FOLLOW";
        String NOTIFICATION_TAB_LIKE = "NOTIFICATION_TAB_LIKE";

        //个人主页
        String USER_HOMEPAGE_TAB_LIKE = "USER_HOMEPAGE_TAB_LIKE";
        /**
         * These two tabs pair with USER_HOMEPAGE_TAB_LIKE, following the same _TAB_ pattern as the
         * search and notification tabs.
         */
        String USER_HOMEPAGE_TAB_WORKS = "USER_HOMEPAGE_TAB_WORKS";
        //伴奏
        String ACMP = "ACMP";
        String REPORT = "REPORT";
        /**
         * SHARE is an element name and is distinct from PANEL_SHARE in PanelEvent.
         */
        String SHARE = "SHARE";



    }
}
