package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Start (see README): signs a small bundle built from test data in Java and with codesign,
 * verifies it, submits it zipped for notarization, then staples it and asks Gatekeeper. Run with
 * os.name "Mac OS X", an os.version and stubs/bin first on the PATH.
 */
public class MacOSXSigningExample {

    public static void main(String[] args) throws Exception {
        Path dir = Files.createTempDirectory("macosx-signing");
        MacOSXTestBundle.makeKeys(dir);
        System.setProperty("ia.resource.dir", dir.resolve("resource").toString());
        Path app = MacOSXTestBundle.makeBundle(dir, "Example");
        String keystore = dir.resolve("signer.p12").toString();

        MacOSXBundleCodeSigner signer = new MacOSXBundleCodeSigner(keystore, MacOSXTestBundle.PASSWORD, MacOSXTestBundle.ALIAS);
        signer.setBundleIdentifier("com.example.installer");
        signer.signBundle(app + "/Contents/MacOS");
        System.out.println(Files.readString(app.resolve("Contents/_CodeSignature/CodeResources")));
        UniversalBinary binary = UniversalBinary.open(app + "/Contents/MacOS/install");
        String slice = dir.resolve(binary.extractArchitecture("x86_64", dir.toString())).toString();
        System.out.println("x86_64 slice signed in Java: " + MachOFile.open(slice).hasCodeSignature());

        MacOSXCodesignSigner codesign = new MacOSXCodesignSigner(keystore, MacOSXTestBundle.PASSWORD, MacOSXTestBundle.ALIAS);
        codesign.signBundle(app + "/Contents/MacOS");
        System.out.println("Signature valid: " + codesign.verifySignature(app.toString()));

        MacOSXNotarizer notarizer = new MacOSXNotarizer("dev@example.com", "app-specific-password", "5");
        if (notarizer.checkPrerequisites()) {
            String zip = dir.resolve("install.zip").toString();
            new ProcessBuilder("jar", "cfM", zip, "-C", dir.toString(), "Example.app").inheritIO().start().waitFor();
            notarizer.submitPackage(zip);
            System.out.println("Notarized: " + notarizer.isNotarized() + " (" + notarizer.getStatus() + ")");
            System.out.println("Stapled, Gatekeeper accepts: " + notarizer.notarizeBundle(app.toString()));
        }
    }
}
