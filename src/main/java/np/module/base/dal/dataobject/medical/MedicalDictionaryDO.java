/*
 * Maps one row of table medical_dictionary, an entry with a code, name, level, parentCode and
 * status, typed by MedicalDictTypeEnum. Unlike the other two classes, its id is an Integer from
 * the database.
 */
package np.module.base.dal.dataobject.medical;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;
import np.module.base.enums.medical.MedicalDictTypeEnum;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
@TableName("medical_dictionary")
public class MedicalDictionaryDO extends BaseDO {

    /**
     * With IdType.AUTO the database assigns the id, so it is null before insert, and MyBatis-Plus
     * fills it in afterwards.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private String code;

    /**
     * The column holds the enum's value, and the MyBatis enum handling converts it both ways.
     */
    private MedicalDictTypeEnum type;

    private String name;

    private Integer level;

    private String parentCode;

    private String status;

    private String tenantId;

    private Integer revision;
}
