package com.zerog.ia.designer.gui;

import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyType;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyUserConfigurable;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * A table cell editor offering the product property types, or with true the user-configurable
 * choices.
 */
public class TableCellEditorCombobox extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public TableCellEditorCombobox() {
		this(false);
	}

	public TableCellEditorCombobox(boolean userConfigurable) {
		super(new JComboBox<Object>(userConfigurable ? ProductPropertyUserConfigurable.values()
				: ProductPropertyType.values()));
	}
}
