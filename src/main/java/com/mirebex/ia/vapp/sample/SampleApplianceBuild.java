/*
 * Runs the library end to end. It builds an in-memory project with two appliance configurations,
 * saves it through the save step while a listener prints each step event, and loads the saved file
 * back. It then drives the build-log helper through a fixed call order and prints the XML it
 * wrote. Finally it fills the credential store only when the identity holds no keys yet, so later
 * runs in the same folder just list what is stored.
 */
package com.mirebex.ia.vapp.sample;

import com.mirebex.ia.credstore.CredentialStore;
import com.mirebex.ia.credstore.CredentialStoreIdentity;
import com.mirebex.ia.credstore.IACredentialStoreIdentity;
import com.mirebex.ia.credstore.InstallAnywhereCredentialStore;
import com.mirebex.ia.vapp.SaveInstallerExecutableItem;
import com.mirebex.ia.vapp.build.ApplianceBuildLogHelper;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStep;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStepListener;
import com.mirebex.ia.vapp.datastructures.AmazonCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.VMWareCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ProjectLoader;

/**
 * Sample: saves a small project through the "Saving Project" step, records a build of its two
 * appliance configurations and writes the build log, then keeps two credentials in the credential
 * store; a second run reads them back. The argument is the working folder (target/vapp-sample).
 */
public class SampleApplianceBuild {

	public static void main(String[] args) throws Exception {
		// The working folder defaults to target/vapp-sample when no argument is given, and both
		// the project file and the log go inside it.
		File folder = new File(args.length > 0 ? args[0] : "target/vapp-sample");
		Installer installer = new Installer();
		installer.setProjectFile(new File(folder, "My_Product.iap_xml"));
		installer.getInstallerInfoData().setProductName("My Product");
		for (String name : new String[] {"Ubuntu Appliance", "CentOS Appliance"}) {
			ApplianceBuildConfiguration config = new ApplianceBuildConfiguration();
			config.setNameOfConfiguration(name);
			installer.getApplianceBuildConfigurations().add(config);
		}
		installer.setSaveDirty(true);

		SaveInstallerExecutableItem step = new SaveInstallerExecutableItem(installer);
		// The listener only prints, putting the step's name in brackets before each event, for
		// example "[Saving Project] started".
		step.addListener(new ApplianceBuildGeneralStepListener() {
			public void updateGeneralStepMessage(ApplianceBuildGeneralStep s, String message) {
				System.out.println("[" + s.getName() + "] " + message);
			}
			public void generalStepStarted(ApplianceBuildGeneralStep s) {
				System.out.println("[" + s.getName() + "] started");
			}
			public void generalStepFailed(ApplianceBuildGeneralStep s) {
				System.out.println("[" + s.getName() + "] failed");
			}
			public void generalStepSucceeded(ApplianceBuildGeneralStep s) {
				System.out.println("[" + s.getName() + "] succeeded");
			}
		});
		step.execute();
		// From here on the code uses the project read back from disk, not the in-memory installer,
		// so the log and the store see what was actually saved.
		Installer project = ProjectLoader.loadInstaller(installer.getProjectFile());
		System.out.println("Read back " + project.getInstallerInfoData().getProductName() + " with "
				+ project.getApplianceBuildConfigurations().size() + " appliance configurations");

		// The call order used here: log location, build started, then started, status and ended
		// for each configuration, then other errors, build ended and finally the write.
		ApplianceBuildLogHelper log = ApplianceBuildLogHelper.getInstance();
		log.initLogLocation(new File(folder, "ApplianceBuildLog.xml"));
		log.setApplianceBuildStarted(project);
		// One immutable empty list stands in for every message group that has nothing to report,
		// so no null is passed.
		List<String> none = Collections.emptyList();
		ApplianceBuildConfiguration ubuntu = project.getApplianceBuildConfigurations().get(0);
		log.setApplianceConfigurationBuildStarted(ubuntu);
		log.setApplianceConfigurationBuildStatus(ubuntu, "Succeeded", none, none,
				Arrays.asList("No EULA set"), Arrays.asList("Image written", "Descriptor written"));
		log.setApplianceConfigurationBuildEnded(ubuntu);
		ApplianceBuildConfiguration centos = project.getApplianceBuildConfigurations().get(1);
		log.setApplianceConfigurationBuildStarted(centos);
		log.setApplianceConfigurationBuildStatus(centos, "Failed", Arrays.asList("Base image not found"), none, none, none);
		log.setApplianceConfigurationBuildEnded(centos);
		// Recorded apart from either configuration, for errors that belong to no configuration.
		log.addOtherErrors("Helper host unreachable");
		log.setApplianceBuildEnded();
		log.writeBuildLog();
		System.out.println(new String(Files.readAllBytes(log.getLogLocation().toPath()), "UTF-8"));

		CredentialStoreIdentity identity = new IACredentialStoreIdentity();
		CredentialStore store = InstallAnywhereCredentialStore.getInstance(project, identity);
		// The store is seeded only when this identity holds no keys, so a second run goes straight
		// to listing and reports where the credentials were read from.
		if (store.getAllKeyNamesStoredInCredential(identity).isEmpty()) {
			AmazonCredentialInformationImpl amazon = new AmazonCredentialInformationImpl();
			amazon.setNickname("ec2-build");
			amazon.setAccessKey("AKIDEXAMPLE");
			// The helper host is filled in through the object the getter returns, so this relies
			// on the implementation having created one.
			amazon.getVAppCreationHelperHostMachine().setHostname("localhost");
			amazon.getVAppCreationHelperHostMachine().setUsername("builder");
			amazon.getVAppCreationHelperHostMachine().setPassword("secret");
			// The same text serves as nickname and store key, so the listing below prints each key
			// beside a matching nickname.
			store.addCredentialToStore(amazon, identity, "ec2-build");
			VMWareCredentialInformationImpl vmware = new VMWareCredentialInformationImpl();
			vmware.setNickname("esxi-lab");
			vmware.setHostName("localhost");
			vmware.setUserName("root");
			store.addCredentialToStore(vmware, identity, "esxi-lab");
			System.out.println("Stored 2 credentials in " + store.getDefaultCredentialStoreProjectLocation()
					+ " and " + store.getDefaultCredentialStoreGlobalLocation());
		} else {
			System.out.println("Credentials read from " + store.getDefaultCredentialStoreProjectLocation()
					+ " and " + store.getDefaultCredentialStoreGlobalLocation());
		}
		// Reads keys back from the store rather than using the local objects, so both branches
		// print the same form: key, type, nickname and completeness.
		for (String key : store.getAllKeyNamesStoredInCredential(identity)) {
			CredentialInformation info = store.getCredentialsForSpecifiedKey(identity, key);
			System.out.println(key + ": " + info.getCredentialType() + " credentials \"" + info.getNickname() + "\""
					+ (info.isCredentialInformationComplete() ? " (complete)" : " (incomplete)"));
		}
	}
}
