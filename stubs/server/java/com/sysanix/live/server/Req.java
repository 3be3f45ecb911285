package com.sysanix.live.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request to the stand-in, with its parameters read from wherever the client put them:
 * query string, JSON body, form body or multipart fields (in that order).
 */
public final class Req {

    /** One multipart file part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Path without query and without a trailing slash, e.g. /inform/post/detail/5. */
    public final String path;
    /** Set by the router for "/prefix/*" routes: what follows the prefix, e.g. "5". */
    public String tail = "";
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    public final JSONObject json;
    public final String body;
    public final RecordedRequest raw;
    private final StandInServer server;

    Req(StandInServer server, RecordedRequest raw) {
        this.server = server;
        this.raw = raw;
        this.method = raw.getMethod();
        HttpUrl url = raw.getRequestUrl();
        String p = url.encodedPath();
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        this.path = p;
        for (String name : url.queryParameterNames()) {
            query.put(name, url.queryParameter(name));
        }
        String contentType = String.valueOf(raw.getHeader("Content-Type"));
        byte[] bytes = raw.getBody().readByteArray();
        if (contentType.startsWith("multipart/")) {
            body = "";
            parseMultipart(contentType, bytes);
            json = null;
        } else {
            body = new String(bytes, StandardCharsets.UTF_8);
            String t = body.trim();
            JSONObject j = null;
            if (t.startsWith("{")) {
                try {
                    j = JSON.parseObject(t);
                } catch (Exception ignored) {
                    // not JSON after all
                }
            } else if (t.contains("=")) {
                for (String pair : t.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                    }
                }
            }
            json = j;
        }
    }

    public boolean isPost() {
        return "POST".equalsIgnoreCase(method);
    }

    /** A parameter from the query, the JSON body, the form body or a multipart field. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (json != null && json.containsKey(name)) {
            Object v = json.get(name);
            return v == null ? null : String.valueOf(v);
        }
        return form.get(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return (int) Double.parseDouble(param(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first parameter present among the names, as an int. */
    public int intParam(int def, String... names) {
        for (String n : names) {
            if (param(n) != null && !param(n).isEmpty()) {
                return intParam(n, def);
            }
        }
        return def;
    }

    /** The id at the end of a "/prefix/*" route, or the named parameter. */
    public int id(String... names) {
        if (!tail.isEmpty()) {
            try {
                return Integer.parseInt(tail.split("/")[0]);
            } catch (NumberFormatException ignored) {
                // fall through to the parameters
            }
        }
        return intParam(0, names);
    }

    /** All parameters as one JSON object (query, form, then JSON body on top). */
    public JSONObject params() {
        JSONObject all = new JSONObject(true);
        all.putAll(query);
        all.putAll(form);
        if (json != null) {
            all.putAll(json);
        }
        return all;
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** The user whose token the request carries (accessToken header or parameter), or null. */
    public JSONObject user() {
        String token = header("accessToken");
        if (token == null || token.isEmpty()) {
            token = param("accessToken");
        }
        return server.userByToken(token);
    }

    /** Like user(), but answers "please log in" when there is none. */
    public JSONObject needUser() {
        JSONObject u = user();
        if (u == null) {
            throw new StandInServer.Answer(StandInServer.fail(401, "请先登录"));
        }
        return u;
    }

    /** The id of the current user, or 0. */
    public int uid() {
        JSONObject u = user();
        return u == null ? 0 : u.getIntValue("id");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] bytes) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so offsets map back to the bytes.
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1);
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                byte[] partBytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (filename != null) {
                    files.add(new Part(name, filename, partBytes));
                } else if (name != null) {
                    form.put(name, new String(partBytes, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
