/*
 * Describes CallLogEntity to ObjectBox: its entity id and name, its class, its cursor factory and
 * one Property per field. Each Property carries a position, a property id, a Java type and a name.
 * CallLogEntityCursor takes its property ids from here when it stores a row, and queries can refer
 * to fields through the public Property constants. Every member is a static constant built when
 * the class loads; the EntityInfo methods only return them.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

@SuppressWarnings("unused")
/**
 * Properties for entity "CallLogEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CallLogEntity_ implements EntityInfo<CallLogEntity> {

    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = StringDecoder.decode("VAU=");
    public static final String __DB_NAME = StringDecoder.decode("");

    public static final Class<CallLogEntity> __ENTITY_CLASS = CallLogEntity.class;

    /**
     * Builds a CallLogEntityCursor for a transaction; getCursorFactory hands this out.
     */
    public static final CursorFactory<CallLogEntity> __CURSOR_FACTORY = new CallLogEntityCursor.Factory();

    @Internal
    static final CallLogEntityIdGetter __ID_GETTER = new CallLogEntityIdGetter();

    /**
     * Shared owner passed to every Property below and to the CallLogEntityCursor superclass. It is
     * declared before the Property fields because static fields initialize in order; if it came
     * later, each Property would receive null.
     */
    public final static CallLogEntity_ __INSTANCE = new CallLogEntity_();

    /**
     * Only this property gets the extra true flag, which marks it as the id property returned by
     * getIdProperty.
     */
    public final static Property<CallLogEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode("WFA="), true, StringDecoder.decode("WFA="));

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id
     * used when writing. For callId that gives position 1 and id 2, and __ID_callId in the cursor
     * is read from it.
     */
    public final static Property<CallLogEntity> callId =
        new Property<>(__INSTANCE, 1, 2, long.class, StringDecoder.decode("UlVUXHlX"));

    public final static Property<CallLogEntity> name =
        new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode("X1VVVQ=="));

    public final static Property<CallLogEntity> number =
        new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode("X0FVUlVB"));

    public final static Property<CallLogEntity> date =
        new Property<>(__INSTANCE, 4, 5, long.class, StringDecoder.decode("VVVMVQ=="));

    public final static Property<CallLogEntity> time =
        new Property<>(__INSTANCE, 5, 6, long.class, StringDecoder.decode("RV1VVQ=="));

    public final static Property<CallLogEntity> type =
        new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode("RU1IVQ=="));

    /**
     * The array order must match each property's position argument, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CallLogEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        callId,
        name,
        number,
        date,
        time,
        type
    };

    public final static Property<CallLogEntity> __ID_PROPERTY = id;

    @Override
    public Property<CallLogEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CallLogEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CallLogEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class CallLogEntityIdGetter implements IdGetter<CallLogEntity> {
        @Override
        public long getId(CallLogEntity object) {
            return object.getId();
        }
    }

}
