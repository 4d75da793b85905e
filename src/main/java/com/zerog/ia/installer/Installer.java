/*
 * Holds one project's state as plain fields behind getters and setters, so that Java serialization
 * can write it out and read it back and the JavaBeans Introspector can walk it. The nested
 * settings (product info, Windows code signing, build settings, runtime UI modes) are created with
 * the project, while the RPM, AIX and RAIR parts stay null until they are set. The save-dirty flag
 * is transient and so is not part of the saved state.
 */
package com.zerog.ia.installer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.aixregistry.AIXEntry;
import com.zerog.ia.installer.iseries.RAIRSpec;

/**
 * A project: the installer being designed, with its product information and settings. Everything
 * it holds is Serializable, so the project can be saved and read back whole.
 */
public class Installer implements Serializable {

	private static final long serialVersionUID = 1L;

	private File projectFile;
	/**
	 * Created here, so on a new project these getters return non-null and callers such as
	 * sampleProject can chain calls on them.
	 */
	private InstallerInfoData installerInfoData = new InstallerInfoData();

	// the platform settings of the designer's Platforms page
	private WindowsCodeSign winCodeSign = new WindowsCodeSign();
	private int launcher64BitLaunchSetting;
	private BuildSettings buildSettings = new BuildSettings();
	/**
	 * Of the four UI flags only AWT starts off; Swing, console and silent start on.
	 */
	private boolean supportsAWTUI;
	private boolean supportsSwingUI = true;
	private boolean supportsConsoleUI = true;
	private boolean supportsSilentUI = true;
	private RuntimeUIMode runtimeUIMode = new RuntimeUIMode();
	/**
	 * Starts as "" rather than null, and the size is kept as a String; the sample sets "120".
	 */
	private String estimatedSize = "";
	/**
	 * Unlike estimatedSize, unixPermissions and macOSXPermissions start null, so readers must
	 * handle null; the sample sets "750" and "755".
	 */
	private String unixPermissions;
	private boolean disableUnixPermissions;
	/**
	 * rpmSpec, aixEntry and rairSpec start null, and their getters return null until set; print in
	 * PlatformsPageSample skips such a null bean.
	 */
	private RPMSpec rpmSpec;
	private boolean unixAuthentication;
	private String unixAuthenticationErrMessage = "";
	private AIXEntry aixEntry;
	private RAIRSpec rairSpec;
	private String macOSXPermissions;
	private boolean codeSignOnMacEnabled;
	private boolean notarizeOnMacEnabled;
	/**
	 * The certificate path, keystore password, developer username, app password and
	 * notaizationResponseTimeout all start as ""; the sample sets only the certificate path.
	 */
	private String pkcs12Certificate = "";
	private String keystorePassword = "";
	private String developerUsername = "";
	private String developerAppPassword = "";
	private String notaizationResponseTimeout = "";
	private boolean oldStyleInstallersEnabled;
	/**
	 * Final and created with the project; elements go in through addVisualChild and
	 * addInstallChild, and since the lists are saved with the project, an element that is not
	 * Serializable makes writing the project fail with NotSerializableException.
	 */
	private final List<Object> visualChildren = new ArrayList<Object>();
	private final List<Object> installChildren = new ArrayList<Object>();
	/**
	 * Returned as is by getApplianceBuildConfigurations, so callers edit it in place, and it is
	 * saved with the project together with its elements.
	 */
	private List<ApplianceBuildConfiguration> applianceBuildConfigurations = new ArrayList<ApplianceBuildConfiguration>();
	/**
	 * Transient, so it is not written when the project is saved and a project read back starts
	 * with false.
	 */
	private transient boolean saveDirty;

	public File getProjectFile() {
		return projectFile;
	}

	public void setProjectFile(File projectFile) {
		this.projectFile = projectFile;
	}

	public InstallerInfoData getInstallerInfoData() {
		return installerInfoData;
	}

	/**
	 * Passing null here makes later getInstallerInfoData() callers, such as the setProductName
	 * call in sampleProject, throw NullPointerException; the same holds for the other setters of
	 * nested settings.
	 */
	public void setInstallerInfoData(InstallerInfoData installerInfoData) {
		this.installerInfoData = installerInfoData;
	}

	public WindowsCodeSign getWinCodeSign() {
		return winCodeSign;
	}

	public void setWinCodeSign(WindowsCodeSign winCodeSign) {
		this.winCodeSign = winCodeSign;
	}

	public int getLauncher64BitLaunchSetting() {
		return launcher64BitLaunchSetting;
	}

	public void setLauncher64BitLaunchSetting(int launcher64BitLaunchSetting) {
		this.launcher64BitLaunchSetting = launcher64BitLaunchSetting;
	}

	public BuildSettings getBuildSettings() {
		return buildSettings;
	}

	public void setBuildSettings(BuildSettings buildSettings) {
		this.buildSettings = buildSettings;
	}

	/**
	 * Named get rather than is; the JavaBeans Introspector accepts either form for a boolean, so
	 * print still reports supportsAWTUI.
	 */
	public boolean getSupportsAWTUI() {
		return supportsAWTUI;
	}

	public void setSupportsAWTUI(boolean supportsAWTUI) {
		this.supportsAWTUI = supportsAWTUI;
	}

	public boolean getSupportsSwingUI() {
		return supportsSwingUI;
	}

	public void setSupportsSwingUI(boolean supportsSwingUI) {
		this.supportsSwingUI = supportsSwingUI;
	}

