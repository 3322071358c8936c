/*
 * Holds one cluster id string and is at once its own protostuff message and schema, so Cluster and
 * the library both read and write it through the shared DEFAULT_INSTANCE. Writing goes through
 * writeTo, which refuses a null id. Reading loops in mergeFrom, assigning field 1 and skipping
 * anything else. getFieldName and getFieldNumber translate between number 1 and the name text
 * formats such as JSON use, and readExternal and writeExternal route Java serialization through
 * the same schema.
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

/**
 * Message with a single required field, id: the cluster id that Cluster carries as field 1.
 */
public final class ClusterId implements Externalizable, Message<ClusterId>, Schema<ClusterId>
{

public static Schema<ClusterId> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static ClusterId getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * One instance serves every caller as the schema, because the schema methods read and write only
 * the message passed in, never this instance's own id.
 */
static final ClusterId DEFAULT_INSTANCE = new ClusterId();

    

    private String id;

    /**
     * Java's Externalizable reading needs this public no-argument constructor, and newMessage uses
     * it too; id starts null, so the message stays incomplete until it is set.
     */
    public ClusterId()
    {
        
    }

    public ClusterId(
            String id
    )
    {
        this.id = id;
    }

    // getters and setters

    // id

    public String getId()
    {
        return id;
    }

    public ClusterId setId(String id)
    {
        this.id = id;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object rather than replacing it, so fields absent from the stream keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ClusterId> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ClusterId that = (ClusterId) obj;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "ClusterId{" +
                "id=" + id +
        '}';
    }

    // schema methods

    public ClusterId newMessage()
    {
        return new ClusterId();
    }

    public Class<ClusterId> typeClass()
    {
        return ClusterId.class;
    }

    public String messageName()
    {
        return ClusterId.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ClusterId.class.getName();
    }

    /**
     * False while id is null, the only case in which writeTo throws.
     */
    public boolean isInitialized(ClusterId message)
    {
        return 
          message.id != null;
    }

    public void mergeFrom(Input input, ClusterId message) throws IOException
    {
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 1:
                    // If field 1 appears twice, the second assignment overwrites the first, so the
                    // last value on the stream wins.
                    message.id = input.readString();
                    break;
                default:
                    // Numbers this message does not define are handed back to the input, which
                    // skips them.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, ClusterId message) throws IOException
    {
        if(message.id == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.id, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Names not in the map give 0, a number no field uses.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
    }
    
}
