/*
 * Runs the final wizard page that builds a JVM pack and shows its progress. createUI stacks a
 * label, a progress bar and a filler in a GridBagLayout. performProgressAction gets a creator from
 * JVMPackCreatorFactory for the wizard's JVMPack data and registers this page as its observer. The
 * creator's Integer reports then reach update, which moves the bar and enables Next only at 100
 * percent. Going back is refused and there is no next panel, so the wizard ends on this page.
 */
package com.zerog.util.vmpackcreation;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import unnamed.Flexeraat8;

public class ProgressPageForJVMPack extends WizardMainPanel implements ActionListener,JVMPackCreatorStatusObserver {
	
	/**
	 * The owning wizard, which supplies both the navigation panel and the data object cast to
	 * JVMPack in performProgressAction.
	 */
	private JVMPackWizard wizard=null;
	private Flexeraat8 progressInfoLabel=null;
	private JProgressBar progressBar=null;
	private JTextArea statusTA=null;
	private boolean textAreaShowing=false;
	private JPanel resultPanel=null;
	
	public ProgressPageForJVMPack(JVMPackWizard wizard) {
		super();
		this.wizard=wizard;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	@Override
	public void createUI() {
		// The label text comes from the resource bundle key for the progress label.
		progressInfoLabel=new Flexeraat8(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressLabel"));
		progressBar=new JProgressBar();
		
		
		// Only the 15-pixel height really holds, because the HORIZONTAL fill set in majorLayout
		// lets the bar widen to the column.
		progressBar.setPreferredSize(new Dimension(100, 15));
		statusTA=new JTextArea(5, 5);
		statusTA.setEditable(false);
		
		resultPanel = new JPanel();
		// This must come after the fields above are built, because majorLayout adds them and they
		// would still be null if it ran earlier.
		majorLayout();

	}
	
	/**
	 * The row counter places the label in row 0, the bar in row 1 and the filler in row 2, all
	 * spanning the remaining columns.
	 */
	private void majorLayout() {
		int row=0;
		setLayout(new GridBagLayout());
		add(progressInfoLabel, WizardUtils.addIntoGrid(0, row,
				GridBagConstraints.REMAINDER, 1,
				GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0,
				0, 0));
		row++;
		add(progressBar, WizardUtils.addIntoGrid(0, row,
				GridBagConstraints.REMAINDER, 1,
				GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0,
				0, 0));
		row++;
		// The empty label has weights of 1.0 and BOTH fill, so it takes up the spare space and
		// keeps the label and bar at the top; a grid height of 0 equals
		// GridBagConstraints.REMAINDER.
		add(new JLabel(), WizardUtils.addIntoGrid(0, row,
				GridBagConstraints.REMAINDER, 0,
				GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 1.0,
				0, 0));
	}

	@Override
	public void fineTuneUI() {
		// The navigation panel's Cancel button is hidden while this page is shown.
		wizard.getNavigationPanel().getCancelButton().setVisible(false);

	}

	@Override
	public String getName() {
		return "progressPage";
	}

	@Override
	public String getHTMLTitleForPanel() {
		return IAResourceBundle.getValue("Designer.VmPackUtility.wizard.gui.progressPageTitle");
	}

	@Override
	public boolean okToGoNext() {
		return true;
	}

	@Override
	public boolean okToGoPrevious() {
		// Returning false blocks going back to earlier pages once this page is reached.
		return false;
	}

	@Override
	public WizardMainPanel getNextPanel() {
		// Together with isThisTheLastPanel, the null result marks this page as the end of the
		// wizard.
		return null;
	}

	@Override
	public WizardMainPanel getPreviousPanel() {
		return null;
	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding() {
		return false;
	}

	@Override
	public boolean isThisTheLastPanel() {
		return true;
	}

	@Override
	public boolean isThisProgressPanel() {
		return true;
	}

	@Override
	public void performProgressAction() {
		// The wizard's data must be a JVMPack, otherwise the cast throws ClassCastException.
		JVMPackCreator jvmPackCreator=JVMPackCreatorFactory.getJVMPackCreator((JVMPack) wizard.getDataForWizard());
		// The observer is added before createJVMPack so that progress reports made during creation
		// reach update.
		jvmPackCreator.addObserver(this);
		jvmPackCreator.createJVMPack();
		// The success dialog appears only if createJVMPack returns without throwing.
		JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.VmPackUtility.wizard.successMessage"));
	}

	@Override
	public void update(Object obj) {
		
		// Notifications that are not Integers are ignored.
		if (obj instanceof Integer) {
			
			int percent = ((Integer) obj).intValue();

			// For example, 40 keeps Next disabled, while 100 or more enables it.
			if (percent < 100) {
				wizard.getNavigationPanel().enableNextButton(false);
			} else {
				wizard.getNavigationPanel().enableNextButton(true);
			}
			
			// The bar keeps JProgressBar's default 0 to 100 range, so the percent is used as
			// given; its model clamps values outside that range.
			progressBar.setValue(percent);
			progressBar.repaint();
			this.repaint();
		} 
	
	}

}
