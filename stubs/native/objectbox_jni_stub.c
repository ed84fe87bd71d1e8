/*
 * Stand-in for ObjectBox's JVM native library where no native build exists (Arm): the JNI methods of
 * io.objectbox that the app calls, each forwarded to stubs/java/standin/objectbox/ObjectBoxStandIn.java
 * (built by pom.xml, the "native-objectbox-stub" step, as libobjectbox-jni-linux-arm64.so).
 */
#include <jni.h>

#define K (*e)->FindClass(e, "standin/objectbox/ObjectBoxStandIn")
#define M(name, sig) (*e)->GetStaticMethodID(e, K, name, sig)
#define CALL(type, name, sig, ...) (*e)->CallStatic##type##Method(e, K, M(name, sig), __VA_ARGS__)
#define FN(ret, cls, name) JNIEXPORT ret JNICALL Java_io_objectbox_##cls##_##name

/* BoxStore */
FN(jstring, BoxStore, nativeGetVersion)(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, "3.7.1-2023-11-07"); }
FN(jlong, BoxStore, nativeCreateWithFlatOptions)(JNIEnv *e, jclass c, jbyteArray options, jbyteArray model) {
    return CALL(Long, "createStore", "([B[B)J", options, model);
}
FN(void, BoxStore, nativeDelete)(JNIEnv *e, jclass c, jlong s) { CALL(Void, "deleteStore", "(J)V", s); }
FN(jlong, BoxStore, nativeBeginTx)(JNIEnv *e, jclass c, jlong s) { return CALL(Long, "beginTx", "(JZ)J", s, JNI_FALSE); }
FN(jlong, BoxStore, nativeBeginReadTx)(JNIEnv *e, jclass c, jlong s) { return CALL(Long, "beginTx", "(JZ)J", s, JNI_TRUE); }
FN(jint, BoxStore, nativeRegisterEntityClass)(JNIEnv *e, jclass c, jlong s, jstring name, jclass type) {
    return CALL(Int, "registerEntityClass", "(JLjava/lang/String;Ljava/lang/Class;)I", s, name, type);
}
FN(void, BoxStore, nativeRegisterCustomType)(JNIEnv *e, jclass c, jlong s, jint entity, jint property, jstring name,
                                             jclass converter, jclass type) {}
FN(jboolean, BoxStore, nativeIsReadOnly)(JNIEnv *e, jclass c, jlong s) { return JNI_FALSE; }
FN(jint, BoxStore, nativeCleanStaleReadTransactions)(JNIEnv *e, jclass c, jlong s) { return 0; }
FN(void, BoxStore, nativeSetDebugFlags)(JNIEnv *e, jclass c, jlong s, jint flags) {}

/* Transaction */
FN(jlong, Transaction, nativeCreateCursor)(JNIEnv *e, jobject o, jlong t, jstring name, jclass type) {
    return CALL(Long, "createCursor", "(JLjava/lang/String;)J", t, name);
}
FN(jintArray, Transaction, nativeCommit)(JNIEnv *e, jobject o, jlong t) {
    return (jintArray) CALL(Object, "commit", "(J)[I", t);
}
FN(void, Transaction, nativeAbort)(JNIEnv *e, jobject o, jlong t) { CALL(Void, "abort", "(J)V", t); }
FN(void, Transaction, nativeDestroy)(JNIEnv *e, jobject o, jlong t) { CALL(Void, "destroyTx", "(J)V", t); }
FN(void, Transaction, nativeReset)(JNIEnv *e, jobject o, jlong t) { CALL(Void, "txLifecycle", "(JI)V", t, 0); }
FN(void, Transaction, nativeRenew)(JNIEnv *e, jobject o, jlong t) { CALL(Void, "txLifecycle", "(JI)V", t, 0); }
FN(void, Transaction, nativeRecycle)(JNIEnv *e, jobject o, jlong t) { CALL(Void, "txLifecycle", "(JI)V", t, 1); }
FN(jboolean, Transaction, nativeIsActive)(JNIEnv *e, jobject o, jlong t) { return CALL(Boolean, "txState", "(JI)Z", t, 0); }
FN(jboolean, Transaction, nativeIsOwnerThread)(JNIEnv *e, jobject o, jlong t) { return CALL(Boolean, "txState", "(JI)Z", t, 1); }
FN(jboolean, Transaction, nativeIsRecycled)(JNIEnv *e, jobject o, jlong t) { return CALL(Boolean, "txState", "(JI)Z", t, 2); }
FN(jboolean, Transaction, nativeIsReadOnly)(JNIEnv *e, jobject o, jlong t) { return CALL(Boolean, "txState", "(JI)Z", t, 3); }

