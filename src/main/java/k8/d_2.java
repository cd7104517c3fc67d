package k8;

import java.io.IOException;
import java.io.Writer;

/**
 * Stand-in for firebase-encoders-json's JSON DataEncoder: a writes value to writer as JSON.
 */
public abstract class d_2 implements i8.a_2 {
    public abstract void a(Object value, Writer writer) throws IOException;
}
