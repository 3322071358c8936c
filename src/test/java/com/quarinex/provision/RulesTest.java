/*
 * Pins down the lower-level behaviour the job tests depend on, with each test sweeping one rule
 * across every message type it applies to. It checks which optional fields carry defaults and are
 * left off the wire, and how repeated fields treat order, nulls and empty lists. It also checks
 * how reading skips unknown fields and merges into existing values, that every required field is
 * enforced on write, and that field names and numbers map both ways. All writes and reads go
 * through the Fixtures helpers or through ProtostuffIOUtil directly.
 */
package com.quarinex.provision;

import static com.quarinex.provision.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import io.protostuff.Message;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;
import io.protostuff.UninitializedMessageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: defaults, repeated fields, reading, required fields and field names.
 */
class RulesTest
{
    @Test
    void defaultsAreLeftOffTheWireAndStillRead()
    {
        // The shared default instance holds the defaults too.
        assertEquals(new ClusterConfig(), ClusterConfig.getDefaultInstance());
        assertEquals(new ClusterCreateRequest(), ClusterCreateRequest.getDefaultInstance());

        // An unset config and one set explicitly to OTHER and false write the same bytes, which
        // shows that default values are not written.
        ClusterConfig plainConfig = new ClusterConfig(ClusterType.YARN);
        assertArrayEquals(protostuff(plainConfig),
                protostuff(new ClusterConfig(ClusterType.YARN).setDistroType(DistroType.OTHER).setIsSecure(false)));
        // Nulling both fields before the write still reads back OTHER and false, so the fresh
        // instance supplies the defaults, not the bytes.
        ClusterConfig config = protostuffRoundTrip(plainConfig.setDistroType(null).setIsSecure(null));
        assertEquals(DistroType.OTHER, config.getDistroType());
        assertEquals(false, config.getIsSecure());

        DynamicConfig dynamicConfig = new DynamicConfig(1);
        // The create request, the other type with defaults, gets the same two checks.
        ClusterCreateRequest plainCreate = new ClusterCreateRequest(ClusterType.YARN, 1, 1, dynamicConfig);
        assertArrayEquals(protostuff(plainCreate), protostuff(new ClusterCreateRequest(ClusterType.YARN, 1, 1,
                dynamicConfig).setDistroType(DistroType.OTHER).setIsSecure(false)));
        ClusterCreateRequest create = protostuffRoundTrip(plainCreate.setDistroType(null).setIsSecure(null));
        assertEquals(DistroType.OTHER, create.getDistroType());
        assertEquals(false, create.getIsSecure());

        // No defaults here: unset reads back null, and OTHER and false are written.
        ClusterModifyRequest modify = new ClusterModifyRequest(ClusterType.YARN, 1, 1, dynamicConfig, "c");
        assertNull(protostuffRoundTrip(modify).getDistroType());
        assertNull(protostuffRoundTrip(modify).getIsSecure());
        modify = protostuffRoundTrip(modify.setDistroType(DistroType.OTHER).setIsSecure(false));
        assertEquals(DistroType.OTHER, modify.getDistroType());
        assertEquals(false, modify.getIsSecure());

        // The response type gets the same checks as the modify request.
        ClusterResponse response = new ClusterResponse("c", ClusterState.CREATED, ClusterType.YARN, dynamicConfig, 1, 1);
        assertNull(protostuffRoundTrip(response).getDistroType());
        assertNull(protostuffRoundTrip(response).getIsSecure());
        response = protostuffRoundTrip(response.setDistroType(DistroType.OTHER).setIsSecure(false));
        assertEquals(DistroType.OTHER, response.getDistroType());
        assertEquals(false, response.getIsSecure());
    }

