package resources;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Material's theme attribute lookups (resolveBoolean, ...) under the name the app uses.
 */
public class AttrResolver extends MaterialAttributes {
}
