/*
 * Serves HTTP/1.1 from an embedded server. start() binds the server socket and runs the accept
 * loop on a daemon thread, and asyncRunner gives each connection its own thread. On a connection,
 * HTTPSession.execute handles one request per call: it reads the head byte by byte, parses the
 * method, headers and query, reads a Content-Length body into parms or a temp file, calls serve,
 * and writes the answer. It throws a SocketException with SHUTDOWN when the connection should end.
 * Temp files are deleted after every request, and stop() closes the socket and interrupts the
 * session threads.
 */
package com.duowan.ark.httpd;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small embedded HTTP/1.1 server. A subclass answers requests in {@link #serve}; start() binds
 * the port (on hostname, or on all interfaces when it is null) and accepts connections on a
 * thread (AcceptLoop), each connection served on its own thread (ClientSession) with keep-alive.
 * Query parameters and urlencoded form bodies arrive as parms; any other body is saved to a temp
 * file whose path is files.get("content").
 */
public abstract class NanoHTTPD {
    public static final String MIME_PLAINTEXT = "text/plain";
    public static final String MIME_HTML = "text/html";

    /** message that ends a connection's keep-alive loop quietly (see ClientSession) */
    static final String SHUTDOWN = "NanoHttpd Shutdown";
    /**
     * More than 8192 bytes read without reaching the blank line that ends the head closes the
     * connection without an answer.
     */
    private static final int MAX_HEADER_BYTES = 8192;
    /**
     * The body limit is 1 MiB, 1048576 bytes; a larger Content-Length closes the connection
     * without reading the body.
     */
    private static final int MAX_BODY_BYTES = 1 << 20;

    private final String mHostname;
    private final int mPort;
    private Thread mAcceptThread;

    /**
     * Null until start. Closing it in stop is what ends the accept loop.
     */
    ServerSocket myServerSocket;
    /**
     * A package-visible, non-final field, so code in this package can replace the runner before
     * start.
     */
    AsyncRunner asyncRunner = new ThreadRunner();
    TempFileManagerFactory tempFileManagerFactory = new DefaultTempFileManagerFactory();

    public NanoHTTPD(int port) {
        this(null, port);
    }

    public NanoHTTPD(String hostname, int port) {
        mHostname = hostname;
        mPort = port;
    }

    /** Answers one request. header names are lowercase. */
    public abstract Response serve(String uri, Method method, Map<String, String> header,
                                   Map<String, String> parms, Map<String, String> files);

    public void start() throws IOException {
        myServerSocket = new ServerSocket();
        myServerSocket.setReuseAddress(true);
        // setReuseAddress only takes effect before bind. It lets a restarted server bind a port
        // that still has connections in TIME_WAIT.
        myServerSocket.bind(mHostname != null ? new InetSocketAddress(mHostname, mPort) : new InetSocketAddress(mPort));
        mAcceptThread = new Thread(new AcceptLoop(this), "NanoHTTPD:" + mPort);
        mAcceptThread.setDaemon(true);
        mAcceptThread.start();
    }

    /** Closes the server socket and every open connection. */
    public void stop() {
        // Closing the server socket makes the blocked accept fail, so the accept thread ends. stop
        // then waits up to one second for it to finish.
        safeClose(myServerSocket);
        asyncRunner.closeAll();
        if (mAcceptThread != null) {
            try {
                mAcceptThread.join(1000);
            } catch (InterruptedException e) {
                // The interrupt is restored so the caller can still see that it was interrupted.
                Thread.currentThread().interrupt();
            }
        }
    }

    static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // already closed or broken: nothing to do
            }
        }
    }

    public enum Method {
        GET, PUT, POST, DELETE, HEAD, OPTIONS;

        /**
         * The match ignores case, so "get" maps to GET. Any other name yields null, which execute
         * answers with 400.
         */
        static Method lookup(String name) {
            for (Method m : values()) {
                if (m.name().equalsIgnoreCase(name)) {
                    return m;
                }
            }
            return null;
        }
    }

    public enum Status {
        OK(200, "OK"),
        BAD_REQUEST(400, "Bad Request"),
        FORBIDDEN(403, "Forbidden"),
        NOT_FOUND(404, "Not Found"),
        INTERNAL_ERROR(500, "Internal Server Error");

        final int code;
        final String description;

        Status(int code, String description) {
            this.code = code;
            this.description = description;
        }
    }

    /**
     * An answer: status, MIME type, headers and a body stream, of which available() bytes are
     * sent.
     */
    public static class Response {
        final Status status;
        final String mimeType;
        final InputStream data;
        /**
         * A LinkedHashMap keeps headers in the order they were added; adding the same name again
         * replaces the earlier value.
         */
        final Map<String, String> header = new LinkedHashMap<String, String>();

        /** 200 with an HTML body. */
        public Response(String msg) {
            this(Status.OK, MIME_HTML, msg);
        }

        public Response(Status status, String mimeType, String txt) {
            // Text is encoded as UTF-8, matching the charset that send declares for text/ types.
            // Null text gives an empty body.
            this(status, mimeType, new ByteArrayInputStream(txt == null ? new byte[0] : txt.getBytes(Charset.forName("UTF-8"))));
        }

        public Response(Status status, String mimeType, InputStream data) {
            this.status = status;
            this.mimeType = mimeType;
            this.data = data;
        }

        public void addHeader(String name, String value) {
            header.put(name, value);
        }

        void send(OutputStream out, boolean keepAlive) throws IOException {
            // The length is whatever available() reports at this point. For a 5-byte text body,
            // for example, that is Content-Length: 5.
            int length = data == null ? 0 : data.available();
            StringBuilder head = new StringBuilder();
            head.append("HTTP/1.1 ").append(status.code).append(' ').append(status.description).append("\r\n");
            if (mimeType != null) {
                head.append("Content-Type: ").append(mimeType)
                        .append(mimeType.startsWith("text/") ? "; charset=utf-8" : "").append("\r\n");
            }
            for (Map.Entry<String, String> e : header.entrySet()) {
                head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
            }
            head.append("Content-Length: ").append(length).append("\r\n");
            head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
            out.write(head.toString().getBytes(Charset.forName("UTF-8")));
            if (data != null) {
                byte[] buffer = new byte[16 * 1024];
                int left = length;
                while (left > 0) {
                    int n = data.read(buffer, 0, Math.min(buffer.length, left));
                    // If the stream ends before length bytes have been read, sending stops early.
                    if (n <= 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
                // The body stream is closed after sending, so a Response can be sent only once.
                safeClose(data);
            }
            out.flush();
        }
    }

    /** Runs each connection. */
    interface AsyncRunner {
        void exec(Runnable code);

        void closeAll();
    }

    /** Temp files for request bodies, removed after each request. */
    interface TempFileManager {
        File createTempFile() throws IOException;

        void clear();
    }

    interface TempFileManagerFactory {
        TempFileManager create();
    }

    /** One thread per connection; closeAll interrupts the ones still open. */
    private static final class ThreadRunner implements AsyncRunner {
        /**
         * Guarded by its own monitor. Each thread removes itself as it exits, so the list holds
         * only sessions that are still running.
         */
        private final List<Thread> mRunning = new ArrayList<Thread>();

        @Override
        public void exec(final Runnable code) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The finally removes the thread even when the session throws.
                        code.run();
                    } finally {
                        synchronized (mRunning) {
                            mRunning.remove(Thread.currentThread());
                        }
                    }
                }
            }, "NanoHTTPD session");
            t.setDaemon(true);
            // The thread is added before it starts, so its removal in the finally always finds it,
            // however quickly it exits.
            synchronized (mRunning) {
                mRunning.add(t);
            }
            t.start();
        }

        @Override
        public void closeAll() {
            synchronized (mRunning) {
                for (Thread t : mRunning) {
                    // closeAll only sets the interrupt flag of each live session thread; it
                    // neither waits for them nor clears the list.
                    t.interrupt();
                }
            }
        }
    }

    private static final class DefaultTempFileManagerFactory implements TempFileManagerFactory {
        @Override
        public TempFileManager create() {
            return new TempFileManager() {
                private final List<File> mFiles = new ArrayList<File>();

                @Override
                public File createTempFile() throws IOException {
                    // Files go into java.io.tmpdir with the prefix "NanoHTTPD-" and, since the
                    // suffix is "", no extension.
                    File file = File.createTempFile("NanoHTTPD-", "", new File(System.getProperty("java.io.tmpdir")));
                    mFiles.add(file);
                    return file;
                }

                @Override
                public void clear() {
                    // The result of delete is ignored. Clearing the list afterwards means the next
                    // request starts with no files.
                    for (File file : mFiles) {
                        file.delete();
                    }
                    mFiles.clear();
                }
            };
        }
    }

    /** Reads requests from one connection and writes the answers. */
    public class HTTPSession {
        /**
         * There is one manager per session, and it is cleared after every request on that session.
         */
        private final TempFileManager mTempFiles;
        private final InputStream mIn;
        private final OutputStream mOut;

        HTTPSession(TempFileManager tempFileManager, InputStream inputStream, OutputStream outputStream) {
            mTempFiles = tempFileManager;
            mIn = inputStream;
            mOut = outputStream;
        }

        /**
         * Serves one request. At the end of the stream, or after a request that asked to close,
         * throws a SocketException with the shutdown message.
         */
        void execute() throws IOException {
            // The finally deletes temp files even when serve throws or a shutdown is signalled.
            try {
                String head = readHead();
                if (head == null) {
                    // The client closed the stream between requests, so the keep-alive loop ends
                    // quietly.
                    throw new SocketException(SHUTDOWN);
                }
                // Decoding as ISO-8859-1 maps each byte to exactly one character, so the head is
                // read back byte for byte.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        new ByteArrayInputStream(head.getBytes(Charset.forName("ISO-8859-1"))), "ISO-8859-1"));
                // For example, "GET /a%20b?x=1 HTTP/1.1" gives method GET, raw URI "/a%20b?x=1"
                // and protocol HTTP/1.1. A line missing either the method or the URI gets a 400
                // and the connection is closed.
                String[] requestLine = reader.readLine().trim().split(" ");
                Method method = requestLine.length >= 2 ? Method.lookup(requestLine[0]) : null;
                if (method == null) {
                    new Response(Status.BAD_REQUEST, MIME_PLAINTEXT, "BAD REQUEST").send(mOut, false);
                    throw new SocketException(SHUTDOWN);
                }
                // A request line with no protocol is treated as HTTP/1.0, so its connection is
                // closed after the answer.
                String protocol = requestLine.length >= 3 ? requestLine[2] : "HTTP/1.0";
                Map<String, String> header = new HashMap<String, String>();
                String line;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    // Names are trimmed and lowercased. Lines without a name before the colon are
                    // skipped, and a repeated header keeps its last value.
                    if (colon > 0) {
                        header.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                    }
                }
                Map<String, String> parms = new HashMap<String, String>();
                Map<String, String> files = new HashMap<String, String>();
                String uri = requestLine[1];
                // The query is split off before decoding, so an encoded "%3F" stays in the path.
                // Continuing the example, parms gets x=1 and uri becomes "/a b".
                int query = uri.indexOf('?');
                if (query >= 0) {
                    decodeParms(uri.substring(query + 1), parms);
                    uri = uri.substring(0, query);
                }
                uri = decode(uri);
                // The body has to be consumed before serve runs, so the stream is left at the
                // start of the next request's head.
                readBody(header, parms, files);

                Response response = serve(uri, method, header, parms, files);
                // A null answer from serve is sent as a 500 error.
                if (response == null) {
                    response = new Response(Status.INTERNAL_ERROR, MIME_PLAINTEXT, "no response");
                }
                // Keep-alive holds only for HTTP/1.1 without "Connection: close"; an HTTP/1.0
                // request is always closed after its answer.
                boolean keepAlive = "HTTP/1.1".equals(protocol) && !"close".equalsIgnoreCase(header.get("connection"));
                response.send(mOut, keepAlive);
                if (!keepAlive) {
                    throw new SocketException(SHUTDOWN);
                }
            } finally {
                mTempFiles.clear();
            }
        }

        /** The request line and headers up to the blank line, or null at the end of the stream. */
        private String readHead() throws IOException {
            // Reading one byte at a time consumes nothing past the head, so the body is still in
            // mIn for readBody.
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int matched = 0;
            int b;
            while ((b = mIn.read()) != -1) {
                head.write(b);
                // This counts consecutive CR and LF bytes, and the string is built only once two
                // have been seen. For example, the "\r\n\r\n" after the last header gives 4 and
                // ends the head.
                matched = (b == '\r' || b == '\n') ? matched + 1 : 0;
                String tail = matched >= 2 ? head.toString("ISO-8859-1") : "";
                if (tail.endsWith("\r\n\r\n") || tail.endsWith("\n\n")) {
                    return tail;
                }
                // The check runs after every byte, so the 8193rd byte of an unfinished head ends
                // the connection.
                if (head.size() > MAX_HEADER_BYTES) {
                    throw new SocketException(SHUTDOWN);
                }
            }
            return null;
        }

        private void readBody(Map<String, String> header, Map<String, String> parms, Map<String, String> files)
                throws IOException {
            String length = header.get("content-length");
            // A missing Content-Length means no body. A non-numeric value throws
            // NumberFormatException out of execute.
            int size = length == null ? 0 : Integer.parseInt(length.trim());
            if (size <= 0) {
                return;
            }
            if (size > MAX_BODY_BYTES) {
                throw new SocketException(SHUTDOWN);
            }
            byte[] body = new byte[size];
            int read = 0;
            while (read < size) {
                // read may return fewer bytes than asked for, so the loop keeps reading. A -1
                // before the full body has arrived ends the connection.
                int n = mIn.read(body, read, size - read);
                if (n < 0) {
                    throw new SocketException(SHUTDOWN);
                }
                read += n;
            }
            String type = header.get("content-type");
            // Matching on the prefix also accepts "application/x-www-form-urlencoded;
            // charset=UTF-8". Form fields are decoded after the query, so a field with the same
            // name replaces the query value.
            if (type != null && type.toLowerCase(Locale.US).startsWith("application/x-www-form-urlencoded")) {
                decodeParms(new String(body, "UTF-8"), parms);
            } else {
                File file = mTempFiles.createTempFile();
                OutputStream out = new FileOutputStream(file);
                try {
                    out.write(body);
                } finally {
                    safeClose(out);
                }
                // Any non-form body is stored as a single file under the key "content" and deleted
                // when the request ends.
                files.put("content", file.getAbsolutePath());
            }
        }
    }

    static void decodeParms(String query, Map<String, String> parms) {
        // For example, "a=1&b&c=%20" gives a="1", b="" and c=" ". The empty pieces that "&&"
        // produces are skipped.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                // The split is at the first '=', so "x=a=b" gives x="a=b".
                parms.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            } else {
                parms.put(decode(pair), "");
            }
        }
    }

    static String decode(String s) {
        try {
            // URLDecoder also turns "+" into a space. A malformed escape such as "%zz" throws
            // IllegalArgumentException, and the text is then returned undecoded.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
