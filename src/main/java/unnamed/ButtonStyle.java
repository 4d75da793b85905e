package unnamed;

/**
 * How a designer button is drawn: COMPACT is the small "..." button beside a field; a button
 * with no style is drawn as usual.
 */
public enum ButtonStyle {
	COMPACT
}
