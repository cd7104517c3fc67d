package provider;

import androidx.core.provider.FontsContractCompat;

/**
 * androidx's FontsContractCompat.FontRequestCallback under the name typeface.TypefaceCompat uses:
 * it receives the typeface or the failure reason of a provider fetch.
 */
public class LoadResultBase extends FontsContractCompat.FontRequestCallback {
}
