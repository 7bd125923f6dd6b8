/*
 * Connects the "/test" path to DebugModule.handleTest, which echoes the request back as an HTML
 * page.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Response;

class TestHandler implements DebugServer.RequestHandler {
    final DebugModule module;

    TestHandler(DebugModule module) {
        this.module = module;
    }

    @Override
    public Response handle(Request req) {
        return module.handleTest(req);
    }
}
