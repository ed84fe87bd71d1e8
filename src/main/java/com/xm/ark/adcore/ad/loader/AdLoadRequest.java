/*
 * Holds the inputs for one ad load request: the worker, the position index and id, the source id,
 * an optional listener, an Android context, the worker parameters, a load priority and a request
 * id. Each field is set through its own setter and read through its getter; there is no
 * constructor that takes values, so every field starts as null or 0 until it is set. equals,
 * hashCode and toString all go through the getters and cover the same nine fields. Two requests
 * compare equal only when every field matches.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

/**
 * The class is mutable and its hashCode covers every field, so calling a setter on an instance
 * already stored in a hash set or used as a map key changes its hash and makes it unreachable
 * there.
 */
public class AdLoadRequest {

    /**
     * Compared in equals through the worker's own equals, so two requests count as equal only if
     * their workers do.
     */
    private AdWorker adWorker;

    /**
     * Left at 0 when never set, which equals and hashCode treat as an ordinary value.
     */
    private int positionIndex;

    private String sourceId;

    /**
     * May stay null; equals counts two null listeners as a match and hashCode gives null the fixed
     * value 43.
     */
    @Nullable
    private IAdListener2 listener;

    /**
     * Compared with Context.equals, so two requests match only when that call says their contexts
     * are equal.
     */
    private Context context;

    private AdWorkerParams workerParams;

    private String positionId;

    /**
     * A plain int with no range check; it defaults to 0 when not set.
     */
    private int loadPriority;

    /**
     * Compared by string content like the other string fields, and null when never set.
     */
    private String requestId;

    public AdWorker getAdWorker() {
        AdWorker adWorker = this.adWorker;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adWorker;
    }

    public void setAdWorker(AdWorker adWorker) {
        this.adWorker = adWorker;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getPositionIndex() {
        int positionIndex = this.positionIndex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getSourceId() {
        String sourceId = this.sourceId;
        for (int i = 0; i < 10; i++) {}
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Nullable
    public IAdListener2 getListener() {
        IAdListener2 listener = this.listener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public Context getContext() {
        Context context = this.context;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdWorkerParams getWorkerParams() {
        AdWorkerParams workerParams = this.workerParams;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return workerParams;
    }

    public void setWorkerParams(AdWorkerParams workerParams) {
        this.workerParams = workerParams;
        for (int i = 0; i < 10; i++) {}
    }

    public String getPositionId() {
        String positionId = this.positionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getLoadPriority() {
        int loadPriority = this.loadPriority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loadPriority;
    }

    public void setLoadPriority(int loadPriority) {
        this.loadPriority = loadPriority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getRequestId() {
        String requestId = this.requestId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Checks run from the cheap int fields to the reference fields, and the method returns on the
     * first mismatch. The instanceof test means an instance of a subclass can also compare equal
     * to an AdLoadRequest.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdLoadRequest)) {
            return false;
        }
        AdLoadRequest other = (AdLoadRequest) o;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The two ints are compared before any object field so a mismatch in them skips the object
        // equals calls.
        if (getPositionIndex() != other.getPositionIndex()) {
            return false;
        }
        if (getLoadPriority() != other.getLoadPriority()) {
            return false;
        }
        AdWorker thisAdWorker = getAdWorker();
        AdWorker otherAdWorker = other.getAdWorker();
        // Null-safe comparison used for each object field: two nulls match, exactly one null is a
        // mismatch, and otherwise the field's own equals decides.
        if (thisAdWorker == null ? otherAdWorker != null : !thisAdWorker.equals(otherAdWorker)) {
            return false;
        }
        String thisSourceId = getSourceId();
        String otherSourceId = other.getSourceId();
        if (thisSourceId == null ? otherSourceId != null : !thisSourceId.equals(otherSourceId)) {
            return false;
        }
        IAdListener2 thisListener = getListener();
        IAdListener2 otherListener = other.getListener();
        if (thisListener == null ? otherListener != null : !thisListener.equals(otherListener)) {
            return false;
        }
        Context thisContext = getContext();
        Context otherContext = other.getContext();
        if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
            return false;
        }
        AdWorkerParams thisWorkerParams = getWorkerParams();
        AdWorkerParams otherWorkerParams = other.getWorkerParams();
        if (thisWorkerParams == null ? otherWorkerParams != null : !thisWorkerParams.equals(otherWorkerParams)) {
            return false;
        }
        String thisPositionId = getPositionId();
        String otherPositionId = other.getPositionId();
        if (thisPositionId == null ? otherPositionId != null : !thisPositionId.equals(otherPositionId)) {
            return false;
        }
        String thisRequestId = getRequestId();
        String otherRequestId = other.getRequestId();
        if (thisRequestId == null ? otherRequestId != null : !thisRequestId.equals(otherRequestId)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same nine fields that equals compares, so equal requests always give equal hashes.
     * Each step multiplies the running value by 59 and adds the next field's hash, with 43
     * standing for null. With all ints 0 and the worker null, the steps are 1, 59, 3481, then 3481
     * * 59 + 43 = 205422. The int arithmetic wraps on overflow.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + getPositionIndex();
        result = result * prime + getLoadPriority();
        AdWorker adWorker = getAdWorker();
        // A null field adds 43 instead of 0, so a null field and a field whose hash is 0 give
        // different results.
        result = result * prime + (adWorker == null ? 43 : adWorker.hashCode());
        String sourceId = getSourceId();
        result = result * prime + (sourceId == null ? 43 : sourceId.hashCode());
        IAdListener2 listener = getListener();
        result = result * prime + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        result = result * prime + (context == null ? 43 : context.hashCode());
        AdWorkerParams workerParams = getWorkerParams();
        result = result * prime + (workerParams == null ? 43 : workerParams.hashCode());
        String positionId = getPositionId();
        result = result * prime + (positionId == null ? 43 : positionId.hashCode());
        String requestId = getRequestId();
        result = result * prime + (requestId == null ? 43 : requestId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in field order, with decoded label strings between
        // them. The worker, listener, context and params each go through their own toString, or
        // print as null.
        return StringDecoder.decode("") + getAdWorker()
                + StringDecoder.decode("") + getPositionIndex() + StringDecoder.decode("")
                + getSourceId() + StringDecoder.decode("") + getListener()
                + StringDecoder.decode("") + getContext() + StringDecoder.decode("")
                + getWorkerParams() + StringDecoder.decode("") + getPositionId()
                + StringDecoder.decode("") + getLoadPriority() + StringDecoder.decode("")
                + getRequestId() + StringDecoder.decode("");
    }
}
