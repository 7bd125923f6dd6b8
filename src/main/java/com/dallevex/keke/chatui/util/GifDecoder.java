/*
 * Decodes a whole GIF into full-canvas ARGB frames. read loads every byte into data, parses the
 * header and screen descriptor, then readContents walks the blocks. A graphic control block sets
 * disposal, transparency and delay for the next image. readImage then decodes that image with
 * decodeLzw, draws it onto the shared canvas, stores a snapshot of the canvas with its delay, and
 * applies the disposal. getFirstFrame, nextFrame and getDelay share the current index.
 */
package com.dallevex.keke.chatui.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an animated GIF into its frames: read() decodes the whole stream, then getFirstFrame()
 * and nextFrame() walk the frames in order, wrapping around at the end.
 */
public class GifDecoder {

    private static final int STATUS_OK = 0;
    private static final int STATUS_FORMAT_ERROR = 1;

    /**
     * LZW codes are at most 12 bits wide, so the table has 4096 entries; prefix, suffix and stack
     * are sized from this.
     */
    private static final int MAX_LZW_CODES = 4096;

    /**
     * Parallel to delays: index i holds frame i and its delay.
     */
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int current = 0;

    /**
     * The whole stream, read through the cursor pos. Reading past its end throws, and read catches
     * that.
     */
    private byte[] data;
    private int pos;
    private int width;
    private int height;
    private int[] globalTable;
    private int backgroundIndex;
    /**
     * Persists from frame to frame, so each image draws over what the earlier ones left.
     */
    private int[] canvas;

    // graphic control of the next image
    private int disposal;
    /**
     * These four values are reset after each image, so a control block applies only to the image
     * that follows it.
     */
    private boolean transparent;
    private int transparentIndex;
    private int delay;

