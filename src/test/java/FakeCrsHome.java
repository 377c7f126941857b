import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/** A crs home in a test's folder whose bin/srvctl is the given shell script (builtins only). */
class FakeCrsHome {
    static String create(TemporaryFolder folder, String script) throws IOException {
        File home = folder.newFolder();
        File srvctl = new File(new File(home, "bin"), "srvctl");
        srvctl.getParentFile().mkdir();
        Files.write(srvctl.toPath(), ("#!/bin/sh\n" + script + "\n").getBytes());
        srvctl.setExecutable(true);
        return home.getPath();
    }
}