    @Test
    void repeatedFieldsKeepOrderDropNullsAndReadEmptyAsNull()
    {
        Property a = new Property("a", "1");
        Property b = new Property("b", "2");
        // The null in the middle is dropped on write, and the rest keep their order, b before a,
        // whatever their keys.
        List<Property> properties = Arrays.asList(b, null, a);
        List<Property> expected = Arrays.asList(b, a);
        assertEquals(expected,
                protostuffRoundTrip(new ClusterConfig(ClusterType.YARN).setSubPropertyList(properties)).getSubPropertyList());
        assertEquals(expected, protostuffRoundTrip(createRequest().setSubPropertyList(properties)).getSubPropertyList());
        assertEquals(expected, protostuffRoundTrip(modifyRequest().setSubPropertyList(properties)).getSubPropertyList());
        assertEquals(expected, protostuffRoundTrip(response("r").setSubPropertyList(properties)).getSubPropertyList());
        assertEquals(expected,
                protostuffRoundTrip(new Container().setContainerPropertyList(properties)).getContainerPropertyList());

        Container c1 = container("c1");
        Container c2 = container("c2");
        // The running and disconnected lists hold the same two containers in opposite orders, so
        // each list's order is checked on its own.
        Containers containers = protostuffRoundTrip(new Containers()
                .setRunningList(Arrays.asList(c2, null, c1)).setDisconnectedList(Arrays.asList(c1, null, c2)));
        assertEquals(Arrays.asList(c2, c1), containers.getRunningList());
        assertEquals(Arrays.asList(c1, c2), containers.getDisconnectedList());

        ClusterResponse x = response("x");
        ClusterResponse y = response("y");
        assertEquals(Arrays.asList(y, x),
                protostuffRoundTrip(new ClusterResponses().setClusterList(Arrays.asList(y, null, x))).getClusterList());
        assertEquals(Arrays.asList(y, x), protostuffRoundTrip(new ClusterResponsesByType(ClusterType.GCE)
                .setClusterList(Arrays.asList(y, null, x))).getClusterList());

        // An empty list writes nothing, so the reader never creates a list and the getter returns
        // null rather than an empty list.
        assertNull(protostuffRoundTrip(new ClusterResponses().setClusterList(new ArrayList<>())).getClusterList());
        assertNull(protostuffRoundTrip(new Containers().setRunningList(new ArrayList<>())).getRunningList());
    }

