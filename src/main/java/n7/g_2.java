package n7;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Crashlytics' report persistence: c_4, d and e are its three report directories.
 */
public class g_2 {
    public File c_4;
    public File d;
    public File e;

    /**
     * Joins the lists in order into one new list.
     */
    @SafeVarargs
    public static List<File> a(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }

    /**
     * Lists the files in dir that filter accepts; empty when dir is not a directory.
     */
    public static List<File> e(File dir, FilenameFilter filter) {
        File[] files = dir.isDirectory() ? dir.listFiles(filter) : null;
        return files != null ? Arrays.asList(files) : Collections.<File>emptyList();
    }
}
