/* Stand-in for the sticker store's server (none can be had): serves stubs/stickerstore/files on 127.0.0.1, the group
   list as JSON from the folders under files/icon/ and every other path as a file, and points the system property
   stickerstore.url (read by StoreUtils.getGroupStickersUrl) at itself. Run from the project root. */
package stickerstore;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class StickerStoreServer {

    public static HttpServer start(int port) throws IOException {
        File root = new File("stubs/stickerstore/files");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path);
            byte[] body = path.endsWith("/getGroupStickers")
                    ? groups(root, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/")
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("stickerstore.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/getGroupStickers");
        return server;
    }

    private static byte[] groups(File root, String base) {
        String[] names = new File(root, "icon").list();
        Arrays.sort(names);
        StringBuilder json = new StringBuilder();
        for (String name : names) {
            json.append(json.length() == 0 ? "" : ",").append(String.format("{\"name\":\"%s\",\"icon\":\"%s%s.png\",\"count\":%d}",
                    name, base, name, new File(root, "icon/" + name).list().length));
        }
        return ("{\"groups\":[" + json + "]}").getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Sticker store at " + System.getProperty("stickerstore.url"));
    }
}
