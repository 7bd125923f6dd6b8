/*
 * Extends NanoHTTPD into a small router that picks a handler by matching the request URI against
 * registered regular expressions. The NanoHTTPD serve callback wraps its arguments in a Request,
 * asks the first matching handler for a Response, and adds an "Access-Control-Allow-Origin: *"
 * header so browser pages from other origins can call it. If no pattern matches, the reply body is
 * "404".
 */
package com.duowan.ark.httpd;

import java.util.HashMap;
import java.util.Map;

public class DebugServer extends NanoHTTPD {
    private HashMap<String, RequestHandler> handlers = null;

    public DebugServer(int port) {
        super(port);
        handlers = new HashMap<>();
    }

    /**
     * The uri is a regex, not a prefix. Registering the same pattern again replaces the earlier
     * handler.
     */
    public void registerHandle(String uri, RequestHandler handler) {
        handlers.put(uri, handler);
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> header, Map<String, String> parms, Map<String, String> files) {
        Request req = new Request(uri, method, header, parms, files);
        Response rsp = serve(req);
        rsp.addHeader("Access-Control-Allow-Origin", "*");
        return rsp;
    }

    private Response serve(Request req) {
        for (String key : handlers.keySet()) {
            // String.matches needs the whole URI to match, so "/" matches only the root, not
            // "/admin". Patterns are tried in HashMap order, so when two patterns both match,
            // which one wins is not defined.
            if (req.uri.matches(key)) {
                RequestHandler handler = handlers.get(key);
                Response rsp = handler.handle(req);
                return rsp;
            }
        }
        return handle404(req);
    }

    private Response handle404(Request req) {
        Response rsp = new Response("404");
        return rsp;
    }

    public static interface RequestHandler {
        Response handle(Request req);
    }

    /**
     * A plain holder that gives handlers the request parts in one object. The maps are stored as
     * passed, not copied.
     */
    public static class Request {
        public String uri;
        public Method method;
        public Map<String, String> header;
        public Map<String, String> params;
        public Map<String, String> files;

        public Request(String uri, Method method, Map<String, String> header, Map<String, String> parms, Map<String, String> files) {
            this.uri = uri;
            this.method = method;
            this.header = header;
            this.params = parms;
            this.files = files;
        }
    }
}
