package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Processing stdout of xcodebuild -version
 */
public class XcodeVersionReader extends Thread {
    public InputStream input;
    public String tag; // for log
    public boolean xcodeInstalled = false;

    /**
     * Check if xcodebuild reported an Xcode version
     * @return
     */
    public boolean isXcodeInstalled() {
        return xcodeInstalled;
    }

    public XcodeVersionReader(InputStream in, String tag) {
        this.input = in;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                System.out.println(tag + "> " + line);
                // "Xcode 12.4"; without Xcode, xcodebuild prints an xcode-select error instead.
                if (line.startsWith("Xcode ")) {
                    xcodeInstalled = true;
                    break;
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
