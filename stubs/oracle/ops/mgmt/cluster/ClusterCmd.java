// Stand-in for the cluster library's node commands: a small working replacement that checks
// whether each node's name resolves and its host answers within the timeout.
package oracle.ops.mgmt.cluster;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class ClusterCmd {
    /**
     * Status 0: the node answered; 1: its name does not resolve; 2: it did not answer. Returns true
     * when every node answered, else throws RemoteFileOperationException with each node's status.
     */
    public boolean areNodesAlive(String[] nodes, int timeout, NodeLivenessListener listener)
            throws ClusterException, RemoteFileOperationException {
        if (nodes == null || nodes.length == 0)
            throw new ClusterException("no nodes given");
        if (timeout < 0)
            throw new ClusterException("timeout below 0: " + timeout);
        Map<String, Integer> statuses = new HashMap<>();
        Map<String, String> messages = new HashMap<>();
        boolean all = true;
        for (String node : nodes) {
            int status;
            try {
                status = InetAddress.getByName(node).isReachable(timeout * 1000) ? 0 : 2;
            } catch (UnknownHostException e) {
                status = 1;
            } catch (IOException e) {
                status = 2;
            }
            statuses.put(node, status);
            if (status == 1)
                messages.put(node, "ping: unknown host " + node);
            if (status == 2)
                messages.put(node, node + ": no answer, 100% packet loss");
            all &= status == 0;
            if (listener != null)
                listener.updateStatus(new NodeLivenessEvent(node, status == 0));
        }
        if (!all)
            throw new RemoteFileOperationException(statuses, messages);
        return true;
    }
}
