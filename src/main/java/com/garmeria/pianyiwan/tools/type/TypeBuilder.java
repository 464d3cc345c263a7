/*
 * Builds nested generic types as a chain of builders. beginSubType opens a child linked to its
 * parent. endSubType turns the child into a Type, appends it to the parent's arguments and returns
 * the parent. build is allowed only once the chain is back at the root.
 */
package com.garmeria.pianyiwan.tools.type;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a parameterized type for Gson, e.g. Result&lt;List&lt;T&gt;&gt;:
 * newInstance(Result.class).beginSubType(List.class).addTypeParam(T.class).endSubType().build().
 */
public class TypeBuilder {

    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    /** Starts a type argument that is itself parameterized; close it with endSubType. */
    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        if (parent == null) {
            throw new IllegalStateException("endSubType without beginSubType");
        }
        // The child's finished type becomes the parent's next argument, after any already added.
        parent.addTypeParam(getType());
        return parent;
    }

    public TypeBuilder addTypeParam(Class<?> clazz) {
        return addTypeParam((Type) clazz);
    }

    public TypeBuilder addTypeParam(Type type) {
        if (type == null) {
            throw new NullPointerException("type param is null");
        }
        args.add(type);
        return this;
    }

    public Type build() {
        if (parent != null) {
            throw new IllegalStateException("a sub type is still open");
        }
        return getType();
    }

    private Type getType() {
        // With no arguments the raw class itself is the result, so
        // newInstance(String.class).build() gives String.
        if (args.isEmpty()) {
            return raw;
        }
        // Arguments keep the order they were added in, e.g. Map, then String, then a closed List
        // sub type holding Integer, gives Map<String, List<Integer>>.
        return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
    }
}
