/*
 * Reads the elevation overlay settings from the current theme once, at construction, into final
 * fields: whether the overlay is on, the overlay, accent and surface colors, and the display
 * density. Any attribute the theme does not define falls back to false or to the color value 0.
 */
package ui.elevation;

import attrs.AttrResolver;

import theme.ThemeColors;

import android.content.Context;

import res.AttrIds;

public final class ElevationOverlayConfig {
  /** Precomputed rounded elevation value. */
  public static final int ROUNDED_ELEVATION = (int) Math.round(5.1000000000000005);

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayConfig(Context context) {
    this.enabled =
        AttrResolver.resolveBoolean(context, AttrIds.elevationOverlayEnabled, false);
    this.overlayColor =
        ThemeColors.resolveColor(context, AttrIds.elevationOverlayColor, 0);
    this.accentColor =
        ThemeColors.resolveColor(context, AttrIds.elevationOverlayAccentColor, 0);
    int surfaceColor = ThemeColors.resolveColor(context, AttrIds.colorSurface, 0);
    this.surfaceColor = surfaceColor;
    // Density is taken from the resources' display metrics at construction, so the value stays
    // fixed even if the configuration later changes.
    this.density = context.getResources().getDisplayMetrics().density;
  }
}
