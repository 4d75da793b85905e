package com.zerog.ia.designer.gui;

import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeListener;

/**
 * A date and a time, each in a spinner. When the user changes either, the control's property
 * change listeners hear of the new Calendar (property "calendar"), and of nothing else; values set
 * by the program are not told.
 */
public class JZGSimpleCalendarControl extends JPanel {

	private final SpinnerDateModel dateModel = new SpinnerDateModel();
	private final SpinnerDateModel timeModel = new SpinnerDateModel();
	private PropertyChangeSupport calendarListeners;
	private Calendar calendar = Calendar.getInstance();
	private boolean settingValues;

	/**
	 * @param gap the space in pixels between the date and the time
	 */
	public JZGSimpleCalendarControl(int gap) {
		super(new FlowLayout(FlowLayout.LEFT, gap, 0));
		add(spinner(dateModel, "yyyy-MM-dd"));
		add(spinner(timeModel, "HH:mm:ss"));
		ChangeListener changed = event -> {
			if (!settingValues) {
				Calendar old = calendar;
				calendar = shownCalendar();
				calendarListeners().firePropertyChange("calendar", old, calendar);
			}
		};
		dateModel.addChangeListener(changed);
		timeModel.addChangeListener(changed);
	}

	private static JSpinner spinner(SpinnerDateModel model, String pattern) {
		JSpinner spinner = new JSpinner(model);
		spinner.setEditor(new JSpinner.DateEditor(spinner, pattern));
		return spinner;
	}

	// The day shown by the date spinner at the time of day shown by the time spinner.
	private Calendar shownCalendar() {
		Calendar shown = Calendar.getInstance();
		shown.setTime(dateModel.getDate());
		Calendar time = Calendar.getInstance();
		time.setTime(timeModel.getDate());
		for (int field : new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND }) {
			shown.set(field, time.get(field));
		}
		return shown;
	}

	public void setCalendarValues(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		setCalendarValues(c);
	}

	public void setCalendarValues(Calendar c) {
		settingValues = true;
		try {
			calendar = (Calendar) c.clone();
			dateModel.setValue(new Date(c.getTimeInMillis()));
			timeModel.setValue(new Date(c.getTimeInMillis()));
		} finally {
			settingValues = false;
		}
	}

	/**
	 * The listener hears of the user's calendar changes only, not of the panel's other properties.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		calendarListeners().addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		calendarListeners().removePropertyChangeListener(listener);
	}

	// Created on first use: a look and feel may add a listener while the panel is being constructed.
	private PropertyChangeSupport calendarListeners() {
		if (calendarListeners == null) {
			calendarListeners = new PropertyChangeSupport(this);
		}
		return calendarListeners;
	}
}
