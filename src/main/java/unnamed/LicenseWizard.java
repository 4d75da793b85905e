/*
 * Runs a license wizard as a single frame created lazily by getInstance. The frame holds a header,
 * a CardLayout panel of seven pages and a Back, Next and Cancel button panel. Every button press
 * goes through actionPerformed. It asks the current page for its next or previous page, shows that
 * card by its getName, refreshes the header title, then calls onShow and resyncs the buttons.
 * Pages record choices in the shared WizardState reached through the singleton. showDialog and
 * showIfNotLicensed set busy, show the frame and poll until closeWizard or windowClosed clears it.
 * The close paths exit the JVM unless keepAlive is set.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class is the wizard
 */
public class LicenseWizard extends JFrame implements ActionListener, WindowListener {

    /**
     * Lazily set by getInstance and never cleared, so every page and panel that calls getInstance
     * shares this one frame.
     */
    private static LicenseWizard instance = null;

    // The Footer
    private FooterPanel footerPanel;

    // The Buttons
    private ButtonPanel buttonPanel;

    // The Header
    private HeaderPanel headerPanel;

    // The current page
    private WizardPage currentPage;

    // The container for all of the pages, itself is in the content pane
    private JPanel cardPanel;

    // Manages the pages
    private CardLayout cardLayout;

    /**
     * Polled every 500 ms by showDialog and showIfNotLicensed. closeWizard and windowClosed set it
     * back to false, which ends the wait.
     */
    private boolean busy = false;

    /**
     * When true, Cancel hides and disposes the frame instead of calling closeWizard, and
     * showStartPage opens the concurrent page rather than the welcome page.
     */
    private boolean standalone = false;

    /**
     * When false, closeWizard with dispose, windowClosing and windowClosed all end the JVM with
     * System.exit(0).
     */
    private boolean keepAlive = false;

    private boolean finished = false;

    /**
     * @return the finished
     */
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * @param finished
     *            the finished to set
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * @param keepAlive
     *            the keepAlive to set
     */
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    private WelcomePage welcomePage;

    private NodeLockedOrConcurrentPage nodeLockedOrConcurrentPage;

    private ServerLicensePage serverLicensePage;

    private EvaluationPage evaluationPage;

    private ConcurrentPage concurrentPage;

    private NodeLockedPage nodeLockedPage;

    private BuyLicensePage buyLicensePage;

    private WizardState wizardState;

    /**
     * Static and set only in the constructor. If LicenseManager.getInstance throws
     * LicenseException, the exception is dropped and this stays null.
     */
    private static LicenseManager licenseManager;

    private boolean pending = false;

