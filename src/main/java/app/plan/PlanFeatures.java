/*
 * Builds, once when the class loads, a shared table from each FeatureKey to the LicenseType array
 * that includes it, filled by a static block that walks every key.
 */
package app.plan;

import java.util.HashMap;

/**
 * PlanFeatures object
 * maps each FeatureKey to the LicenseTypes that include it
 */
public final class  PlanFeatures {
    /**
     * The map is public and mutable, and only the static block below puts entries into it.
     */
    public static final HashMap<FeatureKey, LicenseType[]> featureTiers = new HashMap<>();

    static {
        for (FeatureKey key : FeatureKey.values()) {
            switch (key) {
                case SETUP:
                case DRM:
                case RECOMMENDATIONS:
                case IMA_DAI:
                case CASTING:
                case ADS:
                    // Each of the six listed keys gets its own new five-element array; a key not
                    // listed gets no entry, so featureTiers.get returns null for it.
                    featureTiers.put(key, new LicenseType[]{LicenseType.ENTERPRISE, LicenseType.UNLIMITED, LicenseType.LEGACY_ADS, LicenseType.TRIAL, LicenseType.DEVELOPER});
                    break;
            }
        }
    }
}
