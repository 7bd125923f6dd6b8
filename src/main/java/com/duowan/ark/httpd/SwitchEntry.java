/*
 * One row of the admin page model: a switch name and its enabled state, taken from SwitchManager
 * when handleAdmin runs.
 */
package com.duowan.ark.httpd;

class SwitchEntry {
    final DebugModule module;
    
    final String tag;
    final Boolean value;

    String key;
    Boolean state;

    SwitchEntry(DebugModule module, String tag, Boolean value) {
        this.module = module;
        this.tag = tag;
        this.value = value;

        // The same values are also stored as key and state. These are the names the rendered
        // template can look up on each entry.
        key = tag;
        state = value;
    }
}
