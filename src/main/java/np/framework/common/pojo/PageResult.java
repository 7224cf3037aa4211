/*
 * Holds one page of rows with the total count; BaseMapperX.selectPage builds it from the MyBatis
 * Plus page records and total.
 */
package np.framework.common.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果
 */
@Data
@NoArgsConstructor
public final class PageResult<T> implements Serializable {

    /**
     * 数据
     */
    private List<T> list;
    /**
     * 总量
     */
    private Long total;

    public PageResult(List<T> list, Long total) {
        this.list = list;
        this.total = total;
    }

    public static <T> PageResult<T> empty() {
        // Each call returns a fresh mutable list, so callers may add to it.
        return new PageResult<>(new ArrayList<>(), 0L);
    }

}