	public boolean getSupportsConsoleUI() {
		return supportsConsoleUI;
	}

	public void setSupportsConsoleUI(boolean supportsConsoleUI) {
		this.supportsConsoleUI = supportsConsoleUI;
	}

	public boolean getSupportsSilentUI() {
		return supportsSilentUI;
	}

	public void setSupportsSilentUI(boolean supportsSilentUI) {
		this.supportsSilentUI = supportsSilentUI;
	}

	public RuntimeUIMode getRuntimeUIMode() {
		return runtimeUIMode;
	}

	public void setRuntimeUIMode(RuntimeUIMode runtimeUIMode) {
		this.runtimeUIMode = runtimeUIMode;
	}

	public String getEstimatedSize() {
		return estimatedSize;
	}

	/**
	 * Stores any string unchecked, with no number parsing, so "120" and "" are kept alike.
	 */
	public void setEstimatedSize(String estimatedSize) {
		this.estimatedSize = estimatedSize;
	}

	public String getUnixPermissions() {
		return unixPermissions;
	}

	public void setUnixPermissions(String unixPermissions) {
		this.unixPermissions = unixPermissions;
	}

	public boolean getDisableUnixPermissions() {
		return disableUnixPermissions;
	}

	public void setDisableUnixPermissions(boolean disableUnixPermissions) {
		this.disableUnixPermissions = disableUnixPermissions;
	}

	public RPMSpec getRPMSpec() {
		return rpmSpec;
	}

	/**
	 * Stores the spec only; the spec's link back to this installer is set on the RPMSpec, as
	 * sampleProject does with setInstaller.
	 */
	public void setRPMSpec(RPMSpec rpmSpec) {
		this.rpmSpec = rpmSpec;
	}

	public boolean isUnixAuthentication() {
		return unixAuthentication;
	}

	public void setUnixAuthentication(boolean unixAuthentication) {
		this.unixAuthentication = unixAuthentication;
	}

	public String getUnixAuthenticationErrMessage() {
		return unixAuthenticationErrMessage;
	}

	public void setUnixAuthenticationErrMessage(String unixAuthenticationErrMessage) {
		this.unixAuthenticationErrMessage = unixAuthenticationErrMessage;
	}

	public AIXEntry getAIXEntry() {
		return aixEntry;
	}

	public void setAIXEntry(AIXEntry aixEntry) {
		this.aixEntry = aixEntry;
	}

	public RAIRSpec getRAIRSpec() {
		return rairSpec;
	}

	public void setRAIRSpec(RAIRSpec rairSpec) {
		this.rairSpec = rairSpec;
	}

	public String getMacOSXPermissions() {
		return macOSXPermissions;
	}

	public void setMacOSXPermissions(String macOSXPermissions) {
		this.macOSXPermissions = macOSXPermissions;
	}

	public boolean isCodeSignOnMacEnabled() {
		return codeSignOnMacEnabled;
	}

	public void setCodeSignOnMacEnabled(boolean codeSignOnMacEnabled) {
		this.codeSignOnMacEnabled = codeSignOnMacEnabled;
	}

	public boolean isNotarizeOnMacEnabled() {
		return notarizeOnMacEnabled;
	}

	public void setNotarizeOnMacEnabled(boolean notarizeOnMacEnabled) {
		this.notarizeOnMacEnabled = notarizeOnMacEnabled;
	}

	public String getPkcs12Certificate() {
		return pkcs12Certificate;
	}

	public void setPkcs12Certificate(String pkcs12Certificate) {
		this.pkcs12Certificate = pkcs12Certificate;
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public void setKeystorePassword(String keystorePassword) {
		this.keystorePassword = keystorePassword;
	}

	public String getDeveloperUsername() {
		return developerUsername;
	}

	public void setDeveloperUsername(String developerUsername) {
		this.developerUsername = developerUsername;
	}

	public String getDeveloperAppPassword() {
		return developerAppPassword;
	}

	public void setDeveloperAppPassword(String developerAppPassword) {
		this.developerAppPassword = developerAppPassword;
	}

	public String getNotaizationResponseTimeout() {
		return notaizationResponseTimeout;
	}

	public void setNotaizationResponseTimeout(String notaizationResponseTimeout) {
		this.notaizationResponseTimeout = notaizationResponseTimeout;
	}

	public boolean isOldStyleInstallersEnabled() {
		return oldStyleInstallersEnabled;
	}

	public void setOldStyleInstallersEnabled(boolean oldStyleInstallersEnabled) {
		this.oldStyleInstallersEnabled = oldStyleInstallersEnabled;
	}

	/**
	 * Adds an object the designer shows under the project.
	 */
	public void addVisualChild(Object child) {
		// No null or duplicate check: the same object added twice is held twice.
		visualChildren.add(child);
	}

	/**
	 * Adds an object the installer installs.
	 */
	public void addInstallChild(Object child) {
		installChildren.add(child);
	}

	/**
	 * The live list of the virtual appliances this project builds.
	 */
	public List<ApplianceBuildConfiguration> getApplianceBuildConfigurations() {
		return applianceBuildConfigurations;
	}

	/**
	 * Whether the project has changed since it was saved.
	 */
	public boolean isSaveDirty() {
		return saveDirty;
	}

	public void setSaveDirty(boolean saveDirty) {
		this.saveDirty = saveDirty;
	}
}
