/*
 * Wraps the switch entries as the Mustache context for the admin page. The entries appear both as
 * an array and as a list view.
 */
package com.duowan.ark.httpd;

import java.util.Arrays;

class SwitchListModel {
    final DebugModule module;

    final Object[] enumSwitchs;
    Object switchs;

    SwitchListModel(DebugModule module, Object[] switchs) {
        this.module = module;

        enumSwitchs = switchs;

        // Arrays.asList returns a fixed-size list backed by the array rather than a copy, so both
        // fields expose the same entries.
        this.switchs = Arrays.asList(enumSwitchs);
    }
}
