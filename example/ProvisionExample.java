/*
 * Builds a complete Cluster with a YARN config and writes it in the protostuff format through
 * Cluster's schema. It then merges those bytes into an empty Cluster and prints the copy and
 * whether it equals the original. A second write, of a Cluster with an id and config but no state,
 * is expected to throw UninitializedMessageException, which is caught and reported.
 */
import com.quarinex.provision.Cluster;
import com.quarinex.provision.ClusterConfig;
import com.quarinex.provision.ClusterId;
import com.quarinex.provision.ClusterSpec;
import com.quarinex.provision.ClusterState;
import com.quarinex.provision.ClusterType;
import com.quarinex.provision.Property;
import com.quarinex.provision.RunId;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.UninitializedMessageException;

import java.util.Arrays;

/**
 * Writes a Cluster with ProtostuffIOUtil, reads it back, and shows that a Cluster without its
 * state is refused.
 */
public class ProvisionExample
{
    public static void main(String[] args)
    {
        ClusterConfig config = new ClusterConfig(ClusterType.YARN)
                .setName("analytics")
                .setClusterSpec(new ClusterSpec(4, 2048, 512, 2))
                .setSubPropertyList(Arrays.asList(
                        new Property("region", "eu-west"),
                        new Property("owner", "data-team")));
        // Id, state and config are the three fields a write requires, and they go through the
        // constructor; the run id is optional and is chained on afterwards.
        Cluster cluster = new Cluster(new ClusterId("cluster-42"), ClusterState.RUNNING, config)
                .setRunId(new RunId("run-7"));

        byte[] bytes = ProtostuffIOUtil.toByteArray(cluster, Cluster.getSchema(), LinkedBuffer.allocate());
        Cluster read = Cluster.getSchema().newMessage();
        // Reading fills the empty message in place, so the result is the same object passed in.
        ProtostuffIOUtil.mergeFrom(bytes, read, Cluster.getSchema());
        System.out.println("read back: " + read);
        System.out.println("equal: " + cluster.equals(read));

        try
        {
            ProtostuffIOUtil.toByteArray(new Cluster().setId(new ClusterId("cluster-43")).setClusterConfig(config),
                    Cluster.getSchema(), LinkedBuffer.allocate());
        }
        catch (UninitializedMessageException e)
        {
            System.out.println("refused a Cluster without state: " + e.getClass().getSimpleName());
        }
    }
}
