/*
 * Empty abstract base that implements LicenseService and adds no members.
 */
package unnamed;

public abstract class AbstractLicenseService implements LicenseService {
}
