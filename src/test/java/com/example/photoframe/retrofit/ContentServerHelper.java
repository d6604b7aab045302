package com.example.photoframe.retrofit;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;

/**
 * For tests: starts the content-server stand-in (stubs/contentserver) on 127.0.0.1 with its data
 * folder and points RetrofitClient at it. Stop it in the test's end; a stopped server is a server
 * that is down.
 */
public final class ContentServerHelper {

    private ContentServerHelper() {
    }

    public static ContentServer start() throws IOException {
        // Port 0 is passed here; the URL below uses the port the server reports with getPort.
        ContentServer server = ContentServer.start(new File(ContentServer.DEFAULT_DATA_FOLDER), 0);
        System.setProperty("photoframe.content.server", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }
}
