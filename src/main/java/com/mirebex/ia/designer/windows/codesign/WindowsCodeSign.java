package com.mirebex.ia.designer.windows.codesign;

import java.io.Serializable;

/**
 * A project's Authenticode signing of its Windows installers: a PFX certificate file, or a
 * certificate from the Windows certificate store named by its thumbprint, with the timestamp
 * server and the certificate's password in its stored form.
 */
public class WindowsCodeSign implements Serializable {

	private static final long serialVersionUID = 1L;

	private String certificationFileLoc = "";
	private String pfxFile = "";
	private boolean signingFromCertStore;
	private String certThumbPrint = "";
	private String timestampServer = "";
	private String password = "";

	public String getCertificationFileLoc() {
		return certificationFileLoc;
	}

	public void setCertificationFileLoc(String certificationFileLoc) {
		this.certificationFileLoc = certificationFileLoc;
	}

	public String getPfxFile() {
		return pfxFile;
	}

	public void setPfxFile(String pfxFile) {
		this.pfxFile = pfxFile;
	}

	public boolean getSigningFromCertStore() {
		return signingFromCertStore;
	}

	public void setSigningFromCertStore(boolean signingFromCertStore) {
		this.signingFromCertStore = signingFromCertStore;
	}

	public String getCertThumbPrint() {
		return certThumbPrint;
	}

	public void setCertThumbPrint(String certThumbPrint) {
		this.certThumbPrint = certThumbPrint;
	}

	public String getTimestampServer() {
		return timestampServer;
	}

	public void setTimestampServer(String timestampServer) {
		this.timestampServer = timestampServer;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
