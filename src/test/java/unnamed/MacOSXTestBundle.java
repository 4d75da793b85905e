/*
 * Builds test data with the plain JDK: a keytool subprocess for the keys and hand-laid bytes for
 * the bundle. makeKeys puts the signer alone in signer.p12. It also makes two CA key pairs in a
 * separate ca.p12 and exports only their certificates. makeBundle writes a fat executable of
 * 0x4100 bytes that holds two 0x1100-byte Mach-O slices, one at 0x1000 and one at 0x3000.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test data for the macOS signing tests and example: a PKCS12 signing keystore and the two CA
 * certificates made with keytool, and a small .app bundle whose executable is a universal binary
 * with an x86_64 and an arm64 slice.
 */
public class MacOSXTestBundle {

    /**
     * The same password protects both keystores and is what the signers are given.
     */
    public static final String PASSWORD = "changeit";
    public static final String ALIAS = "signer";
    /**
     * The signer certificate's CN; the codesign test expects it in the identity line of CodeSeal.
     */
    public static final String SIGNER_NAME = "Developer ID Application: Example (TEAM123456)";

    /**
     * Writes dir/signer.p12 and dir/resource/nativetools/macosx/{DeveloperIDCA,Apple Root CA}.cer.
     */
    public static void makeKeys(Path dir) throws IOException, InterruptedException {
        Path macosx = Files.createDirectories(dir.resolve("resource/nativetools/macosx"));
        keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-dname", "CN=" + SIGNER_NAME, "-keystore", dir.resolve("signer.p12").toString());
        for (String ca : new String[] {"DeveloperIDCA", "Apple Root CA"}) {
            // The CA keys go into ca.p12, so signer.p12 holds only the signer entry.
            keytool("-genkeypair", "-alias", ca, "-keyalg", "RSA", "-dname", "CN=" + ca, "-keystore", dir.resolve("ca.p12").toString());
            keytool("-exportcert", "-alias", ca, "-keystore", dir.resolve("ca.p12").toString(), "-file", macosx.resolve(ca + ".cer").toString());
        }
    }

    /**
     * Writes dir/name.app: Contents/Info.plist, two resource files and Contents/MacOS/install.
     */
    public static Path makeBundle(Path dir, String name) throws IOException {
        Path contents = dir.resolve(name + ".app/Contents");
        Files.createDirectories(contents.resolve("MacOS"));
        Files.createDirectories(contents.resolve("Resources/en.lproj"));
        Files.writeString(contents.resolve("Info.plist"), "<plist version=\"1.0\"><dict><key>CFBundleExecutable</key><string>install</string></dict></plist>\n");
        Files.writeString(contents.resolve("Resources/a.txt"), "resource a\n");
        Files.writeString(contents.resolve("Resources/en.lproj/b.strings"), "\"b\" = \"B\";\n");
        // 0x4100 is the last slice's offset 0x3000 plus its length 0x1100.
        ByteBuffer fat = ByteBuffer.allocate(0x4100);
        // The fat header is big-endian, the ByteBuffer default. It gives the magic and the slice
        // count 2, then for each slice the CPU type, subtype, offset, size 0x1100 and alignment
        // 12, that is 2^12 = 4096.
        fat.putInt(0xcafebabe).putInt(2)
                .putInt(0x01000007).putInt(3).putInt(0x1000).putInt(0x1100).putInt(12)
                .putInt(0x0100000c).putInt(0).putInt(0x3000).putInt(0x1100).putInt(12);
        // The absolute puts place each slice at the offset its header entry names.
        fat.put(0x1000, slice(0x01000007, 3)).put(0x3000, slice(0x0100000c, 0));
        Files.write(contents.resolve("MacOS/install"), fat.array());
        // Returns the name.app folder, the parent of Contents.
        return contents.getParent();
    }

    // A 64-bit executable: header, __TEXT with one section at 0x400, and __LINKEDIT at 0x1000.
    private static byte[] slice(int cpuType, int cpuSubtype) {
        // Mach-O fields are little-endian, unlike the fat header.
        ByteBuffer b = ByteBuffer.allocate(0x1100).order(ByteOrder.LITTLE_ENDIAN);
        // Filetype 2 is an executable with 2 load commands. Their size, 224, is the 72-byte __TEXT
        // command plus its 80-byte section (152), plus the 72-byte __LINKEDIT command.
        b.putInt(0xfeedfacf).putInt(cpuType).putInt(cpuSubtype).putInt(2).putInt(2).putInt(152 + 72).putInt(0).putInt(0);
        // __TEXT maps file bytes 0 to 0x1000, is readable and executable (5), and has one section.
        b.putInt(0x19).putInt(152).put(name("__TEXT")).putLong(0).putLong(0x1000).putLong(0).putLong(0x1000).putInt(5).putInt(5).putInt(1).putInt(0);
        // The 28 zero bytes fill the section's align, relocation, flags and reserved fields.
        b.put(name("__text")).put(name("__TEXT")).putLong(0x400).putLong(0xc00).putInt(0x400).put(new byte[28]);
        // __LINKEDIT starts at file offset 0x1000 with 0x100 bytes, so the slice ends at 0x1100.
        b.putInt(0x19).putInt(72).put(name("__LINKEDIT")).putLong(0x1000).putLong(0x1000).putLong(0x1000).putLong(0x100).putInt(1).putInt(1).putInt(0).putInt(0);
        // The filler mixes in cpuType, so the two slices differ and hash differently.
        for (int i = 0x400; i < 0x1100; i++) {
            b.put(i, (byte) (i * 31 + cpuType));
        }
        return b.array();
    }

    private static byte[] name(String name) {
        // Names are zero-padded to the fixed 16-byte Mach-O name field.
        return Arrays.copyOf(name.getBytes(), 16);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        // This is the keytool of the running JDK, so nothing has to be on the PATH.
        List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/keytool"));
        command.addAll(List.of(args));
        // Every call gets the PKCS12 store type, the store password and -noprompt, so keytool
        // never waits for input.
        command.addAll(List.of("-storetype", "PKCS12", "-storepass", PASSWORD, "-noprompt"));
        // The output is discarded, so on a failure only the arguments appear in the exception.
        if (new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() != 0) {
            throw new IOException("keytool failed: " + Arrays.toString(args));
        }
    }
}
