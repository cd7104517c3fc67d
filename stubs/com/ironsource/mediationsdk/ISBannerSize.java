// Stand-in for ironSource's ISBannerSize: the banner size a caller asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