    @Test
    void readingSkipsUnknownFieldsAndMergesIntoHeldValues() throws Exception
    {
        // Field 20 (the number 5), which Cluster does not know, then field 4 (error "e").
        Cluster skipped = readProtobuf(new byte[] {(byte) 0xA0, 0x01, 0x05, 0x22, 0x01, 'e'}, Cluster.getSchema());
        // The unknown field's value was skipped whole, so the error after it is read correctly.
        assertEquals("e", skipped.getError());

        ClusterConfig held = new ClusterConfig(ClusterType.YARN).setName("kept")
                .setSubPropertyList(new ArrayList<>(Arrays.asList(new Property("h", "0"))));
        // Merges a config that carries only a type and properties into one that already holds
        // values.
        ProtostuffIOUtil.mergeFrom(protostuff(new ClusterConfig(ClusterType.AWS).setSubPropertyList(properties("p"))),
                held, ClusterConfig.getSchema());
        // The type arrives on the wire and replaces YARN, while the name is absent from the wire
        // and stays.
        assertEquals(ClusterType.AWS, held.getClusterType());
        assertEquals("kept", held.getName());
        // Repeated fields append: the held property stays first and the two that were read follow
        // in order.
        assertEquals(Arrays.asList(new Property("h", "0"), new Property("p-a", "1"), new Property("p-b", "2")),
                held.getSubPropertyList());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            // This cluster sets only its required fields, with a config of type GCE whose optional
            // fields are left unset.
            new Cluster(new ClusterId("c-2"), ClusterState.FAILED, new ClusterConfig(ClusterType.GCE)).writeExternal(out);
        }
        // The target is the full fixture, so anything the stream leaves out should survive the
        // read.
        Cluster target = cluster();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            target.readExternal(in);
        }
        assertEquals(new ClusterId("c-2"), target.getId());
        assertEquals(ClusterState.FAILED, target.getState());
        // Error was not written, so the fixture's value survives.
        assertEquals("disk full", target.getError());
        assertEquals(ClusterType.GCE, target.getClusterConfig().getClusterType());
        // The nested config is merged rather than replaced, so it keeps its name. Its distro stays
        // HDP because the written config's OTHER is a default and so never reached the wire.
        assertEquals("analytics", target.getClusterConfig().getName());
        assertEquals(DistroType.HDP, target.getClusterConfig().getDistroType());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void missingRequiredFieldsAreRefused()
    {
        DynamicConfig dc = new DynamicConfig(1);
        ClusterConfig config = new ClusterConfig(ClusterType.YARN);
        // Each entry lacks one required field or is built empty, so some case covers every
        // required field of every type.
        List<Message> incomplete = Arrays.asList(
                new Cluster(null, ClusterState.RUNNING, config),
                new Cluster(new ClusterId("c"), ClusterState.RUNNING, null),
                new ClusterConfig(),
                new ClusterSpec(null, 1, 1, 1), new ClusterSpec(1, null, 1, 1),
                new ClusterSpec(1, 1, null, 1), new ClusterSpec(1, 1, 1, null),
                new DynamicConfig(), new ClusterId(), new RunId(), new Property("k", null),
                new ClusterCreateRequest(null, 1, 1, dc), new ClusterCreateRequest(ClusterType.YARN, null, 1, dc),
                new ClusterCreateRequest(ClusterType.YARN, 1, null, dc), new ClusterCreateRequest(ClusterType.YARN, 1, 1, null),
                new ClusterModifyRequest(null, 1, 1, dc, "c"), new ClusterModifyRequest(ClusterType.YARN, null, 1, dc, "c"),
                new ClusterModifyRequest(ClusterType.YARN, 1, null, dc, "c"),
                new ClusterModifyRequest(ClusterType.YARN, 1, 1, null, "c"),
                new ClusterResponse(null, ClusterState.RUNNING, ClusterType.YARN, dc, 1, 1),
                new ClusterResponse("c", null, ClusterType.YARN, dc, 1, 1),
                new ClusterResponse("c", ClusterState.RUNNING, null, dc, 1, 1),
                new ClusterResponse("c", ClusterState.RUNNING, ClusterType.YARN, null, 1, 1),
                new ClusterResponse("c", ClusterState.RUNNING, ClusterType.YARN, dc, null, 1),
                new ClusterResponse("c", ClusterState.RUNNING, ClusterType.YARN, dc, 1, null),
                new ClusterResponsesByType(), new ClusterEnriched());
        for (Message message : incomplete)
        {
            // message::toString names the failing entry, and only when an assertion fails.
            assertFalse(message.cachedSchema().isInitialized(message), message::toString);
            assertThrows(UninitializedMessageException.class, () -> protostuff(message), message::toString);
        }

        // The outer messages hold all their own fields; the nested ones do not.
        assertThrows(UninitializedMessageException.class,
                () -> protostuff(new Cluster(new ClusterId("c"), ClusterState.RUNNING, new ClusterConfig())));
        // The inner response has only an id, so its missing state and other required fields make
        // the list's write throw.
        assertThrows(UninitializedMessageException.class, () -> protostuff(
                new ClusterResponses().setClusterList(Arrays.asList(new ClusterResponse().setId("c")))));
    }

    @Test
    void fieldNamesAndNumbersAgree()
    {
        // Holds the highest field number of each type, in the order everyMessage returns them. The
        // loop assumes numbers run from 1 without gaps, so adding a field or reordering the
        // fixture list means changing this array.
        int[] fieldCounts = {7, 1, 1, 7, 5, 9, 1, 12, 16, 1, 2, 2, 5, 2, 2};
        List<Message<?>> messages = everyMessage();
        for (int i = 0; i < fieldCounts.length; i++)
        {
            Schema<?> schema = messages.get(i).cachedSchema();
            for (int number = 1; number <= fieldCounts[i]; number++)
            {
                // Name to number must undo number to name for every field.
                assertEquals(number, schema.getFieldNumber(schema.getFieldName(number)), schema.messageName());
            }
            // One past the last number has no name, which catches a count set too low.
            assertNull(schema.getFieldName(fieldCounts[i] + 1), schema.messageName());
            assertEquals(0, schema.getFieldNumber("unknown"), schema.messageName());
        }
    }
}
