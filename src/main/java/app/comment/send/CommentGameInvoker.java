/*
 * Captures the arguments of one comment send, so that when a CommentGameResult arrives,
 * CommentSendViewModel.handleSendSuccess can be called with those arguments plus that result.
 */
package app.comment.send;

import com.kwai.hisense.live.data.model.CommentGameResult;

import functions.UnaryFunction;

// Forwards a comment game result to the view model's send-success handler.
public final class CommentGameInvoker implements UnaryFunction {
    public final CommentSendViewModel viewModel;
    public final String liveSid;
    public final boolean isOwnRoom;
    public final boolean isMerchantOperator;
    public final boolean isAnonymousService;
    /**
     * Stored as given and passed through unchanged; this class does no timing itself.
     */
    public final long startTime;

    public CommentGameInvoker(CommentSendViewModel viewModel, String liveSid, boolean isOwnRoom, boolean isMerchantOperator, boolean isAnonymousService, long startTime) {
        this.viewModel = viewModel;
        this.liveSid = liveSid;
        this.isOwnRoom = isOwnRoom;
        this.isMerchantOperator = isMerchantOperator;
        this.isAnonymousService = isAnonymousService;
        this.startTime = startTime;
    }

    /**
     * The argument is cast to CommentGameResult, so any other type throws ClassCastException
     * before the handler runs. The handler's return value is returned as is.
     */
    @Override
    public final Object invoke(Object p0) {
        return CommentSendViewModel.handleSendSuccess(this.viewModel, this.liveSid, this.isOwnRoom, this.isMerchantOperator, this.isAnonymousService, this.startTime, (CommentGameResult) p0);
    }
}
