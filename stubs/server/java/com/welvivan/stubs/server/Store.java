// Part of the stand-in for the app's server (see StandInServer): its data, tokens, SMS codes and uploaded files.
package com.welvivan.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data, in memory: tables of records (name -> list of maps), loaded from seed.json,
 * plus the access tokens it has issued and the SMS codes it has "sent".
 */
public class Store {

    static final long SMS_CODE_LIFE_MS = 10 * 60 * 1000;

    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final SecureRandom random = new SecureRandom();

    private Map<String, List<Map<String, Object>>> tables;
    /** token -> {account_id, device_no} */
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    /** phone -> {code, time} */
    private final Map<String, Map<String, Object>> smsCodes = new HashMap<>();

    /** The seed, one file per part of the app; tables of the same name are joined. */
    static final String[] SEEDS = {"seed.json", "seed-home.json", "seed-notice.json", "seed-circle.json",
            "seed-mine.json", "seed-book.json", "seed-live.json"};

    /** Uploaded files, served back at {@link StandInServer#FILES} + name. */
    final Map<String, byte[]> files = new HashMap<>();

    /** An uploaded file, else a picture the seed names (resource files/name), else null. */
    synchronized byte[] file(String name) throws IOException {
        if (files.containsKey(name)) return files.get(name);
        try (InputStream in = Store.class.getResourceAsStream("files/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    Store() {
        reset();
    }

    /** Back to the seed: tables reloaded, tokens and SMS codes forgotten. */
    public synchronized void reset() {
        tables = new LinkedHashMap<>();
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream(seed)) {
                Map<String, List<Map<String, Object>>> part = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() {}.getType());
                part.forEach((name, rows) -> table(name).addAll(rows));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server: cannot read " + seed, e);
            }
        }
        files.clear();
        // the seed holds plain passwords; the app sends them as MD5.MD5Pwd(account, password)
        for (Map<String, Object> account : table("accounts")) {
            Object plain = account.remove("password");
            if (plain != null) account.put("password_hash", pwdHash(str(account, "account"), plain.toString()));
        }
        tokens.clear();
        smsCodes.clear();
    }

    // ---- tables

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First record of the table whose field equals value (compared as text). */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> row : table(table)) {
            if (value.toString().equals(str(row, field))) return row;
        }
        return null;
    }

    public synchronized List<Map<String, Object>> findAll(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.toString().equals(str(row, field))) rows.add(row);
        }
        return rows;
    }

    /** Whom a row with class_ids (a notice, a camera) is for, as the lists show it: "全园", or its classes' names. */
    @SuppressWarnings("unchecked")
    public String scope(Map<String, Object> row) {
        List<Object> classes = (List<Object>) row.get("class_ids");
        if (classes == null || classes.isEmpty()) return "全园";
        List<String> names = new ArrayList<>();
        for (Object id : classes) names.add(str(find("classes", "id", id), "name"));
        return String.join("、", names);
    }

    /** Adds a record with the next free numeric id and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r, "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(max + 1));
        record.putAll(row);
        table(table).add(record);
        return record;
    }

    /** A field as text ("" when absent); whole numbers without ".0". */
    public static String str(Map<String, Object> row, String field) {
        Object v = row == null ? null : row.get(field);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v.toString();
    }

    public static int num(Map<String, Object> row, String field) {
        try {
            return (int) Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- access tokens

    public synchronized String issueToken(String accountId, String deviceNo) {
        // one live token per account and device: signing in again makes the older one stale
        Iterator<Map<String, Object>> it = tokens.values().iterator();
        while (it.hasNext()) {
            Map<String, Object> t = it.next();
            if (accountId.equals(t.get("account_id")) && deviceNo.equals(t.get("device_no"))) it.remove();
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        Map<String, Object> t = new HashMap<>();
        t.put("account_id", accountId);
        t.put("device_no", deviceNo);
        tokens.put(token, t);
        return token;
    }

    /** The account the token was issued to, or null for a missing, unknown or stale token. */
    public synchronized Map<String, Object> accountOfToken(String token) {
        Map<String, Object> t = token == null ? null : tokens.get(token);
        return t == null ? null : find("accounts", "id", t.get("account_id"));
    }

    // ---- SMS codes (stand-in for the SMS gateway: the code goes to the log)

    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        Map<String, Object> entry = new HashMap<>();
        entry.put("code", code);
        entry.put("time", System.currentTimeMillis());
        smsCodes.put(phone, entry);
        System.out.println("[stand-in server SMS] to " + phone + ": 验证码 " + code);
        return code;
    }

    /** The last code sent to the phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        Map<String, Object> entry = smsCodes.get(phone);
        return entry == null ? null : (String) entry.get("code");
    }

    /** Checks a code; a right one is used up. */
    public synchronized boolean takeSmsCode(String phone, String code) {
        Map<String, Object> entry = smsCodes.get(phone);
        if (entry == null || code == null || !code.equals(entry.get("code"))) return false;
        smsCodes.remove(phone);
        return System.currentTimeMillis() - (Long) entry.get("time") <= SMS_CODE_LIFE_MS;
    }

    // ---- passwords

    /** The form the app sends passwords in (com.welvivan.common.MD5.MD5Pwd): MD5 of account + password, upper-case hex. */
    static String pwdHash(String account, String password) {
        return md5(account + password).toUpperCase();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
