package com.mirebex.ia.vapp.build;

import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildConfigurationType;
import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildInstanceType;
import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildLogType;
import com.mirebex.ia.vapp.build.log.jaxb.BuildStatusType;
import com.mirebex.ia.vapp.build.log.jaxb.ObjectFactory;
import com.mirebex.ia.vapp.build.log.jaxb.OtherErrorsType;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import unnamed.ProjectLoader;

/**
 * Helper class to help in creation and manipulation of 
 * {@link ApplianceBuildLogType} 
 */
public class ApplianceBuildLogHelper {

	//JAXB object factory
	private static ObjectFactory objectFactory;
	//JAXB context
	private static JAXBContext jaxbContext;
	//appliance build log type
	private ApplianceBuildLogType buildLog;
	
	//custom data structures
	private Map<ApplianceBuildConfiguration, ApplianceBuildConfigurationType> configurationTypes = new HashMap<ApplianceBuildConfiguration, ApplianceBuildConfigurationType>();
	
	private File logFile=null;
	
	private static ApplianceBuildLogHelper instance = null;

	/**
	 * private constructor for ApplianceBuildLogHelper
	 */
	private ApplianceBuildLogHelper()
	{
		objectFactory = new ObjectFactory();
		buildLog = objectFactory.createApplianceBuildLogType();
	}
	
	/**
	 * factory method to retrieve instance to {@link ApplianceBuildLogHelper}
	 * if not available then it creates an instance
	 * @return instance of {@link ApplianceBuildLogHelper}
	 */
	public static ApplianceBuildLogHelper getInstance() 
	{
		// Every caller shares one helper and therefore one log tree and one configuration map.
		if (instance == null) {
			instance = new ApplianceBuildLogHelper();
		}
		return instance;
	}
	
	/**
	 * Write Appliance build log to location set as log file assocaited with this object
	 * @throws JAXBException
	 * @throws IOException
	 */
	public void writeBuildLog() throws JAXBException, IOException
	{
		// Without a location this fails before any JAXB work. An existing file is deleted and
		// recreated, so the output never mixes with an earlier log.
		if (logFile == null) {
			throw new IOException("Appliance Build Log location not initialized");
		} else {
			if (logFile.exists()) {
				logFile.delete();
			}
			logFile.createNewFile();
		}
		
		// The context is bound from the root type, and JAXB also binds the types that root refers
		// to.
		jaxbContext = JAXBContext.newInstance(ApplianceBuildLogType.class);
		Marshaller marshaller = jaxbContext.createMarshaller(); 
		// Writes indented XML so the log can be read by hand.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marshaller.marshal(buildLog, logFile);
	}
	
	/**
	 * Private utility method to convert Calendar object into time stamp string
	 * @param cal instance to {@link Calendar} object
	 * @return String representing a time stamp
	 */
	private String formatTimestamp(Calendar cal) {
		// A new formatter is made on each call because SimpleDateFormat keeps mutable state and
		// must not be shared between threads. The pattern gives month before day, a 24-hour clock
		// and no time zone.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		return format.format(cal.getTime());
	}
	
	/**
	 * method to set appliance build started details
	 * @param iap instance to {@link Installer}
	 */
	public void setApplianceBuildStarted(Installer iap)
	{
		// One Calendar feeds both the created and the build-begin stamps, so they always match.
		Calendar cal = GregorianCalendar.getInstance();
		buildLog.setCreated(formatTimestamp(cal));
		ApplianceBuildInstanceType instance = objectFactory.createApplianceBuildInstanceType();
		// iap must have installer info and a project file. The path is stored in absolute form.
		instance.setNameOfProject(iap.getInstallerInfoData().getProductName());
		instance.setPathOfProjectFile(iap.getProjectFile().getAbsolutePath());
		instance.setBuildBegin(formatTimestamp(cal));
		buildLog.setApplianceBuildInstance(instance);
	}
	
	/**
	 * method to set appliance build ended details
	 */
	public void setApplianceBuildEnded()
	{
		Calendar cal = GregorianCalendar.getInstance();
		// Requires setApplianceBuildStarted to have run first. Before that the build instance is
		// null and this throws NullPointerException.
		buildLog.getApplianceBuildInstance().setBuildEnd(formatTimestamp(cal));
	}
	
