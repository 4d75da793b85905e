package unnamed;

/**
 * The Platforms page's other name for the designer's label, PropertyLabel.
 */
public class MirebexLabel extends PropertyLabel {

	public MirebexLabel() {
		super();
	}

	public MirebexLabel(String text) {
		super(text);
	}
}
