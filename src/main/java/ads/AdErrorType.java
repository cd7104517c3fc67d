package ads;

/**
 * The kinds of internal ad error that GmaAdError reports.
 */
public enum AdErrorType {
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR
}
