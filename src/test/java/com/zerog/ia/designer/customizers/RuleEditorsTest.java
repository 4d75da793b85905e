/*
 * Swing tests of the file/folder path rule editor and the file modification rule editor. Each test
 * runs its whole body on the event thread through onEdt and opens an editor with open. It then
 * checks that the controls show the rule's values and that clicks, edits and combo or spinner
 * changes write back to the rule.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.zerog.ia.designer.manageexpressions.fileextension.FileExtensions;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.rules.FileFolderPathChk;
import com.zerog.ia.installer.rules.FileModificationCheck;
import com.zerog.util.IAResourceBundle;

import unnamed.UiColors;

/**
 * The rule editors as the designer opens them: built, given a rule, then setup(); each control the
 * user changes is written back to the rule.
 */
@Timeout(60)
class RuleEditorsTest {

	/**
	 * The rule is assigned before setup, which builds the controls from it. The editor is returned
	 * so tests can open and keep it in one step.
	 */
	private static <T extends RuleDashboard> T open(T editor, Rule rule) {
		editor.rule = rule;
		editor.setup();
		return editor;
	}

	private static void onEdt(Runnable body) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(body);
		} catch (InvocationTargetException e) {
			// Rethrows the cause, so an assertion failing on the event thread reaches JUnit as
			// itself and not wrapped.
			throw e.getCause();
		}
	}

	/**
	 * Reads a private button field of the editor by reflection; a missing field becomes an
	 * IllegalStateException.
	 */
	private static AbstractButton privateButton(RFileFolderPathChk editor, String name) {
		try {
			java.lang.reflect.Field field = RFileFolderPathChk.class.getDeclaredField(name);
			field.setAccessible(true);
			return (AbstractButton) field.get(editor);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The install-path button joins this destination path and name into "/opt/app/lib/app.jar".
	 */
	private static FileAction fileAction() {
		FileAction action = new FileAction();
		action.setDestinationPath("/opt/app/lib");
		action.setDestinationName("app.jar");
		return action;
	}

	@Test
	void setupShowsThePathRulesValues() throws Throwable {
		onEdt(() -> {
			FileFolderPathChk rule = new FileFolderPathChk();
			rule.setPath("/opt/app/data");
			rule.setCheckIsFileFolder(true);
			rule.setIsFile(false);
			rule.setIsEmpty(true);
			rule.setIsReadable(true);
			rule.setCheckInUse(true);
			rule.setChecksInUseNotNotInUse(true);
			RFileFolderPathChk editor = open(new RFileFolderPathChk(), rule);

			assertEquals("/opt/app/data", editor.pathDisplay.getText());
			assertTrue(editor.existsButton.isSelected() && editor.existsButton.isEnabled());
			assertTrue(editor.folderButton.isSelected() && editor.folderButton.isEnabled());
			assertTrue(editor.emptyBox.isSelected() && editor.emptyBox.isEnabled());
			assertTrue(editor.readableBox.isSelected());
			// The readable box is selected but disabled, because the rule does not check
			// read/write.
			assertFalse(editor.readableBox.isEnabled(), "read/write not checked");
			assertTrue(privateButton(editor, "inUseButton").isSelected() && privateButton(editor, "inUseButton").isEnabled());
			// The rule has no container, so the install-path button is disabled.
			assertFalse(editor.thisInstallPathButton.isEnabled(), "no FileAction container");

			// No path: a placeholder in the warning color, until the user enters one.
			rule.setPath(" ");
			// A path of a single space counts as no path.
			editor.setup();
			assertEquals(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.noFilePathIndicated"), editor.pathDisplay.getText());
			assertEquals(UiColors.getWarningColor(), editor.pathDisplay.getForeground());
			editor.pathDisplay.setText("/srv/app");
			// postActionEvent acts like pressing Enter: the text is written to the rule and the
			// normal text color returns.
			editor.pathDisplay.postActionEvent();
			assertEquals("/srv/app", rule.getPath());
			assertEquals(UiColors.getTextColor(), editor.pathDisplay.getForeground());
		});
	}

	@Test
	void eachPathControlWritesItsPropertyAndMarksTheRuleDirty() throws Throwable {
		onEdt(() -> {
			FileFolderPathChk rule = new FileFolderPathChk();
			RFileFolderPathChk editor = open(new RFileFolderPathChk(), rule);
			// A freshly opened rule is not dirty; the first control change marks it dirty.
			assertFalse(FileExtensions.getInstance().isRuleDirty(rule));

			editor.doesntExistButton.doClick();
			assertFalse(rule.getExists());
			assertTrue(FileExtensions.getInstance().isRuleDirty(rule));
			// Choosing "doesn't exist" disables the file/folder check, and choosing "exists"
			// brings it back.
			assertFalse(editor.checkIsFileFolderBox.isEnabled(), "file or folder only for an existing path");
			editor.existsButton.doClick();
			assertTrue(rule.getExists());

			editor.checkIsFileFolderBox.doClick();
			assertTrue(rule.getCheckIsFileFolder());
			editor.folderButton.doClick();
			assertFalse(rule.getIsFile());
			assertTrue(editor.emptyBox.isEnabled());
			editor.emptyBox.doClick();
			assertTrue(rule.getIsEmpty());
			editor.fileButton.doClick();
			assertTrue(rule.getIsFile());
			// Choosing file after folder disables the empty box.
			assertFalse(editor.emptyBox.isEnabled(), "empty only for a folder");

			editor.readableBox.doClick();
			// doClick on a disabled box fires no action, so the rule stays unchanged until
			// read/write checking is enabled.
			assertFalse(rule.getIsReadable(), "disabled until read/write is checked");
			editor.checkReadWriteBox.doClick();
			editor.readableBox.doClick();
			editor.writeableBox.doClick();
			assertTrue(rule.getCheckReadWrite() && rule.getIsReadable() && rule.getIsWriteable());

			privateButton(editor, "checkInUseBox").doClick();
			assertTrue(rule.getCheckInUse());
			privateButton(editor, "inUseButton").doClick();
			assertTrue(rule.getChecksInUseNotNotInUse());
			privateButton(editor, "notInUseButton").doClick();
			assertFalse(rule.getChecksInUseNotNotInUse());

			// The exists check starts on, so one click turns it off and disables the controls that
			// depend on it.
			editor.checkExistsBox.doClick();
			assertFalse(rule.getCheckExists());
			assertFalse(editor.existsButton.isEnabled() || editor.checkIsFileFolderBox.isEnabled());
		});
	}

	@Test
	void thisInstallPathOnlyForAFileActionAndFillsItsPath() throws Throwable {
		onEdt(() -> {
			FileFolderPathChk rule = new FileFolderPathChk();
			rule.setContainer(fileAction());
			RFileFolderPathChk editor = open(new RFileFolderPathChk(), rule);
			assertTrue(editor.thisInstallPathButton.isEnabled());
			editor.thisInstallPathButton.doClick();
			assertEquals("/opt/app/lib/app.jar", rule.getPath());
			assertEquals("/opt/app/lib/app.jar", editor.pathDisplay.getText());
			assertEquals(UiColors.getTextColor(), editor.pathDisplay.getForeground());

			FileFolderPathChk other = new FileFolderPathChk();
			// A plain InstallPiece is not a FileAction, so the button is disabled and clicking it
			// leaves the path null.
			other.setContainer(new InstallPiece());
			RFileFolderPathChk otherEditor = open(new RFileFolderPathChk(), other);
			assertFalse(otherEditor.thisInstallPathButton.isEnabled());
			otherEditor.thisInstallPathButton.doClick();
			assertNull(other.getPath());
		});
	}

	@Test
	void modificationCheckShowsAndWritesComparisonAndTimestamp() throws Throwable {
		onEdt(() -> {
			// Built in the local time zone; both spinners show this full timestamp.
			long timestamp = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 45, 10).getTimeInMillis();
			FileModificationCheck rule = new FileModificationCheck();
			rule.setContainer(fileAction());
			rule.setComparison(4);
			rule.setTimestamp(timestamp);
			RFileModificationCheck editor = open(new RFileModificationCheck(), rule);
			JSpinner date = (JSpinner) editor.calendarControl.getComponent(0);
			JSpinner time = (JSpinner) editor.calendarControl.getComponent(1);
			// The combo index equals the rule's comparison value, both when shown and when written
			// back.
			assertEquals(4, editor.comparisonCombo.getSelectedIndex());
			assertEquals(new Date(timestamp), date.getValue());
			assertEquals(new Date(timestamp), time.getValue());

			editor.comparisonCombo.setSelectedIndex(1);
			assertEquals(1, rule.getComparison());

			// The day from the date spinner, the time of day from the time spinner.
			date.setValue(new GregorianCalendar(2024, Calendar.MARCH, 6).getTime());
			assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 6, 14, 45, 10).getTimeInMillis(), rule.getTimestamp());
			// Only the time of day is taken from the time spinner; its 1970 date is ignored,
			// giving March 6 at 08:00.
			time.setValue(new GregorianCalendar(1970, Calendar.JANUARY, 1, 8, 0, 0).getTime());
			assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 6, 8, 0, 0).getTimeInMillis(), rule.getTimestamp());
		});
	}

	@Test
	void anUnsetTimestampShowsNowAndStaysUnset() throws Throwable {
		onEdt(() -> {
			FileModificationCheck rule = new FileModificationCheck();
			long before = System.currentTimeMillis();
			RFileModificationCheck editor = open(new RFileModificationCheck(), rule);
			long shown = ((Date) ((JSpinner) editor.calendarControl.getComponent(0)).getValue()).getTime();
			assertTrue(shown >= before && shown <= System.currentTimeMillis());
			// The editor shows the current time, but the rule keeps -1 until the user changes a
			// spinner.
			assertEquals(-1, rule.getTimestamp());
		});
	}
}
