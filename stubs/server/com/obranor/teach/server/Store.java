package com.obranor.teach.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's state, in memory: accounts with their profiles, the verify codes it has
 * issued, the open sessions, schools and the roles that users hold in them.
 */
public class Store {

    public static class Account {
        public int id;
        public String password;
        /** The UserProfile as the app parses it: id, name, phone, email, gender, avatar, ... */
        public final Map<String, Object> profile = new LinkedHashMap<>();

        public Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("userProfile", profile);
            return json;
        }
    }

    /** A user's role in a school: roleType 4 principal, 3 teacher (teacherStatus as Teacher.status). */
    public static class Role {
        public int roleId;
        public int roleType;
        public int teacherStatus;
        public int teacherId;
        public Account account;
        public Map<String, Object> school;

        public Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("roleId", roleId);
            json.put("roleType", roleType);
            json.put("teacherStatus", teacherStatus);
            json.put("teacherId", teacherId);
            json.put("school", school);
            return json;
        }
    }

    public final List<Account> accounts = new ArrayList<>();
    public final List<Role> roles = new ArrayList<>();
    /** Issued verify codes by "phone:number" or "email:address". */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Account> sessions = new HashMap<>();
    /** Rows of the other kinds (schools, classes, courses, students, ...), each a map in the JSON shape the app parses, by table name. */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    public int nextId() {
        return nextId++;
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A new row with a fresh id, added to the table. */
    public Map<String, Object> insert(String table) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId());
        table(table).add(row);
        return row;
    }

    /** The row of the table whose id reads as the given text, or null. */
    public Map<String, Object> find(String table, String id) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    public Account findAccount(String key, String value) {
        for (Account account : accounts) {
            if (value != null && value.equals(account.profile.get(key))) {
                return account;
            }
        }
        return null;
    }

    /** Issues a new six-digit code for the target and returns it. */
    public String issueCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    public boolean codeOk(String target, String code) {
        return code != null && code.equals(codes.get(target));
    }

    public List<Role> rolesOf(Account account) {
        List<Role> list = new ArrayList<>();
        for (Role role : roles) {
            if (role.account == account) {
                list.add(role);
            }
        }
        return list;
    }
}
