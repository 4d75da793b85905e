/*
 * Reads a process's output on its own thread until the first line containing "accepted" or
 * "rejected", and records which one in the accepted flag. Callers join the thread after the
 * process exits and only then read isAccepted.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Processing stdout of apple system request
 */
public class GatekeeperResultReader extends Thread {
    public InputStream input;
    public String tag; // for log
    public boolean accepted = false;


    /**
     * Check if the code is accepted by gatekeeper
     * @return
     */
    public boolean isAccepted() {
        return accepted;
    }

    public GatekeeperResultReader(InputStream in, String tag) {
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
                // Checked before "rejected", so a line holding both words counts as accepted.
                if (line.contains("accepted")) {
                    accepted = true;
                    break;
                }
                // Setting false only repeats the default; the break ends the scan so a later
                // "accepted" line cannot override it.
                if (line.contains("rejected")) {
                    accepted = false;
                    break;
                }
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
