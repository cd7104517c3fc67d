// Stand-in for the autoimageslider library's SliderAnimations, the slide transform animations.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
