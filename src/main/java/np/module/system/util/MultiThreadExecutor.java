/*
 * Shares one static thread pool and offers helpers that run lists of Supplier tasks on it.
 * executeTasks waits for every task and fails on the first error it finds. executeTasksWithTimeout
 * waits up to a deadline and keeps only the results that finished. submitTasks and
 * getResultsFromFutures split submission from collection. The pool has no queue, so once every
 * thread up to the maximum is busy, the submitting thread runs the next task itself.
 */
package np.module.system.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * 线程池
 */
public class MultiThreadExecutor {

    // 线程计数器，用于给线程命名
    private static final AtomicInteger threadCounter = new AtomicInteger(1);

    // 核心工作线程数，通常与CPU核心数相当
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    // 最大工作线程数，通常是核心数的两倍，用于应对高负载场景
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2;

    // 空闲线程存活时间
    private static final long KEEP_ALIVE_TIME = 30L;

    // 创建ThreadPoolExecutor，任务不排队：没有空闲线程时由调用者线程执行任务，
    // 这样任务里再提交的任务不会排在等待它的线程之后而互相等死
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            r -> new Thread(r, "Task-Thread-" + threadCounter.getAndIncrement()),
            new ThreadPoolExecutor.CallerRunsPolicy()
    );


    /**
     * 执行多个任务并等待所有任务完成
     *
     * @param tasks 要执行的任务列表
     * @return 所有任务的结果列表
     */
    public static <T> List<T> executeTasks(List<Supplier<T>> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return Collections.emptyList();
        }

        // Tasks add their results as they finish, so the list is in completion order, not task
        // order, and a null result is kept as an element.
        CopyOnWriteArrayList<T> results = new CopyOnWriteArrayList<>();
        List<Callable<Void>> callables = new ArrayList<>();

        for (Supplier<T> task : tasks) {
            callables.add(() -> {
                T result = task.get();
                results.add(result);
                return null;
            });
        }

        // Under the caller-runs policy invokeAll may run some tasks on this thread, so the caller
        // can take part in the work while it waits.
        try {
            // 提交所有任务并等待全部完成
            List<Future<Void>> futures = executor.invokeAll(callables);
            // 确保所有任务都已完成（invokeAll已经阻塞直到所有任务完成）
            for (Future<Void> future : futures) {
                // get rethrows a task failure as ExecutionException; the first failure in list
                // order is the one reported, even though all tasks have already run.
                future.get(); // 这会检查任务是否抛出异常
            }

            return results;
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets callers further up still see the interruption.
            Thread.currentThread().interrupt();
            throw new RuntimeException("任务执行被中断", e);
        } catch (ExecutionException e) {
            // The task's own exception becomes the cause, rather than the ExecutionException
            // wrapper.
            throw new RuntimeException("任务执行失败", e.getCause());
        }
    }

    /**
     * 执行多个任务并等待全部完成或超时
     *
     * @param tasks    要执行的任务列表
     * @param timeout  超时时间
     * @param timeUnit 时间单位
     * @return 已完成任务的结果列表
     */
    public static <T> List<T> executeTasksWithTimeout(List<Supplier<T>> tasks, long timeout, TimeUnit timeUnit) {
        if (tasks == null || tasks.isEmpty()) {
            return Collections.emptyList();
        }

        CopyOnWriteArrayList<T> results = new CopyOnWriteArrayList<>();
        List<Callable<Void>> callables = new ArrayList<>();

        for (Supplier<T> task : tasks) {
            callables.add(() -> {
                T result = task.get();
                results.add(result);
                return null;
            });
        }

        try {
            // 提交所有任务并等待全部完成或超时
            List<Future<Void>> futures = executor.invokeAll(callables, timeout, timeUnit);

            // 检查结果
            for (int i = 0; i < futures.size(); i++) {
                Future<Void> future = futures.get(i);
                try {
                    // Failures and cancellations are only printed and add nothing to results; with
                    // 3 tasks of which one times out, 2 results come back.
                    future.get();
                } catch (CancellationException e) {
                    System.err.println("任务 " + i + " 被取消: " + e.getMessage());
                } catch (ExecutionException e) {
                    System.err.println("任务 " + i + " 执行失败: " + e.getCause().getMessage());
                }
            }

            // Holds results of the tasks that finished in time, in completion order; the list can
            // be shorter than tasks, or empty.
            return results;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException("任务执行被中断", e);
        }
    }

    /**
     * 提交多个任务并返回Future列表，调用者可以按需获取结果
     *
     * @param tasks 要执行的任务列表
     * @return 任务Future列表
     */
    public static <T> List<Future<T>> submitTasks(List<Supplier<T>> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return Collections.emptyList();
        }

        List<Future<T>> futures = new ArrayList<>();
        for (Supplier<T> task : tasks) {
            // When all threads are busy, submit runs the task on this thread before returning, so
            // the loop can block on a long task.
            Future<T> future = executor.submit(task::get);
            futures.add(future);
        }

        return futures;
    }

    /**
     * 从Future列表中收集结果
     *
     * @param futures Future列表
     * @return 结果列表
     */
    public static <T> List<T> getResultsFromFutures(List<Future<T>> futures) {
        List<T> results = new ArrayList<>();
        for (Future<T> future : futures) {
            try {
                // get blocks until this future finishes, so results follow the futures' order with
                // one entry each. A failed or interrupted future gives null, and a
                // CancellationException is not caught here.
                results.add(future.get());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                results.add(null); // 中断时添加null
            } catch (ExecutionException e) {
                // 任务异常时添加null
                results.add(null);
            }
        }
        return results;
    }
}
