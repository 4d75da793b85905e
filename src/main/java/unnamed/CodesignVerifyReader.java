/*
 * Scans a process's output on its own thread for a line containing "valid on disk" and records the
 * result in the valid flag. The caller starts the thread, waits for the process, then joins the
 * thread before reading isValid, so the flag is final when it is read.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Processing stdout of apple system request
 */
public class CodesignVerifyReader extends Thread {
    public InputStream input;
    public String tag; // for log
    /**
     * Stays false when the stream ends or fails without a matching line; reading stops at the
     * first match.
     */
    public boolean valid = false;


    /**
     * Check if codesign reported the code as valid on disk
     * @return
     */
    public boolean isValid() {
        return valid;
    }

    public CodesignVerifyReader(InputStream in, String tag) {
        this.input = in;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(input);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("valid on disk")) {
                    valid = true;
                    break;
                }              
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
