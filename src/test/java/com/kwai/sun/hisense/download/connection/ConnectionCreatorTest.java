package com.kwai.sun.hisense.download.connection;

import static org.junit.Assert.assertEquals;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class ConnectionCreatorTest {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/song.m4a", exchange -> {
            // Answers the part of "0123456789" that the Range header asks for.
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            byte[] body = "0123456789".substring(from).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("ETag", "\"v1\"");
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/song.m4a";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void resumedDownloadSendsItsHeadersAndReadsTheRestThroughOkHttp() throws Exception {
        FileDownloadConnection connection = new ConnectionCreator(new OkHttpClient.Builder()).create(url);
        connection.addHeader("Range", "bytes=4-");
        connection.execute();

        assertEquals(206, connection.getResponseCode());
        assertEquals("\"v1\"", connection.getResponseHeaderField("ETag"));
        try (InputStream in = connection.getInputStream()) {
            assertEquals("456789", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        connection.ending();
    }
}
