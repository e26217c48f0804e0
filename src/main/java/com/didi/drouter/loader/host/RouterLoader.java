/*
 * Fills a map supplied by the caller with routing entries, one Map.put per route. Each entry maps
 * a key built from a scheme, a host and a path to a RouterMeta that describes where that route
 * leads. Each value is made in two steps: RouterMeta.build picks the kind of target (activity or
 * fragment), then assembleRouter receives the same scheme, host and path again, plus the target
 * and further settings. Every route key written in load is distinct, so the order of the puts does
 * not change the final map contents. The class keeps no state of its own, and all of its work
 * happens inside load.
 */
package com.didi.drouter.loader.host;

import com.kwai.hisense.feature.h5.WebViewDialogFragment;

import java.util.Map;

import app.router.WebViewDialogRouterProxy;

import store.MetaLoader;
import store.RouterMeta;

/**
 * Registers route metadata keyed by "scheme@@host$$path".
 */
public class RouterLoader extends MetaLoader {

    /**
     * No-argument constructor with an empty body. There are no fields to set up, so an instance
     * can be used for load as soon as it exists. Calling load twice on the same map puts the same
     * keys again, each mapped to a freshly built RouterMeta that replaces the previous value.
     */
    public RouterLoader() {
    }

    /**
     * Writes into the supplied map and returns nothing, so the caller owns the map and sees the
     * entries only through it. The map is a raw Map, so the compiler checks neither the String
     * keys nor the RouterMeta values. A null map fails on the first put with a
     * NullPointerException. Entries under other keys are left alone, and an existing entry under
     * one of these keys is overwritten, because Map.put replaces the value for an equal key.
     */
    @Override
    public void load(Map routerMap) {
        // Pattern for every entry below: the key is the scheme, then "@@", then the host, then
        // "$$", then the path with its leading slash. The same three strings are passed again as
        // the first three arguments of assembleRouter. For example, scheme "imv", host "kds" and
        // path "/bottom_sheet_page" give the key "imv@@kds$$/bottom_sheet_page". Nothing in this
        // method checks that key and arguments agree, so when one is edited the other must be
        // changed by hand to match.
        routerMap.put("hisense@@activities$$/sing_list", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "activities", "/sing_list", "com.zalmevik.features.common.activities.module.sing.ui.QuickProduceActivity", null, null, null, 0, 0, false));
        // The host here is "activity", singular, while the entry above uses "activities". Keys are
        // plain string concatenations, so the two spellings produce different keys and neither
        // stands in for the other.
        routerMap.put("hisense@@activity$$/playing_method", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "activity", "/playing_method", "com.kwai.hisense.features.playmethod.musicgame.ui.MusicPlayingMethodActivity", null, null, null, 0, 0, false));
        // The target is given as a fully qualified class name string rather than a class literal,
        // so the compiler does not check that the class exists or is spelled right. Renaming or
        // moving the target class leaves this string unchanged.
        routerMap.put("hisense@@ai_voicecall$$/call", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "ai_voicecall", "/call", "com.zalmevik.features.social.voicecall.module.call.ui.AiVoiceCallActivity", null, null, null, 0, 0, false));
        // The "app" host carries two paths, "/about_us" and "/link". One host can hold any number
        // of paths, because each full key is a separate map entry.
        routerMap.put("hisense@@app$$/about_us", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "app", "/about_us", "com.kwai.sun.hisense.ui.setting.AboutUsActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@app$$/link", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "app", "/link", "com.kwai.sun.hisense.ui.launcher.AppLinkActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@torrenor$$/main_topic_list", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "torrenor", "/main_topic_list", "com.zalmevik.features.social.torrenor.module.main.ui.TorreNorMainActivity", null, null, null, 0, 0, false));
        // "/chirp_feed" and "/chirp_feed_detail" under the same host are two exact keys. The
        // shorter path is not treated as a prefix of the longer one by the map, and each points at
        // its own target class.
        routerMap.put("hisense@@chirper$$/chirp_feed", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "chirper", "/chirp_feed", "com.zalmevik.features.social.chirper.module.feed.ui.ChirpFeedActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@chirper$$/chirp_feed_detail", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "chirper", "/chirp_feed_detail", "com.zalmevik.features.social.chirper.module.detail.ui.ChirpFeedDetailActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@chirper$$/msg_list", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "chirper", "/msg_list", "com.zalmevik.features.social.chirper.module.message.ui.ChirperMessageCenterActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@chirper$$/profile", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "chirper", "/profile", "com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@choosesong$$/search_song", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "choosesong", "/search_song", "com.zalmevik.features.choosesong.module.newsearch.ui.ChooseSongSearchActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@choosesong$$/station", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "choosesong", "/station", "com.zalmevik.features.choosesong.module.songstation.ui.ChooseSongStationActivity", null, null, null, 0, 0, false));
        // The "common" host holds "/setting" plus several paths beneath it, such as
        // "/setting/scanner". Each of these is a separate exact key with no prefix relation in the
        // map, so "/setting" does not cover its sub-paths and each one is registered on its own.
        routerMap.put("hisense@@common$$/setting", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting", "com.kwai.sun.hisense.ui.setting.SettingActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/setting/account_management", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting/account_management", "com.zalmevik.features.common.setting.ui.AccountManagementActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/setting/dark_mode_setting", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting/dark_mode_setting", "com.zalmevik.features.common.setting.ui.DarkModeSettingActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/setting/pal_privacy_setting", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting/pal_privacy_setting", "com.zalmevik.features.common.setting.ui.PrivacyPalSettingActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/setting/privacy_permission", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting/privacy_permission", "com.kwai.sun.hisense.ui.setting.PrivacyPermissionInfoActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/setting/privacy_sen_setting", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting/privacy_sen_setting", "com.zalmevik.features.common.setting.ui.PrivateSenSettingActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/setting/privacy_setting", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting/privacy_setting", "com.zalmevik.features.common.setting.ui.PrivacySettingActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/setting/scanner", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/setting/scanner", "com.zalmevik.features.common.setting.ui.ScannerActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@common$$/wealth_detail", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/wealth_detail", "com.kwai.sun.hisense.ui.wealth.WealthDetailActivity", null, null, null, 0, 0, false));
        // This entry and the dialog entry right after it share the "/webview" start of the path
        // but are unrelated keys. They also differ in target kind: activity here and fragment
        // there.
        routerMap.put("hisense@@common$$/webview", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "common", "/webview", "com.kwai.sun.hisense.ui.webView.WebViewActivity", null, null, null, 0, 0, false));
        // The only fragment route in load and the only entry whose target is a class literal
        // instead of a name string, which is why the fragment class is imported. Because the class
        // is referenced directly, renaming or removing it shows up as a compile error here. It is
        // also the only entry that passes an object as the fifth argument, a
        // WebViewDialogRouterProxy created anew on each load call, where every other entry passes
        // null.
        routerMap.put("hisense@@common$$/webview/dialog", RouterMeta
                .build(RouterMeta.FRAGMENT)
                .assembleRouter("hisense", "common", "/webview/dialog", WebViewDialogFragment.class, new WebViewDialogRouterProxy(), null, null, 0, 0, false));
        // One of two routes, with "/match_state" below, that name DuetMatchInterceptor by its
        // registered name ("duet_ab_interceptor") in a one-element array as the seventh argument
        // (the interceptor class is not in the build). "/match_result" between them passes null
        // there. Each put builds its own array, so the two entries do not share one.
        routerMap.put("hisense@@duet$$/match", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "duet", "/match", "com.zalmevik.features.ktv.duet.module.match.ui.DuetMatchActivity", null, null, new String[]{"duet_ab_interceptor"}, 0, 0, false));
        routerMap.put("hisense@@duet$$/match_result", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "duet", "/match_result", "com.zalmevik.features.ktv.duet.module.result.ui.SeltaLiaActivity", null, null, null, 0, 0, false));
        // Same interceptor name array as "/match" above, built separately.
        routerMap.put("hisense@@duet$$/match_state", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "duet", "/match_state", "com.zalmevik.features.ktv.duet.module.matchstate.ui.DuetMatchStateActivity", null, null, new String[]{"duet_ab_interceptor"}, 0, 0, false));
        // Every entry in load ends with the same three values 0, 0 and false. A route that needs
        // different values in those places would be the first one to differ from this pattern.
        routerMap.put("hisense@@feed$$/ai_song", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "feed", "/ai_song", "com.zalmevik.features.feed.module.aifeed.ui.AiFeedPreviewActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@feed$$/kwai_share_publish", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "feed", "/kwai_share_publish", "com.zalmevik.features.feed.main.feed.KwaiSharePublishActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@feed$$/music_works", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "feed", "/music_works", "com.zalmevik.features.feed.main.topic.MusicWorksActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@feed$$/topic_review", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "feed", "/topic_review", "com.zalmevik.features.feed.main.topic.ui.TopicReviewActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@feed$$/topic_works", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "feed", "/topic_works", "com.zalmevik.features.feed.main.topic.TopicWorksActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@feed$$/user_liked_video", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "feed", "/user_liked_video", "com.kwai.hisense.features.usercenter.like.LikedWorkPickActivity", null, null, null, 0, 0, false));
        // Host "im" with path "/sen_mate/edit" is distinct from the "social" entries whose paths
        // begin with "/im/". The text between "@@" and "$$" is the host, so "im" as a host and
        // "im" as a path segment produce different keys.
        routerMap.put("hisense@@im$$/sen_mate/edit", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "im", "/sen_mate/edit", "com.kwai.hisense.features.social.im.mate.ui.SenMateInfoEditActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@kkl$$/render", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "kkl", "/render", "com.zalmevik.framework.kcmp_export.KcmpRenderActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@music$$/selected", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "music", "/selected", "com.kwai.sun.hisense.ui.imp.SelectedMusicInfoActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@open$$/relationInvite", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "open", "/relationInvite", "com.kwai.hisense.features.usercenter.relation.ui.UserRelationInviteActivity", null, null, null, 0, 0, false));
        // Path "/match" is also registered under the "duet" host above. The hosts differ, so the
        // two keys do not collide and both entries stay in the map with their own target classes.
        routerMap.put("hisense@@pal$$/match", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "pal", "/match", "com.kwai.hisense.features.cynozo.match.ui.PalMatchActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@cynozo$$/squarefragment", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "cynozo", "/squarefragment", "com.kwai.hisense.features.cynozo.feed.ui.ChatSquareActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@produce$$/danmu_publish", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "produce", "/danmu_publish", "com.zalmevik.features.produce.publish.module.danmupublish.ui.DanmuPublishActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@publish$$/edit_info", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "publish", "/edit_info", "com.kwai.sun.hisense.ui.editor.PublishInfoEditActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@search$$/new_search", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "search", "/new_search", "com.zalmevik.features.search.newsearch.ui.NewSearchActivity", null, null, null, 0, 0, false));
        // Path "/search" appears both here under the "search" host and later under the "user"
        // host. It maps to different target classes, and the host part of the key keeps the two
        // entries apart.
        routerMap.put("hisense@@search$$/search", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "search", "/search", "com.zalmevik.features.search.search.ui.SearchActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/campus_detail", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/campus_detail", "com.zalmevik.features.social.drabefen.module.campus.detail.ui.CampusDetailActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/create_team", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/create_team", "com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/group_member", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/group_member", "com.kwai.hisense.features.social.im.module.group.members.ui.GroupMemberActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/im/black_list", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/im/black_list", "com.kwai.hisense.features.social.im.ui.BlackListActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/im/chat", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/im/chat", "com.kwai.hisense.features.social.im.ui.ChatActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/im/chat_group_detail", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/im/chat_group_detail", "com.kwai.hisense.features.social.im.module.group.detail.ui.TeamChatGroupActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/im/create_conversation", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/im/create_conversation", "com.kwai.hisense.features.social.im.ui.CreateConversationActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/im/edit_group_notice", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/im/edit_group_notice", "com.kwai.hisense.features.social.im.module.group.setting.ui.EditChatGroupNoticeActivity", null, null, null, 0, 0, false));
        // The path mentions a dialog, but the entry is built as an ACTIVITY with a class name
        // string, unlike the webview dialog route that uses FRAGMENT. The RouterMeta kind comes
        // only from the argument to build, never from the path text.
        routerMap.put("hisense@@social$$/member_invite_dialog", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/member_invite_dialog", "com.zalmevik.features.social.drabefen.module.drabefen.invite.ui.DrabeFenMemberInviteActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/relation/wish/invite", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/relation/wish/invite", "com.kwai.hisense.features.social.im.relation.ui.RelationWishInviteActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/school_member", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/school_member", "com.zalmevik.features.social.drabefen.module.campus.member.ui.SchoolMemberActivity", null, null, null, 0, 0, false));
        // "/super_team_detail" and "/super_team_detail_v2" below it are two exact keys with
        // different target classes. Adding or removing one leaves the other registered as it is.
        routerMap.put("hisense@@social$$/super_team_detail", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/super_team_detail", "com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenDetailActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/super_team_detail_v2", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/super_team_detail_v2", "com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui.DrabeFenDetailV2Activity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/super_team_public_fans", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/super_team_public_fans", "com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenPublicFansListActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/drabefen/album", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/drabefen/album", "com.zalmevik.features.social.drabefen.module.drabefen.album.ui.DrabeFenAlbumActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/team_member", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/team_member", "com.zalmevik.features.social.drabefen.module.drabefen.member.ui.DrabeFenMemberActivity", null, null, null, 0, 0, false));
        // The "/usercenter/" paths under the "social" host point at classes in different packages.
        // Grouping by path says nothing about where the target class lives, so each target string
        // has to be checked on its own when classes move.
        routerMap.put("hisense@@social$$/usercenter/album", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/usercenter/album", "com.kwai.hisense.features.usercenter.album.ui.UserAlbumActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/usercenter/alvotra", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/usercenter/alvotra", "com.kwai.hisense.live.module.room.gift.codex.ui.AlvoTraDetailActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/usercenter/giftroom", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/usercenter/giftroom", "com.kwai.hisense.live.module.room.usercard.ui.UserGiftRoomActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@social$$/usercenter/giftwall", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "social", "/usercenter/giftwall", "com.kwai.hisense.features.usercenter.giftwall.ui.UserGiftWallActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/ai_avatar", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/ai_avatar", "com.kwai.hisense.features.usercenter.module.galnelor.ui.GalneLorProtocolActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/drafts", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/drafts", "com.kwai.hisense.features.usercenter.draft.ui.DraftsActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/edit_head", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/edit_head", "com.kwai.hisense.features.usercenter.info.ui.EditUserHeadActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/follow", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/follow", "com.kwai.hisense.features.usercenter.fans.ui.UserRelationListActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/head_preview", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/head_preview", "com.kwai.hisense.features.usercenter.detail.ui.UserHeaderPreviewActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/image_viewer", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/image_viewer", "com.kwai.hisense.features.usercenter.detail.ui.ImageViewerActivity", null, null, null, 0, 0, false));
        // "/login" and "/phone_login" under the same host are separate keys leading to separate
        // target classes. Neither is derived from the other.
        routerMap.put("hisense@@user$$/login", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/login", "com.kwai.sun.hisense.ui.login.LoginActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/phone_login", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/phone_login", "com.kwai.sun.hisense.ui.login_v2.ui.PhoneLoginActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/search", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/search", "com.kwai.hisense.features.usercenter.friend.ui.SearchFriendActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/user_center", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/user_center", "com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@user$$/visitor_list", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "user", "/visitor_list", "com.kwai.hisense.features.usercenter.module.visitors.ui.VisitorListActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@voicecall$$/main_chat", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "voicecall", "/main_chat", "com.zalmevik.features.social.voicecall.module.main.ui.VoiceCallMainActivity", null, null, null, 0, 0, false));
        routerMap.put("hisense@@workshop$$/setting_earsback", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("hisense", "workshop", "/setting_earsback", "com.zalmevik.features.produce.workshop.module.earsback.EarsBackSettingActivity", null, null, null, 0, 0, false));
        // The last entry, and the only one whose scheme is not the one shared by every earlier
        // entry. Its key begins with "imv@@", so it can never equal a key built from the other
        // scheme, even if host and path were the same.
        routerMap.put("imv@@kds$$/bottom_sheet_page", RouterMeta
                .build(RouterMeta.ACTIVITY)
                .assembleRouter("imv", "kds", "/bottom_sheet_page", "com.zalmevik.component.krn.container.KrnDialogActivity", null, null, null, 0, 0, false));
    }
}
