/*
 * Gathers static helpers: radix checking, TextView color animation tied to the selected state,
 * failure wrapping, character comparison, HTTP method classification, main-thread posting,
 * coroutine exception routing and bounded reading of numeric system properties. In the property
 * path, getIntProperty and getLongProperty first adjust the bounds from a mask. parseLongProperty
 * then reads the value through getSystemProperty, parses it in base 10 by hand and checks the
 * range. applyColorStateAnimator builds its two animators with createColorAnimator.
 */
package app.player;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.StateListAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import kotlinx.coroutines.CoroutineExceptionHandler;

public class PlayerUtils {
    public static final int checkRadix(int radix) {
        // Accepts radix 2 through 36 inclusive, the range Character.digit supports; e.g. 10
        // returns 10 and 37 throws.
        if (!(radix >= 2 && radix <= 36)) {
            throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ").append(new ranges.IntBounds(2, 36)).toString());
        }

        return radix;
    }

    public static final Animator createColorAnimator(final TextView textView, int from, int to, long duration) {
        ValueAnimator anim;
        // ArgbEvaluator interpolates alpha, red, green and blue separately, so halfway between
        // opaque black and opaque white gives a mid gray.
        anim = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        anim.setDuration(duration);
        anim.addUpdateListener(new animators.TextViewColorUpdater(textView));

        return anim;
    }


    public static final Object createFailure(Throwable exception) {
        checks.NullChecks.checkParameter(exception, "exception");
        return new result.Outcome.Failure(exception);
    }

    public static final boolean charsEqual(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Compares the chars upper-cased and then lower-cased again. The second test catches
        // letters whose upper-case forms differ but whose lower-case forms agree; e.g. 'a' and 'A'
        // already match on upper case.
        char upperCaseA = Character.toUpperCase(a);
        char upperCaseB = Character.toUpperCase(b);
        return upperCaseA == upperCaseB || Character.toLowerCase(upperCaseA) == Character.toLowerCase(upperCaseB);
    }

    public static boolean isNonSafeMethod(String method) {
        // Any method other than exactly "GET" or "HEAD" counts as non-safe, including lower-case
        // "get"; a null method throws NullPointerException.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static void postToMainThread(Runnable runnable) {
        // A zero delay still queues the runnable behind messages already posted, even when called
        // on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0);
    }

    public static final void applyColorStateAnimator(final TextView textView, final int toColor, final int fromColor) {
        StateListAnimator stateListAnimator = new StateListAnimator();

        // When selected, the text animates from fromColor to toColor over 350 ms. The empty state
        // set matches every state, so it must come last, because StateListAnimator uses the first
        // entry that matches.
        stateListAnimator.addState(new int[]{android.R.attr.state_selected}, PlayerUtils.createColorAnimator(textView, fromColor, toColor, 350));
        stateListAnimator.addState(new int[]{}, PlayerUtils.createColorAnimator(textView, toColor, fromColor, 350));

        textView.setStateListAnimator(stateListAnimator);
        // Refreshing the drawable state makes the view pick the animator for its current state
        // now.
        textView.refreshDrawableState();
    }

    public static final void handleCoroutineException(coroutines.ExecutionContext context, Throwable exception) {
        try {
            // Both the lookup and the handler call may throw, and either way control reaches the
            // catch.
            CoroutineExceptionHandler coroutineExceptionHandler = context.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerError) {
            // If the handler rethrew the same exception, it is passed on unchanged. Otherwise a
            // wrapper carries the handler's error as its cause and the original as suppressed.
            if (exception != handlerError) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                errors.ErrorUtils.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            exceptions.CoroutineErrors.handleUncaught(context, exception);
            return;
        }
        // With no handler in the context, the exception takes the uncaught path.
        exceptions.CoroutineErrors.handleUncaught(context, exception);
    }



