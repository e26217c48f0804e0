/*
 * Gson type token for ArrayList<String>, used by CommentLikeStore to parse its saved id list.
 */
package com.kwai.sun.hisense.ui.comment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final CommentLikeStore owner;

    StringListTypeToken(CommentLikeStore owner) {
        this.owner = owner;
    }
}
