package unnamed;

/**
 * The Platforms page's other name for the designer's feature flags, Features.
 */
public class FeatureCheck extends Features {
}
