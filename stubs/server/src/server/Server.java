// Replacement for the app's backend (the real one is not available): answers
// https://<any app host>:8080/patient/<Controller>/<action> from state kept while it runs.
package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Usage: Server <keystore.p12> <password> <data.json>; binds to ${SERVER_ADDR:-127.0.0.1}:8080. */
public class Server {

    public static void main(String[] args) throws Exception {
        String addr = System.getenv().getOrDefault("SERVER_ADDR", "127.0.0.1");
        State state = new State(JSON.parseObject(new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8)));

        // Every controller is registered here: one handler file per backend controller.
        Router router = new Router(state);
        router.add(new LoadingHandler(state));
        router.add(new LoginHandler(state));
        router.add(new IndexHandler(state));
        router.add(new PersonalHandler(state));
        router.add(new VipHandler(state));
        router.add(new VipPrivilegeHandler(state));
        router.add(new UsercaseHandler(state));
        router.add(new PlayHandler(state));
        router.add(new TestHandler(state));

        char[] password = args[1].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(addr, 8080), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", router);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("server ready on https://" + addr + ":8080");
    }
}
