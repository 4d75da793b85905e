package com.zerog.ia.designer.gui.zgbutton;

import javax.swing.JButton;

/**
 * The designer's button that opens a task page.
 */
public class ZGTaskButton extends JButton {

	public ZGTaskButton(String text) {
		super(text);
	}
}
