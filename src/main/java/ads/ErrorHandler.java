/*
 * Callback that receives errors of one ErrorInfo subtype.
 */
package ads;

public interface ErrorHandler<T extends ErrorInfo> {
    void handleError(T error);
}
