// Stand-in for the autoimageslider library's IndicatorAnimationType.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
