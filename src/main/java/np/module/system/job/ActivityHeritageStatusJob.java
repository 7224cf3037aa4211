/*
 * Every minute, three scheduled jobs recompute a status code for activities, heritage records and
 * exams from each record's start and end time, and write back only the records whose code changed.
 * Each job takes the same path: count the rows still in status 1 or 2, load them page by page,
 * compute the new code in chunks, then update each changed row by id. Loading, computing and
 * updating all run as chunked tasks on one eight-thread pool that the three jobs share. Each step
 * waits on all of its futures before the next begins, so the compute step sees the whole loaded
 * list and the update step sees the whole change list. calculateStatus holds the one rule all
 * three types use, and shutdown stops the pool when the bean is destroyed.
 */
package np.module.system.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import jakarta.annotation.PreDestroy;
import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import np.module.base.dal.dataobject.exam.ExamLibDO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.base.service.exam.ExamLibService;
import np.module.base.service.heritage.HeritageLibService;
import np.module.base.service.studio.ActivityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 活动、活态传承、考试状态自动更新定时任务
 *
 * 功能说明：
 * 1. 每分钟执行一次
 * 2. 批量读取数据（每次1000条）
 * 3. 使用8个线程并行计算状态
 * 4. 判断状态：
 *    - 进行中(2)：开始时间 <= 当前时间 <= 结束时间
 *    - 已结束(3)：当前时间 > 结束时间
 *    - 未开始(1)：当前时间 < 开始时间
 * 5. 批量更新需要修改状态的记录
 */
@Configuration
@EnableScheduling
@Component
public class ActivityHeritageStatusJob {

    private static final Logger log = LoggerFactory.getLogger(ActivityHeritageStatusJob.class);

    /**
     * Used here for the count, the paged list and the per-row updateById of activities; the
     * heritage and exam services below play the same role for their tables.
     */
    @Resource
    private ActivityService activityService;

    /**
     * Its count and list calls carry an extra source filter that the activity and exam queries do
     * not have.
     */
    @Resource
    private HeritageLibService heritageLibService;

    @Resource
    private ExamLibService examLibService;

    /**
     * 固定大小的线程池，8个线程
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(8);

    /**
     * 批量处理大小：1000条/批次
     */
    private static final int BATCH_SIZE = 1000;

    /**
     * 活动状态自动更新定时任务
     * 每分钟执行一次
     */
    @Scheduled(cron = "0 * * * * ?")
    public void updateActivityStatus() {
        // Taken before the try so that the elapsed time in the final log covers the whole run,
        // including the count and load queries.
        long startTime = System.currentTimeMillis();
        log.info("========== 开始执行活动状态自动更新任务 - {} ==========", LocalDateTime.now());

        try {
            // One instant is captured per run and passed to every compute task, so all records in
            // a run are judged against the same time even though chunks finish at different
            // moments.
            LocalDateTime now = LocalDateTime.now();

            // 1. 构建查询条件：只查询状态为未开始(1)或进行中(2)的活动
            LambdaQueryWrapper<ActivityDO> wrapper = new LambdaQueryWrapper<>();
            // Rows already in status 3 are never loaded, so this job never moves a finished record
            // back. The filter also ensures that the status read in the compute step is non-null.
            wrapper.in(ActivityDO::getStatus, "1", "2");

            // 2. 查询总数
            int totalCount = (int) activityService.count(wrapper);
            log.info("需要检查的活动总数：{}", totalCount);

            // The count sizes the page loop in the loader; at zero no pages would be submitted, so
            // returning here only skips an empty pipeline and its logs.
            if (totalCount == 0) {
                log.info("没有需要更新的活动，任务结束");
                return;
            }

            // 3. 批量查询数据
            List<ActivityDO> pendingCheckActivities = batchQueryActivities(wrapper, totalCount);
            // This can be smaller than totalCount when a page task failed or timed out; those rows
            // are skipped this minute and picked up by the next run, since they still match the
            // filter.
            log.info("完成数据查询，共加载 {} 条记录", pendingCheckActivities.size());

            // 4. 并行计算活动状态
            List<ActivityDO> needUpdateList = parallelCalculateActivityStatus(pendingCheckActivities, now);
            log.info("计算完成，需要更新 {} 条记录", needUpdateList.size());

            // 5. 批量更新数据库
            if (!needUpdateList.isEmpty()) {
                // Records in this list already carry their new status, set in place on the loaded
                // objects during the compute step.
                batchUpdateActivities(needUpdateList);
            }

            long endTime = System.currentTimeMillis();
            log.info("========== 活动状态自动更新任务完成 - 总记录数：{}, 更新数：{}, 耗时：{}ms ==========",
                    totalCount, needUpdateList.size(), endTime - startTime);

        } catch (Exception e) {
            // Any failure is logged and swallowed, so the exception does not escape the scheduled
            // method and the job still fires on the next minute.
            log.error("活动状态自动更新任务执行失败", e);
        }
    }

