package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

/**
 * The signing key and certificate of the macOS code signers, read from a PKCS12 keystore file.
 */
public class CodeSignerBase {

    private final KeyStore keyStore;
    private final char[] password;
    private final String alias;
    private final X509Certificate certificate;

    /**
     * @param keystorePath the PKCS12 keystore file
     * @param keystorePassword its password, also the password of the key
     * @param alias the entry holding the signing key and certificate
     */
    public CodeSignerBase(String keystorePath, String keystorePassword, String alias)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException, UnrecoverableKeyException {
        this.password = keystorePassword.toCharArray();
        this.alias = alias;
        this.keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, password);
        }
        this.certificate = (X509Certificate) keyStore.getCertificate(alias);
    }

    public PrivateKey getPrivateKey() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        return (PrivateKey) keyStore.getKey(alias, password);
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    /**
     * The common name of the signing certificate, the identity the codesign tool signs with.
     */
    public String getSigningIdentity() {
        X500Name subject = X500Name.getInstance(certificate.getSubjectX500Principal().getEncoded());
        return IETFUtils.valueToString(subject.getRDNs(BCStyle.CN)[0].getFirst().getValue());
    }
}
