package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * A designer button.
 */
public class PropertyButton extends JButton {

	private String[] sizingTexts = new String[0];

	public PropertyButton(String text) {
		super(text);
	}

	/**
	 * A button wide enough for the longest of the sizing texts, so that buttons given the same texts
	 * line up.
	 */
	public PropertyButton(String text, String[] sizingTexts) {
		super(text);
		this.sizingTexts = sizingTexts.clone();
	}

	public void setButtonStyle(ButtonStyle style) {
		putClientProperty("JComponent.sizeVariant", style == ButtonStyle.COMPACT ? "small" : null);
		setFocusable(style != ButtonStyle.COMPACT);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		for (String text : sizingTexts) {
			int width = getFontMetrics(getFont()).stringWidth(text) + getInsets().left + getInsets().right;
			size.width = Math.max(size.width, width);
		}
		return size;
	}
}