    public static final boolean isBlankChar(char c) {
        // Counts both Java whitespace and Unicode space separators, so a no-break space, which
        // isWhitespace rejects, counts as blank.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final long parseLongProperty(String propertyName, long value, long minValue, long maxValue) {
        String systemProperty = getSystemProperty(propertyName);
        // An unset property, or one hidden by a SecurityException, returns the default without
        // checking it against the range.
        if (systemProperty != null) {
            checks.NullChecks.checkParameter(systemProperty, "<this>");
            checks.NullChecks.checkParameter(systemProperty, "<this>");
            checkRadix(10);
            int length = systemProperty.length();
            Long parsed = null;
            parse:
            if (length != 0) {
                char firstChar = systemProperty.charAt(0);
                // The limit is the most negative total allowed: -Long.MAX_VALUE by default, and
                // Long.MIN_VALUE after a leading minus. So "-9223372036854775808" parses but
                // "9223372036854775808" does not.
                long limit = -Long.MAX_VALUE;
                boolean negative;
                int index;
                // Chars below '0' include '+' and '-'; a sign with nothing after it, e.g. "-", is
                // rejected.
                if (firstChar < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        limit = Long.MIN_VALUE;
                        negative = true;
                    } else if (firstChar == '+') {
                        negative = false;
                    } else {
                        break parse;
                    }
                    index = 1;
                } else {
                    negative = false;
                    index = 0;
                }
                // Overflow limit for radix 36; narrowed to radix 10 on first need
                final long maxRadixLimit = -256204778801521550L;
                long limitBeforeMultiply = maxRadixLimit;
                long result = 0L;
                for (; index < length; index++) {
                    int digit = Character.digit((int) systemProperty.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // Multiplying by 10 would overflow once result is below limit / 10. The looser
                    // radix-36 bound is tried first and is replaced by limit / 10 the first time
                    // it is crossed; crossing the narrowed bound rejects the input.
                    if (result < limitBeforeMultiply) {
                        if (limitBeforeMultiply != maxRadixLimit) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (result < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    result *= 10;
                    // After multiplying, subtracting the digit must not pass the limit. With limit
                    // -9223372036854775807 and result -9223372036854775800, digit 8 is rejected
                    // and digit 7 is accepted.
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                }
                // Digits are accumulated as a negative number
                parsed = negative ? result : -result;
            }
            // Empty text, a lone or unknown sign, a non-digit or an overflow all leave parsed
            // null.
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + systemProperty + '\'').toString());
            }
            value = parsed;
            if (!(minValue <= value && value <= maxValue)) {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + '\'').toString());
            }
        }
        return value;
    }

    public static int getIntProperty(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask, Object unused) {
        // Bit 4 forces minValue to 1 and bit 8 forces maxValue to the type's maximum, whatever was
        // passed; e.g. mask 12 gives the range 1..Integer.MAX_VALUE.
        if ((defaultsMask & 4) != 0) {
            minValue = 1;
        }
        if ((defaultsMask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        // Both the unchecked default and any parsed value inside int bounds fit in an int, so the
        // cast loses nothing.
        return (int) parseLongProperty(propertyName, defaultValue, minValue, maxValue);
    }

    public static long getLongProperty(String propertyName, long defaultValue, long minValue, long maxValue, int defaultsMask, Object unused) {
        if ((defaultsMask & 4) != 0) {
            minValue = 1;
        }
        if ((defaultsMask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return parseLongProperty(propertyName, defaultValue, minValue, maxValue);
    }

    public static final String getSystemProperty(String key) {
        int initState = system.PropertyReader.INIT_STATE;
        String value = null;
        try {
            // A SecurityManager may deny access to the property; that case is treated like an
            // unset property and returns null.
            value = System.getProperty(key);
        } catch (SecurityException ignored) {

        }
        return value;
    }

    public static final boolean isActiveState(int state) {
        return state == 1 || state == 2;
    }

    public static final <T> coroutines.Resumable<T> asContinuation(coroutines.Resumable<? super T> continuation) {
        checks.NullChecks.checkParameter(null, "<this>");
        return null;
    }

    public static <T> Class<T> boxedClass(Class<T> type) {
        // Maps each primitive class, void included, to its wrapper class; any other class, e.g.
        // String.class, is returned unchanged.
        if (type == Integer.TYPE) {
            return (Class<T>) Integer.class;
        }
        if (type == Float.TYPE) {
            return (Class<T>) Float.class;
        }

        else if (type == Byte.TYPE) {
            return (Class<T>) Byte.class;
        }
        else if (type == Double.TYPE) {
            return (Class<T>) Double.class;
        }
        else if (type == Long.TYPE) {
            return (Class<T>) Long.class;
        }
        else if (type == Character.TYPE) {
            return (Class<T>) Character.class;
        }
        else if (type == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        }
        else if (type == Short.TYPE) {
            return (Class<T>) Short.class;
        }
        else if (type == Void.TYPE) {
            return (Class<T>) Void.class;
        }

        return type;
    }
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        // TextUtils.isEmpty treats both null and "" as empty, while a string of spaces passes.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

}
