/*
 * Stand-in for the SDK's encoding library, whose native build is not available: the JNI
 * methods of com.xm.ark.encode.EncodeUtils, built with gcc for the machine the tests run on
 * (see pom.xml, the "native-encode-stub" step; EncodeUtils loads it by the name it computes).
 *
 * The real library's ciphers and keys are unknown. This one is deliberately plain, so that a
 * stand-in server can agree with it:
 *   - encrypt = Base64( UTF-8 bytes XOR the repeating key STUB_KEY ); decrypt is the reverse.
 *     All the encrypt/decrypt entry points (aEn1-3, aDe1-3, decryptByPublic) use it.
 *   - sign    = lower-case hex of 64-bit FNV-1a over  key "|" input "|" reqId  (doSign),
 *               over  "open|" key "|" input "|" reqId  (doOpenSign), and over  STUB_KEY "|" input
 *               (signRequestBody).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char STUB_KEY[] = "scenead-encode-stub";

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *b64_encode(const unsigned char *in, size_t len) {
    char *out = malloc(4 * ((len + 2) / 3) + 1);
    size_t i, o = 0;
    for (i = 0; i + 2 < len; i += 3) {
        uint32_t v = (in[i] << 16) | (in[i + 1] << 8) | in[i + 2];
        out[o++] = B64[(v >> 18) & 63];
        out[o++] = B64[(v >> 12) & 63];
        out[o++] = B64[(v >> 6) & 63];
        out[o++] = B64[v & 63];
    }
    if (i < len) {
        uint32_t v = in[i] << 16;
        if (i + 1 < len) {
            v |= in[i + 1] << 8;
        }
        out[o++] = B64[(v >> 18) & 63];
        out[o++] = B64[(v >> 12) & 63];
        out[o++] = i + 1 < len ? B64[(v >> 6) & 63] : '=';
        out[o++] = '=';
    }
    out[o] = 0;
    return out;
}

static int b64_value(char c) {
    const char *p = strchr(B64, c);
    return c && p ? (int) (p - B64) : -1;
}

/* returns NULL when the input is not Base64 */
static unsigned char *b64_decode(const char *in, size_t *outLen) {
    size_t len = strlen(in);
    unsigned char *out = malloc(len / 4 * 3 + 3);
    uint32_t acc = 0;
    int bits = 0;
    size_t o = 0, i;
    for (i = 0; i < len; i++) {
        if (in[i] == '=' || in[i] == '\n' || in[i] == '\r') {
            continue;
        }
        int v = b64_value(in[i]);
        if (v < 0) {
            free(out);
            return NULL;
        }
        acc = (acc << 6) | (uint32_t) v;
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[o++] = (unsigned char) ((acc >> bits) & 0xFF);
        }
    }
    *outLen = o;
    return out;
}

static void xor_key(unsigned char *data, size_t len) {
    size_t keyLen = strlen(STUB_KEY), i;
    for (i = 0; i < len; i++) {
        data[i] ^= (unsigned char) STUB_KEY[i % keyLen];
    }
}

static jstring encrypt(JNIEnv *env, jstring input) {
    if (input == NULL) {
        return NULL;
    }
    const char *text = (*env)->GetStringUTFChars(env, input, NULL);
    size_t len = strlen(text);
    unsigned char *buf = malloc(len + 1);
    memcpy(buf, text, len);
    (*env)->ReleaseStringUTFChars(env, input, text);
    xor_key(buf, len);
    char *encoded = b64_encode(buf, len);
    jstring result = (*env)->NewStringUTF(env, encoded);
    free(buf);
    free(encoded);
    return result;
}

static jstring decrypt(JNIEnv *env, jstring input) {
    if (input == NULL) {
        return NULL;
    }
    const char *text = (*env)->GetStringUTFChars(env, input, NULL);
    size_t len = 0;
    unsigned char *buf = b64_decode(text, &len);
    (*env)->ReleaseStringUTFChars(env, input, text);
    if (buf == NULL) {
        return NULL;
    }
    xor_key(buf, len);
    buf[len] = 0;
    jstring result = (*env)->NewStringUTF(env, (const char *) buf);
    free(buf);
    return result;
}

static uint64_t fnv1a(uint64_t hash, const char *text) {
    for (; *text; text++) {
        hash ^= (unsigned char) *text;
        hash *= 1099511628211ULL;
    }
    return hash;
}

static jstring sign(JNIEnv *env, const char *prefix, jstring input, jstring key, jlong reqId, int withReqId) {
    const char *in = input ? (*env)->GetStringUTFChars(env, input, NULL) : "";
    const char *k = key ? (*env)->GetStringUTFChars(env, key, NULL) : STUB_KEY;
    char number[32];
    uint64_t hash = 14695981039346656037ULL;
    hash = fnv1a(hash, prefix);
    hash = fnv1a(hash, k);
    hash = fnv1a(hash, "|");
    hash = fnv1a(hash, in);
    if (withReqId) {
        snprintf(number, sizeof(number), "|%lld", (long long) reqId);
        hash = fnv1a(hash, number);
    }
    if (input) {
        (*env)->ReleaseStringUTFChars(env, input, in);
    }
    if (key) {
        (*env)->ReleaseStringUTFChars(env, key, k);
    }
    char hex[17];
    snprintf(hex, sizeof(hex), "%016llx", (unsigned long long) hash);
    return (*env)->NewStringUTF(env, hex);
}

#define ENCODE_UTILS(name) Java_com_xm_ark_encode_EncodeUtils_##name

JNIEXPORT jstring JNICALL ENCODE_UTILS(aEn1)(JNIEnv *env, jclass c, jstring s) { return encrypt(env, s); }
JNIEXPORT jstring JNICALL ENCODE_UTILS(aEn2)(JNIEnv *env, jclass c, jstring s) { return encrypt(env, s); }
JNIEXPORT jstring JNICALL ENCODE_UTILS(aEn3)(JNIEnv *env, jclass c, jstring s) { return encrypt(env, s); }
JNIEXPORT jstring JNICALL ENCODE_UTILS(aDe1)(JNIEnv *env, jclass c, jstring s) { return decrypt(env, s); }
JNIEXPORT jstring JNICALL ENCODE_UTILS(aDe2)(JNIEnv *env, jclass c, jstring s) { return decrypt(env, s); }
JNIEXPORT jstring JNICALL ENCODE_UTILS(aDe3)(JNIEnv *env, jclass c, jstring s) { return decrypt(env, s); }
JNIEXPORT jstring JNICALL ENCODE_UTILS(decryptByPublic)(JNIEnv *env, jclass c, jstring s) { return decrypt(env, s); }

JNIEXPORT jstring JNICALL ENCODE_UTILS(doSign)(JNIEnv *env, jclass c, jstring input, jstring key, jlong reqId) {
    return sign(env, "", input, key, reqId, 1);
}

JNIEXPORT jstring JNICALL ENCODE_UTILS(doOpenSign)(JNIEnv *env, jclass c, jstring input, jstring key, jlong reqId) {
    return sign(env, "open|", input, key, reqId, 1);
}

JNIEXPORT jstring JNICALL ENCODE_UTILS(signRequestBody)(JNIEnv *env, jclass c, jstring input) {
    return sign(env, "", input, NULL, 0, 0);
}
