/*
 * Abstract base for comment fragments that also take load-more and refresh callbacks. It creates a
 * comment-type ComplainHelper when attached, uses it to open a complaint dialog for a given
 * comment, and clears the helper's disposables on detach.
 */
package com.kwai.sun.hisense.ui.comment;

import android.content.Context;

import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.common.ComplainHelper;
import com.kwai.sun.hisense.ui.common.ConfigResponse;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseCMFragment extends BaseFragment
    implements OnLoadMoreListener, OnRefreshListener {
    private ComplainHelper commentHelper;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The helper exists only from attach to detach, so sendReply called before onAttach would
        // dereference null.
        commentHelper = new ComplainHelper(ConfigResponse.TYPE_CMT);
    }

    /**
     * Despite its name, this opens the complaint dialog with the comment's author id, the given
     * message and the numeric comment id as a string, for example 42 becomes "42".
     */
    protected void sendReply(CommentItem commentItem, String message) {
        commentHelper.showComplainDialog(getActivity(), commentItem.userId, message, String.valueOf(commentItem.cmtId));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        commentHelper.clearDisposables();
    }


}
