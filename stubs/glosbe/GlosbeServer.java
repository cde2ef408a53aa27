// Stand-in for the Glosbe translate API, which can't be had here. It answers
// GET /gapi/translate?from=..&dest=..&format=json&phrase=..&pretty=true from dictionary.tsv beside it
// (a row a word: Indonesian, English, Japanese, Arabic) with {"tuc":[{"phrase":{"text":".."}}]},
// or {"tuc":[]}. Start from the project's root: java stubs/glosbe/GlosbeServer.java [port]
package glosbe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves dictionary.tsv on loopback only, answering one request per connection in turn on a single
 * thread. The from and dest codes pick columns, with two- and three-letter forms alike ("jpn" is
 * index 6, and 6 % 4 gives column 2). The first row whose source column equals the phrase,
 * ignoring case, gives the only answer. An unknown code or phrase gives an empty tuc.
 */
public class GlosbeServer extends Thread {

    private static final List<String> CODES = Arrays.asList("id", "en", "ja", "ar", "ind", "eng", "jpn", "ara");
    private final List<String[]> rows = new ArrayList<>();
    private final ServerSocket socket;

    public GlosbeServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/glosbe/dictionary.tsv"), StandardCharsets.UTF_8)) {
            rows.add(line.split("\t"));
        }
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        setDaemon(true);
    }

    public static void main(String[] args) throws IOException {
        GlosbeServer server = new GlosbeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Glosbe stand-in on http://localhost:" + server.getPort() + "/gapi/translate?");
        server.run();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** Reads the request line itself, since a phrase may come as raw UTF-8 bytes. */
    @Override
    public void run() {
        while (true) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String target = in.readLine().split(" ")[1];
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                }
                String status = target.startsWith("/gapi/translate?") ? "200 OK" : "404 Not Found";
                byte[] body = ("{\"tuc\":[" + translate(target) + "]}").getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private String translate(String target) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        int from = CODES.indexOf(query.get("from")) % 4, dest = CODES.indexOf(query.get("dest")) % 4;
        for (String[] row : rows) {
            if (from >= 0 && dest >= 0 && row[from].equalsIgnoreCase(query.get("phrase"))) {
                return "{\"phrase\":{\"text\":\"" + row[dest] + "\"}}";
            }
        }
        return "";
    }
}
