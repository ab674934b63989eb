// Stands in for the Google Drive REST API (v3, the calls GoogleDriveHelper makes on the appDataFolder
// space) and for the host of ApiService's upcoming.json: one HTTP server on this machine's loopback.
// Drive files are kept in a folder, one subfolder per file id holding the file under its name.
// GET /api/<name> serves the classpath resource api/<name> (stubs/resources/api/).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class LocalServer {

    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files";

    private final File folder;
    /** Resumable upload sessions: upload id to {file id, name}; the file id is null for a create. */
    private final Map<String, String[]> uploads = new HashMap<>();

    private LocalServer(File folder) {
        this.folder = folder;
    }

    /**
     * Serves on the given port (0: any free one), keeping Drive files in folder, and points this
     * JVM's settings at it: system properties timestamp.drive.url (Drive's root URL) and
     * timestamp.api.url (ApiService's base URL).
     */
    public static HttpServer start(int port, File folder) throws IOException {
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new LocalServer(folder)::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("timestamp.drive.url", url);
        System.setProperty("timestamp.api.url", url + "api/");
        return server;
    }

    /** Arguments: port and Drive folder. Prints the settings a run of the app takes. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("-Dtimestamp.drive.url=" + System.getProperty("timestamp.drive.url")
                + " -Dtimestamp.api.url=" + System.getProperty("timestamp.api.url"));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String method = ex.getRequestMethod();
        // No Authorization header is read, so any token or none is served, whereas Drive answers a
        // missing or bad token with 401.
        try {
            if (path.startsWith("/api/") && method.equals("GET")) {
                InputStream in = LocalServer.class.getClassLoader().getResourceAsStream(path.substring(1));
                if (in == null) error(ex, 404, "Not found");
                else try (in) { send(ex, 200, "application/json", in.readAllBytes()); }
            } else if (path.equals(FILES) && method.equals("GET")) {
                // Every stored file is listed in one response, ignoring query parameters such as
                // spaces, q and pageSize and giving no nextPageToken, unlike Drive, which filters
                // and pages the list.
                JsonArray files = new JsonArray();
                File[] dirs = folder.listFiles(File::isDirectory);
                if (dirs != null) for (File dir : dirs) files.add(metadata(dir));
                JsonObject list = new JsonObject();
                list.add("files", files);
                sendJson(ex, list);
            } else if (path.startsWith(FILES + "/")) {
                File dir = new File(folder, path.substring(FILES.length() + 1));
                // Any GET on a file id returns its bytes, as Drive does only with alt=media;
                // without it Drive returns the file's metadata instead.
                if (!dir.isDirectory()) error(ex, 404, "File not found");
                else if (method.equals("DELETE")) {
                    for (File f : dir.listFiles()) f.delete();
                    dir.delete();
                    ex.sendResponseHeaders(204, -1);
                } else send(ex, 200, "application/zip", Files.readAllBytes(content(dir).toPath())); // alt=media
            } else if (path.startsWith(UPLOAD) && query.containsKey("upload_id")) {
                upload(ex, query.get("upload_id"));
            } else if (path.startsWith(UPLOAD) && "resumable".equals(query.get("uploadType"))) {
                // Create (POST .../files) or update (PATCH .../files/<id>): opens an upload session.
                String id = path.length() > UPLOAD.length() ? path.substring(UPLOAD.length() + 1) : null;
                InputStream body = ex.getRequestBody();
                if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) body = new GZIPInputStream(body);
                String json = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                String name = json.isBlank() ? null : JsonParser.parseString(json).getAsJsonObject().get("name").getAsString();
                String uploadId = UUID.randomUUID().toString();
                uploads.put(uploadId, new String[]{id, name});
                ex.getResponseHeaders().set("Location",
                        "http://" + ex.getRequestHeaders().getFirst("Host") + UPLOAD + "?upload_id=" + uploadId);
                send(ex, 200, "application/json", new byte[0]);
            } else error(ex, 404, "Not found");
        } catch (RuntimeException e) {
            error(ex, 400, String.valueOf(e));
        }
    }

    /** One PUT of a resumable upload, its bytes placed by Content-Range ("bytes a-b/total" or "bytes * /total"). */
    private void upload(HttpExchange ex, String uploadId) throws IOException {
        String[] session = uploads.get(uploadId);
        if (session == null) {
            error(ex, 404, "No such upload");
            return;
        }
        File part = new File(folder, uploadId + ".part");
        String[] range = ex.getRequestHeaders().getFirst("Content-Range").substring("bytes ".length()).split("/");
        long total = Long.parseLong(range[1]);
        if (!range[0].equals("*")) try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.seek(Long.parseLong(range[0].split("-")[0]));
            out.write(ex.getRequestBody().readAllBytes());
        }
        long received = part.length();
        if (received < total) {
            ex.getResponseHeaders().set("Range", "bytes=0-" + (received - 1));
            ex.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(uploadId);
        File dir = new File(folder, session[0] != null ? session[0] : UUID.randomUUID().toString().replace("-", ""));
        String name = session[1] != null ? session[1] : content(dir).getName();
        if (dir.isDirectory()) for (File f : dir.listFiles()) f.delete();
        dir.mkdirs();
        part.createNewFile();
        Files.move(part.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        sendJson(ex, metadata(dir));
    }

    private static File content(File dir) {
        return dir.listFiles()[0];
    }

    private static JsonObject metadata(File dir) throws IOException {
        File file = content(dir);
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", dir.getName());
        json.addProperty("name", file.getName());
        // Every file is reported as application/zip, whatever metadata was uploaded, where Drive
        // reports the mimeType the file was stored with.
        json.addProperty("mimeType", "application/zip");
        // createdTime is the folder's modification time, which an update moves forward by deleting
        // and adding files there, unlike Drive, whose createdTime stays fixed.
        json.addProperty("createdTime", Instant.ofEpochMilli(dir.lastModified()).toString());
        json.addProperty("modifiedTime", Instant.ofEpochMilli(file.lastModified()).toString());
        json.addProperty("size", String.valueOf(file.length()));
        return json;
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        send(ex, code, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
