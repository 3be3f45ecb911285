package com.sysanix.live;

import com.sysanix.live.server.StandInServer;

import java.io.File;
import java.io.IOException;

/**
 * Starts the server stand-in (stubs/server) once per JVM, before the app's HTTP classes read
 * its address; a later sandbox finds the address already set and uses the same server.
 */
public final class StandIn {

    private StandIn() {
    }

    public static void start() throws IOException {
        // Set once the shared server is up, so a null value means this is the first start in the
        // JVM.
        if (System.getProperty(StandInServer.API_HOST_PROPERTY) == null) {
            StandInServer.shared(new File("stubs/server/data"));
        }
    }
}
