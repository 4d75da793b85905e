/*
 * Runs the macOS code signers and notarizer against the tools found first on the PATH. The
 * assumption in BeforeAll skips the whole class unless ZGUtil.MACOSX holds. The keys are made once
 * in a static folder, and each test builds its own bundle in a per-test folder. The Java signer
 * test then parses the signed x86_64 slice by hand, checking the superblob, code directory and CMS
 * blob, and it verifies the page hash and the CMS signature with BouncyCastle. Tests that change
 * os.version put 10.15.7 back in a finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SignatureException;
import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The macOS signing jobs on the stand-in tools of stubs/bin. Runs in the pom's macos-test
 * execution, which gives os.name "Mac OS X", os.version 10.15.7 and stubs/bin first on the PATH.
 */
public class MacOSXSigningTest {

    @TempDir
    static Path keys;
    @TempDir
    Path dir;

    @BeforeAll
    static void makeKeys() throws Exception {
        // Without the macOS flag every test in the class is reported as skipped, and no keys are
        // made.
        Assumptions.assumeTrue(ZGUtil.MACOSX, "run by the pom's macos-test execution");
        MacOSXTestBundle.makeKeys(keys);
        // The signers look for the CA certificates that makeKeys wrote under
        // resource/nativetools/macosx.
        System.setProperty("ia.resource.dir", keys.resolve("resource").toString());
    }

    private static String keystore() {
        return keys.resolve("signer.p12").toString();
    }

