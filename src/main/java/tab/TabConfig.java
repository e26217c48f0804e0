/*
 * Chooses which set of home tab titles to show, from user profile values and a feature check
 * looked up through ServiceLocator. getTabTitles picks one of four fixed title arrays.
 * getAllTabTitles passes a one-element title array and that choice to k_2.y3.
 */
package tab;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;

import mc1.k_2;

import service.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public final class TabConfig {
    public static final int TAB_FLAG_OFF = 0;
    public static final int TAB_FLAG_ON = 1;
    public static final int MATCH_NONE = 0;
    public static final int MATCH_ONE = 1;
    public static final int MATCH_TWO = 2;
    public static final int MAX_TABS = 50;
    @NotNull
    public static final TabConfig INSTANCE = new TabConfig();
    @NotNull
    public static final String[] defaultTabs = {"关注", "森音"};
    @NotNull
    public static final String[] expandTabs = {"关注", "森音", "扩列"};
    @NotNull
    public static final String[] squareTabs = {"关注", "森音", "广场"};
    @NotNull
    public static final String[] friendTabs = {"关注", "森音", "森友"};

    @NotNull
    public final String[] getTabTitles() {
        Object apply = PatchProxy.apply(null, this, TabConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String[]) apply;
        }
        // The tab set depends on the match group and the tab style switches.
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        // Missing profile values count as 0. Group 2 with the feature unsupported gives
        // friendTabs. Otherwise a bandTabFlag of 0 gives squareTabs when enableMomentSquareStyle
        // is true and expandTabs when it is false, and any other bandTabFlag gives defaultTabs.
        // For example, group 2, feature supported, flag 0 and style false gives expandTabs.
        return serviceLocator.get(UserProfileProvider.class).getIntOr("chatMatchGroup", 0) == 2 && !serviceLocator.get(AppFeatureApi.class).isSupported() ? friendTabs : serviceLocator.get(UserProfileProvider.class).getIntOr("bandTabFlag", 0) == 0 ? serviceLocator.get(UserProfileProvider.class).getConfig("enableMomentSquareStyle", Boolean.FALSE).booleanValue() ? squareTabs : expandTabs : defaultTabs;
    }

    @NotNull
    public final String[] getAllTabTitles() {
        Object apply = PatchProxy.apply(null, this, TabConfig.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String[]) apply;
        }
        return k_2.y3(new String[]{"盛典"}, getTabTitles());
    }
}
