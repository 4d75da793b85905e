package unnamed;

/**
 * The licensing back end that LicenseManager uses to check and activate licences.
 */
public interface LicenseService {

    /**
     * Whether a valid licence is in place.
     */
    boolean isLicensed() throws LicenseException;

    /**
     * Activates the licence the wizard gathered (type, host ID, activation code, server, vendor,
     * internal name); throws when the licence is refused.
     */
    void activate(WizardState state) throws LicenseException;
}
