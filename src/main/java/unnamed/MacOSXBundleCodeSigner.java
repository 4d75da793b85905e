/*
 * Signs the main Mach-O executable of a macOS application bundle in place, using the key and
 * certificate loaded by CodeSignerBase. signBundle checks the bundle identifier and registers the
 * BouncyCastle provider. signNativeBinaries then writes Contents/_CodeSignature/CodeResources from
 * SHA-1 digests of the files under Contents/Resources, splits the universal executable into slices
 * in a temporary directory, strips any old signature from each slice and signs it with Info.plist
 * and CodeResources. It then reassembles the slices and copies the result over the original
 * executable. setBundleIdentifier must be called before signBundle.
 */
package unnamed;

import com.mirebex.ia.digestutils.DigestUtils;
import com.zerog.common.java.io.FileUtil;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;

/**
 * MacOSX Code Signing implementation
 */
public class MacOSXBundleCodeSigner extends  CodeSignerBase implements BundleCodeSigner{

    /**
     * signBundle throws SignatureException while this is null or empty; every slice's signature
     * carries it.
     */
    private String bundleIdentifier;
    private String executableName = "install";
    

    /**
     * Code Signing Bundle constructor
     * @param keystorePath the PKCS12 keystore file
     * @param keystorePassword its password, also the password of the key
     * @param alias the entry holding the signing key and certificate
     * @throws KeyStoreException 
     * @throws NoSuchAlgorithmException 
     * @throws FileNotFoundException 
     * @throws CertificateException 
     * @throws UnrecoverableKeyException 
     * @throws IOException 
     */
      public MacOSXBundleCodeSigner(String keystorePath, String keystorePassword, String alias)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException, UnrecoverableKeyException {
    	  super(keystorePath, keystorePassword, alias);  
    }

    /**
     * Sign Macosx Bundle
     * @param appPath
     * @throws SignatureException 
     */

    public void signBundle(String appPath) throws SignatureException {
        System.gc();
        
        System.out.println("Code Signing MacOSX Resources at " + appPath);

        if (bundleIdentifier == null || bundleIdentifier.isEmpty()) {
            throw new SignatureException("Bundle Identifier can not be empty");
        }
        // addProvider returns -1 and leaves the existing one in place when the provider is already
        // registered, so repeated calls do not stack providers.
        Security.addProvider(new BouncyCastleProvider());

        try {
            signNativeBinaries(appPath);
        } catch (Exception e) {
            // Every signing failure reaches here, as SignatureException, NoSuchAlgorithmException,
            // IOException or an unchecked exception.
            throw new SignatureException(e.getMessage());
        }
        System.gc();

    }

