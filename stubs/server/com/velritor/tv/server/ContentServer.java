// Stands in for the app's content back end: every answer is computed from stubs/server/catalog.json.
package com.velritor.tv.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** A small HTTP server on the loopback interface that answers the app's content requests. */
public class ContentServer {

    private static final String CATALOG = "stubs/server/catalog.json";
    /** Programmes per recommendation group, and entries in the hot search list. */
    private static final int GROUP = 6, HOT = 10;

    private final Gson gson = new Gson();
    private final Catalog catalog;
    private final byte[] png;
    private final HttpServer server;
    private final String img;

    private ContentServer(int port) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(CATALOG), "UTF-8");
        try {
            catalog = gson.fromJson(reader, Catalog.class);
        } finally {
            reader.close();
        }
        png = placeholder();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        img = "http://localhost:" + server.getAddress().getPort() + "/img/";
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("content server: " + e, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] body;
            if (path.startsWith("/img/")) {
                type = "image/png";
                body = png;
            } else {
                Object data;
                try {
                    data = compute(path, query(exchange.getRequestURI().getRawQuery()));
                } catch (RuntimeException e) {
                    data = null;
                    status = 400;
                }
                if (data == null && status == 200) {
                    status = 404;
                }
                body = gson.toJson(data == null ? map() : map("result", 0, "data", data)).getBytes("UTF-8");
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    /** The data part of the answer to a path, or null for an unknown path. */
    private Object compute(String path, Map<String, String> q) {
        if (path.equals("/navigate/list") || path.equals("/navigate/menu")) {
            List<Object> list = new ArrayList<>();
            for (Channel c : catalog.channels) {
                list.add(map("id", String.valueOf(c.id), "name", c.name, "icon", img + "c" + c.id + ".png"));
            }
            return list;
        } else if (path.equals("/home/recommend")) {
            String flag = "3".equals(q.get("flag")) ? "banner" : "4".equals(q.get("flag")) ? "today" : null;
            return flag == null ? null : map("subject", catalog.subjects.get(flag), "data", flagged(flag));
        } else if (path.equals("/home/channel")) {
            List<Object> list = new ArrayList<>();
            for (Channel c : catalog.channels) {
                list.add(map("name", c.name, "data", items(top(c.programmes, GROUP))));
            }
            return list;
        } else if (path.equals("/channel/category")) {
            List<Object> list = new ArrayList<>();
            list.add(map("id", "0", "name", "精选"));
            for (Column column : columns(q)) {
                list.add(map("id", String.valueOf(column.id), "name", column.name));
            }
            return list;
        } else if (path.equals("/channel/content")) {
            return items(inColumn(Integer.parseInt(q.get("id"))));
        } else if (path.equals("/channel/index")) {
            List<Object> list = new ArrayList<>();
            for (Column column : columns(q)) {
                list.add(map("name", column.name, "subItems", items(inColumn(column.id))));
            }
            return list;
        } else if (path.equals("/navigate/title")) {
            return map("data", flagged("title"));
        } else if (path.equals("/navigate/theme")) {
            return map("subject", catalog.subjects.get("theme"), "data", flagged("theme"));
        } else if (path.equals("/search/hot")) {
            return items(top(all(), HOT));
        } else if (path.equals("/search")) {
            List<Programme> found = new ArrayList<>();
            String key = q.containsKey("key") ? q.get("key") : "";
            for (Programme p : all()) {
                if (p.name.contains(key)) {
                    found.add(p);
                }
            }
            return items(found);
        }
        return null;
    }

    private List<Column> columns(Map<String, String> q) {
        int id = Integer.parseInt(q.get("id"));
        for (Channel c : catalog.channels) {
            if (c.id == id) {
                return c.columns;
            }
        }
        return Collections.emptyList();
    }

    private List<Programme> all() {
        List<Programme> list = new ArrayList<>();
        for (Channel c : catalog.channels) {
            list.addAll(c.programmes);
        }
        return list;
    }

    private List<Programme> inColumn(int column) {
        List<Programme> list = new ArrayList<>();
        for (Programme p : all()) {
            if (p.column == column) {
                list.add(p);
            }
        }
        return list;
    }

    private List<Object> flagged(String flag) {
        List<Programme> list = new ArrayList<>();
        for (Programme p : all()) {
            if (p.flags != null && p.flags.contains(flag)) {
                list.add(p);
            }
        }
        return items(list);
    }

    /** The most played first, at most max of them. */
    private static List<Programme> top(List<Programme> programmes, int max) {
        List<Programme> list = new ArrayList<>(programmes);
        Collections.sort(list, new Comparator<Programme>() {
            @Override
            public int compare(Programme a, Programme b) {
                return Long.compare(b.plays, a.plays);
            }
        });
        return list.subList(0, Math.min(max, list.size()));
    }

    private List<Object> items(List<Programme> programmes) {
        List<Object> list = new ArrayList<>();
        for (Programme p : programmes) {
            list.add(map("name", p.name, "icon", img + p.id + ".png", "url", p.url));
        }
        return list;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    /** A plain grey-blue picture for every icon. */
    private static byte[] placeholder() throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, 0x5A7FA8);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static class Catalog {
        Map<String, String> subjects;
        List<Channel> channels;
    }

    private static class Channel {
        int id;
        String name;
        List<Column> columns;
        List<Programme> programmes;
    }

    private static class Column {
        int id;
        String name;
    }

    private static class Programme {
        int id;
        String name;
        int column;
        long plays;
        List<String> flags;
        String url;
    }
}
