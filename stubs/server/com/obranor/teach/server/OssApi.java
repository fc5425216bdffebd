package com.obranor.teach.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: stands in for Aliyun OSS, the object storage that the app's OSS SDK
 * talks to. Objects are kept in
 * the "object" table ({bucket, key, bytes}), addressed path-style as /bucket/objectKey: PUT stores
 * an object and answers its ETag, DELETE removes it, any other request (GET, or the app's download
 * of a file by a bodiless POST) answers its bytes. The SDK sends a request to the bucket's own host
 * (bucket.oss-cn-shanghai.aliyuncs.com/objectKey): this server is the proxy for every host but
 * this machine's own, and takes such a request as /bucket/objectKey; the SDKs' other services
 * (HttpDNS, analytics) get its refusal, so no request leaves this machine.
 */
class OssApi {

    static final String[] BUCKETS = {"obranor-avatar", "obranor-default", "obranor-app"};

    /** The JVM's proxy selector before this server took its place. */
    private static ProxySelector previousSelector;

    /** Makes this server the proxy for every host but this machine's own. */
    static void proxy(final StandInServer server) {
        if (previousSelector == null) {
            previousSelector = ProxySelector.getDefault();
        }
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host == null || host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]")) {
                    return previousSelector.select(uri);
                }
                // Nothing leaves this machine: other hosts (the SDKs' own services) get this server's answer.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, server.address()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                previousSelector.connectFailed(uri, address, e);
            }
        });
    }

    static void register(final StandInServer server) {
        final Store store = server.store;
        for (final String bucket : BUCKETS) {
            server.rawRoute("/" + bucket + "/", new StandInServer.RawRoute() {
                @Override
                public void handle(HttpExchange exchange, byte[] body) throws IOException {
                    String key = path(exchange).substring(bucket.length() + 2);
                    String method = exchange.getRequestMethod();
                    Map<String, Object> object = find(store, bucket, key);
                    server.log("oss " + method + " /" + bucket + "/" + key + " (" + body.length + " bytes)");
                    exchange.getResponseHeaders().add("x-oss-request-id", Integer.toString(store.nextId()));
                    if (method.equals("PUT")) {
                        if (object == null) {
                            object = store.insert("object");
                            object.put("bucket", bucket);
                            object.put("key", key);
                        }
                        object.put("bytes", body);
                        exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                        answer(exchange, 200, new byte[0]);
                    } else if (method.equals("DELETE")) {
                        if (object != null) {
                            store.table("object").remove(object);
                        }
                        answer(exchange, 204, null);
                    } else if (object == null) {
                        answer(exchange, 404, new byte[0]);
                    } else {
                        answer(exchange, 200, (byte[]) object.get("bytes"));
                    }
                }
            });
        }
    }

    /** The request's path, with the bucket first when the request is for the bucket's own host. */
    static String path(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.matches("[^.]+\\.oss-[^.]+\\.aliyuncs\\.com(:\\d+)?")) {
            return "/" + host.substring(0, host.indexOf('.')) + path;
        }
        return path;
    }

    /** The stored object of the bucket under the key, or null. */
    static Map<String, Object> find(Store store, String bucket, String key) {
        for (Map<String, Object> row : store.table("object")) {
            if (bucket.equals(row.get("bucket")) && row.get("key").equals(key)) {
                return row;
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        if (body != null) {
            out.write(body);
        }
        out.close();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
