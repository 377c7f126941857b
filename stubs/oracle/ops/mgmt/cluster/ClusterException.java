// Stand-in for the cluster library's general exception.
package oracle.ops.mgmt.cluster;

public class ClusterException extends Exception {
    public ClusterException(String message) {
        super(message);
    }
}
