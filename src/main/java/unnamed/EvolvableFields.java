package unnamed;

/**
 * Marks a row type whose fields the key and value table edits.
 */
public interface EvolvableFields {
}
