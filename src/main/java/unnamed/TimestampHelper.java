package unnamed;

/**
 * The file modification check editor's timestamp helper. The editor holds one and calls none of its
 * members: it shows and stores the rule's timestamp itself.
 */
public class TimestampHelper {
}
