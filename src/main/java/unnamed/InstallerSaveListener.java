package unnamed;

/**
 * Told of a project save's progress and of its failure.
 */
public interface InstallerSaveListener {

	void installerSaveUpdate(String message);

	void saveFailed(String message);
}
