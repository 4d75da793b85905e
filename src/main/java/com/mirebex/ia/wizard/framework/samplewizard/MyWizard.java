/*
 * A runnable sample wizard of three panels whose navigation is wired through the startPanel,
 * secondPanel and lastPanel fields. setupAllPanelGUI builds the panels in order and returns them
 * as an array. Each panel's getNextPanel and getPreviousPanel read those fields at call time, so
 * the links only resolve once all three create methods have run. The class registers itself as its
 * own cancel and extra-button listener, and the Next button label depends on which panel is
 * currently shown. main initialises BidiUtilFactory for the default locale, then builds a modal
 * wizard and calls showIfRequired.
 */
package com.mirebex.ia.wizard.framework.samplewizard;

import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardExtraButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.ia.installer.util.BidiUtilFactory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class MyWizard extends Wizard implements WizardCancelButtonListener,
		WizardExtraButtonListener {
	/**
	 * Holds the panels in creation order and is rebuilt on every setupAllPanelGUI call.
	 */
	private List<WizardMainPanel> panelList;
	/**
	 * The three panel fields are assigned by the create methods and read by the panels' navigation
	 * methods and by getFirstPanel; they are null until setupAllPanelGUI has run.
	 */
	private WizardMainPanel startPanel;
	private WizardMainPanel secondPanel;
	private WizardMainPanel lastPanel;

	public MyWizard(String title, boolean modal) {
		super(title, modal);
		// The wizard listens to its own navigation buttons, so cancelButtonPressed and
		// extraButtonPressed below receive those events.
		this.addCancelButtonListener(this);
		this.addNavigationPanelExtraButtonListener(this);
	}

	@Override
	public Object getDataForWizard() {
		return null;
	}

	@Override
	public void reloadData() {
	}

	@Override
	public WizardMainPanel[] setupAllPanelGUI() {
		// Each call creates fresh panels and overwrites the three panel fields, so earlier panel
		// objects are no longer reached by navigation.
		panelList = new ArrayList<WizardMainPanel>();
		panelList.add(createStartPanel());
		panelList.add(createSecondPanel());
		panelList.add(createLastPanel());
		// The copy keeps list order, giving an array of three: index 0 is the start panel, 1 the
		// second panel and 2 the last panel.
		WizardMainPanel[] panels = new WizardMainPanel[panelList.size()];
		int count = 0;
		for (WizardMainPanel wizardMainPanel : panelList) {
			panels[count] = wizardMainPanel;
			count++;
		}
		return panels;
	}

	private WizardMainPanel createLastPanel() {
		// The label fields are created in the instance initializer, which runs during
		// construction, so they are non-null by the time createUI or fineTuneUI uses them.
		lastPanel = new WizardMainPanel() {
			private JLabel introLabel;
			private JLabel detailsLabel;

			{
				this.introLabel = new JLabel("Last Panel Intro");
				this.detailsLabel = new JLabel("Last Panel Details");
			}

			@Override
			public boolean okToGoNext() {
				return true;
			}

			@Override
			public boolean okToGoPrevious() {
				return true;
			}

			@Override
			public void fineTuneUI() {
				// A new random int is appended on each call, for example "This is a fine tuned
				// text -42", so repeated calls give differing text.
				this.introLabel.setText("This is a fine tuned text "
						+ new Random().nextInt());
			}

			@Override
			public String getName() {
				return "LastPanel";
			}

			@Override
			public WizardMainPanel getNextPanel() {
				return null;
			}

			@Override
			public WizardMainPanel getPreviousPanel() {
				return secondPanel;
			}

			@Override
			public String getHTMLTitleForPanel() {
				return "Last Panel Title";
			}

			@Override
			public boolean isThisTheLastPanel() {
				return true;
			}

			@Override
			public void createUI() {
				this.setLayout(new GridBagLayout());
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.gridheight = 1;
				gbc.gridwidth = 1;
				gbc.insets = new Insets(15, 5, 2, 5);
				gbc.anchor = GridBagConstraints.WEST;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				add(introLabel, gbc);

				gbc.gridx = 0;
				gbc.gridy = 1;
				gbc.gridheight = 1;
				gbc.gridwidth = 1;
				// The left inset of 45 indents the details label under the intro label.
				gbc.insets = new Insets(0, 45, 5, 5);
				gbc.anchor = GridBagConstraints.WEST;
				gbc.fill = GridBagConstraints.NONE;
				add(detailsLabel, gbc);

				// Row 2 holds an empty label with weights 1.0 and height REMAINDER. As the only
				// weighted component it takes all spare space, which keeps both labels at the top
				// left. It also keeps the insets and anchor left over from row 1, because gbc is
				// not reset.
				gbc.gridx = 0;
				gbc.gridy = 2;
				gbc.fill = GridBagConstraints.BOTH;
				gbc.gridheight = GridBagConstraints.REMAINDER;
				gbc.weighty = 1.0;
				gbc.weightx = 1.0;
				this.add(new JLabel(), gbc);
			}

			@Override
			public boolean shouldValidationBeDoneBeforeProceeding() {
				return true;
			}
		};
		return lastPanel;
	}

	private WizardMainPanel createSecondPanel() {
		// The text area is created once per createSecondPanel call and captured by the anonymous
		// panel, so it lives as long as that panel.
		final JTextArea textArea = new JTextArea();
		secondPanel = new WizardMainPanel() {
			@Override
			public boolean okToGoNext() {
				return true;
			}

			@Override
			public boolean okToGoPrevious() {
				return true;
			}

			@Override
			public void fineTuneUI() {
			}

			@Override
			public String getName() {
				return "SecondPanel";
			}

			@Override
			public WizardMainPanel getNextPanel() {
				return lastPanel;
			}

			@Override
			public WizardMainPanel getPreviousPanel() {
				return startPanel;
			}

			@Override
			public String getHTMLTitleForPanel() {
				return "Second Panel Title";
			}

			@Override
			public boolean isThisTheLastPanel() {
				return false;
			}

			@Override
			public void createUI() {
				setLayout(new GridBagLayout());
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.gridheight = 1;
				gbc.gridwidth = 1;
				gbc.insets = new Insets(15, 5, 2, 5);
				gbc.anchor = GridBagConstraints.WEST;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				add(textArea, gbc);

				// The filler skips row 1, which GridBagLayout gives no height because it is empty.
				// The filler still carries the insets set for row 0, because gbc is reused.
				gbc.gridx = 0;
				gbc.gridy = 2;
				gbc.fill = GridBagConstraints.BOTH;
				gbc.gridheight = GridBagConstraints.REMAINDER;
				gbc.weighty = 1.0;
				gbc.weightx = 1.0;
				this.add(new JLabel(), gbc);
			}

			@Override
			public boolean shouldValidationBeDoneBeforeProceeding() {
				return false;
			}
		};
		return secondPanel;
	}

	private WizardMainPanel createStartPanel() {
		startPanel = new WizardMainPanel() {
			@Override
			public boolean okToGoNext() {
				return true;
			}

			@Override
			public boolean okToGoPrevious() {
				// Going back is refused here, and getPreviousPanel returns null, because nothing
				// precedes the start panel.
				return false;
			}

			@Override
			public void fineTuneUI() {
			}

			@Override
			public String getName() {
				return "StartPanel";
			}

			@Override
			public WizardMainPanel getNextPanel() {
				return secondPanel;
			}

			@Override
			public WizardMainPanel getPreviousPanel() {
				return null;
			}

			@Override
			public String getHTMLTitleForPanel() {
				return "<html><b>First Panel Title</b><br/>This is the title of the first panel</html>";
			}

			@Override
			public boolean isThisTheLastPanel() {
				return false;
			}

			@Override
			public void createUI() {
			}

			@Override
			public List<WizardValidationMessage> validateBeforeProceeding() {
				// Always yields the same single message, so whenever validation runs for this
				// panel it reports exactly one entry.
				List<WizardValidationMessage> list = new ArrayList<>();
				list.add(new WizardValidationMessage("error message", "details ",
						"cause dd", "resoultiun ddd"));
				return list;
			}

			@Override
			public boolean shouldValidationBeDoneBeforeProceeding() {
				// nextInt can be negative, so the remainder ranges from -199 to 199. Only an exact
				// multiple of 200 gives 0: for example, -400 yields true, while 401 and -401 yield
				// false. That happens in about one call in 200.
				int temp = new Random().nextInt() % 200;
				if (temp == 0) {
					return true;
				}
				return false;
			}
		};
		return startPanel;
	}

	@Override
	public WizardMainPanel getFirstPanel() {
		// Null until setupAllPanelGUI has created the panels.
		return startPanel;
	}

	public static void main(String args[]) {
		BidiUtilFactory.initialize(Locale.getDefault());
		MyWizard myWizard = new MyWizard("My wizard", true);
		myWizard.showIfRequired();
	}

	@Override
	public String getNextButtonString() {
		// Compares references, so only the lastPanel instance from the latest setupAllPanelGUI
		// call gets the Build label.
		if (this.getCurrentPanelShown() == lastPanel) {
			return "&Build";
		}
		return "&Next >";
	}

	@Override
	public String getPreviousButtonString() {
		return "< &Back";
	}

	@Override
	public String getCancelButtonString() {
		return "Cancel";
	}

	@Override
	public boolean doesWizardUseExtraButtonInNavigationPanel() {
		return false;
	}

	@Override
	public String getNavigationPanelExtraButtonTitle() {
		return "&Save";
	}

	@Override
	public void cancelButtonPressed() {
		this.exitWindow(true);
	}

	@Override
	public void extraButtonPressed() {
		JOptionPane.showMessageDialog(this, "Save Button Pressed");
	}

}
