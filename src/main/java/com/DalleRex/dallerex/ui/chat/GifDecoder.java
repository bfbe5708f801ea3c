/*
 * Reads a whole GIF stream into memory, parses the header, optional global color table and block
 * sequence, and stores one full-canvas ARGB bitmap per image block. A graphic control extension
 * sets the transparent index and disposal method for the next image only; readFrame draws onto a
 * shared canvas, stores a bitmap, then applies disposal. Call read first; getImage resets the
 * cursor to frame 0 and nextBitmap advances it, wrapping after the last frame. Any parse error,
 * including reading past the end of the data, yields STATUS_FORMAT_ERROR.
 */
package com.DalleRex.dallerex.ui.chat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF (87a/89a) into full-size bitmaps: read, then getImage for the first
 * frame and nextBitmap for each following one.
 */
public class GifDecoder {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;

    private final List<Bitmap> frames = new ArrayList<>();
    private int frameIndex;

    private byte[] data;
    private int pos;
    private int width;
    private int height;
    private int[] globalTable;
    /**
     * -1 means no transparent color for the coming frame.
     */
    private int transIndex = -1;
    private int dispose;

    public int read(InputStream is) {
        frames.clear();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads until the stream reports no more bytes; read also closes the stream.
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            is.close();
            data = out.toByteArray();
            pos = 0;
            return decode();
        } catch (IOException | RuntimeException e) {
            return STATUS_FORMAT_ERROR;
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getImage() {
        frameIndex = 0;
        return frames.isEmpty() ? null : frames.get(0);
    }

    public Bitmap nextBitmap() {
        if (frames.isEmpty()) {
            return null;
        }
        frameIndex = (frameIndex + 1) % frames.size();
        return frames.get(frameIndex);
    }

    public void free() {
        frames.clear();
        data = null;
    }

    private int decode() {
        // 13 bytes is the signature plus the logical screen descriptor; only the three signature
        // letters are checked, not the version.
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            return STATUS_FORMAT_ERROR;
        }
        // Skips the six-byte signature and version.
        pos = 6;
        width = readShort();
        height = readShort();
        int packed = next();
        // Skips the background color index and aspect ratio byte.
        pos += 2;
        if ((packed & 0x80) != 0) {
            // Entry count is 2 << (packed & 7): low bits 0 give 2 entries, 7 give 256.
            globalTable = readTable(2 << (packed & 7));
        }
        // One canvas shared by all frames, starting fully transparent (0), so each frame draws
        // over the result of the previous ones.
        int[] canvas = new int[width * height];
        while (pos < data.length) {
            int code = next();
            if (code == 0x21) {
                int label = next();
                // Graphic control extension: block size, packed flags, two delay bytes (skipped),
                // transparent index, then the terminator.
                if (label == 0xF9) {
                    next();
                    int gce = next();
                    dispose = (gce >> 2) & 7;
                    pos += 2;
                    int t = next();
                    transIndex = (gce & 1) != 0 ? t : -1;
                    next();
                } else {
                    skipBlocks();
                }
            } else if (code == 0x2C) {
                readFrame(canvas);
            } else {
                // Any other byte, including the trailer, ends parsing with the frames read so far.
                break;
            }
        }
        // Success needs at least one decoded image.
        return frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
    }

