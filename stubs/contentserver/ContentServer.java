/*
 * Stand-in for the app's content server (the real one can't be had): a small HTTP server on this
 * machine that answers StickerApi's POST master/api/GetSingleCagoryFrame from its own data folder,
 * one subfolder per category id and one item per picture in it, and serves those pictures under
 * /files/. Start: ContentServer.start(dataFolder, port), or its main: [port] [data folder].
 */
package contentserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {

    public static final String DEFAULT_DATA_FOLDER = "stubs/contentserver/data";

    private final HttpServer server;
    private final File dataFolder;

    private ContentServer(File dataFolder, int port) throws IOException {
        this.dataFolder = dataFolder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/master/api/GetSingleCagoryFrame", this::answerCategory);
        server.createContext("/files/", this::servePicture);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static ContentServer start(File dataFolder, int port) throws IOException {
        return new ContentServer(dataFolder, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(new File(args.length > 1 ? args[1] : DEFAULT_DATA_FOLDER),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server on http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Form fields FrameCategory_Id and Horizontal; error 200 and the folder's items, or error 404. */
    private void answerCategory(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        try (InputStream body = exchange.getRequestBody()) {
            for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
            }
        }
        String categoryId = form.get("FrameCategory_Id");
        File[] pictures = categoryId != null && categoryId.matches("\\d+") ? new File(dataFolder, categoryId).listFiles() : null;
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        if (pictures == null) {
            reply.put("error", 404);
        } else {
            Arrays.sort(pictures);
            for (int i = 0; i < pictures.length; i++) {
                String fileName = pictures[i].getName();
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("FrameCategory_Id", categoryId);
                item.put("Child_Frame_Category_Id", Integer.parseInt(categoryId) * 100 + i + 1);
                item.put("Img_name", fileName.substring(0, fileName.lastIndexOf('.')));
                item.put("Img_ext", fileName.substring(fileName.lastIndexOf('.') + 1));
                item.put("thumbnail_img", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + categoryId + "/" + fileName);
                item.put("Status", "1");
                item.put("IsHorizontal", form.get("Horizontal"));
                items.add(item);
            }
            reply.put("error", 200);
        }
        reply.put("data", items);
        send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void servePicture(HttpExchange exchange) throws IOException {
        File picture = new File(dataFolder, exchange.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        if (picture.isFile() && picture.getPath().startsWith(dataFolder.getPath() + File.separator)) {
            send(exchange, 200, "image/png", Files.readAllBytes(picture.toPath()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
