/*
 * Starts Spring Boot and scans every package under np. It registers interfaces under np.module
 * marked @Mapper as MyBatis mappers, enables @Scheduled methods, and imports Hutool SpringUtil so
 * that static getBean calls work.
 */
package np.module;

import cn.hutool.extra.spring.SpringUtil;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 中医传承工作室管理后台的启动类
 */
@SpringBootApplication(scanBasePackages = "np")
@MapperScan(basePackages = "np.module", annotationClass = Mapper.class)
@EnableScheduling
@Import(SpringUtil.class)
public class TcmHeritageApplication {

    public static void main(String[] args) {
        SpringApplication.run(TcmHeritageApplication.class, args);
    }

}
