package edu.stanford.cs.ejalbert;

/**
 * Stand-in: no published package serves edu.stanford.cs.ejalbert. This hands the designer's help
 * links on to BrowserLauncher2 (edu.stanford.ejalbert.BrowserLauncher), which opens them in the
 * system's browser. Its Maven jar lacks its Linux and Windows browser lists, so there openURL throws
 * at once (no browser is tried) and the caller shows the address instead.
 */
public class BrowserLauncher {

	public static void openURL(String url) throws Exception {
		edu.stanford.ejalbert.BrowserLauncher.openURL(url);
	}
}
