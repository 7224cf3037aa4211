/*
 * Maps one row of the exam_info table through MyBatis-Plus, holding an exam id and two content
 * strings for it. Lombok generates a getter on each field, while the setters are written by hand
 * and return this, so a row can be built in one chain such as new
 * ExamInfoDO().setId(a).setExamId(b).
 */
package np.module.base.dal.dataobject.exam;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("exam_info")
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class ExamInfoDO extends BaseDO {

    /**
     * id
     */
    @TableId
    @Getter
    private String id;

    /**
     * 试卷id
     */
    @Getter
    private String examId;
    /**
     * 内容文本
     */
    @Getter
    private String contentText;
    /**
     * 内容数据
     */
    @Getter
    private String contentData;

    /**
     * id
     */
    public ExamInfoDO setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 试卷id
     */
    public ExamInfoDO setExamId(String examId) {
        this.examId = examId;
        return this;
    }

    /**
     * 内容文本
     */
    public ExamInfoDO setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * 内容数据
     */
    public ExamInfoDO setContentData(String contentData) {
        // Stored as given, with no parsing or check against contentText.
        this.contentData = contentData;
        return this;
    }
}
