/*
 * Stands in for the sign-in SDK's log helpers (the SDK is not on Maven Central): the store of its log records. The sign-in
 * service's log reports are not rebuilt, so nothing is stored.
 */
package com.yy.udbauth.log;

import android.content.Context;

public class DBLogManager {
    public DBLogManager(Context context) {
    }
}