    @Test
    void signBundleInJava() throws Exception {
        Path app = MacOSXTestBundle.makeBundle(dir, "Test");
        MacOSXBundleCodeSigner signer = new MacOSXBundleCodeSigner(keystore(), MacOSXTestBundle.PASSWORD, MacOSXTestBundle.ALIAS);
        // No bundle identifier has been set yet, so signing is refused.
        assertThrows(SignatureException.class, () -> signer.signBundle(app + "/Contents/MacOS"));

        signer.setBundleIdentifier("com.example.test");
        signer.setExecutableName("missing"); // the bundle's executable is install
        assertThrows(SignatureException.class, () -> signer.signBundle(app + "/Contents/MacOS"));
        signer.setExecutableName("install");
        signer.signBundle(app + "/Contents/MacOS");
        File install = app.resolve("Contents/MacOS/install").toFile();
        long signedLength = install.length();
        signer.signBundle(app + "/Contents/MacOS"); // the old signature is stripped, not signed over
        // An equal length after signing twice shows the second signature replaced the first.
        assertEquals(signedLength, install.length());

        String resources = Files.readString(app.resolve("Contents/_CodeSignature/CodeResources"));
        // CodeResources lists each resource by its Base64 SHA-1 digest, so this is the exact entry
        // expected for a.txt.
        String digest = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(app.resolve("Contents/Resources/a.txt"))));
        assertTrue(resources.contains("<key>Resources/a.txt</key>\n\t\t<data>" + digest + "</data>"), resources);
        assertTrue(resources.contains("<key>Resources/en.lproj/b.strings</key>"));
        // Info.plist and the MacOS executable are sealed elsewhere, so they must not be listed as
        // resources.
        assertFalse(resources.contains("Info.plist") || resources.contains("MacOS/"));

        // Only the x86_64 slice is kept; the arm64 one is dropped.
        assertEquals(1, ByteBuffer.wrap(Files.readAllBytes(install.toPath())).getInt(4));
        UniversalBinary binary = UniversalBinary.open(install.getPath());
        // extractArchitecture returns a file name, which is resolved against the folder it was
        // written to.
        Path x86 = dir.resolve(binary.extractArchitecture("x86_64", dir.toString()));
        assertTrue(MachOFile.open(x86.toString()).hasCodeSignature());
        byte[] slice = Files.readAllBytes(x86);

        // The CMS signature verifies over the code directory, whose first page hash is the slice's.
        ByteBuffer blob = ByteBuffer.wrap(slice);
        // The unsigned slice built by MacOSXTestBundle is 0x1100 bytes long, and the signature
        // superblob is appended right at that offset.
        int superBlob = 0x1100;
        // 0xfade0cc0 is the magic of an embedded signature superblob.
        assertEquals(0xfade0cc0, blob.getInt(superBlob));
        // The superblob header is 12 bytes (magic, length, count), followed by 8-byte index
        // entries of type and offset. Entry 0's offset lies at 12 + 4 = 16 and points to the code
        // directory; entry 2's offset lies at 12 + 2·8 + 4 = 32 and points to the CMS blob.
        int directory = superBlob + blob.getInt(superBlob + 16);
        int cms = superBlob + blob.getInt(superBlob + 32);
        // The blob's big-endian length at +4 gives the code directory's full size.
        byte[] directoryBytes = Arrays.copyOfRange(slice, directory, directory + blob.getInt(directory + 4));
        // The hash offset field at +16 points to the first page hash, which is 32 bytes long
        // because the hash is SHA-256.
        byte[] firstPageHash = Arrays.copyOfRange(slice, directory + blob.getInt(directory + 16), directory + blob.getInt(directory + 16) + 32);
        // Page 0 covers the slice's first 4096 bytes.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(Arrays.copyOf(slice, 4096)), firstPageHash);
        CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(directoryBytes),
                Arrays.copyOfRange(slice, cms + 8, cms + blob.getInt(cms + 4)));
        // The signature is detached: the code directory bytes are supplied as the signed content.
        assertTrue(signed.getSignerInfos().iterator().next().verify(new JcaSimpleSignerInfoVerifierBuilder().build(signer.getCertificate())));
        // The three certificates are the signer and the two CA certificates that makeKeys
        // exported.
        assertEquals(3, signed.getCertificates().getMatches(null).size());
    }

    @Test
    void signAndVerifyWithCodesign() throws Exception {
        Path app = MacOSXTestBundle.makeBundle(dir, "Test");
        MacOSXCodesignSigner signer = new MacOSXCodesignSigner(keystore(), MacOSXTestBundle.PASSWORD, MacOSXTestBundle.ALIAS);
        // A bundle that was never signed fails verification.
        assertFalse(signer.verifySignature(app.toString()));
        signer.signBundle(app + "/Contents/MacOS");
        assertTrue(signer.verifySignature(app.toString()));
        // On the 10.15.7 host the seal records the signer name and hardened runtime.
        assertTrue(Files.readString(app.resolve("Contents/_CodeSignature/CodeSeal"))
                .startsWith("identity=" + MacOSXTestBundle.SIGNER_NAME + "\nruntime=yes\n"));
    }

    @Test
    void codesignFailureThrows() throws Exception {
        MacOSXCodesignSigner signer = new MacOSXCodesignSigner(keystore(), MacOSXTestBundle.PASSWORD, MacOSXTestBundle.ALIAS);
        String missing = dir.resolve("Missing.app/Contents/MacOS").toString();
        assertThrows(SignatureException.class, () -> signer.signBundle(missing)); // with hardened runtime
        System.setProperty("os.version", "10.13.6"); // an older host signs without it
        try {
            assertThrows(SignatureException.class, () -> signer.signBundle(missing));
        } finally {
            System.setProperty("os.version", "10.15.7");
        }
    }

    /**
     * Reflection sets the private poll interval to 100 ms. The timeout is in minutes, given as
     * text.
     */
    private MacOSXNotarizer notarizer(String timeoutMinutes) throws Exception {
        MacOSXNotarizer notarizer = new MacOSXNotarizer("dev@example.com", "app-password", timeoutMinutes);
        Field interval = MacOSXNotarizer.class.getDeclaredField("pollIntervalMillis");
        interval.setAccessible(true);
        interval.setInt(notarizer, 100); // the stand-in notary reviews for one second
        return notarizer;
    }

    @Test
    void submitAndNotarize() throws Exception {
        Path app = MacOSXTestBundle.makeBundle(dir, "Test");
        new MacOSXCodesignSigner(keystore(), MacOSXTestBundle.PASSWORD, MacOSXTestBundle.ALIAS).signBundle(app + "/Contents/MacOS");
        // 0.2 minutes is 12 seconds, which leaves room for the one-second review.
        MacOSXNotarizer notarizer = notarizer("0.2");
        assertTrue(notarizer.checkPrerequisites());
        notarizer.submitPackage(app.toString());
        assertTrue(notarizer.isNotarized());
        assertEquals("Status Message: Package Approved", notarizer.getStatus());
        assertFalse(notarizer.assessGatekeeper(app.toString())); // not stapled yet
        assertTrue(notarizer.notarizeBundle(app.toString()));
        // The executable bit must survive stapling.
        assertTrue(app.resolve("Contents/MacOS/install").toFile().canExecute());
    }

    @Test
    void notarizationInvalidOrTimedOut() throws Exception {
        // This bundle is never signed, so the notary marks it invalid.
        Path app = MacOSXTestBundle.makeBundle(dir, "Unsigned");
        MacOSXNotarizer invalid = notarizer("0.2");
        invalid.submitPackage(app.toString());
        assertTrue(invalid.isRejected());
        assertFalse(invalid.isNotarized());
        assertEquals("Status Message: Package Invalid", invalid.getStatus());
        assertFalse(invalid.notarizeBundle(app.toString()));

        // A timeout of zero minutes expires before any approved or rejected status arrives.
        MacOSXNotarizer timedOut = notarizer("0");
        timedOut.submitPackage(app.toString());
        assertTrue(timedOut.isTimedOut());
        assertFalse(timedOut.isNotarized() || timedOut.isRejected());
    }

    @Test
    void olderMacOSFailsPrerequisites() throws Exception {
        System.setProperty("os.version", "10.9.5"); // below 10.14 as a number, above it as text
        try {
            assertFalse(notarizer("1").checkPrerequisites());
        } finally {
            System.setProperty("os.version", "10.15.7");
        }
    }
}
