package unnamed;

/**
 * Runs before the licence wizard closes and the program may exit: writes out what is still
 * buffered. It may run several times during one close.
 */
public class ExitHandler {

    public static void beforeExit() {
        System.out.flush();
        System.err.flush();
    }
}
