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
        IndexHandler index = new IndexHandler(state);
        router.add(index);
        router.add(new HomeHandler(state, index));
        router.add(new PersonalHandler(state));
        router.add(new VipHandler(state));
        router.add(new VipPrivilegeHandler(state));
        router.add(new UsercaseHandler(state));
        router.add(new WalletHandler(state));
        router.add(new MedicalRecordHandler(state));
        router.add(new PlayHandler(state));
        router.add(new RelaxmusicHandler(state));
        SleepdiaryHandler diary = new SleepdiaryHandler(state);
        router.add(diary);
        router.add(new DiaryCountHandler(state, diary));
        router.add(new SleepdataHandler(state, diary));
        SleepmedicineHandler medicine = new SleepmedicineHandler(state);
        router.add(medicine);
        router.add(new MedicineCountHandler(state, medicine));
        router.add(new TaskManageHandler(state));
        router.add(new ActiveHandler(state));
        router.add(new ShakyHandler(state));
        router.add(new WskxHandler(state));
        router.add(new ArticleHandler(state));
        router.add(new CategoryHandler(state));
        router.add(new CourseHandler(state));
        router.add(new DoctorVideoHandler(state));
        router.add(new TrainVideoHtmlHandler(state));
        router.add(new TrainVideoHandler(state));
        router.add(new ChatroomHandler(state));
        router.add(new ChallengeHandler(state));
        router.add(new ClinicviewHandler(state));
        router.add(new RecommendHandler(state));
        router.add(new YizhuHandler(state, index));
        router.add(new DoctorAdviceHtmlHandler(state));
        router.add(new DoctorAdviceHandler(state, index));
        router.add(new EvaluationHandler(state));
        router.add(new EvaCountHandler(state));
        router.add(new DiscoveryHandler(state));
        router.add(new MallHandler(state));
        router.add(new SmbHandler(state));
        router.add(new TestHandler(state));
        router.add(new AdvicemainHandler(state));
        router.add(new AppointHandler(state, "Appoint"));
        router.add(new AppointHandler(state, "Visit"));
        router.add(new ImgtextHandler(state));
        router.add(new ImCloudHandler(state));
        router.add(new RcallHandler(state));
        router.add(new RevisitHandler(state));
        router.add(new DeviceCloudDeviceHandler(state));
        router.add(new DeviceCloudSceneHandler(state));
        router.add(new DeviceCloudCommonHandler(state));
        router.add(new DeviceCloudCommonHandler.Pages(state));
        router.add(new VideoDocterHandler(state, "video_docter"));
        router.add(new VideoDocterHandler(state, "VideoDocter"));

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
        // A few app addresses name no port (e.g. the second mix player's api.example): the same server on 443.
        try {
            HttpsServer plain = HttpsServer.create(new InetSocketAddress(addr, 443), 0);
            plain.setHttpsConfigurator(new HttpsConfigurator(tls));
            plain.createContext("/", router);
            plain.setExecutor(Executors.newFixedThreadPool(2));
            plain.start();
        } catch (java.io.IOException e) {
            System.out.println("no listener on " + addr + ":443: " + e.getMessage());
        }
        System.out.println("server ready on https://" + addr + ":8080");
    }
}
