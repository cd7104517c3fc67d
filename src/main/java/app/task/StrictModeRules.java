package app.task;

/**
 * Fragment strict-mode rules: a PolicyHandler passes each violation to its listener.
 */
public final class StrictModeRules {
    public interface OnViolationListener {
        void onPolicyViolation(Violation violation);
    }

    public static class PolicyHandler {
        public OnViolationListener listener;
    }
}
