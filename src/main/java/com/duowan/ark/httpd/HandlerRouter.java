/*
 * Routes "/api" requests by both URL pattern and HTTP method, keeping a map from regex to a map of
 * method to handler. DebugModule registers routes here, and ApiHandler calls handleRequest for
 * each request DebugServer forwards. Unmatched paths or methods get a JSON "Not Found" message
 * body.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Method;
import com.duowan.ark.httpd.NanoHTTPD.Response;

import java.util.HashMap;

public class HandlerRouter {

    private static HandlerRouter inst = null;
    private HashMap<String, HashMap<Method, DebugServer.RequestHandler>> handlers = null;

    private HandlerRouter() {
        handlers = new HashMap<>();
    }

    /**
     * Created lazily on first call with no locking, so the instance shared by registration and
     * request handling is whichever one that first call created.
     */
    public static HandlerRouter instance() {
        if (inst == null) {
            inst = new HandlerRouter();
        }
        return inst;
    }

    /**
     * Only the first pattern that matches in HashMap order is tried. If that pattern has no
     * handler for the request's method, the reply is the not-found body, even if a later pattern
     * could have served it.
     */
    public Response handleRequest(Request req) {
        for (String key : handlers.keySet()) {
            if (req.uri.matches(key)) {
                HashMap<Method, DebugServer.RequestHandler> map = handlers.get(key);
                DebugServer.RequestHandler handler = map.get(req.method);
                if (handler != null) {
                    return handler.handle(req);
                } else {
                    return handle404(req);
                }
            }
        }
        return handle404(req);
    }

    private Response handle404(Request req) {
        Response rsp = new Response("{\"message\": \"Not Found\"}");
        return rsp;
    }

    /**
     * Several methods can share one URL pattern. Registering the same method and pattern again
     * replaces the handler.
     */
    public void registerHandle(Method method, String url, DebugServer.RequestHandler handler) {
        if (handlers.get(url) == null) {
            handlers.put(url, new HashMap<Method, DebugServer.RequestHandler>());
        }
        HashMap<Method, DebugServer.RequestHandler> map = handlers.get(url);
        map.put(method, handler);
    }

}
