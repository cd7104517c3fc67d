/*
 * AppLovin user segment with a name and an integer kind that also supplies logging and hashing
 * helpers. The string constructor prefixes the name with the process uid and pid unless kind is 3.
 * The log helpers prefix each message with that name through formatMessage and write under the
 * "PlayCore" tag only when the level is loggable. setName logs a warning for long or
 * non-alphanumeric names but stores them anyway, and toString depends on kind.
 */
package app.sdk;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinUserSegment;

import java.security.MessageDigest;
import java.util.IllegalFormatException;
import java.util.Locale;

public class UserSegment implements AppLovinUserSegment {
    public final int kind;
    public String name;

    /**
     * Builds "segmentName : message", formatting with Locale.US when arguments are given; ("seg",
     * "loaded %d", 3) gives "seg : loaded 3". On a format mismatch the error is logged and the
     * arguments are appended raw, so ("seg", "loaded %q", 3) gives "seg : loaded %q [3]".
     */
    public static String formatMessage(String segmentName, String message, Object... arguments) {
        // With no arguments the message never goes through String.format, so a lone '%' cannot
        // raise a format error.
        if (arguments.length > 0) {
            try {
                message = String.format(Locale.US, message, arguments);
            } catch (IllegalFormatException e2) {
                String valueOf = String.valueOf(message);
                if (valueOf.length() != 0) {
                    valueOf = "Unable to format ".concat(valueOf);
                } else {
                    valueOf = new String("Unable to format ");
                }
                Log.e("PlayCore", valueOf, e2);
                String message2 = TextUtils.join(", ", arguments);
                int length = String.valueOf(message).length();
                int length2 = String.valueOf(message2).length();
                StringBuilder sb = new StringBuilder(length + 3 + length2);
                sb.append(message);
                sb.append(" [");
                sb.append(message2);
                sb.append("]");
                message = sb.toString();
            }
        }
        int length3 = String.valueOf(segmentName).length();
        int length4 = String.valueOf(message).length();
        StringBuilder sb2 = new StringBuilder(length3 + 3 + length4);
        sb2.append(segmentName);
        sb2.append(" : ");
        sb2.append(message);
        return sb2.toString();
    }


    public int logDebug(String message, Object... args) {
        // Levels 3, 6, 4 and 5 are Log.DEBUG, ERROR, INFO and WARN. When a level is not loggable,
        // the message is not formatted and 0 is returned; otherwise the byte count from Log is
        // returned.
        return Log.isLoggable("PlayCore", 3) ? Log.d("PlayCore", formatMessage(name, message, args)) : 0;
    }

    public int logError(String message, Object... args) {
        return Log.isLoggable("PlayCore", 6) ? Log.e("PlayCore", formatMessage(name, message, args)) : 0;
    }

    public int logErrorWithThrowable(Throwable t, String message, Object... args) {
        return Log.isLoggable("PlayCore", 6) ? Log.e("PlayCore", formatMessage(name, message, args), t) : 0;
    }

    public int logInfo(String message, Object... args) {
        return Log.isLoggable("PlayCore", 4) ? Log.i("PlayCore", formatMessage(name, message, args)) : 0;
    }

    public int logWarning(String message, Object... args) {
        return Log.isLoggable("PlayCore", 5) ? Log.w("PlayCore", formatMessage(name, message, args)) : 0;
    }

    public UserSegment(int i) {
        this.kind = i;
    }

    /**
     * Creates a new user segment; unless the kind is 3, the name is prefixed with the process ids.
     */
    public UserSegment(String str, int j) {
        this.kind = j;

        switch (this.kind) {
            case 3:
                this.name = str;
                break;

            default:
                int uid = Process.myUid();
                int pid = Process.myPid();
                StringBuilder sb = new StringBuilder(39);
                sb.append("UID: [");
                sb.append(uid);
                sb.append("]  PID: [");
                sb.append(pid);
                sb.append("] ");
                String sb2 = sb.toString();
                String valueOf = String.valueOf(str);
                // With uid 10123, pid 4567 and str "player", this gives "UID: [10123]  PID: [4567]
                // player"; a null str becomes "null" through String.valueOf.
                this.name = valueOf.length() != 0 ? sb2.concat(valueOf) : new String(sb2);
                break;
        }
    }


    /**
     * Returns the library helper's result; md5Hex is used only when that call throws, and its
     * digest is then returned with an empty suffix.
     */
    public String hash(String str) {
        String str2;
        try {
            return com.ironsource.sdk.utils.c_2.a(str);
        } catch (Exception e) {
            e.printStackTrace();
            str2 = "";
        }
        return md5Hex(str) + str2;
    }

    /**
     * Masking with 255 maps each signed byte to 0..255 before hex conversion, and single digits
     * are zero-padded, e.g. 0x0A becomes "0a". The 16-byte digest therefore yields 32 lowercase
     * characters, or "" on any exception.
     */
    public String md5Hex(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() < 2) {
                    hexString = "0".concat(String.valueOf(hexString));
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String str) {
        if (str != null) {
            if (str.length() > 32) {
                // Checks only log; the value is stored regardless, and null skips both checks.
                com.applovin.impl.sdk.w.c("AppLovinUserSegment", "Setting name greater than 32 characters: " + str, null);
            }
            if (!StringUtils.isAlphaNumeric(str)) {
                com.applovin.impl.sdk.w.c("AppLovinUserSegment", "Setting name that is not alphanumeric: " + str, null);
            }
        }
        this.name = str;
    }


    public String toString() {
        // Only kind 0 gets the readable form; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 0:
                return "AppLovinUserSegment{name=" + this.name + "}";

            default:
                return super.toString();
        }
    }
}
