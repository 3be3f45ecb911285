package com.sysanix.live.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Generic in-memory stores: tables of JSON rows with an int "id" (seeded from
 * data/_tables/NAME.json, a JSON array) and per-user sets of ids (likes, follows, ...).
 */
public final class Tables {

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Set<String>> sets = new LinkedHashMap<>();
    private final File seedDir;

    Tables(File dataDir) {
        this.seedDir = new File(dataDir, "_tables");
    }

    /** The rows of a table (the live list; callers hold the server lock). */
    public synchronized List<JSONObject> all(String table) {
        return tables.computeIfAbsent(table, this::seed);
    }

    private List<JSONObject> seed(String table) {
        List<JSONObject> rows = new ArrayList<>();
        File f = new File(seedDir, table + ".json");
        if (f.isFile()) {
            try {
                JSONArray arr = JSON.parseArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < arr.size(); i++) {
                    rows.add(arr.getJSONObject(i));
                }
            } catch (Exception e) {
                throw new IllegalStateException("bad seed file " + f, e);
            }
        }
        return rows;
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> filter) {
        return all(table).stream().filter(filter).collect(Collectors.toList());
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (JSONObject row : all(table)) {
            if (v.equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    public JSONObject byId(String table, int id) {
        return find(table, "id", id);
    }

    /** Adds the row, giving it the next free id unless it has one. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        List<JSONObject> rows = all(table);
        if (row.getIntValue("id") == 0) {
            int max = 0;
            for (JSONObject r : rows) {
                max = Math.max(max, r.getIntValue("id"));
            }
            row.put("id", max + 1);
        }
        rows.add(row);
        return row;
    }

    public synchronized boolean remove(String table, int id) {
        return all(table).removeIf(r -> r.getIntValue("id") == id);
    }

    private Set<String> set(String kind, Object owner) {
        return sets.computeIfAbsent(kind + ":" + owner, k -> new LinkedHashSet<>());
    }

    /** Whether owner's set of this kind (e.g. "likePost" of user 3) holds the id. */
    public synchronized boolean has(String kind, Object owner, Object id) {
        return set(kind, owner).contains(String.valueOf(id));
    }

    public synchronized void mark(String kind, Object owner, Object id, boolean on) {
        if (on) {
            set(kind, owner).add(String.valueOf(id));
        } else {
            set(kind, owner).remove(String.valueOf(id));
        }
    }

    /** Flips the mark and returns the new state. */
    public synchronized boolean toggle(String kind, Object owner, Object id) {
        boolean on = !has(kind, owner, id);
        mark(kind, owner, id, on);
        return on;
    }

    /** The ids in owner's set, in the order they were added. */
    public synchronized List<String> ids(String kind, Object owner) {
        return new ArrayList<>(set(kind, owner));
    }

    /** How many owners have the id in their set of this kind. */
    public synchronized int count(String kind, Object id) {
        int n = 0;
        for (Map.Entry<String, Set<String>> e : sets.entrySet()) {
            if (e.getKey().startsWith(kind + ":") && e.getValue().contains(String.valueOf(id))) {
                n++;
            }
        }
        return n;
    }
}
