package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

@SuppressWarnings("unused")
/**
 * Properties for entity "TopTab". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TopTab_ implements EntityInfo<TopTab> {

    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("VAA=");

    public static final Class<TopTab> __ENTITY_CLASS = TopTab.class;

    public static final CursorFactory<TopTab> __CURSOR_FACTORY = new TopTabCursor.Factory();

    @Internal
    static final TopTabIdGetter __ID_GETTER = new TopTabIdGetter();

    public final static TopTab_ __INSTANCE = new TopTab_();

    public final static Property<TopTab> id =
        new Property<>(__INSTANCE, 0, 1, int.class, StringDecoder.decode(""));

    public final static Property<TopTab> categoryId =
        new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> entityId =
        new Property<>(__INSTANCE, 2, 3, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));

    public final static Property<TopTab> tabName =
        new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> tabType =
        new Property<>(__INSTANCE, 4, 5, int.class, StringDecoder.decode(""));

    public final static Property<TopTab> introduce =
        new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> backgroundUrl =
        new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> isSelect =
        new Property<>(__INSTANCE, 7, 8, boolean.class, StringDecoder.decode(""));

    public final static Property<TopTab> selecteIcon =
        new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> unselecteIcon =
        new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> afterFontColor =
        new Property<>(__INSTANCE, 10, 11, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> beforeFontColor =
        new Property<>(__INSTANCE, 11, 12, String.class, StringDecoder.decode(""));

    public final static Property<TopTab> classify =
        new Property<>(__INSTANCE, 12, 13, String.class, StringDecoder.decode(""));

    @SuppressWarnings("unchecked")
    public final static Property<TopTab>[] __ALL_PROPERTIES = new Property[]{
        id,
        categoryId,
        entityId,
        tabName,
        tabType,
        introduce,
        backgroundUrl,
        isSelect,
        selecteIcon,
        unselecteIcon,
        afterFontColor,
        beforeFontColor,
        classify
    };

    public final static Property<TopTab> __ID_PROPERTY = entityId;

    @Override
    public Property<TopTab>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TopTab> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TopTab> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TopTab> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    static final class TopTabIdGetter implements IdGetter<TopTab> {
        @Override
        public long getId(TopTab object) {
            return object.getEntityId();
        }
    }
}
