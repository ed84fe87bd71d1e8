/*
 * Builds and hands out Volley request queues that share a disk cache under the Context's cache
 * directory and an HttpURLConnection-based network. getRequestQueue lazily creates one
 * process-wide queue with Volley's default response delivery, which posts to the main thread.
 * getRequeQueueRespondInAsyn lazily creates a second queue whose responses go through
 * SERIAL_EXECUTOR, so callbacks run one at a time on worker threads of THREAD_POOL_EXECUTOR. Both
 * getters are synchronized on the class. The Context passed on the first call fixes the cache
 * directory for the rest of the process.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringHelper;

/**
 * <p>
 *     Provides the shared Volley request queues.
 * </p>
 */
public class NetWorker {

    /**
     * network request queue
     */
    private static RequestQueue sRequestQueue;
    /**
     * Created on the first call to getRequeQueueRespondInAsyn and reused afterwards; its responses
     * are delivered through SERIAL_EXECUTOR.
     */
    private static RequestQueue sAsynRequestQueue;


    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool sizing scales with the core count: on a 4-core device the pool keeps 5 core threads and
     * may grow to 9. MAXIMUM_POOL_SIZE also sets the dispatcher count in newRequestQueue.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Idle threads above the core size are released after this many seconds, because the pool
     * below is built with TimeUnit.SECONDS.
     */
    private static final int KEEP_ALIVE = 1;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
            // Each thread's name comes from a prefix builder plus the shared counter, which starts
            // at 1 and is shared by every thread this factory creates.
            Thread thread = new Thread(r, StringHelper.appendAndIncrement(mCount, builder));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return thread;
        }
    };

    /**
     * Bounded to 128 tasks. ThreadPoolExecutor adds threads beyond CORE_POOL_SIZE only once this
     * queue is full. THREAD_POOL_EXECUTOR is private, and only SerialExecutor submits to it, one
     * task as each finishes.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(128);


    /**
     * An {@link Executor} that executes tasks one at a time in serial
     * order.  This serialization is global to a particular process.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    private static final Executor THREAD_POOL_EXECUTOR;

    static {
        // Built in a static block after SERIAL_EXECUTOR is created. SerialExecutor reads
        // THREAD_POOL_EXECUTOR only when a task is executed, which happens after class
        // initialization is done.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * 建立Volley中核心类RequestQueue
     */
    public static RequestQueue getAsynRequeQueueRespond(Context c, int threadPoolSize) {
        // Instantiate the cache
        File cacheDir = new File(c.getCacheDir(), StringDecoder.decode(""));
        // Set up the network to use HttpURLConnection as the HTTP client.
        BasicNetwork network = new BasicNetwork((HttpStack) new HurlStack());
        // Instantiate the RequestQueue with the cache and network.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
                new ExecutorDelivery(SERIAL_EXECUTOR));

        // Start the queue
        queue.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Each call builds and starts a new queue with threadPoolSize network dispatchers.
        // Delivery goes through SERIAL_EXECUTOR instead of the main thread, so listeners on this
        // queue run on pool threads and never overlap. UI work inside them must be posted
        // elsewhere.
        return queue;
    }

    /**
     * Dispatcher count for the serial-delivery queue. It is read only when that queue is first
     * created.
     */
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;


    /**
     * Synchronized on the class so concurrent first calls cannot build two queues; later calls
     * return the same queue whatever Context they pass.
     */
    public synchronized static RequestQueue getRequeQueueRespondInAsyn(final Context c) {
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(c, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        for (int i = 0; i < 10; i++) {

        }
        return sAsynRequestQueue;
    }

    /**
     * Gets an instance of the RequestQueue
     * @return RequestQueue
     */
    public synchronized static RequestQueue getRequestQueue(Context c){
        // Created once per process; Context arguments after the first call are ignored.
        if (sRequestQueue == null){
            sRequestQueue = newRequestQueue(c);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sRequestQueue;
    }

    /**
     * new RequestQueue
     */
    private static RequestQueue newRequestQueue(Context c){

        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());

        File cacheDir = new File(c.getCacheDir(), StringDecoder.decode(""));

        // Dispatcher threads are MAXIMUM_POOL_SIZE clamped to 4..6: 1 core gives max(3,4)=4, 2
        // cores give 5, and 4 or more cores give min(9,6)=6. No delivery is passed here, so
        // Volley's default main-thread delivery applies.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), basicNetwork,
                Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4)));
        // Started before it is returned, so callers can add requests to it immediately.
        requestQueue.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestQueue;
    }

    private NetWorker(){

    }

    /**
     * Runs submitted Runnables strictly one after another on THREAD_POOL_EXECUTOR. mTasks holds
     * the waiting wrapped tasks and mActive is the one last handed to the pool. A null mActive
     * means nothing is running, so the next execute must start the chain.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            // Each task is wrapped so that finishing it, normally or by throwing, pulls the next
            // task. Without the wrapper the chain would stop after the first task.
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } catch (Throwable e) {
                        // Schedules the next task before rethrowing, so one failing task does not
                        // block the rest. The Throwable still propagates to the pool thread.
                        scheduleNext();
                        for (int w = 0; w < 10; w++) {

                        }
                        throw e;
                    }
                    scheduleNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running task's wrapper reaches this
            // task in turn.
            if (mActive == null) {
                scheduleNext();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Synchronized with execute so mActive and mTasks change together. When the deque is
         * empty, mActive becomes null and the executor is marked idle.
         */
        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            for (int s = 0; s < 10; s++) {

            }
        }
    }
}
