/*
 * Stands in for the sign-in SDK's EventWatcher (the sign-in service is not rebuilt here): told of
 * each answer of the service.
 */
package com.yy.udbloginsdk;

import com.yy.udbauth.AuthEvent;

public interface EventWatcher {
    void onEvent(AuthEvent.AuthBaseEvent event);
}
