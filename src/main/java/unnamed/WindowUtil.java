package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the frame a designer dialog belongs to.
 */
public class WindowUtil {

	/**
	 * The frame the component is shown in; for a component not yet shown, the shared root frame.
	 */
	public static Frame getOwnerFrame(Component component) {
		Window window = component == null ? null : SwingUtilities.getWindowAncestor(component);
		while (window != null && !(window instanceof Frame)) {
			window = window.getOwner();
		}
		return window != null ? (Frame) window : JOptionPane.getRootFrame();
	}
}
