/*
 * Holds the product fields as plain bean properties and builds the dotted version string from the
 * four version numbers.
 */
package com.zerog.ia.installer;

import java.io.Serializable;

/**
 * The product a project installs: name, description, vendor and version.
 */
public class InstallerInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The text fields start null, so a new project has no product name until setProductName is
	 * called, as sampleProject does.
	 */
	private String productName;
	private String productDescription;
	private String vendorName;
	private String vendorURL;
	private String copyright;
	private String license;
	private int productVersionMajor = 1;
	private int productVersionMinor;
	private int productVersionRevision;
	private int productVersionSubRevision;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorURL() {
		return vendorURL;
	}

	public void setVendorURL(String vendorURL) {
		this.vendorURL = vendorURL;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public int getProductVersionMajor() {
		return productVersionMajor;
	}

	/**
	 * The version setters accept any int, negatives included, with no range check.
	 */
	public void setProductVersionMajor(int productVersionMajor) {
		this.productVersionMajor = productVersionMajor;
	}

	public int getProductVersionMinor() {
		return productVersionMinor;
	}

	public void setProductVersionMinor(int productVersionMinor) {
		this.productVersionMinor = productVersionMinor;
	}

	public int getProductVersionRevision() {
		return productVersionRevision;
	}

	public void setProductVersionRevision(int productVersionRevision) {
		this.productVersionRevision = productVersionRevision;
	}

	public int getProductVersionSubRevision() {
		return productVersionSubRevision;
	}

	public void setProductVersionSubRevision(int productVersionSubRevision) {
		this.productVersionSubRevision = productVersionSubRevision;
	}

	/**
	 * The version as major.minor.revision.subrevision.
	 */
	public String getVersionAsString() {
		return productVersionMajor + "." + productVersionMinor + "." + productVersionRevision + "."
				+ productVersionSubRevision;
	}
}
