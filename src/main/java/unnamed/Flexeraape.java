package unnamed;

/**
 * The fields of a product registration: the index of each in the fields array, and their count aq.
 */
public class Flexeraape {

    public static final int ab = 0; // first name
    public static final int ac = 1; // last name
    public static final int ad = 2; // company
    public static final int ae = 3; // address
    public static final int af = 4; // suite
    public static final int ag = 5; // city
    public static final int ah = 6; // state
    public static final int ai = 7; // zip code
    public static final int aj = 8; // country
    public static final int ak = 9; // phone
    public static final int al = 10; // email
    public static final int am = 11; // serial number
    public static final int an = 12; // western serial number
    public static final int ao = 13; // eastern serial number
    public static final int ap = 14; // AAP serial number
    public static final int aq = 15;

    public Flexeraape() {
    }
}
