package entrance;

import android.app.Activity;

import com.zalmevik.framework.common.model.produce.KsMusicPopup;

/**
 * The produce entrance's guide and music popup, looked up through the service registry
 * (ProduceEntranceServiceImpl provides it). The import screen resumes through MusicPanel
 * (attach, launch), the same service under that name.
 */
public interface ProduceEntranceService {

    void startGuide(Activity activity, int type, int source);

    void setGuideEnabled(boolean value);

    void onActivityEnter(Activity activity);

    void dismissGuide();

    void tryGetOneShowCntBonus();

    void showPendingMusicPopup(Activity activity);

    void setMusicPopup(KsMusicPopup musicPopup);
}
