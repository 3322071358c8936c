/*
 * Exercises each job the message classes serve by writing fixture messages and comparing what is
 * read back. The jobs covered are storing a cluster, create and modify requests, responses and
 * their lists, enriched clusters, Java serialization and JSON. Most checks go through Fixtures'
 * protostuffRoundTrip and rely on each class's equals, so a field lost on the way shows up as an
 * inequality. Separate tests cover the refusal of incomplete messages and the mapping of enum
 * constants to wire numbers, including how an unknown number is read.
 */
package com.quarinex.provision;

import static com.quarinex.provision.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import io.protostuff.EnumLite;
import io.protostuff.JsonIOUtil;
import io.protostuff.Message;
import io.protostuff.Schema;
import io.protostuff.UninitializedMessageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.function.IntFunction;

import org.junit.jupiter.api.Test;

/**
 * One test for each job of the library: a caller's message written and read back.
 */
class JobsTest
{
    @Test
    void storesAClusterRecord() throws Exception
    {
        Cluster cluster = cluster();
        assertEquals(cluster, protostuffRoundTrip(cluster));
        // The same record also crosses the protobuf format, read into a fresh Cluster by
        // readProtobuf.
        assertEquals(cluster, readProtobuf(protobuf(cluster), Cluster.getSchema()));
    }

    @Test
    void sendsACreateRequest()
    {
        // OTHER and false are the request's defaults, which are left off the wire, so this checks
        // that they still come back from nothing.
        ClusterCreateRequest request = createRequest().setDistroType(DistroType.OTHER).setIsSecure(false);
        ClusterCreateRequest read = protostuffRoundTrip(request);
        assertEquals(request, read);
        assertEquals(DistroType.OTHER, read.getDistroType());
        assertEquals(false, read.getIsSecure());
    }

    @Test
    void sendsAModifyRequestWithANegativeVersion()
    {
        // The most negative long must come back unchanged, not just the small negative version the
        // fixture uses.
        ClusterModifyRequest request = modifyRequest().setVersion(Long.MIN_VALUE);
        ClusterModifyRequest read = protostuffRoundTrip(request);
        assertEquals(request, read);
        assertEquals(Long.MIN_VALUE, read.getVersion());
    }

    @Test
    void answersWithAClusterState()
    {
        ClusterResponse response = response("c-3");
        assertEquals(response, protostuffRoundTrip(response));
    }

    @Test
    void listsClustersInOrder()
    {
        assertEquals(responses(), protostuffRoundTrip(responses()));
        ClusterResponsesByType byType = protostuffRoundTrip(responsesByType());
        assertEquals(responsesByType(), byType);
        // The fixture lists b before a, so this shows the order is kept as written rather than
        // sorted by id.
        assertEquals("b", byType.getClusterList().get(0).getId());
    }

    @Test
    void enrichesAClusterWithRunTimeInfo()
    {
        assertEquals(enriched(), protostuffRoundTrip(enriched()));
    }

    @Test
    void javaSerializationCarriesEveryMessage() throws Exception
    {
        for (Message<?> message : everyMessage())
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes))
            {
                // writeObject goes through the message's writeExternal, and readObject builds a
                // new instance with the public no-argument constructor before calling
                // readExternal.
                out.writeObject(message);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
            {
                assertEquals(message, in.readObject());
            }
        }
    }

    @Test
    void refusesIncompleteMessages()
    {
        // Each case clears one required field from an otherwise complete fixture, so the refusal
        // can only come from that field.
        Cluster noState = cluster().setState(null);
        assertFalse(Cluster.getSchema().isInitialized(noState));
        assertThrows(UninitializedMessageException.class, () -> protostuff(noState));

        ClusterModifyRequest noId = modifyRequest().setId(null);
        assertFalse(ClusterModifyRequest.getSchema().isInitialized(noId));
        assertThrows(UninitializedMessageException.class, () -> protostuff(noId));

        Property noKey = new Property(null, "v");
        assertFalse(Property.getSchema().isInitialized(noKey));
        assertThrows(UninitializedMessageException.class, () -> protostuff(noKey));
    }

    @Test
    void mapsEnumsToWireNumbers() throws Exception
    {
        ClusterState[] states = {ClusterState.CREATED, ClusterState.STARTING, ClusterState.RUNNING,
                ClusterState.STOPPING, ClusterState.STOPPED, ClusterState.FAILED, ClusterState.DELETED};
        ClusterType[] types = {ClusterType.YARN, ClusterType.MESOS, ClusterType.AWS, ClusterType.KUBERNETES,
                ClusterType.GCE, ClusterType.AZURE};
        DistroType[] distros = {DistroType.OTHER, DistroType.APACHE, DistroType.CDH, DistroType.HDP,
                DistroType.MAPR};
        ClusterDesiredState[] desired = {ClusterDesiredState.DELETED, ClusterDesiredState.RUNNING,
                ClusterDesiredState.STOPPED};
        // Each array lists the constants in wire order, because assertNumbered expects the first
        // one to have number 1.
        assertNumbered(states, ClusterState::valueOf);
        assertNumbered(types, ClusterType::valueOf);
        assertNumbered(distros, DistroType::valueOf);
        assertNumbered(desired, ClusterDesiredState::valueOf);

        // Field 2 (state) and field 6 (desiredState) of a Cluster, each holding the number 99.
        Cluster read = readProtobuf(new byte[] {0x10, 99, 0x30, 99}, Cluster.getSchema());
        // Numbers no constant maps to read back as null rather than failing the read, and the
        // missing required id does not stop reading either.
        assertNull(read.getState());
        assertNull(read.getDesiredState());
    }

    /**
     * Checks that the constant at index i has number i + 1 and that valueOf returns that very
     * constant; with three constants, numbers 1 to 3 map, while 0 and 4 give null.
     */
    private static void assertNumbered(EnumLite<?>[] constants, IntFunction<EnumLite<?>> valueOf)
    {
        for (int i = 0; i < constants.length; i++)
        {
            assertEquals(i + 1, constants[i].getNumber());
            assertSame(constants[i], valueOf.apply(i + 1));
        }
        assertNull(valueOf.apply(0));
        assertNull(valueOf.apply(constants.length + 1));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void namesFieldsForJson() throws Exception
    {
        for (Message message : everyMessage())
        {
            Schema schema = message.cachedSchema();
            // The false flag asks for field names rather than numbers, so writing goes through
            // getFieldName and reading goes through getFieldNumber.
            byte[] json = JsonIOUtil.toByteArray(message, schema, false);
            Object read = schema.newMessage();
            JsonIOUtil.mergeFrom(json, read, schema, false);
            assertEquals(message, read, new String(json, "UTF-8"));
        }
        // An unknown name gives 0, and the reader skips its value.
        assertEquals(0, ClusterId.getSchema().getFieldNumber("clusterId"));
        ClusterId id = new ClusterId();
        // The unknown clusterId holds a whole object, which the reader must skip before it reaches
        // the known id.
        byte[] json = "{\"clusterId\":{\"id\":\"y\"},\"id\":\"x\"}".getBytes("UTF-8");
        JsonIOUtil.mergeFrom(json, id, ClusterId.getSchema(), false);
        assertEquals(new ClusterId("x"), id);
    }
}
