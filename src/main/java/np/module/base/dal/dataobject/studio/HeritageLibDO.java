/*
 * Maps one row of the heritage_lib table to a MyBatis-Plus entity keyed by id, with Lombok
 * generating getters, setters that return this for chaining, and equals, hashCode and toString
 * that also cover the BaseDO fields.
 */
package np.module.base.dal.dataobject.studio;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;
import np.module.base.enums.studio.HeritageTypeEnum;

/**
 * The type field is a HeritageTypeEnum rather than a raw column value, so reading and writing it
 * depends on how that enum is mapped to its column.
 */
@TableName("heritage_lib")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class HeritageLibDO extends BaseDO {

    /**
     * 非遗编号
     */
    @TableId
    private String id;

    /**
     * 非遗类型
     */
    private HeritageTypeEnum type;

    /**
     * 工作室编号
     */
    private String studioId;

    /**
     * 名称
     */
    private String name;

    /**
     * 开始时间
     */
    private LocalDateTime startTime;

    /**
     * 结束时间
     */
    private LocalDateTime endTime;

    /**
     * 简介
     */
    private String content;

    /**
     * 封面图编号
     */
    private String coverId;

    /**
     * 视频编号
     */
    private String videoId;

    /**
     * 非遗名录在线索引
     */
    private String heritageIndex;

    /**
     * 审批状态
     */
    private String status;

    /**
     * 上报组织/报送单位
     */
    private String source;

}
