/*
 * Supplies the Flexeraapk array that Flexeraapl.aa() returns; it may throw SocketException.
 */
package unnamed;

import java.net.SocketException;

public interface Flexeraapm {

              Flexeraapk[] getNetInterfaces() throws SocketException;
}
