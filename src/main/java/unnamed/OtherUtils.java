/*
 * Copies all bytes from an input stream to an output stream through a buffer, which may be
 * caller-supplied, newly allocated or one shared 64 KiB buffer, and returns the byte count.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OtherUtils {

    private static final int BUFFER_SIZE = 0x10000;

    /**
     * Created lazily by the two-argument overload, whose method-level lock covers that creation.
     */
    private static byte[] BUFFER = null;

    public static long bufStreamCopy(InputStream in, OutputStream out, int bufferSize) throws IOException {
        return bufStreamCopy(in, out, new byte[bufferSize]);
    }

    public static synchronized long bufStreamCopy(InputStream in, OutputStream out) throws IOException {
        if (BUFFER == null) {
            BUFFER = new byte[BUFFER_SIZE];
        }
        synchronized (BUFFER) {
            return bufStreamCopy(in, out, BUFFER);
        }
    }

    public static long bufStreamCopy(InputStream in, OutputStream out, byte[] buf) throws IOException {
        long result = 0;
        // Each read fills at most buf.length bytes, and -1 marks end of input.
        int size = in.read(buf, 0, buf.length);
        while (size != -1) {
            out.write(buf, 0, size);
            result += size;
            size = in.read(buf, 0, buf.length);
        }
        // Flushes once after the loop; neither stream is closed.
        out.flush();
        return result;
    }

}
