package ads;

/**
 * Receives the outcome of AdProvider.loadAd.
 */
public interface AdLoadListener {
}
