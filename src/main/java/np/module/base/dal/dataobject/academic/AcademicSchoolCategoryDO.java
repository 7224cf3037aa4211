/*
 * Maps one row of the academic_school_category table to a MyBatis-Plus entity with a string id, a
 * category name and an integer sort value, plus any columns that BaseDO adds.
 */
package np.module.base.dal.dataobject.academic;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@Data
@Accessors(chain = true)
@TableName("academic_school_category")
@EqualsAndHashCode(callSuper = true)
public class AcademicSchoolCategoryDO extends BaseDO {

    /**
     * 大师类别id
     */
    @TableId
    private String id;
    /**
     * 类别名称
     */
    private String name;
    /**
     * 排序
     */
    private Integer sort;



}
