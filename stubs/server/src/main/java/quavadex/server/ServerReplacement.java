// Part of the institute-server replacement (stubs/server): its proxy front, HTTP(S) servers, files and pages.
package quavadex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the institute's server and the OMR reading service, run on this machine: the ASMX
 * web service {@code /<project>/UserDetails.asmx} (SOAP 1.1 and its HTTP POST form methods), the
 * files and pages it hosts, and {@code /OnlineOMRAPI/api/ReadSheet}. The app keeps its own host
 * names and URLs; the JVM's proxy settings send them here. A proxy front on a fixed local port
 * relays plain proxied requests to the HTTP server and tunnels {@code CONNECT host:443} to the
 * HTTPS server, whose certificate (made with the JDK's keytool on first start) sits beside the
 * trust store named by {@code javax.net.ssl.trustStore}. Data: {@link Institute}, seeded from
 * {@code seed.json}.
 */
public final class ServerReplacement {
    public static final int DEFAULT_PORT = 18780;
    private static final String PASS = "quavadex";
    private static ServerReplacement running;

    private volatile Institute institute;
    private final int port;
    private final Path trustStore;
    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "server-replacement");
        t.setDaemon(true);
        return t;
    });

    /** Starts the server once per class loader on the port {@code quavadex.server.port} (default 18780). */
    public static synchronized ServerReplacement start() {
        return start(Integer.getInteger("quavadex.server.port", DEFAULT_PORT));
    }

    public static synchronized ServerReplacement start(int port) {
        if (running == null) {
            try {
                running = new ServerReplacement(port);
            } catch (Exception e) {
                throw new IllegalStateException("server replacement on port " + port + ": " + e, e);
            }
        }
        return running;
    }

    private ServerReplacement(int port) throws Exception {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        institute = Institute.fromSeed();
        InetAddress lo = InetAddress.getLoopbackAddress();
        trustStore = trustStore();
        SSLContext tls = tls(trustStore, Arrays.asList(institute.cfg.get("OMRHOST"), institute.cfg.get("HOST"), "localhost"));
        http = HttpServer.create(new InetSocketAddress(lo, 0), 50);
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
        front = new ServerSocket(port, 50, lo);
        this.port = front.getLocalPort();
        pool.execute(this::accept);
    }

    /** The institute's data and state, for tests' assertions. */
    public Institute institute() {
        return institute;
    }

    /** Drops all state: the institute starts again from the seed. */
    public void reset() {
        institute = Institute.fromSeed();
    }

    public int port() {
        return port;
    }

    public synchronized void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // closing
        }
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        synchronized (ServerReplacement.class) {
            if (running == this) running = null;
        }
    }

    /** The JVM settings that send the app's URLs here. */
    public List<String> jvmSettings() {
        return Arrays.asList("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port, "-Dhttps.proxyHost=127.0.0.1",
                "-Dhttps.proxyPort=" + port, "-Djavax.net.ssl.trustStore=" + trustStore.toAbsolutePath());
    }

    public static void main(String[] args) throws InterruptedException {
        ServerReplacement s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("quavadex.server.port", DEFAULT_PORT));
        System.out.println("Institute server replacement: proxy front on 127.0.0.1:" + s.port());
        System.out.println("JVM settings for the app: " + String.join(" ", s.jvmSettings()));
        Institute.Candidate c = s.institute().candidate("student1");
        if (c != null) System.out.println("Seeded candidate: " + c.pin + " / " + c.psw + " (" + c.sname + ")");
        Thread.currentThread().join();
    }

    // ---- the proxy front -------------------------------------------------------------------

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                pool.execute(() -> relay(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT is tunnelled to the HTTPS server; any other request, head included, goes to the HTTP server. */
    private void relay(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, matched = 0;
            while (matched < 4 && (b = in.read()) >= 0 && head.size() < 65536) {
                head.write(b);
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            // Unlike a general proxy, the host and port named in the request are never read: every
            // CONNECT is answered 200 and tunnelled to the local HTTPS server, and every other
            // request goes to the local HTTP server, whatever host it names.
            try (Socket target = new Socket(InetAddress.getLoopbackAddress(), (connect ? https : http).getAddress().getPort())) {
                if (connect) c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                else target.getOutputStream().write(head.toByteArray());
                pool.execute(() -> pipe(c, target));
                pipe(target, c);
            }
        } catch (IOException ignored) {
            // the peer went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the peer went away
        }
    }

    // ---- TLS -------------------------------------------------------------------------------

    /** The trust store the app's JVM reads: {@code javax.net.ssl.trustStore}, else one in the temp folder. */
    static Path trustStore() {
        String p = System.getProperty("javax.net.ssl.trustStore", "");
        return p.isEmpty() ? Paths.get(System.getProperty("java.io.tmpdir"), "quavadex-server", "truststore.jks") : Paths.get(p);
    }

    /** The server's TLS context; its key and the trust store beside it are made with keytool when missing. */
    private static SSLContext tls(Path trust, List<String> hosts) throws Exception {
        Path keys = trust.toAbsolutePath().resolveSibling("server-keystore.p12");
        if (!Files.exists(keys) || !Files.exists(trust)) {
            Files.createDirectories(keys.getParent());
            Files.deleteIfExists(keys);
            Files.deleteIfExists(trust);
            Path pem = keys.resolveSibling("server.pem");
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + hosts.get(0), "-ext", "SAN=dns:" + String.join(",dns:", hosts) + ",ip:127.0.0.1",
                    "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
            keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", keys.toString(), "-storepass", PASS, "-file", pem.toString());
            keytool("-importcert", "-noprompt", "-alias", "server", "-file", pem.toString(), "-keystore", trust.toString(),
                    "-storetype", "JKS", "-storepass", PASS);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS.toCharArray());
        // The first TLS provider: the JDK's, or Conscrypt once Robolectric has put it first (the
        // JDK's TLS then fails to initialise its EC groups through Conscrypt's EC parameters). An
        // engine made now initialises the JDK's TLS while its own EC parameters still come first.
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        ctx.createSSLEngine();
        return ctx;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + ": " + out);
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            boolean post = ex.getRequestMethod().equals("POST");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Institute inst = institute;
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), html;
            boolean multipart = post && type.startsWith("multipart/form-data");
            int asmx = path.indexOf("/UserDetails.asmx");
            if (asmx >= 0 && post) {
                String op = path.substring(asmx + "/UserDetails.asmx".length()).replaceFirst("^/", "");
                if (op.isEmpty()) soap(ex, body, inst);
                else form(ex, op, new String(body, StandardCharsets.UTF_8), inst);
            } else if (path.endsWith("/OnlineOMRAPI/api/ReadSheet") && post) {
                Map<String, Object> reply;
                try {
                    reply = OmrReader.read(Json.object(new String(body, StandardCharsets.UTF_8)), inst);
                } catch (RuntimeException e) {
                    send(ex, 400, "application/json", Json.write(Institute.row("status", false, "message", "Bad request: " + e.getMessage(), "data", null)));
                    return;
                }
                send(ex, 200, "application/json; charset=utf-8", Json.write(reply));
            } else if (path.contains("/Files/") && inst.file(name(path)) != null) {
                String text = inst.file(name(path));
                boolean pdf = path.endsWith(".pdf");
                send(ex, 200, pdf ? "application/pdf" : "text/plain; charset=utf-8", pdf ? Media.pdf(text) : text.getBytes(StandardCharsets.UTF_8));
            } else if (path.contains("/Pages/") && inst.page(name(path)) != null) {
                send(ex, 200, "text/html; charset=utf-8", inst.page(name(path)));
            } else if (path.endsWith("/Sheet.aspx") && !inst.sheetImage(query.getOrDefault("mid", ""), query.getOrDefault("exid", "")).isEmpty()) {
                String img = inst.sheetImage(query.get("mid"), query.get("exid"));
                send(ex, 200, "image/jpeg", Base64.getMimeDecoder().decode(img));
            } else if (path.endsWith("/EScore.aspx")) {
                String mid = query.getOrDefault("mid", ""), exid = query.getOrDefault("exid", "");
                if (post) {
                    Institute.Upload sheet = multipart ? upload(type, body) : null; // the page's file field, else the body as sent
                    boolean ok = inst.escore(mid, exid, Base64.getEncoder().encodeToString(sheet != null ? sheet.data : body));
                    send(ex, ok ? 200 : 404, "text/html; charset=utf-8", "<html><body><p>" + (ok ? "Answer sheet uploaded." : "No attempt of this test was found.") + "</p></body></html>");
                } else {
                    send(ex, 200, "text/html; charset=utf-8", "<html><body><h3>Upload your answer sheet</h3><form method=\"post\" enctype=\"multipart/form-data\">"
                            + "<input type=\"file\" name=\"sheet\" accept=\"application/pdf,image/*\"><input type=\"submit\" value=\"Upload\"></form></body></html>");
                }
            } else if (path.endsWith("/Assignment.aspx") && query.containsKey("file") && inst.assignment(query.getOrDefault("mid", ""), query.getOrDefault("exid", "")) != null) {
                Institute.Upload u = inst.assignment(query.get("mid"), query.get("exid"));
                ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + u.name + "\"");
                send(ex, 200, u.type, u.data);
            } else if (path.endsWith(".aspx") && (html = inst.aspx(name(path), query, !post || multipart ? null : query(new String(body, StandardCharsets.UTF_8)),
                    multipart ? upload(type, body) : null)) != null) {
                send(ex, 200, "text/html; charset=utf-8", html);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "Server error: " + e);
        }
    }

    private static void soap(HttpExchange ex, byte[] body, Institute inst) throws IOException {
        Soap.Params p;
        try {
            p = Soap.parseEnvelope(body);
        } catch (Exception e) {
            send(ex, 500, "text/xml; charset=utf-8", Soap.fault("Client", "Bad SOAP request: " + e.getMessage()));
            return;
        }
        String json = inst.call(p);
        if (json == null) {
            send(ex, 500, "text/xml; charset=utf-8", Soap.fault("Client", "Server did not recognize the value of HTTP Header SOAPAction: " + Soap.NS + p.method + "."));
        } else {
            send(ex, 200, "text/xml; charset=utf-8", Soap.envelope(p.method, json));
        }
    }

    private static void form(HttpExchange ex, String op, String body, Institute inst) throws IOException {
        String json = inst.call(Soap.parseForm(op, body, !op.equals("SaveRegister")));
        if (json == null) send(ex, 500, "text/plain; charset=utf-8", "System.InvalidOperationException: " + op + " Web Service method name is not valid.");
        else send(ex, 200, "text/xml; charset=utf-8", Soap.string(json));
    }

    /** The file of a multipart/form-data body (a page's file field), or null. */
    private static Institute.Upload upload(String type, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher file = Pattern.compile("filename=\"([^\"]+)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!file.find()) continue;
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\s;]+)").matcher(part.substring(0, head));
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            return new Institute.Upload(file.group(1), ct.find() ? ct.group(1) : "application/octet-stream", data.getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }

    private static String name(String path) {
        return URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
