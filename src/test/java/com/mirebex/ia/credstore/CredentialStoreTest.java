/*
 * Exercises the credential store through InstallAnywhereCredentialStore with VMware host entries.
 * It covers adding, reading, listing, removing and deleting keys, merging the entries seen by two
 * projects, and failing on a wrong password or an unreadable file. Each test gets a fresh
 * temporary folder. Projects live in subfolders of it, and the per-user store is redirected into
 * its hidden subfolder through a system property. Entries are checked by their host name only.
 */
package com.mirebex.ia.credstore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.vapp.datastructures.VMWareCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CredentialStoreTest {

	@TempDir
	Path dir;

	final CredentialStoreIdentity identity = new IACredentialStoreIdentity();

	/**
	 * Runs before each test so the per-user store path points into that test's own folder, giving
	 * hidden/1.0/ia.credstore as asserted below.
	 */
	@BeforeEach
	void hiddenFolder() {
		System.setProperty("ia.hidden.dir", dir.resolve("hidden").toString());
	}

	/**
	 * A project named n has its project file at n/n.iap_xml, so its project store lands at
	 * n/ia.credstore.
	 */
	Installer project(String name) {
		Installer installer = new Installer();
		installer.setProjectFile(dir.resolve(name).resolve(name + ".iap_xml").toFile());
		return installer;
	}

	static VMWareCredentialInformationImpl vmware(String host) {
		VMWareCredentialInformationImpl info = new VMWareCredentialInformationImpl();
		info.setHostName(host);
		return info;
	}

	/**
	 * Looks up a key and reads back its host name; the cast holds because only VMware entries are
	 * added in these tests.
	 */
	String host(CredentialStore store, String key) throws Exception {
		return ((VMWareCredentialInformation) store.getCredentialsForSpecifiedKey(identity, key)).getHostName();
	}

	@Test
	void addGetListRemoveAndDelete() throws Exception {
		Installer installer = project("a");
		CredentialStore store = InstallAnywhereCredentialStore.getInstance(installer, identity);
		store.addCredentialToStore(vmware("esxi1"), identity, "lab");
		store.addCredentialToStore(vmware("esxi2"), identity, "prod");
		// A key that is already present, here lab, is refused rather than overwritten.
		assertThrows(CredentialStoreKeyException.class, () -> store.addCredentialToStore(vmware("x"), identity, "lab"));
		File projectStore = new File(store.getDefaultCredentialStoreProjectLocation());
		File userStore = new File(store.getDefaultCredentialStoreGlobalLocation());
		assertEquals(dir.resolve("a/ia.credstore").toFile().getAbsoluteFile(), projectStore);
		assertEquals(dir.resolve("hidden/1.0/ia.credstore").toFile().getAbsoluteFile(), userStore);

		// After a reload from disk, both keys and the lab host are still found.
		store.reloadCredentialsForProject(identity, installer);
		assertEquals("esxi1", host(store, "lab"));
		assertEquals(Arrays.asList("lab", "prod"), store.getAllKeyNamesStoredInCredential(identity).stream().sorted().toList());

		store.removeCredentialFromStore(identity, "lab");
		assertFalse(store.isCredentialPresentInStore("lab", identity));
		assertThrows(CredentialStoreKeyException.class, () -> store.getCredentialsForSpecifiedKey(identity, "lab"));
		assertThrows(CredentialStoreKeyException.class, () -> store.removeCredentialFromStore(identity, "lab"));
		// Deleting removes both the project store file and the per-user store file; a second
		// delete, with nothing left, throws.
		store.deleteCredentialStore(identity);
		assertFalse(projectStore.exists() || userStore.exists());
		assertThrows(CredentialStoreException.class, () -> store.deleteCredentialStore(identity));
	}

	@Test
	void anotherProjectIsReadAndMergedWithTheProjectEntryWinning() throws Exception {
		Installer a = project("a");
		CredentialStore store = InstallAnywhereCredentialStore.getInstance(a, identity);
		store.addCredentialToStore(vmware("from-a"), identity, "lab");

		Installer b = project("b");
		// Project b sees the lab entry added under project a before it adds any entries of its
		// own.
		store = InstallAnywhereCredentialStore.getInstance(b, identity);
		assertEquals(dir.resolve("b/ia.credstore").toFile().getAbsolutePath(), store.getDefaultCredentialStoreProjectLocation());
		assertEquals("from-a", host(store, "lab"));
		store.removeCredentialFromStore(identity, "lab");
		store.addCredentialToStore(vmware("from-b"), identity, "lab");
		store.addCredentialToStore(vmware("b-only"), identity, "other");

		// Back on project a, its own lab entry wins over b's replacement, while the key that only
		// b added is merged in.
		store = InstallAnywhereCredentialStore.getInstance(a, identity);
		assertEquals("from-a", host(store, "lab"));
		assertEquals("b-only", host(store, "other"));
	}

	@Test
	void storeReadWithAWrongKeyFails() throws Exception {
		Installer installer = project("a");
		CredentialStore store = InstallAnywhereCredentialStore.getInstance(installer, identity);
		store.addCredentialToStore(vmware("esxi1"), identity, "lab");
		// Reading the same store with an identity whose password differs must fail rather than
		// yield data.
		CredentialStoreIdentity wrong = new CredentialStoreIdentity() {
			public String getIdentityName() {
				return "wrong";
			}
			public byte[] getPassword() {
				return "0123456789abcdef".getBytes();
			}
		};
		assertThrows(CredentialStoreException.class, () -> store.reloadCredentialsForProject(wrong, installer));
	}

	@Test
	void storeThatCannotBeReadIsReportedAndKept() throws Exception {
		Installer installer = project("a");
		CredentialStore store = InstallAnywhereCredentialStore.getInstance(installer, identity);
		store.addCredentialToStore(vmware("esxi1"), identity, "lab");
		String userStore = store.getDefaultCredentialStoreGlobalLocation();
		// Overwrites the per-user store with content encrypted under the right password that is
		// not a store.
		CredentialStoreEncryptionHelper.encryptToStore("not a store".getBytes(), identity.getPassword(), "AES", userStore);
		byte[] unreadable = Files.readAllBytes(new File(userStore).toPath());
		assertThrows(CredentialStoreException.class, () -> store.reloadCredentialsForProject(identity, installer));
		Installer b = project("b");
		// Opening another project over the bad store fails each time, and the file is left byte
		// for byte as it was.
		assertThrows(CredentialStoreException.class, () -> InstallAnywhereCredentialStore.getInstance(b, identity));
		assertThrows(CredentialStoreException.class, () -> InstallAnywhereCredentialStore.getInstance(b, identity));
		assertArrayEquals(unreadable, Files.readAllBytes(new File(userStore).toPath()));
	}
}
