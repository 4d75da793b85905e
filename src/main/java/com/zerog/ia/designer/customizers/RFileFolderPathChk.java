/*
 * Edits a file-or-folder path rule in the designer: it builds a row of controls for the path and
 * four rows of optional checks, copies the rule's settings into them, and writes each user change
 * back as a named property. Every change goes through propertyChange on the current rule after the
 * rule is marked dirty. Most handlers then call setup(false), so the enabled state of dependent
 * controls is recomputed from the rule rather than from the widgets. The rule must be assigned
 * before setup runs, because setup casts it to FileFolderPathChk and reads all of its flags.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.manageexpressions.fileextension.FileExtensions;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.rules.FileFolderPathChk;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.TextActionEvent;
import unnamed.UiColors;
import unnamed.TextActionListener;
import unnamed.LayoutPanel;
import unnamed.TextLabel;
import unnamed.ActionButton;
import unnamed.CheckBox;
import unnamed.RadioButton;
import unnamed.PathTextField;

/**
 * Listens to its own controls: clicks on buttons and boxes arrive at actionPerformed, while
 * committed path text arrives at textActionPerformed.
 */
public class RFileFolderPathChk extends RuleDashboard implements ActionListener, TextActionListener {

  public TextLabel fileFolderPathLabel;
  public PathTextField pathDisplay;
  public ActionButton thisInstallPathButton;
  public CheckBox checkExistsBox;
  public RadioButton existsButton;
  public RadioButton doesntExistButton;
  public ButtonGroup existsGroup;
  public CheckBox checkIsFileFolderBox;
  public RadioButton fileButton;
  public RadioButton folderButton;
  public ButtonGroup fileFolderGroup;
  private CheckBox checkInUseBox;
  private RadioButton inUseButton;
  private RadioButton notInUseButton;
  private ButtonGroup inUseGroup;
  public CheckBox checkReadWriteBox;
  public CheckBox readableBox;
  public CheckBox writeableBox;
  public CheckBox emptyBox;

  /**
   * Components must be created before layout and listener registration, since both read the fields
   * that createComponents fills; the rule's settings are not shown until setup is called.
   */
  public RFileFolderPathChk() {
      super(ClassInfoManager.getClassInfo(com.zerog.ia.installer.rules.FileFolderPathChk.class));
      createComponents();
      layoutComponents();
      addListeners();
  }

  private void createComponents() {
      fileFolderPathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.fileFolderPath"));
      pathDisplay = new PathTextField();
      thisInstallPathButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.thisInstallPath"));

      checkExistsBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfTheFileFolder"));
      existsButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.a;readtExists"));
      doesntExistButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.doesntAlreadyExist"));
      // Grouping the two radios means choosing one clears the other, so only one of exists or
      // doesn't exist is selected at a time.
      existsGroup = new ButtonGroup();
      existsGroup.add(existsButton);
      existsGroup.add(doesntExistButton);

      checkIsFileFolderBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfFileFoldIsA"));
      fileButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.file"));
      folderButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.folder"));
      fileFolderGroup = new ButtonGroup();
      fileFolderGroup.add(fileButton);
      fileFolderGroup.add(folderButton);

      emptyBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.empty"));
      // Starts disabled; setup turns it on only when the rule checks for an existing folder.
      emptyBox.setEnabled(false);

      checkReadWriteBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfTheFFis"));
      readableBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.readable"));
      writeableBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.writeable"));

      checkInUseBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfTheFFis2"));
      inUseButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.inUse"));
      notInUseButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.notInUse"));
      inUseGroup = new ButtonGroup();
      inUseGroup.add(inUseButton);
      inUseGroup.add(notInUseButton);

  }

