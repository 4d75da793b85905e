/*
 * Holds the values the licence wizard's pages collect, as plain fields with getters and setters,
 * for the licence service to read on activation. The constructor and reset clear every field to a
 * default, so a new or reused state starts empty.
 */
package unnamed;

/**
 * What the wizard has gathered for the licence service. Licence types: 1 evaluation, 2
 * node-locked, 3 concurrent.
 */
public class WizardState {

    /**
     * This is 0 after reset, which is none of the three licence types listed above.
     */
    private short licenseType;

    private String vendor;

    private String internalName;

    private boolean standalone;

    private String hostId;

    private String activationCode;

    private String server;

    /**
     * Calling reset, rather than relying on field defaults, keeps a new state identical to a reset
     * one.
     */
    public WizardState() {
        reset();
    }

    /**
     * Clears all seven fields: the strings to null, the type to 0 and standalone to false.
     */
    public void reset() {
        this.licenseType = 0;
        this.vendor = null;
        this.internalName = null;
        this.standalone = false;
        this.hostId = null;
        this.activationCode = null;
        this.server = null;
    }

    public short getLicenseType() {
        return this.licenseType;
    }

    public void setLicenseType(short licenseType) {
        this.licenseType = licenseType;
    }

    public String getVendor() {
        return this.vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getInternalName() {
        return this.internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public boolean isStandalone() {
        return this.standalone;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    public String getHostId() {
        return this.hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getActivationCode() {
        return this.activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    /**
     * The licence server of a concurrent licence, as port@host.
     */
    public String getServer() {
        return this.server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
