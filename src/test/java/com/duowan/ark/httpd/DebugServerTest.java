/*
 * Starts a DebugServer on port 0 so the system picks a free port, then sends a POST whose
 * Content-Length declares 100000000 bytes with no body. The server must close the connection, so
 * the first read returns -1 instead of waiting for the body.
 */
package com.duowan.ark.httpd;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.Socket;

import org.junit.Test;

/** The debug server's request reading: a declared body larger than it takes ends the connection. */
public class DebugServerTest {

    @Test(timeout = 20000)
    public void aBodyLargerThanTheServerTakesClosesTheConnection() throws Exception {
        DebugServer server = new DebugServer(0);
        server.start();
        try (Socket client = new Socket(InetAddress.getLoopbackAddress(), server.myServerSocket.getLocalPort())) {
            // Without this read timeout, a server that waited for the body would block the read
            // until the 20 s test timeout.
            client.setSoTimeout(5000);
            client.getOutputStream().write("POST /api HTTP/1.1\r\nContent-Length: 100000000\r\n\r\n".getBytes("ISO-8859-1"));
            assertEquals(-1, client.getInputStream().read());
        } finally {
            server.stop();
        }
    }
}
