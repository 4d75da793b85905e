package unnamed;

/**
 * How a designer button is drawn: COMPACT is the small "..." button beside a field.
 */
public enum ButtonStyle {
	STANDARD, COMPACT
}
