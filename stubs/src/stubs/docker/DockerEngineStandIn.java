package stubs.docker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * STAND-IN for a Docker engine, which can't be run here: a small HTTP server on loopback that
 * answers the Remote API calls docker-java 1.4.0 makes (version, list, search, pull, tag, remove
 * images, auth). It keeps its images in memory and does what each call asks: a pull adds the image
 * (a plain name from its catalogue, which stands in for the public index; host:port/name from the
 * v1 registry at https://host:port, whose tags it asks for with the login the client sends), a tag
 * adds a repository tag (moving it from another image, which then shows as {@code <none>:<none>}),
 * a remove untags or deletes, search filters its catalogue. Auth with a registry's server address
 * asks that registry (GET /v1/users/); without one it stands in for the index and accepts only its
 * user and password (another user gets a v1 index's "Account created" status, a wrong password an
 * error). A registry is trusted when its certificate is in REGISTRY_CA (PEM), as a Docker engine
 * trusts the certificates in its certs.d folder; it is read at each contact.
 *
 * Start: DockerEngineStandIn PORT USER PASSWORD [HOST [REGISTRY_CA]]   (HOST defaults to 127.0.0.1)
 */
public class DockerEngineStandIn {

	/** The repositories this engine can pull, with their descriptions. */
	private static final String[][] CATALOGUE = {
			{ "ubuntu", "Ubuntu is a Debian-based Linux operating system." },
			{ "busybox", "Busybox base image." },
			{ "centos", "The official build of CentOS." },
			{ "tomcat", "Apache Tomcat is an open source implementation of the Java Servlet and JSP technologies." } };

	private final String user;
	private final String password;
	/** The certificates of the registries this engine trusts (PEM), or null for the JVM's own. */
	private final File registryCertificates;
	private final HttpServer server;
	/** Image id to its repository tags, in pull order. */
	private final Map<String, List<String>> images = new LinkedHashMap<String, List<String>>();

	public DockerEngineStandIn(String host, int port, String user, String password, File registryCertificates)
			throws IOException {
		this.user = user;
		this.password = password;
		this.registryCertificates = registryCertificates;
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		DockerEngineStandIn engine = new DockerEngineStandIn(args.length > 3 ? args[3] : "127.0.0.1",
				Integer.parseInt(args[0]), args[1], args[2], args.length > 4 ? new File(args[4]) : null);
		System.out.println("Stand-in Docker engine on port " + engine.getPort());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().replaceFirst("^/v[0-9.]+/", "/");
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		try {
			if (path.equals("/version")) {
				JSONObject version = new JSONObject();
				version.put("Version", "1.6.0-standin");
				version.put("ApiVersion", "1.18");
				version.put("Os", System.getProperty("os.name"));
				version.put("Arch", System.getProperty("os.arch"));
				reply(exchange, 200, version.toJSONString());
			} else if (path.equals("/images/json")) {
				reply(exchange, 200, listImages());
			} else if (path.equals("/images/search")) {
				reply(exchange, 200, search(query.get("term")));
			} else if (path.equals("/auth") && method.equals("POST")) {
				JSONObject login = (JSONObject) new JSONParser()
						.parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
				String registry = (String) login.get("serveraddress");
				if (registry != null && !registry.isEmpty() && !registry.contains("index.docker.io")) {
					// A v1 registry answers its users endpoint only for its own users.
					askRegistry(registry + "/v1/users/", login);
					reply(exchange, 200, "{\"Status\":\"Login Succeeded\"}");
				} else if (loginAccepted(login)) {
					reply(exchange, 200, "{\"Status\":\"Login Succeeded\"}");
				} else if (!user.equals(login.get("username"))) {
					// As a v1 index does for a user it does not know: an account waiting for activation.
					reply(exchange, 200, "{\"Status\":\"Account created. Please use the confirmation link we sent to your e-mail to activate it.\"}");
				} else {
					reply(exchange, 401, "{\"message\":\"Wrong login/password, please try again\"}");
				}
			} else if (path.equals("/images/create") && method.equals("POST")) {
				pull(exchange, query);
			} else if (path.startsWith("/images/") && path.endsWith("/tag") && method.equals("POST")) {
				String name = path.substring("/images/".length(), path.length() - "/tag".length());
				tag(name, query.get("repo") + ":" + (query.get("tag") == null ? "latest" : query.get("tag")),
						"1".equals(query.get("force")) || "true".equals(query.get("force")));
				reply(exchange, 201, null);
			} else if (path.startsWith("/images/") && method.equals("DELETE")) {
				reply(exchange, 200, remove(path.substring("/images/".length())));
			} else {
				reply(exchange, 404, message("page not found"));
			}
		} catch (EngineError e) {
			reply(exchange, e.status, message(e.getMessage()));
		} catch (Exception e) {
			reply(exchange, 500, message(e.toString()));
		}
	}

	private String listImages() {
		JSONArray list = new JSONArray();
		for (Map.Entry<String, List<String>> image : images.entrySet()) {
			JSONObject item = new JSONObject();
			item.put("Id", image.getKey());
			JSONArray tags = new JSONArray();
			tags.addAll(image.getValue().isEmpty() ? List.of("<none>:<none>") : image.getValue());
			item.put("RepoTags", tags);
			long size = Long.parseLong(image.getKey().substring(0, 6), 16) * 100;
			item.put("Size", size);
			item.put("VirtualSize", size);
			item.put("Created", System.currentTimeMillis() / 1000);
			list.add(item);
		}
		return list.toJSONString();
	}

	private String search(String term) {
		JSONArray found = new JSONArray();
		for (String[] repository : CATALOGUE) {
			if (term != null && repository[0].contains(term.toLowerCase())) {
				JSONObject item = new JSONObject();
				item.put("name", repository[0]);
				item.put("description", repository[1]);
				item.put("star_count", repository[0].length());
				item.put("is_official", true);
				item.put("is_trusted", false);
				found.add(item);
			}
		}
		return found.toJSONString();
	}

	private boolean loginAccepted(JSONObject login) {
		return login != null && user.equals(login.get("username")) && password.equals(login.get("password"));
	}

	private void pull(HttpExchange exchange, Map<String, String> query) throws Exception {
		String reference = query.get("fromImage");
		if (reference == null) {
			throw new EngineError(500, "fromImage is missing");
		}
		String name = reference;
		String tag = query.get("tag");
		int colon = name.lastIndexOf(':');
		if (colon > name.lastIndexOf('/')) {
			tag = name.substring(colon + 1);
			name = name.substring(0, colon);
		}
		if (tag == null || tag.isEmpty()) {
			tag = "latest";
		}
		// host:port/name is pulled from the registry at host:port, with the login the client sends.
		String repoTag = name + ":" + tag;
		String layer = sha256(repoTag);
		if (name.indexOf('/') > 0 && name.substring(0, name.indexOf('/')).contains(":")) {
			String repository = name.substring(name.indexOf('/') + 1);
			String auth = exchange.getRequestHeaders().getFirst("X-Registry-Auth");
			JSONObject login = auth == null ? null
					: (JSONObject) new JSONParser().parse(new String(Base64.getMimeDecoder().decode(auth), StandardCharsets.UTF_8));
			JSONObject tags = (JSONObject) new JSONParser().parse(askRegistry(
					"https://" + name.substring(0, name.indexOf('/')) + "/v1/repositories/" + repository + "/tags", login));
			layer = (String) tags.get(tag);
			if (layer == null) {
				throw new EngineError(404, "Tag " + tag + " not found in repository " + name);
			}
		} else if (!inCatalogue(name)) {
			throw new EngineError(404, "Error: image " + name + " not found");
		}
		String id = findImage(repoTag);
		StringBuilder progress = new StringBuilder();
		progress.append("{\"status\":\"Pulling repository " + name + "\"}\r\n");
		if (id == null) {
			id = layer;
			images.put(id, new ArrayList<String>(List.of(repoTag)));
			progress.append("{\"status\":\"Download complete\",\"id\":\"" + id.substring(0, 12) + "\"}\r\n");
		}
		progress.append("{\"status\":\"Status: Image is up to date for " + repoTag + "\"}\r\n");
		reply(exchange, 200, progress.toString());
	}

	/**
	 * The body of a registry's answer to a GET, sent with the login as HTTP basic authentication;
	 * a refused login, another error status or a registry that can't be reached is the engine's error.
	 */
	private String askRegistry(String url, JSONObject login) throws Exception {
		HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
		if (registryCertificates != null) {
			KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
			trusted.load(null, null);
			try (InputStream in = new FileInputStream(registryCertificates)) {
				for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
					trusted.setCertificateEntry("registry" + trusted.size(), certificate);
				}
			}
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(trusted);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, trust.getTrustManagers(), null);
			connection.setSSLSocketFactory(context.getSocketFactory());
		}
		if (login != null) {
			connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
					(login.get("username") + ":" + login.get("password")).getBytes(StandardCharsets.UTF_8)));
		}
		try {
			int status = connection.getResponseCode();
			if (status == 401) {
				throw new EngineError(401, "Wrong login/password, please try again");
			}
			if (status != 200) {
				throw new EngineError(status == 404 ? 404 : 500, "Error: Status " + status + " from " + url);
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new EngineError(500, "Error response from daemon: Get " + url + ": " + e.getMessage());
		}
	}

	private void tag(String name, String repoTag, boolean force) throws EngineError {
		String id = findImage(name);
		if (id == null) {
			throw new EngineError(404, "No such image: " + name);
		}
		String current = findImage(repoTag);
		if (current != null && !current.equals(id)) {
			if (!force) {
				throw new EngineError(409, "Conflict: Tag " + repoTag + " is already set to image " + current);
			}
			images.get(current).remove(repoTag);
		}
		if (!images.get(id).contains(repoTag)) {
			images.get(id).add(repoTag);
		}
	}

	private String remove(String name) throws EngineError {
		String id = findImage(name);
		if (id == null) {
			throw new EngineError(404, "No such image: " + name);
		}
		JSONArray removed = new JSONArray();
		List<String> tags = images.get(id);
		String repoTag = name.contains(":") ? name : name + ":latest";
		if (tags.contains(repoTag)) {
			tags.remove(repoTag);
			removed.add(entry("Untagged", repoTag));
		} else {
			// Removed by id: every tag goes with the image.
			tags.clear();
		}
		if (tags.isEmpty()) {
			images.remove(id);
			removed.add(entry("Deleted", id));
		}
		return removed.toJSONString();
	}

	/** The id of the image with this repository tag (":latest" when none is given), id or id prefix. */
	private String findImage(String name) {
		String repoTag = name.contains(":") ? name : name + ":latest";
		for (Map.Entry<String, List<String>> image : images.entrySet()) {
			if (image.getValue().contains(repoTag) || (name.matches("[0-9a-f]{12,64}") && image.getKey().startsWith(name))) {
				return image.getKey();
			}
		}
		return null;
	}

	private static boolean inCatalogue(String repository) {
		for (String[] entry : CATALOGUE) {
			if (entry[0].equals(repository) || ("library/" + entry[0]).equals(repository)) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject entry(String key, String value) {
		JSONObject object = new JSONObject();
		object.put(key, value);
		return object;
	}

	private static String message(String text) {
		return entry("message", text).toJSONString();
	}

	static String sha256(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, String> query(String rawQuery) {
		Map<String, String> values = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	static void reply(HttpExchange exchange, int status, String body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(status, -1);
		} else {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
		exchange.close();
	}

	private static class EngineError extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		EngineError(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
