/*
 * Shows two rule editors side by side in one frame, stacked in a single column, and after close
 * reports for each rule both its simple bean values and whether FileExtensions has it marked as
 * edited. Each editor receives its rule through its public rule field before setup() runs.
 */
package com.zerog.ia.designer.sample;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.zerog.ia.designer.customizers.RFileFolderPathChk;
import com.zerog.ia.designer.customizers.RFileModificationCheck;
import com.zerog.ia.designer.customizers.RuleDashboard;
import com.zerog.ia.designer.manageexpressions.fileextension.FileExtensions;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.rules.FileFolderPathChk;
import com.zerog.ia.installer.rules.FileModificationCheck;

/**
 * Plays the designer's part for the rule editors: builds each editor, gives it a rule on a file
 * action, calls setup() and shows the editors in a window. Closing the window prints each rule's
 * properties.
 */
public class RuleEditorsSample {

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// One action is the container of both rules, so both rules concern the same file,
			// which getClasspath(true) gives as /opt/sample/lib/sample.jar.
			FileAction action = new FileAction();
			action.setDestinationPath("/opt/sample/lib");
			action.setDestinationName("sample.jar");
			FileFolderPathChk pathCheck = new FileFolderPathChk();
			pathCheck.setContainer(action);
			pathCheck.setPath("/opt/sample/config");
			pathCheck.setCheckReadWrite(true);
			pathCheck.setIsWriteable(true);
			FileModificationCheck modificationCheck = new FileModificationCheck();
			modificationCheck.setContainer(action);
			modificationCheck.setComparison(1);
			// The calendar uses the default time zone, so the stored milliseconds depend on the
			// zone of the machine that runs the sample.
			modificationCheck.setTimestamp(new GregorianCalendar(2024, 0, 15, 9, 30).getTimeInMillis());

			// Zero rows and one column: GridLayout adds a row for each editor and gives all rows
			// the same height.
			JPanel editors = new JPanel(new GridLayout(0, 1));
			editors.add(open(new RFileFolderPathChk(), pathCheck));
			editors.add(open(new RFileModificationCheck(), modificationCheck));
			JFrame frame = new JFrame("Rule editors");
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent event) {
					print(pathCheck);
					print(modificationCheck);
				}
			});
			frame.getContentPane().add(editors);
			frame.pack();
			frame.setVisible(true);
		});
	}

	private static RuleDashboard open(RuleDashboard editor, Rule rule) {
		editor.rule = rule;
		editor.setup();
		// The border title is the simple name of the bean class held in the editor's classInfo,
		// read after setup() has run.
		editor.setBorder(BorderFactory.createTitledBorder(editor.classInfo.getBeanClass().getSimpleName()));
		return editor;
	}

	private static void print(Rule rule) {
		String prefix = rule.getClass().getSimpleName() + ".";
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(rule.getClass()).getPropertyDescriptors()) {
				Object value = property.getReadMethod().invoke(rule);
				if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
					System.out.println(prefix + property.getName() + " = " + value);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// True only while FileExtensions still holds this rule, that is after setRuleDirty was
		// called with it or with an equal rule.
		System.out.println(prefix + "dirty = " + FileExtensions.getInstance().isRuleDirty(rule));
	}
}
