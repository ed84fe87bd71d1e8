/*
 * Writes CallLogEntity objects into the ObjectBox store. The Factory builds one cursor for each
 * transaction it is given. put collects each field with its property id from CallLogEntity_ and
 * passes them all to one collect call, then copies the returned id back onto the entity.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CallLogEntityCursor extends Cursor<CallLogEntity> {

    @Internal
    static final class Factory implements CursorFactory<CallLogEntity> {
        @Override
        public Cursor<CallLogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CallLogEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Property ids are cached once from CallLogEntity_, so put does not look them up on every
     * call. They stay correct only while they match the ids declared there.
     */
    private static final CallLogEntity_.CallLogEntityIdGetter ID_GETTER = CallLogEntity_.__ID_GETTER;


    private static final int __ID_callId = CallLogEntity_.callId.id;
    private static final int __ID_name = CallLogEntity_.name.id;
    private static final int __ID_number = CallLogEntity_.number.id;
    private static final int __ID_date = CallLogEntity_.date.id;
    private static final int __ID_time = CallLogEntity_.time.id;
    private static final int __ID_type = CallLogEntity_.type.id;


    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallLogEntity entity) {
        return ID_GETTER.getId(entity);
    }

	/**
	 * @return The entity ID (the value of the ID property).
	 */
	@Override
    public final long put(CallLogEntity entity) {
        String name = entity.getName();
        // A null string is paired with property id 0 so that slot is skipped. Otherwise the name
        // would be written under its own property id.
        int __id2 = name != null ? __ID_name : 0;
        String number = entity.getNumber();
        int __id3 = number != null ? __ID_number : 0;

        // Only two string slots are used, for name and number; the other string, byte-array and
        // float slots carry id 0. callId, date, time and type fill the four numeric slots together
        // with their property ids.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, name, __id3, number, 0, null, 0, null, __ID_callId, entity.getCallId(), __ID_date, entity.getDate(), __ID_time, entity.getTime(), __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // After this, a new entity whose id was 0 carries the id the store assigned.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
