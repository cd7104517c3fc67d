package adconfig;

/**
 * Settings an ad provider is given along with its error handler.
 */
public class AdConfig {
}