/* Cursor */
FN(void, Cursor, nativeDestroy)(JNIEnv *e, jclass c, jlong h) { CALL(Void, "destroyCursor", "(J)V", h); }
FN(jlong, Cursor, nativeRenew)(JNIEnv *e, jclass c, jlong h) { return 0; }
FN(void, Cursor, nativeSetBoxStoreForEntities)(JNIEnv *e, jobject o, jlong h, jobject store) {}
FN(jint, Cursor, nativePropertyId)(JNIEnv *e, jobject o, jlong h, jstring name) {
    return CALL(Int, "propertyId", "(JLjava/lang/String;)I", h, name);
}
FN(jobject, Cursor, nativeGetEntity)(JNIEnv *e, jclass c, jlong h, jlong key) {
    return CALL(Object, "getEntity", "(JJ)Ljava/lang/Object;", h, key);
}
FN(jobject, Cursor, nativeFirstEntity)(JNIEnv *e, jclass c, jlong h) { return CALL(Object, "step", "(JI)Ljava/lang/Object;", h, 0); }
FN(jobject, Cursor, nativeNextEntity)(JNIEnv *e, jclass c, jlong h) { return CALL(Object, "step", "(JI)Ljava/lang/Object;", h, 1); }
FN(jobject, Cursor, nativeGetAllEntities)(JNIEnv *e, jobject o, jlong h) { return CALL(Object, "getAll", "(J)Ljava/util/List;", h); }
FN(jlong, Cursor, nativeCount)(JNIEnv *e, jobject o, jlong h, jlong max) { return CALL(Long, "count", "(J)J", h); }
FN(jboolean, Cursor, nativeDeleteEntity)(JNIEnv *e, jclass c, jlong h, jlong key) {
    return CALL(Boolean, "deleteEntity", "(JJ)Z", h, key);
}
FN(void, Cursor, nativeDeleteAll)(JNIEnv *e, jobject o, jlong h) { CALL(Void, "deleteAll", "(J)V", h); }
FN(jlong, Cursor, collect400000)(JNIEnv *e, jclass c, jlong h, jlong key, jint flags, jint i1, jstring s1, jint i2,
                                 jstring s2, jint i3, jstring s3, jint i4, jstring s4) {
    return CALL(Long, "collect400000", "(JJIILjava/lang/String;ILjava/lang/String;ILjava/lang/String;ILjava/lang/String;)J",
                h, key, flags, i1, s1, i2, s2, i3, s3, i4, s4);
}
FN(jlong, Cursor, collect004000)(JNIEnv *e, jclass c, jlong h, jlong key, jint flags, jint i1, jlong l1, jint i2,
                                 jlong l2, jint i3, jlong l3, jint i4, jlong l4) {
    return CALL(Long, "collect004000", "(JJIIJIJIJIJ)J", h, key, flags, i1, l1, i2, l2, i3, l3, i4, l4);
}
FN(jlong, Cursor, collect313311)(JNIEnv *e, jclass c, jlong h, jlong key, jint flags, jint i1, jstring s1, jint i2,
                                 jstring s2, jint i3, jstring s3, jint i4, jbyteArray b4, jint i5, jlong l5, jint i6,
                                 jlong l6, jint i7, jlong l7, jint i8, jint n8, jint i9, jint n9, jint i10, jint n10,
                                 jint i11, jfloat f11, jint i12, jdouble d12) {
    return CALL(Long, "collect313311",
                "(JJIILjava/lang/String;ILjava/lang/String;ILjava/lang/String;I[BIJIJIJIIIIIIIFID)J",
                h, key, flags, i1, s1, i2, s2, i3, s3, i4, b4, i5, l5, i6, l6, i7, l7, i8, n8, i9, n9, i10, n10,
                i11, f11, i12, d12);
}

/* QueryBuilder */
FN(jlong, query_QueryBuilder, nativeCreate)(JNIEnv *e, jobject o, jlong s, jstring name) {
    return CALL(Long, "createBuilder", "(JLjava/lang/String;)J", s, name);
}
FN(void, query_QueryBuilder, nativeDestroy)(JNIEnv *e, jobject o, jlong h) { CALL(Void, "destroy", "(J)V", h); }
FN(jlong, query_QueryBuilder, nativeBuild)(JNIEnv *e, jobject o, jlong h) { return CALL(Long, "build", "(J)J", h); }
FN(jlong, query_QueryBuilder, nativeCombine)(JNIEnv *e, jobject o, jlong h, jlong c1, jlong c2, jboolean or) {
    return CALL(Long, "combine", "(JJJZ)J", h, c1, c2, or);
}
FN(jlong, query_QueryBuilder, nativeEqual__JIJ)(JNIEnv *e, jobject o, jlong h, jint p, jlong v) {
    return CALL(Long, "equalLong", "(JIJ)J", h, p, v);
}
FN(jlong, query_QueryBuilder, nativeEqual__JILjava_lang_String_2Z)(JNIEnv *e, jobject o, jlong h, jint p, jstring v,
                                                                   jboolean caseSensitive) {
    return CALL(Long, "equalString", "(JILjava/lang/String;Z)J", h, p, v, caseSensitive);
}

/* Query */
FN(void, query_Query, nativeDestroy)(JNIEnv *e, jobject o, jlong h) { CALL(Void, "destroy", "(J)V", h); }
FN(jobject, query_Query, nativeFind)(JNIEnv *e, jobject o, jlong h, jlong cursor, jlong offset, jlong limit) {
    return CALL(Object, "find", "(JJJJ)Ljava/util/List;", h, cursor, offset, limit);
}
FN(jobject, query_Query, nativeFindFirst)(JNIEnv *e, jobject o, jlong h, jlong cursor) {
    return CALL(Object, "findFirst", "(JJ)Ljava/lang/Object;", h, cursor);
}
FN(jlong, query_Query, nativeCount)(JNIEnv *e, jobject o, jlong h, jlong cursor) {
    return CALL(Long, "count", "(JJZ)J", h, cursor, JNI_FALSE);
}
FN(jlong, query_Query, nativeRemove)(JNIEnv *e, jobject o, jlong h, jlong cursor) {
    return CALL(Long, "count", "(JJZ)J", h, cursor, JNI_TRUE);
}
