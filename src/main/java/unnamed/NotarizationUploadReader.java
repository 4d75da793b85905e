/*
 * Echoes an upload command's output with its tag and keeps the first line that carries a
 * RequestUUID or reports a failure, stopping there.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Processing notarization output
 */
public class NotarizationUploadReader extends Thread {
    public InputStream input;
    public String tag; // for log
    /**
     * Stays empty when no line matches; uploadPackage copies it only when non-empty.
     */
    public String resultLine = "";

    public String getResultLine() {
        return resultLine;
    }


    public NotarizationUploadReader(InputStream in, String tag) {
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
                System.out.println(tag + "> " + line);
                // Checked first, so a line such as "RequestUUID = abc" is kept whole;
                // submitPackage later takes the text after "=" as the request id.
                if (line.contains("RequestUUID")) {
                    resultLine = line;
                    break;
                }
                if(line.contains("Unable to validate") || line.contains("Unable to notarize") || line.contains("Error")) {
                    resultLine = line;
                    break;
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
