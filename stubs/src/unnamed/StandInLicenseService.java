package unnamed;

/**
 * Stand-in for the licence server's client, which can't be had here. It always refuses: no copy
 * is licensed and every activation fails.
 */
public class StandInLicenseService extends AbstractLicenseService {

    public boolean isLicensed() {
        return false;
    }

    public void activate(WizardState state) throws LicenseException {
        throw new LicenseException("No licence server can be reached here; licence type " + state.getLicenseType() + " refused.");
    }
}
