package app.service

/**
 * The classes marked with @Service, by name: ServiceLocator reads each one's annotation for the
 * interfaces it serves. A class that is not in the build is skipped.
 */
object ServiceIndex {
    val names = listOf(
        "app.asr.AsrServiceImpl",
        "app.bonus.api.MusicLeadServiceImpl",
        "app.chest2.ChestEntryService",
        "app.config2.AppVersionProvider",
        "app.feature2.FeatureFlagService",
        "app.hub.SystemConfigService",
        "app.ktv.common.MessageTabProvider",
        "app.music.joinview.ChallengeJoinService",
        "app.music.local.WorkLocalPathService",
        "app.network.SingPopupHelper",
        "app.playerbridge.FeedPlayerService",
        "app.report.check.ReportCheckService",
        "app.session.ServiceProvider",
        "app.storage3.DraftServiceImpl",
        "app.torrenor.TorreNorRefresher",
        "app.userprofile.UserCenterServiceImpl",
        "com.kwai.hisense.features.social.im.util.ImModuleService",
        "com.kwai.hisense.features.usercenter.service.UserServiceImpl",
        "com.kwai.sun.hisense.router.user.UserCommonService",
        "com.kwai.sun.hisense.router.user.UserServiceImpl",
        "com.kwai.sun.hisense.ui.editor.draft.MvEditorServiceImpl",
        "com.zalmevik.features.common.activities.data.service.ActivitiesPageServiceImpl",
        "com.zalmevik.features.common.task.util.TaskServiceImpl",
        "com.zalmevik.features.ktv.duet.router.KtvDuetServiceImpl",
        "com.zalmevik.features.produce.entrance.util.ProduceEntranceServiceImpl",
        "duet.service.DuetEntranceService",
        "feed.chains.ChainsServiceImpl",
        "hey.api2.DraftBridge",
        "ixvazo.PalInfoProduceService",
        "ktv.bridge.RoomServiceImpl",
        "login.service.LoginServiceImpl",
        "serviceimpl.RecordServiceImpl",
        "tracking.UserRelationEntranceImpl",
        "webview.route.WebViewRouteService"
    )
}
