/*
 * Holds one cluster record (identifier, current and desired state, configuration, error text and a
 * run identifier) and also acts as its own protostuff schema. getSchema and cachedSchema both hand
 * out the shared DEFAULT_INSTANCE. The schema methods read and write only the message passed to
 * them, so sharing that instance carries no per-message state. writeTo encodes fields in tag
 * order, mergeFrom decodes them, and Java serialization routes both through GraphIOUtil. Tags 1 to
 * 3 must be non-null to write; tags 4 to 7 are optional and left out when null.
 */
package com.quarinex.provision;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;
import io.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class Cluster implements Externalizable, Message<Cluster>, Schema<Cluster>
{

public static Schema<Cluster> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static Cluster getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * Built by the no-argument constructor, so every field is null and isInitialized returns false for
 * it.
 */
static final Cluster DEFAULT_INSTANCE = new Cluster();

    private ClusterId id;
    private ClusterState state;
    private ClusterConfig clusterConfig;
    private String error;
    private String detailedError;
    private ClusterState desiredState;
    private RunId runId;

    /**
     * Externalizable needs this public no-argument constructor to create the object before
     * readExternal fills it; newMessage uses it too.
     */
    public Cluster()
    {
        
    }

    /**
     * Sets exactly the three fields writeTo requires; the optional four stay null and are left off
     * the wire.
     */
    public Cluster(
        ClusterId id,
        ClusterState state,
        ClusterConfig clusterConfig
    )
    {
        this.id = id;
        this.state = state;
        this.clusterConfig = clusterConfig;
    }

    // getters and setters

    // id

    public ClusterId getId()
    {
        return id;
    }


    public Cluster setId(ClusterId id)
    {
        this.id = id;
        // Each setter returns this so calls chain, e.g. new Cluster().setId(id).setState(state).
        return this;
    }

    // state

    public ClusterState getState()
    {
        return state;
    }


    public Cluster setState(ClusterState state)
    {
        this.state = state;
        return this;
    }

    // clusterConfig

    public ClusterConfig getClusterConfig()
    {
        return clusterConfig;
    }


    public Cluster setClusterConfig(ClusterConfig clusterConfig)
    {
        this.clusterConfig = clusterConfig;
        return this;
    }

    // error

    public String getError()
    {
        return error;
    }


    public Cluster setError(String error)
    {
        this.error = error;
        return this;
    }

    // detailedError

    public String getDetailedError()
    {
        return detailedError;
    }


    public Cluster setDetailedError(String detailedError)
    {
        this.detailedError = detailedError;
        return this;
    }

    // desiredState

    public ClusterState getDesiredState()
    {
        return desiredState;
    }


    public Cluster setDesiredState(ClusterState desiredState)
    {
        this.desiredState = desiredState;
        return this;
    }

    // runId

    public RunId getRunId()
    {
        return runId;
    }


    public Cluster setRunId(RunId runId)
    {
        this.runId = runId;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
          return true;
        // Matches on the exact runtime class, then compares all seven fields, the same set
        // hashCode hashes.
        if (obj == null || getClass() != obj.getClass())
          return false;

        Cluster that = (Cluster) obj;

        return
            Objects.equals(this.id, that.id) &&
            Objects.equals(this.state, that.state) &&
            Objects.equals(this.clusterConfig, that.clusterConfig) &&
            Objects.equals(this.error, that.error) &&
            Objects.equals(this.detailedError, that.detailedError) &&
            Objects.equals(this.desiredState, that.desiredState) &&
            Objects.equals(this.runId, that.runId);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
            id,
            state,
            clusterConfig,
            error,
            detailedError,
            desiredState,
            runId
        );
    }


    @Override
    public String toString()
    {
        return "Cluster{" +
            "id=" + id +
            ", state=" + state +
            ", clusterConfig=" + clusterConfig +
            ", error=" + error +
            ", detailedError=" + detailedError +
            ", desiredState=" + desiredState +
            ", runId=" + runId +
        '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed protostuff graph and merges it into this instance with this as
        // schema; fields absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Throws UninitializedMessageException, raised by writeTo, if id, state or clusterConfig
        // is null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Cluster> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Cluster newMessage()
    {
        return new Cluster();
    }

    public Class<Cluster> typeClass()
    {
        return Cluster.class;
    }

    public String messageName()
    {
        return Cluster.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Cluster.class.getName();
    }

    /**
     * Mirrors the three null checks in writeTo.
     */
    public boolean isInitialized(Cluster message)
    {
        return 
            message.id != null &&
            message.state != null &&
            message.clusterConfig != null;
    }

    public void mergeFrom(Input input, Cluster message) throws IOException
    {
        // Loops until readFieldNumber returns 0, which marks the end of the message; each case
        // consumes one tag and the loop reads the next.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject merges into the existing value, so a second tag 1 updates the
                    // same ClusterId instead of replacing it.
                    message.id = input.mergeObject(message.id, ClusterId.getSchema());
                    break;

                case 2:
                    // Tag 2 arrives as an integer and is mapped through ClusterState.valueOf; a
                    // repeated tag overwrites the earlier value.
                    message.state = ClusterState.valueOf(input.readEnum());
                    break;
                case 3:
                    message.clusterConfig = input.mergeObject(message.clusterConfig, ClusterConfig.getSchema());
                    break;

                case 4:
                    message.error = input.readString();
                    break;

                case 5:
                    message.detailedError = input.readString();
                    break;

                case 6:
                    message.desiredState = ClusterState.valueOf(input.readEnum());
                    break;
                case 7:
                    message.runId = input.mergeObject(message.runId, RunId.getSchema());
                    break;

                default:
                    // Tags other than 0 to 7 are passed to the input with this schema rather than
                    // ending the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Cluster message) throws IOException
    {
        // Each required field is checked just before it is written, so a null state throws after
        // tag 1 has already reached the output.
        if(message.id == null)
            throw new UninitializedMessageException(message);
        output.writeObject(1, message.id, ClusterId.getSchema(), false);


        if(message.state == null)
            throw new UninitializedMessageException(message);
        output.writeEnum(2, message.state.number, false);

        if(message.clusterConfig == null)
            throw new UninitializedMessageException(message);
        output.writeObject(3, message.clusterConfig, ClusterConfig.getSchema(), false);


        // Optional fields go out only when non-null; a missing tag 4 to 7 leaves the field null
        // after decoding into a new Cluster.
        if(message.error != null)
            output.writeString(4, message.error, false);

        if(message.detailedError != null)
            output.writeString(5, message.detailedError, false);

        if(message.desiredState != null)
            output.writeEnum(6, message.desiredState.number, false);

        if(message.runId != null)
            output.writeObject(7, message.runId, RunId.getSchema(), false);

    }

    /**
     * Reverse of getFieldNumber for tags 1 to 7; any other number yields null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "state";
            case 3: return "clusterConfig";
            case 4: return "error";
            case 5: return "detailedError";
            case 6: return "desiredState";
            case 7: return "runId";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, the tag mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block; its pairs must match getFieldName, e.g. runId to 7 in both.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("state", 2);
        __fieldMap.put("clusterConfig", 3);
        __fieldMap.put("error", 4);
        __fieldMap.put("detailedError", 5);
        __fieldMap.put("desiredState", 6);
        __fieldMap.put("runId", 7);
        
    }

}
