/*
 * Represents one row of an editable property table: a string key plus four numbered columns (0
 * value, 1 description, 2 type, 3 user-configurable setting). A table reads and writes the columns
 * by number through getValue, setValue and getFieldLabel, and asks getSpecialCellEditor for an
 * editor per column. Those switches and the count from getNumberFields must stay aligned. Edits
 * arrive as objects and are stored either as their text or as the enum constant that text looks
 * up. Rows count as duplicates by key, and a key is rejected when it is null, empty or one of a
 * few reserved names.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyType;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyUserConfigurable;
import com.zerog.ia.designer.gui.TableCellEditorCombobox;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.util.IAResourceBundle;

import javax.swing.DefaultCellEditor;

import unnamed.CheckBoxCellComboBoxPanel;
import unnamed.EvolvableFields;
import unnamed.IEvolvable;

public class ProductInformationProperty extends AbstractScriptObject implements IEvolvable, EvolvableFields{
	private String propertyKey;
	private ProductPropertyType propertyType;
	private String propertyDescription;
	/**
	 * Declared as Object, but every edit through setValue stores a String here; only a direct
	 * setPropertyValue call can put another type in.
	 */
	private Object propertyValue;
	private ProductPropertyUserConfigurable propertyUserConfigurable;
	/**
	 * @return the propertyKey
	 */
	public String getPropertyKey() {
		return propertyKey;
	}
	/**
	 * @param propertyKey the propertyKey to set
	 */
	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}
	/**
	 * @return the propertyType
	 */
	public ProductPropertyType getPropertyType() {
		return propertyType;
	}
	/**
	 * @param propertyType the propertyType to set
	 */
	public void setPropertyType(ProductPropertyType propertyType) {
		this.propertyType = propertyType;
	}
	/**
	 * @return the propertyDescription
	 */
	public String getPropertyDescription() {
		return propertyDescription;
	}
	/**
	 * @param propertyDescription the propertyDescription to set
	 */
	public void setPropertyDescription(String propertyDescription) {
		this.propertyDescription = propertyDescription;
	}
	/**
	 * @return the propertyValue
	 */
	public Object getPropertyValue() {
		return propertyValue;
	}
	/**
	 * @param propertyValue the propertyValue to set
	 */
	public void setPropertyValue(Object propertyValue) {
		this.propertyValue = propertyValue;
	}
	/**
	 * @return the propertyUserConfigurable
	 */
	public ProductPropertyUserConfigurable getPropertyUserConfigurable() {
		return propertyUserConfigurable;
	}
	/**
	 * @param propertyUserConfigurable the propertyUserConfigurable to set
	 */
	public void setPropertyUserConfigurable(
			ProductPropertyUserConfigurable propertyUserConfigurable) {
		this.propertyUserConfigurable = propertyUserConfigurable;
	}
	
	/**
	 * Both editors are built on every call, even when a combo box is returned. Indices -2 through
	 * 1 share the checkbox-panel editor, 2 gets a plain combo-box editor, 3 gets one built with
	 * true, and anything else, such as 4, throws.
	 */
	public Object getSpecialCellEditor(int field){
		CheckBoxCellComboBoxPanel checkBoxEditor = new CheckBoxCellComboBoxPanel();
		DefaultCellEditor checkBoxCellEditor = new DefaultCellEditor(checkBoxEditor);

		switch (field) {
		case -2:
		case -1:
		case 0:
		case 1:
			return checkBoxCellEditor;
		case 2:
			return new TableCellEditorCombobox();
		case 3:
			return new TableCellEditorCombobox(true);
		default:
			throw new IndexOutOfBoundsException("There is no field #" + field);
		}
	}
	
	/**
	 * Key column of the row, backed by propertyKey; isDuplicate and isValid read rows only through
	 * this method.
	 */
	public String getKey(){
		return getPropertyKey();
	}
	
	public void setKey(String key){
		setPropertyKey(key);
	}
	
	public Object getValue(int field){
		switch (field) {
		case 0:
			return getPropertyValue();
		case 1:
			return getPropertyDescription();
		case 2:
			return getPropertyType();
		case 3:
			return getPropertyUserConfigurable();
		default:
			throw new IndexOutOfBoundsException("There is no field #" + field);
		}
	}

	public void setValue(int field, Object value){
		// A null edit is dropped before the index is checked, so setValue(9, null) returns quietly
		// while setValue(9, "x") throws.
		if (value == null){
			return;
		}
		switch (field) {
		case 0:
			// Stores the text form of whatever the editor handed over, so an Integer 5 is kept as
			// the string "5".
			setPropertyValue(value.toString());
			break;
		case 1:
			setPropertyDescription(value.toString());
			break;
		case 2:
			// The cell text is turned into a ProductPropertyType by that enum's static lookup;
			// what happens with unknown text is decided there.
			if(value!=null)setPropertyType(ProductPropertyType.getProductPropertyType(value.toString()));
			break;
		case 3:
			if(value!=null)setPropertyUserConfigurable(ProductPropertyUserConfigurable.getProductPropertyUserConfigurable(value.toString()));
			break;
		default:
			throw new IndexOutOfBoundsException("There is no field #" + field);
		}
	}

	/**
	 * Must match the four cases handled by getValue, setValue and getFieldLabel.
	 */
	public int getNumberFields(){
		return 4;
	}
	
	public String getKeyLabel(){
		return IAResourceBundle.getValue("Designer.Customizer.VirtualApp.ProductInformationProperty.propertyName");
	}
	
	public String getFieldLabel(int field){
		switch (field) {
		case 0:
			return IAResourceBundle.getValue("Designer.Customizer.VirtualApp.ProductInformationProperty.propertyValue");
		case 1:
			return IAResourceBundle.getValue("Designer.Customizer.VirtualApp.ProductInformationProperty.propertyDescription");
		case 2:
			return IAResourceBundle.getValue("Designer.Customizer.VirtualApp.ProductInformationProperty.propertyType");
		case 3:
			return IAResourceBundle.getValue("Designer.Customizer.VirtualApp.ProductInformationProperty.propertyUserConfigurable");
		default:
			throw new IndexOutOfBoundsException("There is no field #" + field);
		}
	}

	public boolean collectionHandlesColumn(int index){
		return false;
	}
	
	public Class getKeyClass(){
		return Object.class;
	}
	
	public Class getFieldClass(int field){
		return Object.class;
	}
	
	public boolean checksDuplicate(){
		return true;
	}
	
	/**
	 * Keys equal ignoring case, or both null, make a duplicate; rows with different keys are never
	 * duplicates, whatever their values.
	 */
	public boolean isDuplicate(IEvolvable obj1, IEvolvable obj2){
		boolean isDuplicate=false;
	    String keyString1 = obj1.getKey();
	    String keyString2 = obj2.getKey();
	    //Do they have the same key?
	    if ((keyString1 == keyString2) || (keyString1!=null && keyString2!=null && keyString1.equalsIgnoreCase(keyString2))){
	      isDuplicate = true;
	    }
	    return isDuplicate;
	}

	public boolean validates(){
		return true;
	}

	/**
	 * Checks the key of the row passed in, not this one. Names are compared case-sensitively, so
	 * "USER_HOME" is rejected but "user_home" passes, and the empty check does not trim, so " " is
	 * valid.
	 */
	public boolean isValid(IEvolvable obj){

		if(obj.getKey() == null || obj.getKey().equals("") || obj.getKey().equals("IA_PROJECT_DIR") || obj.getKey().equals("USER_HOME") ||  obj.getKey().equals("IA_HOME") || obj.getKey().equals("IA_RESOURCE_DIR") || obj.getKey().equals("IA_RESOURCE_DIR")){
			return false;
		}else {
			return true;
		}
		
	}	
	

}
