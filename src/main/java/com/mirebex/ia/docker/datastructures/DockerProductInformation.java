/*
 * Holds product details for a Docker build: name, descriptive text, version, vendor, an internal
 * identifier and a list of extra properties. It overrides each accessor of ProductInformation with
 * a plain read or write of its own field. Nothing is computed or validated, so each getter returns
 * exactly what its setter last stored. Every field except the property list starts as null.
 */
package com.mirebex.ia.docker.datastructures;

import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;

import java.util.ArrayList;
import java.util.List;

public class DockerProductInformation extends ProductInformation
{
	private String productName;
	private String productInformation;
	private String productVersion;
	private String productVendor;
	private String internalUID;
	/**
	 * Starts as an empty ArrayList, so getProductProperties returns a usable list before any
	 * setter call; passing null to setProductProperties replaces it, and the getter then returns
	 * null.
	 */
	private List<ProductInformationProperty> productProperties = new ArrayList<ProductInformationProperty>();

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#getProductName()
	 */
	@Override
	public String getProductName()
	{
		return productName;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#setProductName(java.lang.String)
	 */
	@Override
	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#getProductInformation()
	 */
	@Override
	public String getProductInformation()
	{
		return productInformation;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#setProductInformation(java.lang.String)
	 */
	@Override
	public void setProductInformation(String productInformation)
	{
		this.productInformation = productInformation;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#getProductVersion()
	 */
	@Override
	public String getProductVersion()
	{
		return productVersion;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#setProductVersion(java.lang.String)
	 */
	@Override
	public void setProductVersion(String productVersion)
	{
		this.productVersion = productVersion;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#getProductProperties()
	 */
	@Override
	public List<ProductInformationProperty> getProductProperties()
	{
		// Returns the stored list itself, not a copy, so adding to or removing from the result
		// changes this object's properties.
		return productProperties;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.vapp.datastructures.ProductInformation#setProductProperties(java.util.List)
	 */
	@Override
	public void setProductProperties(List<ProductInformationProperty> productProperties)
	{
		// Keeps the caller's list reference, so later changes the caller makes to that list also
		// show up here.
		this.productProperties = productProperties;
		
	}

	@Override
	public String getProductVendor() {
		return productVendor;
	}

	@Override
	public void setProductVendor(String productVendor) {
		this.productVendor = productVendor;
	}

	@Override
	public String getInternalUID() {
		return internalUID;
	}

	@Override
	public void setInternalUID(String internalUID) {
		this.internalUID = internalUID;
	}
	
}
