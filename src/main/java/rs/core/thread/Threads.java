/*
 * The app's thread controllers.
 */
package rs.core.thread;

public final class Threads {
    private static final ThreadController main = new ThreadController();

    public static ThreadController getMainController() {
        return main;
    }
}