    /*
     * Splits the main executable into its architectures, signs each one and joins them again.
     */
    private  void signNativeBinaries(String appPath) throws SignatureException, NoSuchAlgorithmException, IOException {
        // For an appPath of .../App.app/Contents/MacOS the root two levels up is .../App.app,
        // under which Contents/Info.plist and Contents/_CodeSignature are resolved.
        String mainNativeBinaryPath = appPath + File.separator + getExecutableName();
        String rootPath = (new File(appPath).getParentFile().getParentFile()).getAbsolutePath();

        // Written before any slice is signed because each signature takes the CodeResources path.
        File codeResourceXML = this.buildCodeResources(rootPath);
        File infoPlistFile = new File(rootPath + File.separator + "Contents" + File.separator + "Info.plist");
        
        // Per-run working directory under the JVM temp dir, named with a random number; it holds
        // the extracted slices, their unsigned and signed copies and the rebuilt binary.
        File tempFile = new File(System.getProperty("java.io.tmpdir") + File.separator + "macosxCodeSign" + Math.abs(new Random().nextInt()));
        tempFile.mkdir();
        
        File signedBinaryFile = null;
        File unsignedBinaryFile = null;
        
        System.gc();
        
        // Relative name; create places the rebuilt universal binary in the temp directory, from
        // where it is later copied over the original.
        String mainNativeBinaryNewPath = "installNew";
        try {
            UniversalBinary universalBinary = UniversalBinary.open(mainNativeBinaryPath);
            List <String>architectureFiles = new ArrayList<String>();
            // Only ppc, i386 and x86_64 slices are extracted, and the loop below adds only these
            // to the new binary.
            if( universalBinary.hasArchitecture("ppc")) {
                // Returns a file name relative to the temp directory; later parsing expects the
                // architecture id between the first and last '~' and the alignment after the last
                // '~'.
                architectureFiles.add(universalBinary.extractArchitecture("ppc", tempFile.getAbsolutePath()));
            }
            if( universalBinary.hasArchitecture("i386")) {
                architectureFiles.add(universalBinary.extractArchitecture("i386", tempFile.getAbsolutePath()));
            }
            if( universalBinary.hasArchitecture("x86_64")) {
                architectureFiles.add(universalBinary.extractArchitecture("x86_64", tempFile.getAbsolutePath()));
            }

            UniversalBinary mainNativeBinary = UniversalBinary.create(mainNativeBinaryNewPath, tempFile.getAbsolutePath());

            for (String targetFile: architectureFiles) {
                MachOFile file = MachOFile.open(tempFile + File.separator + targetFile);

                unsignedBinaryFile = new File(tempFile + File.separator + targetFile + "unsignedBinary");
                signedBinaryFile = new File(tempFile + File.separator + targetFile + "Signed");
                File inFile = null;

                // An existing signature is removed first by writing an unsigned copy, so the new
                // signature is applied to unsigned code; an unsigned slice is signed from the
                // extracted file directly.
                if(file.hasCodeSignature()) {
                    file.writeUnsigned(unsignedBinaryFile);
                    inFile = unsignedBinaryFile;
                } else{
                    inFile = new File (tempFile + File.separator + targetFile);
                }
                // Closed and reopened on inFile so signing reads the unsigned copy rather than the
                // extracted slice.
                file.close();

                file = MachOFile.open(inFile.getAbsolutePath());
              file.sign(signedBinaryFile,
                        bundleIdentifier,
                        getPrivateKey(), 
                        getCertificate(),
                        ZGUtil.getResourceDirectory()+ File.separator + "nativetools" + File.separator + "macosx" + File.separator + "DeveloperIDCA.cer",
                        ZGUtil.getResourceDirectory()+ File.separator + "nativetools" + File.separator + "macosx" + File.separator + "Apple Root CA.cer",
                        infoPlistFile.getAbsolutePath(),
                        codeResourceXML.getAbsolutePath(), true);

                // Added from its signed file; e.g. a slice named base~x86_64~12 gives id x86_64
                // and alignment 12.
                mainNativeBinary.addArchitecture(extractArchitectureId(targetFile),
                        signedBinaryFile.getAbsolutePath(),
                        parseAlignment(targetFile));

                file.close();
                file = null;
                inFile = null;
            }
            mainNativeBinary.write();
            System.gc(); 
            
            // FileOutputStream truncates the target, so the original executable is fully replaced.
            this.copyFile(new File(tempFile + File.separator + mainNativeBinaryNewPath), new File(appPath + File.separator + getExecutableName()));

            FileUtil.deleteRecursively(tempFile);
        } catch (IOException e) {
            // These failures reach the caller, so signing never looks complete after one.
            throw e;
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (CMSException e) {
            throw new SignatureException(e.getMessage());
        } catch (UnrecoverableKeyException e) {
            throw new SignatureException(e.getMessage());
        } catch (KeyStoreException e) {
            throw new SignatureException(e.getMessage());
        } catch (CertificateException e) {
            throw new SignatureException(e.getMessage());
        } catch (OperatorCreationException e) {
            throw new SignatureException(e.getMessage());
        } 
    }

   

    /**
     * Creates Contents/_CodeSignature, fills a CodeResources with digests of the Resources tree,
     * writes it there and returns the written file.
     */
    private File buildCodeResources(String rootPath) throws NoSuchAlgorithmException, IOException {

        CodeResources codeResources = new CodeResources();
        File codeSignatureFolder = new File(rootPath + File.separator + "Contents" + File.separator +"_CodeSignature");
        File resourcesFolder = new File(rootPath + File.separator + "Contents" + File.separator +"Resources");
        File codeResourcesFile = null;

        if (codeResources != null) {
            codeSignatureFolder.mkdir();
            codeResourcesFile = new File(codeSignatureFolder, "CodeResources");

            codeResources.initialize();

            // If Contents/Resources is missing, no file entries are added, but the file is still
            // written.
            this.addResourceDigests(rootPath, resourcesFolder, codeResources);

            codeResources.write(codeResourcesFile);

        }

        return codeResourcesFile;

    }

    /**
     * A name with fewer than two '~' throws StringIndexOutOfBoundsException, which signBundle
     * reports as a SignatureException.
     */
    private  String extractArchitectureId(String resourceName){
       return resourceName.substring(resourceName.indexOf('~')+1, resourceName.lastIndexOf('~'));
    }

    private void copyFile(File sourceFile, File targetFile)
            throws IOException {
        // The try-with-resources closes both streams even when a read or write fails.
        try (InputStream in  = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(targetFile)) {

            // Copy the bits from inputstream to outputstream
            byte[] buffer = new byte[1024];
            int len;

            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            out.flush();
        }
    }

    /**
     * Text after the last '~' parsed as a decimal int, e.g. "slice~i386~12" gives 12; non-numeric
     * text throws NumberFormatException, reported through signBundle as a SignatureException.
     */
    private int parseAlignment(String resourceName) {
        return Integer.parseInt(resourceName.substring(resourceName.lastIndexOf("~") + 1));
    }

    /**
     * Walks the tree depth first and records each regular file's Base64 SHA-1 in both the files
     * and files2 sections under its path relative to Contents. A non-directory argument adds
     * nothing.
     */
    private void addResourceDigests(String rootPath, File file, CodeResources codeSignatureResources)
            throws NoSuchAlgorithmException, IOException {

        if (file.isDirectory()) {
            File[] children = file.listFiles();

            for (int i = 0; i < children.length; i++)
            {
                File child = children[i];

                if (child.isDirectory()) {
                    this.addResourceDigests(rootPath, child, codeSignatureResources);
                } else {

                    try {
                        String sha1DigestBase64 = null;
                        try {
                            sha1DigestBase64 = DigestUtils.calculateSHA1DigestBase64Encoded(child);
                        } catch (OutOfMemoryError e) {
                            // Log and re-try SHA1 creation with reduced buffer size.
                            System.err.println("Calculating digest while determining code-signature went out of memory for file=" + child.getName() + "\n"
                                    + "Retrying digest calculation of the file with optimized memory..." +
                                    "\nBuild will now take a longer time to complete...");
                            try {
                                sha1DigestBase64 = DigestUtils.calculateSHA1DigestBase64EncodedBasedOnLowerBufferSize
                                        (child);
                            } catch (OutOfMemoryError ex) {
                                // Notify the user and abort the build.
                                System.err.println("Re-Calculating digest while determining code-signature still went out of memory for file=" + child.getName());
                                System.err.println("Try increasing heap size of the builder...");
                                System.gc();
                                // The second failure becomes an IOException so signing stops
                                // through the normal error path instead of an Error.
                                throw new IOException("Out of memory error while calculating code-signature");
                            }
                        }
                        String childRelativePath = this.relativeResourcePath(rootPath, child);

                        if (sha1DigestBase64 != null) {
                            codeSignatureResources.addFilesEntry(childRelativePath, sha1DigestBase64);
                            codeSignatureResources.addFiles2Entry(childRelativePath, sha1DigestBase64);
                        }
                    } catch (NoSuchAlgorithmException e) {
                        throw e;
                    } catch (IOException e) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Removes rootPath plus the separators around "Contents" and uses forward slashes; e.g. root
     * /x/App.app and file /x/App.app/Contents/Resources/a.png give Resources/a.png.
     */
    private String relativeResourcePath(String rootPath, File file) {
        return ZGUtil.replaceAll(file.getAbsolutePath().substring(rootPath.length() + "Contents".length() + 2), "\\", "/");
    }

  
    public void setBundleIdentifier(String bundleIdentifier) {
        this.bundleIdentifier = bundleIdentifier;
    }
    
    public String getExecutableName() {
        return executableName;
    }
    public void setExecutableName(String executableName) {
        this.executableName = executableName;
    }

}
