/*
 * Connects the "/suicide" path to DebugModule.handleSuicide, which schedules a task that crashes
 * the app.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Response;

class SuicideHandler implements DebugServer.RequestHandler {
    final DebugModule module;

    SuicideHandler(DebugModule module) {
        this.module = module;
    }

    @Override
    public Response handle(Request req) {
        return module.handleSuicide(req);
    }
}
