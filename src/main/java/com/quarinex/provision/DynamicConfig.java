/*
 * Carries a single required container count and serializes it with protostuff, acting as its own
 * Schema through DEFAULT_INSTANCE. readExternal and writeExternal pass this object, with itself as
 * the schema, to GraphIOUtil, which calls mergeFrom and writeTo. writeTo throws when the count is
 * null, so it must be set before serializing.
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

public final class DynamicConfig implements Externalizable, Message<DynamicConfig>, Schema<DynamicConfig>
{

public static Schema<DynamicConfig> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static DynamicConfig getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * Shared by getSchema, getDefaultInstance and cachedSchema; its own containerCount stays null
 * unless set.
 */
static final DynamicConfig DEFAULT_INSTANCE = new DynamicConfig();

    

    /**
     * Null means unset, and both isInitialized and writeTo require a value.
     */
    private Integer containerCount;

    public DynamicConfig()
    {
        
    }

    /**
     * Accepts null, which only fails later, when writeTo is reached.
     */
    public DynamicConfig(
            Integer containerCount
    )
    {
        this.containerCount = containerCount;
    }

    // getters and setters

    // containerCount

    public Integer getContainerCount()
    {
        return containerCount;
    }

    public DynamicConfig setContainerCount(Integer containerCount)
    {
        this.containerCount = containerCount;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DynamicConfig> cachedSchema()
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
        DynamicConfig that = (DynamicConfig) obj;
        // Equality and hashCode both rest on containerCount alone, so two configs with null counts
        // are equal.
        return Objects.equals(containerCount, that.containerCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(containerCount);
    }

    @Override
    public String toString() {
        return "DynamicConfig{" +
                "containerCount=" + containerCount +
        '}';
    }

    // schema methods

    public DynamicConfig newMessage()
    {
        return new DynamicConfig();
    }

    public Class<DynamicConfig> typeClass()
    {
        return DynamicConfig.class;
    }

    public String messageName()
    {
        return DynamicConfig.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DynamicConfig.class.getName();
    }

    public boolean isInitialized(DynamicConfig message)
    {
        // Agrees with writeTo: a message that passes this check can be written without an
        // UninitializedMessageException.
        return 
          message.containerCount != null;
    }

    public void mergeFrom(Input input, DynamicConfig message) throws IOException
    {
        int number;
        // Loops until readFieldNumber returns 0 at the end of the message. If field 1 appears
        // twice, for example 4 then 6, containerCount ends as 6.
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 1:
                    message.containerCount = input.readInt32();
                    break;
                default:
                    // Any other field number is passed to the input rather than stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, DynamicConfig message) throws IOException
    {
        // A null count throws before this method writes any field.
        if(message.containerCount == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(1, message.containerCount, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "containerCount";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, a number that no field uses.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("containerCount", 1);
    }
    
}
