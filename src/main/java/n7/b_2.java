package n7;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the report files of one session: those whose name starts with its id.
 */
public final class b_2 implements FilenameFilter {
    public final String sessionId;

    public b_2(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(sessionId);
    }
}
