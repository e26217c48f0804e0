package veldetia;

import com.kwai.hisense.features.social.im.presenter.NewMemberCardPresenter;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.network3.ErrorManager;

/**
 * The follow request's listener on a band new-member card: a success refreshes the card's follow
 * state; a failure is reported like the card's other request errors.
 */
public class CardCommonListener implements CommonListener {
    private final NewMemberCardPresenter presenter;

    public CardCommonListener(NewMemberCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        NewMemberCardPresenter.dispatchFollowSuccess(presenter, data);
    }

    @Override
    public void onFailed(Object errorMessage) {
        if (errorMessage instanceof Throwable) {
            ErrorManager.handleError((Throwable) errorMessage);
        }
    }
}
