/*
 * Serves a v1 registry's tags, search and users endpoints over HTTPS from an in-memory map of
 * repository names to tag lists, using a self-signed certificate made anew at each start. Unless
 * started as the public index, every request must carry the one basic-auth header built from the
 * given user and password. A repository's tags are answered with layer ids hashed from the full
 * name and tag, not with ids of stored images as a real registry gives.
 */
package stubs.docker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * STAND-IN for a Docker registry speaking the v1 API, which can't be had here: an HTTPS server on
 * loopback serving its own repositories. GET /v1/repositories/NAME/tags answers the tags of NAME
 * as {"tag": "layer", ...}, GET /v1/search?q=TERM the repositories whose name holds TERM and GET
 * /v1/users/ an engine's login, all only to its user and password (HTTP basic). Started with --index it answers as the public index
 * does instead: tags as [{"layer": ..., "name": "tag"}], to anyone. Its certificate is made anew
 * at each start and written, PEM, to CERT_FILE, for curl to trust (CURL_CA_BUNDLE).
 *
 * Start: DockerRegistryStandIn PORT USER PASSWORD CERT_FILE [--index] [NAME=TAG,TAG ...]
 * (default repositories: ubuntu=14.04,latest busybox=latest; host 127.0.0.1)
 */
public class DockerRegistryStandIn {

	private final String authorization;
	private final boolean publicIndex;
	/** Repository name ("library/NAME" for a name with no namespace) to its tags. */
	private final Map<String, List<String>> repositories = new LinkedHashMap<String, List<String>>();
	private final HttpsServer server;

	public DockerRegistryStandIn(String host, int port, String user, String password, File certificateFile,
			boolean publicIndex, Map<String, List<String>> repositories) throws Exception {
		this.authorization = "Basic "
				+ Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		this.publicIndex = publicIndex;
		for (Map.Entry<String, List<String>> repository : repositories.entrySet()) {
			this.repositories.put(fullName(repository.getKey()), repository.getValue());
		}
		server = HttpsServer.create(new InetSocketAddress(host, port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext(host, certificateFile)));
		server.createContext("/v1/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		List<String> rest = new ArrayList<String>(Arrays.asList(args).subList(4, args.length));
		boolean index = rest.remove("--index");
		Map<String, List<String>> repositories = new LinkedHashMap<String, List<String>>();
		for (String repository : rest.isEmpty() ? List.of("ubuntu=14.04,latest", "busybox=latest") : rest) {
			String[] nameAndTags = repository.split("=", 2);
			repositories.put(nameAndTags[0], Arrays.asList(nameAndTags[1].split(",")));
		}
		DockerRegistryStandIn registry = new DockerRegistryStandIn("127.0.0.1", Integer.parseInt(args[0]), args[1],
				args[2], new File(args[3]), index, repositories);
		System.out.println("Stand-in Docker registry on https://127.0.0.1:" + registry.getPort());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (!publicIndex && !authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			DockerEngineStandIn.reply(exchange, 401, error("Authentication required"));
			return;
		}
		if (path.startsWith("/v1/repositories/") && path.endsWith("/tags")) {
			String name = path.substring("/v1/repositories/".length(), path.length() - "/tags".length());
			List<String> tags = repositories.get(fullName(name));
			if (tags == null) {
				DockerEngineStandIn.reply(exchange, 404, error("Repository not found"));
				return;
			}
			JSONObject privateTags = new JSONObject();
			JSONArray indexTags = new JSONArray();
			for (String tag : tags) {
				String layer = DockerEngineStandIn.sha256(fullName(name) + ":" + tag);
				privateTags.put(tag, layer);
				JSONObject indexTag = new JSONObject();
				indexTag.put("layer", layer.substring(0, 8));
				indexTag.put("name", tag);
				indexTags.add(indexTag);
			}
			DockerEngineStandIn.reply(exchange, 200, publicIndex ? indexTags.toJSONString() : privateTags.toJSONString());
		} else if (path.equals("/v1/users/")) {
			// An engine's login: the user and password were accepted above.
			DockerEngineStandIn.reply(exchange, 200, "\"OK\"");
		} else if (path.equals("/v1/search")) {
			String term = DockerEngineStandIn.query(exchange.getRequestURI().getRawQuery()).get("q");
			JSONArray results = new JSONArray();
			for (Map.Entry<String, List<String>> repository : repositories.entrySet()) {
				if (term == null || repository.getKey().contains(term)) {
					JSONObject result = new JSONObject();
					result.put("name", repository.getKey());
					result.put("description", "tags: " + String.join(", ", repository.getValue()));
					results.add(result);
				}
			}
			JSONObject found = new JSONObject();
			found.put("num_results", results.size());
			found.put("query", term);
			found.put("results", results);
			DockerEngineStandIn.reply(exchange, 200, found.toJSONString());
		} else {
			DockerEngineStandIn.reply(exchange, 404, error("Not found"));
		}
	}

	private static String fullName(String name) {
		return name.contains("/") ? name : "library/" + name;
	}

	private static String error(String message) {
		JSONObject error = new JSONObject();
		error.put("error", message);
		return error.toJSONString();
	}

	/** A new self-signed certificate for the host (and localhost), written PEM to the file. */
	private static SSLContext sslContext(String host, File certificateFile) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keyPair = generator.generateKeyPair();
		X500Name name = new X500Name("CN=" + host);
		long now = System.currentTimeMillis();
		JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
				new Date(now - 60000), new Date(now + 7L * 24 * 3600000), name, keyPair.getPublic());
		builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
				new GeneralName(GeneralName.iPAddress, host), new GeneralName(GeneralName.dNSName, "localhost") }));
		X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
		Files.writeString(certificateFile.toPath(), "-----BEGIN CERTIFICATE-----\n"
				+ Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(certificate.getEncoded())
				+ "\n-----END CERTIFICATE-----\n");
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(null, null);
		keyStore.setKeyEntry("registry", keyPair.getPrivate(), new char[0], new X509Certificate[] { certificate });
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, new char[0]);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}
}
