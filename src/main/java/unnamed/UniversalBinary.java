package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A universal (fat) Mach-O binary: a big-endian header listing one slice per architecture
 * (cpu type, cpu subtype, offset, size, alignment as a power of two), followed by the slices.
 * Opened to extract slices, or created to join slices into a new file.
 */
public class UniversalBinary {

    private static final int FAT_MAGIC = 0xcafebabe;
    private static final int FAT_ARCH_SIZE = 20;
    private static final Map<String, Integer> CPU_TYPES = new HashMap<String, Integer>();
    static {
        CPU_TYPES.put("ppc", 18);
        CPU_TYPES.put("i386", 7);
        CPU_TYPES.put("x86_64", 0x01000007);
    }

    private static class Slice {
        int cpuType;
        int cpuSubtype;
        long offset;
        long size;
        int align;
        File file; // a slice added to a created binary
    }

    private final File file;
    private final List<Slice> slices = new ArrayList<Slice>();

    private UniversalBinary(File file) {
        this.file = file;
    }

    public static UniversalBinary open(String path) throws IOException {
        UniversalBinary binary = new UniversalBinary(new File(path));
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            if (in.readInt() != FAT_MAGIC) {
                throw new IOException(path + " is not a universal binary");
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                Slice slice = new Slice();
                slice.cpuType = in.readInt();
                slice.cpuSubtype = in.readInt();
                slice.offset = in.readInt() & 0xffffffffL;
                slice.size = in.readInt() & 0xffffffffL;
                slice.align = in.readInt();
                binary.slices.add(slice);
            }
        }
        return binary;
    }

    /**
     * A new, empty universal binary dir/name, written by write().
     */
    public static UniversalBinary create(String name, String dir) {
        return new UniversalBinary(new File(dir, name));
    }

    /**
     * @param arch ppc, i386 or x86_64
     */
    public boolean hasArchitecture(String arch) {
        return find(arch) != null;
    }

    /**
     * Copies the slice of arch into dir.
     * @return the slice's file name in dir: "slice~arch~align", align being the slice's alignment
     *         exponent
     */
    public String extractArchitecture(String arch, String dir) throws IOException {
        Slice slice = find(arch);
        if (slice == null) {
            throw new IOException(file + " has no " + arch + " slice");
        }
        String name = "slice~" + arch + "~" + slice.align;
        byte[] bytes = new byte[(int) slice.size];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(slice.offset);
            in.readFully(bytes);
        }
        Files.write(new File(dir, name).toPath(), bytes);
        return name;
    }

    /**
     * Adds a thin Mach-O file as a slice; its cpu type and subtype are read from its own header.
     * @param id the architecture the slice was extracted as
     * @param path the thin Mach-O file
     * @param align the slice's alignment exponent (12 places it on a 4096-byte boundary)
     */
    public void addArchitecture(String id, String path, int align) throws IOException {
        Slice slice = new Slice();
        slice.file = new File(path);
        slice.size = slice.file.length();
        slice.align = align;
        byte[] header = new byte[12];
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            in.readFully(header);
        }
        ByteBuffer buffer = ByteBuffer.wrap(header);
        if (buffer.getInt(0) == 0xcefaedfe || buffer.getInt(0) == 0xcffaedfe) {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        slice.cpuType = buffer.getInt(4);
        slice.cpuSubtype = buffer.getInt(8);
        slices.add(slice);
    }

    /**
     * Writes the header and the added slices, each at an offset aligned as it asks.
     */
    public void write() throws IOException {
        long offset = 8 + FAT_ARCH_SIZE * slices.size();
        for (Slice slice : slices) {
            long alignment = 1L << slice.align;
            slice.offset = (offset + alignment - 1) / alignment * alignment;
            offset = slice.offset + slice.size;
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.writeInt(FAT_MAGIC);
            out.writeInt(slices.size());
            for (Slice slice : slices) {
                out.writeInt(slice.cpuType);
                out.writeInt(slice.cpuSubtype);
                out.writeInt((int) slice.offset);
                out.writeInt((int) slice.size);
                out.writeInt(slice.align);
            }
            for (Slice slice : slices) {
                out.seek(slice.offset);
                out.write(Files.readAllBytes(slice.file.toPath()));
            }
        }
    }

    private Slice find(String arch) {
        Integer cpuType = CPU_TYPES.get(arch);
        for (Slice slice : slices) {
            if (cpuType != null && slice.cpuType == cpuType) {
                return slice;
            }
        }
        return null;
    }
}
