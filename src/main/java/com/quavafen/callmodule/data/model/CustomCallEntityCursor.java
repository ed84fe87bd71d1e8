package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox 实体游标
 */
public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {
    private static final CustomCallEntity_.CustomCallEntityIdGetter ID_GETTER = CustomCallEntity_.__ID_GETTER;

    private final static int __ID_acceptWay = CustomCallEntity_.acceptWay.id;
    private final static int __ID_acceptRes = CustomCallEntity_.acceptRes.id;
    private final static int __ID_rejectRes = CustomCallEntity_.rejectRes.id;
    private final static int __ID_acceptPath = CustomCallEntity_.acceptPath.id;
    private final static int __ID_rejectPath = CustomCallEntity_.rejectPath.id;
    private final static int __ID_wayId = CustomCallEntity_.wayId.id;
    private final static int __ID_btnId = CustomCallEntity_.btnId.id;
    private final static int __ID_centerRes = CustomCallEntity_.centerRes.id;
    private final static int __ID_centerPath = CustomCallEntity_.centerPath.id;
    private final static int __ID_type = CustomCallEntity_.type.id;

    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomCallEntity entity) {
        long id = ID_GETTER.getId(entity);
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    @Override
    public final long put(CustomCallEntity entity) {
        String acceptPath = entity.getAcceptPath();
        int __id9 = acceptPath != null ? __ID_acceptPath : 0;
        String rejectPath = entity.getRejectPath();
        int __id10 = rejectPath != null ? __ID_rejectPath : 0;
        String centerPath = entity.getCenterPath();
        int __id11 = centerPath != null ? __ID_centerPath : 0;

        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id9, acceptPath, __id10, rejectPath, __id11, centerPath,
                0, null,
                __ID_acceptWay, entity.getAcceptWay(),
                __ID_acceptRes, entity.getAcceptRes(), __ID_rejectRes, entity.getRejectRes(),
                __ID_wayId, entity.getWayId(), __ID_btnId, entity.getBtnId(), __ID_centerRes, entity.getCenterRes(),
                0, 0.0f, 0, 0.0);
        long __id2 = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_type, entity.getType(),
                0, 0, 0, 0, 0, 0);
        entity.setId(__id2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __id2;
    }

    @Internal
    static final class Factory implements CursorFactory<CustomCallEntity> {
        @Override
        public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            CustomCallEntityCursor entityCursor = new CustomCallEntityCursor(tx, cursor, boxStore);
            for (int i = 0; i < 10; i++) {}
            return entityCursor;
        }
    }
}
