package app.task;

/**
 * A strict-mode rule broken by a fragment; thrown when the policy's penalty is death.
 */
public class Violation extends RuntimeException {
}
