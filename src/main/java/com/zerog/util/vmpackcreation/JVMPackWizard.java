/*
 * Runs the JVM-pack wizard. main builds a JVMPack from two command-line paths, sets the component
 * orientation from the default locale, and shows the wizard. The wizard's data is that pack, and
 * it has one progress page. The cancel button is handled by the wizard itself.
 */
package com.zerog.util.vmpackcreation;

import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.util.Locale;

/**
 * The JVM-pack utility's wizard: its data is the JVMPack to make, its page the progress page that
 * writes the pack.
 */
public class JVMPackWizard extends Wizard implements WizardCancelButtonListener {

	private final JVMPack jvmPack;
	private ProgressPageForJVMPack progressPage;

	public JVMPackWizard(JVMPack jvmPack) {
		super(IAResourceBundle.getValue("Designer.VmPackUtility.wizard.title"), true);
		this.jvmPack = jvmPack;
		// The wizard listens to its own cancel button, and cancelButtonPressed closes the window.
		addCancelButtonListener(this);
	}

	/**
	 * Packs the JVM folder args[0] into the pack file args[1].
	 */
	public static void main(String[] args) {
		// This runs before the wizard is built, so its windows get the locale's orientation
		// instead of the left-to-right default.
		BidiUtilFactory.initialize(Locale.getDefault());
		// args needs at least two entries, or an ArrayIndexOutOfBoundsException is thrown.
		new JVMPackWizard(new JVMPack(new File(args[0]), new File(args[1]))).showIfRequired();
	}

	@Override
	public Object getDataForWizard() {
		return jvmPack;
	}

	@Override
	public void reloadData() {
	}

	@Override
	public WizardMainPanel[] setupAllPanelGUI() {
		// The page is stored in a field so that getFirstPanel can return it, and getFirstPanel
		// returns null until this method has run.
		progressPage = new ProgressPageForJVMPack(this);
		return new WizardMainPanel[] { progressPage };
	}

	@Override
	public WizardMainPanel getFirstPanel() {
		return progressPage;
	}

	@Override
	public String getNextButtonString() {
		// The next button takes the finish text, since the only page is also the last one.
		return IAResourceBundle.getValue("Designer.VmPackUtility.wizard.finishButton");
	}

	@Override
	public String getPreviousButtonString() {
		return IAResourceBundle.getValue("Designer.VmPackUtility.wizard.backButton");
	}

	@Override
	public String getCancelButtonString() {
		return IAResourceBundle.getValue("Designer.VmPackUtility.wizard.cancelButton");
	}

	@Override
	public boolean doesWizardUseExtraButtonInNavigationPanel() {
		return false;
	}

	@Override
	public String getNavigationPanelExtraButtonTitle() {
		return null;
	}

	@Override
	public void cancelButtonPressed() {
		exitWindow(true);
	}
}
