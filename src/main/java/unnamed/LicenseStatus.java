package unnamed;

/**
 * The licence gate's question: is this copy licensed? Anything the licence service cannot answer
 * counts as not licensed.
 */
public class LicenseStatus {

    public static boolean isLicensed() {
        try {
            return LicenseManager.getInstance().isLicensed();
        } catch (LicenseException ex) {
            Log.write(ex.getMessage());
            return false;
        }
    }
}
