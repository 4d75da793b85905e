package com.zerog.ia.designer.customizers;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.aixregistry.AIXEntryController;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.ia.installer.aixregistry.AIXEntry;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;
import unnamed.FeatureCheck;
import unnamed.InputHolder;
import unnamed.LazyInitializer;
import unnamed.PasswordUtil;
import unnamed.PropertyButton;
import unnamed.PropertyCheckBox;
import unnamed.PropertyComboBox;
import unnamed.PropertyGroup;
import unnamed.PropertyPanel;
import unnamed.PropertyTextField;

/**
 * Designer customizer that loads a task's per-platform settings (Windows, Unix, Pure Java, IBM i)
 * into its controls.
 */
public class TPlatformsPropertySheet extends TaskCustomizer
  {

  private LazyInitializer initializer;
  private PropertyGroup primaryGroup;
  private PropertyGroup secondaryGroup;
  private PropertyButton buttonB;
  private PropertyButton buttonC;
  private PropertyButton buttonD;
  private PropertyButton buttonE;
  private PropertyButton buttonF;
  private PropertyButton buttonG;
  private PropertyCheckBox listA;
  private PropertyCheckBox groupReadBox;
  private PropertyCheckBox groupWriteBox;
  private PropertyCheckBox groupExecBox;
  private JZGMagicFolderComboBox archCombo2;
  private PropertyTextField panelE;
  private JZGMagicFolderComboBox installFolderCombo;
  private PropertyTextField installFolderField;
  private PropertyComboBox checkC;
  private PropertyComboBox checkD;
  private PropertyComboBox checkE;
  private PropertyComboBox checkF;
  private PropertyTextField certificateField;
  private PropertyTextField panelI;
  private PropertyTextField defaultDirField;
  private PropertyTextField descriptionField;
  private JZGMagicFolderComboBox comboA;
  private PropertyTextField textField10;
  private JZGMagicFolderComboBox comboB;
  private PropertyTextField installerSolarisPathField;
  private PropertyComboBox checkG;
  private PropertyComboBox checkH;
  private PropertyTextField permissionsField;
  private PropertyComboBox checkI;
  private PropertyTextField textField12;
  private PropertyComboBox checkJ;
  private PropertyPanel panelL;
  private PropertyComboBox aixEnabledCombo;
  private PropertyPanel aixPanel;
  private AIXEntryController aixEntryController;

  private PropertyCheckBox enablePermissionsCheck;
  private PropertyCheckBox altOwnerReadBox;
  private PropertyCheckBox altOwnerWriteBox;
  private PropertyCheckBox altOwnerExecBox;
  private PropertyCheckBox altGroupReadBox;
  private PropertyCheckBox altGroupWriteBox;
  private PropertyCheckBox altGroupExecBox;
  private PropertyCheckBox altOtherReadBox;
  private PropertyCheckBox altOtherWriteBox;
  private PropertyCheckBox altOtherExecBox;
  private PropertyCheckBox listG;
  private PropertyCheckBox listH;
  private PropertyCheckBox listI;
  private PropertyComboBox checkL;
  private PropertyComboBox checkM;
  private InputHolder passCombo;
  private PropertyComboBox checkN;
  private InputHolder installDirFolderHolder;
  private PropertyComboBox checkO;
  private boolean listenersAttached = false;
  private boolean loadingFlag = false;

  @Override
  public void setup()
  {
      initializer.initialize();
    macOSXSetup();
    tSystemIsetup();
    pureJavasetup();
    unixSetup();
    winSetup();
    refreshDependents();
  }

public synchronized void winSetup(){
    // The flag stays true only while the controls are filled from the task, and it is cleared
    // before refreshDependents runs.
    listenersAttached = true;

    WindowsCodeSign winCodeSign;
    installFolderCombo.setMagicFolder(getShortcutsFolder().getWin32MagicFolder());
    installFolderField.setText(getShortcutsFolder().getWin32MagicFolderPath());
    archCombo2.setMagicFolder(getInstallDirFolder().getWin32MagicFolder());
    panelE.setText(getInstallDirFolder().getWin32MagicFolderPath());
    winCodeSign = getTask().getWinCodeSign();
    certificateField.setText(winCodeSign.getCertificationFileLoc());
    // Moving the caret to 0 keeps the start of a long certificate path visible.
    certificateField.setCaretPosition(0);
    defaultDirField.setText(winCodeSign.getTimestampServer());
    // The password is stored encoded and is decoded with the task before it is shown.
    panelI.setText((String) PasswordUtil.decodePassword(winCodeSign.getPassword(),getTask()));
    int launcher64BitLaunchSetting = getTask().getLauncher64BitLaunchSetting();
    // The stored launcher setting is used directly as the combo index, so the item order must
    // match the setting values.
    checkC.setSelectedIndex(launcher64BitLaunchSetting);
    
    int windowsVistaExecLevel = ((BuildSettings)getTask().getBuildSettings()).getWindowsVistaExecLevel();
    // Only levels 0, 1 and 2 change the selection. Any other value leaves the previous selection
    // in place.
    if ( windowsVistaExecLevel == 0)
    {
    	checkD.setSelectedIndex(0);
    }
    else if ( windowsVistaExecLevel == 1)
    {
    	checkD.setSelectedIndex(1);
    }
    else if ( windowsVistaExecLevel == 2)
    {
    	checkD.setSelectedIndex(2);
    }
    
    
    populateWinUIModes();
    
    listenersAttached = false;
    refreshDependents();
  }
  /**
   * Fills the Windows installer and uninstaller UI mode combos from the UI types the task
   * supports, then shows the estimated size.
   */
  private void populateWinUIModes()
  {
    Vector modes = new Vector();
    // GUI is offered if either AWT or Swing is supported. The adding order GUI, Console, Silent
    // sets the order of every mode combo.
    if (getTask().getSupportsAWTUI() || getTask().getSupportsSwingUI())
    {
    		modes.add("GUI");
    }
    if (getTask().getSupportsConsoleUI())
    {
    	modes.add("Console");
    }
    if (getTask().getSupportsSilentUI())
    {
    	modes.add("Silent");
    }
    if (checkE != null)
    {
    	String currentMode = getTask().getRuntimeUIMode().getDefaultWinInstallerUIMode();
        checkE.removeAllItems();

        for (int i = 0; i < modes.size(); i++)
        {
        	 String uiString = TPanelLF.getUIModeName((String)modes.get(i));
             checkE.addItem(uiString);
        }
        if (modes.contains(currentMode))
        {
        	checkE.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
        	// When the stored mode is not offered, the first supported mode is selected. This
        	// needs at least one UI mode enabled, or get(0) throws.
        	checkE.setSelectedItem(modes.get(0));
        }
    }
    if (checkF != null)
    {
    	String currentMode = getTask().getRuntimeUIMode().getDefaultWinUninstallerUIMode();
        // "SAME_AS_INSTALLER" is added only after the installer combo is filled, so the installer
        // list never shows it. Because this insert changes the shared modes list, the installer
        // block must run first.
        modes.add(0, "SAME_AS_INSTALLER");//must appear first
        checkF.removeAllItems();
        for (int i = 0; i < modes.size(); i++)
        {
        	String uiString = TPanelLF.getUIModeName((String)modes.get(i));
            checkF.addItem(uiString);
        }
        if (modes.contains(currentMode))
        {
        	checkF.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
        	checkF.setSelectedItem(modes.get(0));
        }
    }
    descriptionField.setText(getTask().getEstimatedSize());
    
    refreshDependents();
  }

/**
 * Loads the Unix folders, the permission checkboxes, the UI modes, and the RPM, authentication and
 * AIX settings.
 */
public synchronized void unixSetup(){
    listenersAttached = true;
    // loadingFlag is never reset, so buildDialog runs only on the first unixSetup call.
    if (!loadingFlag) 
   {
 	  loadingFlag = true;
	  	buildDialog(); 
   }
    comboB.setMagicFolder(getShortcutsFolder().getSolarisMagicFolder());
    installerSolarisPathField.setText(getShortcutsFolder().getSolarisMagicFolderPath());
    comboA.setMagicFolder(getInstallDirFolder().getSolarisMagicFolder());
    textField10.setText(getInstallDirFolder().getSolarisMagicFolderPath());
    

    String inPermissionString;
    inPermissionString = getTask().getUnixPermissions();
    // A missing or short permission string falls back to "775" and is written back to the task, so
    // the task never keeps a null value after this runs.
    if (inPermissionString == null || inPermissionString.length() < 3){
	    inPermissionString ="775";
	    getTask().setUnixPermissions(inPermissionString); // to avoid null
    }
    // Only the last three characters are used, so "0755" is read as "755".
    if (inPermissionString.length() > 3){
	    //Only take three from the end to be sure to get the permission string
	    inPermissionString= inPermissionString.substring(inPermissionString.length() - 3, inPermissionString.length());
    }
    // checking the owner
    int owner = new Integer(inPermissionString.substring(0, 1)).intValue();
    int group = new Integer(inPermissionString.substring(1, 2)).intValue();
    int other = new Integer(inPermissionString.substring(2, 3)).intValue();
    // Read is set for 4 to 7, which are the digits with the 4 bit on.
    if (owner == 4 || owner == 5 || owner == 6 || owner == 7){
      altOwnerReadBox.setSelected(true);
    } else {
      altOwnerReadBox.setSelected(false);
    }
    // Write is set for 2, 3, 6 and 7, which are the digits with the 2 bit on.
    if (owner == 2 || owner == 3 || owner == 6 || owner == 7){
      altOwnerWriteBox.setSelected(true);
    } else {
			altOwnerWriteBox.setSelected(false);
    }
    // Execute is set for odd digits, which are the digits with the 1 bit on.
    if ((owner == 1) || (owner == 3) || (owner == 5) || (owner == 7)){
      altOwnerExecBox.setSelected(true);
    } else {
      altOwnerExecBox.setSelected(false);
    }
    if ((group == 4) || (group == 5) || (group == 6) || (group == 7)){
      altGroupReadBox.setSelected(true);
    } else {
      altGroupReadBox.setSelected(false);
    }
    if ((group == 2) || (group == 3) || (group == 6) || (group == 7)){
      altGroupWriteBox.setSelected(true);
    } else {
      altGroupWriteBox.setSelected(false);
    }
    if ((group == 1) || (group == 3) || (group == 5) || (group == 7)){
      altGroupExecBox.setSelected(true);
    } else {
      altGroupExecBox.setSelected(false);
    }
    if ((other == 4) || (other == 5) || (other == 6) || (other == 7) ){
      altOtherReadBox.setSelected(true);
    } else {
      altOtherReadBox.setSelected(false);
    }
    if ((other == 2) || (other == 3) || (other == 6) || (other == 7) ){
      altOtherWriteBox.setSelected(true);
    } else {
      altOtherWriteBox.setSelected(false);
    }
    if ((other == 1) || (other == 3) || (other == 5) || (other == 7) ){
      altOtherExecBox.setSelected(true);
    } else {
      altOtherExecBox.setSelected(false);
    }
    enablePermissionsCheck.setSelected(!getTask().getDisableUnixPermissions());
    
    //set the buttons and checkboxes to disabled if necessary
    Component []componentsToBeEnabled= null;
    componentsToBeEnabled = new Component[] { 
    		listA, 
    		groupReadBox,
            groupWriteBox, 
            groupExecBox,
            listG,
            listH,
            listI,
            buttonE,
            buttonF, 
            buttonG,
             
            buttonB,
            buttonC,            
    		buttonD};

  	// Every listed control is enabled only while the enable-permissions box is checked, and that
  	// box is checked when the task does not disable Unix permissions.
  	for(int i=0; i< componentsToBeEnabled.length; i++){
  		componentsToBeEnabled[i].setEnabled( enablePermissionsCheck.isSelected());
  	}

    permissionsField.setText(getAltPermissionString());
    populateUnixUIModes();
	RPMSpec spec = getTask().getRPMSpec();
    // A missing RPM spec counts as disabled. Index 0 means enabled and index 1 means disabled, and
    // the same holds for the AIX, authentication and RAIR combos.
    boolean enableRPM = spec != null && spec.getEnabled();

    if (enableRPM) 
	{
       checkJ.setSelectedIndex(0);
	}
    else 
	{
       checkJ.setSelectedIndex(1);
	}
	panelL.setEnabled(enableRPM);
	// The error message field can be edited only when Unix authentication is on.
	if (getTask().isUnixAuthentication()) 
	{
        checkI.setSelectedIndex(0);
        textField12.setEnabled(true);
	}
	else 
	{
        checkI.setSelectedIndex(1);
        textField12.setEnabled(false);
    }
	textField12.setText(getTask().getUnixAuthenticationErrMessage());

	AIXEntry entry = getTask().getAIXEntry();
    boolean enableAIX = entry != null && entry.getEnabled();
    if (enableAIX) 
	{
       aixEnabledCombo.setSelectedIndex(0);
    }
    else 
	{
       aixEnabledCombo.setSelectedIndex(1);
    }
	aixPanel.setEnabled(enableAIX);
	// A new controller is built on every unixSetup call.
	aixEntryController = new AIXEntryController(getTask(), this);
	listenersAttached = false;
	    

    refreshDependents();
  }

  private void populateUnixUIModes()
  {
    Vector modes = new Vector();
    if (getTask().getSupportsAWTUI() || getTask().getSupportsSwingUI())
    {
        modes.add("GUI");
    }
    if (getTask().getSupportsConsoleUI())
    {
        modes.add("Console");
    }
    if (getTask().getSupportsSilentUI())
    {
        modes.add("Silent");
    }
    // Without this feature the Unix mode combos are not refilled and keep their current items.
    if(FeatureCheck.isAvailable(FeatureCheck.UNIX_UI_MODE_SELECTION)) {
	    // Unix installer UI customizer
	    if (checkG != null)
	    {
	        String currentMode = getTask().getRuntimeUIMode().getDefaultUnixInstallerUIMode();
	        checkG.removeAllItems();
	        for (int i = 0; i < modes.size(); i++)
	        {
	        	String uiString = TPanelLF.getUIModeName((String)modes.get(i));
	            checkG.addItem(uiString);
	        }
	        if (modes.contains(currentMode))
	        {
	            checkG.selectItemByText(TPanelLF.getUIModeName(currentMode));
	        }
	        else
	        {
	            checkG.setSelectedItem(modes.get(0));
	        }
	    }

	    // Unix Uninstaller UI customizer
	    if (checkH != null)
	    {
	        String currentMode = getTask().getRuntimeUIMode().getDefaultUnixUninstallerUIMode();
	        modes.add(0, "SAME_AS_INSTALLER");// must appear first
	        checkH.removeAllItems();
	        for (int i = 0; i < modes.size(); i++)
	        {
	        	String uiString = TPanelLF.getUIModeName((String)modes.get(i));
	        	checkH.addItem(uiString);
	        }
	        if (modes.contains(currentMode))
	        {
	            checkH.selectItemByText(TPanelLF.getUIModeName(currentMode));
	        }
	        else
	        {
	            checkH.setSelectedItem(modes.get(0));
	        }
	    }
    }

    refreshDependents();
  }

/**
 * Applies colours and fills the Pure Java UI mode combos. The Pure Java mode list is built here
 * separately from the platform lists.
 */
public synchronized void pureJavasetup(){
    
    initializer.initialize();
    initColors(DesignerColorPalette.getDesignerColorThree());
    setForeground(Color.black);
    setBackground(Dashboard.backgroundColor);
	
    listenersAttached=true;
    Vector modes = new Vector();
    if (getTask().getSupportsAWTUI() || getTask().getSupportsSwingUI())
    {
        modes.add("GUI");
    }
    if (getTask().getSupportsConsoleUI())
    {
        modes.add("Console");
    }
    if (getTask().getSupportsSilentUI())
    {
        modes.add("Silent");
    }

    // Check if Pure Java UI and platform UI is same
    if (checkM != null)
    {
		// Index 0 means Pure Java follows the platform UI mode.
		if ( getTask().getRuntimeUIMode().getPureJavaFollowsPlatformUIMode())
			checkM.setSelectedIndex(0);
		else
			checkM.setSelectedIndex(1);
    }

    // Pure Java installer UI customizer
    if (checkN != null)
    {
        String currentMode = getTask().getRuntimeUIMode().getDefaultPureJavaInstallerUIMode();
        checkN.removeAllItems();
        for (int i = 0; i < modes.size(); i++)
        {
          	String uiString = TPanelLF.getUIModeName((String)modes.get(i));      
            checkN.addItem(uiString);
        }
        if (modes.contains(currentMode))
        {
            checkN.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
            checkN.setSelectedItem(modes.get(0));
        }
        //make it disabled in case
        if(checkM.getSelectedIndex() == 0)//make it disabled
        	checkN.setEnabled(false);
        else//enabled
        	checkN.setEnabled(true);
    }

    // Pure Java Uninstaller UI customizer
    if (checkO != null)
    {
        String currentMode = getTask().getRuntimeUIMode().getDefaultPureJavaUninstallerUIMode();
        // This insert is done after the installer combo is filled, as in the Windows and Unix
        // blocks.
        modes.add(0, "SAME_AS_INSTALLER");// must appear first
        checkO.removeAllItems();
        for (int i = 0; i < modes.size(); i++)
        {
        	  String uiString = TPanelLF.getUIModeName((String)modes.get(i));
            checkO.addItem(uiString);
        }
        if (modes.contains(currentMode))
        {
            checkO.selectItemByText(TPanelLF.getUIModeName(currentMode));
        }
        else
        {
            checkO.setSelectedItem(modes.get(0));
        }
        //make it disabled in case
        if(checkM.getSelectedIndex() == 0)//make it disabled
        	checkO.setEnabled(false);
        else//enabled
        	checkO.setEnabled(true);
    }

    listenersAttached=false;
    refreshDependents();
  }

  /**
   * Shows whether an enabled RAIR spec exists.
   */
  public synchronized void tSystemIsetup(){
	RAIRSpec rairSpec = getTask().getRAIRSpec();
	boolean enableRAIR = rairSpec != null && rairSpec.getEnabled();

    if (enableRAIR) 
	{
       checkL.setSelectedIndex(0);
	}
    else 
	{
       checkL.setSelectedIndex(1);
	}
	refreshDependents();
  }

}