    /**
     * Decodes every frame of the stream and closes it. Returns STATUS_OK, or STATUS_FORMAT_ERROR
     * for anything that is not a readable GIF.
     */
    public int read(InputStream in) {
        // The state is reset so one decoder can read several streams.
        frames.clear();
        delays.clear();
        current = 0;
        try {
            data = readAll(in);
            pos = 0;
            // A stream shorter than 6 bytes throws here and ends as STATUS_FORMAT_ERROR. Only the
            // "GIF" prefix is checked, not the version.
            String header = new String(data, 0, 6, "US-ASCII");
            if (!header.startsWith("GIF")) {
                return STATUS_FORMAT_ERROR;
            }
            pos = 6;
            // Logical screen descriptor: width and height, a packed flag byte, the background
            // index, and an aspect byte that is skipped.
            width = readShort();
            height = readShort();
            int packed = readByte();
            backgroundIndex = readByte();
            readByte();
            if ((packed & 0x80) != 0) {
                // Bit 7 marks a global color table, and the low three bits n give its size 2 << n.
                // For example, n = 7 gives 256 entries and n = 0 gives 2.
                globalTable = readColorTable(2 << (packed & 7));
            }
            // Starts as all zeros, which is fully transparent.
            canvas = new int[width * height];
            readContents();
        } catch (Exception e) {
            // Data that is cut off or broken after at least one decoded frame still succeeds, with
            // the frames decoded so far.
            return frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
        } finally {
            try {
                in.close();
            } catch (IOException ignore) {
            }
        }
        return frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFirstFrame() {
        current = 0;
        return frames.isEmpty() ? null : frames.get(0);
    }

    public Bitmap nextFrame() {
        if (frames.isEmpty()) {
            return null;
        }
        // Wraps around: with 3 frames, current 2 becomes 0.
        current = (current + 1) % frames.size();
        return frames.get(current);
    }

    /**
     * Delay of the current frame in ms.
     */
    public int getDelay() {
        // Reads the delay at the index last set by getFirstFrame or nextFrame.
        return delays.isEmpty() ? 0 : delays.get(current);
    }

    private void readContents() {
        boolean done = false;
        // Any byte other than an image separator or an extension introducer ends parsing, the
        // trailer included.
        while (!done && pos < data.length) {
            int code = readByte();
            if (code == 0x2C) {
                readImage();
            } else if (code == 0x21) {
                int label = readByte();
                if (label == 0xF9) {
                    readGraphicControl();
                } else {
                    // Other extensions are skipped by their sub-block lengths.
                    skipBlocks();
                }
            } else {
                done = true;
            }
        }
    }

    private void readGraphicControl() {
        // The block size byte, skipped.
        readByte();
        int packed = readByte();
        // Disposal sits in bits 2 to 4: 2 clears the image area after the frame, and 3 restores
        // the canvas as it was before the image.
        disposal = (packed & 0x1C) >> 2;
        transparent = (packed & 1) != 0;
        // The delay comes in hundredths of a second, so 5 becomes 50 ms.
        delay = readShort() * 10;
        transparentIndex = readByte();
        // The block terminator.
        readByte();
    }

    private void readImage() {
        int ix = readShort();
        int iy = readShort();
        int iw = readShort();
        int ih = readShort();
        int packed = readByte();
        boolean interlaced = (packed & 0x40) != 0;
        // A local table replaces the global one for this image only. With neither table, every
        // pixel becomes 0.
        int[] table = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalTable;
        // Disposal 3 needs the canvas as it was before this image so it can be put back after the
        // snapshot.
        int[] saved = disposal == 3 ? canvas.clone() : null;
        byte[] pixels = decodeLzw(iw * ih);
        int pass = 1;
        int inc = 8;
        int line = 0;
        // i counts decoded rows in stream order; row is where that row lands in the image.
        for (int i = 0; i < ih; i++) {
            int row = i;
            // Interlaced rows come in four passes: every 8th row from 0, every 8th from 4, every
            // 4th from 2, every 2nd from 1. For example, ih = 10 gives rows 0, 8, 4, 2, 6, 1, 3,
            // 5, 7, 9.
            if (interlaced) {
                if (line >= ih) {
                    pass++;
                    line = pass == 2 ? 4 : pass == 3 ? 2 : 1;
                    inc = pass == 2 ? 8 : pass == 3 ? 4 : 2;
                }
                row = line;
                line += inc;
            }
            int y = row + iy;
            // Rows and columns that fall outside the canvas are clipped.
            if (y >= height) {
                continue;
            }
            for (int x = 0; x < iw && x + ix < width; x++) {
                int index = pixels[i * iw + x] & 0xFF;
                // A transparent pixel keeps what earlier frames drew there.
                if (transparent && index == transparentIndex) {
                    continue;
                }
                // An index beyond the table gives 0.
                canvas[y * width + x + ix] = table != null && index < table.length ? table[index] : 0;
            }
        }
        // The frame is the whole canvas, not just this image's rectangle.
        frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
        delays.add(delay);
        // Disposal runs after the snapshot, so it affects only the next frame.
        if (disposal == 2) {
            // The background is transparent when this image uses transparency; otherwise it is the
            // global table's background color.
            int background = transparent ? 0 : (globalTable != null && backgroundIndex < globalTable.length ? globalTable[backgroundIndex] : 0);
            for (int y = iy; y < Math.min(iy + ih, height); y++) {
                for (int x = ix; x < Math.min(ix + iw, width); x++) {
                    canvas[y * width + x] = background;
                }
            }
        } else if (saved != null) {
            canvas = saved;
        }
        disposal = 0;
        transparent = false;
        delay = 0;
    }

    /**
     * Returns one color index per pixel. Pixels the stream does not reach stay 0.
     */
    private byte[] decodeLzw(int pixelCount) {
        int dataSize = readByte();
        byte[] block = readSubBlocks();
        byte[] pixels = new byte[pixelCount];
        // With dataSize 2: clear is 4, end is 5, the first free code is 6, and codes start 3 bits
        // wide.
        int clear = 1 << dataSize;
        int end = clear + 1;
        short[] prefix = new short[MAX_LZW_CODES];
        byte[] suffix = new byte[MAX_LZW_CODES];
        byte[] stack = new byte[MAX_LZW_CODES + 1];
        // Root codes stand for themselves.
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int available = clear + 2;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        int oldCode = -1;
        int first = 0;
        int bits = 0;
        int datum = 0;
        int top = 0;
        int out = 0;
        int bi = 0;
        // Each pass emits one pixel popped from stack. A new code is read only when the stack is
        // empty, and its string is pushed in reverse.
        while (out < pixelCount) {
            if (top == 0) {
                // Codes are packed starting from the low bits, so each new byte is shifted in
                // above the bits already held.
                while (bits < codeSize && bi < block.length) {
                    datum |= (block[bi++] & 0xFF) << bits;
                    bits += 8;
                }
                // The data ran out before a full code.
                if (bits < codeSize) {
                    break;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A clear code resets the code width and the table.
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                // The end code, or a code not yet defined, stops decoding.
                if (code == end || code > available) {
                    break;
                }
                // The first code after a clear is a root, so it is emitted directly and adds no
                // table entry.
                if (oldCode == -1) {
                    stack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // This code is not in the table yet; it stands for oldCode's string plus that
                // string's first byte. Pushing first now makes it pop last.
                if (code == available) {
                    stack[top++] = (byte) first;
                    code = oldCode;
                }
                while (code > clear) {
                    stack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xFF;
                stack[top++] = (byte) first;
                // The new entry is oldCode's string plus the first byte of the current string. At
                // 4096 entries the table stops growing until the next clear.
                if (available < MAX_LZW_CODES) {
                    prefix[available] = (short) oldCode;
                    suffix[available] = (byte) first;
                    available++;
                    // The code width grows when available reaches the next power of two. For
                    // example, codeSize 3 with mask 7: available 8 gives codeSize 4 and mask 15.
                    if ((available & codeMask) == 0 && available < MAX_LZW_CODES) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                oldCode = inCode;
            }
            top--;
            pixels[out++] = stack[top];
        }
        return pixels;
    }

    private int[] readColorTable(int count) {
        int[] table = new int[count];
        for (int i = 0; i < count; i++) {
            int r = readByte();
            int g = readByte();
            int b = readByte();
            // Each RGB triple becomes an opaque ARGB color.
            table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private byte[] readSubBlocks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size;
        // Each sub-block is a length byte followed by that many bytes; a zero length ends the run.
        while ((size = readByte()) > 0) {
            out.write(data, pos, size);
            pos += size;
        }
        return out.toByteArray();
    }

    private void skipBlocks() {
        int size;
        while ((size = readByte()) > 0) {
            pos += size;
        }
    }

    private int readByte() {
        return data[pos++] & 0xFF;
    }

    private int readShort() {
        // Little-endian: bytes 0x10 then 0x01 give 272.
        return readByte() | (readByte() << 8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The loop stops when read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
