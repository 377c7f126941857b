// Stand-in for the cluster library's listener that ClusterCmd.areNodesAlive tells about each node.
package oracle.ops.mgmt.cluster;

public interface NodeLivenessListener {
    void updateStatus(NodeLivenessEvent event);
}
