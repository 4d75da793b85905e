package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the product registration server, which can't be had here: a loopback HTTP server
 * that takes the form Flexeraapj.ak posts, records it, and answers "Registration successful" when
 * the form is a complete new registration (database, submit, serial number and e-mail present),
 * else an error page. Point ia.registration.url at getUrl().
 */
public class RegistrationServer {

    private final HttpServer server;

    private final List<Map<String, String>> forms = new CopyOnWriteArrayList<Map<String, String>>();

    public RegistrationServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/register/FMPro", this::handle);
        this.server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/register/FMPro?";
    }

    /**
     * The forms received so far, field names and values decoded.
     */
    public List<Map<String, String>> getForms() {
        return this.forms;
    }

    public void stop() {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        this.forms.add(form);
        boolean complete = "POST".equals(exchange.getRequestMethod()) && "Registrations.fp3".equals(form.get("-DB"))
                && "Submit Registration".equals(form.get("-New")) && !form.getOrDefault("SerialNumber", "").isEmpty()
                && !form.getOrDefault("Contacts::eMail", "").isEmpty();
        byte[] page = (complete ? "<html><body>Registration successful. Thank you.</body></html>"
                : "<html><body>Registration failed: incomplete form.</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
