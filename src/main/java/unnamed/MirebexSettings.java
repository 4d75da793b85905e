package unnamed;

/**
 * The Platforms page pieces' other name for the designer's feature flags, Features.
 */
public class MirebexSettings extends Features {
}
