/*
 * Connects the PUT "/api/switch" route in HandlerRouter to DebugModule.handleApiSwitch, which sets
 * one named switch on or off.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Response;

class ApiSwitchHandler implements DebugServer.RequestHandler {
    final DebugModule module;

    ApiSwitchHandler(DebugModule module) {
        this.module = module;
    }

    @Override
    public Response handle(Request req) {
        return module.handleApiSwitch(req);
    }
}
