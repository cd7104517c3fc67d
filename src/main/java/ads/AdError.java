/*
 * Ad error that keeps an enum error code and arguments for its message; getDomain returns null
 * unless a subclass overrides it.
 */
package ads;

public class AdError implements ErrorInfo {
    public Enum errorCode;
    public Object[] errorArgs;

    public AdError(AdErrorType errorCode, String message, Object... errorArgs) {
        this.errorCode = errorCode;
        this.errorArgs = errorArgs;
    }

    public String getDomain() {
        return null;
    }
}