    /**
     * 活态传承状态自动更新定时任务
     * 每分钟执行一次
     */
    @Scheduled(cron = "0 * * * * ?")
    public void updateHeritageStatus() {
        long startTime = System.currentTimeMillis();
        log.info("========== 开始执行活态传承状态自动更新任务 - {} ==========", LocalDateTime.now());

        try {
            LocalDateTime now = LocalDateTime.now();

            // 1. 构建查询条件：只查询状态为未开始(1)或进行中(2)的活态传承
            LambdaQueryWrapper<HeritageLibDO> wrapper = new LambdaQueryWrapper<>();
            // Only rows whose source is NORMAL are tracked; heritage rows with any other source
            // keep whatever status they already have.
            wrapper.in(HeritageLibDO::getStatus, "1", "2")
                .eq(HeritageLibDO::getSource, "NORMAL");

            // 2. 查询总数
            int totalCount = (int) heritageLibService.count(wrapper);
            log.info("需要检查的活态传承总数：{}", totalCount);

            if (totalCount == 0) {
                log.info("没有需要更新的活态传承，任务结束");
                return;
            }

            // 3. 批量查询数据
            List<HeritageLibDO> pendingCheckHeritages = batchQueryHeritages(wrapper, totalCount);
            // A page that failed to load leaves a gap here, and those rows are neither checked nor
            // updated this run.
            log.info("完成数据查询，共加载 {} 条记录", pendingCheckHeritages.size());

            // 4. 并行计算状态
            List<HeritageLibDO> needUpdateList = parallelCalculateHeritageStatus(pendingCheckHeritages, now);
            log.info("计算完成，需要更新 {} 条记录", needUpdateList.size());

            // 5. 批量更新数据库
            if (!needUpdateList.isEmpty()) {
                // Updates run only after every compute chunk has been collected, so no update
                // races with a status still being computed.
                batchUpdateHeritages(needUpdateList);
            }

            long endTime = System.currentTimeMillis();
            log.info("========== 活态传承状态自动更新任务完成 - 总记录数：{}, 更新数：{}, 耗时：{}ms ==========",
                    totalCount, needUpdateList.size(), endTime - startTime);

        } catch (Exception e) {
            log.error("活态传承状态自动更新任务执行失败", e);
        }
    }

    /**
     * 考试状态自动更新定时任务
     * 每分钟执行一次
     */
    @Scheduled(cron = "0 * * * * ?")
    public void updateExamStatus () {
        long startTime = System.currentTimeMillis();
        log.info("========== 开始执行考试状态自动更新任务 - {} ==========", LocalDateTime.now());

        try {
            LocalDateTime now = LocalDateTime.now();

            // 1. 构建查询条件：只查询状态为未开始(1)或进行中(2)的考试
            LambdaQueryWrapper<ExamLibDO> wrapper = new LambdaQueryWrapper<>();
            // Not-started and running exams are loaded, so an exam moved to 2 is read again and
            // moved to 3 once its end time passes.
            wrapper.in(ExamLibDO::getStatus, "1", "2");

            // 2. 查询总数
            int totalCount = (int) examLibService.count(wrapper);
            log.info("需要检查的考试总数：{}", totalCount);

            // As with the other two jobs, a zero count ends the run before any pool task is
            // submitted.
            if (totalCount == 0) {
                log.info("没有需要更新的考试，任务结束");
                return;
            }

            // 3. 批量查询数据
            List<ExamLibDO> pendingCheckExams = batchQueryExams(wrapper, totalCount);

            // 4. 并行计算状态
            List<ExamLibDO> needUpdateList = parallelCalculateExamStatus(pendingCheckExams, now);
            log.info("计算完成，需要更新 {} 条记录", needUpdateList.size());

            // 5. 批量更新数据库
            if (!needUpdateList.isEmpty()) {
                batchUpdateExams(needUpdateList);
            }

            long endTime = System.currentTimeMillis();
            log.info("========== 考试状态自动更新任务完成 - 总记录数：{}, 更新数：{}, 耗时：{}ms ==========",
                    totalCount, needUpdateList.size(), endTime - startTime);

        } catch (Exception e) {
            log.error("考试状态自动更新任务执行失败", e);
        }

    }

