// Stand-in for Meituan's Walle channel reader (com.meituan.android.walle), which no registry
// serves: reads the channel that Walle writes into the installed APK's signing block
// (ID-value pair 0x71777777 holding JSON {"channel": …}). No APK or no channel gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long EOCD_SIGNATURE = 0x06054b50L;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * Only getChannel(Context) is offered; Walle's reader also has a getChannel overload with a
     * default value, plus get and getChannelInfo for the extra key-value fields stored beside the
     * channel, none of which exist in this stub.
     */
    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(new File(apk));
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long length = file.length();
            // End of central directory: 22 bytes plus a comment of at most 65535 bytes.
            long eocd = -1;
            for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 0xffff; pos--) {
                if ((readInt(file, pos) & 0xffffffffL) == EOCD_SIGNATURE) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDir = readInt(file, eocd + 16) & 0xffffffffL;
            if (centralDir < 24) {
                return null;
            }
            byte[] magic = new byte[16];
            file.seek(centralDir - 16);
            file.readFully(magic);
            if (!SIG_BLOCK_MAGIC.equals(new String(magic, Charset.forName("US-ASCII")))) {
                return null;
            }
            long blockSize = readLong(file, centralDir - 24);
            long blockStart = centralDir - blockSize - 8;
            if (blockStart < 0) {
                return null;
            }
            long pos = blockStart + 8;
            while (pos < centralDir - 24) {
                long pairLength = readLong(file, pos);
                int id = readInt(file, pos + 8);
                if (pairLength < 4 || pos + 8 + pairLength > centralDir - 24) {
                    return null;
                }
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (pairLength - 4)];
                    file.seek(pos + 12);
                    file.readFully(value);
                    return new String(value, Charset.forName("UTF-8"));
                }
                pos += 8 + pairLength;
            }
            return null;
        } finally {
            file.close();
        }
    }

    private static int readInt(RandomAccessFile file, long pos) throws IOException {
        byte[] b = new byte[4];
        file.seek(pos);
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile file, long pos) throws IOException {
        byte[] b = new byte[8];
        file.seek(pos);
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
