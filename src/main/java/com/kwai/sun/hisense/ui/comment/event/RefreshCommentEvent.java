/*
 * An event with no fields, so only its type carries meaning.
 */
package com.kwai.sun.hisense.ui.comment.event;

public class RefreshCommentEvent {

}
