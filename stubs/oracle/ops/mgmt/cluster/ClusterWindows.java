// Stand-in for reading the registry of each node of a Windows cluster. A node's registry is a text
// file named after the node, one key a line, in the folder that the system property
// cluster.registry.dir names (default stubs/registry).
package oracle.ops.mgmt.cluster;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ClusterWindows {
    /** True when every node's registry holds the key, case ignored. */
    public boolean regKeyExistsOnNodes(String key, String[] nodes) throws ClusterException {
        File dir = new File(System.getProperty("cluster.registry.dir", "stubs/registry"));
        for (String node : nodes) {
            boolean found = false;
            try {
                for (String line : Files.readAllLines(new File(dir, node).toPath()))
                    found |= line.trim().equalsIgnoreCase(key);
            } catch (IOException e) {
                throw new ClusterException("cannot read the registry of node " + node + ": " + e);
            }
            if (!found)
                return false;
        }
        return true;
    }
}