    /**
     * Splits the change list into slices of BATCH_SIZE, each updated by its own pool task. With
     * 2300 changes that is three tasks over indices 0 to 999, 1000 to 1999 and 2000 to 2299. Each
     * record gets its own updateById call, so one failing row is logged and skipped without
     * stopping the rest of its slice.
     */
    private void batchUpdateExams (List<ExamLibDO> examLibDOS) {
        log.info("开始批量更新考试状态，共 {} 条记录", examLibDOS.size());
        List<Future<?>> futures = new ArrayList<>();

        // 分批处理
        for (int i = 0; i < examLibDOS.size(); i += BATCH_SIZE) {
            final int startIndex = i;
            // The min stops the last slice at the end of the list; the values are copied into
            // finals so the lambda can capture them.
            final int endIndex = Math.min(i + BATCH_SIZE, examLibDOS.size());

            Future<?> future = executorService.submit(() -> {
                for (int j = startIndex; j < endIndex; j++) {
                    try {
                        examLibService.updateById(examLibDOS.get(j));
                    } catch (Exception e) {
                        log.error("更新活动失败 - ID: {}", examLibDOS.get(j).getId(), e);
                    }
                }
            });
            futures.add(future);
        }

        // 等待所有任务完成
        for (Future<?> future : futures) {
            try {
                // A timed-out get only stops waiting: the task is not cancelled and may keep
                // issuing updates after this method returns.
                future.get(10, TimeUnit.MINUTES);
            } catch (Exception e) {
                log.error("批量更新活动等待超时", e);
            }
        }
        log.info("活动批量更新完成");
    }

    /**
     * 并行计算考试状态
     */
    private List<ExamLibDO> parallelCalculateExamStatus(List<ExamLibDO> allList, LocalDateTime now) {
        List<ExamLibDO> needUpdateList = new ArrayList<>();
        List<Future<List<ExamLibDO>>> futures = new ArrayList<>();

        // 分批提交任务
        for (int i = 0; i < allList.size(); i += BATCH_SIZE) {
            final int startIndex = i;
            final int endIndex = Math.min(i + BATCH_SIZE, allList.size());

            // Each task reads only its own index range and writes only to its own pageList, so the
            // shared allList is read without locking and no record is changed by two tasks.
            Future<List<ExamLibDO>> future = executorService.submit(() -> {
                List<ExamLibDO> pageList = new ArrayList<>();
                for (int j = startIndex; j < endIndex; j++) {
                    ExamLibDO eldo = allList.get(j);
                    String oldStatus = eldo.getStatus();
                    // now is the single instant of this run, while start and end come from the
                    // loaded row.
                    String newStatus = calculateStatus(eldo.getStartTime(), eldo.getEndTime(), now);

                    // Status is non-null here because only rows in status 1 or 2 were loaded. A
                    // row in 1 whose start has passed becomes 2, and a row in 2 whose end has
                    // passed becomes 3.
                    if (!oldStatus.equals(newStatus)) {
                        // This changes the loaded object itself, and that same instance is what
                        // batchUpdateExams later passes to updateById.
                        eldo.setStatus(newStatus);
                        pageList.add(eldo);
                        log.debug("活动状态变更 - ID: {}, 名称：{}, 旧状态：{}, 新状态：{}, 结束时间：{}",
                                eldo.getId(), eldo.getName(), oldStatus, newStatus, eldo.getEndTime());
                    }
                }
                return pageList;
            });
            futures.add(future);
        }

        // 收集结果
        for (Future<List<ExamLibDO>> future : futures) {
            try {
                // Futures are drained in submission order, so needUpdateList keeps the order of
                // the loaded list. A chunk that throws or takes over five minutes is logged, and
                // its changes are dropped for this run.
                List<ExamLibDO> pageResult = future.get(5, TimeUnit.MINUTES);
                if (pageResult != null && !pageResult.isEmpty()) {
                    needUpdateList.addAll(pageResult);
                }
            } catch (Exception e) {
                log.error("并行计算考试状态失败", e);
            }
        }

        return needUpdateList;
    }

