/*
 * Builds a dynamic proxy that implements one interface and sends every call on it to the given
 * InvocationHandler, using this class's class loader.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyFactory {

    // Factory method to create a proxy
    public static <T> T createProxy(Class<T> interfaceType, InvocationHandler handler) {
        // A null handler gives back null instead of a proxy, so callers must check the result
        // before using it.
        if (handler == null) {
            return null;
        }

        return interfaceType.cast(
                Proxy.newProxyInstance(
                        ProxyFactory.class.getClassLoader(),
                        new Class<?>[]{interfaceType},
                        handler
                )
        );
    }
}
