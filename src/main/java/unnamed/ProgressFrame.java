package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A small window telling that a long task, such as an image pull, is under way. Whoever runs the
 * task disposes it when the task is done.
 */
public class ProgressFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public ProgressFrame(String message) {
		super(message);
		JLabel label = new JLabel(message);
		label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		getContentPane().add(label, BorderLayout.NORTH);
		getContentPane().add(progressBar, BorderLayout.CENTER);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
	}
}
