// Stand-in for the app's backend server (not the real one): the OCR service hosts
// (aip.baidubce.com, verify.baidubce.com). Token endpoints check the configured access key; the
// recognition hands the image to Debian's tesseract command.
package stubs.server;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Endpoints:
 * POST https://verify.baidubce.com/verify/1.0/token/sk  body "ak;md5hex(sk)base64(device bytes)"
 * POST|GET https://aip.baidubce.com/oauth/2.0/token     grant_type=client_credentials&client_id=ak&client_secret=sk
 * POST https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?access_token=...  form: image=base64, detect_direction
 */
final class Ocr {

    static final long TOKEN_SECONDS = 2_592_000L; // 30 days

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> tokens = new HashMap<>(); // token -> expiry millis
    private volatile String accessKey;
    private volatile String secretKey;
    private long logId = 1_000_000L;

    void setAccessKey(String ak) {
        accessKey = ak;
    }

    void setSecretKey(String sk) {
        secretKey = sk;
    }

    synchronized void reset() {
        tokens.clear();
    }

    Resp handle(Req r) throws Exception {
        if (r.path.startsWith("/verify/1.0/token/")) {
            return verifyToken(r);
        }
        if (r.path.equals("/oauth/2.0/token")) {
            return oauthToken(r);
        }
        if (r.path.equals("/rest/2.0/ocr/v1/accurate_basic")) {
            return accurateBasic(r);
        }
        return error(404, 3, "Unsupported openapi method");
    }

    /** SDK token request: "ak;" + 32 hex chars of md5(sk) + base64 device bytes (not checked). */
    private Resp verifyToken(Req r) {
        if (!r.path.equals("/verify/1.0/token/sk")) {
            return error(404, 3, "Unsupported openapi method");
        }
        String body = r.bodyText().trim();
        if (!body.contains(";") && body.contains("%3B")) {
            body = URLDecoder.decode(body, StandardCharsets.UTF_8);
        }
        int semi = body.indexOf(';');
        if (semi <= 0) {
            return error(400, 216101, "param ak not exist");
        }
        String ak = body.substring(0, semi);
        String rest = body.substring(semi + 1);
        String skMd5 = rest.length() >= 32 ? rest.substring(0, 32) : "";
        String key = accessKey;
        String sk = secretKey;
        if (key == null || !key.equals(ak) || (sk != null && !md5Hex(sk).equalsIgnoreCase(skMd5))) {
            return error(401, 14, "IAM Certification failed");
        }
        return tokenReply();
    }

    private Resp oauthToken(Req r) {
        String key = accessKey;
        String sk = secretKey;
        if (!"client_credentials".equals(r.param("grant_type"))) {
            return Resp.json(400, Map.of("error", "unsupported_grant_type", "error_description", "The authorization grant type is not supported"));
        }
        String id = r.param("client_id");
        if (key == null || !key.equals(id)) {
            return Resp.json(401, Map.of("error", "invalid_client", "error_description", "unknown client id"));
        }
        if (sk != null && !sk.equals(r.param("client_secret"))) {
            return Resp.json(401, Map.of("error", "invalid_client", "error_description", "Client authentication failed"));
        }
        return tokenReply();
    }

