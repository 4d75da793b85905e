/*
 * Wraps an Enumeration of addresses and returns that same object from aa().
 */
package unnamed;

import java.util.Enumeration;

public class Flexeraapk {

  private Enumeration addresses;

  public Flexeraapk(Enumeration enumeration) {
  	this.addresses = enumeration;
  }


  public Enumeration aa() {
  	return addresses;
  }

}
