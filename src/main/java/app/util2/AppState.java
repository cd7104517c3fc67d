/*
 * Holds a mutable static launch counter that starts at one.
 */
package app.util2;

public class AppState {

    public static int launchCount = 1;

}
