// Stand-in for the autoimageslider library's IndicatorAnimationType (minified w9.e_2).
package w9;

public enum e_2 {
    WORM
}