	/**
	 * method to append {@link ApplianceBuildConfigurationType} to current appliance build
	 * @param config vAPpExport configuration being built
	 */
	public void setApplianceConfigurationBuildStarted(ApplianceBuildConfiguration config)
	{
		Calendar cal = GregorianCalendar.getInstance();
		// Needs setApplianceBuildStarted first, for the same reason as setApplianceBuildEnded.
		ApplianceBuildInstanceType instance = buildLog.getApplianceBuildInstance();
		ApplianceBuildConfigurationType type = objectFactory.createApplianceBuildConfigurationType();
		type.setConfigurationBuildBegin(formatTimestamp(cal));
		type.setNameOfApplianceConfiguration(config.getNameOfConfiguration());
		// Elements are added in start order. The map is keyed through the config's equals and
		// hashCode. If the same config is started twice, two elements are added, and later status
		// and end calls reach only the newer one.
		instance.getApplianceBuildConfiguration().add(type);
		configurationTypes.put(config, type);
	}
	
	/**
	 * method to update status, errors, warnings and information for ApplianceBuildConfiguration which is current being built 
	 * @param config
	 * @param status
	 * @param fatalErrors
	 * @param errors
	 * @param warnings
	 * @param infos
	 */
	public void setApplianceConfigurationBuildStatus(ApplianceBuildConfiguration config, String status, List<String> fatalErrors, List<String> errors, List<String> warnings, List<String> infos)
	{
		// config must have been started and not yet ended. Otherwise type is null and this throws
		// NullPointerException.
		ApplianceBuildConfigurationType type = configurationTypes.get(config);
		BuildStatusType buildStatus = type.getBuildStatus();
		// The four message containers are created on the first status call only. Later calls
		// overwrite the status but append messages, so repeated calls add up.
		if (buildStatus == null) {
			buildStatus = objectFactory.createBuildStatusType();
			type.setBuildStatus(buildStatus);
			buildStatus.setErrors(objectFactory.createMessagesType());
			buildStatus.setFatalErrors(objectFactory.createMessagesType());
			buildStatus.setWarnings(objectFactory.createMessagesType());
			buildStatus.setInfos(objectFactory.createMessagesType());
		}
		buildStatus.setStatus(status);
		// All four lists must be non-null because addAll throws on null. Empty lists add nothing.
		buildStatus.getWarnings().getMessage().addAll(warnings);
		buildStatus.getFatalErrors().getMessage().addAll(fatalErrors);
		buildStatus.getInfos().getMessage().addAll(infos);
		buildStatus.getErrors().getMessage().addAll(errors);
	}
	
	/**
	 * method to set end time of appliance configuration being built and remove is from custom data structure
	 * @param config
	 */
	public void setApplianceConfigurationBuildEnded(ApplianceBuildConfiguration config)
	{
		Calendar cal = GregorianCalendar.getInstance();
		ApplianceBuildConfigurationType type = configurationTypes.get(config);
		type.setConfigurationBuildEnd(formatTimestamp(cal));
		// After removal, a further status or end call for this config throws NullPointerException.
		configurationTypes.remove(config);
	}
	
	/**
	 * method to add any errors which are not related to any appliance configuration
	 * @param message
	 */
	public void addOtherErrors(String message)
	{
		OtherErrorsType otherErrors = buildLog.getApplianceBuildInstance().getOtherErrors();
		// The other-errors element is created lazily, so it appears in the XML only after at least
		// one message is added.
		if (otherErrors == null) {
			otherErrors = objectFactory.createOtherErrorsType();
			buildLog.getApplianceBuildInstance().setOtherErrors(otherErrors);
			otherErrors.setErrors(objectFactory.createMessagesType());
		}
		otherErrors.getErrors().getMessage().add(message);
	}
	
	/**
	 * Test Method
	 * @param args the log file and the project file; without them the paths below
	 */
	public static void main(String[] args) 
	{
		try {
			ApplianceBuildLogHelper helper = ApplianceBuildLogHelper.getInstance();
			helper.initLogLocation(new File(args.length > 0 ? args[0] : "D:\\abc.xml"));
			Installer iap = ProjectLoader.loadInstaller(new File(args.length > 1 ? args[1] : "D:\\projectsIA\\frr\\My_Product\\My_Product\\My_Product.iap_xml"));
			helper.setApplianceBuildStarted(iap);
			// These are half-second pauses. At the format's one-second resolution, begin and end
			// may still print the same.
			Thread.currentThread().sleep(500);
			helper.setApplianceConfigurationBuildStarted(iap.getApplianceBuildConfigurations().get(0));
			Thread.currentThread().sleep(500);
			helper.setApplianceConfigurationBuildEnded(iap.getApplianceBuildConfigurations().get(0));
			helper.setApplianceBuildEnded();
			helper.writeBuildLog();
			System.exit(0);
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param logFile the logFile to set
	 */
	public void initLogLocation(File logFile) {
		this.logFile = logFile;
	}

	/**
	 * @return the logFile
	 */
	public File getLogLocation() {
		return logFile;
	}
	
}
