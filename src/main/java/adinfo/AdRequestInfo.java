package adinfo;

/**
 * Identifies one ad request: the placement it is for and the ad's own id.
 */
public class AdRequestInfo {
    public String placementId;
    public String adId;
}
