package unnamed;

import java.util.Date;

/**
 * The licence wizard's log: time-stamped lines on standard error.
 */
public class Log {

    public static void write(String message) {
        System.err.println(new Date() + " (licensing) " + message);
    }
}
