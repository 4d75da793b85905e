package unnamed;

import java.util.Enumeration;

public class Flexeraapk {

  private Enumeration aa;

  public Flexeraapk(Enumeration enumeration) {
  	this.aa = enumeration;
  }


  public Enumeration aa() {
  	return aa;
  }

}
