/*
 * Receives unread message items, sets and reads an unread count, and exposes its non-null hosting
 * fragment.
 */
package message;

import androidx.fragment.app.Fragment;

import com.zalmevik.feature.apis.message.model.UnreadMessageItem;

import org.jetbrains.annotations.NotNull;

public interface UnreadMessageHost {

     void onUnreadMessage(@NotNull UnreadMessageItem unreadMessageItem);

     void updateUnreadCount(int unreadCount);

     int getUnreadCount();

     @NotNull
     Fragment getHostFragment();
}
