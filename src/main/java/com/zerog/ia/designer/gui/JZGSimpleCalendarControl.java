package com.zerog.ia.designer.gui;

import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A date and a time, each in a spinner. When the user changes either, the control's property
 * change listeners hear of the new Calendar (property "calendar"), and of nothing else; values set
 * by the program are not told.
 */
public class JZGSimpleCalendarControl extends JPanel {

	private final SpinnerDateModel model = new SpinnerDateModel();
	private PropertyChangeSupport calendarListeners;
	private Calendar calendar = Calendar.getInstance();
	private boolean settingValues;

	/**
	 * @param gap the space in pixels between the date and the time
	 */
	public JZGSimpleCalendarControl(int gap) {
		super(new FlowLayout(FlowLayout.LEFT, gap, 0));
		JSpinner date = new JSpinner(model);
		date.setEditor(new JSpinner.DateEditor(date, "yyyy-MM-dd"));
		JSpinner time = new JSpinner(model);
		time.setEditor(new JSpinner.DateEditor(time, "HH:mm:ss"));
		add(date);
		add(time);
		model.addChangeListener(event -> {
			if (!settingValues) {
				Calendar old = calendar;
				calendar = Calendar.getInstance();
				calendar.setTime(model.getDate());
				calendarListeners().firePropertyChange("calendar", old, calendar);
			}
		});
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
			model.setValue(new Date(c.getTimeInMillis()));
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
