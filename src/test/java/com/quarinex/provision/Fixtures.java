/*
 * Builds complete, fully populated messages of every type and provides the write and read helpers
 * the tests share. The builders nest: cluster feeds enriched, container feeds containers, and
 * response feeds both response lists. The protostuff and protobuf helpers take the schema from the
 * message itself. protostuffRoundTrip writes a message and merges the bytes into a fresh instance,
 * so comparing its result with the original tests both directions at once.
 */
package com.quarinex.provision;

import io.protostuff.LinkedBuffer;
import io.protostuff.Message;
import io.protostuff.ProtobufIOUtil;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Complete messages of every type, and the round trips the tests share.
 */
final class Fixtures
{
    private Fixtures()
    {
    }

    /**
     * Returns two properties named from the prefix in a fresh ArrayList, so no two fixtures share
     * a list; for prefix x the keys are x-a and x-b, with values 1 and 2.
     */
    static List<Property> properties(String prefix)
    {
        return new ArrayList<>(Arrays.asList(new Property(prefix + "-a", "1"), new Property(prefix + "-b", "2")));
    }

    static Cluster cluster()
    {
        // Distro HDP and secure true differ from the config's defaults of OTHER and false, so
        // these fields are actually written rather than left off the wire.
        ClusterConfig config = new ClusterConfig(ClusterType.KUBERNETES)
                .setVersion(3L)
                .setClusterSpec(new ClusterSpec(4, 2048, 512, 2).setQueue("batch"))
                .setName("analytics")
                .setSubPropertyList(properties("config"))
                .setDistroType(DistroType.HDP)
                .setIsSecure(true);
        // Desired state differs from state, so a round trip that swapped the two fields would fail
        // equality.
        return new Cluster(new ClusterId("c-1"), ClusterState.RUNNING, config)
                .setError("disk full")
                .setDetailedError("node 3: disk full")
                .setDesiredState(ClusterState.STOPPED)
                .setRunId(new RunId("run-9"));
    }

    static Container container(String id)
    {
        return new Container().setContainerId(id).setContainerPropertyList(properties(id));
    }

    static Containers containers()
    {
        return new Containers()
                .setRunningList(new ArrayList<>(Arrays.asList(container("r1"), container("r2"))))
                .setDisconnectedList(new ArrayList<>(Arrays.asList(container("d1"), container("d2"))))
                .setDecommissioningCount(1)
                .setProvisioningCount(2)
                .setPendingCount(3);
    }

    static ClusterCreateRequest createRequest()
    {
        return new ClusterCreateRequest(ClusterType.YARN, 1024, 2, new DynamicConfig(5))
                .setName("etl")
                .setQueue("default")
                .setSubPropertyList(properties("create"))
                .setDistroType(DistroType.CDH)
                .setIsSecure(true);
    }

    static ClusterModifyRequest modifyRequest()
    {
        return new ClusterModifyRequest(ClusterType.MESOS, 4096, 8, new DynamicConfig(2), "c-2")
                .setName("etl")
                .setQueue("low")
                .setSubPropertyList(properties("modify"))
                .setDistroType(DistroType.MAPR)
                .setIsSecure(false)
                .setVersion(-2L)
                .setDesiredState(ClusterDesiredState.STOPPED);
    }

    static ClusterResponse response(String id)
    {
        return new ClusterResponse(id, ClusterState.STARTING, ClusterType.AWS, new DynamicConfig(3), 512, 1)
                .setVersion(7L)
                .setName("web")
                .setQueue("q")
                .setSubPropertyList(properties(id))
                .setContainers(containers())
                .setError("slow")
                .setDetailedError("slow start")
                .setDesiredState(ClusterDesiredState.RUNNING)
                .setDistroType(DistroType.APACHE)
                .setIsSecure(true);
    }

    static ClusterResponses responses()
    {
        return new ClusterResponses().setClusterList(new ArrayList<>(Arrays.asList(response("a"), response("b"))));
    }

    static ClusterResponsesByType responsesByType()
    {
        return new ClusterResponsesByType(ClusterType.AWS)
                .setClusterList(new ArrayList<>(Arrays.asList(response("b"), response("a"))));
    }

    static ClusterEnriched enriched()
    {
        return new ClusterEnriched(cluster()).setRunTimeInfo(containers());
    }

    /**
     * One complete message of each of the fifteen message types.
     */
    static List<Message<?>> everyMessage()
    {
        // The id, run id, config and spec entries come from this same cluster, so they equal its
        // nested parts; RulesTest relies on this list order for its per-type field counts.
        Cluster cluster = cluster();
        ClusterCreateRequest create = createRequest();
        return Arrays.asList(cluster, cluster.getId(), cluster.getRunId(), cluster.getClusterConfig(),
                cluster.getClusterConfig().getClusterSpec(), create, create.getDynamicConfig(), modifyRequest(),
                response("a"), responses(), responsesByType(), enriched(), containers(), container("c"),
                new Property("k", "v"));
    }

    static <T extends Message<T>> byte[] protostuff(T message)
    {
        // Each call uses a fresh LinkedBuffer, so the helpers keep no state between writes; the
        // write throws UninitializedMessageException for an incomplete message.
        return ProtostuffIOUtil.toByteArray(message, message.cachedSchema(), LinkedBuffer.allocate());
    }

    static <T extends Message<T>> T protostuffRoundTrip(T message)
    {
        // Starts from an empty message, so the result holds only what the bytes carried plus
        // whatever the new instance sets itself.
        T read = message.cachedSchema().newMessage();
        ProtostuffIOUtil.mergeFrom(protostuff(message), read, message.cachedSchema());
        return read;
    }

    static <T extends Message<T>> byte[] protobuf(T message)
    {
        // Performs the same write in the protobuf format, which frames nested messages differently
        // from protostuff, so the tests exercise both paths.
        return ProtobufIOUtil.toByteArray(message, message.cachedSchema(), LinkedBuffer.allocate());
    }

    static <T extends Message<T>> T readProtobuf(byte[] bytes, Schema<T> schema) throws IOException
    {
        T message = schema.newMessage();
        ProtobufIOUtil.mergeFrom(bytes, message, schema);
        return message;
    }
}
