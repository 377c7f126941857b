// Stand-in for the cluster library's event: one node and whether it answered.
package oracle.ops.mgmt.cluster;

public class NodeLivenessEvent {
    private final String node;
    private final boolean alive;

    public NodeLivenessEvent(String node, boolean alive) {
        this.node = node;
        this.alive = alive;
    }

    public String getNode() {
        return node;
    }

    public boolean isAlive() {
        return alive;
    }
}
