/*
 * Runs queued tasks one at a time on the Android main thread, with a pause between them, while the
 * device counts as online. execute and executeDelayed put tasks into taskQueue. A loop on a
 * one-thread executor takes each task, posts it to a main-looper Handler and sleeps 500 ms.
 * setStatus starts that loop when there is connectivity and lets it stop otherwise, and the
 * NetworkReceiverHandler registered in the constructor calls setStatus on each network change. The
 * singleton is built when the class first loads, so ActivityUtils.getContext() is read at that
 * moment.
 */
package os.sdk.adv.ad.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import os.sdk.adv.ad.ActivityUtils;
import os.sdk.adv.utils.JobSchedule;
import os.sdk.adv.utils.LogUtil;

public class ThreadPoolManager {

    /**
     * Every task is posted here, so tasks run on the main thread, not on the pool thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Unbounded FIFO of pending tasks. While offline the loop is stopped, so tasks accumulate here
     * until connectivity returns.
     */
    public LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public static final String TAG = ThreadPoolManager.class.getName();
    /**
     * volatile because the pool thread reads this in the loop condition while setStatus writes it
     * from other threads.
     */
    public volatile static boolean isNetworkConnected = true;
    public static ThreadPoolManager instance = new ThreadPoolManager();

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // take blocks until a task arrives, so the flag is rechecked only after a task has
            // been taken and posted. An interrupt during take leaves runnable null, which skips
            // the post and loops again.
            while (isNetworkConnected) {
                Runnable runnable = null;
                try {
                    runnable = taskQueue.take();
                    LogUtil.e(TAG, "等待队列大小：" + taskQueue.size());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (null != runnable) {
                    mHandler.post(runnable);
                    try {
                        // Spaces main-thread posts at least 500 ms apart, so ten queued tasks take
                        // about five seconds to be posted.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.e(TAG, "线程池大小：" + threadPoolExecutor.getPoolSize());
            }
        }
    };
    /**
     * One thread plus a one-slot queue: the drain loop occupies the thread, at most one more copy
     * waits in the slot, and any further submission goes to the rejection handler.
     */
    public ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1,
            1L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1),
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    try {
                        // A rejected submission is pushed into taskQueue, so it later runs on the
                        // main thread through the drain loop instead of on the pool.
                        taskQueue.put(r);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });

    public ThreadPoolManager() {
        // A network state of 0 counts as disconnected, and any other value starts the drain loop
        // immediately.
        setStatus(NetUtil.getNetworkState(ActivityUtils.getContext()) != 0);
        NetworkReceiver.mListeners.add(new NetworkReceiverHandler());
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    private void setStatus(boolean status) {
        isNetworkConnected = status;
        if (isNetworkConnected) {
            // A loop already waiting in the executor queue is enough; another would be rejected
            // into taskQueue and then block the main thread.
            if (!threadPoolExecutor.getQueue().contains(runnable)) {
                threadPoolExecutor.execute(runnable);
            }
        } else {
            // remove only drops a loop still waiting in the executor queue. A running loop exits
            // by itself after its next task, once it sees the flag is false.
            threadPoolExecutor.remove(runnable);
        }
        LogUtil.e(TAG, "线程池大小：" + threadPoolExecutor.getPoolSize());
    }

    /**
     * Tasks are only queued here, not run. They reach the main thread in insertion order once the
     * drain loop is active.
     */
    public void execute(Runnable runnable) {
        try {
            taskQueue.put(runnable);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * JobSchedule measures the delay, and the task is enqueued from the UI thread when the delay
     * ends, so it then waits behind any tasks already queued.
     */
    public void executeDelayed(final Runnable runnable, int delayTime) {
        JobSchedule.postDelayedInUI(new Runnable() {
            @Override
            public void run() {
                try {
                    taskQueue.put(runnable);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, delayTime);
    }

    public class NetworkReceiverHandler implements NetworkReceiver.netEventHandler {

        @Override
        public void onNetChange() {
            // Re-reads the network state on every change, using the same rule as the constructor:
            // 0 means offline.
            if (NetUtil.getNetworkState(ActivityUtils.getContext()) == 0) {
                LogUtil.e(TAG, "network error");
                setStatus(false);
            } else {
                LogUtil.e(TAG, " 网络已连接");
                setStatus(true);
            }
        }
    }
}
