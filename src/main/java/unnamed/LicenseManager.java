package unnamed;

/**
 * The one entry to the licence service: the licence gate asks it whether this copy is licensed and
 * the wizard's finish pages activate through it.
 */
public class LicenseManager {

    private static LicenseManager instance;

    private final LicenseService service;

    /**
     * The service's last answer to isLicensed, asked again after reset or an activation.
     */
    private Boolean licensed;

    private LicenseManager(LicenseService service) {
        this.service = service;
    }

    /**
     * @throws LicenseException when the licence service cannot be started
     */
    public static synchronized LicenseManager getInstance() throws LicenseException {
        if (instance == null) {
            instance = new LicenseManager(new StandInLicenseService());
        }
        return instance;
    }

    public synchronized boolean isLicensed() throws LicenseException {
        if (this.licensed == null) {
            this.licensed = this.service.isLicensed();
        }
        return this.licensed;
    }

    public synchronized void activate(WizardState state) throws LicenseException {
        this.licensed = null;
        this.service.activate(state);
    }

    public synchronized void reset() {
        this.licensed = null;
    }
}
