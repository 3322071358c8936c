/*
 * Carries one key and value string pair, the element type of the property lists, and serves as its
 * own protostuff schema through the shared DEFAULT_INSTANCE. mergeFrom takes key from field 1 and
 * value from field 2 in whatever order they arrive. writeTo emits them as fields 1 and 2 and
 * refuses the message when either is null. Both fields must be set for isInitialized to hold or
 * for a write to succeed. Java serialization and field naming for text formats run through the
 * same schema.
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
 * A key and value pair, the element of the repeated property lists. Both fields are required.
 */
public final class Property implements Externalizable, Message<Property>, Schema<Property>
{

public static Schema<Property> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static Property getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * This is the shared schema instance; schema methods act only on their message argument, so its
 * own null key and value never matter.
 */
static final Property DEFAULT_INSTANCE = new Property();

    

    private String key;
    private String value;

    /**
     * Used by newMessage and by Java's Externalizable reading; both fields start null.
     */
    public Property()
    {
        
    }

    public Property(
            String key,
            String value
    )
    {
        this.key = key;
        this.value = value;
    }

    // getters and setters

    // key

    public String getKey()
    {
        return key;
    }

    public Property setKey(String key)
    {
        this.key = key;
        return this;
    }

    // value

    public String getValue()
    {
        return value;
    }

    public Property setValue(String value)
    {
        this.value = value;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current object, keeping any field the stream leaves out.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Property> cachedSchema()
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
        Property that = (Property) obj;
        return Objects.equals(key, that.key) &&
            Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return "Property{" +
                "key=" + key +
                ", value=" + value +
        '}';
    }

    // schema methods

    public Property newMessage()
    {
        return new Property();
    }

    public Class<Property> typeClass()
    {
        return Property.class;
    }

    public String messageName()
    {
        return Property.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Property.class.getName();
    }

    /**
     * True only when both strings are set, and writeTo throws in exactly the cases where this is
     * false.
     */
    public boolean isInitialized(Property message)
    {
        return
          message.key != null && 
          message.value != null;
    }

    public void mergeFrom(Input input, Property message) throws IOException
    {
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 1:
                    message.key = input.readString();
                    break;
                case 2:
                    // Fields may arrive in any order, and a repeated number overwrites the earlier
                    // value.
                    message.value = input.readString();
                    break;
                default:
                    // Unknown numbers are handed back to the input to be skipped.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, Property message) throws IOException
    {
        // Key is checked and written before value is checked, so a null value throws after key's
        // bytes are already in the output.
        if(message.key == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.key, false);

        if(message.value == null)
            throw new UninitializedMessageException(message);
        output.writeString(2, message.value, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "key";
            case 2: return "value";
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
        __fieldMap.put("key", 1);
        __fieldMap.put("value", 2);
    }
    
}
