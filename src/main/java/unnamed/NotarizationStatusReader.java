/*
 * Reads notarization status output on its own thread and turns the first status line it finds into
 * one of three flags. Matches are checked in the order in progress, success, invalid, and reading
 * stops at the first match, so at most one flag is set. When no line matches, all three stay
 * false, and the polling loop in MacOSXNotarizer then stops because isInProgress is false.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Processing notarization output
 */
public class NotarizationStatusReader extends Thread {
        public InputStream input;
        public String tag; // for log
        public boolean inProgress = false;
        public boolean success = false;
        public boolean invalid = false;
        /**
         * Null until a success or invalid line is found, and also null when that line was the last
         * line of output.
         */
        public String statusLine;


        public String getStatusLine() {
            return statusLine;
        }

        /*
         * The status output of "xcrun altool --notarization-info" contains a line such as
         * "Status: in progress", "Status: success" or "Status: invalid";
         * for success and invalid the following line is kept as status line.
         */


        public NotarizationStatusReader(InputStream in, String tag) {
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
                    if (line.contains("Status: in progress")) {
                        System.out.println(tag + "> " + line);
                        inProgress = true;
                        break;
                    }
                    if (line.contains("Status: success")) {
                        System.out.println(tag + "> " + line);
                        success = true;
                        // readLine returns null here when the status line ends the output.
                        statusLine = bufferedReader.readLine();
                        break;
                    }
                    if (line.contains("Status: invalid")) {
                        System.out.println(tag + "> " + line);
                        invalid = true;
                        statusLine = bufferedReader.readLine();
                        break;
                    }
                }

            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        public boolean isInvalid() {
            return invalid;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isInProgress() {
            return inProgress;
        }

}
