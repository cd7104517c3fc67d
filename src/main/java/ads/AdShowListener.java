package ads;

/**
 * Receives the outcome of AdProvider.showAd.
 */
public interface AdShowListener {
}
