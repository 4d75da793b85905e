/*
 * Drains one stream of a child process on its own thread, printing each line prefixed by its tag
 * and ">", until the stream ends. The codesign runs start one for stdout and one for stderr, so
 * neither pipe fills while waitFor blocks.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Processing stdout of apple system request
 */
public class ProcessOutputLogger extends Thread {
        public InputStream input;
        public String tag; // for log


    public ProcessOutputLogger(InputStream in, String tag) {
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
                System.out.println(tag + ">" + line);
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
