/*
 * Accepts connections on the server's socket and hands each one, with its input stream, to the
 * server's async runner as a ClientSession. This repeats until the socket is closed. An
 * IOException from accept, such as the one thrown when the socket is closed, is printed, and then
 * the loop condition is checked again.
 */
package com.duowan.ark.httpd;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

class AcceptLoop implements Runnable {
    final NanoHTTPD server;

    AcceptLoop(NanoHTTPD server) {
        this.server = server;
    }

    @Override
    public void run() {
        do {
            try {
                Socket finalAccept = server.myServerSocket.accept();
                final InputStream inputStream = finalAccept.getInputStream();
                // A connection without an input stream is closed at once and never handed to the
                // runner.
                if (inputStream == null) {
                    NanoHTTPD.safeClose(finalAccept);
                } else {
                    server.asyncRunner.exec(new ClientSession(this, finalAccept, inputStream));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } while (!server.myServerSocket.isClosed());
    }
}
