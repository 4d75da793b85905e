package unnamed;

import com.zerog.ia.installer.rules.CompareVersions;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * MacOSX Code Signing implementation using the codesign tool
 */
public class MacOSXCodesignSigner extends MacOSXBundleCodeSigner {

    
    /**
     * Code Signing constructor
     * @param keystorePath the PKCS12 keystore file
     * @param keystorePassword its password, also the password of the key
     * @param alias the entry holding the signing key and certificate
     * @throws FileNotFoundException
     * @throws IOException 
     * @throws CertificateException 
     * @throws UnrecoverableKeyException 
     * @throws KeyStoreException 
     * @throws NoSuchAlgorithmException 
     */
    public MacOSXCodesignSigner(String keystorePath, String keystorePassword, String alias)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException, UnrecoverableKeyException{
    	super(keystorePath, keystorePassword, alias);   
    }

    /**
     * Sign Macosx Bundle
     * @param appPath
     * @throws SignatureException 
     */
    @Override
    public void signBundle(String appPath) throws SignatureException {
        // On other hosts signing is skipped with only a message, and no exception is thrown.
        if (ZGUtil.MACOSX) {
            // Same layout rule as the parent: appPath is Contents/MacOS, so two parents up is the
            // bundle.
            String bundlePath = (new File(appPath).getParentFile().getParentFile()).getAbsolutePath();
            if(bundlePath != null && !bundlePath.isEmpty()) {
                // The hardened runtime option is added only when the host meets the minimum
                // version from the resource bundle. Older hosts sign without it.
                if (this.isOsVersionSupported()) {
                    // The value is passed to codesign as the -s signing identity.
                    this.signDeepRuntime(getSigningIdentity(), bundlePath);
                } else {
                    this.signDeep(getSigningIdentity(), bundlePath);
                }
            }
        } else {
        	System.err.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.codesigningSkip"));
        }

    }

    
    
    /**
     * Sign Bundle
     * @param teamId signing identity
     * @param bundlePath
     * @throws SignatureException 
     */
    private void signDeep(String teamId, String bundlePath) throws SignatureException {

        try {
            // --force replaces any existing signature, and --deep also signs nested code.
            ProcessBuilder pb = new ProcessBuilder("codesign", "--force", "--deep", "-s", teamId, bundlePath);

            System.out.println("Executing: " + pb.command());

            Process p = pb.start();

            // collect errors
            ProcessOutputLogger error = new ProcessOutputLogger(p.getErrorStream(), "CS-ERROR");

            // collect output
            ProcessOutputLogger output = new ProcessOutputLogger(p.getInputStream(), "CS-OUTPUT");

            error.start();
            output.start();

            // wait for result
            int exitValue = p.waitFor();

            // A non-zero codesign result fails the signing.
            System.out.println("ExitValue: " + exitValue);
            if (exitValue != 0) {
                throw new SignatureException("codesign failed with exit value " + exitValue);
            }
        } catch (Exception e) {
            throw new SignatureException(e.getMessage());
        }
    }
    
    
    /**
     * Sign Bundle with hardened runtime
     * @param teamId signing identity
     * @param bundlePath
     * @throws SignatureException 
     */
    private void signDeepRuntime(String teamId, String bundlePath) throws SignatureException {

        try {
            ProcessBuilder pb = new ProcessBuilder("codesign", "--force", "--deep", "--options=runtime", "-s", teamId, bundlePath);

            System.out.println("Executing: " + pb.command());

            Process p = pb.start();

            // collect errors
            ProcessOutputLogger error = new ProcessOutputLogger(p.getErrorStream(), "CS-ERROR");

            // collect output
            ProcessOutputLogger output = new ProcessOutputLogger(p.getInputStream(), "CS-OUTPUT");

            error.start();
            output.start();

            // wait for result
            int exitValue = p.waitFor();

            System.out.println("ExitValue: " + exitValue);
            if (exitValue != 0) {
                throw new SignatureException("codesign failed with exit value " + exitValue);
            }
        } catch (Exception e) {
            throw new SignatureException(e.getMessage());
        }
    }

    /**
     * Verifies the code signature of the given path
     * @param bundlePath
     * @return true if codesign reports it valid on disk
     */
    public boolean verifySignature(String bundlePath)  {

        if (ZGUtil.MACOSX) {
            if(bundlePath != null && !bundlePath.isEmpty()) {
                // A null or empty path returns false without running codesign.
                return this.runSignatureVerification(bundlePath);              
            }
        } else {
            System.err.println(IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.codesigningSkip"));
        }
        return false;
    }
    
    private boolean isOsVersionSupported() throws SignatureException {
        System.out.println("Mac OSX Version : " + System.getProperty("os.version"));
        CompareVersions cv = new CompareVersions();
        boolean supported = cv.doCompareVersions(System.getProperty("os.version"), IAResourceBundle.getValue("Designer.Project.Platforms.MacOSX.Notarize.minOSXRequirement"), 'u');

        return supported;
    }

    private boolean runSignatureVerification(String bundlePath) {
        try {
            // Validity is judged from the "valid on disk" line, not from the exit value.
            ProcessBuilder pb = new ProcessBuilder("codesign", "-vvv", bundlePath);

            pb.redirectErrorStream(true);

            Process p = pb.start();

            // Capture output
            CodesignVerifyReader signValidity = new CodesignVerifyReader(p.getInputStream(), "CS-OUTPUT");

            signValidity.start();

            // wait for result
            int exitValue = p.waitFor();
            signValidity.join();

            // Check for the validity
            if (signValidity.isValid()) {
                return true;
            }       
            System.out.println("ExitValue: " + exitValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
