/*
 * A serializable bean holding a product's descriptive fields and its list of product properties.
 * No setter validates anything, and each stores its argument as given, null included.
 */
package com.mirebex.ia.vapp.datastructures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The product an appliance or container describes, with its product properties.
 */
public class ProductInformation implements Serializable {

	/**
	 * Java serialization compares this value when reading, so changing it makes instances
	 * serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String internalUID;
	private String productInformation;
	private String productName;
	private String productVendor;
	private String productVersion;
	/**
	 * Starts as an empty list, so the getter returns null only after null has been passed to the
	 * setter. The getter hands out the live list, so adding to it changes this object directly.
	 */
	private List<ProductInformationProperty> productProperties = new ArrayList<ProductInformationProperty>();

	public String getInternalUID() {
		return internalUID;
	}

	public void setInternalUID(String internalUID) {
		this.internalUID = internalUID;
	}

	public String getProductInformation() {
		return productInformation;
	}

	public void setProductInformation(String productInformation) {
		this.productInformation = productInformation;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductVendor() {
		return productVendor;
	}

	public void setProductVendor(String productVendor) {
		this.productVendor = productVendor;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public List<ProductInformationProperty> getProductProperties() {
		return productProperties;
	}

	public void setProductProperties(List<ProductInformationProperty> productProperties) {
		this.productProperties = productProperties;
	}
}
