/*
 * Navigator registered through DRouter's @Service annotation that opens the comment report check
 * fragment on the given activity for a comment ID.
 */
package app.report.check;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.annotation.Service;
import com.kwai.hisense.features.userwork.reportcheck.ui.CommentReportCheckFragment;
import com.kwai.robust.PatchProxy;

import app.navigation.Navigator;

import org.jetbrains.annotations.Nullable;

@Service(function = Navigator.class, cache = 2)
public final class ReportCheckService implements Navigator {

    @Override
    public void navigate(@Nullable FragmentActivity activity, @Nullable String commentId) {
        if (PatchProxy.applyVoidTwoRefs(activity, commentId, this, ReportCheckService.class, "1")) {
            return;
        }
        // Without an activity there is nothing to show the fragment on, so the call is dropped
        // silently; commentId may be null and is passed on as it is.
        if (activity == null) {
            return;
        }

        CommentReportCheckFragment.Companion.show(activity, commentId);
    }
}
