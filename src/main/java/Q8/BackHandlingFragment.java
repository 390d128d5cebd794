/*
 * A fragment that may consume Back: handleBackPress returns true when it did.
 */
package Q8;

public interface BackHandlingFragment {
    boolean handleBackPress();
}
