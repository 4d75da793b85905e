/*
 * Edits a file modification date rule in the designer: a combo box picks how a file's date is
 * compared, and a calendar control picks the date to compare against. setup copies the rule's
 * comparison index and timestamp into those controls. Changes flow back as the comparison and
 * timestamp properties through propertyChange.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.gui.JZGSimpleCalendarControl;
import com.zerog.ia.installer.rules.FileModificationCheck;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

import unnamed.LayoutHelper;
import unnamed.LayoutPanel;
import unnamed.TextLabel;
import unnamed.ComboBox;
import unnamed.RadioButton;
import unnamed.TimestampHelper;

public class RFileModificationCheck extends RuleDashboard implements ActionListener
{
	public FileModificationCheck modificationRule = null;
	/**
	 * The array order is the stored value: the comparison property holds the selected index, so is
	 * older than is saved as 2, and reordering these entries changes the meaning of saved rules.
	 */
	public String[] comparisonOptions ={
		IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.equals"),
		IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isNewerThan"),
		IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isOlderThan"),
		IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isNewerThanOrEquals"),
		IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isOlderThanOrEquals")
	};
	public JZGSimpleCalendarControl calendarControl = null;
	public ComboBox comparisonCombo = null;
	public RadioButton timestampTargetButton = null;
	public RadioButton timestampSpecifiedButton = null;
	
	// create the timestamphelper
	public TimestampHelper timestampHelper = new TimestampHelper();

    public RFileModificationCheck() 
	{
		super(ClassInfoManager.getClassInfo(FileModificationCheck.class));

		this.createComponents();
		this.layoutComponents();
		this.addListeners();
	}
	private void createComponents() {
		calendarControl = new JZGSimpleCalendarControl(4);
		calendarControl.setBackground(Dashboard.backgroundColor);
		comparisonCombo = new ComboBox(comparisonOptions);
		timestampTargetButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.theTargetFilesTimeStamp"));
		timestampSpecifiedButton = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.theTimeStampSpecified"));
	}

	private void layoutComponents() {
		int gap = 10;
		int smallGap = 5;
		// Setup GUI
		int row = 0;
		TextLabel textLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.installFileOnlyIf"));
		this.displaySpace.add(textLabel, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(smallGap, gap, 0, gap), GridBagConstraints.WEST, 1.0, 0.0);
		LayoutPanel panel = new LayoutPanel();
		panel.add(comparisonCombo, 0, 1, 1, 1, 0, new Insets(0, 20, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		panel.add(calendarControl, 0, 2, 1, 4, 0, new Insets(0, 20, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		row++;
		this.displaySpace.add(panel, 3, row, 0, 4, 0, new Insets(smallGap, gap, 0, gap), GridBagConstraints.WEST, 1.0, 0.0);
		LayoutHelper.apply(this.displaySpace);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent event) 
	{
		// Determine and handle which component has changed
		if(event.getSource() == comparisonCombo) 
		{
			// store the selected comparison in the rule
			this.propertyChange(this.rule, "comparison", null, new Integer(comparisonCombo.getSelectedIndex()));
		}
	} // actionPerformed()

	@Override
	public void setup()
	{
		this.modificationRule = (FileModificationCheck)rule;

		// Update UI based upon setting in the rule
		this.comparisonCombo.setSelectedIndex(modificationRule.getComparison());
		comparisonCombo.setEnabled(true);

		// Update the calendar 
		if (modificationRule.getTimestamp() != -1) {
			calendarControl.setCalendarValues(modificationRule.getTimestamp());
		} else {
			calendarControl.setCalendarValues(GregorianCalendar.getInstance());
		}
		calendarControl.setEnabled(true);
	}

	private void addListeners() {
		// Listen on the UI components
		comparisonCombo.addActionListener(this);
		calendarControl.addPropertyChangeListener(new java.beans.PropertyChangeListener()
		{
			@Override
			public void propertyChange(java.beans.PropertyChangeEvent e)
			{
				// Every property change from the control is taken as a new date, so its new value
				// has to be a Calendar.
				setFileModificationTimestamp((java.util.Calendar)e.getNewValue());
			}
		});
	}

	public void setFileModificationTimestamp(java.util.Calendar c) 
	{
		// Stores the date as milliseconds since the epoch in a Long, the value that setup later
		// reads back through getTimestamp.
		this.propertyChange(this.rule, "timestamp", null, new Long(c.getTime().getTime()));
	}
}