    private void readFrame(int[] canvas) {
        int ix = readShort();
        int iy = readShort();
        int iw = readShort();
        int ih = readShort();
        int packed = next();
        // A local table replaces the global one for this frame; with neither, table is null and no
        // pixel is drawn.
        int[] table = (packed & 0x80) != 0 ? readTable(2 << (packed & 7)) : globalTable;
        boolean interlace = (packed & 0x40) != 0;
        int minCodeSize = next();
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        int size;
        while ((size = next()) > 0) {
            blocks.write(data, pos, size);
            pos += size;
        }
        byte[] pixels = lzw(blocks.toByteArray(), minCodeSize, iw * ih);
        // Snapshot before drawing, restored later when disposal is 3.
        int[] before = canvas.clone();
        int pass = 0, inc = 8, line = 0;
        for (int i = 0; i < ih; i++) {
            int row = i;
            if (interlace) {
                // Interlaced rows come in four passes; for ih = 5 the source rows map to canvas
                // rows 0, 4, 2, 1, 3.
                while (line >= ih) {
                    pass++;
                    line = pass == 1 ? 4 : pass == 2 ? 2 : 1;
                    inc = pass == 1 ? 8 : pass == 2 ? 4 : 2;
                }
                row = line;
                line += inc;
            }
            int y = iy + row;
            // Rows and columns outside the logical screen are clipped rather than failing.
            if (y >= height) {
                continue;
            }
            for (int x = 0; x < iw && ix + x < width; x++) {
                int index = pixels[i * iw + x] & 0xff;
                // A transparent or out-of-table index leaves the canvas pixel from earlier frames
                // showing.
                if (index != transIndex && table != null && index < table.length) {
                    canvas[y * width + ix + x] = table[index];
                }
            }
        }
        // Each frame is its own full-size bitmap built from the canvas, so later drawing does not
        // change it.
        frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
        // Disposal 2 clears this frame's rectangle to transparent, 3 restores the snapshot, any
        // other value keeps the drawn pixels for the next frame.
        if (dispose == 2) {
            for (int y = iy; y < iy + ih && y < height; y++) {
                for (int x = ix; x < ix + iw && x < width; x++) {
                    canvas[y * width + x] = 0;
                }
            }
        } else if (dispose == 3) {
            System.arraycopy(before, 0, canvas, 0, canvas.length);
        }
        // Reset so a control extension affects only the image that follows it.
        transIndex = -1;
        dispose = 0;
    }

    /**
     * Decodes LSB-first variable-width codes with a 4096-entry dictionary into exactly count index
     * bytes; if the data ends early the rest stays 0.
     */
    private byte[] lzw(byte[] in, int minCodeSize, int count) {
        byte[] out = new byte[count];
        // Example: minCodeSize 8 gives clear 256, end 257, first free code 258, and 9-bit codes.
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int c = 0; c < clear; c++) {
            suffix[c] = (byte) c;
        }
        int codeSize = minCodeSize + 1;
        int available = clear + 2;
        int oldCode = -1;
        int first = 0;
        int datum = 0, bits = 0, inPos = 0, outPos = 0;
        while (outPos < count) {
            while (bits < codeSize && inPos < in.length) {
                datum |= (in[inPos++] & 0xff) << bits;
                bits += 8;
            }
            if (bits < codeSize) {
                break;
            }
            int code = datum & ((1 << codeSize) - 1);
            datum >>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                available = clear + 2;
                oldCode = -1;
                continue;
            }
            if (code == end) {
                break;
            }
            if (oldCode == -1) {
                out[outPos++] = suffix[code];
                oldCode = code;
                first = code;
                continue;
            }
            int inCode = code;
            int top = 0;
            // A code not yet in the dictionary stands for the previous string plus its own first
            // byte.
            if (code >= available) {
                stack[top++] = (byte) first;
                code = oldCode;
            }
            // Walks the prefix chain, pushing suffixes in reverse so popping the stack yields the
            // string in order.
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            if (available < 4096) {
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // Widens codes when the next free code reaches a power of two: at 9 bits,
                // available reaching 512 switches to 10; width stops growing at 12 bits.
                if ((available & ((1 << codeSize) - 1)) == 0 && available < 4096) {
                    codeSize++;
                }
            }
            oldCode = inCode;
            while (top > 0 && outPos < count) {
                out[outPos++] = stack[--top];
            }
        }
        return out;
    }

    private int[] readTable(int entries) {
        int[] table = new int[entries];
        for (int i = 0; i < entries; i++) {
            // Each RGB triplet becomes an opaque ARGB color.
            table[i] = 0xff000000 | (next() << 16) | (next() << 8) | next();
        }
        return table;
    }

    /**
     * Sub-blocks are length-prefixed and end at a zero-length block.
     */
    private void skipBlocks() {
        int size;
        while ((size = next()) > 0) {
            pos += size;
        }
    }

    /**
     * GIF stores 16-bit values little-endian.
     */
    private int readShort() {
        return next() | (next() << 8);
    }

    private int next() {
        return data[pos++] & 0xff;
    }
}
