/*
 * Loads a Flexeraapm provider by class name at run time and returns its interfaces, rethrowing any
 * failure as a RuntimeException with the original class name and message.
 */
package unnamed;

public class Flexeraapl {

	public static Flexeraapk[] aa() {
		try {
			Flexeraapm provider = (Flexeraapm)Class.forName("com.zerog.net.NetInterfaceProviderImpl").newInstance();
			return provider.getNetInterfaces();
		} catch(java.lang.Throwable t) {
			throw new RuntimeException(t.getClass().getName()+": "+t.getMessage());
		}
	}

}
