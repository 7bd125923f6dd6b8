/*
 * Sends every request that DebugServer matches against "/api/.+" to the HandlerRouter singleton,
 * which picks a handler by path pattern and HTTP method.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Response;

class ApiHandler implements DebugServer.RequestHandler {
    final DebugModule module;

    ApiHandler(DebugModule module) {
        this.module = module;
    }

    @Override
    public Response handle(Request req) {
        return HandlerRouter.instance().handleRequest(req);
    }
}
