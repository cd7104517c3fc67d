// Stand-in for an unidentified Firebase SDK singleton (minified s7.e_2): CartonApplication calls
// e_2.a().b(true), the shape of X.getInstance().setSomethingEnabled(true), when no Firebase app is
// set up. With no Firebase service here the setting has nothing to act on.
package s7;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 a() {
        return INSTANCE;
    }

    public void b(boolean enabled) {
    }
}