    private synchronized Resp tokenReply() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        long issued = System.currentTimeMillis();
        String token = "24." + hex + "." + TOKEN_SECONDS + "." + (issued / 1000 + TOKEN_SECONDS) + ".282335-stub";
        tokens.put(token, issued + TOKEN_SECONDS * 1000);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("expires_in", TOKEN_SECONDS);
        m.put("scope", "brain_ocr_accurate_basic");
        m.put("session_key", "");
        m.put("session_secret", "");
        return Resp.json(200, m);
    }

    private Resp accurateBasic(Req r) throws IOException, InterruptedException {
        String token = r.param("access_token");
        synchronized (this) {
            Long expiry = token == null ? null : tokens.get(token);
            if (expiry == null || expiry < System.currentTimeMillis()) {
                return error(200, 110, "Access token invalid or no longer valid");
            }
        }
        String image = r.params.get("image");
        if (image == null || image.trim().isEmpty()) {
            return error(200, 216101, "not enough param");
        }
        byte[] bytes = decodeBase64(image);
        if (bytes == null || bytes.length == 0) {
            return error(200, 216201, "image format error");
        }
        // The text comes from the local tesseract command rather than the service's recognition,
        // so the words, the line breaks and any misread characters can differ from what the OCR
        // service returns for the same image.
        List<String> lines = recognise(bytes);
        if (lines == null) {
            return error(200, 282000, "internal error");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (this) {
            m.put("log_id", ++logId);
        }
        if ("true".equalsIgnoreCase(r.param("detect_direction"))) {
            // The direction is always 0 here, whatever the image, while the OCR service reports
            // the orientation it detects, so a rotated image that the service would flag as
            // non-zero still comes back as upright.
            m.put("direction", 0);
        }
        m.put("words_result_num", lines.size());
        List<Object> words = new ArrayList<>();
        for (String line : lines) {
            words.add(Map.of("words", line));
        }
        m.put("words_result", words);
        return Resp.json(200, m);
    }

    /** Runs tesseract on the image; the non-blank lines, or null when tesseract fails. */
    static List<String> recognise(byte[] image) throws IOException, InterruptedException {
        Path in = Files.createTempFile("stub-ocr", ".img");
        try {
            Files.write(in, image);
            String lang = System.getProperty("stub.server.ocr.lang", "chi_sim+eng");
            ProcessBuilder pb = new ProcessBuilder(System.getProperty("stub.server.tesseract", "tesseract"),
                    in.toString(), "stdout", "-l", lang);
            pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            Process p;
            try {
                p = pb.start();
            } catch (IOException e) {
                StubServer.log("tesseract could not run: " + e.getMessage());
                return null;
            }
            byte[] out;
            try (InputStream stdout = p.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                stdout.transferTo(buf);
                out = buf.toByteArray();
            }
            if (!p.waitFor(120, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return null;
            }
            if (p.exitValue() != 0) {
                StubServer.log("tesseract exit code " + p.exitValue());
                return null;
            }
            List<String> lines = new ArrayList<>();
            for (String line : new String(out, StandardCharsets.UTF_8).split("\\R")) {
                // tesseract spaces out CJK characters; the OCR service does not
                String l = line.replaceAll("(?<=[\\p{IsHan}\\p{InCJKSymbolsAndPunctuation}\\p{InHalfwidthAndFullwidthForms}])\\s+(?=[\\p{IsHan}\\p{InCJKSymbolsAndPunctuation}\\p{InHalfwidthAndFullwidthForms}])", "")
                        .replace('\f', ' ').trim();
                if (!l.isEmpty()) {
                    lines.add(l);
                }
            }
            return lines;
        } finally {
            Files.deleteIfExists(in);
        }
    }

    /** Standard or URL-safe base64, whitespace ignored; chunks each padded on their own are joined. */
    static byte[] decodeBase64(String text) {
        // a space can only be a '+' that was form-decoded; line breaks come from wrapped base64
        String s = text.replace(' ', '+').replaceAll("[\\r\\n\\t]", "");
        if (s.startsWith("data:") && s.contains(",")) {
            s = s.substring(s.indexOf(',') + 1);
        }
        s = s.replace('-', '+').replace('_', '/');
        try {
            return Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException whole) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                for (String chunk : s.split("(?<==)(?=[^=])")) {
                    out.write(Base64.getDecoder().decode(chunk));
                }
                return out.toByteArray();
            } catch (IllegalArgumentException | IOException e) {
                return null;
            }
        }
    }

    private Resp error(int http, int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (this) {
            m.put("log_id", ++logId);
        }
        m.put("error_code", code);
        m.put("error_msg", msg);
        return Resp.json(http, m);
    }

    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : d) {
                hex.append(String.format(Locale.ROOT, "%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
