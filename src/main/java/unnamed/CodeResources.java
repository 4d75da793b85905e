/*
 * Collects resource digests in two sorted maps and writes them as an XML property list. In the
 * files section each path maps straight to its digest, while files2 wraps each digest in a dict
 * under a hash key. Fixed rules and rules2 sections then mark everything under Resources/. Entries
 * are added after initialize and before write, and both maps keep them until the next initialize,
 * so a second write repeats them.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Contents/_CodeSignature/CodeResources property list of a signed bundle: a digest per
 * resource file, keyed by its path relative to Contents, in the "files" and "files2" sections.
 */
public class CodeResources {

    /**
     * TreeMap keeps keys sorted, so write emits entries in path order, e.g. Resources/a.png before
     * Resources/b.png; adding the same path twice keeps only the last digest.
     */
    private final Map<String, String> files = new TreeMap<String, String>();
    private final Map<String, String> files2 = new TreeMap<String, String>();

    /**
     * Starts an empty list of entries.
     */
    public void initialize() {
        files.clear();
        files2.clear();
    }

    public void addFilesEntry(String path, String digestBase64) {
        files.put(path, digestBase64);
    }

    public void addFiles2Entry(String path, String digestBase64) {
        files2.put(path, digestBase64);
    }

    public void write(File file) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
                + "<plist version=\"1.0\">\n<dict>\n\t<key>files</key>\n\t<dict>\n");
        for (Map.Entry<String, String> entry : files.entrySet()) {
            // Keys are escaped but the digest is appended as given, so it must already be Base64
            // text.
            xml.append("\t\t<key>").append(escape(entry.getKey())).append("</key>\n\t\t<data>").append(entry.getValue()).append("</data>\n");
        }
        xml.append("\t</dict>\n\t<key>files2</key>\n\t<dict>\n");
        for (Map.Entry<String, String> entry : files2.entrySet()) {
            xml.append("\t\t<key>").append(escape(entry.getKey())).append("</key>\n\t\t<dict>\n\t\t\t<key>hash</key>\n\t\t\t<data>")
                    .append(entry.getValue()).append("</data>\n\t\t</dict>\n");
        }
        xml.append("\t</dict>\n\t<key>rules</key>\n\t<dict>\n\t\t<key>^Resources/</key>\n\t\t<true/>\n\t</dict>\n"
                + "\t<key>rules2</key>\n\t<dict>\n\t\t<key>^Resources/</key>\n\t\t<true/>\n\t</dict>\n</dict>\n</plist>\n");
        // Creates or overwrites the file; its folder must already exist.
        Files.write(file.toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * & is replaced first, so the ampersands produced by &lt; and &gt; are not escaped a second
     * time.
     */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
