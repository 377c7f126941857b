// Stand-in for the cluster library's exception for a node that a call was not asked about.
package oracle.ops.mgmt.cluster;

public class NoSuchNodeException extends Exception {
    public NoSuchNodeException(String node) {
        super("no such node: " + node);
    }
}
