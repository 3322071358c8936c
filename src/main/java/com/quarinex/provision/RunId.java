/*
 * Holds the id string of one run and doubles as its own protostuff message and schema, reached
 * through the shared DEFAULT_INSTANCE that getSchema and cachedSchema return. writeTo refuses a
 * null id and otherwise writes it as field 1. mergeFrom reads fields until the input reports 0,
 * keeping field 1 and skipping the rest. The name map lets text formats such as JSON address the
 * field as id, and Java serialization passes through the same schema via GraphIOUtil.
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
 * Message with a single required field, id: the id of one run of a cluster, Cluster's field 7.
 */
public final class RunId implements Externalizable, Message<RunId>, Schema<RunId>
{

public static Schema<RunId> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static RunId getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * As a schema this instance holds no state: every schema method works on its message argument, so
 * one instance is shared by all readers and writers.
 */
static final RunId DEFAULT_INSTANCE = new RunId();

    

    private String id;

    /**
     * Externalizable requires a public no-argument constructor; newMessage also uses it, leaving
     * id null.
     */
    public RunId()
    {
        
    }

    public RunId(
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

    public RunId setId(String id)
    {
        this.id = id;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Fills this existing object, so fields missing from the stream are left as they were.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<RunId> cachedSchema()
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
        RunId that = (RunId) obj;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "RunId{" +
                "id=" + id +
        '}';
    }

    // schema methods

    public RunId newMessage()
    {
        return new RunId();
    }

    public Class<RunId> typeClass()
    {
        return RunId.class;
    }

    public String messageName()
    {
        return RunId.class.getSimpleName();
    }

    public String messageFullName()
    {
        return RunId.class.getName();
    }

    /**
     * False while id is null, the only case in which writeTo throws.
     */
    public boolean isInitialized(RunId message)
    {
        return 
          message.id != null;
    }

    public void mergeFrom(Input input, RunId message) throws IOException
    {
        int number;
        // readFieldNumber returns 0 at the end of the message, which ends the loop.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 1:
                    // A second field 1 replaces the first.
                    message.id = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, RunId message) throws IOException
    {
        // Only a null id is refused; any other string is written as it is.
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
        // Absent names give 0, which is never a valid field number.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
    }
    
}
