/*
 * Connects the "/admin" path, registered by DebugModule, to DebugModule.handleAdmin. It adds no
 * logic of its own.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Response;

class AdminHandler implements DebugServer.RequestHandler {
    final DebugModule module;

    AdminHandler(DebugModule module) {
        this.module = module;
    }

    @Override
    public Response handle(Request req) {
        return module.handleAdmin(req);
    }
}