    /**
     * 批量查询数据
     */
    private List<ExamLibDO> batchQueryExams(LambdaQueryWrapper<ExamLibDO> wrapper, int totalCount) {
        List<ExamLibDO> allList = new ArrayList<>();
        // Example: 2500 rows give ceil(2.5) = 3 pages at offsets 0, 1000 and 2000, and the last
        // page returns 500 rows. The double cast keeps the division from truncating before ceil.
        int totalPages = (int) Math.ceil((double) totalCount / BATCH_SIZE);

        // 使用线程池并行查询各批次
        List<Future<List<ExamLibDO>>> futures = new ArrayList<>();

        for (int page = 0; page < totalPages; page++) {
            final int currentPage = page;
            Future<List<ExamLibDO>> future = executorService.submit(() -> {
                // Each page gets its own clone because last() writes into the wrapper, and the
                // page tasks run at the same time on pool threads. A shared wrapper would let one
                // page's LIMIT/OFFSET replace another's. With BATCH_SIZE 1000, page 2 reads LIMIT
                // 1000 OFFSET 2000. Ordering by id keeps the pages from overlapping or skipping rows.
                return examLibService.list(wrapper.clone().orderByAsc(ExamLibDO::getId)
                        .last("LIMIT " + BATCH_SIZE + " OFFSET " + (currentPage * BATCH_SIZE)));
            });
            futures.add(future);
        }

        // 收集结果
        for (Future<List<ExamLibDO>> future : futures) {
            try {
                // Pages are appended in page order, so allList ends up sorted by id, matching the
                // orderByAsc in each page query.
                List<ExamLibDO> pageResult = future.get(5, TimeUnit.MINUTES);
                if (pageResult != null && !pageResult.isEmpty()) {
                    allList.addAll(pageResult);
                }
            } catch (Exception e) {
                // A failed page is logged and left out, and the method still returns the rows from
                // the other pages.
                log.error("查询考试批次数据失败", e);
            }
        }

        return allList;
    }

    /**
     * 批量查询活动数据
     */
    private List<ActivityDO> batchQueryActivities(LambdaQueryWrapper<ActivityDO> wrapper, int totalCount) {
        List<ActivityDO> allList = new ArrayList<>();
        // Same page arithmetic as for exams: 1001 rows give 2 pages, the second holding a single
        // row at offset 1000.
        int totalPages = (int) Math.ceil((double) totalCount / BATCH_SIZE);

        // 使用线程池并行查询各批次
        List<Future<List<ActivityDO>>> futures = new ArrayList<>();

        for (int page = 0; page < totalPages; page++) {
            final int currentPage = page;
            Future<List<ActivityDO>> future = executorService.submit(() -> {
                // Cloning leaves the caller's wrapper, which already served the count, unchanged,
                // and gives each page its own copy to add ordering and a limit to.
                return activityService.list(wrapper.clone().orderByAsc(ActivityDO::getId)
                        .last("LIMIT " + BATCH_SIZE + " OFFSET " + (currentPage * BATCH_SIZE)));
            });
            futures.add(future);
        }

        // 收集结果
        for (Future<List<ActivityDO>> future : futures) {
            try {
                List<ActivityDO> pageResult = future.get(5, TimeUnit.MINUTES);
                if (pageResult != null && !pageResult.isEmpty()) {
                    allList.addAll(pageResult);
                }
            } catch (Exception e) {
                // The rows from a failed page are skipped until a later run loads them, since
                // their status still matches the filter.
                log.error("查询活动批次数据失败", e);
            }
        }

        return allList;
    }

    /**
     * Loads the heritage rows matched by the status and source filter with the same parallel
     * LIMIT/OFFSET paging, id ordering and per-page clone as the other two loaders, then joins the
     * pages in order.
     */
    private List<HeritageLibDO> batchQueryHeritages(LambdaQueryWrapper<HeritageLibDO> wrapper, int totalCount) {
        List<HeritageLibDO> allList = new ArrayList<>();
        int totalPages = (int) Math.ceil((double) totalCount / BATCH_SIZE);

        // 使用线程池并行查询各批次
        List<Future<List<HeritageLibDO>>> futures = new ArrayList<>();

        for (int page = 0; page < totalPages; page++) {
            final int currentPage = page;
            Future<List<HeritageLibDO>> future = executorService.submit(() -> {
                // The source filter on the wrapper is carried into every page through the clone,
                // so each page only sees NORMAL rows.
                return heritageLibService.list(wrapper.clone().orderByAsc(HeritageLibDO::getId)
                        .last("LIMIT " + BATCH_SIZE + " OFFSET " + (currentPage * BATCH_SIZE)));
            });
            futures.add(future);
        }

        // 收集结果
        for (Future<List<HeritageLibDO>> future : futures) {
            try {
                List<HeritageLibDO> pageResult = future.get(5, TimeUnit.MINUTES);
                if (pageResult != null && !pageResult.isEmpty()) {
                    allList.addAll(pageResult);
                }
            } catch (Exception e) {
                log.error("查询活态传承批次数据失败", e);
            }
        }

        return allList;
    }

