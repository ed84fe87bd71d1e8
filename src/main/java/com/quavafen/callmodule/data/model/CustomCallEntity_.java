package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox 实体元信息
 */
public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {

    public static final String __ENTITY_NAME = StringDecoder.decode("VAY=");

    public static final String __DB_NAME = StringDecoder.decode("");

    public static final int __ENTITY_ID = 2;

    public static final Class<CustomCallEntity> __ENTITY_CLASS = CustomCallEntity.class;

    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();

    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER = new CustomCallEntityIdGetter();

    public final static CustomCallEntity_ __INSTANCE = new CustomCallEntity_();

    public final static Property<CustomCallEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode("WFA="), true, StringDecoder.decode("WFA="));

    public final static Property<CustomCallEntity> acceptWay = new Property<>(__INSTANCE, 1, 2, int.class, StringDecoder.decode("UFdbVUBHYFdO"));

    public final static Property<CustomCallEntity> acceptRes = new Property<>(__INSTANCE, 2, 3, int.class, StringDecoder.decode("UFdbVUBHZVNE"));

    public final static Property<CustomCallEntity> rejectRes = new Property<>(__INSTANCE, 3, 4, int.class, StringDecoder.decode("Q1FSVVNHZVNE"));

    public final static Property<CustomCallEntity> acceptPath = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode("UFdbVUBHZ1dDWw=="));

    public final static Property<CustomCallEntity> rejectPath = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode("Q1FSVVNHZ1dDWw=="));

    public final static Property<CustomCallEntity> wayId = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode("RlVBeVQ="));

    public final static Property<CustomCallEntity> btnId = new Property<>(__INSTANCE, 7, 8, int.class, StringDecoder.decode("U0BWeVQ="));

    public final static Property<CustomCallEntity> centerRes = new Property<>(__INSTANCE, 8, 9, int.class, StringDecoder.decode("UlFWRFVBZVNE"));

    public final static Property<CustomCallEntity> centerPath = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode("UlFWRFVBZ1dDWw=="));

    public final static Property<CustomCallEntity> type = new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode("RU1IVQ=="));

    @SuppressWarnings("unchecked")
    public final static Property<CustomCallEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            acceptWay,
            acceptRes,
            rejectRes,
            acceptPath,
            rejectPath,
            wayId,
            btnId,
            centerRes,
            centerPath,
            type
    };

    public final static Property<CustomCallEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        for (int i = 0; i < 10; i++) {}
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ENTITY_ID;
    }

    @Override
    public Class<CustomCallEntity> getEntityClass() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ENTITY_CLASS;
    }

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CustomCallEntity> getIdProperty() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        for (int i = 0; i < 10; i++) {}
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter<CustomCallEntity> {
        @Override
        public long getId(CustomCallEntity object) {
            long id = object.getId();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return id;
        }
    }

}