    /**
     * The order matters. createPages must build the panels and set currentPage before
     * layoutComponents, registerListeners and updateButtonStates use them, and the header's
     * default title is set last.
     */
    private LicenseWizard() {
        try {
            LicenseWizard.licenseManager = LicenseManager.getInstance();
        } catch (LicenseException ex) {
        }
        this.wizardState = new WizardState();

        if (ZGUtil.WIN32) {
            setSize(580, 380);
        } else {
            setSize(590, 430);
        }
        Dimension screenSize = getToolkit().getScreenSize();
        Rectangle frameSize = getBounds();
        // Centres the frame on screen. For example, a 1920 by 1080 screen and a 580 by 380 frame
        // give a location of (670, 350).
        setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        setIconImage(ImageLoader.loadImage("com/zerog/ia/designer/images/ialogo.png", this));
        createPages();
        setResizable(false);
        setTitle(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard"));
        layoutComponents();
        registerListeners();
        updateButtonStates();
        this.headerPanel.showDefaultTitle();
    }

    /**
     * Get the wizard state
     */
    public WizardState getWizardState() {
        return this.wizardState;
    }

    /**
     * Creates the frame on the first call and returns the same one after that. Building it also
     * builds every page.
     */
    public static LicenseWizard getInstance() {
        if (instance == null) {
            instance = new LicenseWizard();
        }
        return instance;
    }

    /**
     * Register the listeners on the buttons
     */
    private void registerListeners() {
        // The frame listens to its own window events and to all three buttons, and actionPerformed
        // tells the buttons apart by event source.
        this.addWindowListener(this);
        this.buttonPanel.getBackButton().addActionListener(this);
        this.buttonPanel.getNextButton().addActionListener(this);
        this.buttonPanel.getCancelButton().addActionListener(this);
    }

    private void layoutComponents() {
        this.setLayout(new GridBagLayout());

        // Preferred and minimum size are both set, so GridBagLayout keeps the header at 545 by 70
        // even when the frame is too small for it.
        Dimension dim = new Dimension(545, 70);
        this.headerPanel.setPreferredSize(dim);
        this.headerPanel.setMinimumSize(dim);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        // REMAINDER: each component fills the rest of its row. The empty rows 2 and 3 take
        // no space.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        this.add(this.headerPanel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        // The card panel is the only component with a nonzero weighty, so it takes all spare
        // height, while the header and buttons keep their preferred heights.
        gbc.weighty = 1.0;
        this.add(this.cardPanel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridheight = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        this.add(this.buttonPanel, gbc);   
       
    }

    /**
     * Create the pages managed by the CardLayout. Then add them to this card panel.
     */
    private void createPages() {
        // The header is given 76, which also sets the logo scale. currentPage starts at the
        // welcome page, and its card is the one shown first.
        this.footerPanel = new FooterPanel();
        this.buttonPanel = new ButtonPanel();
        this.headerPanel = new HeaderPanel(76);
        this.welcomePage = new WelcomePage();
        this.nodeLockedOrConcurrentPage = new NodeLockedOrConcurrentPage();
        this.serverLicensePage = new ServerLicensePage();
        this.evaluationPage = new EvaluationPage();
        this.concurrentPage = new ConcurrentPage();
        this.nodeLockedPage = new NodeLockedPage();
        this.buyLicensePage = new BuyLicensePage();
        this.currentPage = this.welcomePage;
        this.cardPanel = new JPanel();
        this.cardLayout = new CardLayout();
        this.cardPanel.setLayout(this.cardLayout);
        this.addCards();
        this.cardLayout.show(this.cardPanel, this.welcomePage.getName());
    }

    /**
     * Adds the pages to this.cardPanel
     */
    private void addCards() {
        // Each page is keyed by its getName, and every later cardLayout.show looks pages up by
        // that same string.
        cardPanel.add(this.welcomePage.getName(), this.welcomePage);
        cardPanel.add(this.nodeLockedOrConcurrentPage.getName(), this.nodeLockedOrConcurrentPage);
        cardPanel.add(this.serverLicensePage.getName(), this.serverLicensePage);
        cardPanel.add(this.evaluationPage.getName(), this.evaluationPage);
        cardPanel.add(this.concurrentPage.getName(), this.concurrentPage);
        cardPanel.add(this.nodeLockedPage.getName(), this.nodeLockedPage);
        cardPanel.add(this.buyLicensePage.getName(), this.buyLicensePage);
    }

    /**
     * There is only 3 buttons, using the actionPerformed method is ok.
     */
    public void actionPerformed(ActionEvent e) {

        // Cancel always runs ExitHandler.beforeExit first. In standalone mode, dispose then fires
        // windowClosed, which in turn clears busy and may exit.
        if (e.getSource() == this.buttonPanel.getCancelButton()) {
            ExitHandler.beforeExit();
            if (this.standalone) {
                setVisible(false);
                dispose();
            } else {
                this.closeWizard(true);
            }
        } else if (e.getSource() == this.buttonPanel.getNextButton() && this.currentPage.isNextEnabled()) {
            // Next is ignored while the page reports it as disabled. On an ordinary page, a null
            // next page leaves the wizard where it is. On a finish page, finish() runs instead of
            // navigating.
            if (!this.currentPage.isFinishPage()) {
                WizardPage nextpage = this.currentPage.getNextPage();
                if (nextpage != null) {
                    this.currentPage = nextpage;
                    cardLayout.show(this.cardPanel, this.currentPage.getName());
                    this.headerPanel.updateTitle();
                }
            } else {
                try {
                    this.currentPage.finish();
                } catch (Exception ex) {
                    // A failure in finish is shown as an error dialog with the exception message,
                    // and the wizard stays on the finish page.
                    JOptionPane.showMessageDialog(this, "Failed reason=" + ex.getMessage(), "Licensing Failed", JOptionPane.ERROR_MESSAGE);
                }
            }
        } else if (e.getSource() == this.buttonPanel.getBackButton() && this.currentPage.isBackEnabled()) {
            // Back mirrors Next: it is ignored when disabled, and a null previous page changes
            // nothing.
            WizardPage previouspage = this.currentPage.getPreviousPage();
            if (previouspage != null) {
                this.currentPage = previouspage;
                cardLayout.show(this.cardPanel, this.currentPage.getName());
                this.headerPanel.updateTitle();
            }
        }
        // This runs after every event, including Cancel and refused moves, so onShow may be called
        // again on a page that did not change.
        this.currentPage.onShow();
        this.updateButtonStates();
    }

    /**
     * Enable / disable the buttons
     */
    private void updateButtonStates() {
        // Copies the page's enabled flags onto the buttons, and shows the finish button instead of
        // Next when the page is a finish page.
        if (this.currentPage.isNextEnabled()) {
            this.buttonPanel.getNextButton().setEnabled(true);
        } else {
            this.buttonPanel.getNextButton().setEnabled(false);
        }

        if (this.currentPage.isBackEnabled()) {
            this.buttonPanel.getBackButton().setEnabled(true);
        } else {
            this.buttonPanel.getBackButton().setEnabled(false);
        }

        if (this.currentPage.isFinishPage()) {
            this.buttonPanel.showFinishButton();
        } else {
            this.buttonPanel.showNextButton();
        }
    }

    /**
     * Resets the license manager, the wizard state and the buttons, returns currentPage to the
     * welcome page, clears busy and hides the frame. The visible card is not switched here. The
     * next showStartPage does that.
     */
    public void closeWizard(boolean dispose) {
        LicenseWizard.licenseManager.reset();
        this.wizardState.reset();
        this.buttonPanel.reset();
        this.currentPage = this.welcomePage;
        this.busy = false;
        setVisible(false);
        if (dispose) {
            ExitHandler.beforeExit();
            if (!keepAlive) {
                System.exit(0);
            }
        }
    }

    public WizardPage getCurrentPage() {
        return this.currentPage;
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
        // ExitHandler.beforeExit can be reached from Cancel, closeWizard, windowClosing and here
        // during a single close. Clearing busy ends a waiting showDialog when keepAlive is set.
        this.busy = false;
        ExitHandler.beforeExit();
        if (!keepAlive) {
            System.exit(0);
        }
    }

    /**
     * Runs when the user closes the frame from its title bar. Without keepAlive, it exits before
     * windowClosed can run.
     */
    public void windowClosing(WindowEvent e) {
        ExitHandler.beforeExit();
        if (!keepAlive) {
            System.exit(0);
        }
    }

    public static LicenseManager getLicenseManager() {
        return LicenseWizard.licenseManager;
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    public WelcomePage getWelcomePage() {
        return this.welcomePage;
    }

    public EvaluationPage getEvaluationPage() {
        return this.evaluationPage;
    }

    public ConcurrentPage getConcurrentPage() {
        return this.concurrentPage;
    }

    public ButtonPanel getButtonPanel() {
        return this.buttonPanel;
    }

    public NodeLockedOrConcurrentPage getNodeLockedOrConcurrentPage() {
        return this.nodeLockedOrConcurrentPage;
    }

    public NodeLockedPage getNodeLockedPage() {
        return this.nodeLockedPage;
    }

    public HeaderPanel getHeaderPanel() {
        return this.headerPanel;
    }

    public ServerLicensePage getServerLicensePage() {
        return this.serverLicensePage;
    }

    public BuyLicensePage getBuyLicensePage() {
        return this.buyLicensePage;
    }

    /**
     * Standalone mode opens at the concurrent page, and otherwise the welcome page is used. Both
     * branches also switch the card and refresh the header title.
     */
    public void showStartPage() {
        if (this.standalone) {
            this.currentPage = this.concurrentPage;
            this.headerPanel.updateTitle();
            cardLayout.show(this.cardPanel, this.currentPage.getName());
        } else {
            this.headerPanel.updateTitle();
            this.currentPage = this.welcomePage;
            cardLayout.show(this.cardPanel, this.currentPage.getName());
        }
    }

    /**
     * Show the wizard dialog for the given vendor and wait until it is closed.
     */
    public static void showDialog(String vendor, String internalName) {
        // In designer console mode no window is shown, and the loop below returns as soon as busy
        // is false.
        if (!ZGUtil.isDesignerConsoleMode()) {
            LicenseWizard w = LicenseWizard.getInstance();
            WizardState state = w.getWizardState();
            // Writes 3, the same value NodeLockedOrConcurrentPage stores for the concurrent
            // choice, which matches the concurrent start page used in standalone mode.
            state.setLicenseType((short) 3);
            state.setVendor(vendor);
            state.setInternalName(internalName);
            w.setStandalone(true);
            state.setStandalone(true);
            w.showStartPage();
            w.updateButtonStates();
            // busy must be true before the loop below starts, or the call would return at once. It
            // is cleared by event handlers, so this method must not run on the Swing event thread
            // or it would never return.
            w.setBusy(true);
            w.setVisible(true);
        }
        // loop until finished
        while (LicenseWizard.getInstance().isBusy()) {
            try {
                // Checks busy every 500 ms. An interruption is logged and the wait goes on.
                Thread.sleep(500);
            } catch (InterruptedException ix) {
                Log.write(ix.getMessage());
            }
        }
    }

    /**
     * @return the pending
     */
    public boolean isPending() {
        return this.pending;
    }

    /**
     * @param pending
     *            the pending to set
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * The product's start: the licence gate.
     */
    public static void main(String[] args) {
        // Shows the wizard only when LicenseStatus reports no license, and blocks until the wizard
        // is closed.
        LicenseWizard.getInstance().showIfNotLicensed();
    }

    /**
     * If not licensed, show the dialog.....
     */
    public static void showIfNotLicensed() {
        // When already licensed, nothing is shown, and the loop returns at once unless busy was
        // set earlier.
        if (!LicenseStatus.isLicensed()) {
            LicenseWizard w = LicenseWizard.getInstance();
            w.showStartPage();
            w.setBusy(true);
            w.setVisible(true);
        }
        // loop until finished
        while (LicenseWizard.getInstance().isBusy()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ix) {
                Log.write(ix.getMessage());
            }
        }
    }

    /**
     * @return the busy
     */
    public boolean isBusy() {
        return this.busy;
    }

    /**
     * @param busy
     *            the busy to set
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * @return the standalone
     */
    public boolean isStandalone() {
        return this.standalone;
    }

    /**
     * @param standalone
     *            the standalone to set
     */
    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }
}