    /**
     * 并行计算活动状态
     */
    private List<ActivityDO> parallelCalculateActivityStatus(List<ActivityDO> allList, LocalDateTime now) {
        List<ActivityDO> needUpdateList = new ArrayList<>();
        List<Future<List<ActivityDO>>> futures = new ArrayList<>();

        // 分批提交任务
        for (int i = 0; i < allList.size(); i += BATCH_SIZE) {
            final int startIndex = i;
            final int endIndex = Math.min(i + BATCH_SIZE, allList.size());

            // Same chunking as the exam compute step: disjoint index ranges, one result list per
            // task, and no shared writes.
            Future<List<ActivityDO>> future = executorService.submit(() -> {
                List<ActivityDO> pageList = new ArrayList<>();
                for (int j = startIndex; j < endIndex; j++) {
                    ActivityDO ado = allList.get(j);
                    String oldStatus = ado.getStatus();
                    String newStatus = calculateStatus(ado.getStartTime(), ado.getEndTime(), now);

                    // Only rows whose code actually changes are kept, so an activity still running
                    // within its window causes no database write.
                    if (!oldStatus.equals(newStatus)) {
                        ado.setStatus(newStatus);
                        pageList.add(ado);
                        log.debug("活动状态变更 - ID: {}, 名称：{}, 旧状态：{}, 新状态：{}, 结束时间：{}",
                                ado.getId(), ado.getName(), oldStatus, newStatus, ado.getEndTime());
                    }
                }
                return pageList;
            });
            futures.add(future);
        }

        // 收集结果
        for (Future<List<ActivityDO>> future : futures) {
            try {
                List<ActivityDO> pageResult = future.get(5, TimeUnit.MINUTES);
                if (pageResult != null && !pageResult.isEmpty()) {
                    needUpdateList.addAll(pageResult);
                }
            } catch (Exception e) {
                log.error("并行计算活动状态失败", e);
            }
        }

        return needUpdateList;
    }

    /**
     * 并行计算状态
     */
    private List<HeritageLibDO> parallelCalculateHeritageStatus(List<HeritageLibDO> allList, LocalDateTime now) {
        List<HeritageLibDO> needUpdateList = new ArrayList<>();
        List<Future<List<HeritageLibDO>>> futures = new ArrayList<>();

        // 分批提交任务
        for (int i = 0; i < allList.size(); i += BATCH_SIZE) {
            final int startIndex = i;
            final int endIndex = Math.min(i + BATCH_SIZE, allList.size());

            // Heritage rows go through the same rule in calculateStatus as activities and exams,
            // chunked into tasks of BATCH_SIZE rows.
            Future<List<HeritageLibDO>> future = executorService.submit(() -> {
                List<HeritageLibDO> pageList = new ArrayList<>();
                for (int j = startIndex; j < endIndex; j++) {
                    HeritageLibDO hldo = allList.get(j);
                    String oldStatus = hldo.getStatus();
                    String newStatus = calculateStatus(hldo.getStartTime(), hldo.getEndTime(), now);

                    // The old status is read before setStatus so the debug line can show both
                    // values.
                    if (!oldStatus.equals(newStatus)) {
                        hldo.setStatus(newStatus);
                        pageList.add(hldo);
                        log.debug("活态传承状态变更 - ID: {}, 名称：{}, 旧状态：{}, 新状态：{}, 结束时间：{}",
                                hldo.getId(), hldo.getName(), oldStatus, newStatus, hldo.getEndTime());
                    }
                }
                return pageList;
            });
            futures.add(future);
        }

        // 收集结果
        for (Future<List<HeritageLibDO>> future : futures) {
            try {
                List<HeritageLibDO> pageResult = future.get(5, TimeUnit.MINUTES);
                if (pageResult != null && !pageResult.isEmpty()) {
                    needUpdateList.addAll(pageResult);
                }
            } catch (Exception e) {
                log.error("并行计算活态传承状态失败", e);
            }
        }

        return needUpdateList;
    }

