/*
 * Unit tests for the vApp data records: the cloud and VMware credential records, machine
 * collections, virtual hardware, product property rows and operating system packages. Each test
 * builds its own objects through setters and checks the completeness or validity answers. Most
 * tests then round-trip the record through a Properties view or generateMyClone and compare the
 * copy with the source. The tests share no state.
 */
package com.mirebex.ia.vapp.datastructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyType;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyUserConfigurable;
import com.mirebex.ia.vapp.datastructures.enums.VirtualSystemType;
import com.mirebex.ia.vapp.datastructures.hardware.AbstractVirtualHardware;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class VAppDataStructuresTest {

	/**
	 * Gives the abstract hardware class a concrete subtype with no body, so the test can create,
	 * fill and clone one.
	 */
	public static class Disk extends AbstractVirtualHardware {
	}

	@Test
	void amazonRecordChecksCopiesAndRoundTrips() {
		AmazonCredentialInformationImpl amazon = new AmazonCredentialInformationImpl();
		amazon.setNickname("ec2");
		// A nickname alone is not complete. Setting the helper host's hostname, username and
		// password is enough for this check, before any key is set, so deployment completeness is
		// asked for separately below.
		assertFalse(amazon.isCredentialInformationComplete());
		amazon.getVAppCreationHelperHostMachine().setHostname("helper");
		amazon.getVAppCreationHelperHostMachine().setUsername("user");
		amazon.getVAppCreationHelperHostMachine().setPassword("pw");
		assertTrue(amazon.isCredentialInformationComplete());

		amazon.setAccessKey("AK");
		amazon.setSecretKey("SK");
		amazon.setAccountNumber("123");
		amazon.setPathToAmazonIssuedPrivateKey("pk.pem");
		// A path made only of spaces counts as missing, so the deployment credential stays
		// incomplete until a real certificate path is given.
		amazon.setPathToAmazonIssuedX509Certificate("  ");
		assertFalse(amazon.isDeploymentCredentialComplete());
		amazon.setPathToAmazonIssuedX509Certificate("cert.pem");
		assertTrue(amazon.isDeploymentCredentialComplete());

		Properties p = amazon.getPropertiesRepresentationOfCredentialInformation();
		// Round trip: the properties of a record rebuilt from p equal p itself, and the rebuilt
		// record's toString is its nickname.
		assertEquals(p, amazon.reconstructCredentialInformationFromProperties(p).getPropertiesRepresentationOfCredentialInformation());
		assertEquals("ec2", amazon.reconstructCredentialInformationFromProperties(p).toString());
		AmazonCredentialInformationImpl clone = (AmazonCredentialInformationImpl) amazon.generateMyClone();
		// The clone has its own helper host object: renaming the clone's host leaves the
		// original's hostname at "helper".
		clone.getVAppCreationHelperHostMachine().setHostname("other");
		assertEquals("helper", amazon.getVAppCreationHelperHostMachine().getHostname());
		assertEquals("ec2", clone.getNickname());
		assertEquals("cert.pem", clone.getPathToAmazonIssuedX509Certificate());
	}

	@Test
	void vmwareRecordChecksVCenterAndRoundTrips() {
		VMWareCredentialInformationImpl vmware = new VMWareCredentialInformationImpl();
		// A new VMware record starts with "https" as its protocol.
		assertEquals("https", vmware.getProtocol());
		vmware.setHostName("vcenter");
		vmware.setUserName("admin");
		vmware.setPassword("pw");
		vmware.setDatacenterName("dc");
		// A datacenter without a datastore is still incomplete; the datastore completes it.
		assertFalse(vmware.isCredentialInformationComplete());
		vmware.setDatastoreName("ds");
		assertTrue(vmware.isCredentialInformationComplete());

		// With the vCenter flag on, the associated ESXi fields join the check. A datastore of "
		// Null " counts as unset until "ds1" is given.
		vmware.setVcenter(true);
		vmware.setAssociatedESXiServer("esxi");
		vmware.setAssociatedESXiUsername("root");
		vmware.setAssociatedESXiPassword("pw");
		vmware.setAssociatedESXiDatacenter("dc1");
		vmware.setAssociatedESXiDatastore(" Null ");
		assertFalse(vmware.isCredentialInformationComplete());
		vmware.setAssociatedESXiDatastore("ds1");
		assertTrue(vmware.isCredentialInformationComplete());

		vmware.setProtocol("http");
		vmware.setNickname("lab");
		Properties p = vmware.getPropertiesRepresentationOfCredentialInformation();
		VMWareCredentialInformationImpl back = (VMWareCredentialInformationImpl) vmware.reconstructCredentialInformationFromProperties(p);
		assertEquals(p, back.getPropertiesRepresentationOfCredentialInformation());
		assertTrue(back.isVcenter());
		assertEquals("lab", back.getNickname());
		VMWareCredentialInformationImpl clone = (VMWareCredentialInformationImpl) vmware.generateMyClone();
		assertEquals(p, clone.getPropertiesRepresentationOfCredentialInformation());
		assertEquals("lab", clone.getNickname());
		// With the Protocol key removed, reconstruction falls back to "https".
		p.remove("Protocol");
		assertEquals("https", vmware.reconstructCredentialInformationFromProperties(p).getPropertiesRepresentationOfCredentialInformation().getProperty("Protocol"));
	}

	@Test
	void collectionsCloneDeeplyAndFindChildren() {
		VirtualAppliance appliance = new VirtualAppliance();
		VirtualMachineCollection top = VirtualMachineCollection.createVirtualMachineCollection(appliance, "top", "info");
		appliance.getChildren().add(top);
		VirtualMachineCollection inner = VirtualMachineCollection.createVirtualMachineCollection(top, "inner", "");
		// Both an inner collection and a bare VirtualAppliance are added to top. The assertions
		// below show that only the collection appears among its children.
		top.addChild(inner);
		top.addChild(new VirtualAppliance());
		ProductInformation product = new ProductInformation();
		product.setProductName("My Product");
		ProductInformationProperty property = new ProductInformationProperty();
		property.setKey("PORT");
		product.getProductProperties().add(property);
		top.addProductInformation(product);
		top.setVseStartupInfo(new VirtualSystemEntityStartupInfo());

		assertEquals(Arrays.asList(inner), top.getChildren());
		// Lookup ignores spaces around the UUID and returns null for an unknown id.
		assertSame(inner, top.getChild(" " + inner.getUUID() + " "));
		assertNull(top.getChild("none"));
		// The recursive listing starts with top itself, then its nested collection. The
		// per-appliance listing holds only the collection placed directly in the appliance's
		// children.
		assertEquals(Arrays.asList(top, inner), top.getAllVirtualSystemEntitiesRecursively());
		assertEquals(Arrays.asList(top), VirtualMachineCollection.getAllVirtualMachineCollectionsForVApp(appliance));

		// The clone is not equal to top and shares top's startup info object. Its child
		// collections and product properties are new objects, and the cloned inner collection's
		// parent is the clone, not top.
		VirtualMachineCollection clone = (VirtualMachineCollection) top.generateMyClone();
		assertNotEquals(top, clone);
		assertSame(top.getVseStartupInfo(), clone.getVseStartupInfo());
		VirtualMachineCollection innerClone = (VirtualMachineCollection) clone.getChildren().get(0);
		assertNotSame(inner, innerClone);
		assertEquals("inner", innerClone.getName());
		assertSame(clone, innerClone.getParent());
		assertSame(innerClone, clone.getChild(innerClone.getUUID()));
		ProductInformationProperty propertyClone = clone.getProductInformationList().get(0).getProductProperties().get(0);
		assertNotSame(property, propertyClone);
		assertEquals("PORT", propertyClone.getKey());
	}

	@Test
	void hardwareClonesEveryNamedAttribute() throws Exception {
		Disk disk = new Disk();
		disk.setName("disk");
		disk.setAddressOnParent("3");
		disk.setVirtualQuantity(20);
		disk.setAutomaticAllocation(true);
		disk.setHostResource("ovf:/disk/1");
		disk.setParent(2);
		Disk clone = (Disk) disk.generateMyClone();
		assertNotSame(disk, clone);
		// Every attribute name maps to a getter by capitalising its first letter, e.g.
		// "addressOnParent" to getAddressOnParent. Each getter must give the same value on the
		// source and the clone.
		for (String name : AbstractVirtualHardware.getAttributeNames()) {
			Method getter = Disk.class.getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
			assertEquals(getter.invoke(disk), getter.invoke(clone), name);
		}
		// The address set as the string "3" reads back as the number 3.
		assertEquals(3, clone.getAddressOnParent());
		// Lookup by string is case-sensitive: "vmx-07" finds vmx07, "VMX-07" finds nothing. Any
		// constant can be the receiver.
		assertSame(VirtualSystemType.vmx07, VirtualSystemType.vmx04.getVirtualSystemType("vmx-07"));
		assertNull(VirtualSystemType.vmx04.getVirtualSystemType("VMX-07"));
	}

	@Test
	void propertyRowsEditAndRefuseDuplicateAndReservedKeys() {
		ProductInformationProperty row = new ProductInformationProperty();
		row.setKey("APP_PORT");
		// Values are set by column index. Column 0 stores the number 8080 as "8080", column 2
		// turns "int" into INTEGER, column 3 turns "true" into TRUE, and column 1 accepts null.
		row.setValue(0, 8080);
		row.setValue(2, "int");
		row.setValue(3, "true");
		row.setValue(1, null);
		assertEquals("8080", row.getValue(0));
		assertNull(row.getValue(1));
		assertEquals(ProductPropertyType.INTEGER, row.getValue(2));
		assertEquals(ProductPropertyUserConfigurable.TRUE, row.getValue(3));

		ProductInformationProperty other = new ProductInformationProperty();
		other.setKey("app_port");
		// Keys are compared ignoring case, so "app_port" duplicates "APP_PORT".
		assertTrue(row.isDuplicate(row, other));
		other.setKey("APP_HOST");
		ProductInformationProperty user = new ProductInformationProperty();
		user.setKey("APP_USER");
		assertFalse(row.isDuplicate(user, other));
		// Rows with different keys are not duplicates, even when both values are "8080".
		other.setValue(0, "localhost");
		assertFalse(row.isDuplicate(row, other));
		other.setValue(0, "8080");
		assertFalse(row.isDuplicate(row, other));

		assertTrue(row.isValid(row));
		// The empty key and each of these four reserved names make a row invalid.
		for (String reserved : new String[] {"", "IA_PROJECT_DIR", "USER_HOME", "IA_HOME", "IA_RESOURCE_DIR"}) {
			other.setKey(reserved);
			assertFalse(row.isValid(other), reserved);
		}
	}

	@Test
	void osPackagesGiveInstallAndRepositoryCommands() {
		OperatingSystemPackage deb = new OperatingSystemPackage("cURL", "7", "curl", "", JeOS.UBUNTU, OperatingSystemPackageType.DEBIAN);
		OperatingSystemPackage rpm = new OperatingSystemPackage("cURL", "7", "curl", "", JeOS.CENTOS, OperatingSystemPackageType.RPM);
		// A DEBIAN package installs through apt-get and an RPM package through yum, each with the
		// package name "curl".
		assertEquals("sudo apt-get -y --force-yes -q install curl", OperatingSystemPackage.getCommandToInstallOSPackageFromInternet(deb));
		assertEquals("yum -y -q install curl", OperatingSystemPackage.getCommandToInstallOSPackageFromInternet(rpm));
		// "rename" moves the given list file over sources.list, and "restore" on RPM moves the
		// CentOS base repo backup back. "update" yields apt-get update for DEBIAN and an empty
		// string for RPM.
		assertEquals("mv /etc/apt/my.list /etc/apt/sources.list", OperatingSystemPackage.getCommandToProcess(deb, "rename", "my.list"));
		assertEquals("mv /etc/yum.repos.d/CentOS-Base.repo.backup /etc/yum.repos.d/CentOS-Base.repo",
				OperatingSystemPackage.getCommandToProcess(rpm, "restore", null));
		assertEquals("apt-get update", OperatingSystemPackage.getCommandToProcess(deb, "update", null));
		assertEquals("", OperatingSystemPackage.getCommandToProcess(rpm, "update", null));
	}
}
