/*
 * Maps one row of the study_note table through MyBatis-Plus, holding a note's user, target, title,
 * content, comment status and source. Lombok generates chained setters, plus equals, hashCode and
 * toString that include BaseDO fields.
 */
package np.module.base.dal.dataobject.hospital;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 笔记 DO
 */
@TableName("study_note")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class StudyNoteDO extends BaseDO {
    /**
     * String primary key that MyBatis-Plus uses for id-based operations.
     */
    @TableId
    private String id;
    private String userId;
    private String targetId;
    /**
     * 笔记标题
     */
    private String title;
    /**
     * 笔记内容
     */
    private String content;
    /**
     * 笔记评论状态
     */
    private String commentStatus;
    /**
     * 笔记来源
     */
    private String targetType;
}
