/*
 * Stand-in for the app's server, https://api.service-host.example/parent/v1/ (Contacts.host + Contacts.apiPath),
 * which cannot be had here. It runs inside the test JVM on 127.0.0.1:443 with the certificate the build makes
 * (${test.tls.dir}/server.p12); -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore point the app's HttpClient at it.
 * It keeps its data in memory (Store, loaded from seed.json) and answers the app's form POSTs the way the app
 * reads them: {"code":"200","msg":..,"data":..}; "400" refused; "4007" account without a class; "401" no valid
 * X-LBS-AccessToken. SMS codes are written to stdout instead of being sent.
 */
package com.welvivan.stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    static final String BASE = "/parent/v1/";
    /** Where uploaded files and the seed's pictures are served (GET). */
    public static final String FILES = "/files/";
    /** Contacts.host, the name the app calls the server by */
    public static final String HOST = "api.service-host.example";
    static final char[] PASSWORD = "changeit".toCharArray();

    /** A path of the API: computes the reply from the store and the request. */
    public interface Path {
        Map<String, Object> serve(Request request, Store store);
    }

    private static StandInServer running;

    final Store store = new Store();
    /** paths served without an access token (the sign-in paths) */
    private final Map<String, Path> open = new HashMap<>();
    /** paths that need a valid X-LBS-AccessToken */
    private final Map<String, Path> signedIn = new HashMap<>();
    private final Gson gson = new Gson();

    private StandInServer() {
        SignInPaths.addTo(this);
        CommonPaths.addTo(this);
        HomePaths.addTo(this);
        NoticePaths.addTo(this);
        CirclePaths.addTo(this);
        MinePaths.addTo(this);
        BookPaths.addTo(this);
        LivePaths.addTo(this);
    }

    void open(String path, Path handler) {
        open.put(path, handler);
    }

    void signedIn(String path, Path handler) {
        signedIn.put(path, handler);
    }

    // ---- API for tests and the start command

    /** Starts the server once per JVM; later calls do nothing. */
    public static void start() {
        home("startHere");
    }

    /** Puts the data back to the seed and forgets all tokens and SMS codes. */
    public static void reset() {
        home("resetHere");
    }

    /** The last SMS code sent to the phone and not used yet, or null (also printed as "[stand-in server SMS] ..."). */
    public static String lastSmsCode(String phone) {
        return (String) home("lastSmsCodeHere", phone);
    }

    /**
     * Robolectric loads test classes again in each sandbox class loader, so each would have its own statics;
     * the calls go to the copy of this class in the system class loader, which is one per JVM.
     */
    private static Object home(String method, String... args) {
        Class<?> home;
        try {
            home = Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            home = StandInServer.class;
        }
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = home.getDeclaredMethod(method, types);
            m.setAccessible(true);
            return m.invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("stand-in server: " + method, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in server: " + method, e);
        }
    }

    private static synchronized void startHere() throws Exception {
        if (running != null) return;
        StandInServer server = new StandInServer();
        server.listen();
        running = server;
    }

    private static synchronized void resetHere() {
        if (running != null) running.store.reset();
    }

    private static synchronized String lastSmsCodeHere(String phone) {
        return running == null ? null : running.store.lastSmsCode(phone);
    }

    // ---- HTTPS

    private void listen() throws Exception {
        String tlsDir = System.getProperty("test.tls.dir");
        if (tlsDir == null) throw new IllegalStateException("stand-in server: system property test.tls.dir is not set");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(tlsDir + "/server.p12")) {
            keys.load(in, PASSWORD);
        }
        // JDK's own TLS, whatever providers the tests install (Robolectric may put Conscrypt first)
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        warmUp(tls);

        HttpsServer https = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName(System.getProperty("server.ip", "127.0.0.1")), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
        System.out.println("[stand-in server] listening on " + https.getAddress() + BASE);
    }

    /**
     * The JDK's TLS builds its table of named curves once, asking the first security provider; with Conscrypt
     * first (Robolectric inserts it before each test) that fails and no handshake works after. So build it now
     * with the providers that are not the JDK's own moved out of the way for a moment.
     */
    private static void warmUp(SSLContext tls) {
        synchronized (Security.class) {
            Provider[] providers = Security.getProviders();
            for (Provider p : providers) {
                if (!p.getClass().getModule().isNamed()) Security.removeProvider(p.getName());
            }
            try {
                tls.createSSLEngine();
            } finally {
                for (int i = 0; i < providers.length; i++) {
                    if (!providers[i].getClass().getModule().isNamed()) Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
    }

    private void handle(HttpExchange exchange) {
        try {
            int status = 200;
            Map<String, Object> reply;
            String uri = exchange.getRequestURI().getPath();
            byte[] file = uri.startsWith(FILES) ? store.file(uri.substring(FILES.length())) : null;
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            if (!uri.startsWith(BASE)) {
                status = 404;
                reply = reply("404", "接口不存在", null);
            } else {
                // NoticePresenter posts "/notice/praiseList": the URL then has "//"
                String path = uri.substring(BASE.length()).replaceAll("^/+", "");
                Request request = new Request(path, exchange);
                synchronized (store) {
                    reply = serve(request);
                }
                if ("404".equals(reply.get("code"))) status = 404;
            }
            byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            System.out.println("[stand-in server] " + uri + " -> " + reply.get("code") + " " + reply.get("msg"));
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> serve(Request request) {
        // every call names the app it comes from (Contacts.loginCode)
        if (store.find("apps", "code", request.param("code")) == null) {
            return refused("应用标识错误");
        }
        Path path = open.get(request.path);
        if (path != null) return path.serve(request, store);

        request.account = store.accountOfToken(request.token);
        if (request.account == null) return reply("401", "登录已失效，请重新登录", null);
        path = signedIn.get(request.path);
        if (path == null) return reply("404", "接口不存在", null);
        return path.serve(request, store);
    }

    // ---- replies

    public static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        if (data != null) reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> ok(String msg, Object data) {
        return reply("200", msg, data);
    }

    public static Map<String, Object> refused(String msg) {
        return reply("400", msg, null);
    }
}