  private void layoutComponents() {
      int gap = 10;
      int smallGap = 5;
      // Panel 1 layout
      LayoutPanel panel1 = new LayoutPanel();
      panel1.add(checkExistsBox, 0, 0, 1, 1, 0, new Insets(0,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel1.add(existsButton, 1, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      // Only the last cell in each row gets a horizontal weight of 1.0, so it absorbs the spare
      // width and the earlier controls stay packed at the left.
      panel1.add(doesntExistButton, 2, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 1.0, 0.0);

      // Panel 2 layout
      LayoutPanel panel2 = new LayoutPanel();
      panel2.add(checkIsFileFolderBox, 0, 0, 1, 1, 0, new Insets(0,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel2.add(fileButton, 1, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel2.add(folderButton, 2, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel2.add(emptyBox, 3, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 1.0, 0.0);

      // Panel 3 layout
      LayoutPanel panel3 = new LayoutPanel();
      panel3.add(checkReadWriteBox, 0, 0, 1, 1, 0, new Insets(0,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel3.add(readableBox, 1, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel3.add(writeableBox, 2, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 1.0, 0.0);

      // Panel 4 layout
      LayoutPanel panel4 = new LayoutPanel();
      panel4.add(checkInUseBox, 0, 0, 1, 1, 0, new Insets(0,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel4.add(inUseButton, 1, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 0.0, 0.0);
      panel4.add(notInUseButton, 2, 0, 1, 1, 0, new Insets(0,smallGap,0,0), GridBagConstraints.WEST, 1.0, 0.0);

      int row = 0;
      this.displaySpace.add(fileFolderPathLabel, 0, row, 1, 1, 0, new Insets(smallGap, gap, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      this.displaySpace.add(pathDisplay, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(smallGap, smallGap, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
      this.displaySpace.add(thisInstallPathButton, 2, row, 0, 1, 0, new Insets(smallGap, smallGap, 0, gap), GridBagConstraints.WEST, 0.0, 0.0);
      row++;

      this.displaySpace.add(panel1, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(smallGap, gap, 0, gap), GridBagConstraints.WEST, 1.0, 0.0);
      row++;

      // The larger left inset of 30 indents the file-or-folder row under the exists row, matching
      // the fact that these options are enabled only when the rule checks that the path exists.
      this.displaySpace.add(panel2, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(smallGap, 30, 0, gap), GridBagConstraints.WEST, 1.0, 0.0);
      row++;

      this.displaySpace.add(panel3, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
      row++;

      this.displaySpace.add(panel4, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1.0, 0.0);
  }

  private void addListeners() {
      pathDisplay.setTextActionListener(this);
      thisInstallPathButton.addActionListener(this);
      checkExistsBox.addActionListener(this);
      existsButton.addActionListener(this);
      doesntExistButton.addActionListener(this);
      checkIsFileFolderBox.addActionListener(this);
      fileButton.addActionListener(this);
      folderButton.addActionListener(this);
      emptyBox.addActionListener(this);
      checkReadWriteBox.addActionListener(this);
      readableBox.addActionListener(this);
      writeableBox.addActionListener(this);
      inUseButton.addActionListener(this);
      notInUseButton.addActionListener(this);
      checkInUseBox.addActionListener(this);
  }


  @Override
  public void setup() {
    setup(true);
  }

  /**
   * Passing false leaves the path field's text and color untouched; the action handlers use this
   * so that toggling an option does not overwrite the path being shown.
   */
  public void setup(boolean doPath) {
    FileFolderPathChk rule = (FileFolderPathChk) this.rule;

    // Only support the "this install path" button for FileActions
    thisInstallPathButton.setEnabled(rule.getContainer() instanceof FileAction);

    // Read the settings from the rule
    boolean checkExists = rule.getCheckExists();
    boolean checkIsFileFolder = rule.getCheckIsFileFolder();
    boolean checkReadWrite = rule.getCheckReadWrite();
    boolean checkInUse = rule.getCheckInUse();
    boolean inUseNotNot = rule.getChecksInUseNotNotInUse();
    boolean empty = rule.getIsEmpty();

    // Update the GUI
    if (doPath) {
      String path = rule.getPath();
      // A null or blank path, such as three spaces that trim to an empty string, shows a
      // placeholder message in the warning color instead of the stored value.
      if (path == null || path.trim().equals("")) {
        pathDisplay.setText(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.noFilePathIndicated"));
        pathDisplay.setForeground(UiColors.getWarningColor());
      } else {
        pathDisplay.setText(rule.getPath());
        pathDisplay.setForeground(UiColors.getTextColor());
      }
    }

    // Exists options
    checkExistsBox.setSelected(checkExists);
    existsButton.setSelected(rule.getExists());
    // Both radios are set from the single exists flag, so exactly one is selected; they keep that
    // selection while disabled, so the earlier choice reappears when the check is turned back on.
    doesntExistButton.setSelected(!rule.getExists());
    existsButton.setEnabled(checkExists);
    doesntExistButton.setEnabled(checkExists);

    // File or folder options
    checkIsFileFolderBox.setSelected(checkIsFileFolder);
    fileButton.setSelected(rule.getIsFile());
    folderButton.setSelected(!rule.getIsFile());
    // The file-or-folder check applies only when the rule both checks existence and expects the
    // path to exist; with checkExists off or exists false, the box is disabled but keeps its
    // selection.
    checkIsFileFolderBox.setEnabled(checkExists && rule.getExists());
    fileButton.setEnabled(checkExists && checkIsFileFolder && rule.getExists());
    folderButton.setEnabled(checkExists && checkIsFileFolder && rule.getExists());

    // Empty option
    emptyBox.setSelected(empty);
    // Computed from the widgets updated just above, so this line must stay after the exists and
    // file-or-folder sections; the empty option is enabled only for an existing folder with both
    // checks on.
    emptyBox.setEnabled(checkIsFileFolderBox.isSelected() && folderButton.isSelected() && existsButton.isSelected() && checkExistsBox.isSelected());

    // Readable and writeable options
    checkReadWriteBox.setSelected(checkReadWrite);
    readableBox.setSelected(rule.getIsReadable());
    writeableBox.setSelected(rule.getIsWriteable());
    readableBox.setEnabled(checkReadWrite);
    writeableBox.setEnabled(checkReadWrite);

    // In use and not in use options
    checkInUseBox.setSelected(checkInUse);
    // The single checksInUseNotNotInUse flag drives both radios: true selects in use, and false
    // selects not in use.
    inUseButton.setSelected(inUseNotNot);
    notInUseButton.setSelected(!inUseNotNot);
    inUseButton.setEnabled(checkInUseBox.isSelected());
    notInUseButton.setEnabled(checkInUseBox.isSelected());
  }


  @Override
  public void actionPerformed(ActionEvent event) {
      Component source = (Component) event.getSource();

      // The rule is marked dirty before the source is examined, so any click on a listened control
      // marks it, including the install path button when the container is not a FileAction.
      FileExtensions.getInstance().setRuleDirty(this.rule);
      if (source == checkExistsBox) {
          propertyChange(this.rule, "checkExists", null, new Boolean(checkExistsBox.isSelected()));
          setup(false);
      } else if (source == existsButton) {
          propertyChange(this.rule, "exists", null, new Boolean(existsButton.isSelected()));
          setup(false);
      } else if (source == doesntExistButton) {
          // Negated so that the exists property always means the path should exist: selecting
          // doesn't exist stores false.
          propertyChange(this.rule, "exists", null, new Boolean(!doesntExistButton.isSelected()));
          setup(false);
      } else if (source == checkIsFileFolderBox) {
          propertyChange(this.rule, "checkIsFileFolder", null, new Boolean(checkIsFileFolderBox.isSelected()));
          // Rerunning setup(false) re-reads the rule, so the file, folder and empty options are
          // enabled or disabled to match the new flag.
          setup(false);
      } else if (source == fileButton) {
          // These two branches skip setup and set the empty option's enabled state directly.
          // Choosing file disables it. Choosing folder enables it; that click is possible only
          // when setup has enabled the folder radio, which needs the same exists and check
          // conditions as the empty option.
          propertyChange(this.rule, "isFile", null, new Boolean(fileButton.isSelected()));
          emptyBox.setEnabled(false);
      } else if (source == folderButton) {
          propertyChange(this.rule, "isFile", null, new Boolean(!folderButton.isSelected()));
          emptyBox.setEnabled(true);
      } else if (source == emptyBox) {
          // Setup does not use the empty flag to enable any control, so no refresh follows.
          propertyChange(this.rule, "isEmpty", null, new Boolean(emptyBox.isSelected()));
      } else if (source == checkReadWriteBox) {
          propertyChange(this.rule, "checkReadWrite", null, new Boolean(checkReadWriteBox.isSelected()));
          setup(false);
      } else if (source == readableBox) {
          propertyChange(this.rule, "isReadable", null, new Boolean(readableBox.isSelected()));
      } else if (source == writeableBox) {
          propertyChange(this.rule, "isWriteable", null, new Boolean(writeableBox.isSelected()));
      } else if (source == inUseButton || source == notInUseButton) {
          // Either radio stores the in-use radio's selection, so clicking not in use stores false.
          propertyChange(this.rule, "checksInUseNotNotInUse", null, new Boolean(inUseButton.isSelected()));
          setup(false);
      } else if (source == checkInUseBox) {
          propertyChange(this.rule, "checkInUse", null, new Boolean(checkInUseBox.isSelected()));
          inUseButton.setEnabled(checkInUseBox.isSelected());
          notInUseButton.setEnabled(checkInUseBox.isSelected());
          setup(false);
      } else if (source == thisInstallPathButton) {
          FileAction fileAction = null;
          // The path is replaced only when the rule belongs to a FileAction; otherwise nothing
          // further happens. setup(true) then redisplays the new path in the normal text color.
          InstallPiece container = this.rule.getContainer();
          if (container instanceof com.zerog.ia.installer.FileAction) {
              fileAction = (FileAction) container;
          }
          if (fileAction != null) {
              propertyChange(this.rule, "path", null, fileAction.getClasspath(true));
              setup(true);
          }
      }
  }

  @Override
  public void textActionPerformed(TextActionEvent event) {
      Component source = (Component) event.getSource();
      if (source == pathDisplay) {
          FileExtensions.getInstance().setRuleDirty(this.rule);
          // Only committed text from the path field is handled: it is stored as the path, and the
          // color is reset because setup may have drawn a placeholder in the warning color.
          propertyChange(this.rule, "path", null, pathDisplay.getText());
          pathDisplay.setForeground(UiColors.getTextColor());
      }
  }
}