    /**
     * 批量更新数据库
     */
    private void batchUpdateActivities(List<ActivityDO> updateList) {
        // Takes rows whose status was already set in place and writes each with updateById, in
        // slices of BATCH_SIZE on the shared pool.
        log.info("开始批量更新活动状态，共 {} 条记录", updateList.size());

        // 使用线程池分批更新
        List<Future<?>> futures = new ArrayList<>();

        // 分批处理
        for (int i = 0; i < updateList.size(); i += BATCH_SIZE) {
            final int startIndex = i;
            final int endIndex = Math.min(i + BATCH_SIZE, updateList.size());

            Future<?> future = executorService.submit(() -> {
                for (int j = startIndex; j < endIndex; j++) {
                    try {
                        activityService.updateById(updateList.get(j));
                    } catch (Exception e) {
                        // The row id is logged and the loop continues, so one failing update does
                        // not block the rest of its slice.
                        log.error("更新活动失败 - ID: {}", updateList.get(j).getId(), e);
                    }
                }
            });
            futures.add(future);
        }

        // 等待所有任务完成
        for (Future<?> future : futures) {
            try {
                // The wait is longer than the five minutes used for loads and computes. A timeout
                // here is only logged, and the run then logs completion even if updates are still
                // in flight.
                future.get(10, TimeUnit.MINUTES);
            } catch (Exception e) {
                log.error("批量更新活动等待超时", e);
            }
        }

        log.info("活动批量更新完成");
    }
    /**
     * 批量更新活态传承状态
     */
    private void batchUpdateHeritages(List<HeritageLibDO> updateList) {
        log.info("开始批量更新活态传承状态，共 {} 条记录", updateList.size());

        // 使用线程池分批更新
        List<Future<?>> futures = new ArrayList<>();

        // 分批处理
        for (int i = 0; i < updateList.size(); i += BATCH_SIZE) {
            final int startIndex = i;
            final int endIndex = Math.min(i + BATCH_SIZE, updateList.size());

            // The tasks capture updateList and the slice bounds, so the list must not change while
            // they run; nothing else in this class touches it after it is passed in.
            Future<?> future = executorService.submit(() -> {
                for (int j = startIndex; j < endIndex; j++) {
                    try {
                        heritageLibService.updateById(updateList.get(j));
                    } catch (Exception e) {
                        log.error("更新活态传承失败 - ID: {}", updateList.get(j).getId(), e);
                    }
                }
            });
            futures.add(future);
        }

        // 等待所有任务完成
        for (Future<?> future : futures) {
            try {
                // Waiting on every future before logging completion keeps the completion message
                // after the last finished slice, except where a wait timed out.
                future.get(10, TimeUnit.MINUTES);
            } catch (Exception e) {
                log.error("批量更新活态传承等待超时", e);
            }
        }

        log.info("活态传承批量更新完成");
    }

    /**
     * 计算状态
     * 
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param now 当前时间
     * @return 状态码：1-未开始，2-进行中，3-已结束
     */
    private String calculateStatus(LocalDateTime startTime, LocalDateTime endTime, LocalDateTime now) {
        // End time wins: a record past its end gets 3 whatever its start. Otherwise a start still
        // in the future gives 1, and everything else gives 2. That includes rows with both times
        // null and instants equal to the start or end, since isBefore and isAfter are strict.
        // Example: start 10:00 and end 11:00 give 1 at 09:59, 2 from 10:00 up to and including
        // 11:00, and 3 just after 11:00.
        if (endTime != null && now.isAfter(endTime)) {
            return "3"; // 已结束
        } else if ((startTime != null && now.isBefore(startTime)) || (endTime != null && now.isAfter(endTime))) {
            // A null start time never yields 1, so such a record goes straight to 2 until its end
            // passes.
            return "1"; // 未开始
        } else {
            return "2"; // 进行中
        }
    }

    /**
     * 关闭线程池，应用上下文关闭时调用
     */
    @PreDestroy
    public void shutdown() {
        // Stops accepting new tasks, so a scheduled run that fires after this point fails at
        // submit, and its catch block logs the error.
        executorService.shutdown();
        try {
            // Gives running loads and updates up to 60 seconds to finish, then interrupts whatever
            // is still running.
            if (!executorService.awaitTermination(60, TimeUnit.SECONDS)) {
                executorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            executorService.shutdownNow();
            // Restores the interrupt flag so that the thread closing the application context still
            // sees the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
