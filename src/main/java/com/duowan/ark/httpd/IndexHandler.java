/*
 * Connects the root path "/" to DebugModule.handleIndex, which returns the raw index page
 * template.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Response;

class IndexHandler implements DebugServer.RequestHandler {
    final DebugModule module;

    IndexHandler(DebugModule module) {
        this.module = module;
    }

    @Override
    public Response handle(Request req) {
        return module.handleIndex(req);
    }
}
