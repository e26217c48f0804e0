/*
 * Writes a widget URL from a refresh parameter into the medal the current user is wearing, in the
 * author info held by the profile provider. When there is no author info or no medal info, it
 * builds a new medal structure around the widget. Otherwise it sets the widget on the existing
 * wearing entry.
 */
package jsbridge;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.webView.model.RefreshHeadWidgetParam;

import app.bridge6.UserProfileProvider;

import org.jetbrains.annotations.Nullable;

import service.ServiceLocator;

public final class MedalWidgetUpdater {
    @Nullable
    public RefreshHeadWidgetParam widgetParam;

    public MedalWidgetUpdater(@Nullable RefreshHeadWidgetParam widgetParam) {
        this.widgetParam = widgetParam;
    }

    public final void applyWidgetToMedal() {
        if (PatchProxy.applyVoid((Object[]) null, this, MedalWidgetUpdater.class, "1")) {
            return;
        }

        AuthorInfo currentInfo = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getAuthorInfo();
        // A null author info also leads here. The new medal is then built, but it is stored only
        // if the second lookup below returns an author info.
        if (currentInfo == null || currentInfo.medalInfo == null) {
            AuthorInfo.MedalInfo wearing = new AuthorInfo.MedalInfo();
            // A null parameter sets the widget to null.
            wearing.widget = widgetParam == null ? null : widgetParam.getUrl();
            AuthorInfo.ProfileMedalInfo info = new AuthorInfo.ProfileMedalInfo();
            info.wearing = wearing;
            AuthorInfo authorInfo = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getAuthorInfo();
            if (authorInfo != null) {
                authorInfo.medalInfo = info;
            }
            return;
        }

        AuthorInfo authorInfo2 = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getAuthorInfo();
        // If the existing medal has no wearing entry, nothing changes.
        if (authorInfo2 != null && authorInfo2.medalInfo != null && authorInfo2.medalInfo.wearing != null) {
            authorInfo2.medalInfo.wearing.widget = widgetParam == null ? null : widgetParam.getUrl();
        }
    }
}
