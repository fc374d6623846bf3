/*
 * Stand-in for the formula recognition server that ScanClient posts to (an outside service that
 * cannot be had here). It listens on 127.0.0.1 only, takes ScanClient's request (POST, JSON body
 * {"src":"data:image/...;base64,...","formats":[...]}, headers app_id and app_key) and reads the
 * image with Debian's tesseract-ocr, answering in the fields DetectionResult reads.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class RecognitionServer {

    /** Characters a one-line formula is read as. */
    private static final String FORMULA_CHARACTERS = "0123456789+-=x()/*.";

    private final HttpServer server;

    private RecognitionServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static RecognitionServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", RecognitionServer::handle);
        server.start();
        return new RecognitionServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/latex";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            String appId = exchange.getRequestHeaders().getFirst("app_id");
            String appKey = exchange.getRequestHeaders().getFirst("app_key");
            JSONObject request = "POST".equals(exchange.getRequestMethod())
                    ? JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)) : null;
            String src = request == null ? null : request.getString("src");
            // Any non-empty app_id and app_key are accepted here, whereas the real recognition
            // service checks them against an account.
            if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
                status = 401;
                answer.put("error", "app_id and app_key are required");
            } else if (src == null || !src.startsWith("data:image/") || !src.contains(";base64,")) {
                status = 400;
                answer.put("error", "src must be an image data URL");
            } else {
                recognize(Base64.getDecoder().decode(src.substring(src.indexOf(";base64,") + 8)),
                        request.getJSONArray("formats"), answer);
            }
        } catch (Exception e) {
            status = 500;
            answer.put("error", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs tesseract on the image as one text line; the mean word confidence becomes 0..1. */
    private static void recognize(byte[] image, JSONArray formats, JSONObject answer)
            throws IOException, InterruptedException {
        File file = File.createTempFile("recognition", ".png");
        try {
            Files.write(file.toPath(), image);
            // Only the characters of FORMULA_CHARACTERS are read, on a single line, so fractions,
            // exponents and other TeX that the real service returns never appear in the answer.
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "--psm", "7",
                    "-c", "tessedit_char_whitelist=" + FORMULA_CHARACTERS, "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            StringBuilder text = new StringBuilder();
            double confidence = 0;
            int words = 0;
            for (String line : tsv.split("\n")) {
                String[] columns = line.split("\t");
                // Word rows are level 5: ... conf (column 10) and text (column 11).
                if (columns.length == 12 && "5".equals(columns[0]) && !columns[11].trim().isEmpty()) {
                    text.append(columns[11].trim());
                    confidence += Double.parseDouble(columns[10]);
                    words++;
                }
            }
            List<String> latexList = new ArrayList<>();
            if (text.length() > 0) {
                latexList.add(text.toString());
            }
            answer.put("latex", text.toString());
            answer.put("latex_confidence", words == 0 ? 0 : confidence / words / 100);
            // Both maps are left empty here, while the real service fills them with detection
            // flags and the formula's position.
            answer.put("detection_map", new JSONObject());
            answer.put("position", new JSONObject());
            if (formats == null || formats.contains("latex_normal")) {
                answer.put("latex_normal", text.toString());
            }
            if (formats == null || formats.contains("latex_list")) {
                answer.put("latex_list", latexList);
            }
        } finally {
            file.delete();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Start command: serves until the process is stopped and prints its address. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }
}
