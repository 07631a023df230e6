package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A request's parameters: query string, url-encoded form or multipart form with files. */
class Params {

    static class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    final Map<String, String> values = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final String host;

    Params(HttpExchange ex) throws IOException {
        host = ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String name = attr(part.substring(0, head), "[; ]name"), file = attr(part.substring(0, head), "filename");
                String data = part.substring(head + 4, part.length() - 2);
                if (file == null) values.put(name, utf8(data));
                else files.put(name, new Upload(utf8(file), data.getBytes(StandardCharsets.ISO_8859_1)));
            }
        } else {
            form(utf8(body));
        }
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    String s(String key) {
        return values.get(key);
    }

    /** The value, or the message as a failure when it is missing or blank. */
    String need(String key, String msg) {
        String v = values.get(key);
        if (v == null || v.trim().isEmpty()) throw new Routes.Fail(1, msg);
        return v;
    }

    int i(String key, int def) {
        try {
            return Integer.parseInt(values.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    double d(String key) {
        try {
            return Double.parseDouble(values.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
