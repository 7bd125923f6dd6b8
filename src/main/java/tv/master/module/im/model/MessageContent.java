/*
 * Declares context binding plus summary, title and time text for message content.
 */
package tv.master.module.im.model;

import android.content.Context;

public interface MessageContent {
    void bindContext(Context context);
    String getSummary();
    String getTitle();
    String getTimeText();
}
