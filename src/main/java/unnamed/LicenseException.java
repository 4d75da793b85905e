package unnamed;

/**
 * A licence could not be checked or activated; the message says why.
 */
public class LicenseException extends Exception {

    public LicenseException(String message) {
        super(message);
    }
}
