/*
 * Static executor that runs the download Runnables on two threads; further tasks wait in a FIFO
 * queue of 100. Threads are named with an increasing counter.
 */
package com.galnovik.download;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载线程池
 */
public class GalnovikDownLoadThreadPools {
    private static int CORE_POOL_SIZE = 2;  //核心线程总数
    private static int MAX_POOL_SIZE = 2;  //最大线程总数
    /**
     * With core and maximum sizes equal, idle core threads do not time out, so this value has no
     * effect.
     */
    private static int KEEP_ALIVE_TIME = 1;  //线程的空闲时间,单位秒
    /**
     * When both threads are busy and all 100 slots are full, the default abort policy makes
     * execute throw RejectedExecutionException.
     */
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(100); //阻塞队列， 存储任务
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "GalnovikDownLoadThreadPool" + " thread:" + integer.getAndIncrement());
        }
    };
    private static ThreadPoolExecutor threadPool = null;

    static {
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory);
    }


    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

}
