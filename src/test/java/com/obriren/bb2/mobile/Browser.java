/*
 * Starts the web application once per JVM in embedded Jetty on a loopback port, over a fresh H2
 * database built from the schema script and then the test data script. After that, each instance
 * is one cookie-keeping HTTP client, so it acts as one browser session. Tests make many Browsers,
 * and the static root both records that the server is up and holds its base URL. The client does
 * not follow redirects, so callers see 302 responses and their Location headers.
 */
package com.obriren.bb2.mobile;

import java.io.File;
import java.io.FileReader;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.h2.tools.RunScript;

/**
 * A browser session against the web application, which runs in an embedded Jetty as the
 * container runs it, on the company "acme" built from the shipped schema and acme.sql.
 */
class Browser {

	/**
	 * Null until the first startServer call finishes, which makes it the started flag.
	 */
	private static String root;

	/**
	 * Cookies are kept per instance, so a login carries over only to later requests made by this
	 * same Browser.
	 */
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	Browser() throws Exception {
		startServer();
	}

	/**
	 * Synchronized so that Browsers made at the same time cannot start two servers or load the
	 * scripts twice.
	 */
	private static synchronized void startServer() throws Exception {
		if (root != null) {
			return;
		}
		File data = new File("target/test-data").getAbsoluteFile();
		// Removing the old database file makes each run start from the scripts alone rather than
		// from rows left by an earlier run.
		new File(data, "acme.mv.db").delete();
		// RulesTest reads this property back to open the same database file.
		System.setProperty("bb2.data.dir", data.getPath());
		System.setProperty("com.atomikos.icatch.log_base_dir", "target");
		// The schema must run before the data script, whose rows need its tables.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:" + data + "/acme", "sa", "")) {
			RunScript.execute(connection, new FileReader("src/main/resources/schema.sql"));
			RunScript.execute(connection, new FileReader("src/test/resources/acme.sql"));
		}
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		// No port is set, so the system picks a free one, and it is known only after start.
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		// The env and plus configurations let the web application bind the resources declared in
		// its descriptors.
		context.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(),
				new EnvConfiguration(), new PlusConfiguration(), new JettyWebXmlConfiguration()});
		// Classes load from the test class path first.
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		// Built only after start, because getLocalPort gives the real port only then.
		root = "http://127.0.0.1:" + connector.getLocalPort() + "/";
	}

	HttpResponse<String> get(String query) throws Exception {
		return client.send(HttpRequest.newBuilder(URI.create(root + query)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** Posts the form fields, given as name, value, name, value... */
	HttpResponse<String> post(String query, String... fields) throws Exception {
		// Fields must come in pairs: ("a", "x y", "b", "1") gives "a=x+y&b=1". Only the values are
		// encoded.
		String form = "";
		for (int i = 0; i < fields.length; i += 2) {
			form += (i == 0 ? "" : "&") + fields[i] + "=" + URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8);
		}
		HttpRequest request = HttpRequest.newBuilder(URI.create(root + query))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form)).build();
		return client.send(request, HttpResponse.BodyHandlers.ofString());
	}

	HttpResponse<String> login(String company, String username, String password) throws Exception {
		// On success this returns the redirect itself, not the page it leads to.
		return post("?pageClass=LoginPage", "company", company, "username", username, "password", password,
				"action", "LoginAction");
	}

	/** @return the body of the page, after logging in as admin. */
	static String page(String query) throws Exception {
		// Each call gets a new session, so calls share only the database.
		Browser browser = new Browser();
		browser.login("acme", "admin", "secret");
		return browser.get(query).body();
	}
}
