/*
 * A file stream whose available() always reports the length given at construction, cast to int, no
 * matter how many bytes have already been read.
 */
package com.duowan.ark.httpd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class SizedFileInputStream extends FileInputStream {
    final FileServer server;
    final long dataLen;

    SizedFileInputStream(FileServer server, File file, long dataLen) throws FileNotFoundException {
        super(file);
        this.server = server;
        this.dataLen = dataLen;
    }

    @Override
    public int available() throws IOException {
        return (int) dataLen;
    }
}
