package np.framework.common.pojo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 分页参数
 */
@Data
@Accessors(chain = true)
public class PageParam implements Serializable {

    /**
     * 页码，从 1 开始
     */
    private Integer pageNo = 1;
    /**
     * 每页条数
     */
    private Integer pageSize = 10;

}
