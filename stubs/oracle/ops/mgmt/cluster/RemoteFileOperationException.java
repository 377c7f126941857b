// Stand-in for the cluster library's exception that carries each node's status and message.
// It is not a ClusterException.
package oracle.ops.mgmt.cluster;

import java.util.Map;

public class RemoteFileOperationException extends Exception {
    private final Map<String, Integer> statuses;
    private final Map<String, String> messages;

    public RemoteFileOperationException(Map<String, Integer> statuses, Map<String, String> messages) {
        super("not every node answered: " + messages);
        this.statuses = statuses;
        this.messages = messages;
    }

    public int getStatus(String node) throws NoSuchNodeException {
        if (!statuses.containsKey(node))
            throw new NoSuchNodeException(node);
        return statuses.get(node);
    }

    public String getErrorMessage(String node) throws NoSuchNodeException {
        if (!statuses.containsKey(node))
            throw new NoSuchNodeException(node);
        return messages.get(node);
    }
}
