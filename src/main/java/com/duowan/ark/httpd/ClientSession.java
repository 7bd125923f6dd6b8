/*
 * Serves one accepted connection on a runner thread. It builds an HTTPSession on the connection's
 * streams and runs it again and again, so several requests can arrive on one keep-alive socket.
 * When the socket closes or an exception ends the loop, it closes the output stream, the input
 * stream and the socket.
 */
package com.duowan.ark.httpd;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

class ClientSession implements Runnable {
    final AcceptLoop loop;
    final Socket socket;
    final InputStream inputStream;

    ClientSession(AcceptLoop loop, Socket socket, InputStream inputStream) {
        this.loop = loop;
        this.socket = socket;
        this.inputStream = inputStream;
    }

    @Override
    public void run() {
        OutputStream outputStream = null;
        try {
            outputStream = socket.getOutputStream();
            // Each connection gets its own temp file manager from the server's factory, and the
            // session uses it while handling request bodies.
            NanoHTTPD.TempFileManager tempFileManager = loop.server.tempFileManagerFactory.create();
            NanoHTTPD.HTTPSession session = loop.server.new HTTPSession(tempFileManager, inputStream, outputStream);
            // Each execute call handles one request on the same streams. The loop only stops once
            // the socket is closed or execute throws.
            while (!socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            // A SocketException with the "NanoHttpd Shutdown" message ends the
            // "keep alive" loop above; any other exception is printed
            if (!(e instanceof SocketException && "NanoHttpd Shutdown".equals(e.getMessage()))) {
                e.printStackTrace();
            }
        } finally {
            // These closes run on every exit path, including an exception while the output stream
            // is being fetched, when outputStream is still null.
            NanoHTTPD.safeClose(outputStream);
            NanoHTTPD.safeClose(inputStream);
            NanoHTTPD.safeClose(socket);
        }
    }
}
