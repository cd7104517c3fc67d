/*
 * Reads the elevation overlay flag, its overlay and accent colors, the surface color and the
 * display density from a Context once, when constructed, and exposes them as final public fields.
 * The calls pass false and 0 as defaults for theme attributes that are absent.
 */
package app.elevation;

import android.content.Context;

import resources.AttrResolver;

import com.Telrinix.CartoonTvPortuguese.R;

import views.ViewBindings;

/** Config for this color overlay support. */
public class ElevationOverlayConfig {
    /**
     * Math.round of this double returns the long 5, and the cast keeps it as the int 5.
     */
    public static final int OVERLAY_BASE_VALUE = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(final Context context) {
        final boolean enabled = AttrResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        final int overlayColor = ViewBindings.resolveColor(context, R.attr.elevationOverlayColor, 0);
        final int accentColor = ViewBindings.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        final int surfaceColor = ViewBindings.resolveColor(context, R.attr.colorSurface, 0);
        // Density is the display's scale factor against the baseline density, e.g. 2.0 on a screen
        // with twice the baseline pixel density.
        final float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
