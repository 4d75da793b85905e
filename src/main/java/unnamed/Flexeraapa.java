package unnamed;

/**
 * The product registration's status: the outcome of the last attempt, am (failed) or an
 * (succeeded).
 */
public class Flexeraapa {

    public static final int am = 1;

    public static final int an = 2;

    private static final Flexeraapa instance = new Flexeraapa();

    /**
     * 0 until a registration has been tried.
     */
    private int status = 0;

    public static Flexeraapa aa() {
        return instance;
    }

    public synchronized void ae(int status) {
        this.status = status;
    }

    public synchronized int getStatus() {
        return this.status;
    }
}
