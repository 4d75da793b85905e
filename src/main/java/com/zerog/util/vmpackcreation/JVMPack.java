package com.zerog.util.vmpackcreation;

import java.io.File;

/**
 * What the JVM-pack utility makes: the JVM folder to pack and the pack file to write.
 */
public class JVMPack {

	private final File jvmFolder;
	private final File packFile;

	public JVMPack(File jvmFolder, File packFile) {
		this.jvmFolder = jvmFolder;
		this.packFile = packFile;
	}

	public File getJvmFolder() {
		return jvmFolder;
	}

	public File getPackFile() {
		return packFile;
	}
}
