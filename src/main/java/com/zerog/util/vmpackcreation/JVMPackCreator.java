/*
 * Zips every regular file under the pack's JVM folder into the pack file and reports progress to
 * the registered observers. Register observers with addObserver before calling createJVMPack.
 * Observers get 0 first, then rising percentages capped at 99, then 100 once the archive is
 * closed.
 */
package com.zerog.util.vmpackcreation;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a JVM pack: a zip archive of the JVM folder's files, named by their paths inside the
 * folder, telling the observers the percentage of bytes written.
 */
public class JVMPackCreator {

	private final JVMPack jvmPack;
	private final List<JVMPackCreatorStatusObserver> observers = new ArrayList<JVMPackCreatorStatusObserver>();

	public JVMPackCreator(JVMPack jvmPack) {
		this.jvmPack = jvmPack;
	}

	public void addObserver(JVMPackCreatorStatusObserver observer) {
		observers.add(observer);
	}

	public void createJVMPack() {
		notifyObservers(0);
		Path folder = jvmPack.getJvmFolder().toPath();
		try {
			List<Path> files;
			try (Stream<Path> walk = Files.walk(folder)) {
				// Sorting fixes the order of the archive's entries, and the try-with-resources
				// closes the directory walk.
				files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
			}
			// The sizes are summed up front so that progress can be a share of all bytes, e.g. 250
			// of 1000 written gives 25.
			long total = 0;
			for (Path file : files) {
				total += Files.size(file);
			}
			File packFile = jvmPack.getPackFile();
			if (packFile.getParentFile() != null) {
				packFile.getParentFile().mkdirs();
			}
			long written = 0;
			int percent = 0;
			try (OutputStream out = Files.newOutputStream(packFile.toPath());
					ZipOutputStream zip = new ZipOutputStream(out)) {
				for (Path file : files) {
					// Entry names are paths relative to the folder with '/' separators, so
					// bin\java.exe is stored as bin/java.exe.
					zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace(File.separatorChar, '/')));
					written += Files.copy(file, zip);
					zip.closeEntry();
					// Capped at 99 so that 100 is only sent after the zip is closed. An empty
					// folder goes straight to 99.
					int now = total == 0 ? 99 : (int) Math.min(99, written * 100 / total);
					if (now > percent) {
						percent = now;
						notifyObservers(percent);
					}
				}
			}
		} catch (IOException e) {
			// On failure the exception is thrown before the final notification, so observers never
			// get 100.
			throw new UncheckedIOException(e);
		}
		notifyObservers(100);
	}

	private void notifyObservers(int percent) {
		for (JVMPackCreatorStatusObserver observer : observers) {
			observer.update(Integer.valueOf(percent));
		}
	}
}
