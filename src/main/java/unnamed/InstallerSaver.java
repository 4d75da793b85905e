package unnamed;

import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves a project to its project file, the whole Installer written with Java serialization;
 * ProjectLoader reads it back. Each project has one saver, whose listeners hear every save.
 */
public class InstallerSaver {

	private static final Map<Installer, InstallerSaver> savers = new IdentityHashMap<Installer, InstallerSaver>();

	private final Installer installer;
	private final List<InstallerSaveListener> listeners = new ArrayList<InstallerSaveListener>();

	private InstallerSaver(Installer installer) {
		this.installer = installer;
	}

	public static synchronized InstallerSaver getSaver(Installer installer) {
		InstallerSaver saver = savers.get(installer);
		if (saver == null) {
			saver = new InstallerSaver(installer);
			savers.put(installer, saver);
		}
		return saver;
	}

	public void addSaveListener(InstallerSaveListener listener) {
		listeners.add(listener);
	}

	/**
	 * Writes the project to its project file, creating the file's folder. A failure is told to the
	 * listeners and thrown.
	 */
	public static void saveInstaller(Installer installer) throws IOException {
		getSaver(installer).save();
	}

	private void save() throws IOException {
		File projectFile = installer.getProjectFile();
		try {
			if (projectFile == null) {
				throw new IOException("The project has no project file");
			}
			for (InstallerSaveListener l : listeners) {
				l.installerSaveUpdate("Writing " + projectFile.getAbsolutePath());
			}
			File folder = projectFile.getAbsoluteFile().getParentFile();
			folder.mkdirs();
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(projectFile))) {
				out.writeObject(installer);
			}
		} catch (IOException e) {
			for (InstallerSaveListener l : listeners) {
				l.saveFailed("Saving the project failed: " + e.getMessage());
			}
			throw e;
		}
	}
}
