package unnamed;

import java.security.SignatureException;

/**
 * Signs a macOS application bundle.
 */
public interface BundleCodeSigner {

    /**
     * @param appPath the bundle's Contents/MacOS folder
     */
    void signBundle(String appPath) throws SignatureException;
}
