/*
 * Stand-in for the push backends "gz" and "xm" (servers not served): takes the reporters' form
 * POSTs, keeps the latest report per uid, prints each one as a line (path and fields) and answers
 * 200. A GET gives the latest report of each uid.
 * Run: java stubs/server/ReportServer.java PORT
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class ReportServer {

    public static void main(String[] args) throws Exception {
        Map<String, String> latestByUid = new TreeMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String answer;
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> fields = new TreeMap<>();
                for (String pair : body.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                            keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
                }
                String line = exchange.getRequestURI().getPath() + " " + fields;
                synchronized (latestByUid) {
                    latestByUid.put(fields.getOrDefault("uid", ""), line);
                }
                System.out.println(line);
                answer = "ok";
            } else {
                synchronized (latestByUid) {
                    answer = String.join("\n", latestByUid.values());
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("report server on http://127.0.0.1:" + args[0]);
    }
}
