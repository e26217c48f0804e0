/*
 * Callback contract through which a selected author's info is handed to whoever listens for the
 * choice.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;

public interface AuthorSelectListener {
    void onAuthorSelected(AuthorInfo info);
}
