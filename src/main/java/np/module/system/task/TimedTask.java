/*
 * Runs a yearly scheduled job that logs its start time and then asks the evaluation service to
 * compute last year's evaluation scores.
 */
package np.module.system.task;

import jakarta.annotation.Resource;

import java.util.Date;

import np.module.base.service.evaluation.EvaluationLibService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时任务
 */
@Configuration
@EnableScheduling
@Component
public class TimedTask {

    private static final Logger log = LoggerFactory.getLogger(TimedTask.class);

    @Resource
    private EvaluationLibService evaluationService;

    //每年1月1日0点10分执行
    @Scheduled(cron = "0 10 0 1 1 ?")
    public void computeYearEvaluationScore() {
        // With no zone set on the cron, the run time follows the server's default time zone.
        log.info("开始计算去年年度考核分数：{}", new Date());
        evaluationService.computeLastYearEvaluationScore();
    }
}
