package unnamed;

import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads a project file written by InstallerSaver.
 */
public class ProjectLoader {

	/**
	 * The project in the file, its project file set to where it was read from.
	 */
	public static Installer loadInstaller(File projectFile) throws IOException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(projectFile))) {
			Installer installer = (Installer) in.readObject();
			installer.setProjectFile(projectFile);
			return installer;
		} catch (ClassNotFoundException | ClassCastException e) {
			throw new IOException("Not a project file: " + projectFile, e);
		}
	}
}
